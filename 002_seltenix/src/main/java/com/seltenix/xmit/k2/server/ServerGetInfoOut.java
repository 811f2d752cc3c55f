/*
 * Reads the reply to a server info request: an int count followed by that many ServerInfoImpl
 * records. They are collected into _serverList in stream order.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ServerGetInfoOut extends RPCOut {
    public ServerInfoImpl _serverList[];

    public void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException {
        int nNumServers = xis.readInt();
        // A negative count throws IOException. A count of zero leaves _serverList as an empty
        // array, not null.
        if (nNumServers < 0) {
            throw new IOException("Negative element count: " + nNumServers);
        }
        List<ServerInfoImpl> serverList = new ArrayList<ServerInfoImpl>();
        for (int i = 0; i < nNumServers; i++) {
            ServerInfoImpl server = new ServerInfoImpl();
            xis.readObject(server);
            serverList.add(server);
        }
        _serverList = serverList.toArray(new ServerInfoImpl[serverList.size()]);
    }

}
