/*
 * Carries per-field highlight tags and an optional query as an outbound request payload. The
 * constructor flattens a table of field names to highlighter objects into three parallel arrays,
 * and sendViaXmit writes them out. receiveViaXmit reads nothing, so no reply data lands in this
 * object.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.search.Highlighter;
import com.seltenix.search.query.Query;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class K2FieldHighlightArg implements Xmitable
    {
    public String[] fieldArray;
    public String[] startTagArray;
    public String[] endTagArray;
    public Query query;

    public K2FieldHighlightArg()    {
	this(null);
    }

    /**
     * A shared index pairs each field name with its own start and end tag, and all three arrays
     * take the table's size. A null table leaves the arrays null, yet sendViaXmit reads
     * fieldArray.length, so the arrays must be set before sending.
     */
    public K2FieldHighlightArg(Hashtable highlighterHash)    {
	if(highlighterHash!=null)  {
	    int length=highlighterHash.size();
	    fieldArray=new String[length];
	    startTagArray=new String[length];
	    endTagArray=new String[length];
	    Enumeration e=highlighterHash.keys();
	    int count=0;
	    while(e.hasMoreElements())    {
		String fName=(String)e.nextElement();
		Highlighter fHigh=(Highlighter)highlighterHash.get(fName);
		fieldArray[count]=fName;
		startTagArray[count]=fHigh.getStartTag();
		endTagArray[count]=fHigh.getEndTag();
		count++;
	    }
	}
    }

    public void sendViaXmit(XmitOutputStream xmitOut)
	throws IOException, StreamException    {
        xmitOut.writeInt(fieldArray.length);
	xmitOut.writeArray(fieldArray);
	xmitOut.writeArray(startTagArray);
	xmitOut.writeArray(endTagArray);
	// A null query is sent as two null strings, one for its printed form and one for its parser
	// string.
	xmitOut.writeString(query==null?null:query.toString());
	xmitOut.writeString(query==null?null:query.getParserString());
    }
    public void receiveViaXmit(XmitInputStream xmitIn)
	throws IOException, StreamException	{}
}
