/*
 * Stores ServerViewInfo entries in a Vector and carries them across an Xmit stream. They are sent
 * as one typed array and received as a count followed by that many entries.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class ServerViewInfoArray extends Vector
		implements Xmitable
{
	public ServerViewInfoArray()
	{
	}

	public ServerViewInfoArray(ServerViewInfo[] arrObject)
	{
		for (int i = 0; i < arrObject.length; i++)
			addElement(arrObject[i]);
	}

	public int getCount()
	{
		return size();
	}

	public ServerViewInfo at(int idx)
	{
		return (ServerViewInfo) elementAt(idx);
	}

	public void sendViaXmit(XmitOutputStream out)
			throws IOException, StreamException
	{
		ServerViewInfo[] arrObject = null;

		if (this != null)
		{
			arrObject = new ServerViewInfo[size()];
			copyInto(arrObject);
		}

		out.writeArray(arrObject);
	}

	public void receiveViaXmit(XmitInputStream in)
			throws IOException, StreamException
	{
		int arraySize = in.readInt();

		for (int i = 0; i < arraySize; i++)
		{
			// Each entry reads the ServerInfo fields and then its five nested lists, so the stream
			// must hold the full ServerViewInfo layout for every element.
			ServerViewInfo serverViewInfo = new ServerViewInfo();
			in.readObject(serverViewInfo);
			addElement(serverViewInfo);
		}
	}
}
