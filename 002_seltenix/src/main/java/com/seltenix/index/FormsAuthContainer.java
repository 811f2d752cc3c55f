package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 *  This class wraps a list of instances of the class
 *  <code>FormsAuthProperties</code>.
 * 
 */
public class FormsAuthContainer implements Xmitable
{
	private Vector args; 

	public FormsAuthContainer()
	{
		args = new Vector();
	}
	
	/**
	 * Entries are not checked; a null entry would fail when it is sent.
	 */
	public void addFormsAuthProperties(FormsAuthProperties faProp)
	  throws IdxException
	{
		args.addElement(faProp);
	}
	
	/**
	 * remove all FormsAuthProperties object.
	 *
	 */
	public void removeAllFiles()
	{
		args.removeAllElements();
	}

	/**
	 *	return number of FormsAuthProperties objects in this container
	 * 
	 * @return the number of objects
	 */
	public int getCount() { return args.size(); }

	/**
	 * get the FormsAuthProperties object at the selected position.
	 * 
	 * @param index
	 * @return the object at that position
	 */
	public FormsAuthProperties at(int index)
	{
		return (FormsAuthProperties)args.elementAt(index);
    }

	public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
	{
		// A zero or negative count leaves the container as it is; received entries are appended.
		short cnt = in.readShort();
		if (cnt<=0)
			return;

		// read in a list of FormsAuthProperties objects
		for (short ii=0; ii<cnt; ii++) {

			FormsAuthProperties faProp = new FormsAuthProperties();
			in.readObject(faProp);
			args.addElement(faProp);
		}
	}

	public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
	{
		if (args != null) {
			// send a list of FormsAuthProperties objects
			out.writeShort((short)args.size());
			// The size is written as a short, so the loop index and the count wrap above 32767.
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
