/*
 * Stores ViewInfo entries in a Vector and carries them across an Xmit stream. Sending copies them
 * into a typed array for writeArray. Receiving reads a count and then builds one ViewInfo per
 * entry.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class ViewInfoArray extends Vector
		implements Xmitable
{
	public ViewInfoArray()
	{
	}

	public ViewInfoArray(ViewInfo[] arrObject)
	{
		for (int i = 0; i < arrObject.length; i++)
			addElement(arrObject[i]);
	}

	public int getCount()
	{
		return size();
	}

	public ViewInfo at(int idx)
	{
		return (ViewInfo) elementAt(idx);
	}

	public void sendViaXmit(XmitOutputStream out)
			throws IOException, StreamException
	{
		ViewInfo[] arrObject = null;

		if (this != null)
		{
			arrObject = new ViewInfo[size()];
			copyInto(arrObject);
		}

		out.writeArray(arrObject);
	}

	public void receiveViaXmit(XmitInputStream in)
			throws IOException, StreamException
	{
		// Elements are appended to any already present, in stream order.
		int arraySize = in.readInt();

		for (int i = 0; i < arraySize; i++)
		{
			ViewInfo viewInfo = new ViewInfo();
			in.readObject(viewInfo);
			addElement(viewInfo);
		}
	}
}
