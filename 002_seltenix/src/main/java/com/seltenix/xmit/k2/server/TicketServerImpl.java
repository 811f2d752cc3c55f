/*
 * Fills a ticket server description from an Xmit input stream. It reads the alias and domain first
 * and the spec near the end, so the wire order differs from the field order.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
* This class reveals information about a Verity ticket server.
*
* @see KnowledgeTreeImpl
* @see RepositoryImpl
* @see AbstractIndexImpl
* @see TicketServerImpl
* @see CollectionImpl
*/

public class TicketServerImpl extends RPCOut {
    public String serverSpec;
    public String serverAlias;
    public String description;
    public String domainName;
    public short foreign;
    public long version;
    public short numThreads;
    public short state;

    public TicketServerImpl() {
        super();
    }

    public void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException {

        serverAlias = xis.readString();
        domainName = xis.readString();
        // foreign is a short and version is read with readUInt into a long. Reading them in the
        // other order would misalign every later value.
        foreign = xis.readShort();
        version = xis.readUInt();
        description = xis.readString();
        serverSpec = xis.readString();
        numThreads = xis.readShort();
        state = xis.readShort();
    }
}
