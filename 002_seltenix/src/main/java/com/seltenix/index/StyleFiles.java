package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * This class represents the StyleFiles object argument.
 *
 * The arguments consist of zero or more style file structures.
 * A style file structure is composed of the following:
 * <ul>
 * <li>A name for the style file.</li>
 * <li>The content of the style file.</li>
 * </ul><p>
 *
 * The list is terminated by an empty string when sent.
 */

public class StyleFiles implements Xmitable {

	private Vector args;
	/**
	 * The constructor.
	 */
	public StyleFiles(){
		args = new Vector();
	}

	/**
	 * Adds a style file with the given name and content.
	 */
	public void addFile(String name, String content) throws IdxException{
		args.addElement(new StyleFile(name, content));
	}

	/**
	 * Removes all style file structures.
	 */
	public void removeAllFiles(){
		args.removeAllElements();
	}

	/**
	 * Gets number of style file structures.
	 */
	public int getCount(){
		return args.size();
	}
	
	/**
	 * Obtains the style file at the specified index, starting
	 * with zero as the first element.
	 */
	public StyleFile at(int index){
		return (StyleFile)args.elementAt(index);
	}

	/**
	 * Method Name  : sendViaXmit (implements)
	 * Description  : Implementing the sendViaXmit method of Xmitable
	 */
	public void sendViaXmit(XmitOutputStream xout) throws IOException, StreamException{
		// Each file is written as an object, and an empty string is written after the last one to
		// end the list.
		if(args != null && args.size() > 0){
			for (short i = 0; i < args.size(); i++) {
				xout.writeObject(at(i));
			}
		}
		xout.writeString("");
	}

	/**
	 * Method Name  : receiveViaXmit (implements)
	 * Description  : Implementing the receiveViaXmit method of Xmitable
	 */
	public void receiveViaXmit(XmitInputStream xin) throws IOException, StreamException {
		StyleFile sf = null;
		int i = 0;
		do{
			sf = new StyleFile();
			xin.readObject(sf);
			// An empty name marks the end of the list and is not stored; a null name throws.
			if(!sf.fileName.equals(""))
				args.addElement(sf);
			i++;
		}while(!sf.fileName.equals("") && i > 0 && !sf.fileContent.equals(""));
	}
}
