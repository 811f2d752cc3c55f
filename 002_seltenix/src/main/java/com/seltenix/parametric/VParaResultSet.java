package com.seltenix.parametric;

import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;
import com.seltenix.search.document.AbstractDocument;

import java.rmi.RemoteException;

/**
 * The result of a parametric search: fetches rows with their field and bucket set values.
 */
public interface VParaResultSet extends VResultSet
{
    /**
     * Fetches range documents from base (1-based); with includeFullEnums the bucket set values
     * of every view are read, not only the selected ones.
     */
    public AbstractDocument[] fetch(long base, long range, boolean includeFullEnums)
        throws RemoteException, SearchException;

    /**
     * Same paging as the boolean form; the views whose full values are read are chosen by name.
     */
    public AbstractDocument[] fetch(long base, long range, String[] includeFullEnumNames)
        throws RemoteException, SearchException;

    public Document[] getDocuments();

    public Document getDocument(int index);
}
