package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

/**
 * Class resembling attributes of an Skipping HTML element
 */
public class HTMLSkip implements Xmitable {

    /**
     * Each skip entry pairs an element name with a value.
     */
    public String tagName;   /**< Name of the element */
    public String tagValue;  /**< Value of the element */

    /**
     * xmit method to serializing itself over a xmit stream.
     */
    public void sendViaXmit(XmitOutputStream os) throws java.io.IOException, StreamException {
        // A leading short of 1 marks the entry as present; the reader skips the two strings when
        // it reads 0.
        os.writeShort((short)1);
        os.writeString(tagName);
        os.writeString(tagValue);
    }

    /**
     * xmit method to deserialize itself from a xmit stream
     */
    public void receiveViaXmit(XmitInputStream is) throws java.io.IOException, StreamException {
        // A zero flag leaves both fields unchanged, which is null on a new instance.
        if (is.readShort() != 0)
        {
            this.tagName = is.readString();
            this.tagValue= is.readString();
        }
    }

}
