package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Contains data for style file attributes.
 */

public class StyleFile implements Xmitable {

	public String fileName;
	public String fileContent;
	
	public StyleFile(){
	}
	
	public StyleFile(String fileName, String fileContent) throws IdxException{
		// Both the name and the content are required; if either is missing the constructor throws
		// error code -4093.
		if (fileName != null && fileContent != null) {
			this.fileName = fileName;
			this.fileContent = fileContent;
			return;
		}
		throw new IdxException((short) -4093);
	}

	public void sendViaXmit(XmitOutputStream xout) throws IOException, StreamException{
		xout.writeString(fileName);
		xout.writeString(fileContent);
	}
	
	public void receiveViaXmit(XmitInputStream xin) throws IOException, StreamException{
		fileName = xin.readString();
		// The content is read only after a name; this comparison checks string equality, not
		// identity.
		if(fileName!=null && !fileName.isEmpty()){
			fileContent = xin.readString();
		}
	}
}
