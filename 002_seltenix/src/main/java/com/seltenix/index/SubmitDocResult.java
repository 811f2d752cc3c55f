package com.seltenix.index;

import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The SubmitDocResult details the exit status of the submitDoc() method
 */
public class SubmitDocResult implements Xmitable
{
    String  keyName;
    String  indxSpec;
    String  msg;
    
    /**
     * Gets the key name.
     */
    public String getKeyName() {
        return keyName;
    }
    
    /**
     * Gets the full name of the indexer server.
     */
    public String getIndexerSpec() {
        return indxSpec;
    }
    
    /**
     * Gets the return message.
     */
    public String getReturnMessage() {
        return msg;
    }
    
    /**
     * Writes nothing; this result is only ever read.
     */
    public void sendViaXmit(XmitOutputStream xout) throws IOException
    {}
    
    public void receiveViaXmit(XmitInputStream xin) throws IOException
    {
        // Reads the key, then the indexer spec, then the message.
        keyName = xin.readString();
        indxSpec = xin.readString();
        msg = xin.readString();
    }
}
