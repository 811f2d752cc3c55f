/*
 * Sends and receives two log settings over the Xmit stream, an int size and then a short flag.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// ServiceStatusLog class
//===============================================
public class ServiceStatusLog implements Xmitable, ServiceConstants
{
    public int nominalSize;	// log file nominal size
    /**
     * Kept as a short, not a boolean, so values other than 0 and 1 pass through unchanged.
     */
    public short verbose;	// verbose flag

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // The int goes first and the short second. receiveViaXmit reads them in that order.
        out.writeInt(nominalSize);
        out.writeShort(verbose);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        nominalSize = in.readInt();
        verbose = in.readShort();
    }
}
