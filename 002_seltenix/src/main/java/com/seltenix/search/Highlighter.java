package com.seltenix.search;

/**
 * This class defines the start and end tags that are added to identify phrases
 * in return result items that exactly match search terms.
 */
public class Highlighter {

	/** the open tag */
	private String _startTag;

	/** the close tag */
	private String _endTag;

	/** Sets the tag used to indicate the start of a highlighted search term. */
	public void setStartTag(String tag) {
		// No validation: null or empty tags are stored as given.
		_startTag = tag;
	}

	/** Sets the tag used to indicate the end of a highlighted search term. */
	public void setEndTag(String tag) {
		_endTag = tag;
	}

	/**
	 * Returns the tag used to mark the start of a highlighted search term, or
	 * null if none was set.
	 */
	public String getStartTag() {
		return _startTag;
	}

	/**
	 * Returns the tag used to mark the end of a highlighted search term, or
	 * null if none was set.
	 */
	public String getEndTag() {
		return _endTag;
	}
}
