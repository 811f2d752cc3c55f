/*
 * Describes one index as seen by the admin side (alias, description, state, access and the servers
 * it runs on) and moves it across an Xmit stream, with receiveViaXmit reading the fields in the
 * exact order sendViaXmit writes them.
 */
package com.seltenix.admin.das.info;

import com.seltenix.admin.das.xml.IndexConstants;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The constructor and fields are package-private. Instances are created by
 * IndexViewInfoArray.receiveViaXmit, and IndexViewInfoOut.filterByIP trims the server list in
 * place through direct field access.
 */
public class IndexViewInfo
    implements Xmitable, IndexConstants
{
    //
    // Construction
    //
    IndexViewInfo() {}  // prevent construction from user code

    //
    // Worker methods
    //
    public String   
    getAlias
        (
        )
    {
        return ( alias );
    }

    public String   
    getDescription
        (
        )
    {
        return ( description );
    }

    public short    
    getState
        (
        )
    {
        return ( state );
    }

    public short        
    getAccess
        (
        )
    {
        return ( access );
    }

    public ViewInfoArray    
    getServers
        (
        )
    {
        return ( serverArray );
    }

    public int  
    getServerCount
        (
        )
    {
        // A null server list counts as 0; after receiveViaXmit the list is a freshly created
        // object, so it is never null at that point.
        if ( serverArray == null )
            return 0;
        
        return serverArray.getCount();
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
        os.writeString  ( alias );
        os.writeString  ( description );
        os.writeShort   ( state );
        os.writeShort   ( access );
        os.writeObject  ( serverArray );
    }

    public void
    receiveViaXmit
        (
        XmitInputStream is
        )
        throws IOException, StreamException
    {
        alias = is.readString();
        description = is.readString();
        state = is.readShort();
        access = is.readShort();        
        serverArray = new ViewInfoArray();
        is.readObject ( serverArray );
    }
    
    // internal fields
    String          alias;
    String          description;
    short           state;
    short           access;
    ViewInfoArray   serverArray;
}
