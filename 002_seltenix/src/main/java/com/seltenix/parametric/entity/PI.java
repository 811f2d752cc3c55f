/*
 * Declares the operations on a personal index: creating, opening and removing taxonomies and the
 * three kinds of bucket set, mapping fields, building concept trees and tree sets, switching topic
 * set search, and reaching the PIIndexContext that feeds it documents. Most calls declare
 * RemoteException alongside a checked exception. The shown not-found, open and index exceptions
 * all extend PIException, so one catch of PIException covers them.
 */
package com.seltenix.parametric.entity;

import com.seltenix.organize.tm.TMException;
import com.seltenix.organize.tm.TMProperties;
import com.seltenix.organize.tm.TMTrainingDocuments;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.index.BucketsetExistsException;
import com.seltenix.parametric.index.PIIndexContext;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.index.TaxonomyExistsException;
import com.seltenix.parametric.info.PIInfo;

import java.io.File;
import java.rmi.RemoteException;

/**
 * A personal index (PI): the taxonomies and bucket sets built over a collection, with the
 * calls that administer and populate them.
 */
public interface PI
{
    public String getName();

    /**
     * Returns true if the PI is closed or invalid.
     */
    public boolean isClosed();

    public Taxonomy createTaxonomy(String name, File taxFile)
        throws RemoteException, PIIndexException, TaxonomyExistsException;

    public FieldSet createFieldSet(String name, BucketsetProperties fields)
        throws RemoteException, PIIndexException, BucketsetExistsException;

    public AttributeSet createAttributeSet(String name, BucketsetProperties fields)
        throws RemoteException, PIIndexException, BucketsetExistsException;

    /**
     * Unlike the field and attribute variants, a tree set also takes the Category its buckets
     * start from.
     */
    public TreeSet createTreeSet(String name, BucketsetProperties fields, Category startNode)
        throws RemoteException, PIIndexException, BucketsetExistsException;

    public Taxonomy openTaxonomy(String name)
        throws RemoteException, TaxonomyNotFoundException, TaxonomyOpenException;

    /**
     * Returns the general Bucketset type whatever kind was created, so a caller that needs
     * AttributeSet or TreeSet methods must check and cast.
     */
    public Bucketset openBucketset(String name)
        throws RemoteException, BucketsetNotFoundException, BucketsetOpenException;

    public void removeBucketset(String bucketsetName)
        throws RemoteException, BucketsetNotFoundException, PIIndexException;

    public void removeTaxonomy(String taxName)
        throws RemoteException, TaxonomyNotFoundException, PIIndexException;

    public void purgeDocuments() throws RemoteException, PIIndexException;

    public void addFieldMap(String vdkField, String xmlField) throws RemoteException, PIIndexException;

    public void removeFieldMap(String vdkField) throws RemoteException, PIIndexException;

    public PIIndexContext getPIIndexContext();

    /**
     * Returns the PI's definitions; a cached copy unless forceToRefresh is true.
     */
    public PIInfo getInfo(boolean forceToRefresh) throws RemoteException, PIException;

    /**
     * setEnable and isEnabled declare no exceptions, unlike the remote calls around them.
     */
    public void setEnable(boolean flag);

    public boolean isEnabled();

    public void close() throws RemoteException, PIException;

    /**
     * The two overloads differ only in whether training documents are passed; both also declare
     * TMException.
     */
    public Taxonomy createConceptTree(String taxonomyName, TMProperties prop, TMTrainingDocuments docs)
        throws RemoteException, TaxonomyExistsException, PIIndexException, TMException;

    public Taxonomy createConceptTree(String taxonomyName, TMProperties prop)
        throws RemoteException, TaxonomyExistsException, PIIndexException, TMException;

    public void enableTopicsetSearch(String tpsetAlias) throws RemoteException, PIIndexException;

    /**
     * Only this overload has the override flag; the shorter one takes just the alias.
     */
    public void enableTopicsetSearch(String tpsetAlias, boolean override)
        throws RemoteException, PIIndexException;

    public void disableTopicsetSearch(String tpsetAlias) throws RemoteException, PIIndexException;

    /**
     * These two tree set builders declare only the broad PIException rather than a specific
     * subtype.
     */
    public TreeSet createTreesetFromMeta(String setName, String attribName, String attribDel, String catDel)
        throws RemoteException, PIException;

    public TreeSet createTreesetFromPath(String setName, String prefix, boolean useUrl)
        throws RemoteException, PIException;
}
