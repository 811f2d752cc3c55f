/*
 * Vector of TicketDetails that sends itself as a single array through writeArray. It rebuilds
 * itself from a short count followed by that many records, each read into a new TicketDetails
 * through readObject.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class TicketDetailsArray extends Vector implements Xmitable
{

	public TicketDetailsArray()
	{
	}

	public TicketDetailsArray
	( 
		TicketDetails []	TicketDetailsArray
	)
	{
		for (int i = 0; i < TicketDetailsArray.length; i++)
			addElement(TicketDetailsArray[i]);
	}
	
	public int getCount()
	{
		return size();
	}

	public TicketDetails at ( int pos )
	{
		// Throws ArrayIndexOutOfBoundsException for a position outside the vector, and
		// ClassCastException if a non-TicketDetails element was added.
		return ((TicketDetails)elementAt(pos));
	}

	public void sendViaXmit(XmitOutputStream os) throws IOException, StreamException
	{
		TicketDetails [] TicketDetailsArray = null;
		if (this != null) {	
			TicketDetailsArray = new TicketDetails[this.size()];
			this.copyInto(TicketDetailsArray);
		}
		os.writeArray(TicketDetailsArray);
	}

	public void receiveViaXmit( XmitInputStream is	) throws IOException, StreamException
	{
		// Records are appended, not substituted, so read into an empty instance; a count of 2 adds
		// two new TicketDetails in stream order.
		short count = is.readShort();
		for (int i = 0; i < count; i++)
		{
			TicketDetails styleInfo = new TicketDetails();
			is.readObject((Xmitable)styleInfo);
			addElement(styleInfo);
		}
	}
}
