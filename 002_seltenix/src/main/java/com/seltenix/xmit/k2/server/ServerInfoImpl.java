/*
 * Reads one server record from an Xmit input stream in this order: a status block, identity
 * fields, a block of section counts, then the sections themselves. The sections hold nested
 * collection, tree, profiler, index and ticket server records. Every section count is read before
 * the sections start, except the profiler count, which sits just before its own section. Sections
 * then follow in a different order from their counts, so both orders must match the stream
 * exactly.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
* This class reveals information about a Verity server.
*
* @see KnowledgeTreeImpl
* @see RepositoryImpl
* @see AbstractIndexImpl
* @see CollectionImpl
* @see ParaIndexImpl
* @see REIndexImpl
* @see TicketServerImpl
* @see ServerStatusImpl
*/
public class ServerInfoImpl extends RPCOut {
    public String serverSpec;
    public String serverAlias;
    public String dasAlias;
    public String domainName;
    public String[] servers;
    public short foreign;
    public long version;

    public short serverType;
    public ServerStatusImpl serverStatus;
    public short[] procIDs;
    public CollectionImpl[] colls;
    public KnowledgeTreeImpl[] trees;
    public REIndexImpl[] ris;
    public ParaIndexImpl[] pis;
    public TicketServerImpl[] tickets;
    public ProfilerImpl[] profilers;

    public boolean peUserEnabled;

    public void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException {

        // The status block is read first by calling its receiveViaXmit directly, because its
        // numCPUs value sets how many processor IDs are read below.
        serverStatus = new ServerStatusImpl();
        serverStatus.receiveViaXmit(xis);

        serverSpec = xis.readString();
        serverAlias = xis.readString();
        dasAlias = xis.readString();
        domainName = xis.readString();
        version = xis.readUInt();
        foreign = xis.readShort();

        serverType = xis.readShort();
        // These counts are shorts widened to int. They are read in the order collections, trees,
        // tickets, paragraph indexes, then REIndexImpl entries.
        int nColls = xis.readShort();
        int nTrees = xis.readShort();
        int nTickets = xis.readShort();
        int nIPs = xis.readShort();
        int nRIs = xis.readShort();

        short nCPUs = serverStatus.numCPUs;
        // Each count is checked before its array is allocated. A count of -1 would otherwise make
        // the allocation throw NegativeArraySizeException instead of IOException.
        checkCount(nColls);
        checkCount(nTrees);
        checkCount(nTickets);
        checkCount(nIPs);
        checkCount(nRIs);
        checkCount(nCPUs);
        procIDs = new short[nCPUs];
        for (int i = 0; i < nCPUs; i++) {
            procIDs[i] = xis.readShort();
        }
        colls = new CollectionImpl[nColls];
        for (int i = 0; i < nColls; i++) {
            colls[i] = new CollectionImpl();
            xis.readObject(colls[i]);
        }

        trees = new KnowledgeTreeImpl[nTrees];
        for (int i = 0; i < nTrees; i++) {
            trees[i] = new KnowledgeTreeImpl();
            xis.readObject(trees[i]);
        }

        // The profiler count is an int read between the sections, not a short from the count
        // block.
        int nProfilers = xis.readInt();
        checkCount(nProfilers);
        List<ProfilerImpl> profilerList = new ArrayList<ProfilerImpl>();
        for (int i = 0; i < nProfilers; i++) {
            ProfilerImpl profiler = new ProfilerImpl();
            xis.readObject(profiler);
            profilerList.add(profiler);
        }
        profilers = profilerList.toArray(new ProfilerImpl[profilerList.size()]);

        pis = new ParaIndexImpl[nIPs];
        for (int i = 0; i < nIPs; i++) {
            pis[i] = new ParaIndexImpl();
            xis.readObject(pis[i]);
        }

        ris = new REIndexImpl[nRIs];
        for (int i = 0; i < nRIs; i++) {
            ris[i] = new REIndexImpl();
            xis.readObject(ris[i]);
        }

        // Ticket servers are read last, even though their count was the third one read.
        tickets = new TicketServerImpl[nTickets];
        for (int i = 0; i < nTickets; i++) {
            tickets[i] = new TicketServerImpl();
            xis.readObject(tickets[i]);
        }

        peUserEnabled = xis.readBoolean();
    }

    private static void checkCount(final int count) throws IOException {
        if (count < 0) {
            throw new IOException("Negative element count: " + count);
        }
    }

}
