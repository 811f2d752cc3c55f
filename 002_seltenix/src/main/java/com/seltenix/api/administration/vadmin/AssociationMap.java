/*
 * Keeps a symmetric many-to-many relation between objects. Each object maps to an inner Hashtable
 * that holds its partners as both key and value, so get on either side returns the other side and
 * repeated links collapse.
 */
package com.seltenix.api.administration.vadmin;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AssociationMap implements Serializable {

	private Hashtable m_associationMap = new Hashtable();

	public AssociationMap() {
		// empty constructor
	}

	/**
	 * Writes the link in both directions, creating an inner table the first time an object is
	 * seen.
	 */
	public void associate(Object first, Object second) {
		Object search = null;
		if (!m_associationMap.containsKey(first)) {
			m_associationMap.put(first, new Hashtable());
		}
		((Hashtable)m_associationMap.get(first)).put(second, second);
		if (!m_associationMap.containsKey(second)) {
			m_associationMap.put(second, new Hashtable());
		}
		((Hashtable)m_associationMap.get(second)).put(first, first);
	}

	public Vector get(Object key) {
		Vector vector = new Vector();
		Enumeration search = null;
		// A key never associated yields null here, and an empty vector is returned.
		Hashtable table = (Hashtable)m_associationMap.get(key);
		if (table == null) {
			return vector;
		}
		// Element order follows the inner Hashtable's enumeration, not the order of the associate
		// calls.
		search = table.keys();
		while (search.hasMoreElements()) {
			vector.addElement(search.nextElement());
		}
		return vector;
	}
}
