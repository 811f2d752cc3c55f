package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This class represents the IdxServerInfoArguments
 * object for the SDX.
 */
class IdxServerInfoArguments implements Xmitable
{

    /**
     * The job name for which the info is desired.
     */
    public String jobName;

    /**
     * The name of the server for which the info is desired.
     */
    public String serverName;

    /**
     * The constructor.
     */
    public IdxServerInfoArguments()
    {
    }

    /**
     * The constructor.
     */
    public IdxServerInfoArguments(String jName, String sName)
    {
        jobName = jName;
        serverName = sName;
    }

    /**
     * Sends the structure via the Xmit stream.
     */
    public void sendViaXmit(XmitOutputStream xout) throws IOException, StreamException
    {
        // The server name goes before the job name; receiveViaXmit must read them in this same
        // order.
        xout.writeString(serverName);
        xout.writeString(jobName);
    }

    /**
     * Fills the structure from the Xmit stream.
     */
    public void receiveViaXmit(XmitInputStream xin) throws IOException, StreamException
    {
        serverName = xin.readString();
        jobName = xin.readString();
    }

}
