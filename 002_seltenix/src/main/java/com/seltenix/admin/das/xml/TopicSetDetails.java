/*
 * Describes one topic set, including collection aliases and a nested ProfileServerInfoArray, and
 * streams it as strings, shorts, a string array and the nested object.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class TopicSetDetails implements IndexConstants,  					Xmitable
{
	public String				alias;
	public String				path;	
	public String 				description;
	public short				createPath;
	public String []			collectionAliasArray;
	/**
	 * Created at declaration, so sendViaXmit on a new instance writes an empty nested array rather
	 * than null.
	 */
	public ProfileServerInfoArray	profileServerArray = new ProfileServerInfoArray(); 
	public short				internalFlag;	
	

	public TopicSetDetails()
	{
	}

	public void sendViaXmit(XmitOutputStream os) throws IOException,StreamException
	{
		os.writeString(alias);
		os.writeString(path);
		os.writeString(description);
		os.writeShort(createPath);
		os.writeArray(collectionAliasArray);
		os.writeObject(profileServerArray);
		// internalFlag follows the nested object, so a reader has to consume the whole
		// profile-server list before it can reach this short.
		os.writeShort(internalFlag);
	}

	public void receiveViaXmit(XmitInputStream is) throws IOException,
	StreamException
	{
		// The read order here is alias, path, description, createPath, collection aliases,
		// profile servers, internalFlag.
		alias = is.readString();
		path = is.readString();
		description = is.readString();
		createPath = is.readShort();
		collectionAliasArray = is.readStringArray();	
		// A new array is built before reading, so entries from an earlier list do not stay in this
		// object.
		profileServerArray = new ProfileServerInfoArray();
		is.readObject((Xmitable)profileServerArray);
		internalFlag = is.readShort();
	}
}
