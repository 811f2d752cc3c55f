package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Network settings the spider uses when collecting documents.
 */

public class CollectionJobNetSetting
    implements Xmitable
{
	/**
	 * When the spider connects to a web server, it identifies itself using an agent name. 
	 */
    public String agentName;
    
    /**
     * This property defines the maximum amount of time, in seconds, that spider waits for the completion of one network request.
     */
    public short timeOut;
    
    /**
     * When a network connection fails, spider tries to connect to a site for this many times.
     */
    public short retry;
    
    /**
     * This property defines the delay time in milliseconds between consecutive hits to a HTTP host.
     */
    public short delay;
    
    /**
     * This property defines the request header, e.g., cookies information.
     */
    public String headerArray[];
    
    /**
     * Created in the constructor and replaced on every read, so it is not null after either one.
     */
    public Proxy proxy;

    public CollectionJobNetSetting()
    {
        // Defaults are a 30 second timeout, 4 retries and no delay between hits.
        agentName = "vspider";
        timeOut = 30;
        retry = 4;
        delay = 0;
        proxy = new Proxy();
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        xos.writeShort((short)1);
        xos.writeString(agentName);
        xos.writeShort(timeOut);
        xos.writeShort(retry);
        xos.writeShort(delay);
        // headerArray has no default and may be null when written.
        xos.writeArray(headerArray);
        xos.writeObject(proxy);
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        short isObject = xis.readShort();
        if(isObject == 0)
            return;
        agentName = xis.readString();
        timeOut = xis.readShort();
        retry = xis.readShort();
        delay = xis.readShort();
        headerArray = xis.readStringArray();
        proxy = new Proxy();
        xis.readObject(proxy);
    }
}
