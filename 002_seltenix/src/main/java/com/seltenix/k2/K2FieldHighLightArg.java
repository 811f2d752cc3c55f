package com.seltenix.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;
import java.util.Vector;

/**
 * Field highlighting asked for with a search, sent inside the 513 request. The code gives no
 * layout; it follows xmit.k2.para.K2FieldHighlightArg: int count, the field names, start tags and
 * end tags as arrays, then the question and its parser. (With no highlighting K2Search sends an
 * empty string instead.)
 */
public class K2FieldHighLightArg
{
	public String queryQuestion;
	public String queryParser;
	private Vector fields = new Vector(), startTags = new Vector(), endTags = new Vector();

	public void addFieldHighlight(String field, String startTag, String endTag)
	{
		// The three vectors grow together, so index i holds one field with its start and end tags.
		// Adding elsewhere would misalign them.
		fields.addElement(field);
		startTags.addElement(startTag);
		endTags.addElement(endTag);
	}

	public void sendVia(XmitOutputStream os) throws IOException, StreamException
	{
		// All three arrays are sized from fields. This relies on the vectors having equal length.
		String[] f = new String[fields.size()], s = new String[f.length], e = new String[f.length];
		fields.copyInto(f);
		startTags.copyInto(s);
		endTags.copyInto(e);
		// The count is written once, then fields, start tags and end tags in that order. The
		// reading side must use the same order.
		os.writeInt(f.length);
		os.writeArray(f);
		os.writeArray(s);
		os.writeArray(e);
		os.writeString(queryQuestion);
		os.writeString(queryParser);
	}
}
