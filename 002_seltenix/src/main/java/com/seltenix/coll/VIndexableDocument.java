package com.seltenix.coll;

import com.seltenix.util.MultiValueProperties;

import java.util.Properties;
import java.util.Vector;

/**
 * A document to submit to a collection (VCollection.insertDocument): its key, its content parts,
 * its fields and its zone fields.
 */
public class VIndexableDocument
{
	/** The content, in parts: File, String or byte[]. */
	public Vector _data = new Vector();
	/** The fields of the document. */
	public Properties _metaData = new Properties();
	/** The zone fields, several values a name. */
	public MultiValueProperties _zoneData = new MultiValueProperties();
	/** Whether the File parts are sent as server paths rather than their content. */
	public boolean _containsFilePath;
	/**
	 * Fixed at construction. There is no setter.
	 */
	private String docKey;

	public VIndexableDocument(String docKey)
	{
		// Not checked, so a null key is kept.
		this.docKey = docKey;
	}

	/**
	 * Returns the key exactly as given to the constructor.
	 */
	public String getDocKey()
	{
		return docKey;
	}
}
