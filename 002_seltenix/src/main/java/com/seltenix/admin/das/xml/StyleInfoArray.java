/*
 * Holds StyleInfo objects in a Vector and moves them over the Xmit streams. sendViaXmit copies the
 * elements into a StyleInfo array and hands the whole array to writeArray in one call.
 * receiveViaXmit reads a short count, then builds one new StyleInfo per entry, fills it through
 * readObject and appends it.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class StyleInfoArray extends Vector implements Xmitable

{

	/*	****************************************************************************

		Member Functions

	**************************************************************************** */

	/*	***************************************************************************

		Constructor for the array object. 

    *************************************************************************** */
	public StyleInfoArray
	(
	)
	{
	}	//  constructor
	
	/*	***************************************************************************

		Constructor for the array object. 

    *************************************************************************** */
	public StyleInfoArray
	( 
		StyleInfo []	styleInfoArray
	)
	{
		// A null array throws NullPointerException; null entries are added as they are, and the
		// array's order is kept.
		for (int i = 0; i < styleInfoArray.length; i++)
			addElement(styleInfoArray[i]);
	}	//  constructor
	
	public int
	getCount()
	{
		return size();
	}

	public StyleInfo
	at
	(
		int		pos
	)
	{
		// Throws ArrayIndexOutOfBoundsException outside 0 to size minus one, and
		// ClassCastException if another type was stored through the inherited Vector methods.
		return ((StyleInfo)elementAt(pos));
	}

	public void
	sendViaXmit(
		XmitOutputStream	os)
		throws
			IOException,
			StreamException
	{
		StyleInfo [] styleInfoArray = null;
		if (this != null) {	//  does this always eval to TRUE ?
			styleInfoArray = new StyleInfo[this.size()];
			this.copyInto(styleInfoArray);
		}
		os.writeArray(styleInfoArray);
	}

	public void
	receiveViaXmit(
		XmitInputStream	is)
		throws
			IOException,
			StreamException
	{
		// Elements are appended to whatever the vector already holds, so receive into a new
		// instance; a count of 3 adds three objects, and a count of zero or less adds none.
		short count = is.readShort();
		for (int i = 0; i < count; i++)
		{
			StyleInfo styleInfo = new StyleInfo();
			is.readObject((Xmitable)styleInfo);
			addElement(styleInfo);
		}
	}

}	//  StyleInfoArray
