package com.seltenix.api.administration.relation;

/**
 * Index server service. Access type is expected to be one of the ACCESSTYPE_ values 1 to 3. The
 * thread limits are shorts, so values are capped at 32767.
 */
public interface K2IndexServer extends K2ServiceEntity, RestartableInterface {
    /**
     * Defines values for accessType property.
     */
    //  Administration access only.
    short ACCESSTYPE_ADMIN = 1;

    //  Anonymous access allowed.
    short ACCESSTYPE_ANONYMOUS = 2;

    // Administration authentication required
    short ACCESSTYPE_AUTH = 3;

    /**
     * Gets integer index for the listener.
     *
     * @return int
     */
    int getListeners();

    /**
     * Sets integer index for the listener.
     *
     * @param listeners
     */
    void setListeners(int listeners);

    /**
     * Gets maximim asynchronous threads
     *
     * @return short
     */
    short getOdkAsyncThreads();

    /**
     * Sets maximim asynchronous threads
     *
     * @param odkAsyncThreads
     */
    void setOdkAsyncThreads(short odkAsyncThreads);

    /**
     * Gets maximim synchronous threads
     *
     * @return short
     */
    short getOdkSyncThreads();

    /**
     * Sets maximim synchronous threads
     *
     * @param odkSyncThreads
     */
    void setOdkSyncThreads(short odkSyncThreads);

    /**
     * Gets the type of access restriction.
     *
     * @return short
     */
    short getAccessType();

    /**
     * Sets the type of access restriction.
     *
     * @param accesstype
     */
    void setAccessType(short accesstype);
} // end K2IndexServer
