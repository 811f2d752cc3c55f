package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
  <B>Xmit Class:</B> K2CollectionGetInfoOut
  <p>
  Output argument class for a K2CollectionGetInfo xmit service.
  </P>

  Objects of this class contain an array of K2CollectionInfo objects.
  This is the data returned by a K2CollectionGetInfo RPC request.
  These objects contain information about private and shared collections.
  </P>
  @see K2CollectionInfo
 */
public class K2CollectionGetInfoOut
    extends RPCOut
{
    public K2CollectionInfo[] info;

    public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        // The count is read as a short, so at most 32767 entries are allowed.
        short count = xis.readShort();
        // When the count is zero, info is left null rather than set to an empty array.
        if ( count != 0 )
        {
            info = new K2CollectionInfo[count];
            for (int i = 0; i < count; i++) {
                info[i] = new K2CollectionInfo();
                xis.readObject(info[i]);
            }
        }
    }
}
