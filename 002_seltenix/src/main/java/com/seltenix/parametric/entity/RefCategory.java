package com.seltenix.parametric.entity;

import java.rmi.RemoteException;

/**
 * A category that refers to a primary category elsewhere in the taxonomy.
 */
public interface RefCategory extends Category
{
    /**
     * Both lookups may reach the server and can fail remotely.
     */
    public Category getReferredCategory() throws RemoteException, CategoryException;

    public Category getPrimaryParent() throws RemoteException, CategoryException;
}
