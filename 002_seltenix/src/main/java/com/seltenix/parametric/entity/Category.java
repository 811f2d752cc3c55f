/*
 * Describes a taxonomy node. Local accessors give its name, ID, properties, hit count and owning
 * taxonomy. Remote calls navigate, add, copy, move or remove nodes, edit properties and concept
 * words, and import or export a subtree as a file.
 */
package com.seltenix.parametric.entity;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * One category of a taxonomy.
 */
public interface Category
{
    public void setName(String name);

    public String getName();

    public String getID();

    public Category getParent() throws RemoteException, CategoryException;

    /**
     * The overloads differ only in whether the caller supplies the new category's ID.
     */
    public Category addChild(String catName) throws RemoteException, CategoryException;

    public Category addChild(String catName, String catId) throws RemoteException, CategoryException;

    public Category addChildRef(String catName, Category refCat) throws RemoteException, CategoryException;

    /**
     * The withSubTree flag, here and in move, decides whether the node's descendants go with it.
     */
    public void remove(boolean withSubTree) throws RemoteException, CategoryException;

    public void copy(Category intoCat) throws RemoteException, CategoryException;

    public void move(Category toCat, boolean withSubTree) throws RemoteException, CategoryException;

    public Properties getUserProperties();

    public CategoryProperties getCategoryProperties();

    /**
     * Unlike getCategoryProperties, this takes a refresh flag and may fail with RemoteException or
     * CategoryException.
     */
    public CategoryProperties getProperties(boolean refresh) throws RemoteException, CategoryException;

    public void setProperties(CategoryProperties catProp) throws RemoteException, CategoryException;

    /**
     * Returns the category's enumeration path.
     */
    public String toStringForm();

    public Taxonomy getTaxonomy();

    public long getHitCount();

    public void removeConceptWord(String word) throws RemoteException, CategoryException;

    public void removeAllConceptWords() throws RemoteException, CategoryException;

    public void removeUserDefinedProperty(String name) throws RemoteException, CategoryException;

    public void removeAllUserDefinedProperties() throws RemoteException, CategoryException;

    public void exportSubTaxonomy(File toLocal) throws RemoteException, CategoryException;

    public void importSubTaxonomy(File fromLocal) throws RemoteException, CategoryException;
}
