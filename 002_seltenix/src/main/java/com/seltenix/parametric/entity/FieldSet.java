package com.seltenix.parametric.entity;

import com.seltenix.parametric.index.PIIndexException;

import java.io.IOException;

/**
 * Adds editable bucket definitions and maps to a Bucketset.
 */
public interface FieldSet
    extends Bucketset {

    /**
     * <code>setType</code> set the data type associated with this field
     *
     * @param s data type of this field
     */
    public void setType(String s);

    /**
     * Returns the type of this field
     */
    public String getType();

    // buckets operations

    public void addBucketDefProperties(BucketDefProperties b);

    public void addBucketMapProperties(BucketMapProperties m);

    /**
     * Removes all bucket definitions. If this is an active
     * PIIndex, then this must be committed.
     *
     * @see PIIndex.commit
     *
     */
    public void removeAllBucketDefProperties();

    /**
     * Removes all map definitions. If this is an active
     * PIIndex, then this must be committed.
     *
     * @see PIIndex.commit
     *
     */
    public void removeAllBucketMapProperties();

    /**
     * Commits changes to this BucketSet by adding and removing specific
     * values. These changes must be <code>commit</code>ed to the index
     * before propagating. This does not recompute, but begins marking all
     * documents to be recomputed.
     *
     * @see PIIndex.commit
     *
     */
    public void commitBucketDefProperties() throws IOException,PIIndexException;

}
