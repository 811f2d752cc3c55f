package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This class contains the arguments to the submit(...) method
 * of the SDK.
 */
public class SubmitKeysArguments implements Xmitable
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
     * The keys, presented in the URI format.
     */
    public String[] keyNames;
    
    
    /**
     * The constructor.
     */
    public SubmitKeysArguments(String jName, String iSpec, String[] kNames)
    {
        jobName = jName;
        indxSpec = iSpec;
        keyNames = kNames;
    }
    
    /**
     * Sends the submit arguments via the Xmit stream.
     */
    public void sendViaXmit(XmitOutputStream xout) throws IOException, StreamException
    {
        xout.writeString(jobName);
        xout.writeString(indxSpec);
        // The keys are sent as a single string array after the job name and spec.
        xout.writeArray(keyNames);
    }
    
    /**
     * Fills the submit arguments from the Xmit stream.
     */
    public void receiveViaXmit(XmitInputStream xin) throws IOException, StreamException
    {
        jobName = xin.readString();
        indxSpec = xin.readString();
        keyNames = xin.readStringArray();
    }
}
