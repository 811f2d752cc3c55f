package com.seltenix.search;

import com.seltenix.com.CEnumVariant;

/**
 * Used to specify the interests for user profiling, as input to
 * VSearch.profileUser().
 */
public class Entities extends CEnumVariant {

	/**
	 * Used to specify the type and unique identity of the interests specified in
	 * the inputs for user profiling.
	 * 
	 * @param entities
	 *            the interests specified as objects of the Entity.java class
	 */
	public Entities(Entity[] entities) {
		// A null array yields an empty collection rather than an exception; null elements inside
		// the array are skipped, so positions shift down.
		if (entities == null)
			return;

		for (int i = 0; i < entities.length; i++) {
			if (entities[i] != null)
				addElement(entities[i]);
		}
	}

	/**
	 * Package-private empty constructor, used when the collection is filled element by element.
	 */
	Entities() {
		return;
	}

	/**
	 * Builds an Entities object from the K2 search data
	 */
	Entities(String[] fieldNames, String[][] fieldValues) {
		// Minus one means the field was not found; the matching Entity field is then left unset.
		int docKeyIndex = -1;
		int scoreIndex = -1;

		if (fieldValues == null || fieldNames == null)
			return;

		// locate the index of "k2dockey" field in the fieldNames array. Also
		// locate the index of "score" field.
		for (int i = 0; i < fieldNames.length; i++) {
			if (fieldNames[i] != null
					&& (fieldNames[i]).equalsIgnoreCase("k2dockey")) {
				docKeyIndex = i;
				// Stop scanning once both columns are known; later duplicates of either name are
				// ignored, so the first occurrence wins.
				if (scoreIndex >= 0)
					break;
			}
			else if (fieldNames[i] != null
					&& (fieldNames[i]).equalsIgnoreCase("score")) {
				scoreIndex = i;
				if (docKeyIndex >= 0)
					break;
			}
		}

		// k2dockey is used to populate the entityID in Entity object.
		// score is used to populate score field in Entity Object
		// score and k2dockey are also added to meta data.
		// all other fields are directly added to metadata.
		for (int i = 0; i < fieldValues.length; i++) {
			// Each row becomes one document entity; rank follows row order, so row 0 gets rank 1.
			Entity e = new Entity();
			e.setEntityType(Entity.ENTITY_TYPE_DOC);
			// Every row must have at least docKeyIndex+1 values or this indexing throws.
			if (docKeyIndex >= 0)
				e.setEntityID(fieldValues[i][docKeyIndex]);

			e.setRank(i + 1);

			if (scoreIndex >= 0)
				e.setScore(fieldValues[i][scoreIndex]);

			e.addMetaData(fieldNames, fieldValues[i]);
			this.addElement(e);
		}
	}

	/** 
	* Returns the number of Entity objects in an Entities object.
	* @return The number of Entity objects discovered.
	*/
	public int getCount() {
		return size();
	}

	/** 
	* Returns the Entity object at the specified index in the Entities object.
	* @param index The index position of the Entity object to be retrieved. The count of Entity object positions starts at 1.
	* @return The Entity object at the specified position in the Entities object.
	*/
	public Entity At(int index) {
		// Positions are 1-based: At(1) returns element 0, and At(0) throws.
		return (Entity) elementAt(index - 1);
	}
}
