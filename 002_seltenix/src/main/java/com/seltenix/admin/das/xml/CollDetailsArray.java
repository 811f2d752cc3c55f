/*
 * Keeps CollDetails elements in a Vector and transfers them over xmit. sendViaXmit copies them
 * into a typed array for writeArray, and receiveViaXmit reads an int count and then that many
 * elements, each into a new CollDetails.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * XmitArray of CollDetails info objects.
 */

public class CollDetailsArray
    extends Vector
    implements Xmitable
{
    public CollDetailsArray() {
	super();
    }

    public CollDetailsArray(CollDetails anArray[]) {
	super();

	for (int idx = 0; idx < anArray.length; idx++)
	    addElement(anArray[idx]);
    }

    public int getCount() {
	return (int) size();
    }

    public CollDetails at(int idx) {
	return (CollDetails) elementAt(idx);
    }

    /**
     * Support the xmit interface.
     */
    public void sendViaXmit(XmitOutputStream ostream) throws IOException,
							     StreamException
    {
	CollDetails anArray[] = null;

	if (this != null) {
	    anArray = new CollDetails[size()];
	    copyInto(anArray);
	}

	ostream.writeArray(anArray);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException,
							       StreamException
    {
	// The count here is an int, not a short; elements are appended without clearing the vector,
	// and a count of zero or less adds nothing.
	int            size = (int) istream.readInt();
	CollDetails    obj;

	for (int idx = 0; idx < size; idx++) {
	    obj = new CollDetails();
	    istream.readObject(obj);
	    addElement(obj);
	}
    }
}
// EOF
