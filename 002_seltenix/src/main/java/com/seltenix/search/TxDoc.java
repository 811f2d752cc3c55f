/*
 * Represents a document entity whose id must have the form <doc>@<coll-alias>: at least three
 * characters, containing '@', with the last '@' not the final character, so d@c passes and doc@
 * fails. The constructors that take an id check it and freeze the object at once. The no-argument
 * form stays mutable until a successful setId.
 */
package com.seltenix.search;

import com.seltenix.search.util.URLDecoder;

public class TxDoc extends TxEntity {
	private boolean immutable = false;

	public TxDoc(String id) throws TxException {
		super(id,1);
		if (id.length() < 3 || id.lastIndexOf('@') == -1
				|| id.lastIndexOf('@') == id.length() - 1)
			throw new TxException(
					"Attempt to create a TxDoc with improper <doc>@<coll-alias> format: "
							+id+".");
		this.immutable = true;
	}

	public TxDoc(boolean urlEncoded, String id) throws TxException {
		super(urlEncoded, id,1);
		// The superclass gets the id as given; only the format check here uses the decoded form.
		if (urlEncoded)
			id = URLDecoder.decode(id);
		if (id.length() < 3 || id.lastIndexOf('@') == -1
				|| id.lastIndexOf('@') == id.length() - 1)
			throw new TxException(
					"Attempt to create a TxDoc with improper <doc>@<coll-alias> format: "
							+id+".");
		this.immutable = true;
	}

	public TxDoc() throws TxException {
		super(1);
	}

	public void setId(String id) throws TxException {
		if (this.immutable == true)
			throw new TxException(
					"Attempt to modify a TxDoc after it has become immutable");
		/* validate the decoded form, store the id as given */
		String s;
		if (this.getUrlStringsMode()) {
			s = URLDecoder.decode(id);
		} else {
			s = id;
		}

		// A rejected id leaves the object mutable, so setId can be called again.
		if (s == null || s.length() < 3 || s.lastIndexOf('@') == -1
				|| s.lastIndexOf('@') == s.length() - 1)
			throw new TxException(
					"Attempt to set a doc id with improper <doc>@<coll-alias> format: "
							+s+".");
		super.setIdentifier(id);
		this.immutable = true;
	}
	public String getId() {
		return super.getIdentifier();
	}

	public String toString() {
		StringBuffer ret = new StringBuffer();
		ret.append("    entityType: ").append(getType()).append("\n");
		ret.append("    id: ").append(getId()).append("\n");
		ret.append("    queryString: null\n");
		ret.append("    queryParser: null\n");
		ret.append("    featureTermArray:\n");
		ret.append("      null\n");
		ret.append("    featureWtArray:\n");
		ret.append("      null\n");
		ret.append("    raw: false\n");

		return ret.toString();
	}

	/**
	 * Applies the same format check to the stored id, which in URL strings mode is the encoded
	 * form that setId kept.
	 */
	boolean repOk() {
		String docId = getId();
		if (docId == null || docId.length() < 3 || docId.lastIndexOf('@') == -1
				|| docId.lastIndexOf('@') == docId.length() - 1)
			return (false);
		else
			return (true);
	}
}
