/*
 * Holds settings for one tree, with VDK settings and view details that are only created when a
 * record is read. receiveViaXmit reads the scalar fields and then one nested VDKSetting and one
 * IndexViewDetails.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class TreeDetails implements IndexConstants, Xmitable
{
	public String				alias;
	public String				path;	
	public short				docAccess;
	public int					maxSearchTime;
	public String				qParser;
	public String				description;
	/**
	 * Package-private and null until receiveViaXmit runs, so getVdkSettings and getViewDetails
	 * return null on a new instance.
	 */
	VDKSetting					vdkSetting;
	IndexViewDetails			viewDetail;


	public TreeDetails()
	{
	}
	
	public VDKSetting
	getVdkSettings() 
	{
		return vdkSetting;
	}

	public IndexViewDetails
	getViewDetails() 
	{
		return viewDetail;
	}

	public void sendViaXmit(XmitOutputStream os) throws IOException,StreamException
	{
		os.writeString(alias);
		os.writeString(path);
		os.writeString(qParser);
		os.writeString(description);
		os.writeInt(maxSearchTime);
		os.writeShort(docAccess);
	}

	public void receiveViaXmit(XmitInputStream is) throws IOException,
	StreamException
	{
		alias = is.readString();
		path = is.readString();
		qParser = is.readString();
		description = is.readString();
		docAccess = is.readShort();
		maxSearchTime = is.readInt();
		// Each nested object is created just before readObject fills it; VDKSetting reads its own
		// memory block, so its whole layout precedes the view details.
		vdkSetting = new VDKSetting();
		is.readObject((Xmitable)vdkSetting);
		viewDetail = new IndexViewDetails();
		is.readObject((Xmitable)viewDetail);
	}

}
