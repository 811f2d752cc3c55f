package com.seltenix.security.k2.xmit;

/** a K2 argurment to be used in calls to check a ticket*/
public class K2CheckTicketArg extends K2UserArg
{
    /**
     * return the Method#
     */
    public String getMethod()
    {
        // Method number string used to route this argument on the server.
        return "573";
    }

    /**
     * return the ticket spec
     */
    public short getTicketSpec()
    {
        return 0;
    }

}
