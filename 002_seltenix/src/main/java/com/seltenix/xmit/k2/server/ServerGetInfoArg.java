/*
 * Request argument that writes a character set and a server alias to an Xmit output stream, with a
 * fixed method identifier and ticket spec value.
 */
package com.seltenix.xmit.k2.server;

import com.seltenix.rpc.transport.k2.K2RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class ServerGetInfoArg extends K2RPCArg implements Internationalizable {

    public String _charSet;
    public String _serverAlias;

    public void setCharSet(String charSet) {
        _charSet = charSet;
    }

    public String getCharSet() {
        return _charSet;
    }

    /**
     * The charset is written first and the alias second. _serverAlias has no setter and is set
     * through its public field.
     */
    public void sendViaXmit(final XmitOutputStream xos) throws IOException, StreamException {
        xos.writeString(_charSet);
        xos.writeString(_serverAlias);
    }

    public String getMethod() {
        return "527";
    }

    public short getTicketSpec() {
        return 2;
    }

}
