package com.seltenix.services.search.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.security.k2.K2Repository;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
    <B>Xmit Class:</B> K2AuthRepositoryOut
    <p>
    Reply to K2AuthRepositoryArg ("548"), in the layout of the legacy 548 reply
    (k2/K2Connection.authenticate): a short count, that many repositories, one short error code per
    repository, then an int. _errorCode is the first non-zero repository code, or 0.
    </p>
 */
public class K2AuthRepositoryOut
    extends RPCOut
{
    public int _errorCode;

    public void receiveViaXmit (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        short count = xis.readShort();
        for (int i = 0; i < count; i++)
            xis.readObject(new K2Repository());
        _errorCode = 0;
        for (int i = 0; i < count; i++) {
            short code = xis.readShort();
            // Only the first non-zero code is kept, but every code must still be read to reach the
            // trailing int.
            if (_errorCode == 0)
                _errorCode = code;
        }
        // The trailing int is read only to consume the reply.
        xis.readInt();
    }
}
