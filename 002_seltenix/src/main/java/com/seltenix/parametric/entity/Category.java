package com.seltenix.parametric.entity;

import java.io.File;
import java.rmi.RemoteException;

/**
 * One category of a taxonomy.
 */
public interface Category
{
    public String getName();

    public String getID();

    public Category getParent() throws RemoteException, CategoryException;

    public Category addChild(String catName, String catId) throws RemoteException, CategoryException;

    public Category addChildRef(String catName, Category refCat) throws RemoteException, CategoryException;

    public void move(Category toCat, boolean withSubTree) throws RemoteException, CategoryException;

    public CategoryProperties getCategoryProperties();

    public CategoryProperties getProperties(boolean refresh) throws RemoteException, CategoryException;

    public void setProperties(CategoryProperties catProp) throws RemoteException, CategoryException;

    /**
     * Returns the category's enumeration path.
     */
    public String toStringForm();

    public Taxonomy getTaxonomy();

    public long getHitCount();

    public void exportSubTaxonomy(File toLocal) throws RemoteException, CategoryException;

    public void importSubTaxonomy(File fromLocal) throws RemoteException, CategoryException;
}
