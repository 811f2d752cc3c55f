/*
 * Makes the protected ClusterManager constructor reachable from this package so result sets can
 * create managers.
 */
package com.seltenix.search.coll.impl;

import com.seltenix.context.Context;
import com.seltenix.search.coll.ClusterManager;
import com.seltenix.search.document.AbstractDocument;

public class InternalClusterManager extends ClusterManager {
    InternalClusterManager(com.seltenix.context.Context ctx, String handle, AbstractDocument[] docs) {
        super(ctx, handle, docs);
    }
}
