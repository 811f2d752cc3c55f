package com.seltenix.search;

import com.seltenix.search.util.URLDecoder;

import java.util.Hashtable;

/**
 * Represents interests for a user profiling or content profiling engagement:
 * an entity with its type, ID, rank, score, features and metadata.
 */
public class Entity {

	/**
	 * Query Parser Type
	 */
	public static final String QPARSER_FREE_TEXT = "FreeText";

	/**
	 * Accepted query parser names; isValidQueryParser compares against these ignoring case.
	 */
	public static final String QPARSER_BOOL_PLUS = "BoolPlus";

	public static final String QPARSER_SIMPLE = "Simple";

	public static final String QPARSER_OLD_FREE_TEXT = "OldFreeText";

	public static final String QPARSER_OLD_SIMPLE = "OldSimple";

	static final String QPARSER_DEFAULT = QPARSER_FREE_TEXT;

	/*
	 * Entity Types
	 */
	static final String ENTITY_TYPE_USER = "user";

	static final String ENTITY_TYPE_DOC = "doc";

	static final String ENTITY_TYPE_QUERY = "query";

	static final String ENTITY_TYPE_RAW = "raw";

	/*
	 * Host Wide User Alias
	 */
	static final String ENTITY_HOST_WIDE_USER_ALIAS = "users";

	/*
	 * Entity instance vars
	 */
	private int rank = 0;

	private String entityID = null;

	private String score = null;

	private String entityType = null;

	private String queryParser = null;

	private Features features = null;

	// metadata field values, stored as strings and keyed by the lower-cased
	// field name
	private Hashtable metaData = new Hashtable();

	private boolean urlEncoded = false;

	/**
	 * Constructs a copy of the given Entity object (metadata is not copied).
	 */
	Entity(Entity entity) {
		// Metadata is not carried over, so the copy starts with an empty metadata table.
		rank = entity.getRank();
		entityID = entity.getEntityID();
		score = entity.getScore();
		entityType = entity.getEntityType();
		// getFeatures() never returns null (it wraps in a new Features), so this test is always
		// true and the copy gets an empty Features rather than null.
		if (entity.getFeatures() != null)
			features = new Features(entity.getFeatures());
		else
			features = null;

		queryParser = entity.getQueryParser();
		urlEncoded = entity.getUrlStringsMode();

	}

	/**
	 * Constructs an empty Entity object with default values.
	 */
	public Entity() {
	}

	/**
	 * Constructs an Entity object with the given rank, ID and score.
	 * @param rank This integer indicates the rank of this entity.
	 * @param entityID Identifies the entity.
	 * @param score The score of this entity.
	 */
	public Entity(int rank, String entityID, String score) {
		this.rank = rank;
		this.entityID = entityID;
		this.score = score;
	}

	/**
	 * Constructs an Entity object of the given type and ID.
	 * 
	 * @param entityType
	 *            the type of the entity
	 * @param entityID
	 *            the unique ID of the entity
	 */
	public Entity(String entityType, String entityID) {
		this.entityID = entityID;
		this.entityType = entityType;
	}

	/**
	 * Controls whether strings passed to the set methods are url encoded. If
	 * set to true, those strings are run through URLDecoder.decode() before
	 * they are stored. The property is set by default to false.
	 * 
	 * @param mode
	 *            true if input strings are url encoded
	 */
	public void setUrlStringsMode(boolean mode) {
		urlEncoded = mode;
	}

	public boolean getUrlStringsMode() {
		return urlEncoded;
	}

	/**
	 * Sets the query parser to be used by K2 to process the given input
	 * expression.
	 * @param queryParser
	 *            This parameter accepts the following values (case-insensitive):<br>
	 * <br>
	 * "FreeText" or Entity.QPARSER_FREE_TEXT <br>
	 * "BoolPlus" or Entity.QPARSER_BOOL_PLUS <br>
	 * "Simple" or Entity.QPARSER_SIMPLE <br>
	 * "OldFreeText" or Entity.QPARSER_OLD_FREE_TEXT <br>
	 * "OldSimple" or Entity.QPARSER_OLD_SIMPLE
	 * <br>
	 * <br>
	 * @throws RecommendationException
	 *             if queryParser param value is not valid.
	 */
	public void setQueryParser(String queryParser)
			throws RecommendationException {
		// Decoding happens before validation, so an encoded name such as a percent-escaped parser
		// name is checked in its decoded form.
		if (urlEncoded) {
			queryParser = URLDecoder.decode(queryParser);
		}
		// The stored value keeps the caller's casing; only the comparison ignores case.
		if (isValidQueryParser(queryParser))
			this.queryParser = queryParser;
		else
			throw new RecommendationException("Invalid query parser input");
	}

	/**
	 * Returns the name of the query parser used.
	 */
	public String getQueryParser() {
		return queryParser;
	}

	static boolean isValidQueryParser(String queryParser) {
		if (queryParser != null
				&& (queryParser.equalsIgnoreCase(QPARSER_FREE_TEXT)
						|| queryParser.equalsIgnoreCase(QPARSER_BOOL_PLUS)
						|| queryParser.equalsIgnoreCase(QPARSER_SIMPLE)
						|| queryParser.equalsIgnoreCase(QPARSER_OLD_FREE_TEXT) || queryParser
						.equalsIgnoreCase(QPARSER_OLD_SIMPLE))) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Sets the rank to the integer specified, indicating where this object
	 * occurs in the Entities object.
	 */
	public void setRank(int r) {
		rank = r;
	}

	/**
	 * Returns where the Entity object occurs in the Entities object.
	 */
	public int getRank() {
		return rank;
	}

	/**
	 * Sets the score of this entity.
	 */
	public void setScore(String s) {
		// Only strings set after setUrlStringsMode(true) are decoded; earlier values stay as they
		// were.
		if (urlEncoded) {
			s = URLDecoder.decode(s);
		}
		score = s;
	}

	/**
	 * Returns the score of this entity.
	 */
	public String getScore() {
		return score;
	}

	/**
	 * Returns the type of Entity represented by this object.
	 */
	public String getEntityType() {
		return entityType;
	}

	/**
	 * Sets the type of Entity represented by this object. This is used when
	 * creating input objects.
	 */
	public void setEntityType(String entityType) {
		if (urlEncoded) {
			entityType = URLDecoder.decode(entityType);
		}
		this.entityType = entityType;
	}

	/**
	 * Returns the unique ID for the entity.
	 */
	public String getEntityID() {
		return entityID;
	}

	/**
	 * Sets the unique ID of the entity. This is used when creating input
	 * objects.
	 */
	public void setEntityID(String id) {
		if (urlEncoded) {
			id = URLDecoder.decode(id);
		}
		entityID = id;
	}

	/**
	 * Returns the number of terms that are retrieved for this entity.
	 */
	public int getFeatureCount() {
		int cnt = 0;
		if (features != null) {
			cnt = features.getCount();
		}
		return cnt;
	}

	/**
	 * Returns a copy of the list of terms (features) of this entity; the copy
	 * is empty if this entity contains no features.
	 */
	public Features getFeatures() {
		// Callers get a copy, so editing the returned Features never changes this entity.
		return new Features(features); // return a copy of this object
	}

	/**
	 * Copies the Features object to the entity. This is used when creating
	 * input objects.
	 */
	public void setFeatures(Features feats) {
		features = new Features(feats); // make a copy of this object
	}

	/**
	 * Prints the entity type, ID, feature count and the list of features with
	 * their weights.
	 */
	public String toString() {
		StringBuffer str = new StringBuffer();
		str.append("Entity ")
				.append(entityType)
				.append(" ")
				.append(entityID)
				.append(" ")
				.append(this.getFeatureCount())
				.append("\n")
				.append("Feature\tWeight\n");
		for (int i = 0; i < getFeatureCount(); i++) {
			Feature tempFeature = features.At(i + 1);
			String term = tempFeature.getTerm();
			// Weights are printed divided by 100, so a stored weight of 250 shows as 2.5.
			double weight = tempFeature.getWeight() / 100.0;
			if (tempFeature != null)
				str.append(term).append("\t").append(weight).append("\n");
		}
		return str.toString();
	}

	/**
	 * Returns the specified metadata field value for this Entity. Field names
	 * are matched case-insensitively.
	 */
	public String getMetaData(String attrName) {
		if (attrName == null)
			return null;
		// Keys were lower-cased on insert, so lookup must lower-case too.
		Object attrVal = metaData.get(attrName.toLowerCase());
		if (attrVal != null)
			return (String) attrVal;
		else
			return null;
	}

	/**
	 * Returns the specified metadata field value for this Entity; same as
	 * getMetaData().
	 */
	public String getField(String attrName) {
		return getMetaData(attrName);
	}

	/**
	 * set the metadata fields
	 */
	void addMetaData(String[] fieldsName, String[] fieldValues) {
		if (fieldsName == null || fieldValues == null)
			return;
		// Pairs are matched by position; extra names or values beyond the shorter array are
		// ignored.
		for (int i = 0; i < fieldsName.length && i < fieldValues.length; i++) {
			// Null names or values are skipped, so getMetaData returns null for them like an
			// absent field.
			if (fieldsName[i] == null || fieldValues[i] == null)
				continue;
			// Names differing only in case overwrite each other; the later position wins.
			metaData.put(fieldsName[i].toLowerCase(), fieldValues[i]);
		}
	}
}
