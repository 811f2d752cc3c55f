package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.ConfigurationException;

/**
 * One physical index on a host. Path and alias are required. Host may be null for parametric and
 * recommendation indexes.
 */
public interface PhysicalIndex {
    /**
     * Gets the name of the physical index.
     *
     * @return Cannot be null
     */
    String getIndexAlias();

    /**
     * Sets the name of the physical index.
     *
     * @param alias Cannot be null
     */
    void setIndexAlias(String alias);

    /**
     * Gets the host for the physical index.
     * For Parametic/Recommendation indices, this can be null because
     * the host is not relevant in some situations.
     *
     * @return Can be null
     */
    String getHostAlias();

    /**
     * Sets the host for the physical index.
     * For Parametic/Recommendation indices, this can be null because
     * the host is not relevant in some situations.
     *
     * @param host Can be null
     */
    void setHostAlias(String host);

    /**
     * Gets the index type for this physical index.
     *
     * @return Cannot be null
     */
    String getIndexType();

    /**
     * Gets description for this physical index.  By default the description is
     * null.
     *
     * @return Can be null
     */
    String getDescription();

    /**
     * Sets description for this physical index.  By default the description is
     * null.
     *
     * @param description
     */
    void setDescription(String description);

    /**
     * Gets the path for this physical index.  By default the path MUST
     * be non-null since that defines the physical location of the
     * index.
     *
     * @return Cannot be null
     */
    public String getPath();

    /**
     * Sets the path for this physical index.  The rules for setting a
     * value to this directory are determined by the constraints of the
     * K2 configuration manager.  It also must be a valid name, or else
     * the request will be refused.
     *
     * @param newPath cannot be null
     */
    public void setPath(String newPath);

    /**
     * Gets list of related physical indexes that are required
     * dependencies
     * for this physical index.  This relationship is important for
     * example, between a collection index and the (master) parametric
     * index that is linked to the collection index.
     *
     * @return Array<PhysicalIndex>. Can be null
     */
    PhysicalIndex[] getRelatedIndexList();

    /**
     * Gets one PhysicalIndex object relationship at the provided array index
     * that represents a physical index that is a related required dependency
     * of this physical index.
     *
     * @param index array index
     * @return PhysicalIndex object. Can be null
     * @throws ArrayIndexOutOfBoundsException
     */
    PhysicalIndex getRelatedIndexList(int index) throws ArrayIndexOutOfBoundsException;

    /**
     * Sets the list of related physical indexes that are required
     * dependencies
     * for this physical index.
     *
     * @param relatedIndexList Array<PhysicalIndex>. Can be null
     */
    void setRelatedIndexList(PhysicalIndex[] relatedIndexList);

    /**
     * Sets one PhysicalIndex object relationship at the provided array index
     * that represents a physical index that is a required dependency
     * of this physical index.
     *
     * @param index         array index.
     * @param relatedIndex  A PhysicalIndex object. Can be null
     * @throws ArrayIndexOutOfBoundsException,com.seltenix.api.administration.ConfigurationException
     */
    public void setRelatedIndexList(int index, PhysicalIndex relatedIndex) throws ArrayIndexOutOfBoundsException, ConfigurationException;
} // end PhysicalIndex
