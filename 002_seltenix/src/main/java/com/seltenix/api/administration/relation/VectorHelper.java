package com.seltenix.api.administration.relation;

import java.util.Vector;

/**
 * Helper methods for <tt>Vector</tt> objects.
 **/
public class VectorHelper {
	// Utility methods.
	/**
	 * Sets an object at the specified index in <tt>Vector</tt>.
	 * This behaviour differs from the set method in the fact
	 * that if the index is outside the bounds of the vector, then
	 * the object is added to the front or to the back of the vector.
	 * A <tt>null</tt> object removes the element at the index.<br><br>
	 * If the index is out of the bounds and the object is null
	 * then an exception will be thrown.
	 * 
	 * @param aVector The list to insert item into.
	 * @param aIndex The index of where to insert the item.
	 * @param aItem The object to insert.
	 * @throws ArrayIndexOutOfBoundsException
	 */
	public final static void setVector( Vector aVector,
										int aIndex,
										Object aItem )
	throws ArrayIndexOutOfBoundsException {
		// A null item means delete, and a delete index out of range throws instead of being
		// adjusted.
		if (null == aItem) {
			if ((aIndex >= aVector.size()) || (aIndex < 0)) {
				if (aVector.size() == 0) {
					throw new ArrayIndexOutOfBoundsException("Cannot delete element from empty array");
				} else {
					throw new ArrayIndexOutOfBoundsException("Cannot delete element outside of 0 to " + (aVector.size() - 1));
				}
			} else {
				aVector.removeElementAt(aIndex);
			}
		} else {
			// A non-null item is never rejected: index 10 on a three-element vector appends at
			// slot 3, and index -5 inserts at slot 0, shifting the rest up.
			if (aIndex >= aVector.size()) {
				// If index is too large, place at end!
				aVector.addElement(aItem);
			} else if (aIndex < 0) {
				// If index is too small, place at beginning.
				aVector.insertElementAt(aItem, 0);
			} else {
				// Index must be within bounds of vector, replace item at index specified.
				aVector.setElementAt(aItem, aIndex);
			}
		}
	}
}
