package com.seltenix.index;

/**
 * The IdxServerProperties object contains 
 * the properties of the information server
 * in SDX.
 *
 * @see IdxServer
 * @see IdxIndexer
 * @see IdxCrawler
 * @see IdxController
 */
public class IdxServerProperties {

    /**
     * Indicates the indexer server is running.
     */
    public static final byte SVRSTATE_RUNNING  = 0;

    /**
     * Indicates the indexer server is in the 
     * process of being shutdown.
     */
    public static final byte SVRSTATE_SHUTDOWN = 1;

    /**
     * Indicates the indexer server is down.
     */
    public static final byte SVRSTATE_DOWN     = 2;

    /**
     * Indexed by the SVRSTATE values 0 to 2; any other state makes toString throw.
     */
    private static final String[] SvrStates = {
        "SvrState_Running",
        "SvrState_ShutDown",
        "SvrState_Down"
    };

    /**
     * Indicates the indexer server connects to files.
     */
    public static final byte DATATYPE_FILE     = 1;

    /**
     * Indicates the indexer server connects to web documents.
     */
    public static final byte DATATYPE_WEB      = 2;

    /**
     * Indicates the indexer server connects to Lotus Notes
     * mail documents.
     */
    public static final byte DATATYPE_NOTES    = 3;

    /**
     * Indicates the indexer server connects to Microsoft
     * Exchange mail documents.
     */
    public static final byte DATATYPE_EXCHANGE = 4;

    /**
     * Indicates the indexer server connects to
     * ODBC data.
     */
    public static final byte DATATYPE_ODBC     = 5;

    /**
     * Indicates the indexer server connects to
     * Documentum data.
     */
    public static final byte DATATYPE_DCTM     = 6;

    /**
     * Indicates the indexer server connects to
     * a gateway.
     */
    public static final byte DATATYPE_GATEWAY  = 7;

    /**
     * Indicates the indexer server connects to
     * external data.
     */
    public static final byte DATATYPE_EXTERNAL = 8;

    /**
     * Indicates the data type is unknown.
     */
    public static final byte DATATYPE_UNKNOWN  = 9;

    /**
     * Indexed directly by the DATATYPE values, so slot 0 is null because no type uses 0.
     */
    private static final String[] DataTypes = {
        null,
        "FILE",
        "WEB",
        "NOTES",
        "EXCHANGE",
        "ODBC",
        "DCTM",
        "GATEWAY",
        "EXTERNAL",
        "UNKNOWN"
    };


    /**
     * Contains the indexer server ID.
     */
    short ID;

    /**
     * Contains the name of the server.
     */
    public String	name;

    /**
     * Contains the name of the host.
     */
    public String 	hostName;

    /**
     * Contains the port number of the server.
     */
    public short 	portNum;

    /**
     * Contains the number of keys indexed.
     */
    int  	keyCount;

    /**
     * Contains the data type supported by this server.
     */
    public byte  	dataType;

    /**
     * Contains the state of the server.
     */
    public byte 	svrState;


    /**
     * The constructor.
     */
    IdxServerProperties() {
    }

    /**
     * The constructor.
     */
    IdxServerProperties(String svrSpec) throws IdxException {
        name    = svrSpec;
        // Only the first colon splits the host from the port, so "h:25000" gives host "h" and port
        // 25000.
        int col = svrSpec.indexOf(":");
        if (col == -1) // indicates no colon found
            throw new IdxException((short) -4093);
        hostName  = svrSpec.substring(0, col);
        // Ports above 32767 throw NumberFormatException because the port is a short.
        portNum = Short.parseShort(svrSpec.substring(col + 1));
    }

    int getId() {
        return ID;
    }

    /**
     * Returns the name of the server.
     */
    public String getName() {
        return name;
    }

    /**
     * Returns the computer name or IP address
     * of the host.
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Returns the port number of the server.
     */
    public short getPortNum() {
        return portNum;
    }

    /**
     * Returns the number of keys indexed.
     */
    public int getKeyCount() {
        return keyCount;
    }


    /**
     * Returns the data type connected to this server.
     */
    public byte getDataType() {
        return dataType;
    }

    /**
     * Return the state of the server.
     */
    public byte  getServerState() {
        return svrState;
    }

    /**
     * A debug routine to to obtain the properties
     * of this server.
     */
    public String toString() {
        // Data types or states outside the lookup tables throw ArrayIndexOutOfBoundsException.
        String rc = "[Host Name=" + getHostName() + ",Port=" + getPortNum() +
                    ", Server=" + getName() +
                    ", Data Type=" + DataTypes[getDataType()] +
                    ", Server State=" + SvrStates[getServerState()] +
                    ", Key Count=" + getKeyCount() + "]";
        return rc;
    }

}
