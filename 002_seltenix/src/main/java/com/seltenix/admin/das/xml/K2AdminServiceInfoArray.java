/*
 * Keeps K2AdminServiceInfo entries in a Vector and transfers them over xmit. getNewService creates
 * an entry that is not yet in the list, and addService appends one. sendViaXmit copies the entries
 * into a typed array for writeArray, and receiveViaXmit reads a short count and that many entries.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class K2AdminServiceInfoArray 
    extends Vector 
    implements Xmitable 
{ 
    public K2AdminServiceInfoArray() {
	super();
    }

    /**
     * Entries keep the given order; a null array throws NullPointerException.
     */
    public K2AdminServiceInfoArray(K2AdminServiceInfo anArray[]) {
	super();

	for (int idx = 0; idx < anArray.length; idx++)
	    addElement(anArray[idx]);
    }

    public int getCount() {
	return size();
    }

    public K2AdminServiceInfo at(int idx) {
	return (K2AdminServiceInfo) elementAt(idx);
    }

    public K2AdminServiceInfo getNewService() {
	return new K2AdminServiceInfo();
    }
 
    public void addService(K2AdminServiceInfo aService) {
	addElement(aService);
    }

    /**
     * Support the xmit interface.
     */
    public void sendViaXmit(XmitOutputStream ostream) throws IOException, 
							     StreamException 
    {
	K2AdminServiceInfo anArray[] = null;

	if (this != null) {
	    anArray = new K2AdminServiceInfo[size()];
	    copyInto(anArray);
	}

	ostream.writeArray(anArray);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
							       StreamException 
    {
	// New entries are appended after existing ones; a count of zero or less adds nothing.
	short                size = (short) istream.readShort();
	K2AdminServiceInfo   obj;

	for (int idx = 0; idx < size; idx++) {
	    obj = new K2AdminServiceInfo();
	    istream.readObject(obj);
	    addElement(obj);
	}
    }
}
// EOF
