package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

/**
 * This class defines the data and operations needed for a 
 * generic response from the profile server.
 * 
 */

public class Response implements Internationalizable
{
    /* Fields */

    /**
     * The character set to be used for strings during serialization
     * and deserialization via xmit.
     */

    private String mCharSet;

    /* Operations */

    /**
     * This method sets the character set to be used for serializing and
     * deserializing strings sent via xmit.
     */

    public void setCharSet(String charSet)
    {
        mCharSet = charSet;
    }

    /**
     * This method retrieves the character set to be used for serializing
     * and deserializing strings sent via xmit.
     */

    public String getCharSet()
    {
        return mCharSet;
    }

    /**
     * Responses are only received, so sending one always fails.
     */
    public void sendViaXmit(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        throw new IOException("Error: responses cannot be sent");
    }

    /**
     * Subclasses must override this to read their fields; the base class always throws.
     */
    public void receiveViaXmit(XmitInputStream xmitStream)
        throws IOException, StreamException
    {
        throw new IOException("Error: receiveViaXmit not implemented");
    }
}
