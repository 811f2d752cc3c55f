package com.seltenix.api.administration.relation;

/**
 * Builds graph nodes, creating an empty node when the alias is unknown. Its getters therefore
 * never signal a missing entity, unlike the K2System lookups, which return null. Physical getters
 * take alias first, then host.
 */
public interface NodeFactoryInterface {
// *******************************************************************
// ********************* Public Methods **********************
// ******************************************************************
    /**
     * Assigns the K2System object relationship graph used
     * by this factory.
     *
     * @param systemGraph K2System object
     */
    void setSystemGraph(K2System systemGraph);

    /**
     * Gets a K2Admin object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @param serverSpec
     * @return a new K2Admin object
     */
    K2Admin getAdministration(String alias, String serverSpec);

    /**
     * Gets a K2Broker object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2Broker object
     */
    K2Broker getBroker(String alias);

    /**
     * Gets a K2Server object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2Server object
     */
    K2Server getServer(String alias);

    /**
     * Gets a K2TicketServer object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2TicketServer object
     */
    K2TicketServer getTicketServer(String alias);

    /**
     * Gets a K2Spider object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2Spider object
     */
    K2Spider getSpider(String alias);

    /**
     * Gets a K2IndexServer object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2IndexServer object
     */
    K2IndexServer getIndexServer(String alias);

    /**
     * Gets a K2Collection object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2Collection object
     */
    K2Collection getLogicalCollection(String alias);

    /**
     * Gets a K2Parametric object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2Parametric object
     */
    K2Parametric getLogicalParametric(String alias);

    /**
     * Gets a K2Recommendation object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2Recommendation object
     */
    K2Recommendation getLogicalRecommendation(String alias);

    /**
     * Gets a K2TopicSet object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2TopicSet object
     */
    K2TopicSet getLogicalTopicSet(String alias);

    /**
     * Gets a K2UserDefinedJob object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2UserDefinedJob object
     */
    K2UserDefinedJob getLogicalUserDefinedJob(String alias);

    /**
     * Gets a K2CollectionJob object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @return a new K2CollectionJob object
     */
    K2CollectionJob getLogicalCollectionJob(String alias);

    /**
     * Gets a K2PhysicalCollection object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @param hostAlias can be null -- only applies to associated indexes
     * @return a new K2PhysicalCollection object
     */
    K2PhysicalCollection getPhysicalCollection(String alias, String hostAlias);

    /**
     * Gets a K2PhysicalParametric object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @param hostAlias
     * @return a new K2PhysicalParametric object
     */
    K2PhysicalParametric getPhysicalParametric(String alias, String hostAlias);

    /**
     * Gets a K2PhysicalRecommendation object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @param hostAlias
     * @return a new K2PhysicalRecommendation object
     */
    K2PhysicalRecommendation getPhysicalRecommendation(String alias, String hostAlias);

    /**
     * Gets a K2PhysicalTopicSet object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @param hostAlias
     * @return a new K2PhysicalTopicSet object
     */
    K2PhysicalTopicSet getPhysicalTopicSet(String alias, String hostAlias);

    /**
     * Gets a K2PhysicalCollectionJob object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @param hostAlias
     * @return a new K2PhysicalCollectionJob object
     */
    K2PhysicalCollectionJob getPhysicalCollectionJob(String alias, String hostAlias);

    /**
     * Gets a K2PhysicalUserDefinedJob object relationship with the provided alias.
     * If one is not found, then a new empty object is constructed.
     *
     * @param alias
     * @param hostAlias
     * @return a new K2PhysicalUserDefinedJob object
     */
    K2PhysicalUserDefinedJob getPhysicalUserDefinedJob(String alias, String hostAlias);
} // end NodeFactoryInterface
