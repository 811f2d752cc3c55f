package com.seltenix.admin.das;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.XmitInt;
import com.seltenix.admin.XmitShort;
import com.seltenix.admin.XmitString;
import com.seltenix.admin.XmitStringArray;
import com.seltenix.admin.das.info.HierarchyInfo;
import com.seltenix.admin.das.info.HostViewInfo;
import com.seltenix.admin.das.info.HostViewInfoArray;
import com.seltenix.admin.das.info.IndexViewInfoOut;
import com.seltenix.admin.das.info.LicenseConstants;
import com.seltenix.admin.das.info.LicenseInfoArray;
import com.seltenix.admin.das.info.LicenseKeyInfo;
import com.seltenix.admin.das.info.LicenseUpdateInfo;
import com.seltenix.admin.das.info.ViewInfoArray;
import com.seltenix.admin.das.xml.IndexConstants;
import com.seltenix.admin.das.xml.ServiceConstants;
import com.seltenix.admin.das.xml.StyleConstants;
import com.seltenix.administration.util.AdminLogger;
import com.seltenix.administration.util.VString;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.security.k2.K2User;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitParamList;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
    This class defines methods for the Domain Administration Service
*/

public class DAS extends AdminMethod
    implements ServiceConstants, IndexConstants, StyleConstants,
               LicenseConstants, WatchedStates {

    //
    // Constructors
    //
        
    /**
        Constructs a new instance

        @param  context remote context supplying server spec, timeout and character set
        @param  locale  preferred locale
        @param  k2user  user sent with each call
    */
    public DAS(RemoteContext context, String locale, K2User k2user) {

        // The context's server spec, timeout and character set are copied here; later changes to
        // the context do not reach this instance.
        setServerSpec(context.getServerSpec());
        setTimeout(context.getTimeout());
        setCharSet(context.getCharSet());
        setLocale(locale);
        this.k2user = k2user;
    }

    /**
     * This form leaves k2user unassigned here, so what each call sends as the user depends on what
     * AdminMethod copies from the parent.
     */
    public DAS(AdminMethod parent) {
        super(parent);
    }
    
    //
    // Property accessor methods
    //
    
    /**
        Gets a File Transfer instance

        @return the instance
    */
    public FileTransfer getFileTransfer() {
        // Each call builds a fresh helper bound to this instance, so it shares this server spec
        // and user but keeps no state between calls.
        return new FileTransfer(this );
    }
    
    /**
        Gets an XML instance

        @return the instance
    */
    public XML getXML() {
        return new XML(this);
    }

    /**
        Gets an Indexing instance

        @return the instance
    */
    public Indexing getIndexing() {
        return new Indexing(this);
    }

    /**
        Gets a UDJ instance

        @return the instance
    */
    public UDJ getUDJ() {
        return new UDJ(this);
    }

    //
    // Server methods
    //
 
    /**
        Gets an empty domain configuration information object

        @return a new domain configuration information object
    */
    public HostDomainInfo getHostDomainInfoArgs() {
        return new HostDomainInfo();
    }
 
    /**
        Sets domain configuration information

        @param  args    domain configuration information
        @throws AdminException, IOException, StreamException
    */
    public void setHostDomainInfo(HostDomainInfo args)
    throws IOException, AdminException, StreamException {

        // Rejected before any parameter is built, so a null argument never reaches the server.
        if (args == null)
            throw new AdminException(this, (short) -13);
            
        // The order of parameters is the wire layout for this request; the character set comes
        // first and the user and trailing 0 close the list.
        XmitParamList params = new XmitParamList();
        params.addParameter(getCharSet());
        params.addParameter(args);
        params.addParameter(k2user);
        params.addParameter(0);
        sendReceive((short) 39, (short) 8486, params, null);
    }
 
    /**
        Gets domain configuration information

        @return domain configuration information
        @throws AdminException, IOException, StreamException
    */
    public HostDomainInfo getHostDomainInfo()
    throws IOException, AdminException, StreamException {

        // The empty object is filled in by sendReceive from the reply, so it must exist before the
        // call.
        HostDomainInfo args = new HostDomainInfo();

        XmitParamList params = new XmitParamList();
        params.addParameter(getCharSet());
        params.addParameter(k2user);
        params.addParameter(0);
        sendReceive((short) 39, (short) 8485, params, args);

        return args;
    }
 
    //
    // Service methods: Startup Manager
    //

    /**
        Signal a K2 admin process

        @param  service host alias or ip of service
        @param  signal  signal to send
        @param  pid     process id associated with the service on that machine
        @throws AdminException, IOException, StreamException
    */
    public void signalAdmin(String service, short signal, int pid)
    throws IOException, AdminException, StreamException {

        // Startup Manager requests all begin with timeout, locale and character set in this order,
        // and end with the user and a trailing 0.
        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(signal);
        params.addParameter(pid);
        params.addParameter(service);				
	params.addParameter(k2user);
        params.addParameter(0);
        sendReceive((short) 38, (short) 32, params, null);
    }


    /**
        Signal a service

        @param  service host alias or ip of service (can be null)
        @param  signal  signal to send
        @param  pid     process id of the service
        @throws AdminException, IOException, StreamException
    */
    public void signalService(String service, short signal, int pid)
    throws IOException, AdminException, StreamException {

        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(signal);
        params.addParameter(pid);
        // The service may be null here; it is still sent in its slot so the later parameters keep
        // their positions.
        params.addParameter(service);				
	params.addParameter(k2user);
        params.addParameter(0);
        sendReceive((short) 38, (short) 34, params, null);
    }


    /**
        Inform a service to start up.

        @param  serviceToStart  host alias or ip of service that will be started up
        @param  serviceName     service to start up
        @throws AdminException, IOException, StreamException
    */
    public void startup(String serviceToStart, String serviceName)
    throws IOException, AdminException, StreamException {

        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(serviceToStart);
        params.addParameter(serviceName);
	params.addParameter(k2user);
        params.addParameter(0);
        sendReceive((short) 38, (short) 35, params, null);
    }


    /**
        Initiate the launch of a service

        @param  launchCmd       name of server service to launch
        @param  cmdArgs         arguments
        @param  serviceToStart  host alias or ip of service (can be null)
        @param  timeOut         time to wait for process to initiate
        @return the process id of the launched entity
        @throws AdminException, IOException, StreamException
    */
    public int launch(String launchCmd, String cmdArgs, String serviceToStart,
                  int timeOut)
    throws IOException, AdminException, StreamException {
        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(launchCmd);
        params.addParameter(cmdArgs);
        params.addParameter(serviceToStart);
        params.addParameter(timeOut);
	params.addParameter(k2user);
        params.addParameter(0);

        // Receives the process id returned by the launch request.
        XmitInt retValue = new XmitInt();
        sendReceive((short) 38,
            (short) 36, params, retValue);
        return retValue.getInt();
    }


    /**
        Ask service to kill a child process

        @param  service host alias or ip of service
        @param  pid     process id associated with the service on that machine
        @throws AdminException, IOException, StreamException
    */
    public void killLaunched(String service, int pid)
    throws IOException, AdminException, StreamException {

        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(service);
        params.addParameter(pid);
	params.addParameter(k2user);
        params.addParameter(0);
        sendReceive((short) 38, (short) 37,
                    params, null);
    }


    /**
        Set watched service state

        @param  serviceSpec host alias or ip of service
        @param  state       new state
        @throws AdminException, IOException, StreamException
    */
    public void setWatchedServiceState(String serviceSpec, short state)
    throws IOException, AdminException, StreamException {

        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(serviceSpec);
        params.addParameter(state);
	params.addParameter(k2user);
        params.addParameter(0);
        sendReceive((short) 38,
                    (short) 38, params,
                    null);
    }


    /**
        Get the state of a service

        @param  serviceSpec host alias or ip of service
        @return the state of the service
        @throws AdminException, IOException, StreamException
    */
    public short getServiceState(String serviceSpec)
    throws IOException, AdminException, StreamException {

        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(serviceSpec);
	params.addParameter(k2user);
	params.addParameter(0);

        // This request uses sendReceiveStatus rather than sendReceive, unlike most calls in this
        // class.
        XmitShort retValue = new XmitShort();
        sendReceiveStatus((short) 38,
            (short) 44, params, retValue);
        return retValue.getShort();
    }


    /**
        Get a watched service object initialized for add method

        @return an uninitialized watched service object
    */
    public WatchedService getWatchedServiceArgs() {
        return new WatchedService();
    }


    /**
        Add watched service information

        @param  serviceSpec host alias or ip of service
        @param  service     watched services object
        @throws AdminException, IOException, StreamException
    */
    public void addWatchedService(String serviceSpec, WatchedService service)
    throws IOException, AdminException, StreamException {

        // A null watched service is rejected locally before anything is sent.
        if (service == null)
            throw new AdminException(this, (short) -13);

        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(serviceSpec);
        params.addParameter(service);
	params.addParameter(k2user);
        params.addParameter(0);
        sendReceive((short) 38,
                    (short) 39, params, null);
    }


    /**
        Delete a watched service

        @param  serviceSpec host alias or ip of service
        @param  alias       SoftwareName or Alias
        @throws AdminException, IOException, StreamException
    */
    public void deleteWatchedService(String serviceSpec, String alias)
    throws IOException, AdminException, StreamException {

        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(serviceSpec);
        params.addParameter(alias);
	params.addParameter(k2user);
        params.addParameter(0);
        sendReceive((short) 38,
                    (short) 40, params,
                    null);
    }


    /**
        Delete all watched service

        @param  serviceSpec host alias or ip of service
        @throws AdminException, IOException, StreamException
    */
    public void deleteAllWatchedService(String serviceSpec)
    throws IOException, AdminException, StreamException {

        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(serviceSpec);
	params.addParameter(k2user);
	params.addParameter(0);
        sendReceive((short) 38,
                    (short) 41, params,
                    null);
    }


    /**
        Get watched service attributes

        @param  serviceSpec host alias or ip of service
        @param  alias       SoftwareName or Alias
        @return a watched service object
        @throws AdminException, IOException, StreamException
    */
    public WatchedService getWatchedService(String serviceSpec, String alias)
    throws IOException, AdminException, StreamException {

        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(serviceSpec);
        params.addParameter(alias);
	params.addParameter(k2user);
        params.addParameter(0);

        // Filled from the reply through sendReceiveStatus and returned even when the lookup finds
        // nothing to fill in.
        WatchedService service = new WatchedService();
        sendReceiveStatus((short) 38,
            (short) 42, params, service);
        return service;
    }


    //
    // DAS Configuration methods
    //


    /**
        Get a configuration key initialized for configuration write

        @return an uninitialized configuration key
    */
    public CfgKey getNewCfgKey() {
        return new CfgKey();
    }


    /**
        Get a new DAS configuration instance

        @param  cfgKey  top level configuration key
        @return a DASCfg instance for the specified key
        @throws AdminException, IOException, StreamException
    */
    public DASCfg getDASCfg(CfgKey cfgKey)
    throws IOException, AdminException, StreamException {

        // Creating DASCfg performs a request at once to obtain a configuration handle, which is
        // why this method declares the remote exceptions.
        return new DASCfg(this, cfgKey);

    }
    
    
    //
    // DASM Helper functions
    //

    /**
        Get DAS alias from DAS specification

        @param  DASSpec DAS specification
        @return the requested string
        @throws IOException, StreamException, AdminException
    */
     public String getDASAliasFromDASSpec(String DASSpec)
     throws IOException, AdminException, StreamException {

        String dasAlias = null;
        String dasHost = "";
        String tstHost = "";

        try {
            boolean bMatch = false;
            int nDASPort = 0;
            
            if (DASSpec != null) {
                // A DAS spec must hold host and port separated by a colon; a spec without a colon
                // is rejected with -10.
                if (DASSpec.indexOf(":") == -1)
                    throw new AdminException(this, (short) -10);
                dasHost = VString.parseHost(DASSpec);
                nDASPort = VString.parsePort(DASSpec);
                // fails early with UnknownHostException for an unresolvable host
                InetAddress.getByName(dasHost);
            }
                
            // Lists all hosts; each one is compared against the DAS spec below, and the first
            // match wins.
            HostViewInfoArray hostViewArray = getHostInfo(null, null);
                
            for (int n = 0; n < hostViewArray.size(); n++) {
                HostViewInfo hostView = hostViewArray.at(n);
                bMatch = false;
                // A null or empty spec falls through to the else branch; an empty spec skips the
                // checks above, since it contains no colon only when not null.
                if (DASSpec != null && DASSpec.length() > 0) {
                    tstHost = hostView.getServerSpec();
                    String testHost = VString.parseHost(tstHost);
                    int tstPort = VString.parsePort(tstHost);
                    // A match needs a positive port equal to the host's port; host names are then
                    // compared in three ways, from cheapest to the ones doing name lookups.
                    if (nDASPort > 0 && nDASPort == tstPort &&
                                testHost != null && testHost.length() > 0) {
                        if (dasHost.equalsIgnoreCase(testHost) == true ||
                            checkForHostMatch(dasHost, testHost) == true ||
                            checkForLocalHostMatch(dasHost, testHost) == true)
                            bMatch = true;
                    }
                } else {
                    // Without a DAS spec, take the first host of type 1
                    if (hostView.getType() == 1)
                        bMatch = true;
                }
                if (bMatch == true) {
                    dasAlias = hostView.getHostName();
                    break;
                }
            }
        }
        catch (UnknownHostException e) {
            // Unknown hosts from the lookups above are turned into an AdminException with code
            // -14.
            throw new AdminException((short) -14,
                "Unknown host: " + e.getMessage());
        }
        // No match returns an empty string, never null.
        return (dasAlias == null ? "" : dasAlias);

     }

    /**
        Converts host aliases to IP addresses using the admin service
        specification; an entry that is already an IP address, or that
        cannot be looked up, is kept as given.
    */
    public String[] convert2IP(String hostNames[]){
        // A null list gives an empty array, which is then passed on as the filter.
        if(hostNames==null) return new String[0];

        XML xml = getXML();
        int size = hostNames.length;
	String[] ipAddress = new String[size];
	for(int i=0;i<size;i++){
	    String host = hostNames[i];

	    if(!VString.isIPAddress(host)){
		try{
	            // The admin service spec is taken as host:port and only the part before the first
	            // colon is kept.
	            String hostSpec = xml.getAdminServiceInfo(host).getServerSpec();
			int colonIndex = hostSpec.indexOf(":");
	            ipAddress[i] = hostSpec.substring(0, colonIndex);
		}catch(Exception e){
		    ipAddress[i] = host;
		}
	    }
	    else{
		ipAddress[i] = host;
	    }
	}
	return ipAddress;
    }

    //
    // DASM Hierarchy Methods
    //

    /**
     * Get the hierarchy information
     *
     * @param allFlag
     *            If true than the entire hierarchy is requested
     * @param hostNames
     *		  optional argument. can be null.
     *            An array of the alias names to support filter
     * @return the requested HierarchyInfo object
     * @throws IOException, AdminException, StreamException
     */
    public HierarchyInfo getHierarchyInfo(short allFlag, String hostNames[])
            throws IOException, AdminException, StreamException {

        HierarchyInfo hierarchyInfo = new HierarchyInfo();

        XmitParamList params = new XmitParamList();
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(allFlag);
	params.addParameter(k2user);
        params.addParameter(0);

        sendReceive((short) 39, (short) 36, params, hierarchyInfo);
	// The server returns the full hierarchy; filtering by the converted addresses happens
	// afterwards on the client.
	hierarchyInfo.filterByIP(convert2IP(hostNames));

        return hierarchyInfo;

    }

    //
    // DASM Host Methods
    //

    /**
     * Get host and service runtime and configuration information
     *
     * @param hostSpec
     *            alias or ip of host (null = local host)
     * @param ipArray
     *		  optional argument. can be null.
     *            An array of the alias names to support filter
     * @return the requested HostViewInfo object
     * @throws IOException, AdminException, StreamException
     */
    public HostViewInfoArray getHostInfo(String hostSpec, String ipArray[])
            throws IOException, AdminException, StreamException {

        HostViewInfoArray hostViewInfoArray = new HostViewInfoArray();

        XmitParamList params = new XmitParamList();
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(hostSpec);
	params.addParameter(k2user);
        params.addParameter(0);

        sendReceive((short) 39, (short) 37, params, hostViewInfoArray);
	// Filtering is applied on the client after the reply, using addresses converted from ipArray.
	hostViewInfoArray.filterByIP(convert2IP(ipArray));

        return hostViewInfoArray;

    }

    /**
     * Get the index/search information for current viewmode
     *
     * @param hostSpec
     *            hostSpec of the broker service
     * @param viewMode
     *            runtime or configuration view
     * @param ipArray
     *		  optional argument. can be null.
     *            An array of the alias names to support filter
     * @return the requested ViewInfo object
     * @throws IOException, AdminException, StreamException
     */
    public IndexViewInfoOut getIndexViewInfo(String hostSpec, short viewMode,
            String ipArray[])
            throws IOException, AdminException, StreamException {

        IndexViewInfoOut indexViewInfo = new IndexViewInfoOut();

        XmitParamList params = new XmitParamList();
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(hostSpec);
        params.addParameter(viewMode);
        params.addParameter(k2user);
        params.addParameter(0);

        sendReceive((short) 39, (short) 38, params, indexViewInfo);

	// This filter also receives this instance, so it may issue further requests while filtering.
	indexViewInfo.filterByIP(convert2IP(ipArray),this);

        return indexViewInfo;

    }

    //
    // DASM Licensing methods
    //

    /**
     * check license information
     * @param productName the name of the product
     * @param major - the major version number of the product
     * @param minor - the minor version number of the product
     * @param key - the license key text
     * @return LicenseInfoArray
     * @throws IOException, AdminException, StreamException
     */
    public LicenseInfoArray checkLicenseInfo(String productName, short major, short minor, String key)
    throws IOException, AdminException, StreamException {
    
        LicenseInfoArray licInfo = new LicenseInfoArray();
        
        XmitParamList params = new XmitParamList();
        params.addParameter(getCharSet());
        params.addParameter(productName);
        params.addParameter(major);
        params.addParameter(minor);
        params.addParameter(key);
	params.addParameter(k2user);
        params.addParameter(0);
        
        sendReceive((short) 42, (short) 32, params, licInfo);
                
        return licInfo;
        
    }
    
    
    /**
     * get license update info
     *
     * @return LicenseupdateInfo information object
     * @throws IOException, AdminException, StreamException
     */
    public LicenseUpdateInfo updateLicenseInfo(String productName, boolean showDetails)
    throws IOException, AdminException, StreamException {
        XmitParamList params = new XmitParamList();
        params.addParameter(getCharSet());
        params.addParameter(productName);
        params.addParameter(showDetails);
	params.addParameter(k2user);
        params.addParameter(0);

        LicenseUpdateInfo licInfo = new LicenseUpdateInfo();
        sendReceive((short) 42, (short) 33, params, licInfo);

        return licInfo;        
    
    }
    
    /**
     * Get the license service information for a product
     * @param productName name of the product
     * @param appID the application id
     * @return a string array with the license service information
     * @throws IOException, AdminException, StreamException
     */
    public String[] getLicenseServiceInfo(String productName, String appID)
    throws IOException, AdminException, StreamException {
        XmitParamList params = new XmitParamList();
        params.addParameter(productName);
        params.addParameter(appID);
	params.addParameter(k2user);
        params.addParameter(0);
        
        XmitStringArray stringArray = new XmitStringArray();
        sendReceive((short) 42, (short) 34, params, stringArray);
        
        return stringArray.getStringArray();
    }
    
    
    /**
     * update feature information
     *
     * @param productName name of the product being modified
     * @param featureName name of the feature being modified
     * @param value the value associated with the feature in <b>productName</b>
     * @throws IOException, AdminException, StreamException
     */
    public void setLicenseInfo(String productName, String featureName, String value)
    throws IOException, AdminException, StreamException {

    	// All three values are required; the error is logged before it is thrown.
    	if ( (productName == null) || (featureName == null) || (value == null) )
	{
 		//If any of the params are null throw exception
		AdminException ae = new AdminException(this, 
			(short) -13);	// error
		AdminLogger.logError(ae);			// log
		throw ae;					// and throw	
	}

    // Set the license info
        XmitParamList params = new XmitParamList();
        params.addParameter(getCharSet());
        params.addParameter(productName);
        params.addParameter(featureName);
        params.addParameter(value);
	params.addParameter(k2user);
        params.addParameter(0);

        sendReceive((short) 42, (short) 36, params, null);
        
    }

    /**
     * get license information based on filter parameters
     *
     * @return a LicenseKeyInfo object containing the matching license key
     * @throws IOException, AdminException, StreamException
     */
    public LicenseKeyInfo getLicenseInfo(String productName, String featureName, String value)
    throws IOException, AdminException, StreamException {

    	// Only the product name is required; feature and value may be null and are still sent in
    	// their slots.
    	if (productName == null)
	{
 		//If the product name is null throw exception
		AdminException ae = new AdminException(this, 
			(short) -13);	// error
		AdminLogger.logError(ae);			// log
		throw ae;					// and throw	
	}

	// get the license information
        XmitParamList params = new XmitParamList();
        params.addParameter(getCharSet());
        params.addParameter(productName);
        params.addParameter(featureName);
        params.addParameter(value);
	params.addParameter(k2user);
        params.addParameter(0);

        LicenseKeyInfo licKeyInfo = new LicenseKeyInfo();
        sendReceive((short) 42, (short) 37, params, licKeyInfo);
        
        return licKeyInfo;
    }
    

    /**
        Get the pid of the service

        @param  serviceSpec host alias or ip of service
        @return pid
        @throws AdminException, IOException, StreamException
    */
    public String getServicePID(String serviceSpec)
    throws IOException, AdminException, StreamException {

        XmitParamList params = new XmitParamList();
        params.addParameter(getTimeout());
        params.addParameter(getLocale());
        params.addParameter(getCharSet());
        params.addParameter(serviceSpec);
	params.addParameter(k2user);
        params.addParameter(0);

        XmitString retValue = new XmitString();
        sendReceive((short) 38,
            (short) 33, params, retValue);
        return retValue.getString();
    }


    /**
     * determine the availability of a server
     *
     * @param serverSpec name of the entity to ping (K2Server or administration service) hostAlias or IP address:port
     * @return true if server is available
     */
    public boolean ping(String serverSpec)
    {
        boolean rc = false;

        try{
            Socket aSocket = null;
            // Only a TCP connect is tried; a refused connection, bad spec or unresolved host all
            // yield false.
            aSocket = new Socket(VString.parseHost(serverSpec),VString.parsePort(serverSpec));
            if(null != aSocket){
                rc = true;
                aSocket.close();
            }
        }
        catch ( Exception e ){
            rc = false;
        }

        return rc;
    }

    /**
        Ping a K2 by sending it a packet of the specified size

        @param  host host alias or ip of service
        @param  size packet size
        @param  b    location for the byte array
        @throws AdminException, IOException, StreamException
    */
    public void pingK2(String host, int size, byte[] b)
    throws IOException, AdminException, StreamException {

        // These requests send no character set, user or trailing 0, unlike the other requests.
        XmitParamList params = new XmitParamList();
        params.addParameter(host);
        params.addParameter(size);
        params.addParameter(b);
        sendReceive((short) 39, (short) 32, params, null);
    }

    /**
        Send out a finger message

        @throws AdminException, IOException, StreamException
    */
    public void finger()
    throws IOException, AdminException, StreamException {
        XmitParamList params = new XmitParamList();
        sendReceive((short) 39, (short) 33, params, null);
    }

    /**
        Returns the string representation of a DAS instance
    */
    public String toString()
    {
        String sVal = "DAS Server Spec=" + getServerSpec();
        return sVal;
    }

    /**
     * Get the delimiter of the server associated with this server spec
     *
     * @param dasAlias Das alias
     * @return the delimiter character 
     * @throws IOException, AdminException, StreamException
     */
    public String getDelimiterForDASAlias(String dasAlias)
    throws IOException, AdminException, StreamException {

        XML xml = null;
        FileTransfer ft = null;
        String serverSpec = null;

        xml = getXML();
        // Type 1 selects the host entry, the same type used as the default DAS in
        // getDASAliasFromDASSpec.
        serverSpec = xml.getServerSpec(dasAlias, (short) 1);

        ft = getFileTransfer();
        String delimiter = ft.getDelimiter(serverSpec);
        // A null delimiter is returned as an empty string.
        return (delimiter == null ? "" : delimiter);
    }

    /**
     * Get the Alias of the DAS where this service is running
     * @param alias
     * @param serviceType   type of the service (4, 5 or 2)
     * @return The das alias 
     * @throws IOException, AdminException, StreamException
     */
    public String getDASAliasForService(String alias, short serviceType)
    throws IOException, AdminException, StreamException {

        String dasAlias = null;
        XML xml = getXML();

        // A null or empty alias, or a type other than 4, 5 or 2, gives an empty string.
        if (alias != null && alias.length() > 0) {
            if (serviceType == 4) {
                dasAlias = xml.getBrokerServiceInfo(alias).hostAlias;
            } else if (serviceType == 5) {
                dasAlias = xml.getServerServiceInfo(alias).hostAlias;
            } else if (serviceType == 2) {
                dasAlias = xml.getTicketServiceInfo(alias).hostAlias;
            }
        }
        return (dasAlias == null ? "" : dasAlias);
    }

    /**
     * Get list of  K2Server on the Spider enabled host(s)
     *
     * @param appId The AppId
     * @return list of String  or null 
     * @throws IOException, AdminException, StreamException
     */
    public String[] getK2ServersOnSpiderEnabledHosts(String appId)
    throws IOException, AdminException, StreamException {

        String hostNames = "";
        String[] k2Servers = null;
        String DSEP = ";;";
        // Each returned entry is queried as a host spec, and the first host view of each reply is
        // read.
        String[] complianceIPs = getLicenseServiceInfo("k2spider", appId);
        if (complianceIPs != null) {
            for (int ip = 0; ip < complianceIPs.length; ip++) {
                HostViewInfoArray hviArray = getHostInfo(complianceIPs[ip],
                                                            null);
                HostViewInfo hvi = hviArray.at(0);
                ViewInfoArray viewInfoArray = hvi.getServerArray();
                if(viewInfoArray != null) {
                    for (int i = 0; i < viewInfoArray.getCount(); i++) {
                        // Aliases are joined with ";;" and split again below; an alias containing
                        // ";;" would be split in two.
                        hostNames = hostNames
                                    + ((hostNames.length()) > 0 ? DSEP : "")
                                    + (viewInfoArray.at(i)).getAlias();
                    }
                }
            }
        }

            if (hostNames.length() > 0)
                k2Servers = VString.split(hostNames, DSEP);

        // Returns null, not an empty array, when no server aliases were found.
        return k2Servers;
    }
    
    //
    // Private methods
    //
    
        
    private boolean checkForHostMatch(String ipSpec, String testIp)
    {
        boolean bMatch = false;
        if (ipSpec != null && ipSpec.length() > 0
            && testIp != null && testIp.length() > 0) {
            try {
                // Both names are resolved, then both addresses are looked up in reverse, to
                // compare addresses, reverse names and short names in turn.
                InetAddress dasaddr = InetAddress.getByName(ipSpec);
                InetAddress tstaddr = InetAddress.getByName(testIp);
                if (dasaddr != null && tstaddr != null) {
                    String dasHostAddr = dasaddr.getHostAddress();
                    String dasHostName = dasaddr.getHostName();
                    InetAddress dasAddr2 = InetAddress.getByName(dasHostAddr);
                    String dasHostName2 = dasAddr2.getHostName();
                    String tstHostAddr = tstaddr.getHostAddress();
                    String tstHostName = tstaddr.getHostName();
                    InetAddress tstAddr2 = InetAddress.getByName(tstHostAddr);
                    String tstHostName2 = tstAddr2.getHostName();

                    // A set of checks on addresses and names of both
                    // hosts; if any one matches we return true.

                    // first lets just match on the addresses
                    if (tstHostAddr != null
                        && tstHostAddr.equalsIgnoreCase(dasHostAddr) == true)
                        bMatch = true;
                    // next lets match on the reverse lookups of both addresses
                    else if (tstHostName2 != null
                             && tstHostName2.equalsIgnoreCase(dasHostName2) == true)
                        bMatch = true;
                    // next lets match on the host names of both
                    else if (tstHostName != null
                             && tstHostName.equalsIgnoreCase(dasHostName) == true)
                        bMatch = true;
                    // final check lets compare the host names without domain
                    else if (dasHostName != null && tstHostName != null)  {
                        // remove any domain name that as been tagged on
                        if (!VString.isIPAddress(dasHostName))
                            if (dasHostName.indexOf(".") > 0)
                                dasHostName = dasHostName.substring(0, dasHostName.indexOf("."));
                        if (!VString.isIPAddress(tstHostName))
                            if (tstHostName.indexOf(".") > 0)
                                tstHostName = tstHostName.substring(0, tstHostName.indexOf("."));
                        if (tstHostName.equalsIgnoreCase(dasHostName) == true)
                            bMatch = true;
                    }
                }
            } catch (UnknownHostException e) {
                // ignore then we will just be false for this check
            }
        }
        return bMatch;
    }

    private boolean checkForLocalHostMatch(String dasSpec, String testSpec)
    throws UnknownHostException
    {
        boolean bMatch = false;
        if (dasSpec != null && dasSpec.length() > 0
            && testSpec != null && testSpec.length() > 0) {
            if (testSpec.equalsIgnoreCase(dasSpec) ||
                ("localhost".equalsIgnoreCase(dasSpec) && "127.0.0.1".equals(testSpec)) ||
                ("localhost".equalsIgnoreCase(testSpec) && "127.0.0.1".equals(dasSpec))) {
                bMatch = true;
            } else {
                // May throw UnknownHostException, which the caller turns into an AdminException.
                InetAddress iaddr = InetAddress.getLocalHost();
                String tst1 = iaddr.getHostAddress();
                String tst2 = iaddr.getHostName();
                String tstSpec = InetAddress.getByName(tst1).getHostName();
                String tchk = null;
                if ("localhost".equalsIgnoreCase(dasSpec) || "127.0.0.1".equals(dasSpec))
                    tchk = testSpec;
                else
                    tchk = dasSpec;
                if (tchk.equalsIgnoreCase(tst1) || tchk.equalsIgnoreCase(tst2)
                    || tchk.equalsIgnoreCase(tstSpec))
                    bMatch = true;
            }
        }
        return bMatch;
    }
}
