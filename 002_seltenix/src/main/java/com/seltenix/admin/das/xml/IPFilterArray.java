/*
 * Holds IPFilter entries in a Vector and transfers them over xmit. Callers can build entries with
 * getNewIPFilter and append them with addIPFilter, and sendViaXmit then copies all of them into a
 * typed array for writeArray. receiveViaXmit reads a short count and then that many filters.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class IPFilterArray
    extends Vector
    implements Xmitable
{
    public IPFilterArray() {
	super();
    }

    public IPFilterArray(IPFilter anArray[]) {
	super();

	for (int idx = 0; idx < anArray.length; idx++)
	    addElement(anArray[idx]);
    }

    public int getCount() {
	return (int) size();
    }

    public IPFilter at(int idx) {
	return (IPFilter) elementAt(idx);
    }

    /**
     * Returns an empty filter that is not yet in the list; addIPFilter must be called to include
     * it.
     */
    public IPFilter getNewIPFilter() {
	return new IPFilter();
    }
 
    public void addIPFilter(IPFilter anIPFilter) {
	addElement(anIPFilter);
    }

    /**
     * Support the xmit interface.
     */
    public void sendViaXmit(XmitOutputStream ostream) throws IOException, 
							     StreamException 
    {
	IPFilter anArray[] = null;

	if (this != null) {
	    anArray = new IPFilter[size()];
	    copyInto(anArray);
	}

	ostream.writeArray(anArray);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException,
							       StreamException {
	// Received filters are appended after any already held, and a count of zero or below adds
	// none.
	short           size = istream.readShort();
	IPFilter        obj;

	for(int idx = 0; idx < size; idx++) {
	    obj = new IPFilter();
	    istream.readObject(obj);
	    addElement(obj);
	}
    }

} // end of IPFilterArray
// EOF
