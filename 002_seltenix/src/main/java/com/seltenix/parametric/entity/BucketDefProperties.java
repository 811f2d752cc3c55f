/*
 * Holds one bucket definition as string entries in a Properties table under the keys name,
 * rangeStart, rangeEnd and eq, with a setter and getter pair for each key.
 */
package com.seltenix.parametric.entity;

import java.io.Serializable;
import java.util.Properties;

public class BucketDefProperties extends Properties implements Serializable {

	/**
	 * Creates a <code>BucketDefProperties</code> instance.
	 *
	 * @param name a <code>String</code> value
	 */
	public BucketDefProperties(String name) {
		// Properties rejects null values, so a null name here or in any setter throws
		// NullPointerException.
		put("name", name);
	}

	/**
	 * Creates a <code>BucketDefProperties</code> instance.
	 *
	 */
	public BucketDefProperties() {
	}

	public void setName(String name) {
		put("name", name);
	}

	public String getName() {
		return (String) get("name");
	}

	public void setRangeStart(String rangeStart) {
		put("rangeStart", rangeStart);
	}

	public String getRangeStart() {
		return (String) get("rangeStart");
	}

	public void setRangeEnd(String rangeEnd) {
		put("rangeEnd", rangeEnd);
	}

	public String getRangeEnd() {
		return (String) get("rangeEnd");
	}

	public void setEq(String eq) {
		put("eq", eq);
	}

	public String getEq() {
		return (String) get("eq");
	}

}
