package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The SubmitDocArguments are the arguments to a submitDoc method.
 */
public class SubmitDocArguments implements Xmitable
{
    /**
     * The job name for the SDX.
     */
    public String jobName;
    
    /**
     * The indexer specification, in the format host:port.
     */
    public String indxSpec;
    
    /**
     * String representing the key in the URI format.
     */
    public String keyName;
    
    /**
     * The number of bytes in the document array
     * presented for indexing.
     */
    public int size;
    
    /**
     * The array of bytes of the document that needs to be indexed.
     */
    public byte[] content;
    
    
    /**
     * The constructor.
     */
    public SubmitDocArguments(String jName, String iSpec, String kName, int size, byte[] content)
    {
        jobName = jName;
        indxSpec = iSpec;
        keyName = kName;
        this.size = size;
        this.content = content;
    }
    
    /**
     * Sends the arguments via the Xmit stream.
     */
    public void sendViaXmit(XmitOutputStream xout) throws IOException, StreamException
    {
        xout.writeString(jobName);
        xout.writeString(indxSpec);
        xout.writeString(keyName);
        // Only the first size bytes of content are sent.
        xout.writeArray(content, size);
    }

    /**
     * Fills the arguments from the Xmit stream.
     */
    public void receiveViaXmit(XmitInputStream xin) throws IOException, StreamException
    {
        jobName = xin.readString();
        indxSpec = xin.readString();
        keyName = xin.readString();
        content = xin.readByteArray();
        // After a receive, size always equals the received array length.
        size = content.length;
    }
}
