package com.seltenix.api.administration.relation;

/**
 * Spider service. It keeps a range of indexer connection ports, with start and end values stored
 * as non-null Longs.
 */
public interface K2Spider extends K2ServiceEntity {
// *******************************************************************
// ************************ Public Attributes ********************
// ******************************************************************

    /**
     * Gets Port Range of first indexer connection port value allocated.
     *
     * @return Long. Cannot be null
     */
    public Long getIndexerStartPort();

    /**
     * Sets Port Range of first indexer connection port value allocated.
     *
     * @param portValue A Long begin value. Cannot be null
     */
    void setIndexerStartPort(Long portValue);

    /**
     * Gets Port Range of last indexer connection port value allocated.
     *
     * @return Long. Cannot be null
     */
    public Long getIndexerEndPort();

    /**
     * Sets Port Range of end indexer connection port value allocated.
     *
     * @param portValue A Long end value. Cannot be null
     */
    public void setIndexerEndPort(Long portValue);

    /**
     * Indicates if manual restart needed on this spider.
     *
     * @returns  true if manual restart is needed for the spider; otherwise, false.  Defaults to false if property is not specified.
     */
    boolean isManualRestartNeeded();

    /**
     * Gets Boolean indicating if manual restart needed on this spider.
     *
     * @returns  true if manual restart is needed for the spider; otherwise, false.  Defaults to false if property is not specified.
     */
    Boolean getManualRestartNeeded();

    /**
     * Sets Boolean indicating if manual restart needed on this spider.
     *
     * @param part  true if manual restart is needed for the spider; otherwise, false.  Defaults to false if property is not specified.
     */
    void setManualRestartNeeded(Boolean part);
}
