/*
 * Holds IndexViewInfo objects in a Vector and sends or receives them as one counted list over an
 * Xmit stream.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * Elements are stored untyped, so at() casts each one and throws ClassCastException if anything
 * other than an IndexViewInfo was added through the inherited Vector methods.
 */
public class IndexViewInfoArray extends Vector
    implements Xmitable
{
    
    public IndexViewInfoArray
        (
        )
    {
        super();
    }

    public IndexViewInfoArray
        (
        IndexViewInfo[] elements
        )
    {
        super();
        // The given array is copied element by element in order; a null array throws
        // NullPointerException when its length is read.
        for ( int i = 0; i < elements.length; i++ )
        {
            addElement ( elements[i] );
        }
    }

    public int 
    getCount
        (
        )
    {
        return ( size() );
    }

    public IndexViewInfo 
    at
        (
        int i
        )
    {
        return ( ( IndexViewInfo ) elementAt ( i ) );
    }

    //    
    // Xmit methods
    //
    public void
    sendViaXmit 
        (
        XmitOutputStream os
        )
        throws IOException, StreamException
    {
        IndexViewInfo[] list = null;
        // The count is read back as an int below, as JobViewInfoArray and HostViewInfoArray
        // do. The element count prefix that writeArray produces must match the width read
        // here.
        if ( this != null )
        {
            list = new IndexViewInfo [ size() ];
            copyInto ( list );
        }
        os.writeArray ( list );
    }

    public void
    receiveViaXmit
        (
        XmitInputStream is
        )
        throws IOException, StreamException
    {
        // Reads the count, then builds that many elements, each created empty and filled by
        // readObject before being appended. Existing entries are kept ahead of the received ones,
        // and a count of 0 leaves the list unchanged.
        int count = is.readInt();
        for ( int i = 0; i < count; i++ )
        {
            IndexViewInfo bi = new IndexViewInfo();
            is.readObject ( bi );
            addElement ( bi );
        }
    }

}
