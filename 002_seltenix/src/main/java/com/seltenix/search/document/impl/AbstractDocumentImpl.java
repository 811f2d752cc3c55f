package com.seltenix.search.document.impl;

import com.seltenix.search.Document;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.document.Field;
import com.seltenix.xml.VXMLGenerator;

import java.util.Vector;

/*======================================================================*
 * The AbstractDocument class provides a basic Document-like wrapper
 * for data returned from sub(collection)s.
 * 
 *======================================================================*/

public class   AbstractDocumentImpl extends AbstractDocument
{
    /*------------------------------------------------------
	 * Constructs an AbstractDocument from the Document data.
	 *------------------------------------------------------*/
    public AbstractDocumentImpl(Document doc)
    {
	
		// Keys are stored lower-cased so the lower-casing lookup can reach them.
		String[] fnames = doc.getFieldNames();
		for (int i=0; i<fnames.length; i++)
			_fields.put(fnames[i].toLowerCase(), newField(doc.field(fnames[i])));
		
		// Pseudo-fields
		_fields.put("k2dockey", newField(doc.field("k2dockey")));
		// "_docid" holds the key, not a numeric ID, so getDocID returns -1 unless the key parses
		// as an int.
		_fields.put("_docid", newField(doc.field("k2dockey")));
		_fields.put("score", newField(doc.getScore()));
		_fields.put("rank", newField(doc.getRank() + ""));
		_fields.put("snippet", newField(doc.getSnippet()));
		_fields.put("size", newField(doc.getSize() + ""));
		_fields.put("title", newField(doc.getTitle()));
		_fields.put("vdkpbsummary", newField(doc.getPassageBasedSummary()));
		// Stored under lower-case "url" to match the lower-casing lookup in getFields.
		_fields.put("url", newField(doc.getURL()));
	
		Vector v1 = null;
		Vector v2 = null;
    }

	/**
	 * Wraps one value in a single-element Vector to match the multi-value layout of _fields.
	 */
	private Vector newField(String val)
	{
		Vector v = new Vector();
		v.addElement(new FieldImpl(val, null));
		return v;
	}

    public Field getField(String fname)
    {
		// Never returns null: a missing or null name gives an empty-valued field, so getDocKey
		// returns "" instead of null.
		if (fname == null)
		    return new FieldImpl("", null);
	
		Field f = super.getField(fname);
		if (f == null)
	    	return new FieldImpl("", null);
	
		return f;
    }

	/**------------------------------------------------------
	* Returns an XML representation of the document.
	* The XML has the following formal grammar:
	*  <CODE>
	* doc := &lt;Document key=... score=... ID=...&gt;
	*        &lt;Field&gt; value &lt;/Field&gt;*
	* 		  &lt;/Document&gt;
	* Field		:= '&lt;Field name=... &gt;' value? &lt;/Field&gt;
	* value		:= '&lt;value&gt;' text* '&lt;/value&gt;' 
	*
	* 
	* </CODE>
	*------------------------------------------------------*/
	public String toXML()
		{
		VXMLGenerator xmlg = new VXMLGenerator();
		String[] fnames;
		int i;
	
		xmlg.openTag("Document");
		xmlg.setAttribute("key", getDocKey());
		xmlg.setAttribute("ID", getDocID() + "");
		xmlg.setAttribute("score", getScore() + "");
	
		fnames = getFieldNames();
		for(i=0; i<fnames.length; i++)
		{
			String fname = fnames[i].toString();
			// omit special fields for now
			if ("k2dockey".equals(fname) ||
				"_docid".equals(fname) ||
				"score".equals(fname))
			{	continue;	}
			// The per-field override means absent fields emit an empty value instead of being
			// skipped.
			Field f = getField(fname);
			xmlg.openTag("Field");
			xmlg.setAttribute("name", fname);
			{
				String val = f.getValue();
				if(val != null)
			    {
					xmlg.openTag("value");
					xmlg.setCharactersData(val);
					xmlg.closeTag();
			    }
			}
		xmlg.closeTag();
	    }
	xmlg.closeTag();	
    return xmlg.getXML();
	}
}
