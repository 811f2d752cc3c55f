package com.seltenix.profiler.requests;

import com.seltenix.security.k2.K2User;

/**
 * This class is used for storing server specific information to be used 
 * with VProfileThread objects to communicate with different servers.
 *
 */ 
public class VProfileContext
{
    private String               mServerSpec;
    private int                  mTimeout;
    private K2User               mUser;
    private String               mTicket;
    /**
     * The charmap defaults to "1252" until setCharmap is called; mServerSpec and mTicket start as
     * null.
     */
    private String               mCharmap = "1252";

    /**
     * This is the constructor for the class.
     */ 
    public VProfileContext()
    {
        // A timeout of 0 is the default, kept until setTimeout is called.
        mTimeout     = 0;
        mUser        = null;
    }

    /**
     * This method gets the <b>serverSpec</b> to be used by the 
     * VProfileThread.
     *
     * @return a String representing the server specification.
     */  
    public String getServerSpec()
    {
        return mServerSpec;
    }

    /**
     * This method sets the <b>serverSpec</b> to be used by the 
     * VProfileThread.
     *
     * @param serverSpec a String representing the server specification.
     */
    public void setServerSpec(String serverSpec)
    {
        mServerSpec = serverSpec;
    }

    /**
     * This method returns the timeout in milliseconds specified in the context.
     * By default, the timeout will be zero.
     * @return int
     */
    public int getTimeout()
    {
        return mTimeout;
    }

    /**
     * This method sets the timeout to be used by the 
     * VProfileThread.
     * 
     * @param timeout an int representing the time in milliseconds before a
     *                request to the K2 server will timeout.
     */
    public void setTimeout(int timeout)
    {
        mTimeout = timeout;
    }

    /**
     * This method gets the user to be used by the VProfileThread.
     * 
     * @return K2User representing the user to be used with the VProfileThread.
     */
    public K2User getUser()
    {
        return mUser;
    }
    
    /**
     * This method sets the user to be used with the VProfileThread.
     * 
     * @param user a K2User representing the user to be set in the context.
     */
    public void setUser(K2User user)
    {
        mUser = user;
    }

    /**
     * This method returns the charmap specified in the context.
     * The default charmap is "1252".
     *
     * @return a String representing the charmap set in the context.
     */
    public String getCharmap()
    {
        return mCharmap;
    }
    
    /**
     * This method sets the charmap for the context.
     *
     * @param charmap a String representing the charmap to be used.
     */
    public void setCharmap(String charmap)
    {
        mCharmap = charmap;
    }


}
