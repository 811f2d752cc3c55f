package com.seltenix.services.push.xmit;

import com.seltenix.xmit.internationalize.Internationalizable;

/**
 * Base of the push service arguments: they carry the character set the request is written in and
 * always send the caller's ticket.
 */
public abstract class K2PushSvcArg extends com.seltenix.rpc.transport.k2.K2RPCArg
    implements Internationalizable
{
    private String _charSet;

    public String getCharSet() {
        return _charSet;
    }

    public void setCharSet(String charSet) {
        _charSet = charSet;
    }

    /**
     * Every push request sends ticket spec 1 unless a subclass overrides this.
     */
    public short getTicketSpec() {
        return 1;
    }
}
