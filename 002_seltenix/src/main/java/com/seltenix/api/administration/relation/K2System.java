package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.VAdministration;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Shared graph of all entities, with lookups by alias and host. Physical index and job lookups
 * take host first and alias second, which is the reverse of NodeFactoryInterface.
 */
public interface K2System {
    /**
     * Gets the value of the lastUpdate variable.
     *
     * @return long
     */
    long getLastUpdate();

    /**
     * Gets the value of the refreshNeeded variable.  This value is used
     * by the client's update method.  If the refreshNeeded value is true,
     * the update method will reload the current values from the configuration
     * management system into this system object.  Otherwise the values in
     * this system object will not be changed.  The refreshNeeded value also
     * factors in changes to the property potentialConfigChange in VAdministration;
     * when such a change becomes available, refreshNeeded will be true.
     *
     * @return boolean
     */
    boolean isRefreshNeeded() throws IOException;

    /**
     * Sets the value of the refreshNeeded variable.
     *
     * @param refreshNeeded
     */
    void setRefreshNeeded(boolean refreshNeeded);

    /**
     * Updates the contents of this object with values from the
     * server VAdministration.  This insures that the system object
     * is in sync with the configuration management server.
     */
    void update() throws ConfigurationException;

    /**
     * Sets the factory object relationship for the Oedp Reflection based
     * factory implementation.
     *
     * @param factory
     */
    void setFactory(NodeFactoryInterface factory);

    /**
     * Gets the value of the variable containing the object reference
     * for the factory.
     *
     * @return NodeFactoryInterface
     */
    NodeFactoryInterface getFactory();

    /**
     * Used to look up an entity object realtionship in the shared structure
     * based on the entities alias and disposition.  If the alias is that of
     * an index entity, then the host must be supplied.
     *
     * @param alias
     * @param host  can be null if entity is host or service
     * @return the NodeBase object relationship matching with the supplied alias and host.  If
     *         no K2Entity object relationship is found, then a null is returned.
     */
    K2Entity getEntity(String alias, String host);

    /**
     * Used to look up an entity object realtionship in the shared structure
     * based on the entities alias and disposition.  If the alias is that of
     * an index entity, then the host must be supplied.
     *
     * @param host  can be null
     * @param alias
     * @return the K2PhysicalCollection object matching with the supplied
     *         alias and host.  If no K2PhysicalCollection object is found, then
     *         a null is returned.
     */
    K2PhysicalCollection getPhysicalCollection(String host, String alias);

    /**
     * Used to look up an entity object realtionship in the shared structure
     * based on the entities alias and disposition.  If the alias is that of
     * an index entity, then the host must be supplied.
     *
     * @param host  can be null
     * @param alias
     * @return the K2PhysicalParametric object relationship matching with the supplied
     *         alias and host.  If no K2PhysicalParametric object is found, then
     *         a null is returned.
     */
    K2PhysicalParametric getPhysicalParametric(String host, String alias);

    /**
     * Used to look up an entity object realtionship in the shared structure
     * based on the entities alias and disposition.  If the alias is that of
     * an index entity, then the host must be supplied.
     *
     * @param host  can be null
     * @param alias
     * @return the K2PhysicalRecommendation object relationship matching with the supplied
     *         alias and host.  If no K2PhysicalRecommendation object is found, then
     *         a null is returned.
     */
    K2PhysicalRecommendation getPhysicalRecommendation(String host, String alias);

    /**
     * Used to look up an entity object realtionship in the shared structure
     * based on the entities alias and disposition.  If the alias is that of
     * an index entity, then the host must be supplied.
     *
     * @param host  can be null
     * @param alias
     * @return the K2PhysicalTopicSet object relationships matching with the supplied
     *         alias and host.  If no K2PhysicalTopicSet object is found, then
     *         a null is returned.
     */
    K2PhysicalTopicSet getPhysicalTopicSet(String host, String alias);

    /**
     * Used to look up an entity object relationship in the shared structure
     * based on the entities alias and disposition.  If the alias is that of
     * an index or job entity, then the host must be supplied.  Returns the
     * first matching PhysicalJob object within the set of job objects.
     *
     * @param host  can be null
     * @param alias
     * @return the PhysicalJob object relationship matching with the supplied
     *         alias and host.  If no PhysicalJob object
     *         is found, then a null is returned.
     */
    PhysicalJob getPhysicalJob(String host, String alias);

    /**
     * Used to look up an entity object relationship in the shared structure
     * based on the entities alias and disposition.  If the alias is that of
     * an index or job entity, then the host must be supplied.  Returns the
     * first matching PhysicalUserDefinedJob object within the set of job
     * objects.
     *
     * @param host  can be null
     * @param alias
     * @return the K2PhysicalUserDefinedJob object relationship matching with the supplied
     *         alias and host.  If no K2PhysicalUserDefinedJob object
     *         is found, then a null is returned.
     */
    K2PhysicalUserDefinedJob getPhysicalUserDefinedJob(String host, String alias);

    /**
     * Used to look up an entity object realtionship in the shared structure
     * based on the entities alias and disposition.  If the alias is that of
     * an index or job entity, then the host must be supplied.  Returns the
     * first matching K2PhysicalCollectionJob object within the set of job
     * objects.
     *
     * @param host  can be null
     * @param alias
     * @return the K2PhysicalCollectionJob object matching with the supplied
     *         alias and host.  If no K2PhysicalCollectionJob object
     *         is found, then a null is returned.
     */
    K2PhysicalCollectionJob getPhysicalCollectionJob(String host, String alias);

    /**
     * Returns entity objects associated with a host object relationship.  All associated
     * objects are included.  If the host entity does not exist, then a null
     * is returned.  If the entity object exists but has no associations, then
     * a Vector with zero elements is returned.
     *
     * @param alias
     * @return a Vector object containing associated entity objects.
     * @throws ClassCastException
     */
    Vector getHostEntities(String alias);

    /**
     * Gets the Hashtable of map entities object relationship for a given entity type.  If the
     * entity type is not found, then a null value is returned.
     *
     * @param entityType
     * @return a Hashtable containing mappings for entities based on alias to
     *         entity mapping.  This will be null
     *         if the type is not found.
     */
    Hashtable getTypeMap(String entityType);

    /**
     * Gets a Vector of all entity objects relationship defined within the system object.
     *
     * @return a Vector containing K2Entity objects as vector elements.
     */
    Vector getNodes();

    /**
     * Indicates whether the supplied alias is defined by any installed
     * service, after host and indexes have been filtered out.
     *
     * @param alias alias for service
     * @return true if the alias is defined somewhere in the object relationship graph; otherwise,
     *         false.
     */
    boolean isServiceDefined(String alias);

    /**
     * Indicates whether the supplied alias for a given index type
     * type is defined on the given host.
     *
     * @param host        uniquely identifies the host parent
     * @param alias       alias for index
     * @param serviceName the abbreviated service name for index
     * @return true if the alias is defined somewhere in the object relationship graph; otherwise,
     *         false.
     */
    boolean isIndexDefined(String alias, String serviceName, String host);

    /**
     * Assigns the VAdministration object that was used to create
     * or refresh this object relationship graph.
     *
     * @param admin VAdministration object relationship
     * @throws com.seltenix.api.administration.ConfigurationException
     */
    void setVAdministration(VAdministration admin) throws ConfigurationException;

    /**
     * Gets the VAdministration object that was used to create or
     * refresh this object relationship graph.
     *
     * @return VAdministration object relationship
     * @throws com.seltenix.api.administration.ConfigurationException
     */
    VAdministration getVAdministration() throws ConfigurationException;
} // end K2System
