/*
 * Shared base for the bucket sets of a parametric index. It builds a handle from the set's name
 * and the parent's alias, and it keeps the set's properties in a local map. Delete and purge
 * requests for that handle go to the service reached through the parent index's context. Property
 * reads and writes touch only the local map; nothing here sends them to the service. This class
 * does not fill the bucket definition or map arrays; it only returns them as held.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.PIException;
import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.BucketMapProperties;
import com.seltenix.parametric.entity.Bucketset;
import com.seltenix.parametric.entity.BucketsetProperties;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.BSHandle;
import com.seltenix.xmit.k2.para.K2ODKBucketSetDeleteArg;
import com.seltenix.xmit.k2.para.K2ODKBucketSetPurgeArg;

import java.rmi.RemoteException;
import java.util.Properties;

public abstract class
BucketSetImpl
    extends PIEntityImpl
    implements Bucketset
{
    public BSHandle _bsHandle;
    public BucketsetProperties _props = new BucketsetProperties();
    public BucketDefProperties[] _bDefs;
    public BucketMapProperties[] _bMaps;

    public
    BucketSetImpl(PI parent, String name)
    {
        super( parent, name );

        _bsHandle = new BSHandle();
        _bsHandle._bsName = name;
        // The cast means the parent must be a PIImpl; any other PI implementation fails here with
        // a ClassCastException.
        _bsHandle._piAlias = ((PIImpl)parent).getHandle();
    }

    void
    delete() throws RemoteException, PIException
    {
        K2ODKBucketSetDeleteArg in = new K2ODKBucketSetDeleteArg();

        in._handle = _bsHandle;

        try
        {
            ServiceManager.getPIService(((PIImpl)getParentPI()).getContext()).deleteBucketset( in );
        }
        catch (ServerException se)
        {
            // The server failure is rewrapped with only its message kept, so callers catch a
            // PIException instead of a ServerException.
            throw new PIException( se.getMessage() );
        }
    }

    public void
    purgeDocuments()
        throws RemoteException, PIIndexException
    {
        K2ODKBucketSetPurgeArg in = new K2ODKBucketSetPurgeArg();

        in._handle = _bsHandle;

        try
        {
            ServiceManager.getPIService(((PIImpl)getParentPI()).getContext()).bucketsetPurge( in );
        }
        catch (ServerException se)
        {
            // Purge failures surface as PIIndexException rather than the PIException used by
            // delete, again carrying only the server message.
            throw new PIIndexException( se.getMessage() );
        }
    }

    public Properties
    getProperties()
    {
        return _props;
    }

    public void
    setProperty(String name, String value)
    {
        _props.put(name, value);
    }

    public String
    getProperty(String name)
    {
        return (String)_props.get( name );
    }

    void
    setProperties(Properties props)
    {
        // This replaces the whole map object, so a Properties reference handed out earlier by
        // getProperties no longer sees later setProperty calls.
        _props = new BucketsetProperties( props );
    }

    public BucketDefProperties[]
    getBucketDefProperties()
    {
        return _bDefs;
    }

    public BucketMapProperties[]
    getBucketMapProperties()
    {
        return _bMaps;
    }
}
