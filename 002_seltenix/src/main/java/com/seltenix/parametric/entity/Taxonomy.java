/*
 * Declares the lookups and edits of one taxonomy: finding categories by path, name, query or ID,
 * reaching the root, clearing, importing or exporting the whole tree, committing, and creating a
 * schema view.
 */
package com.seltenix.parametric.entity;

import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.view.TaxSchemaView;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * A tree of categories inside a PI.
 */
public interface Taxonomy extends PIEntity
{
    public Category findCategoryByPath(String catPath) throws RemoteException, TaxonomyException;

    public Category[] findCategoriesByName(String name) throws RemoteException, TaxonomyException;

    public Category[] queryCategories(String query) throws RemoteException, TaxonomyException;

    /**
     * findPrimaryCategory returns one category for an ID, while findCategories returns an array
     * for the same ID.
     */
    public Category findPrimaryCategory(String catId) throws RemoteException, TaxonomyException;

    public Category[] findCategories(String catId) throws RemoteException, TaxonomyException;

    public Category getRootCategory() throws RemoteException, CategoryException;

    public void removeAllCategories() throws RemoteException, TaxonomyException;

    public TaxSchemaView createTaxSchemaView();

    public void importTaxonomy(File file) throws RemoteException, TaxonomyException;

    public void exportTaxonomy(File local) throws RemoteException, TaxonomyException;

    /**
     * commit declares PIIndexException rather than the TaxonomyException of the lookups; both
     * extend PIException.
     */
    public void commit() throws RemoteException, PIIndexException;

    public void setProperties(Properties p);
}
