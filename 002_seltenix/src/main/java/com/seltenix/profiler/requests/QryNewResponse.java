package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * This class defines the data and operations for the
 * K2PrfQryNew response from the server.
 *
 */
public class QryNewResponse extends Response
{
    // Fields
    public int    mQueryID;
    public String mPrfAlias;

    // Operations
    public int getQueryID()
    {
            return mQueryID;
    }

    /**
     * Reads the profile alias first and then the query id, the order in which the server sends
     * them.
     */
    public void receiveViaXmit(XmitInputStream xmitStream)
     throws IOException, StreamException
    {
            mPrfAlias = xmitStream.readString();
            mQueryID  = xmitStream.readInt();
    }
}
