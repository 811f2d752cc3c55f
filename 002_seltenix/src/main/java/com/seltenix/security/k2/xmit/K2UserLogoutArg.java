package com.seltenix.security.k2.xmit;

/**
 *  This class is a encapsulation of a user Lgout in K2.
 *<p>
 */
public class K2UserLogoutArg extends K2UserArg
{

    /**
     * return the method#
     */
    public String getMethod()
    {
        // Method number string used to route a logout on the server.
        return "547";
    }

    /**
     * return the ticket spec.
     */
    public short getTicketSpec()
    {
        return 0;
    }
}
