/*
 * Vector of ViewSessionDetails that is sent as one array through writeArray and rebuilt from an
 * int count of records, each read into a new ViewSessionDetails. It also gives callers a way to
 * create a blank entry and add it.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class ViewSessionDetailsArray extends Vector implements Xmitable
{
	public ViewSessionDetailsArray()
	{
	}

	public ViewSessionDetailsArray
	(
		ViewSessionDetails []	viewSessionDetailsArray
	)
	{
		// A null array throws NullPointerException; null entries are added as given.
		for (int i = 0; i < viewSessionDetailsArray.length; i++)
			addElement(viewSessionDetailsArray[i]);
	}
	
	public int
	getCount()
	{
		return size();
	}

	public ViewSessionDetails
	at
	(
		int		pos
	)
	{
		// Throws ArrayIndexOutOfBoundsException outside the stored range, and ClassCastException
		// for an element of another type.
		return ((ViewSessionDetails)elementAt(pos));
	}

	public ViewSessionDetails
	getNewViewSessionDetails()
	{
		// The new object is detached; it is not in this vector until it is passed to
		// addViewSessionDetails.
		ViewSessionDetails vsd = new ViewSessionDetails();
		return vsd;
	}

	public void
	addViewSessionDetails(
		ViewSessionDetails	vsd)
	{
		// Appends at the end like addElement; null and repeated references are accepted.
		addElement(vsd);
	}

	public void
	sendViaXmit(
		XmitOutputStream	os)
		throws
			IOException,
			StreamException
	{
		ViewSessionDetails [] viewSessionDetailsArray = null;
		if (this != null) {	//  does this always eval to TRUE ?
			viewSessionDetailsArray = new ViewSessionDetails[this.size()];
			this.copyInto(viewSessionDetailsArray);
		}
		os.writeArray(viewSessionDetailsArray);
	}

	public void
	receiveViaXmit(
		XmitInputStream	is)
		throws
			IOException,
			StreamException
	{
		// New entries follow any already present, so receive into an empty instance; a count of 2
		// appends two records in stream order.
		int count = is.readInt();
		for (int i = 0; i < count; i++)
		{
			ViewSessionDetails viewSessionDetails = new
			ViewSessionDetails();
			is.readObject((Xmitable)viewSessionDetails);
			addElement(viewSessionDetails);
		}
	}

}
