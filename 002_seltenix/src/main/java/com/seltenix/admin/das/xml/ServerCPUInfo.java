/*
 * Moves an alias string and two short processor numbers over the Xmit stream, in the order the
 * fields are declared.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//===============================================
// ServerCPUInfo class
//===============================================
public class ServerCPUInfo implements Xmitable
{
    public String alias;
    /**
     * Both values are signed shorts, so each is limited to the range -32768 to 32767. Neither is
     * checked here.
     */
    public short startProcessorId;
    public short numProcessors;

    //------------------------------------------------
    // sendViaXmit
    //------------------------------------------------
    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
    {
        // The read side takes string, short, short in this order. Both methods must keep the same
        // sequence.
        out.writeString(alias);
        out.writeShort(startProcessorId);
        out.writeShort(numProcessors);
    }

    //------------------------------------------------
    // receiveViaXmit
    //------------------------------------------------
    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        alias = in.readString();
        startProcessorId = in.readShort();
        numProcessors = in.readShort();
    }
}
