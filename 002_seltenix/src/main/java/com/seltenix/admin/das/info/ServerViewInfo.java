/*
 * Extends the ServerInfo record with four lists of ServerIndexViewInfo entries and one list of
 * ProfilerViewInfo entries. The base fields are sent first, then the lists in the order coll,
 * tree, para, reIndex, profiler, and receiveViaXmit reads them back in that same order. Swapping
 * any two lines on only one side would misread the stream. Each count getter treats a list that
 * has not been received as empty.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class ServerViewInfo extends ServerInfo
		implements Xmitable
{
	ServerIndexViewInfoArray collArray;
	ServerIndexViewInfoArray treeArray;	
	ServerIndexViewInfoArray paraArray;
	ServerIndexViewInfoArray reIndexArray;
	ProfilerViewInfoArray prfArray;

	public ServerIndexViewInfoArray getCollArray()
	{
		return collArray;
	}

	public int getCollCount()
	{
		return null==collArray ? 0 : collArray.getCount();
	}

	public ServerIndexViewInfoArray getTreeArray()
	{
		return treeArray;
	}

	public int getTreeCount()
	{
		return null==treeArray ? 0 : treeArray.getCount();
	}
	
	public ServerIndexViewInfoArray getParaArray()
	{
		return paraArray;
	}

	public int getParaCount()
	{
		return null==paraArray ? 0 : paraArray.getCount();
	}
	
	/**
	 * The recommend accessors expose the reIndexArray field; the name differs but the data is the
	 * same.
	 */
	public ServerIndexViewInfoArray getRecommendArray()
	{
		return reIndexArray;
	}

	public int getRecommendCount()
	{
		return null==reIndexArray ? 0 : reIndexArray.getCount();
	}
	
	public ProfilerViewInfoArray getProfilerArray()
	{
		return prfArray;
	}

	public int getProfilerCount()
	{
		return null==prfArray ? 0 : prfArray.getCount();
	}

	public void sendViaXmit(XmitOutputStream out)
			throws IOException, StreamException
	{
		super.sendViaXmit(out);

		out.writeObject(collArray);
		out.writeObject(treeArray);
		out.writeObject(paraArray);
		out.writeObject(reIndexArray);
		out.writeObject(prfArray);
	}

	public void receiveViaXmit(XmitInputStream in)
			throws IOException, StreamException
	{
		super.receiveViaXmit(in);

		// Each receive replaces the lists with new objects rather than refilling the old ones.
		collArray = new ServerIndexViewInfoArray();
		in.readObject(collArray);

		treeArray = new ServerIndexViewInfoArray();
		in.readObject(treeArray);
		
		paraArray = new ServerIndexViewInfoArray();
		in.readObject(paraArray);

		reIndexArray = new ServerIndexViewInfoArray();
		in.readObject(reIndexArray);
		
		prfArray = new ProfilerViewInfoArray();
		in.readObject(prfArray);
	}
}
