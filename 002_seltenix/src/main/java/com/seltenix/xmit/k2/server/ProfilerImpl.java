/*
 * Fills a profiler description from an Xmit input stream. receiveViaXmit reads the fields in wire
 * order, which differs from their declaration order.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
* This class reveals information about a Verity profiling engine.
*
* @see KnowledgeTreeImpl
* @see RepositoryImpl
* @see AbstractIndexImpl
* @see CollectionImpl
* @see ProfilerImpl
*/
public class ProfilerImpl extends RPCOut {
    public String name;
    public String description;
    public short access;
    public String locale;
    public String charset;
    public int  gwType;
    public String[] collSrcList;
    public String[] treeSrcList;
    public boolean suppressHighLight;
    public short state;

    public ProfilerImpl() {
        super();
    }

    public void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException {
        name = xis.readString();
        description = xis.readString();
        // State comes before access on the wire, and swapping these two reads would exchange their
        // values without any error.
        state = xis.readShort();
        access = xis.readShort();
        suppressHighLight = xis.readBoolean();
        locale = xis.readString();
        charset = xis.readString();
        // Both source lists are read as whole string arrays, so no element count is handled here.
        // gwType is read last, as a full int.
        collSrcList = xis.readStringArray();
        treeSrcList = xis.readStringArray();
        gwType = xis.readInt();
    }
}
