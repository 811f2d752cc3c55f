/*
 * Carries one NT domain's name, controller and two integer type codes between this side and the
 * DAS Service over the Xmitable stream. sendViaXmit writes the fields as string, string, int, int,
 * and receiveViaXmit reads them back in that same order. The two methods must change together, or
 * every field after the first mismatch would be misread.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents information about an NT Domain. It
 * implements Xmitable so that it may be sent to or received from
 * the DAS Service.
 * <p>
 *
 */
public class LoginNTDomainInfo implements Xmitable, ServiceConstants {

	/**
	 * These two families of int codes share the values 0 to 4, so a bare value does not tell which
	 * family it comes from; 0 is the Unknown entry in both.
	 */
	public static final int K2AdminLoginNTGroupAuthType_Unknown           = 0;
	public static final int K2AdminLoginNTGroupAuthType_None              = 1;
	public static final int K2AdminLoginNTGroupAuthType_All               = 2;
	public static final int K2AdminLoginNTGroupAuthType_Document          = 3;
	public static final int K2AdminLoginNTGroupAuthType_Index             = 4;

	public static final int K2AdminLoginNTUserGroupEnumType_Unknown       = 0;
	public static final int K2AdminLoginNTUserGroupEnumType_None          = 1;
	public static final int K2AdminLoginNTUserGroupEnumType_All           = 2;
	public static final int K2AdminLoginNTUserGroupEnumType_Global        = 3;
	public static final int K2AdminLoginNTUserGroupEnumType_Local         = 4;

	public String name;
	public String controller;
	public int usrGrpEnumType;
	public int usrGrpAuthType;

	public LoginNTDomainInfo(){
	}
	
	public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
		xmitoutputstream.writeString(name);
		xmitoutputstream.writeString(controller);
		xmitoutputstream.writeInt(usrGrpEnumType);
		xmitoutputstream.writeInt(usrGrpAuthType);
	}
	
	/**
	 * Nothing is checked after reading, so any int the peer sends ends up in usrGrpEnumType or
	 * usrGrpAuthType, even one outside 0 to 4.
	 */
	public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
		name = xmitinputstream.readString();
		controller = xmitinputstream.readString();
		usrGrpEnumType = xmitinputstream.readInt();
		usrGrpAuthType = xmitinputstream.readInt();
	}
}
