/*
 * Collects CollStats elements in a Vector for receiving only. sendViaXmit logs and throws
 * NotActiveException, and receiveViaXmit reads an int count followed by that many CollStats, each
 * read into a fresh object and appended.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.NotActiveException;
import java.util.Vector;

/**
 * XmitArray of CollStats info objects.
 */
public class CollStatsArray
    extends Vector
    implements Xmitable
{
    public CollStatsArray() {
	super();
    }

    /**
     * Copies the given elements in order; a null array throws NullPointerException.
     */
    public CollStatsArray(CollStats anArray[]) {
	super();

	for (int idx = 0; idx < anArray.length; idx++)
	    addElement(anArray[idx]);
    }

    public int getCount() {
	return (int) size();
    }

    public CollStats at(int idx) {
	return (CollStats) elementAt(idx);
    }

    /**
     * Sending is not supported.
     */
    public void sendViaXmit(XmitOutputStream ostream) throws NotActiveException 
    {
	NotActiveException e = 
		new NotActiveException("Send via xmit not supported.");
	AdminLogger.logError(e);
	throw e;
    }

    /**
     * Receive the element count as an int, followed by the elements.
     */
    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
							       StreamException
    {
	// Existing elements stay in place ahead of the new ones; a count of zero or below adds
	// nothing.
	int            size = (int) istream.readInt();
	CollStats      obj;

	for (int idx = 0; idx < size; idx++) {
	    obj = new CollStats();
	    istream.readObject(obj);
	    addElement(obj);
	}
    }
}
// EOF
