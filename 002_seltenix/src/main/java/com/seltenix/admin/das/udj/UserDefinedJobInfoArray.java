/*
 * Keeps UserDefinedJobInfo elements in a Vector and moves them over xmit. sendViaXmit copies them
 * into a typed array for writeArray, and receiveViaXmit reads a short count followed by that many
 * elements, each into a fresh object.
 */
package com.seltenix.admin.das.udj;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * XmitArray of UserDefinedJobInfo info objects.
 */

public class UserDefinedJobInfoArray 
    extends Vector
    implements Xmitable
{
    public UserDefinedJobInfoArray() {
	super();
    }

    /**
     * Adds the given elements in order; a null array throws NullPointerException.
     */
    public UserDefinedJobInfoArray(UserDefinedJobInfo anArray[]) {
	super();

	for (int idx = 0; idx < anArray.length; idx++)
	    addElement(anArray[idx]);
    }

    public int getCount() {
	return (int) size();
    }

    public UserDefinedJobInfo at(int idx) {
	return (UserDefinedJobInfo) elementAt(idx);
    }

    /**
     * Support the xmit interface.
     */
    public void sendViaXmit(XmitOutputStream ostream) throws IOException, 
							     StreamException 
    {
	UserDefinedJobInfo anArray[] = null;

	if (this != null) {
	    anArray = new UserDefinedJobInfo[size()];
	    copyInto(anArray);
	}

	ostream.writeArray(anArray);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
						  		   StreamException
    {
	// The count is a short; received elements are appended after any already held because the
	// vector is not cleared, and a count of zero or below adds nothing.
	int                  size = (int) istream.readShort();
	UserDefinedJobInfo   obj;

	for (int idx = 0; idx < size; idx++) {
	    obj = new UserDefinedJobInfo();
	    istream.readObject(obj);
	    addElement(obj);
	}
    }
}
// EOF
