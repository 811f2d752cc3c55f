package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

/**
  <B>Xmit Class:</B> K2CollectionGetInfoArg
  <p>
  This class is the input argument wrapper for a K2CollectionGetInfo RPC request.
  </p>
 * @see K2CollectionGetInfoOut
 */
public class K2CollectionGetInfoArg
    extends com.seltenix.rpc.transport.k2.K2RPCArg
    implements
        Internationalizable
{
   public String _collName;

    private String _charmap;


    public K2CollectionGetInfoArg ()
    {
    }

    /**
     * The charset is written before the collection name, which is the reverse of the order the
     * fields are declared in.
     */
    public void sendViaXmit (final XmitOutputStream xos)
        throws IOException,
               StreamException
    {
        xos.writeString(_charmap);
        xos.writeString(_collName);
        // The boolean and the zero int are fixed values that are always sent, whatever the caller
        // sets.
        xos.writeBoolean(true);
        xos.writeInt(0);
    }

    public String getMethod ()
    {
        return "524";
    }

    public short getTicketSpec ()
    {
        // This request uses ticket spec 2, unlike the other search arguments here, which use 0 or
        // 1.
        return 2;
    }

    /**
     * Get the CharSet mapping for the String arguments.
     */
    public String getCharSet ()
    {
        return _charmap;
    }

    /**
      * Set the CharSet mapping for the String arguments.
     */
    public void setCharSet (String charMap)
    {
        _charmap = charMap;
    }
}
