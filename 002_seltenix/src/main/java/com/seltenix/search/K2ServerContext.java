package com.seltenix.search;

import com.seltenix.coll.VCollection;
import com.seltenix.coll.VCollectionException;
import com.seltenix.coll.impl.VCollectionImpl;
import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.impl.PIImpl;
import com.seltenix.rpc.RemoteContext;

import java.rmi.RemoteException;

/**
 * This class represents a K2 server.
 */
public class K2ServerContext extends RemoteContext {

  /**
   * Opens a Parametric Index.
   * @param piname The name of the PI to be opened.
   * @return The PI object.
   */
  public PI openPI(String piname)
    throws RemoteException, PIException {
    // The name is passed twice, as both the index identity and its display name.
    return new PIImpl(this, piname, piname);
  }

  /**
   * Opens a Verity Collection.
   * @param collname The name of the collection to be opened.
   * @return The collection object.
   */
  public VCollection openCollection(String collname)
    throws RemoteException, VCollectionException {
    // Opening a collection does not check that it exists before the object is built.
    return new VCollectionImpl(this, null, collname, collname);
  }
}
