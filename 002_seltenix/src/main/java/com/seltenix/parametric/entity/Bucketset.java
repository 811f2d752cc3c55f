package com.seltenix.parametric.entity;

import com.seltenix.parametric.index.PIIndexException;

import java.io.IOException;

public interface Bucketset extends PIEntity {

	/**
	 * Deletes all document records from this set's index. Must be <code>commit</code>ed !
	 *
	 * @see PIIndex.commit
	 *
	 */
	public void purgeDocuments() throws IOException,PIIndexException;

	/**
	 * Gets the bucket definitions for this dataset.
	 * @return a noncloned bucket definition array
	 */
	public BucketDefProperties[] getBucketDefProperties();

	/**
	 * Gets the bucket mapping definition for this dataset.
	 * This array is used prior to dataset commits ... it should generally not be used.
	 * @return a noncloned bucket map array
	 */
	public BucketMapProperties[] getBucketMapProperties();

}
