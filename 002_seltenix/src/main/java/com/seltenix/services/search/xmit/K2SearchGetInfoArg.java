package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
     <B>Xmit Class:</B> K2SearchGetInfoArg <br>
     <p>
     The memeber variables describe what type of data will be returned by the
     kript RPC API. A value of truw means the correspinding data appears in the
     K2SearchGetInfoOut object. A value of false means the data will not be
     returned by the RPCInvoke() method.
     </p>
     <br>
     @see K2SearchGetInfoOut
 */
public class K2SearchGetInfoArg
    extends com.seltenix.rpc.transport.k2.K2RPCArg
{

    public   boolean  _getSortFields;
    public   boolean  _getDocIds;
    public   String   _searchHandle;

    /**
     * Both flags default to false, so only the base counts come back unless the caller asks for
     * more.
     */
    public K2SearchGetInfoArg  ()
    {
        _getSortFields = false;
        _getDocIds     = false;
    }

    /**
     * Flags are written before the handle; the reply layout depends on these same flags.
     */
    public void sendViaXmit (final XmitOutputStream xos)
        throws IOException,
               StreamException
    {
        xos.writeBoolean (_getSortFields);
        xos.writeBoolean (_getDocIds);
        xos.writeString (_searchHandle);
    }

    public String getMethod ()
    {
        return "534";
    }

    public short getTicketSpec ()
    {
        return 0;
    }
}
