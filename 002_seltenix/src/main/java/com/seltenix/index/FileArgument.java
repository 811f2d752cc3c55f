package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 
 * This class contains the information corresponding
 * to a file on the API user's machine.  The user's
 * API wrapper passes instances of this class (in an array)
 * to the master IDK which forwards them to the remote IDK (where
 * it will be used for creating local files).
 * 
 */
public class FileArgument implements Xmitable
{

	public FileArgument() {}

	/**
	 * Every line, the last included, ends in "\n" whatever the file's own line breaks were.
	 */
	static String readFile(String fullfilename) throws Exception {
	    String filName;
	    String temp;
	    filName = fullfilename;
	    FileReader fis = new FileReader(filName);
	    BufferedReader dis = new BufferedReader(fis);
	    String msgBody = "";
	    while ((temp=dis.readLine()) != null)
	    msgBody += (temp+"\n");
	    dis.close();
	    fis.close();
	    return msgBody;
	}

	public FileArgument(String type, String name, String content)
		throws IdxException
	{
		// Error -4093 is raised for a missing type or name, and for content that is still empty.
		if ((type == null) || (name == null) ||
			(type.equals("")) || (name.equals("")))
			throw new IdxException((short)-4093);

		// no content given: read it from the named file
		if (content == null || content.equals("")) {
			// A read failure is only printed; the empty-content check below then throws.
			try{
			content = readFile(name);
			}
			catch (Exception e) {
				System.out.println("Error reading "+type+" file "+e.toString());
			}
		}

		if (content == null || content.equals(""))
			throw new IdxException((short)-4093);

		fileType = type;
		// fileName is the full path on the user's machine and is sent as given.
		fileName = name;
		fileContent = content;
	}

	/**
	 * Fields are read in the order sendViaXmit writes them: type, name, content.
	 */
	public void receiveViaXmit(XmitInputStream in)
									throws IOException, StreamException
	{
		fileType	= in.readString();
		fileName	= in.readString();
		fileContent	= in.readString();
	}

	public void sendViaXmit(XmitOutputStream out)
									throws IOException, StreamException
	{
		out.writeString(fileType);
		out.writeString(fileName);
		out.writeString(fileContent);
	}

	/** The type of the file. */
	public String fileType;
	/** The fileName is a fullName on the user's machine.  */
	public String fileName;
	/** The fileContent is the text that is to be written
	* out locally on the IDK. */
	public String fileContent;
}
