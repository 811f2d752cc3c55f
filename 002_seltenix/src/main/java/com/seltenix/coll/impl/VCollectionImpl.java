package com.seltenix.coll.impl;

import com.seltenix.coll.VCollection;
import com.seltenix.context.Context;
import com.seltenix.organize.WorkSpace;

/*
 This class is the collection Impl class for VGKMS.
*/

public class VCollectionImpl extends VCollection {
    /**
     * Only forwards to VCollection; it adds no state or behaviour of its own.
     */
    public VCollectionImpl(Context ctx, WorkSpace ws, String name, String type) {
        super(ctx, ws, name, type);
    } // constructor
} // VCollectionImpl
