package com.seltenix.search;

import com.seltenix.k2.K2REIndexDetails;

/**
 * Contains information about a Recommendations index which has been added to
 * K2.
 */

public class REIndex {

	private K2REIndexDetails details;

	public String state;

	private String inServer; // K2serverInfo.alias

	private String _type = null;

	private String _alias = null;

	/**
	 * Construct a REIndex without details; passed in directly
	 * @param type type of the index
	 * @param alias alias/logical name of the index
	 */
	public REIndex(String type, String alias) {
		this._type = type;
		this._alias = alias;
	}

	/**
	 * @param details details of the Index
	 * @param serverSpec alias of the server reporting the index
	 */
	REIndex(K2REIndexDetails details, String serverSpec) {
		this.details = details;
		// State is an index into nodeStates, so only 0 through 2 are looked up; others yield a
		// message that includes the number.
		state = new String();
		// keep safe
		if (details.getState() >= 0 && details.getState() <= 2)
			state = K2REIndexDetails.nodeStates[details.getState()];
		else
			state = new StringBuffer().append("Server reports invalid state")
					.append("of ").append(details.getState()).toString();
		this.inServer = serverSpec;
	}

	/**
	 * Returns the type of this Recommendations index.
	 */
	public String getType() {
		// Values given to the public constructor take priority over the server-reported details.
		if (_type != null)
			return _type;
		if (details != null)
			return details.getType();
		else
			return null;
	}

	/**
	 * Returns the path to this Recommendations index.
	 */
	public String getPath() {
		if (details != null)
			return details.getPath();
		else
			return null;
	}

	/**
	 * Returns the recommendations alias from the index details.
	 */
	public String getAlias() {
		if (_alias != null)
			return _alias;
		if (details != null)
			return details.getAlias();
		else
			return null;
	}

	/**
	 * Returns the index natural language locale.
	 */
	public String getLocale() {
		if (details != null)
			return details.getLocale();
		else
			return null;
	}

	/**
	 * Returns the core character map for the index natural language locale.
	 */
	public String getCharMap() {
		if (details != null)
			return details.getCharMap();
		else
			return null;
	}

	/**
	 * Returns the number of threads dedicated for this index.
	 */
	public short getThreadCount() {
		// Minus one marks an index built without server details.
		if (details != null)
			return details.getThreadCount();
		else
			return -1;
	}

	/**
	 * Returns the state of this index, or -1 if there are no details.
	 */
	public byte getState() {
		if (details != null)
			return details.getState();
		else
			return -1;
	}

	/**
	 * Returns a description of this index.
	 */
	public String getDescription() {
		if (details != null)
			return details.getDescription();
		else
			return null;
	}

	/**
	 * Returns the date and time this index was last updated.
	 */
	public String getLastUpdate() {
		if (details != null)
			return details.getLastUpdate();
		else
			return null;
	}

	/**
	 * Returns the meaning of the state of this Recommendations index.
	 */
	public String getStateMeaning() {
		// Returns null for a directly constructed index even though state is a public field.
		if (details != null)
			return state;
		else
			return null;
	}

	/**
	 * Returns the alias of the server reporting this index.
	 */
	public String inServer() {
		return inServer;
	}

	public String toString() {
		if (details != null)
			return details.toString();
		else
			return new StringBuffer()
					.append("type = ")
					.append(this._type)
					.append("; alias = ")
					.append(this._alias)
					.toString();
	}
}
