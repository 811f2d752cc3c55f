/*
 * Keeps JobViewInfo objects in a Vector and sends or receives them as one counted list over an
 * Xmit stream; HostViewInfo holds two of these and merges them in getAllJobsArray.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class JobViewInfoArray extends Vector
    implements Xmitable
{
    
    public JobViewInfoArray
        (
        )
    {
        super();
    }

    public JobViewInfoArray
        (
        JobViewInfo[] elements
        )
    {
        super();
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

    public JobViewInfo 
    at
        (
        int i
        )
    {
        // The inherited Vector methods accept any object, so a stray element fails here with
        // ClassCastException, and an index outside the list throws ArrayIndexOutOfBoundsException.
        return ( ( JobViewInfo ) elementAt ( i ) );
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
        JobViewInfo[] list = null;
        if ( this != null )
        {
            list = new JobViewInfo [ size() ];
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
        // The count is read as an int. Each element is appended after any existing ones, so
        // receiving into a list that already holds entries keeps them ahead of the received ones.
        int count = is.readInt();
        for ( int i = 0; i < count; i++ )
        {
            JobViewInfo jvi = new JobViewInfo();
            is.readObject ( jvi );
            addElement ( jvi );
        }
    }
}
