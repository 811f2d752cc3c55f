package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.ConfigurationException;

/**
 * Root of all configuration entities. Each type key pairs with the display name declared in the
 * same order.
 */
public interface K2Entity {
    String ADMIN_TYPE = "admin";
    String BROKER_TYPE = "broker";
    String SERVER_TYPE = "server";
    String TICKET_TYPE = "ticket";
    String SPIDER_TYPE = "spider";
    String INDEXSERVER_TYPE = "indexserver";
    String COLLECTION_TYPE = "collection";
    String TREE_TYPE = "tree";
    String PARAMETRIC_TYPE = "parametric";
    String RECOMMENDATION_TYPE = "recommendation";
    String TOPICSET_TYPE = "topicset";
    String USERDEFINEDJOB_TYPE = "userdefinedjob";
    String COLLECTIONJOB_TYPE = "collectionjob";

    String ADMIN_TYPE_NAME = "Administration";
    String BROKER_TYPE_NAME = "Broker";
    String SERVER_TYPE_NAME = "Server";
    String TICKET_TYPE_NAME = "Ticket";
    String SPIDER_TYPE_NAME = "Spider";
    String INDEXSERVER_TYPE_NAME = "IndexServer";
    String COLLECTION_TYPE_NAME = "Collection";
    String TREE_TYPE_NAME = "Tree";
    String PARAMETRIC_TYPE_NAME = "Parametric";
    String RECOMMENDATION_TYPE_NAME = "Recommendation";
    String TOPICSET_TYPE_NAME = "TopicSet";
    String USERDEFINEDJOB_TYPE_NAME = "UserDefinedJob";
    String COLLECTIONJOB_TYPE_NAME = "CollectionJob";

    /**
     * TREE_TYPE is not in this list, so it has no system type name. The two arrays are parallel:
     * index i of SYSTEM_TYPES matches index i of SYSTEM_TYPE_NAMES, and a new type must be added
     * at the same position in both.
     */
    String[] SYSTEM_TYPES =
            {
                    ADMIN_TYPE, BROKER_TYPE, SERVER_TYPE, TICKET_TYPE,
                    SPIDER_TYPE, INDEXSERVER_TYPE, COLLECTION_TYPE, PARAMETRIC_TYPE,
                    RECOMMENDATION_TYPE, TOPICSET_TYPE, USERDEFINEDJOB_TYPE, COLLECTIONJOB_TYPE
            };

    /**
     * Must stay the same length and order as SYSTEM_TYPES.
     */
    String[] SYSTEM_TYPE_NAMES =
            {
                    ADMIN_TYPE_NAME, BROKER_TYPE_NAME, SERVER_TYPE_NAME, TICKET_TYPE_NAME,
                    SPIDER_TYPE_NAME, INDEXSERVER_TYPE_NAME, COLLECTION_TYPE_NAME, PARAMETRIC_TYPE_NAME,
                    RECOMMENDATION_TYPE_NAME, TOPICSET_TYPE_NAME, USERDEFINEDJOB_TYPE_NAME, COLLECTIONJOB_TYPE_NAME
            };


    /**
     * Gets alias for this entity.
     *
     * @return Alias. Cannot be null.
     */
    String getAlias();

    /**
     * Gets description for this entity.  By default the description is
     * null.
     *
     * @return Description. Can be null.
     */
    String getDescription();

    /**
     * Sets description for this entity.  By default the description is
     * null.
     *
     * @param description Description. Can be null.
     */
    void setDescription(String description);

    /**
     * Gets entity type of this service.
     *
     * @return Entity Type. Cannot be null.
     */
    String getEntityTypeString();

    /**
     * Gets numeric identifier for this entity type.
     *
     * @return Numeric Entity Type. Cannot be null.
     */
    int getEntityType();

    /**
     * Determines whether this is a new entity object relationship that is not
     * yet attached within the collection of objects relationships (i.e., within the
     * VAdministration object relationship graph).
     * <p/>
     * An entity object is considered to be new if it is in the
     * reserved memory space in the VAdministration object, but
     * has not been attached so that it can be updated
     * (i.e., physically created) on K2 or moved
     * permanently to an active state in the K2 configuration.
     *
     * @return boolean new entity flag. true means can be updated
     */
    boolean isNewEntity();

    /**
     * Gets Boolean indicating if this is a new entity object.
     *
     * @return Boolean
     */
    Boolean getNewEntity();

    /**
     * Sets whether this is a new entity object relationship that is not
     * yet attached within the collection of objects relationships (i.e., within the
     * VAdministration object relationship graph).
     * <p/>
     * An object is considered to be new if it is in the
     * reserved memory space in the VAdministration object, but
     * has not been attached so that it can be updated
     * (i.e., physically created) on K2 or moved
     * permanently to an active state in the K2 configuration.
     * <p/>
     * Indicates if this object is a relationship object that is not
     * yet attached to parent within the collection of objects
     * <br>within the object relationship graph.
     * The object is considered to be new if the object is in the
     * <br>reserved memory space in the VAdministration object, but
     * has not been added to the VAdministration object so that it can be committed
     * to the configuration store and permanently added to the active state.
     *
     * @param newEntity true means object is not yet permanent
     */
    public void setNewEntity(Boolean newEntity);

    /**
     * Gets the host object relationships for this service entity.
     * These are the Administration Servers that manage the service.
     * <p/>
     * Most services have one host;
     * type K2Admin solution objects;  An administration service
     * object can have more than one host
     * if a cluster of computers has two or more Administration
     * Servers for failover;
     * by default, administration servers do not have hosts.
     *
     * @return Array<K2Admin>. Can be null.
     */
    K2Admin[] getHostList();

    /**
     * Gets the host object relationship at the provided array index
     *
     * @param index array index
     * @return K2Admin object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    K2Admin getHostList(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets the host object relationships for this service entity.
     *
     * @param hosts Array<K2Admin>. Can be null
     * @throws com.seltenix.api.administration.ConfigurationException
     */
    void setHostList(K2Admin[] hosts) throws ConfigurationException;

    /**
     * Sets the host object relationship at the provided array index.
     *
     * @param index array index
     * @param host  A K2Admin object. Can be null
     * @throws ArrayIndexOutOfBoundsException, com.seltenix.api.administration.ConfigurationException
     */
    void setHostList(int index, K2Admin host) throws ArrayIndexOutOfBoundsException, ConfigurationException;

    /**
     * Clears all outgoing relationships from this entity object.
     */
    void clearRelationships();

    /**
     * Indicates that entity is internal (auto exported not auto attached/initialized)
     *
     * @return boolean true if internal
     */
    boolean isInternal();

    /**
     * Sets whether entity is internal (auto exported not auto attached/initialized)
     *
     * @param internal true if internal
     */
    void setInternal(boolean internal);
} // end K2Entity
