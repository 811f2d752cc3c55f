package com.seltenix.admin;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * AdminExceptions is a class for passing lists of exception objects.
 *
 * @see		AdminException
 */

public class AdminExceptions extends Vector implements Xmitable
{
	//----------------------------------------------------------------------
	//	Constructor
	//----------------------------------------------------------------------
	/**
	 * Constructs an empty list, or a list holding the given array.
	 */

	public AdminExceptions() {;}
	
	/**
	 * A null array throws NullPointerException; elements are added in order and may themselves be
	 * null.
	 */
	public AdminExceptions (AdminException a[])
	{
		for (int i = 0; i < a.length; i++)
			addElement (a[i]);
		}

	//----------------------------------------------------------------------
	//	getCount
	//----------------------------------------------------------------------
	/**
	 * Get the exception count.
	 *
	 * @return				exception count
	 */

	public int getCount() 
	{
		return size();
		}
	
	//----------------------------------------------------------------------
	//	at
	//----------------------------------------------------------------------
	/**
	 * Get a reference to the exception.
	 *
	 * @param	index		exception index
	 * @return				exception
	 *
	 */

	public AdminException at (int index)
	{
		return (AdminException)elementAt (index);
		}

	//=====	Transmission ===============================================

	//----------------------------------------------------------------------
	//	sendViaXmit
	//	receiveViaXmit
	//----------------------------------------------------------------------

	public void sendViaXmit (XmitOutputStream xOut) throws IOException, StreamException
	{
		AdminException a[] = null;
		// Always true, so an empty list is sent as a zero-length array, never as null.
		if (this != null) {
			a = new AdminException[size()];
			copyInto (a);
			}
		xOut.writeArray (a);
		}

	public void receiveViaXmit (XmitInputStream xIn) throws IOException, StreamException
	{
		// The count arrives as a short, so a negative value adds nothing; entries are appended to
		// any already held.
		short size = xIn.readShort();
		for (int i = 0; i < size; i++) {
			// A placeholder is needed because readObject fills an existing object; its message
			// stays empty, only the code is received.
			AdminException a = new AdminException ((short)0, "");
			xIn.readObject (a);
			addElement (a);
			}
		}
	}
