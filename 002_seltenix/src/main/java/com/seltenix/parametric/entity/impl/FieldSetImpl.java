/*
 * Bucket set that stores its type as the "type" property and gathers bucket definition and bucket
 * map properties in two local lists. Adding and clearing touch only these lists.
 * commitBucketDefProperties copies both lists into arrays and sends them with the set's handle in
 * one request, so both lists must be filled before committing. An empty list is sent as an empty
 * array. The inherited _bDefs and _bMaps arrays are not updated here.
 */
package com.seltenix.parametric.entity.impl;

import com.seltenix.parametric.entity.BucketDefProperties;
import com.seltenix.parametric.entity.BucketMapProperties;
import com.seltenix.parametric.entity.FieldSet;
import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKBucketSetSetInfoArg;

import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

public class
FieldSetImpl
    extends BucketSetImpl
    implements FieldSet, Serializable
{
    /**
     * Kept apart from the inherited arrays, these lists are read only when committing.
     */
    private Vector _bdefProps = new Vector();
    private Vector _bmapProps = new Vector();

    public
    FieldSetImpl(PI parent, String name)
    {
        super( parent, name );
    }

    public void
    setType(String type)
    {
        setProperty( "type", type );
    }

    public String
    getType()
    {
        return getProperty( "type" );
    }

    public void
    addBucketDefProperties(BucketDefProperties prop)
    {
        _bdefProps.addElement( prop );
    }

    public void
    addBucketMapProperties(BucketMapProperties prop)
    {
        _bmapProps.addElement( prop );
    }

    public void
    removeAllBucketDefProperties()
    {
        _bdefProps.removeAllElements();
    }

    public void
    removeAllBucketMapProperties()
    {
        _bmapProps.removeAllElements();
    }

    public void
    commitBucketDefProperties()
        throws IOException, PIIndexException
    {
        K2ODKBucketSetSetInfoArg in = new K2ODKBucketSetSetInfoArg();

        in._bsHandle = _bsHandle;

        // Each array is sized to its list, and copyInto fills it in insertion order. Both lists
        // are sent even when only one has changed.
        BucketDefProperties[] bdefProps = new BucketDefProperties[_bdefProps.size()];
        _bdefProps.copyInto( bdefProps );
        in._props = bdefProps;

        BucketMapProperties[] bmapProps = new BucketMapProperties[_bmapProps.size()];
        _bmapProps.copyInto( bmapProps );
        in._mapProps = bmapProps;

        try
        {
            ServiceManager.getPIService(((PIImpl) getParentPI()).getContext()).bucketsetSetInfo( in );
        }
        catch (ServerException se)
        {
            throw new PIIndexException( se.getMessage() );
        }
    }
}
