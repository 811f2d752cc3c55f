/*
 * Adds a collection path and alias to the server properties and moves them over the Xmit stream in
 * one of two layouts, picked by the byJob flag (IndexerInfo passes whether a job name is set). The
 * job layout holds only name, host, state and port. The full layout adds ID, key count and data
 * type. The reader and writer must keep the same field order, since the stream carries no field
 * tags.
 */
package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * This class represents the IndexerProperties
 * object for the SDX.
 */
public class IndexerProperties extends IdxServerProperties {
    
    /**
     * The directory path of the collection.
     */
    public String collPath;

    /**
     * The name of the collection.
     */
    public String collAlias;


    /**
     * The constructor.
     */
    IndexerProperties() {
    }

    /**
     * The constructor.
     */
    IndexerProperties(String svrSpec) throws IdxException {
        super(svrSpec);
    }

    /**
     * Returns the collection name.
     */
    public String getCollAlias() {
        return collAlias;
    }

    /**
     * Returns the collection directory path.
     */
    public String getCollPath() {
        return collPath;
    }

    void sendViaXmit(XmitOutputStream xout, boolean byJob) throws IOException, StreamException {
        if (byJob) {
            xout.writeString(name);
            xout.writeString(hostName);
            // The byte fields svrState and dataType travel as shorts and are cast back to bytes on
            // reading.
            xout.writeShort((short)svrState);
            xout.writeShort(portNum);
        }
        else {
            xout.writeShort(ID);
            xout.writeString(name);
            xout.writeString(hostName);
            xout.writeShort(portNum);
            xout.writeInt(keyCount);
            xout.writeShort((short)dataType);
            xout.writeShort((short)svrState);
            // With DATATYPE_UNKNOWN (9) the record ends after the state, so collPath and collAlias
            // are not written or read and keep their defaults.
            if (dataType != DATATYPE_UNKNOWN) {
                xout.writeString(collPath);
                xout.writeString(collAlias);
            }
        }
    }

    void receiveViaXmit(XmitInputStream xin, boolean byJob) throws IOException, StreamException {
        if (byJob) {
            name        = xin.readString();
            hostName    = xin.readString();
            svrState 	= (byte)xin.readShort();
            portNum 	= xin.readShort();
        }
        else {
            ID           = xin.readShort();
            name         = xin.readString();
            hostName     = xin.readString();
            portNum      = xin.readShort();
            keyCount     = xin.readInt();
            dataType     = (byte)xin.readShort();
            svrState     = (byte)xin.readShort();
            // This must match the writer's test exactly, or every later record in the stream is
            // read out of step.
            if (dataType != DATATYPE_UNKNOWN) {
                collPath   = xin.readString();
                collAlias  = xin.readString();
            }
        }
    }

    /**
     * A debug routine to to obtain the properties
     * of this indexer.
     */
    public String toString() {
        String rc = super.toString();
        // Uses the same unknown-type rule as the stream layout.
        if (getDataType() != DATATYPE_UNKNOWN) {
            rc += " [Collection Path=" + getCollPath() +
                  ", Collection Name=" + getCollAlias() + "]";
        }
        return rc;
    }

}
