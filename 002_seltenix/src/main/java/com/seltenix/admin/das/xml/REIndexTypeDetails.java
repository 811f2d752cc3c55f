/*
 * Carries one index type: a name, a description, three int settings and a nested list of relevance
 * rules. Sending writes the two strings and then the three ints. Receiving reads the same values
 * in that order, then fills a new REIndexTypeRelevanceDetailsArray from the stream.
 * getREIndexTypeRelevanceArray and getRERelevanceCount expose that list.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// REIndexTypeDetails class
//===============================================
public class REIndexTypeDetails implements Xmitable
{
    public String reIndexType;
    public String description;
    public int maxFeatures;
    public int scoreFactor;
    public int historyFactor;

	/**
	 * Package-private and null until a receive sets it.
	 */
	REIndexTypeRelevanceDetailsArray reRelArray;

    public REIndexTypeRelevanceDetailsArray getREIndexTypeRelevanceArray()
    {
        return(reRelArray);
    }

    public int getRERelevanceCount()
    {
        // Treats a missing list as zero rules, so count-driven loops work on an object that was
        // never received.
        if (reRelArray == null)
        {
            return 0;
        }
        return(reRelArray.getCount());
    }

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        out.writeString(reIndexType);
        out.writeString(description);
        // The three ints follow the two strings. receiveViaXmit reads them in this same order, so
        // reordering either side shifts every later value.
        out.writeInt(maxFeatures);
        out.writeInt(scoreFactor);
        out.writeInt(historyFactor);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        reIndexType = in.readString();
        description = in.readString();
        maxFeatures = in.readInt();
        scoreFactor = in.readInt();
        historyFactor = in.readInt();

        // read relevance array
        reRelArray = new REIndexTypeRelevanceDetailsArray();
        in.readObject(reRelArray);
    }
}
