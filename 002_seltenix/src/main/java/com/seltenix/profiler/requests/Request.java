package com.seltenix.profiler.requests;

import com.seltenix.security.k2.K2User;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

/**
 * 
 * This class defines the data and operations needed for a generic
 * request to the profiler server, that is common to all requests.
 * 
 * 
 */

public class Request implements Internationalizable
{
    /* Fields */

    /**
     * The id that identifies the request being made.
     */

    short       requestID = 0;

    /**
     * The serverAlias, which determines the server for the request.
     */

    private String mServerAlias;

    /**
     * The character set to be used for strings during serialization
     * and deserialization via xmit.
     */

    private String mCharSet;

    /**
     * The prfAlias, which determines the profile for the current request.
     */

    private String mPrfAlias;

    /* Operations */

    /**
     * This method sets the server alias.
     */

    public void setServerAlias(String serverAlias)
    {
        mServerAlias = serverAlias;
    }

    /**
     * This method retrieves the server alias.
     */

    public String getServerAlias()
    {
        return mServerAlias;
    }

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
     * This method defines how prfAlias is set for the request.
     */

    public void setPrfAlias(String prfAlias)
    {
        mPrfAlias = prfAlias;
    }

    /**
     * This method returns the prfAlias.
     */

    public String getPrfAlias()
    {
        return mPrfAlias;
    }

    /**
     * The K2User associated with the request.
     */

    private K2User mUser;

    /**
     * This method sets the K2User.
     */

    public void setUser(K2User user)
    {
        mUser = user;
    }
    
    /**
     * This method gets the K2User.
     */
    
    public K2User getUser()
    {
        return mUser;
    }

    public void receiveViaXmit(XmitInputStream xmitStream)
        throws IOException, StreamException
    {
        // Requests are only sent, so receiving one always fails.
        throw new IOException("Error: arguments cannot be received");
    }

    public void sendViaXmit(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        // Subclasses must override this; the base class has no body to send and always throws.
        throw new IOException("Error: sendViaXmit not implemented");
    }

    public void sendUserViaXmit(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        // The user always takes up space in the stream: either its own serialized form or a short
        // 0 marking that no user is present.
        if (mUser != null)
        {
            mUser.sendViaXmit(xmitStream);
        }
        else
        {
            // no user: send an empty user marker
            xmitStream.writeShort((short)0);
        }
    }
}
