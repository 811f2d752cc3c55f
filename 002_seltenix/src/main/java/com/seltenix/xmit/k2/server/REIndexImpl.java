package com.seltenix.xmit.k2.server;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
* This class reveals information about a Verity RE index.
*
* @see KnowledgeTreeImpl
* @see RepositoryImpl
* @see AbstractIndexImpl
* @see REIndexImpl
* @see CollectionImpl
*/
public class REIndexImpl extends AbstractIndexImpl {
    public String type;
    public String lastUpdate;

    /**
     * Type comes first, before name; the other AbstractIndexImpl subclasses have no such field.
     */
    public void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException {
        type = xis.readString();
        name = xis.readString();
        path = xis.readString();
        locale = xis.readString();
        charSet = xis.readString();
        description = xis.readString();
        lastUpdate = xis.readString();
        numThreads = xis.readShort();
        state = xis.readShort();
    }

    public REIndexImpl() {
        super();
    }
}
