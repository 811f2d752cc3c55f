package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * K2SecAdminModuleCred specifies required and optional credentials.
 */
public class K2SecAdminModuleCred
    implements Xmitable
{
   /**
    * Array of required credential keys.
    */
    int[] requiredKeyArray;

   /**
    * Array of optional credential keys.
    */
    int[] optionalKeyArray;

   /**
    * Constructor.
    */
    K2SecAdminModuleCred()
    {
    }


   /**
    * Returns a short value representing the required key array length.
   * @return short Required key array length.
    */
    public short getRequiredKeyCount()
    {
        // Throws if no receive has happened; lengths above 32767 wrap when cast.
        return (short) requiredKeyArray.length;
    }

   /**
    * Returns java integer array containing the required keys.
   * @return int[] Required keys.
    */
    public int[] getRequiredKeys()
    {
        return requiredKeyArray;
    }

   /**
    * Returns a short value representing the optional key array length.
   * @return short Optional key array length.
    */
    public short getOptionalKeyCount()
    {
        return (short) optionalKeyArray.length;
    }

   /**
    * Returns java integer array containing the optional keys.
   * @return int[] Optional keys.
    */
    public int[] getOptionalKeys()
    {
        return optionalKeyArray;
    }

    /**
     * Required keys are written before optional keys; the reader depends on that order.
     */
    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        out.writeArray(requiredKeyArray);
        out.writeArray(optionalKeyArray);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        // Either array may come back null if the stream encodes a null array.
        requiredKeyArray = in.readIntArray();
        optionalKeyArray = in.readIntArray();
    }
}
