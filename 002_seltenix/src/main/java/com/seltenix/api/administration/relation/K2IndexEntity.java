package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.IndexConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.support.ServerIndex;

/**
 * Logical index, such as a collection, parametric, recommendation or topic set index. It owns the
 * physical indexes created on hosts and the servers it is attached to. Configuration reads may
 * reach an Administration server when caching is on.
 */
public interface K2IndexEntity extends K2Entity {
// *******************************************************************
// ********************* Public Methods **************************
// ******************************************************************

    /**
     * Reads (does get) the K2Collection configuration parameters for
     * this current K2 index entity from K2 configuration in cache
     * <p/>
     * The right client object type is returned:  IndexConfiguration
     * or K2CollectionConfiguration.
     * <p/>
     * Note that this method does make network calls if the K2 configuration
     * is set to refresh and use the high-level API caching mechanism; because
     * K2IndexEntity objects relationships exist on hosts, and the hosts
     * configuration information are refreshed as they are extracted from
     * client configuration collections, there will be a least one small
     * configuration read of an Administration server if caching is turned on.
     *
     * @return IndexConfiguration (or K2CollectionConfiguration)
     * object with current settings from this index entity
     * @param    admin object relationship
     * @param    hostAlias which may be null
     * @throws com.seltenix.api.administration.ConfigurationException
     */
    IndexConfiguration getConfiguration(VAdministration admin, String hostAlias) throws ConfigurationException;

    /**
     * Creates (does add) the K2Collection configuration parameters for
     * this current K2 index entity on the target K2 configuration manager.
     * <p/>
     * The right client object type is returned:  IndexConfiguration
     * or K2CollectionConfiguration.
     *
     * @return IndexConfiguration or K2CollectionConfiguration
     * @param admin object reference for connectivity
     * @param hostAlias identifies K2 host
     * @throws com.seltenix.api.administration.ConfigurationException
     */
    public IndexConfiguration createConfiguration(VAdministration admin, String hostAlias) throws ConfigurationException;

    /**
     * Creates and returns a new empty JobIndex object relationship
     * that can be attached to collection parametric or recommendation
     * index objects relationship as a collection job.
     * <p/>
     * The empty job object returned by this factory method
     * must be manually configured
     * with values for all its attributes.  After calling this method,
     * clients can use the index relationship object to manage
     * all job relationships for the index.
     *
     * @return A new empty JobIndex object relationship
     */
    JobIndex createNewJobIndexObject();



    /**
     * Gets a PhysicalIndex object for a physical collection,
     * parametric or recommendation index with the supplied alias.
     *
     * @param alias String
     * @return PhysicalIndex
     */
    PhysicalIndex getPhysicalIndex(String alias);

    /**
     * Gets the list of physical indexes that are created for
     * this logical collection, or parametric index.
     *
     * @return Array<PhysicalIndex>. Can be null.
     */
    PhysicalIndex[] getPhysicalIndexList();

    /**
     * Gets one PhysicalIndex object at the provided array index
     * that represents the physical index is to be created
     * for this index.
     *
     * @param index array index
     * @return PhysicalIndex object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    PhysicalIndex getPhysicalIndexList(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets the list of physical indexes that will created for
     * this index.
     *
     * @param physicalIndexList Array<PhysicalIndex>. Can be null
     */
    public void setPhysicalIndexList(PhysicalIndex[] physicalIndexList);

    /**
     * Sets one PhysicalIndex object at the provided array index
     * that represents the physical index is to be created
     * for this index.
     *
     * @param index         array index.
     * @param physicalIndex A PhysicalIndex object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    void setPhysicalIndexList(int index, PhysicalIndex physicalIndex) throws ArrayIndexOutOfBoundsException;

    /**
     * Creates and returns a new empty ServerIndex object relationship that can be
     * connected to this index object relationship as an
     * Index in ServerIndex object.
     *
     * @return A new empty ServerIndex object relationship
     */
    ServerIndex createNewServerIndexObject();

    /**
     * Gets the list of Server references
     * to which this index is attached.
     * This is determined by the ODK Add/Delete rules.
     * <p/>
     * MOST IMPORTANT:  Update Status stored within this object is
     * relative ONLY to the server to which this index is attached.
     * <p/>
     * When you get this list,
     * the ServerIndex elements returned represent
     * relationships IN NEITHER object;  they are convenience objects
     * meant to help you hit the high-level API methods directly.
     *
     * @return Array<ServerIndex>. Can be null.
     */
    ServerIndex[] getAttachedToList();

    /**
     * Gets one ServerIndex object at the provided array index
     * that represents the Server within this index.
     *
     * @param index array index
     * @return ServerIndex object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    ServerIndex getAttachedToList(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets the list of Server objects to which this collection
     * will fetch data.
     * This is determined by the ODK Add/Delete rules.
     * <p/>
     * MOST IMPORTANT:  Update Status stored within this object is
     * relative ONLY to the server to which this index is attached.
     * <p/>
     * The status information in this objects is taken as the most
     * likely status for this collection; this information is not
     * used for the put method because in some cases the server
     * referenced might not have been added, and status is unknown.
     *
     * @param attachedToList Array<ServerIndex>. Can be null
     */
    void setAttachedToList(ServerIndex[] attachedToList);

    /**
     * Sets one ServerIndex object at the provided array index
     * that represents the Server within this index.
     *
     * @param index       array index.
     * @param serverIndex A ServerIndex object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    void setAttachedToList(int index, ServerIndex serverIndex) throws ArrayIndexOutOfBoundsException;
} // end K2IndexEntity
