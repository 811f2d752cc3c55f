package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Crawler server properties class
 */
public class CrawlerProperties extends IdxServerProperties
{
    CrawlerProperties() {}

    CrawlerProperties(String idxServerSpec) throws IdxException
    {
        super(idxServerSpec);
    }

    /**
     * The two layouts differ in fields and order, so the reader must pass the same currJob flag.
     */
    public void sendViaXmit(XmitOutputStream out,boolean currJob) throws IOException, StreamException
    {
        if (currJob)
        { // internal invocation: name, hostname, svrstate, portnum
            out.writeString(name);
            out.writeString(hostName);
            // svrState and dataType travel as shorts and are cut back to bytes on read.
            out.writeShort((short)svrState);
            out.writeShort(portNum);
        }
        else
        { // invocation on an entire coll: ID, name, hostname, portnum, keycount, type, svrstate
            out.writeShort(ID);
            out.writeString(name);
            out.writeString(hostName);
            out.writeShort(portNum);
            out.writeInt(keyCount);
            out.writeShort((short)dataType);
            out.writeShort((short)svrState);
        }
    }

    public void receiveViaXmit(XmitInputStream in,boolean currJob) throws IOException, StreamException
	{
        if (currJob)
        { // internal invocation: name, hostname, svrstate, portnum
            name = in.readString();
            hostName = in.readString();
            svrState = (byte)in.readShort();
            portNum = in.readShort();
        }
        else
        { // invocation on an entire coll: ID, name, hostname, portnum, keycount, type, svrstate
            ID = in.readShort();
            name = in.readString();
            hostName = in.readString();
            portNum = in.readShort();
            keyCount = in.readInt();
            dataType = (byte)in.readShort();
            svrState = (byte)in.readShort();
        }
    }
}
