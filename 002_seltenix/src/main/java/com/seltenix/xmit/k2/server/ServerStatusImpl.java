package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
* This class reveals information about the state of a Verity server.
*
* @see ServerInfoImpl
*/
public class ServerStatusImpl extends RPCOut {
    // Documents per search
    public long docsPerSearch;

    // Searches per second
    public long searchPerSecond;

    // The number of processors the server has
    public short numCPUs;

    // The CPU usage reported by the server
    public short CPUUsage;

    // The memory usage reported by the server
    public short memUsage;

    // The number of failed connections reported by the server
    public long failedConns;

    public void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException {
        // Unsigned ints are kept in longs to stay non-negative. The stream order differs from the
        // field order above: searchPerSecond is read last.
        docsPerSearch = xis.readUInt();
        numCPUs = xis.readShort();
        CPUUsage = xis.readShort();
        memUsage = xis.readShort();
        failedConns = xis.readUInt();
        searchPerSecond = xis.readUInt();
    }
}
