package com.seltenix.parametric.entity;

import java.io.Serializable;
import java.util.Properties;

/**
 * The <code>BucketMapProperties</code> class is used create a temporary map to
 * convert strings to buckets.  Instances of the class are used by a <code>FieldSet</code>
 * when translating raw data values to values in a given <code>Bucketset</code>.
 *
 */
public class BucketMapProperties extends Properties implements Serializable {

	/**
	 * Creates a <code>BucketMapProperties</code> instance.
	 */
	public BucketMapProperties() {
	}

	/**
	 * Creates a <code>BucketMapProperties</code> instance.
	 *
	 * @param d
	 *            Properties - set of default properties
	 */
	public BucketMapProperties(Properties d) {
		// Keys not set on this map are looked up in d only through getProperty; get(), which the
		// accessors use, does not see the defaults.
		super(d);
	}

	/**
	 * Sets the name for this bucket.
	 *
	 * @param name
	 *            bucket name
	 */
	public void setName(String name) {
		put("name", name);
	}

	/**
	 * Returns the bucket name associated with this map.  The name here is used
	 * to find the bucket definition (the range, etc from a <code>BucketDefProperties</code>).
	 *
	 * @return the bucket name associated with this definition
	 */
	public String getName() {
		return (String) get("name");
	}

	/**
	 * Sets the values to change to this bucket. Multiple values can be cached
	 * on a single MapProperties, although they must be separated by this
	 * <code>BucketsetProperties.getBucketMapDelimiter()</code> character.
	 *
	 * @param values value strings
	 */
	public void setValues(String values) {
		// Several values may be joined in one string with the bucket map delimiter; they are
		// stored unsplit.
		put("values", values);
	}

	/**
	 * Returns the value, possibly the concatenation of multiple values, for
	 * this map object.
	 *
	 * @return the values stored by this map
	 */
	public String getValues() {
		return (String) get("values");
	}

}
