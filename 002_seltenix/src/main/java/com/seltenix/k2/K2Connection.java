package com.seltenix.k2;

import com.seltenix.k2.security.K2Certificate;
import com.seltenix.k2.security.K2Credential;
import com.seltenix.k2.security.K2CredentialConstants;
import com.seltenix.k2.security.K2Repository;
import com.seltenix.k2.security.K2User;
import com.seltenix.net.Connection;
import com.seltenix.search.VSearch;
import com.seltenix.security.k2.K2Credentials;
import com.seltenix.security.k2.K2CredentialsArray;
import com.seltenix.security.k2.K2Encrypt;
import com.seltenix.xmit.k2.UridiumVersion;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.XmitParamList;
import com.seltenix.xmit.encrypt.Encryptable;
import com.seltenix.xmit.encrypt.XmitEncryption;
import com.seltenix.xmit.internationalize.VerityCharMap;
import com.seltenix.xmit.k2.UridiumInvoker;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Provides a low-level interface to a K2 server.
 * Handles K2 socket protocol
 */
public class K2Connection
{

     private XmitEncryption encryption;

     public int encryptionMode = 0;

     private final Socket sock;    // used for socket connection
     XmitOutputStream os;
     XmitInputStream is;    
    
  protected String lastEncryptionKey;

  /**
   * The Connection used for sharing if any.
   */
  protected Connection jsConn;


  
  public final static int PROTOCOL_2_11 = 200110;
  public final static int PROTOCOL_3_0  = 300000;
  public final static int PROTOCOL_4_5  = 450000;
  public final static int PROTOCOL_5_0  = 500000;
  public final static int PROTOCOL_5_5  = 550000;
  public final static int PROTOCOL_6_0  = 600000;
  public final static int DEFAULT_PROTOCOL = PROTOCOL_6_0;


	
    // K2 Protocol Header
    int protocol;
    String protocolHeader;

    // Uridium header for tracing
    String uridiumHeader;



 /**
 * Name of the stored key picked when the server requires encryption.
 */
    public String encryptionKeyAdded = null;

    // operation/states of this connection
    // for now this used to make sure there is no overlapping
    // when a operation is started (i.e. beginOperation()
    // up until an operation is done (i.e. endOperation())
    static final byte CLEAR = 0,
                      SEARCH = 1,
                      READ_DOC = 2,
                      GET_SERVER_INFO = 3,                  
                      SET_COLLECTION_STATE = 4,
                      GET_COLLECTION_INFO = 5,
                      HIGHLIGHT_READ = 6,
                      CLUSTER = 7,
                      WATCH = 8,
                      CERT_REMOVE = 9,
                      AUTHENTICATE = 10,
                      GET_SEARCH_INFO = 11,
                      READ_DOC_BATCH = 12,
                      LOGIN = 13,
                      LOGOUT = 14,
                      GET_USERGROUP_INFO = 15,
                      HIERARCHY_INFO = 16,
                      CHECK_TICKET=17;
    private byte state;

    /**
     * Returns the socket of this connection
     *
     * @return the socket.
     */
    public Socket getSocket()    {
        return this.sock;
    }


    /**
     * Constructs a K2 connection by using the provided connection
     *
     * @param jsConn the Connection
     * @param inputCharSet the character set
     * @param noOutputCharSet <code>true</code> if there is not output character set
     * @throws IOException if unable to connect to the K2
     * @throws K2Exception if other errors occur
     */
    public K2Connection(Connection jsConn, String inputCharSet,
                        boolean noOutputCharSet)
        throws IOException, K2Exception {

        int protocol = DEFAULT_PROTOCOL;
        this.jsConn = jsConn;
        setProtocol(protocol);

        // connection is shared
        sock = null;
        is = (XmitInputStream) jsConn.getInputStream();

        os = (XmitOutputStream) jsConn.getOutputStream();
        is.setCharSet(inputCharSet);
        if (noOutputCharSet)
            this.os.setCharSet(null, false);
        else
            this.os.setCharSet(inputCharSet, false);

        getServerEncryptionMode(jsConn.getServerSignature());

        if (encryptionMode == 2) {
            if (VSearch.storedKeys.getSize() == 0) {
                throw new K2ProtocolException("Need to add keys for Encrypted Server");
            }
        
            Enumeration keys = VSearch.storedKeys.keys();
            encryptionKeyAdded = (String)keys.nextElement();
        }
    }

    /* Get the Encryption Mode of K2 + Uridium server

    Encryption Modes
    0 : No Encryption
    1 : Optional Encryption
    2 : Requested/Mandatory Encryption

*/

    public void getServerEncryptionMode(String connectSpec) {
        
	StringTokenizer st = new StringTokenizer(connectSpec, "@");

	while (st.hasMoreTokens()) {
	    String value = st.nextToken();
	    StringTokenizer st1 = new StringTokenizer(value, "=");
		
	    while (st1.hasMoreTokens() && st1.countTokens()>1) {
		String switchId = st1.nextToken();

		value = st1.nextToken();
  
		// Within '$' is the version
		StringTokenizer st2 = new StringTokenizer(value, "$");
		String encryptionSetting = st2.nextToken();
		
		if (switchId.equals("Encryption")) {
		    if (encryptionSetting.equals("None")) {
			        encryptionMode = 0;
		    } else if (encryptionSetting.equals("Optional")) {
			        encryptionMode = 1;
		    } else if (encryptionSetting.equals("Mandatory")) {
			        encryptionMode = 2;
			}
		}
		}
	}
}



    /**
     * Enables encryption using the given stored key.
     *
     * @param keyName the name of the stored key
     * @throws IOException if there's an IO error while enabling encryption
     * @throws K2Exception if there is a problem enabling encryption
     */

    public void enableEncryption(String keyName) throws IOException, K2Exception {
        
        if (keyName==null)
        {
            is.setEncrypter(null);
            os.setEncrypter(null);
        }
        else
        {
            if (keyName.trim().length() < 1) {
                throw new K2Exception((short) -1516);
            }

            if (VSearch.storedKeys.get(keyName)==null)
            {
                throw new K2Exception((short) -1516);
            }
        }

        encryption = new XmitEncryption();

        encryption.setEncryptionKeyMapper(Connection.storedKeys);

        setEncryptionKey(keyName);

        is.setEncrypter(getEncryption());
        os.setEncrypter(getEncryption());    
    }
    
    public Encryptable getEncryption()
    {
        return encryption;
    }

  /* Sends the key to the server
     */
    protected void setNewKey(String publicKey) throws Exception {
        if (jsConn != null) {
            UridiumInvoker ui = new UridiumInvoker(jsConn);
	    
            XmitParamList param = new XmitParamList();
            
            param.addParameter(publicKey);  
            ui.invokeXmitMethod("UridumService", "SendEncryptionKey", param, null);
        } else {
            com.seltenix.vxmit.k2.UridiumInvoker ui = new com.seltenix.vxmit.k2.UridiumInvoker(this);
            XmitParamList param = new XmitParamList();

            param.addParameter(publicKey);
            
            ui.invokeXmitMethod(protocolHeader, (short)571, param);
        }
    }

    protected void setEncryptionKey(String keyname)
        throws IOException, K2Exception, K2ProtocolException {
        boolean changed = false;

        // Check whether we already have this key or not.
        if (lastEncryptionKey == null) {
            if (keyname != null)
                changed = true;
        } else if (!lastEncryptionKey.equals(keyname)) {
            changed = true;
        }

        if (changed) {
            try {
                setNewKey(keyname);
                encryption.setPublicKey(keyname);
                lastEncryptionKey = keyname;
            } catch (K2Exception ke) {
                lastEncryptionKey = null;
                throw ke;
            } catch (K2ProtocolException kpe) {
                lastEncryptionKey = null;
                throw kpe;
            } catch (Exception e) {
                lastEncryptionKey = null;
                throw new IOException(e.getMessage());
            }
        }
    }
	
  /**
   * Writes the VDK flag (11 when set, 10 otherwise)
   * @param bootFlags the flag to write
   * @throws IOException if a problem occurs during IO
   */
    public void writeVdkFlag(boolean bootFlags) throws IOException {
        short s = 10;
        if (bootFlags)
            s = 11;
        os.writeString(Short.toString(s));
    }

    /**
     * Sets the Output CharSet on the Output Stream
     *
     * @param charSet The character set
     */
    public void setOutputCharSet(String charSet) {
        os.setCharSet(charSet, false);
    }

    /**
     * Sets the protocol.
     */
    private void setProtocol(int protocol) {

        switch (protocol) {
        case PROTOCOL_2_11:
            this.protocol = protocol;
            protocolHeader = "[K2 V2.11]";

            break;
        case PROTOCOL_3_0:
            this.protocol = protocol;
            protocolHeader = "[K2 V4.00]";

            break;
        case PROTOCOL_4_5:
            this.protocol = protocol;
            uridiumHeader = "[Uridium V" +
                            UridiumVersion.currentVersion() +
                            "]";
            protocolHeader = "[K2 V5.00]";

            break;
        case PROTOCOL_5_0:
            this.protocol = protocol;
            uridiumHeader = "[Uridium V" +
                            UridiumVersion.currentVersion() +
                            "]";
            protocolHeader = "[K2 V5.00]";

            break;
        case PROTOCOL_5_5:
            this.protocol = protocol;
            uridiumHeader = "[Uridium V" +
                            UridiumVersion.currentVersion() +
                            "]";
            protocolHeader = "[K2 V5.50]";

            break;
        case PROTOCOL_6_0:
            this.protocol = protocol;
            uridiumHeader = "[Uridium V" +
                            UridiumVersion.currentVersion() +
                            "]";
            protocolHeader = "[K2 V6.00]";

            break;
        default:
            throw new IllegalArgumentException("protocol version not recognised");
        }
    }

    /**
     * Gets the current protocol
     * @return the current protocol
     */
    public int getProtocol() {
        return this.protocol;
    }

  /**
   * Sets the socket timeout
   * @param miliSecs amount of time to be milliseconds
   * @throws SocketException if an IO networking problem occurs
   */
    public void setTimeout(int miliSecs) throws SocketException {
        if (jsConn != null)
            jsConn.setTimeOut(miliSecs);
        else
            sock.setSoTimeout(miliSecs);
    }

    /**
     * Gets the socket timeout set on this connection
     * @return the socket timeout
     * @throws SocketException if an IO networking problem occurs
     */
    public int getTimeout() throws SocketException {
        return (jsConn != null) ? jsConn.getTimeOut() : sock.getSoTimeout();
    }

    /**
     * Sets the state of the collection
     *
     * @param collectionName the name of the collection
     * @param collectionState the state of the collection
     * @param k2User the K2User
     *
     * @throws IOException if a problem occurs with the Input/Output stream
     * @throws K2Exception if the collection could not be set
     */
    public void setCollectionState(String collectionName, byte collectionState, K2User k2User)
        throws IOException, K2Exception {

        beginOperation(SET_COLLECTION_STATE);

        try {
            writeHeader((short)526);
            os.writeString(collectionName);
            os.writeShort((short)collectionState);

            if (k2User.userExists) {
                os.writeBoolean(k2User.userExists);
                os.writeString(k2User.ticket);
                // For Auth
                os.writeInt(2048);
                os.writeInt(0);
            } else {
                os.writeString(null);
            }
              
            os.flush();
            readHeaderAndCheck((short)526);
            readErrorCodeAndCheck();

        } catch (IOException ie) {
            // exception trade
            throw ie;
        }
        catch (K2Exception ke) {
            // propagate it
            throw ke;
        } catch (StreamException se) {
            // exception trade
            throw new IOException(se.getMessage());
        }
        finally {
            endOperation();
        }
    }

  /**
   * Sets the state of the tree
   *
   * @param treeName the name of the tree
   * @param treeState the state of the tree
   * @param k2User the K2User
   *
   * @throws IOException if a problem occurs with the Input/Output stream
   * @throws K2Exception if the tree could not be set
   */
    public void setTreeState(String treeName, byte treeState, K2User k2User)
        throws IOException, K2Exception {

        beginOperation(SET_COLLECTION_STATE);

        try {
            writeHeader((short)545);
            os.writeString(treeName);
            os.writeShort((short)treeState);

            if (k2User.userExists) {
                os.writeBoolean(k2User.userExists);
                os.writeString(k2User.ticket);
                // For Auth
                os.writeInt(2048);
                os.writeInt(0);
            } else {
                os.writeString(null);
            }

            os.flush();
            readHeaderAndCheck((short)545);
            readErrorCodeAndCheck();

        } catch (IOException ie) {
            // exception trade
            throw ie;
        }
        catch (K2Exception ke) {
            // propagate it
            throw ke;
        } catch (StreamException se) {
            // exception trade
            throw new IOException(se.getMessage());
        }
        finally {
            endOperation();
        }
    }



    /**
     * Gets information on the collections for the given server
     *
     * @param serverName the name of the server
     *
     * @return an array containing the collection info
     *
     * @throws IOException if a problem occurs with the Input/Output stream
     * @throws K2Exception if there is a problem receiving the information
     */
    public K2CollectionInfo[] getCollectionInfo(String serverName)
        throws IOException, K2Exception {

        beginOperation(GET_COLLECTION_INFO);

        try {
            // Send request
            writeHeader((short)524);
            os.writeString(serverName);

            // Protocol 3.0 and later request version 1 of the collection info
            if (protocol >= PROTOCOL_3_0) {            	
                os.writeInt(1);
            }
            os.flush();

            readHeaderAndCheck((short)524);
            readErrorCodeAndCheck();

            short n = is.readShort();

            if (n == 0) {
                return null;
            }

            K2CollectionInfo[] collectionInfo = new K2CollectionInfo[n];

            for (int i = 0; i < n; i++) {
                String name = is.readString();
                short keys = is.readShort();
                String[] fieldNames = new String[keys];
                short[] fieldTypes = new short[keys];

                for (int j = 0; j < keys; j++) {
                    fieldTypes[j] = is.readShort();
                    fieldNames[j] = is.readString();
                }

                // Version 1 also returns repositories
                if (protocol >= PROTOCOL_3_0) {

                    short nRepositorys = is.readShort();
                    K2Repository[] repositorys = new K2Repository[nRepositorys];

                    for (int k = 0; k < nRepositorys; k++) {
                        repositorys[k] = readK2RepositoryXMIT(null);
                    }

                    collectionInfo[i] = new K2CollectionInfo(name,
                        fieldNames, fieldTypes, repositorys);
                } else {
                    collectionInfo[i] = new K2CollectionInfo(name,
                        fieldNames, fieldTypes);
                }
            }

            return collectionInfo;

        } catch (IOException ie) {
            // exception trade
            throw ie;
        }
        catch (K2Exception ke) {
            // propagate it
            throw ke;
        } catch (StreamException se) {
            // exception trade
            throw new IOException(se.getMessage());
        }
        finally {
            endOperation();
        }
    }


    /**
     * Gets information about a server
     *
     * @param serverName the name of the server
     * @param user any additional user information
     *
     * @return the server information
     *
     * @throws IOException if a problem occurs with the Input/output stream
     * @throws K2Exception if there is a problem receiving the information
     */
    public K2ServerInfo[] getServerInfo(String serverName,
        K2User user) throws IOException, K2Exception {

        return getServerInfo(serverName, user, "Cp1252", null);
    }


    /**
     * Gets information about a server, sending the given character set
     * to the server.
     *
     * @param serverName the name of the server
     * @param user any additional user information
     * @param charSet the character set
     * @param overrideMapfileCharSet the character set used for repositories,
     *        or <code>null</code> to map it from <code>charSet</code>
     *
     * @return the server information
     *
     * @throws IOException if a problem occurs with the Input/Output stream.
     * @throws K2Exception if there is a problem receiving the information
     *
     */
    public K2ServerInfo[] getServerInfo(String serverName,
        K2User user, String charSet, String overrideMapfileCharSet)
        throws IOException, K2Exception {

        beginOperation(GET_SERVER_INFO);

        String _ocs;
        if (overrideMapfileCharSet != null)
            _ocs = overrideMapfileCharSet;
        else
            _ocs = VerityCharMap.mapping(charSet);

        try {
            // Send request
            writeHeader((short)527);
            os.writeString(charSet);
            os.writeString(serverName);

            if (user.userExists) {
                os.writeBoolean(user.userExists);
                os.writeString(user.ticket);
                // For Auth
                os.writeInt(2048);
                os.writeInt(0);
            } else {
                os.writeString(null);
            }

            os.flush();

            readHeaderAndCheck((short)527);
            readErrorCodeAndCheck();

            short serverCnt = is.readShort();
            if (serverCnt == 0) {
                return null;
            }

            K2ServerInfo[] serverInfo = new K2ServerInfo[serverCnt];

            for (int i = 0; i < serverCnt; i++) {
                int serverState = is.readInt();
                short majorVersion = is.readShort();
                short minorVersion = is.readShort();
                short platform = is.readShort();
                int maxUsers = is.readInt();
                int activeUsers = is.readInt();
                String name = is.readString();
                String host = is.readString();
                is.readString();
                String logDirectory = is.readString();
                int timeUpdated = is.readInt();
                int timeStamp = is.readInt();
                short collections = is.readShort();
                short catalogs = is.readShort();
                short trees = is.readShort();
                short searches = is.readShort();
                short queryObjects = is.readShort();
                short reIndexObjects = is.readShort();
                short treeInfoCount;
                short catalogInfoCount;

                for (int j = 0; j < majorVersion; j++) {
                    is.readInt();
                }

                // Collection details
                K2CollectionDetails[] collectionDetails = null;
                K2TreeDetails[] treeDetails = null;
                if (catalogs > 0) {
                    catalogInfoCount = catalogs;
                    collectionDetails = new K2CollectionDetails[catalogs];

                    for (int j = 0; j < catalogInfoCount; j++) {
                        String collectionName = is.readString();
                        String collectionDesc = is.readString();
                        String dataDirectory = is.readString();
                        String collectionWorkDir = is.readString();
                        String dataGTOR = is.readString();
                        is.readShort();
                        is.readShort();
                        short keys = is.readShort();

                        short[] fieldTypes = new short[keys];
                        String[] fieldNames = new String[keys];

                        for (int k = 0; k < keys; k++) {
                            fieldTypes[k] = is.readShort();
                            fieldNames[k] = is.readString();
                        }

                        short collectionState = is.readShort();
                        byte collectionAction = (byte) is.readShort();
                        short retCount = is.readShort();
                        short repositorys = is.readShort();
                        K2Repository[] collectionRepository = new K2Repository[repositorys];

                        for (int k = 0; k < repositorys; k++) {

                            collectionRepository[k] = readK2RepositoryXMIT(_ocs);
                        }

                        short taxCount = is.readShort();

                        K2CollectionInfo collectionInfo = new K2CollectionInfo(
                            collectionName,
                            fieldNames,
                            fieldTypes,
                            collectionRepository);

                        collectionDetails[j] = new K2CollectionDetails(collectionName,
                            collectionDesc, collectionState,
                            collectionAction, dataDirectory,
                            collectionWorkDir, dataGTOR, retCount,
                            collectionInfo, taxCount);


                    }
                }

                // Tree Info
                if (trees > 0) {
                    treeInfoCount = trees;
                    treeDetails = new K2TreeDetails[trees];

                    for (int j = 0; j < treeInfoCount; j++) {
                        String treeName = is.readString();
                        String treeDesc = is.readString();
                        String treeDataDirectory =  is.readString();
                        String treeWorkDir = is.readString();
                        String dataHTOR =  is.readString();
                        is.readShort();
                        is.readShort();
                        short keys = is.readShort();

                        short[] fieldTypes = new short[keys];
                        String[] fieldNames = new String[keys];

                        for (int k = 0; k < keys; k++) {
                            fieldTypes[k] = is.readShort();
                            fieldNames[k] = is.readString();
                        }

                        short treeState = is.readShort();
                        byte treeAction = (byte) is.readShort();
                        short retCount = is.readShort();
                        short repositorys = is.readShort();
                        K2Repository[] treeRepository = new K2Repository[repositorys];

                        for (int k = 0; k < repositorys; k++) {
                            treeRepository[k] = readK2RepositoryXMIT(_ocs);
                        }

                        K2TreeInfo treeInfo = new K2TreeInfo(
                            treeName,
                            fieldNames,
                            fieldTypes,
                            treeRepository);

                        treeDetails[j] = new K2TreeDetails(treeName,
                            treeDesc, treeState,
                            treeAction, treeDataDirectory,
                            treeWorkDir, dataHTOR, retCount,
                            treeInfo);
                    }
                }


                short clusterCnt = is.readShort();

                if (clusterCnt > 0) {
                    for (int j = 0; j < clusterCnt; j++) {
                        is.readString(); //name
                        is.readString(); //description
                        is.readShort(); //doclimit
                        is.readShort(); //Timelimit
                        is.readShort(); //state
                        is.readString(); //DataDir
                        is.readString(); //WorkingDir

                        int s = is.readInt();

                        for (int k = 0; k < s; k++) {
                            is.readString();
                        }

                        s = is.readInt();

                        for (int k = 0; k < s; k++) {
                            is.readString();
                        }

                        s = is.readInt();

                        // cluster Fields        
                        for (int k = 0; k < s; k++) {
                            is.readString();
                        }
                    }
                }

                if (queryObjects > 0) {
                    for (int j = 0; j < queryObjects; j++) {
                        // k2UserRoles
                        is.readString();
                        // name
                        is.readString();
                        // description
                        is.readString();
                        // workDir
                        is.readString();
                        // format
                        is.readString();
                        // retformat
                        is.readString();
                        // userroles
                        is.readString();
                        // param of query
                        is.readString();
                        // dataDirectory
                        is.readString();
                        // indexingService
                        is.readString();
                        // retCount
                        is.readShort();
                        // state
                        is.readShort();

                        // Client Length 
                        int s = is.readInt();
                        for (int k = 0; k < s; k++) {
                            // client description
                            is.readString();
                            // role
                            is.readString();
                        }
                        // Client len
                        s = is.readInt();
                        for (int k = 0; k < s; k++) {
                            // client description
                            is.readString();
                            // role
                            is.readString();
                        }
                        //Server REference Len
                        s = is.readInt();
                        for (int k = 0; k < s; k++) {
                            // Server Description    
                            is.readString();
                            // Privileges type K2Privilege
                            is.readString();
                        }
                        // User/Privilege Len 
                        s = is.readInt();
                        for (int k = 0; k < s; k++) {
                            // user id 
                            is.readString();
                            // user privileges type K2Privilege
                            is.readString();
                        }
                    }
                }

                K2REIndexDetails[] reIndexDetails = null;

                if (reIndexObjects > 0) {
                    reIndexDetails = new K2REIndexDetails[reIndexObjects];
                    for (int j = 0; j < reIndexObjects; j++) {
                        String reIndexName = is.readString();
                        String description = is.readString();
                        String operation = is.readString();
                        String collectionName = is.readString();
                        String treeName = is.readString();
                        String schedule = is.readString();
                        String lastRun = is.readString();
                        short timeLimit = is.readShort();
                        byte bEnabled = (byte) is.readShort();

                        reIndexDetails[j] = new K2REIndexDetails(
                            reIndexName,
                            description,
                            operation,
                            timeLimit,
                            bEnabled,
                            collectionName,
                            treeName,
                            schedule,
                            lastRun);
                    }

                }

                if (searches > 0) {
                    for (int j = 0; j < searches; j++) {
                        // Search Name
                        is.readString();
                        // Descripition
                        is.readString();
                        // RetCount
                        is.readInt();
                        // Total Fields
                        is.readInt();
                        // Collection Name
                        is.readString();
                        // url
                        is.readString();
                        // State
                        is.readShort();
                        // retfield
                        is.readShort();
                    }
                }

                short lastChange = is.readShort();

                serverInfo[i] = new K2ServerInfo(name, host,
                    serverState, majorVersion, minorVersion, platform,
                    maxUsers, activeUsers, logDirectory,
                    timeUpdated, timeStamp, collections, searches, queryObjects,
                    clusterCnt, reIndexObjects, collectionDetails, treeDetails,
                    reIndexDetails, lastChange);

            }

            return serverInfo;

        } catch (IOException ie) {
            // exception trade
            throw ie;
        }
        catch (K2Exception ke) {
            // propagate it
            throw ke;
        } catch (StreamException se) {
            // exception trade
            throw new IOException(se.getMessage());
        }
        finally {
            this.endOperation();
        }
    }

    /**
     * Closes the socket
     *
     * @throws IOException if an IO error occurs
     */
    public void close() throws IOException {                

            if (sock != null)
                sock.close();
            else { 
                is = null;
                os = null;
            }
    }

    /**
     * Receive a K2 Ping
     *
     * @throws IOException if an IO error occurs
     * @throws K2Exception if there is an K2 exception
     */
    public void ping() throws IOException, K2Exception {        

            writeHeader( (short) 528);
            os.flush();

            readHeaderAndCheck( (short) 528);
            readErrorCodeAndCheck();

    }


    /**
     * Receives a K2 Finger
     *
     * @throws IOException if an IO error occurs
     * @throws K2Exception if there is an K2 exception
     */
    public void finger() throws IOException, K2Exception {
        writeHeader((short)529);
		os.flush();

		readHeaderAndCheck((short) 529);
		readErrorCodeAndCheck();
     
    }
	
   /**
   * Gets the input stream associated with this connection
   * @return the Input stream
   */
  public XmitInputStream getInputStream () {
	  return is;
  }

   /**
   * Gets the output stream associated with this connection
   * @return the Output stream
   */
  public XmitOutputStream getOutputStream() {
	  return os;
  }
  
    protected void finalize() throws Throwable {
        super.finalize();
    }


    /**
     * Performs a K2 XMIT style login into the server.
     * @param k2User the K2User
     * @throws IOException if an IO error occurs
     * @throws K2Exception if there is an K2 exception
     */
    public void K2Login(K2User k2User) throws IOException, K2Exception
    {
        new K2CredentialConstants();

        writeHeader((short) 546);
        os.writeString(k2User.locale);
        os.writeString(k2User.charMap);
        try {
 
            os.writeInt(k2User.authType);
            os.writeInt(k2User.appDataSz);
        }
        catch (IOException ie) {
            // exception trade
            throw ie;
        }
        catch (StreamException se) {
            // exception trade
            throw new IOException(se.getMessage());
        }

        int nCred = 2;
        if (k2User.domain != null)
            nCred++;
        if (k2User.userParams != null)
            nCred++;

        Vector exCredVector = k2User.getExtensionCredentials();
        nCred += exCredVector.size();

        // send encrypted credentials when appDataSz is 1, clear text otherwise

        if (k2User.appDataSz == 1) {
            K2Credential[] kcArray = new K2Credential[nCred];
            kcArray[0] = new K2Credential(1,
                k2User.user);
            kcArray[1] = new K2Credential(2,
                k2User.password);
            int i = 2;
            if (k2User.domain != null) {
                kcArray[i++] = new K2Credential(3, k2User.domain);
            }
            if (k2User.userParams != null) {
                kcArray[i++] = new K2Credential(17,
                    k2User.userParams);
            }

            for (int j = 0; j < exCredVector.size(); j++) {
                kcArray[j + i] = (K2Credential) exCredVector.elementAt(j);
            }
            // set encrypted credential
            K2CredentialsArray credArr = encryptCreds(kcArray,
                k2User.charMap);
            try {
                XmitOutputStream xout = new XmitOutputStream(os);
                credArr.sendViaXmit(xout);
                xout.flush();
            } catch (StreamException e) {
                // Trade exception
                throw new IOException(e.getMessage());
            }
        }
        else {
            try {
                os.writeInt(nCred);

                os.writeInt(1);
                os.writeString(k2User.user);
                os.writeString( (String) null);
                os.writeInt(0);
                os.writeInt(2);
                os.writeString(k2User.password);
                os.writeString( (String) null);
                os.writeInt(0);
                if (k2User.domain != null) {
                    os.writeInt(3);
                    os.writeString(k2User.domain);
                    os.writeString( (String) null);
                    os.writeInt(0);
                }
                if (k2User.userParams != null) {
                    os.writeInt(17);
                    os.writeString(k2User.userParams);
                    os.writeString( (String) null);
                    os.writeInt(0);
                }
                for (int i = 0; i < exCredVector.size(); i++) {
                    K2Credential kc = (K2Credential) exCredVector.elementAt(i);
                    os.writeInt(kc.getKeyType());
                    os.writeString(kc.getKey());
                    os.writeString(kc.getExKey());
                    os.writeInt(kc.getMinExSize());
                }
            }
            catch (IOException ie) {
                // exception trade
                throw ie;
            }
            catch (StreamException se) {
                // exception trade
                throw new IOException(se.getMessage());
            }
        }

        os.flush();

        readHeaderAndCheck( (short) 546);
        readErrorCodeAndCheck();
        try {
            k2User.state = is.readInt();
            k2User.ticket = is.readString();
        }
        catch (IOException ie) {
            // exception trade
            throw ie;
        }
        catch (StreamException se) {
            // exception trade
            throw new IOException(se.getMessage());
        }
    }

    /** Static to prevent re-initialization when multiple
    * logins are done.
    */
    static boolean encryptionInitialized = false;

    /**
     * Encrypts the credentials, and uses them
     * as a list of credentials in a K2CredentialsArray object.
     *
     * @param credentials the credentials
     * @param charSet the charset
     */
    K2CredentialsArray encryptCreds(K2Credential[] credentials, String
        charSet) {
        

        if (!encryptionInitialized) {
            try {
                K2Encrypt.Initialize();
            } catch (Exception e) {
                throw new RuntimeException(e.getMessage());
            }
            encryptionInitialized = true;
        }
 
        com.seltenix.security.k2.K2Credential[] rawCreds = convertCredentialArray(credentials);

        K2Credentials creds = new K2Credentials(rawCreds);
        K2CredentialsArray credential = new K2CredentialsArray();
        credential.addElement(creds);

        try {
            credential.encryptCredentials(charSet);
            
        } catch (Exception ex) {
            throw new RuntimeException(ex.getMessage());
        }

        return credential;
    }

    /**
     * converts a credential array to a raw array of credentials
     * @param credentials the credentials to convert
     * @return an array of raw credentials
     */
    private com.seltenix.security.k2.K2Credential[]
        convertCredentialArray(K2Credential[] credentials) {
        
        if (credentials == null)
            return null;

        com.seltenix.security.k2.K2Credential[] rawCreds = new com.seltenix.
            security.k2.K2Credential[credentials.length];

        for (int i = 0; i < rawCreds.length; i++) {
            rawCreds[i] = new com.seltenix.security.k2.K2Credential(
                    credentials[i].getKeyType(), credentials[i].getKey(),
                    credentials[i].getExKey(), credentials[i].getMinExSize());
        }

        return rawCreds;
    }

    /**
     * Performs a K2 XMIT style logout from this server.
     *
     * @param k2User the K2User
     * @throws IOException if an IO error occurs
     * @throws K2Exception if there was a k2 error returned
     */
    public void K2Logout(K2User k2User)
        throws IOException, K2Exception {

        beginOperation(LOGOUT);

        try {

            writeHeader((short)547);
            os.writeInt(2048);
            os.writeString(k2User.ticket);
            os.flush();

            readHeaderAndCheck((short)547);
            readErrorCodeAndCheck();
        } catch (IOException ie) {
            // exception trade
            throw ie;
        }
        catch (K2Exception ke) {
            // propagate it
            throw ke;
        } catch (StreamException se) {
            // exception trade
            throw new IOException(se.getMessage());
        }
        finally {
            endOperation();
        }
    }


    /**
     * Checks a ticket and receives a K2 result
     * @param k2User The user with the ticket
     * @throws K2Exception if a k2 error occurred
     * @throws IOException if an IO error occurred
     */
    public void K2CheckTicket(K2User k2User) throws IOException, K2Exception {
        beginOperation(CHECK_TICKET);

        try {

            writeHeader( (short) 573);
            os.writeInt(2048);
            os.writeString(k2User.ticket);

            os.flush();
           
            readHeaderAndCheck( (short) 573);
            readErrorCodeAndCheck();

        }
        catch (IOException ie) {
            throw ie;
        } catch (K2Exception ke) {
            throw ke;
        } catch (StreamException se) {
            throw new IOException(se.getMessage());
        } finally {
            endOperation();
        }
    }

    /**
      * Returns K2 Information about a user group.
      *
      * @param  k2User User Information.
      * @param  uGroup User group name.
      * @param  repName Repository domain name.
      */
    public String[] userGroupGetInfo(K2User k2User, String uGroup,
        String repName) throws IOException, K2Exception {
        beginOperation(GET_USERGROUP_INFO); 
            
        try{
            writeHeader( (short) 569);
            os.writeString(uGroup);
            os.writeString(repName);
            if (k2User.userExists) {
                os.writeBoolean(k2User.userExists);
                os.writeString(k2User.ticket);
                os.writeInt(2048);
                os.writeInt(0);
            } else {
                os.writeString(null);
            }
            os.flush();
           
            readHeaderAndCheck( (short)569);
            readErrorCodeAndCheck();

            int listSize = is.readInt();
            String[] result = new String[listSize];
            for(int i=0;i<listSize;i++){
                result[i] = is.readString();
            }            
            return result;            
            
        } catch (IOException ie) {
            throw ie;
        } catch (K2Exception ke) {
            throw ke;
        } catch (StreamException se) {
            throw new IOException(se.getMessage());
        } finally {
            endOperation();
        }
       
    }
    
    /**
     * Removes the given certificate at the server.
     * Requires protocol 3.0 or later.
     *
     * @param certificate the certificate to remove
     * @throws IOException if an IO problem occurs
     * @throws K2Exception if a k2 error occurred
     */
    public void removeCertificateAtServer(K2Certificate certificate) throws
        IOException, K2Exception {

        if (protocol < PROTOCOL_3_0)
            throw new K2ProtocolException("method not supported by protocol");

        beginOperation(CERT_REMOVE);
        writeHeader((short) -1);
        os.writeString(certificate.getGUID());
        os.flush();
        
        readHeaderAndCheck( (short) -1);
        try {
            readErrorCodeAndCheck();
        }
        finally {
            endOperation();
        }
    }

    /**
     * Authenticates the user against the repository
     *
     * @param k2User the User
     * @param verityRepository the repository
     * @param stringCredResultKeys the first set of credentials
     * @param booleanCredResultKeys the second set of credentials
     * @param ipAddress the IP address
     * @param userDomain the user domain
     *
     * @return the last error code returned for the repositories
     * @throws IOException if an IO error occurs
     * @throws K2Exception if there was a k2 error returned
     *
     */
    public int authenticate(K2User k2User,
        K2Repository verityRepository ,K2Credential[] stringCredResultKeys, K2Credential[] booleanCredResultKeys, String ipAddress,String userDomain)
        throws IOException, K2Exception {

        //Protocol Version 1         
        beginOperation(AUTHENTICATE);

        short success = 0;
        short errCode = 0;

        try {
            // Send request
            //============================ Header ============================
            writeHeader((short)548);
            //================================================================

            if (k2User.userExists) {
                os.writeBoolean(k2User.userExists);
                os.writeString(k2User.ticket);
                os.writeInt(2048);
                os.writeInt(0);
            }
            else {
                os.writeString(null);
            }

            os.writeString(ipAddress);
            os.writeString(userDomain);

            short version = 1;
            os.writeShort(version);
            os.writeInt(k2User.appDataSz);

            os.writeString(verityRepository.getType());
            os.writeString(verityRepository.getName());
            os.writeString(verityRepository.getGUID());
            os.writeShort(verityRepository.getSecurityModuleId());
            os.writeInt(verityRepository.getRepositoryId());
            os.writeInt(verityRepository.getCredState());

            short requiredCredCnt = (short) stringCredResultKeys.length;
            os.writeShort(requiredCredCnt);
            for (int i = 0; i < stringCredResultKeys.length; i++)
                os.writeInt(stringCredResultKeys[i].getKeyType());

            short optionalCredCnt = (short) booleanCredResultKeys.length;
            os.writeShort(optionalCredCnt);
            for (int i = 0; i < booleanCredResultKeys.length; i++)
                os.writeInt(booleanCredResultKeys[i].getKeyType());

            K2Credential[] requiredCredKeys = verityRepository.
                getRequiredCredKeyValues();
            K2Credential[] optionalCredKeys = verityRepository.
                getOptionalCredKeyValues();

            short reqCnt = (requiredCredKeys != null) ?
                (short) requiredCredKeys.length : 0;
            os.writeShort(reqCnt);
            for (int i = 0; i < reqCnt; i++) {
                sendCredentialKeyXMIT(requiredCredKeys[i]);
            }

            short optCnt = (optionalCredKeys != null) ?
                (short) optionalCredKeys.length : 0;
            os.writeShort(optCnt);
            for (int j = 0; j < optCnt; j++) {
                sendCredentialKeyXMIT(optionalCredKeys[j]);
            }

            if (k2User.appDataSz == 1) {
                K2Credential[] credArr = new K2Credential[stringCredResultKeys.
                    length + booleanCredResultKeys.length];

                for (int i = 0; i < stringCredResultKeys.length; i++)
                    credArr[i] = stringCredResultKeys[i];

                for (int i = 0; i < booleanCredResultKeys.length; i++)
                    credArr[i + stringCredResultKeys.length] =
                        booleanCredResultKeys[i];

                // set encrypted credential
                K2CredentialsArray credEncrypKeys = encryptCreds(credArr,
                    k2User.charMap);
                try {
                    XmitOutputStream xout = new XmitOutputStream(os);
                    credEncrypKeys.sendViaXmit(xout);
                    xout.flush();
                } catch (StreamException e) {
                    // Trade exception
                    throw new IOException(e.getMessage());
                }
            }
            else {
                // send clear credentials
                //============================ OutPutKeys ============================
                os.writeInt((short) (stringCredResultKeys.length +
                    booleanCredResultKeys.length));
                for (int i = 0; i < stringCredResultKeys.length; i++) {
                    sendCredentialKeyXMIT(stringCredResultKeys[i]);
                }

                for (int i = 0; i < booleanCredResultKeys.length; i++) {
                    sendCredentialKeyXMIT(booleanCredResultKeys[i]);
                }
                //====================================================================
            }

            os.flush();

            readHeaderAndCheck((short)548);
            readErrorCodeAndCheck();
  
            short cnt = is.readShort();
            K2Repository[] reprArray = new K2Repository[cnt];
            for (int i = 0; i < cnt; i++) {
                reprArray[i] = readK2RepositoryXMIT(null);
            }

            for (int i = 0; i < cnt; i++) {
                if (version > 0) {
                    errCode = is.readShort();
                }
            }
            is.readInt();        
            success = errCode;
        } catch (IOException ie) {
            // exception trade
            throw ie;
        }
        catch (K2Exception ke) {
            // propagate it
            throw ke;
        } catch (StreamException se) {
            // exception trade
            throw new IOException(se.getMessage());
        }
        finally {
            endOperation();
        }

        return success;
    }

    /**
     * Gets an "id" string for this connection.
     * Can be of help diagnosing communication problems.
     * @return the id
     */
    public String id() {
        String localHost;
        String remoteHost;
        if (sock != null) {
            localHost = sock.getLocalAddress().getHostAddress() + ":" + sock.getLocalPort();
            remoteHost = sock.getInetAddress().getHostAddress() + ":" + sock.getPort();
        } 
        else 
        {
            localHost = "sharedConnection:";
            remoteHost = "sharedConnection:";
        }
        return protocolHeader + "(vs=" + localHost +
            ";k2=" + remoteHost + ")";
    }

    /**
     * Begins the given operation,
     * throws an IllegalStateException if the state is not clear
     * @param newState the new state to set to
     * @throws IllegalStateException if state is not clear
     */
    void beginOperation(byte newState) throws IllegalStateException {
        if (state != CLEAR) {
            throw new IllegalStateException("another operation is in progress");
        }

        state = newState;
    }

    /**
     * Ends the current operation
     */
    public void endOperation() {
        state = CLEAR;
    }


    /**
     * Reads a Repository from the InputStream
     *
     * @param charSet the charSet
     * @return The repository
     *
     * @throws IOException an IO error occurs
     * @throws K2Exception if a K2 error occurs
     */
    private K2Repository readK2RepositoryXMIT(String charSet)
        throws IOException, K2Exception {
        String name;
        String desc;
        String repositoryGUID;

        if (charSet != null) {
            name = is.readString();
            desc = is.readString();
            repositoryGUID = is.readString();
        } else {
            name = is.readString();
            desc = is.readString();
            repositoryGUID = is.readString();
        }

        try {
            short moduleId = readXmitShort();
            int repositoryID = readXmitInt();
            int credState = is.readInt();

            short nRequiredKeys = is.readShort();
            int[] requiredKeyTypes = new int[nRequiredKeys];

            for (int j = 0; j < nRequiredKeys; j++) {
                requiredKeyTypes[j] = is.readInt();
            }

            short nOptionalKeys = is.readShort();
            int[] optionalKeyTypes = new int[nOptionalKeys];

            for (int j = 0; j < nOptionalKeys; j++) {
                optionalKeyTypes[j] = is.readInt();
            }

            short nRequiredKeyValues = is.readShort();
            K2Credential[] requiredKeyValues = new K2Credential[
                nRequiredKeyValues];

            for (int j = 0; j < nRequiredKeyValues; j++) {
                int keyType = is.readInt();
                String key = is.readString();
                String exKey = is.readString();
                int exSize = is.readInt();
                requiredKeyValues[j] = new K2Credential(keyType, key,
                    exKey, exSize);
            }

            short nOptionalKeyValues = is.readShort();
            K2Credential[] optionalKeyValues = new K2Credential[
                nOptionalKeyValues];

            for (int j = 0; j < nOptionalKeyValues; j++) {
                int keyType = is.readInt();
                String key = is.readString();
                String exKey = is.readString();
                int exSize = is.readInt();
                optionalKeyValues[j] = new K2Credential(keyType, key,
                    exKey, exSize);
            }

            return (new K2Repository(name, desc,
                repositoryGUID, moduleId, repositoryID,
                credState,
                requiredKeyTypes, optionalKeyTypes,
                requiredKeyValues, optionalKeyValues));
        }
        catch (IOException ie) {
            // exception trade
            throw ie;
        }
        catch (StreamException se) {
            // exception trade
            throw new IOException(se.getMessage());
        }
    }


    /**
     * Sends the credential data to the pipeline
     * @param keyCred the K2Credential object to the pipeline
     *
     * @throws IOException if a problem with the pipeline occurs
     * @throws K2Exception if a K2 error occurs
     */
    private void sendCredentialKeyXMIT(K2Credential keyCred) throws
        IOException, K2Exception {
        try {
           
            os.writeInt(keyCred.getKeyType());
            os.writeString(keyCred.getKey());
            os.writeString(keyCred.getExKey());
            os.writeInt(keyCred.getMinExSize());
        }
        catch (IOException ie) {
            // exception trade
            throw ie;
        }
        catch (StreamException se) {
            // exception trade
            throw new IOException(se.getMessage());
        }
    }


    /** 
     * Writes a K2 header
     * @param protocolNumber the protocol number to send
     * @throws IOException in an error occurs  
     */
    public void writeHeader(short protocolNumber) throws IOException{
        os.writeString(uridiumHeader);
		String tens = ""+ ( (protocolNumber<10) ? "0" : "");
		String spcnum = tens + (protocolNumber);
		os.writeString(protocolHeader);
		os.writeString(spcnum);	
    }

    /**
     * Reads a K2 header
     * @throws IOException if an IO problem occurs while reading
     * @return message type
     */
    public short readHeader() throws IOException{

        String recd;                
		recd = is.readString();
		if (!recd.startsWith(uridiumHeader)) {
		    if (recd.length()==0) {
			K2ProtocolException e = 
			new K2ProtocolException("expected a header, but read nothing");
			e.setEmptyHeader(true);
			throw(e);
		    }
		    throw(new K2ProtocolException(
			  "Malformed header " + recd + ""));
		}
		recd = is.readString();            
		if (!recd.startsWith(protocolHeader)) {
		    if (recd.length()==0) {
			K2ProtocolException e = 
			    new K2ProtocolException("expected a header, but read nothing");
			e.setEmptyHeader(true);
			throw(e);
		    }
		    throw(new K2ProtocolException("Malformed header " + recd + ""));
		}
		recd = is.readString();

            short result = 0;
		try {
		result = Short.parseShort(recd);
	    }
	    catch (NumberFormatException e) {
	    throw(new K2ProtocolException(e));
	    }
		return result;
    }

    /**
     * Reads a K2 header and checks that it is the expected message type
     * @param expected the expected message type
     * @return the message type read
     * @throws IOException if an IO problem occurs or the type differs
     */
    public short readHeaderAndCheck(short expected) throws IOException{        
    	short type = readHeader();
    	if (type != expected) {
    		throw(new K2ProtocolException("received header " + type
    				+ " ;expected " + expected));
    	}    	
    	return type;
    }

    /**
     * Reads an error code, and throws an exception if the error code is not equal to 0
     * @throws IOException if an IO error occurs
     * @throws K2Exception if the return code is not 0
     */
    public void readErrorCodeAndCheck() throws IOException, K2Exception{        
        
    	try {
            short errorCode = is.readShort();

            if (errorCode != 0)
            	throw new K2Exception(errorCode);
        }
        catch (IOException ie) {
        	// exception trade
            throw ie;
        } 
        catch (K2Exception ke) {
        	// propagate it
            throw ke;
        } 
        catch (StreamException se) {
        	// exception trade
            throw new IOException(se.getMessage());
        }        
    }

      /**
       * Writes a tensor preamble with the given length and method name.
       * @param length the length to write
       * @param methodName the name of the method to write
       * @throws IOException if a problem with the stream occurs
       * @throws StreamException if the stream is not valid
       */    
    public void writeTensor(int length,String methodName) throws IOException, StreamException{
          os.writeShort((short)1);
          os.writeInt(length);
          os.writeString(methodName);
          os.writeShort((short)0);
          os.writeInt(0);
          os.writeShort((short)0);
          os.writeArray((String []) null);
          os.writeArray((String []) null);
    }

    /**
     * Read in a short as a string
     *
     * @return a short
     * @throws IOException if an IO error occurs
     */
    public short readXmitShort() throws IOException {
        short i = 0;
        try {
            // Read string as integer avoiding overflow	   
            int val = Integer.parseInt(is.readString());
            if (val > (int) Short.MAX_VALUE) {            
                i = (short) (val - ((int) (Short.MAX_VALUE + 1)) * 2);
            }
            else {
                i = (short) val;
            }
        } catch (NumberFormatException e) {
            throw new K2ProtocolException(e);
        }

        return i;
    }
    
    /**
     * Read in an integer as a string
     *
     * @return an integer
     * @throws IOException if an IO error occurs
     */    
    public int readXmitInt() throws IOException {
        int i = 0;
        try {
	    // Read string as long avoiding overflow
	    long val = Long.parseLong(is.readString());
	    if (val > (long) Integer.MAX_VALUE) {
		i = (int) (val - (((long) Integer.MAX_VALUE + 1L) * 2L ));
	    }
	    else {
		i = (int) val;
	    }
        } catch (NumberFormatException e) {
            throw new K2ProtocolException(e);
        }
        
        return i;
    }
   
}
