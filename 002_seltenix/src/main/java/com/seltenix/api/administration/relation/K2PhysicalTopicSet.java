package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.ProfileIdentification;

/**
 * Physical topic set. Its profile sources are stored as an array of ProfileIdentification. Indexed
 * accessors throw ArrayIndexOutOfBoundsException outside the current array.
 */
public interface K2PhysicalTopicSet extends PhysicalIndex {
// *******************************************************************
// ****************** Public Attributes **************************
// ******************************************************************
    /**
     * Gets Topic Set profile information.
     *
     * @return Array<ProfileIdentification>. Can be null.
     */
    ProfileIdentification[] getProfileInformation();

    /**
     * Gets one ProfileIdentification object at the provided array index
     * that represents a profile source within this Topic Set.
     *
     * @param index array index
     * @return ProfileIdentification object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    ProfileIdentification getProfileInformation(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets profile information for this Topic Set.
     *
     * @param profileInformation Array<ProfileIdentification>.   Can be null
     */
    void setProfileInformation(ProfileIdentification[] profileInformation);

    /**
     * Sets one ProfileIdentification object at the provided array index
     * that represents a profile source within this Topic SetProfile.
     *
     * @param index       array index.
     * @param profileIden A ProfileIdentification object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    void setProfileInformation(int index, ProfileIdentification profileIden) throws ArrayIndexOutOfBoundsException;
}
