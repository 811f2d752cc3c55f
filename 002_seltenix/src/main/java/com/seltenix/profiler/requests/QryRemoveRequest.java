/*
 * Asks the server to free an existing query by its id. sendViaXmit writes the charset, server
 * alias, profile alias, the id and then the user block.
 */
package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/** 
 *
 * This class defines the data and operations for the 
 * K2PrfQryFree request to the server.
 * 
 */
public class QryRemoveRequest extends Request
{
    // Fields
    private long  mQueryID;

    // Operations
    public QryRemoveRequest()
    {
        super();
        requestID = RequestID.K2PrfQryFree_Id;
    }
    
    public void setQueryId(long queryID)
    {
        mQueryID = queryID;
    }
    
    public void sendViaXmit(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        xmitStream.writeString(getCharSet());
        xmitStream.writeString(getServerAlias());
        xmitStream.writeString(getPrfAlias());
        // The long id is narrowed to an int, which keeps only its low 32 bits. Ids taken from
        // QryNewResponse are ints, so they pass through unchanged.
        xmitStream.writeInt((int)mQueryID);
        sendUserViaXmit(xmitStream);
    }
}
