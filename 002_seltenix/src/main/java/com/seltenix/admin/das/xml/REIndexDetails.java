/*
 * Carries one index entry, made of five strings plus a nested list of source entries, across the
 * Xmit stream. sendViaXmit writes the five strings in a fixed order. receiveViaXmit reads the same
 * five strings and then fills a new REIndexSourceDetailsArray from the stream. Read that list
 * through getSourceArray or getSourceCount.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// REIndexDetails class
//===============================================
public class REIndexDetails implements Xmitable
{
    public String reIndexAlias;
    public String locale;
    public String type;
    public String path;
    public String description;

	/**
	 * Package-private and null until receiveViaXmit assigns it, which is why getSourceCount guards
	 * against null.
	 */
	REIndexSourceDetailsArray sourceArray;

    public REIndexSourceDetailsArray getSourceArray()
    {
        return(sourceArray);
    }

    public int getSourceCount()
    {
        // A missing list counts as zero sources, so callers can loop up to the count without
        // checking for null first.
        if (sourceArray == null)
        {
            return 0;
        }
        return(sourceArray.getCount());
    }

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // The stream holds values only, not field names, so this order must match receiveViaXmit
        // string for string.
        out.writeString(reIndexAlias);
        out.writeString(locale);
        out.writeString(type);
        out.writeString(path);
        out.writeString(description);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        reIndexAlias = in.readString();
        locale = in.readString();
        type = in.readString();
        path = in.readString();
        description = in.readString();

        // read source array
        sourceArray = new REIndexSourceDetailsArray();
        in.readObject(sourceArray);
    }
}
