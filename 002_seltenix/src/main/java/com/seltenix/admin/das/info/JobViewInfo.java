/*
 * Holds one job's alias and description and carries the pair across an Xmit stream, reading the
 * two strings back in the order they were written.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class JobViewInfo
    implements Xmitable
{
    /**
     * Package-private, so instances come from JobViewInfoArray.receiveViaXmit, which creates each
     * one empty and fills it through receiveViaXmit.
     */
    JobViewInfo() {}

    //
    // Worker methods
    //

    // alias
    public String   
    getAlias
        (
        )
    {
        return ( m_alias );
    }

    // description
    public String   
    getDescription
        (
        )
    {
        return ( m_description );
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
        os.writeString  ( m_alias );
        os.writeString  ( m_description );
    }

    public void
    receiveViaXmit
        (
        XmitInputStream is
        )
        throws IOException, StreamException
    {
        m_alias = is.readString();
        m_description = is.readString();
    }
    
    // internal fields
    private String   m_alias;
    private String   m_description;   
}
