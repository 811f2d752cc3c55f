/*
 * Keeps ProfilerViewInfo entries in a Vector and moves them across an Xmit stream. Sending copies
 * the elements into a typed array and hands it to writeArray. Receiving reads a count and then
 * builds one ProfilerViewInfo per entry.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class ProfilerViewInfoArray extends Vector
		implements Xmitable
{
	public ProfilerViewInfoArray()
	{
	}

	public ProfilerViewInfoArray(ProfilerViewInfo[] arrObject)
	{
		for (int i = 0; i < arrObject.length; i++)
			addElement(arrObject[i]);
	}

	public int getCount()
	{
		return size();
	}

	public ProfilerViewInfo at(int idx)
	{
		return (ProfilerViewInfo) elementAt(idx);
	}

	public void sendViaXmit(XmitOutputStream out)
			throws IOException, StreamException
	{
		ProfilerViewInfo[] arrObject = null;

		if (this != null)
		{
			arrObject = new ProfilerViewInfo[size()];
			copyInto(arrObject);
		}

		out.writeArray(arrObject);
	}

	public void receiveViaXmit(XmitInputStream in)
			throws IOException, StreamException
	{
		// Nothing is cleared first, so receiving into a non-empty instance appends after the
		// existing elements. A count of zero or less leaves the vector unchanged.
		int arraySize = in.readInt();

		for (int i = 0; i < arraySize; i++)
		{
			ProfilerViewInfo profilerViewInfo = new ProfilerViewInfo();
			in.readObject(profilerViewInfo);
			addElement(profilerViewInfo);
		}
	}
}
