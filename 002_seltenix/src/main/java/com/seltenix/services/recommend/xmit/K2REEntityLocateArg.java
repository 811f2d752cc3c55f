/*
 * Builds the request for an entity lookup: the setters fill the fields, and sendViaXmit writes the
 * type, the ID, the profile short and the character set, in that order, with the request sent as
 * method "773".
 */
package com.seltenix.services.recommend.xmit;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2REEntityLocateArg
	extends
	RPCArg
	implements
	Internationalizable
{
private String _type;
private String _id;
private short _whichProfile;

private String _charMap = null;

public void setType(String type) {
    _type = type;
}

public void setID(String id) {
    _id = id;
}

public void setWhichProfile(short whichProfile) {
    _whichProfile = whichProfile;
}

public short getTicketSpec() {
    return 2;
}

public void sendViaXmit(XmitOutputStream stream)
    throws
	IOException,
	StreamException
{
    stream.writeString(_type);
    stream.writeString(_id);
    stream.writeShort(_whichProfile);
    stream.writeString(getCharSet());
}

public String getMethod() {
    return "773";
}

/**
 * The character set is sent last and stays null until setCharSet is called.
 */
public String getCharSet() {
    return _charMap;
}

public void setCharSet(String charMap) {
    _charMap = charMap;
}

}
