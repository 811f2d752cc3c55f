/*
 * Vector of TopicSetDetails that is sent as one array through writeArray. It is rebuilt from an
 * int count followed by that many records, each read into a new TopicSetDetails through readObject
 * and appended.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class TopicSetDetailsArray extends Vector implements Xmitable
{
	public TopicSetDetailsArray()
	{
	}

	public TopicSetDetailsArray
	( 
		TopicSetDetails []	topicSetDetailsArray
	)
	{
		// A null array throws NullPointerException; null entries are stored as given.
		for (int i = 0; i < topicSetDetailsArray.length; i++)
			addElement(topicSetDetailsArray[i]);
	}
	
	public int getCount()
	{
		return size();
	}

	public TopicSetDetails at (  int pos	)
	{
		// Throws ArrayIndexOutOfBoundsException for an index outside the vector, and
		// ClassCastException for an element of another type.
		return ((TopicSetDetails)elementAt(pos));
	}

	public void sendViaXmit(XmitOutputStream os)throws IOException, StreamException
	{
		TopicSetDetails [] topicSetDetailsArray = null;
		if (this != null) {	
			topicSetDetailsArray = new TopicSetDetails[this.size()];
			this.copyInto(topicSetDetailsArray);
		}
		os.writeArray(topicSetDetailsArray);
	}

	public void receiveViaXmit( XmitInputStream is	) throws IOException, StreamException
	{
		// The count is an int here; elements join any already present, so use a new instance, and
		// a count of 0 leaves it unchanged.
		int count = is.readInt();
		for (int i = 0; i < count; i++)
		{
			TopicSetDetails topicSetDetails = new
			TopicSetDetails();
			is.readObject((Xmitable)topicSetDetails);
			addElement(topicSetDetails);
		}
	}

}
