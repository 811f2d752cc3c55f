/*
 * Extends the plain document searcher with the parametric operations: named attribute, enum and
 * tree views, clearing selections, refreshing views without a new search, setting or removing
 * document keys, and the flag for ignoring empty selections.
 */
package com.seltenix.parametric;

import com.seltenix.parametric.view.AttributeView;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.KTreeView;
import com.seltenix.search.DocumentSearcher;
import com.seltenix.search.SearchException;

import java.io.IOException;
import java.util.Enumeration;

public interface ParaDocumentSearcher extends DocumentSearcher {
	public AttributeView getAttributeView(String attrName);
	public EnumView getEnumView( String enumViewName );
	public KTreeView getKTreeView(String name);
	public void removeAllSelections();
	public void refreshViews() throws IOException, SearchException;
	public void setDocKeys(String[] keys);   
	public void removeDocKeys();
	public Enumeration getAllViews(); 
	public void ignoreEmptySelections(boolean flag);
	public Object clone() throws CloneNotSupportedException;
}
