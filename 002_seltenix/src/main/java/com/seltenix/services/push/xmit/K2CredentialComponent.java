package com.seltenix.services.push.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * One repository credential sent when a collection is opened (see K2IdxCollOpenArg). Field order
 * on the wire (not given by the code; follows the field order of its users): key type, value,
 * repository name, repository type.
 */
public class K2CredentialComponent implements Xmitable
{
    public Short keyType;
    public String value;
    public String reposName;
    public String reposType;

    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException {
        // A null keyType is sent as 0. Reading always produces a non-null Short, so a null value
        // comes back as 0.
        out.writeShort(keyType == null ? 0 : keyType.shortValue());
        out.writeString(value);
        // Write and read use the same field order, and the peer reads by position.
        out.writeString(reposName);
        out.writeString(reposType);
    }

    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException {
        keyType = Short.valueOf(in.readShort());
        value = in.readString();
        reposName = in.readString();
        reposType = in.readString();
    }
}
