/*
 * Keeps BrokerDetails elements in a Vector. sendViaXmit copies them into a typed array and passes
 * it to writeArray, while receiveViaXmit reads a short count and then that many elements, each
 * into a new BrokerDetails.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class BrokerDetailsArray 
    extends Vector 
    implements Xmitable 
{ 
    public BrokerDetailsArray() {
	super();
    }

    /**
     * Elements keep the given order; a null array throws NullPointerException.
     */
    public BrokerDetailsArray(BrokerDetails anArray[]) {
	super();

	for (int idx = 0; idx < anArray.length; idx++)
	    addElement(anArray[idx]);
    }

    public int getCount() {
	return (int) size();
    }

    public BrokerDetails at(int idx) {
	return (BrokerDetails) elementAt(idx);
    }

    /**
     * Support the xmit interface.
     */
    public void sendViaXmit(XmitOutputStream ostream) throws IOException, 
							     StreamException 
    {
	BrokerDetails anArray[] = null;

	if (this != null) {
	    anArray = new BrokerDetails[size()];
	    copyInto(anArray);
	}

	ostream.writeArray(anArray);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
							       StreamException {

	// Read elements are appended to any already present; a zero or negative count adds none.
	int            size = (int) istream.readShort();
	BrokerDetails  obj;
	
	for (int idx = 0; idx < size; idx++) {
	    obj = new BrokerDetails();
	    istream.readObject(obj);
	    addElement(obj);
	}
    }
}
// EOF
