package com.seltenix.api.administration.support;

/**
 * Holds the settings of a service that is watched during a collection.
 */


public class WatchedService extends AdminSupport
{    
    /** 
     * Service should stop when collection is finished
     */
    public final static short AUTOSTOP = 0;

    /** 
     * Service should start when collection begins
     */
    public final static short AUTORUN = 1;

    /** 
     * Manually start and stop service before and after collection
     */
    public final static short MANUAL = 2;

    /** 
     * Service is not running on machine
     */
    public final static short NOTAVAILABLE = 3;


    // Host Alias for the service 
    private String m_hostAlias;

    // Service Alias for the service
    private String m_serviceAlias;

    // Status polling interval value
    private int m_pollingInterval;

    // State of the service after collection is finished
    private short m_watchedState;

    // Path of the service
    private String m_path;

    // Parameter for service when collection starts
    private String m_commandParameter;

    /**
     * Default empty constructor
     */
    public WatchedService(){
    }

    /**
     * Creates a deep copy of the specified object. 
     *
     * @param watchedService object to copy
     */
    public WatchedService(WatchedService watchedService){
        // A null source yields an object with all fields at their defaults, after the superclass
        // copy has handled the null.
        super(watchedService);
        if (null != watchedService) {
            // Fields are assigned directly rather than through the setters, so copying does not
            // call setModified from this class.
            this.m_hostAlias =watchedService.getHostAlias();
            this.m_serviceAlias =watchedService.getServiceAlias(); 
            // The interval and state are primitives, so they are copied by value; any short is
            // accepted, not only the four constants.
            this.m_pollingInterval =watchedService.getPollingInterval();
            this.m_watchedState =watchedService.getWatchedState();
            this.m_path =watchedService.getPath();
            this.m_commandParameter =watchedService.getCommandParameter();
        }
    }


    /**
     * Makes a deep copy of this WatchedService object.
     *
     * @return object that contains the copied WatchedService object
     */
    public AdminSupport duplicate() {
        // Returns a new instance built by the copy constructor, so later changes to either object
        // do not affect the other.
        return new WatchedService(this); 
    }

    /**
     * Gets the host alias (server hostname or IP address)
     *
     * @return  host alias
     */
    public String getHostAlias() { 
        String value = null; 
        // A new String is returned each call, so callers never receive the stored instance; null
        // stays null.
        if (null != m_hostAlias) value = new String(m_hostAlias); 
        return value;
    } 

    /**
     * Sets the host alias
     *
     * @param value  host alias
     */
    public void setHostAlias(String value) { 
        // Clearing first means a null argument leaves the field null instead of keeping the
        // previous value.
        m_hostAlias=null; 
        if (null != value)  m_hostAlias = new String(value); 
        // Marks the object changed even when the new value equals the old one.
        setModified(true); 
    } 


    /**
     * Gets the service alias
     *
     * @return  service alias
     */
    public String getServiceAlias() { 
        String value = null; 
        if (null != m_serviceAlias) value = new String(m_serviceAlias); 
        return value;
    } 

    /**
     * Sets the service alias
     *
     * @param value  service alias
     */
    public void setServiceAlias(String value) { 
        m_serviceAlias=null; 
        if (null != value)  m_serviceAlias = new String(value); 
        setModified(true); 
    } 


    /**
     * Gets the status polling interval
     *
     * @return  wait interval
     */
    public int getPollingInterval() { 
        return m_pollingInterval;
    } 

    /**
     * Sets the status polling interval 
     *
     * @param value  wait interval
     */
    public void setPollingInterval(int value) { 
        // No range check is made; zero and negative intervals are stored as given.
        this.m_pollingInterval=value; 
        setModified(true); 
    } 


    /**
     * Gets the service state after collection process is finished. 
     *
     * @return  state of the service
     */
    public short getWatchedState() { 
        return m_watchedState;
    } 

    /**
     * Sets the service state after collection process is finished. 
     *
     * @param value  state of the service
     */
    public void setWatchedState(short value) { 
        // Any short is stored; callers are expected to pass AUTOSTOP, AUTORUN, MANUAL or
        // NOTAVAILABLE.
        this.m_watchedState=value; 
        setModified(true); 
    } 

    /**
     * Gets the path of the service
     *
     * @return  path of the service
     */
    public String getPath() { 
        String value = null; 
        if (null != m_path) value = new String(m_path); 
        return value;
    } 

    /**
     * Sets the path of the service
     *
     * @param value  path of the service
     */
    public void setPath(String value) { 
        m_path=null; 
        if (null != value)  m_path = new String(value); 
        setModified(true); 
    } 


    /**
     * Gets the command parameter for starting/stopping the service
     *
     * @return  command parameter for starting/stopping the service
     */
    public String getCommandParameter() { 
        String value = null; 
        if (null != m_commandParameter) value = new String(m_commandParameter); 
        return value;
    } 

    /**
     * Sets the command parameter for starting/stopping the service
     *
     * @param value  command parameter for starting/stopping the service
     */
    public void setCommandParameter(String value) { 
        m_commandParameter=null; 
        if (null != value)  m_commandParameter = new String(value); 
        setModified(true); 
    } 


    /**
     * Returns a description of this watched service.
     *
     * @return String	
     */
    public String toString(){
        // Null string fields print as the text null, and the state prints as its number, for
        // example 1 for AUTORUN.
        StringBuffer buffer = new StringBuffer();
        buffer.append("Host Alias: ");
        buffer.append(m_hostAlias);

        buffer.append("\nService Alias: ");
        buffer.append(m_serviceAlias);

        buffer.append("\nPolling Interval: ");
        buffer.append(m_pollingInterval);

        buffer.append("\nWatched State: ");
        buffer.append(m_watchedState);

        buffer.append("\nPath: ");
        buffer.append(m_path);

        buffer.append("\nCommand Parameter: ");
        buffer.append(m_commandParameter);


        return buffer.toString();
    }
}
