package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

/**
 * Class for recording K2 security information
 */

public class K2SecInfo implements Xmitable
{

    /**
     *   K2 auth Id
     */
    public String ticket;

    /**
     *   Locale
     */
    public String  locale;

    /**
     *   CharMap
     */
    public String  charMap;


/**
*   Construct the object from the given values
*/
    public K2SecInfo(
        String ticket,
        String locale,
        String charMap
    ) {
        this.ticket  = ticket;
        this.locale  = locale;
        this.charMap = charMap;
    }


/**
*   Construct the object by copying another one
*/

    public K2SecInfo(K2SecInfo info) {
        // Shares the string references; a null info throws NullPointerException.
        this.ticket  = info.ticket;
        this.locale  = info.locale;
        this.charMap = info.charMap;
    }

    // -----------------------------------------------------------------------
    // Methods for Xmitable interface
    // -----------------------------------------------------------------------


    /**
    *   Serialize security information
    */

    public void sendViaXmit(XmitOutputStream out)
        throws java.io.IOException, StreamException
    {
        // A missing ticket aborts before any bytes are written, so the stream is left untouched.
        if (ticket == null)
            throw new StreamException("Invalid Ticket");
        // The order ticket, locale, charMap must match receiveViaXmit.
        out.writeString(ticket);
        out.writeString(locale);
        out.writeString(charMap);
    }


    /**
    *   Deserialize security information
    */

    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
        // No null check happens on receive; a null ticket read here only fails on the next send.
        ticket  = in.readString();
        locale  = in.readString();
        charMap = in.readString();
    }
}
