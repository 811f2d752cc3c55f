package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.Profile;
import com.seltenix.api.administration.support.ServerIndex;
import com.seltenix.api.administration.support.TicketService;

/**
 * Search server service. It lists the profiles it forwards work to and the indexes it loads.
 * Attach-list status values are hints only and are not used when the configuration is written
 * back.
 */
public interface K2Server extends K2ServiceEntity, AuthenticationInterface, BrokeredInterface, RestartableInterface {
// *******************************************************************
// ************************ Public Attributes ****************
// ******************************************************************

    /**
     * Gets Profile objects that define the profiles
     * to which this Server service entity can forward work.
     *
     * @return Array<Profile>. Can be null
     */
    Profile[] getProfile();

    /**
     * Gets one Profile object at the provided array index
     * that represents the profile used within the Server service
     * entity.
     *
     * @param index array index
     * @return Profile object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    Profile getProfile(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets Profile objects that define Server profiles
     * to which this Server service entity can forward work.
     *
     * @param profile Array<Profile>. Can be null
     */
    void setProfile(Profile[] profile);

    /**
     * Sets one Profile object at the provided array index
     * that represents the profile used within the Server service
     * entity.
     *
     * @param index       array index.
     * @param profileItem A Profile object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    void setProfile(int index, Profile profileItem) throws ArrayIndexOutOfBoundsException;

    /**
     * Creates and returns a new empty ServerIndex object relationship that can be
     * connected to this Server service entity as an
     * Index in ServerIndex object.
     *
     * @return A new empty ServerIndex object relationship
     */
    ServerIndex createNewServerIndexObject();

    /**
     * Creates and returns a new empty TicketService object relationship that can be
     * connected to this Server service entity as a ticket service object.
     *
     * @return A new empty TicketService object relationship
     */
    TicketService createNewTicketServiceObject();

    /**
     * Gets the list of index references
     * which this Server service entity should load.
     * This is determined by the ODK Add/Delete rules.
     *
     * @return Array<ServerIndex>. Can be null
     */
    ServerIndex[] getAttachList();

    /**
     * Gets one ServerIndex object at the provided array index
     * that represents the index within this Broker service.
     *
     * @param index array index
     * @return ServerIndex object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    ServerIndex getAttachList(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets the list of index objects references
     * for indexes that this Server should load.
     * This is determined by the ODK Add/Delete rules.
     * <p/>
     * The status information in this objects is taken as the most
     * likely status for this Server; this information is not
     * used for the put method because in some cases the index
     * referenced might not have been added, and status is unknown.
     *
     * @param indexList Array<ServerIndex>. Can be null
     */
    void setAttachList(ServerIndex[] indexList);

    /**
     * Sets one ServerIndex object at the provided array index
     * that represents the index within this Broker service.
     *
     * @param index       array index.
     * @param serverIndex A ServerIndex object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    void setAttachList(int index, ServerIndex serverIndex) throws ArrayIndexOutOfBoundsException;
} // end K2Server
