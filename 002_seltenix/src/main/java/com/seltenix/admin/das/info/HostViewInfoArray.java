package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * Vector of HostViewInfo entries that is itself Xmitable. Elements are stored untyped and cast in
 * at().
 */
public class HostViewInfoArray extends Vector
    implements Xmitable
{
    
    public HostViewInfoArray
        (
        )
    {
        super();
    }

    /**
     * Copies the references in order. A null array passed here throws NullPointerException.
     */
    public HostViewInfoArray
        (
        HostViewInfo[] elements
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

    public HostViewInfo 
    at
        (
        int i
        )
    {
        // Throws ClassCastException if an element of another type was added through the inherited
        // Vector methods.
        return ( ( HostViewInfo ) elementAt ( i ) );
    }

    //
    // Filter out all HostViewInfo entries for which the broker or server
    //  elements are not hosted on the passed "hostList"
    //
    public void
    filterByIP
        (
        String[] hostList   // list of IP names to filter by
        )
    {
        // A null list means no filtering. An empty list is still passed on to the filter.
        if ( hostList == null )
            return;         // no filtering request

        // filter the HostViewInfoArray list itself
        Filter.filterByIPHV ( this, hostList );

        // now (potentially) filter the BI and SI elements of each
        // host
        for ( int i = 0 ; i < getCount(); i++ )
        {
            HostViewInfo host = at ( i );
            
            Filter.filterByIP ( host.getBrokerArray(), hostList );
            Filter.filterByIP ( host.getServerArray(), hostList );
            // filter tickets and indexes
            Filter.filterByIP ( host.getTicketArray(), hostList );
            Filter.filterByIP ( host.getIndexArray(), hostList );
        }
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
        HostViewInfo[] list = null;
        if ( this != null )
        {
            list = new HostViewInfo [ size() ];
            copyInto ( list );
        }
        // The elements are written as an array. receiveViaXmit reads the count back as an int
        // before the elements.
        os.writeArray ( list );
    }

    public void
    receiveViaXmit
        (
        XmitInputStream is
        )
        throws IOException, StreamException
    {
        // Appends to whatever is already held and does not clear it first.
        int count = is.readInt();
        for ( int i = 0; i < count; i++ )
        {
            HostViewInfo hvi = new HostViewInfo();
            is.readObject ( hvi );
            addElement ( hvi );
        }
    }

}
