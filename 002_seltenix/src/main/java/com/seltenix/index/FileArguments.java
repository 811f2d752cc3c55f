/*
 * Holds an ordered list of FileArgument entries and moves it over the stream as a short count
 * followed by each entry as a nested object. addFile builds each entry first, so that
 * constructor's checks and file reading run before anything is stored.
 */
package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * 
 *  This class wraps a list of instances of the class
 *  <code>FileArgument</code>.
 * 
 */
public class FileArguments implements Xmitable
{
	private Vector args; 

	public FileArguments()
	{
		args = new Vector();
	}
	
	/**
	 * If the FileArgument constructor throws IdxException for an empty type or name or for content
	 * it cannot find, nothing is added.
	 */
	public void addFile(String fileType,String fullFilename, String fileContent)
	  throws IdxException
	{
		FileArgument fileArg = new FileArgument(fileType,fullFilename,fileContent);
		args.addElement(fileArg);
	}
	
	public void removeAllFiles()
	{
		args.removeAllElements();
	}

	public int getCount() { return args.size(); }

	public FileArgument at(int index)
	{
		return (FileArgument)args.elementAt(index);
    }

	public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
	{
		// Entries read are appended to the current list, not replacing it; a count of zero or less
		// adds nothing.
		short cnt = in.readShort();
		if (cnt<=0)
			return;

		// read in a list of FileArgument objects
		for (short ii=0; ii<cnt; ii++) {

			FileArgument fileArg = new FileArgument();
			in.readObject(fileArg);
			args.addElement(fileArg);
		}
	}

	public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
	{
		if (args != null) {
			// send a list of FileArgument objects
			out.writeShort((short)args.size());
			for (short ii=0; ii<args.size(); ii++) {
				out.writeObject(at(ii));
			}
		}
		else {
			// send zero
			out.writeShort((short)0);
		}
	}
}
