package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.CollectionStatistics;

/**
 * Physical collection on one host. Its style alias stays null until the collection has been
 * created.
 */
public interface K2PhysicalCollection extends PhysicalIndex {
// *******************************************************************
// ****************** Public Attributes **************************
// ******************************************************************

    /**
     * Gets the alias for the presentation style associated
     * with this physical index.  This is null
     * before collection is created.
     *
     * @return String. Can be null
     */
    String getStyleAlias();

    /**
     * Sets the alias for the presentation style associated
     * with this physical index.  This is null
     * before collection is created.
     *
     * @param styleAlias String. Can be null
     */
    public void setStyleAlias(String styleAlias);

    /**
     * Gets gateway for selected index (host:port).
     *
     * @return String
     */
    String getGateway();

    /**
     * Sets gateway for selected index (host:port).
     *
     * @param gateway
     */
    void setGateway(String gateway);

    /**
     * Get the collection statistics object relationship
     * this is associated with this physical collection.
     * <p/>
     * This information is valid only if the collection is
     * running *and* statistical information is requested
     * from the system.
     * <p/>
     * This information might not be available because collection
     * is not in a compatible state or the statistics retrieval
     * mechanism in the connected K2 entities does not support
     * statistics retrieval.
     *
     * @return CollectionStatistics. Can be null
     */
    CollectionStatistics getCollectionStatistics();

    /**
     * Set the collection statistics object relationship
     * this is associated with this physical collection.
     * <p/>
     * This object should collect, for example, information
     * about the last local item processed,
     * the last set of warnings, etc.
     *
     * @param collectionStatistics CollectionStatistics. Can be null
     */
    void setCollectionStatistics(CollectionStatistics collectionStatistics);
} // end K2PhysicalCollection
