package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * This class contains the information corresponding
 * to name value pair of the forms based authentication information.
 * The user's API wrapper passes instances of this class to the 
 * master IDK which forwards them to the remote IDK .
 * 
 */
public class FormsAuthProperties implements Xmitable
{
	private Vector authName;
	private Vector authValue;

	public FormsAuthProperties()
	{
		authName = new Vector();
		authValue = new Vector();
	}

	/** Add name value pair 
	 * 
	 * @param faName
	 * @param faValue
	 * @throws IdxException
	 */
	public void addNameValue(String faName, String faValue)
	  throws IdxException
	{
		// Empty or null names and values are refused with -4093, which keeps both lists the same
		// length.
		if (faName == null || faValue == null ||
			  faName.equals("") || faValue.equals(""))
			throw new IdxException((short)-4093);

		authName.addElement(faName);
		authValue.addElement(faValue);
	}

	public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
	{
		if ((authName != null) && (authValue != null)) {
			// send a list of FormsAuth objects
			out.writeShort((short)(authName.size()));
			for (short ii=0; ii<authName.size(); ii++) {
				out.writeString((String) authName.elementAt(ii));
				out.writeString((String) authValue.elementAt(ii));
			}
		}
		else {
			// send zero
			out.writeShort((short)0);
		}
	}

	public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
	{
		// Received pairs are appended to pairs already held, not put in their place.
		short cnt = in.readShort();
		if (cnt<=0)
			return;

		// read in a list of FormsAuth objects
		for (short ii=0; ii<cnt; ii++) {
			authName.addElement(in.readString());
			authValue.addElement(in.readString());
		}
	}
}
