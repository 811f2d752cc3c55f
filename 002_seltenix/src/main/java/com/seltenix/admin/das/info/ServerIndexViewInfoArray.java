/*
 * Keeps ServerIndexViewInfo entries in a Vector and carries them over an Xmit stream. Sending
 * copies the elements into a typed array for writeArray. Receiving reads a count and then builds
 * one entry per count.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class ServerIndexViewInfoArray extends Vector
		implements Xmitable
{
	public ServerIndexViewInfoArray()
	{
	}

	/**
	 * A null array throws NullPointerException at arrObject.length, while null elements inside the
	 * array are added as they are.
	 */
	public ServerIndexViewInfoArray(ServerIndexViewInfo[] arrObject)
	{
		for (int i = 0; i < arrObject.length; i++)
			addElement(arrObject[i]);
	}

	public int getCount()
	{
		return size();
	}

	public ServerIndexViewInfo at(int idx)
	{
		return (ServerIndexViewInfo) elementAt(idx);
	}

	public void sendViaXmit(XmitOutputStream out)
			throws IOException, StreamException
	{
		ServerIndexViewInfo[] arrObject = null;

		if (this != null)
		{
			arrObject = new ServerIndexViewInfo[size()];
			copyInto(arrObject);
		}

		out.writeArray(arrObject);
	}

	public void receiveViaXmit(XmitInputStream in)
			throws IOException, StreamException
	{
		// Entries are appended after any elements already present, in stream order.
		int arraySize = in.readInt();

		for (int i = 0; i < arraySize; i++)
		{
			ServerIndexViewInfo serverIndexViewInfo = new ServerIndexViewInfo();
			in.readObject(serverIndexViewInfo);
			addElement(serverIndexViewInfo);
		}
	}
}
