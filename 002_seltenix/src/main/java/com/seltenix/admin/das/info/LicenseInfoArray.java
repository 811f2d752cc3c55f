/*
 * Keeps LicenseInfo objects in a Vector and sends or receives them as one counted list over an
 * Xmit stream; LicenseKeyInfo holds three of these.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class LicenseInfoArray extends Vector
    implements Xmitable
{
    
    public LicenseInfoArray
        (
        )
    {
        super();
    }

    public LicenseInfoArray
        (
        LicenseInfo[] elements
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

    public LicenseInfo 
    at
        (
        int i
        )
    {
        // Casts the stored object; anything other than a LicenseInfo added through the Vector
        // methods fails here with ClassCastException.
        return ( ( LicenseInfo ) elementAt ( i ) );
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
        LicenseInfo[] list = null;
        if ( this != null )
        {
            list = new LicenseInfo [ size() ];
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
        // The element count is read as a short. A count of 0 or below runs no iterations and
        // leaves the list as it was; otherwise each element is built empty, filled by readObject
        // and appended.
        short count = is.readShort();
        for ( int i = 0; i < count; i++ )
        {
            LicenseInfo li = new LicenseInfo();
            is.readObject ( li );
            addElement ( li );
        }
    }

}
