package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.ServiceConfiguration;
import com.seltenix.api.administration.VAdministration;

/**
 * Base for every running service. The state strings below are display values, separate from the
 * ServiceState enumeration.
 */
public interface K2ServiceEntity extends K2Entity {
    /**
     * Defines values for service state strings.
     */
    public static final String SERVICESTATE_NOTAVAILABLE = "Not Available";
    public static final String SERVICESTATE_UNKNOWN = "Unknown";
    /**
     * Online and offline map to the words "Running" and "Stopped", not to the constant names.
     */
    public static final String SERVICESTATE_ONLINE = "Running";
    public static final String SERVICESTATE_OFFLINE = "Stopped";
    public static final String SERVICESTATE_STARTING = "Starting";
    public static final String SERVICESTATE_STOPPING = "Stopping";
    /**
     * Configured state uses "Manual" when the service is not started automatically.
     */
    public static final String SERVICESTATE_MANUALMODE = "Manual";

// *******************************************************************
// ********************* Public Methods ******************************
// ******************************************************************

    /**
     * Reads (does get) the service configuration parameters for
     * this current K2 service entity from K2 configuration in cache
     * <p/>
     * The right client object type is returned:  ServiceConfiguration
     * or SpiderConfiguration.
     * <p/>
     * Note that this method does make network calls if the K2 configuration
     * is set to refresh and use the high-level API caching mechanism; because
     * K2ServiceEntity objects relationships exist on hosts, and the hosts
     * configuration information are refreshed as they are extracted from
     * client configuration collections, there will be a least one small
     * configuration read of an Administration server if caching is turned on.
     *
     * @return ServiceConfiguration object with current settings from this
     *         service entity
     * @param    admin object relationship
     * @throws ConfigurationException
     */
    ServiceConfiguration getConfiguration(VAdministration admin) throws ConfigurationException;

    /**
     * Creates (does add) the service configuration parameters for
     * this current K2 service on the target K2 configuration manager.
     * <p/>
     * The right client object type is returned:  ServiceConfiguration
     * or SpiderConfiguration.
     *
     * @return ServiceConfiguration or SpiderConfiguration.
     * @param    admin object reference for connectivity
     *
     */
    public ServiceConfiguration createConfiguration(VAdministration admin) throws ConfigurationException;

    /**
     * Gets the current state of this service entity.
     * <p/>
     * Currently, the state strings that can be returned are:
     * <p/>
     * - Running             (the service entity is running)
     * - Stopped             (the service entity is stopped)
     *
     * @return String. Can be null
     */
    public String getCurrentState();

    /**
     * Sets the current state of this service entity.
     * <p/>
     * Currently, the state strings that can be returned are:
     * <p/>
     * - Running             (the service entity is running)
     * - Stopped             (the service entity is stopped)
     *
     * @param currentState String. Can be null
     */
    public void setCurrentState(String currentState);

    /**
     * Gets the state of this service that is configured
     * so that the service will start when Administration server or computer starts.
     * <p/>
     * Currently, the string that can be returned is:
     * <p/>
     * - Manual             (K2 server is not configured to start/stop/restart automatically)
     * - Running             (K2 server is configured to start/stop/restart automatically)
     *
     * @return String. Can be null
     */
    public String getConfiguredState();

    /**
     * Sets the state of this service that is configured
     * so that the service will start when Administration server or computer starts.
     * <p/>
     * Currently, the string that can be returned is:
     * <p/>
     * - Manual             (K2 server is not configured to start/stop/restart automatically)
     * - Running             (K2 server is configured to start/stop/restart automatically)
     *
     * @param configuredState String. Can be null
     */
    public void setConfiguredState(String configuredState);

    /**
     * Gets the service state enumriated value that indicates
     *
     * @return service state enumeration - see ServiceState
     */
    public ServiceState getServiceState();

    /**
     * Sets the service state enumriated value
     * of this service entity.
     */
    public void setServiceState(ServiceState newServiceState);

    /**
     * Gets the computer name or IP address where the service
     * resides within the network.  This is useful to tell, for example,
     * that a Server entity or Index entity is attached/using
     * a broker entity from a different computer.
     *
     * @return the ServerSpec value
     */
    public String getServerSpec();

    /**
     * Sets the computer name or IP address where the service
     * resides within the network.  This is useful to tell, for example,
     * that a Server entity or Index entity is attached/using
     * a broker entity from a different computer.
     */
    public void setServerSpec(String newValue);

    /**
     * Gets the host object relationship for this service entity.
     * Most services have one host, so Host is not represented as
     * an array.
     *
     * @return Administration server object.  Can be null.
     */
    public K2Admin getHost();

    /**
     * Gets the host object relationship alias for this service entity.
     *
     * @return a String value.  Can be null.
     */
    public String getHostAlias();

    /**
     * Gets the port range for this Service.
     * <p/>
     * Port ranges are an aspect of service entity connectivity that are not
     * be supported for configuration because K2 is not supposed to change
     * these in general (these are typically
     * managed by product support).  The high-level API does
     * offer a means for getting them.
     *
     * @return a String value.  Cannot be null.
     */
    public String getPort();

    /**
     * For all other relationship objects that refer to this entity,
     * this method detach this entity from those objects.
     * That is, after calling this method, entities
     * like Server, Index and Broker that
     * refer to this object will no longer refer to this object.
     * <p/>
     * This cleans up network connectivity so that other network resources
     * can be freed up for other use.
     * Clients should call this method to properly clean up
     * connectivity and prevent network and memory "leaks".
     *
     * @param     admin VAdministration object relationship
     * @throws RelationshipException
     */
    void detachRelationship(VAdministration admin) throws RelationshipException;

    /**
     * Shutsdown this service object.
     * <p/>
     * This method is recursive, and detaches all the Server,Index and Broker objects.
     *
     * @param    admin VAdministration object relationship
     * @throws ConfigurationException
     */
    public void shutdown(VAdministration admin) throws ConfigurationException;

    /**
     * Starts up this service object.
     *
     * @param    admin VAdministration object relationship
     * @throws ConfigurationException
     */
    public void startup(VAdministration admin) throws ConfigurationException;
} // end K2ServiceEntity
