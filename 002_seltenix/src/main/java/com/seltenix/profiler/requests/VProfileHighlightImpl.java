/*
 * Holds one highlighted word decoded from a highlight response. Text, tag, number and length are
 * filled only by receiveViaXmit and read through the getters, while the charset is set separately.
 */
package com.seltenix.profiler.requests;

import com.seltenix.profiler.VProfileHighlight;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class VProfileHighlightImpl implements Internationalizable, VProfileHighlight {

    private String mWordText;
    private long   mWordTag;
	private long   mWordNum;
	private int    mLen; 
	private String mCharSet;

    public String getWordText() {
        return mWordText;
    }

    public long getWordTag() {
        return mWordTag;
    }

    public long getWordNum() {
        return mWordNum;
    }

    /**
     * Length is kept as an int and widened to long on return.
     */
    public long getLength() {
        return mLen;
    }

	public void setCharSet(String aCharSet) {
		mCharSet = aCharSet;
	}

	public String getCharSet() {
		return mCharSet;
	}

    // Implementation of Internationalizable 
    public void receiveViaXmit(XmitInputStream inStream) throws IOException, StreamException  {
        // Read order is fixed by the wire format: length, word number, tag, then text. Reordering
        // these reads would assign the wrong value to every field.
        mLen     = (int) inStream.readUShort();
        mWordNum = inStream.readUInt();
        mWordTag = inStream.readUInt();
        mWordText= inStream.readString();
    }

    public void sendViaXmit(XmitOutputStream outStream) throws IOException, StreamException {
		// Always throws, so this object can be received but never sent.
		throw new IOException("Error: sendViaXmit not implemented");
    }
}
