/*
 * Vector of TreeDetails sent as one array through writeArray. It is refilled from an int count
 * followed by that many records, each read into a new TreeDetails through readObject.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class TreeDetailsArray extends Vector implements Xmitable
{
	public TreeDetailsArray()
	{
	}

	public TreeDetailsArray
	( 
		TreeDetails []	topicSetDetailsArray
	)
	{
		// A null array throws NullPointerException, and null entries are kept in place.
		for (int i = 0; i < topicSetDetailsArray.length; i++)
			addElement(topicSetDetailsArray[i]);
	}
	
	public int
	getCount()
	{
		return size();
	}

	public TreeDetails
	at
	(
		int		pos
	)
	{
		// Throws ArrayIndexOutOfBoundsException outside the stored range, and ClassCastException
		// if the element is not a TreeDetails.
		return ((TreeDetails)elementAt(pos));
	}

	public void
	sendViaXmit(
		XmitOutputStream	os)
		throws
			IOException,
			StreamException
	{
		TreeDetails [] topicSetDetailsArray = null;
		if (this != null) {	//  does this always eval to TRUE ?
			topicSetDetailsArray = new TreeDetails[this.size()];
			this.copyInto(topicSetDetailsArray);
		}
		os.writeArray(topicSetDetailsArray);
	}

	public void
	receiveViaXmit(
		XmitInputStream	is)
		throws
			IOException,
			StreamException
	{
		// Records are appended after any existing elements, so receive into an empty instance; a
		// count of 4 adds four.
		int count = is.readInt();
		for (int i = 0; i < count; i++)
		{
			TreeDetails topicSetDetails = new
			TreeDetails();
			is.readObject((Xmitable)topicSetDetails);
			addElement(topicSetDetails);
		}
	}

}
