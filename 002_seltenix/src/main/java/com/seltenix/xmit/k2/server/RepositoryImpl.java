/*
 * Fills one repository record, nested inside collection and knowledge tree records, from an Xmit
 * input stream.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.security.k2.K2Credentials;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
* This class reveals information about a Verity repository.
*
* @see KnowledgeTreeImpl
* @see AbstractIndexImpl
* @see CollectionImpl
* @see RepositoryImpl
*/
public class RepositoryImpl extends RPCOut {
    public String typeName;
    public String name;
    public String guid;
    public int secModID;
    public long id;
    public short credState;
    public short[] requiredKeys;
    public short[] optionalKeys;

    public void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException {
        typeName = xis.readString();
        name = xis.readString();
        guid = xis.readString();
        secModID = xis.readInt();
        // id is read with readUInt and kept in a long, while secModID is read as a plain int.
        id = xis.readUInt();
        credState = xis.readShort();

        requiredKeys = xis.readShortArray();
        optionalKeys = xis.readShortArray();

        // Two credential records follow on the stream. They are read into local objects that are
        // then dropped, but the reads are still needed so the stream stays aligned for what the
        // caller reads next.
        K2Credentials primaryCredentials = new K2Credentials();
        xis.readObject(primaryCredentials);

        K2Credentials secondaryCredentials = new K2Credentials();
        xis.readObject(secondaryCredentials);
    }

}
