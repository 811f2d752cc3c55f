/*
 * Holds one profiler's alias, description and profile net names and carries them across an Xmit
 * stream, reading them back in the order written.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Extends HierarchyInfo, but the Xmit methods here write and read only the three fields declared
 * in this class.
 */
public class ProfilerViewInfo extends HierarchyInfo
    implements Xmitable
{
    //
    // Construction
    //
    ProfilerViewInfo() {}   // prevent construction from user code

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

    public int
    getProfileNetCount
        (
        )
    {
        // The net names arrive from readStringArray as a plain array, so the count is its length,
        // with a null array counted as 0.
        if ( prfNetArray == null )
            return 0;
        
        return prfNetArray.length;
    }

    public String[]
    getProfileNetArray
        (
        )
    {
        return prfNetArray;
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
        os.writeArray   ( prfNetArray );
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
        prfNetArray = is.readStringArray();
    }
    
    // internal fields
    String      alias;
    String      description;
    String[]    prfNetArray;
}
