/*
 * Represents one query hit inside a document result. The query ID, score and category strings
 * arrive through receiveViaXmit. The hit must be linked to its VProfileNetDocResult through
 * setResult before any alias, serial, document or highlight call. The result enumerators make that
 * link, so hits obtained from them are ready. Highlight calls check the result's handle flag first
 * and then delegate the request to the result.
 */
package com.seltenix.profiler.requests;

import com.seltenix.profiler.VProfileDocument;
import com.seltenix.profiler.VProfileException;
import com.seltenix.profiler.VProfileHighlight;
import com.seltenix.profiler.VProfileQueryHit;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;
import java.util.Vector;

public class VProfileQueryHitImpl implements Internationalizable, VProfileQueryHit {

    private long                 mQueryID;
    private long                 mScore;
    private String               mCatID;
    private String               mTaxonomyName;
    private String               mPrimaryPath;
    private VProfileNetDocResult mResult;
    private String               mCharSet;

	public long getQueryID () {
		return mQueryID;
	}

	public long getScore() {
		return mScore;
	}

	public String getCatID() {
        // The three string getters turn null into an empty string, though sendViaXmit writes the
        // raw fields.
        if(mCatID == null) return "";
		return mCatID;
	}

    public String getTaxonomyName() {
        if(mTaxonomyName == null) return "";
        return mTaxonomyName;
    }

	public String getPrimaryPath() {
        if(mPrimaryPath == null) return "";
		return mPrimaryPath;
	}

	public void setCharSet(String aCharSet) {
		mCharSet = aCharSet;
	}

	public String getCharSet() {
		return mCharSet;
	}

    // Implementation of Internationalizable
    public void sendViaXmit(XmitOutputStream outStream) throws IOException, StreamException{
        // Field order matches receiveViaXmit, and the int casts keep the low 32 bits of the values
        // read there as unsigned ints.
        outStream.writeInt((int)mQueryID);
        outStream.writeInt((int)mScore);
        outStream.writeString(mCatID);
        outStream.writeString(mTaxonomyName);
        outStream.writeString(mPrimaryPath);
    }

    public void receiveViaXmit(XmitInputStream inStream) throws IOException, StreamException  {
        // Query ID and score are read as unsigned 32-bit values into longs.
        mQueryID       = inStream.readUInt();
        mScore         = inStream.readUInt();
        mCatID         = inStream.readString();
        mTaxonomyName  = inStream.readString();
        mPrimaryPath   = inStream.readString();
    }

    public VProfileNetDocResult getResult() {
        return mResult;
    }

    public void setResult(VProfileNetDocResult aResult) {
        mResult = aResult;
    }

    public String getProfileNetAlias() {
        return mResult.getProfileNetAlias();
    }

    public String getServerAlias() {
        return mResult.getServerAlias();
    }

    public Vector highlightDocument() throws VProfileException, IOException{
		// Code -2459 is raised once the result's handle is freed, before any request is built.
		if(mResult.isHandleInvalid()){
			throw new VProfileException((short) -2459);
		}
        return mResult.highlightDocument(mQueryID);
    }

    public VProfileHighlight[] highlightDocumentArray() throws VProfileException, IOException{
		if(mResult.isHandleInvalid()){
			throw new VProfileException((short) -2459);
		}
        Vector hiWords = mResult.highlightDocument(mQueryID);
        if(hiWords == null) {
            return null;
        }     
        // Copies the Vector into a typed array in the same order. Each element is a
        // VProfileHighlightImpl from the response, which implements VProfileHighlight.
        VProfileHighlight[] hiWordArray = new VProfileHighlight[hiWords.size()];
        for(int index = 0; index < hiWords.size(); index ++) {
            hiWordArray[index] = (VProfileHighlight) hiWords.elementAt(index);
        }
        return hiWordArray;
    }
    
    public long getSerialId() {
		return mResult.getSerialId();
	}

	public VProfileDocument getDocument() {
		return mResult.getDocument();            
	}
}
