package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * This class reveals information about a Verity search repository.
 *
 * @see CollectionImpl
 * @see KnowledgeTreeImpl
 * @see RepositoryImpl
 * @see ServerInfoImpl
 */
public abstract class AbstractIndexImpl extends RPCOut {
    /**
     * Public fields are filled directly by receiveViaXmit; the getters only return them and stay
     * null or zero until a receive has run.
     */
    public String name;
    public String path;
    public short numThreads;
    public String locale;
    public String charSet;
    public String description;
    public short state;

    protected AbstractIndexImpl() {
        super();
    }

    /**
     * Returns the name of the repository.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the path to the repository.
     */
    public String getPath() {
        return path;
    }

    /**
     * Returns the number of threads used by the repository.
     */
    public short getNumThreads() {
        return numThreads;
    }

    /**
     * Returns the locale of the repository.
     */
    public String getLocale() {
        return locale;
    }

    /**
     * Returns the character set of the repository.
     */
    public String getCharSet() {
        return charSet;
    }

    /**
     * Returns the description of the repository.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the state of the repository.
     */
    public short getState() {
        return state;
    }

    /**
     * Each subclass reads its own field order from the stream; the order must match the sender
     * exactly, since fields carry no tags.
     */
    public abstract void receiveViaXmit(final XmitInputStream xis) throws IOException, StreamException;
}
