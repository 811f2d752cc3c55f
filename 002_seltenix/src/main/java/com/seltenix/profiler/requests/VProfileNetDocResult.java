/*
 * Wraps one document's evaluation result from a profile server: its query hits, the profile and
 * server aliases, and a result ID that later highlight and free requests send back. Hits are
 * handed out through the inner enumerator, which attaches each hit to this result so the hit's own
 * highlight calls route back here. A handle flag gates repeat frees. Once releaseHandle succeeds,
 * or a batch owner calls setHandleInvalid, a second release does nothing and the hits refuse to
 * highlight.
 */
package com.seltenix.profiler.requests;

import com.seltenix.profiler.VProfileDocument;
import com.seltenix.profiler.VProfileException;
import com.seltenix.profiler.VProfileObject;
import com.seltenix.profiler.VProfileQueryHit;
import com.seltenix.rpc.RemoteContext;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;

public class VProfileNetDocResult extends VProfileObject {

    private long                  mSerialId;
    private Vector                mQueryHits;
    private String                mPrfAlias;
    private String                mServerAlias;
    private long                  mDocResId  ;
    private VProfileDocument      mDocument;
    private int                   mStatus;
	/**
	 * Set once the result is freed; checked by releaseHandle and by each hit before it highlights.
	 */
	private boolean               mHandleInvalid;

    public VProfileNetDocResult(RemoteContext aContext, DocEvalResponse aResponse) {
		setContext(aContext);
		// With a null response only the context is set, and the aliases, IDs and hit list stay at
		// their defaults.
		if(aResponse == null) {
			return;
		}
        mSerialId   = aResponse.getSerialID();
        VProfileQueryHit queryHits[] = aResponse.getResultArray();
        mQueryHits = new Vector();
        // Copies the hit array into the Vector in server order. Every element must be a
        // VProfileQueryHitImpl, since both enumerators cast to it.
        for(int index = 0; index < queryHits.length; index++) {
            mQueryHits.addElement(queryHits[index]);
        }
        mPrfAlias    = aResponse.getPrfAlias();

		// copy the response's CharSet to the member CharSet
		setCharSet(aResponse.getCharSet());
        mServerAlias = aResponse.getServerAlias();
        mDocResId    = aResponse.getDocResId();
		mHandleInvalid = false;
    }
    /**
     * Builds an empty result for a profile alias alone. Serial and result IDs stay 0 and the
     * server alias stays null.
     */
    public VProfileNetDocResult(RemoteContext aContext, String prfAlias) {
		setContext(aContext);
        mQueryHits = new Vector();
        mPrfAlias  = prfAlias;
		mHandleInvalid = false;
    }

	public long getSerialId() {
		return mSerialId;
	}

	public int getNumHits() {
		return mQueryHits.size();
	}

	public Enumeration getQueryHitEnum() {
		return new QueryHitEnum(this);
	}

	/**
	 * Collects the hits through QueryHitEnum, so each one already points back here. It then loads
	 * CEnumVariant by name, builds it from the Vector and returns whatever its GetEnumerator
	 * method gives. Any failure in loading, building or calling is rethrown as VProfileException
	 * code -2460 with the cause's message.
	 */
	public Object getQueryHitIEnumerator() throws VProfileException {
		Enumeration qHitEnum = new QueryHitEnum(this);
		Vector qHitVector    = new Vector();
		while(qHitEnum.hasMoreElements()){
			qHitVector.addElement((VProfileQueryHitImpl) qHitEnum.nextElement());
		}
		try{
			Class   arg[]       = { Class.forName("java.util.Vector") };
			Class   cenumVClass = Class.forName("com.seltenix.com.CEnumVariant");
			Object  cenumVObj   = cenumVClass.getConstructor(arg).newInstance(qHitVector);
			Method  m           = cenumVObj.getClass().getMethod("GetEnumerator", null);
			return m.invoke(cenumVObj, null); 
		}catch(Exception exc){
			throw new VProfileException((short) -2460, exc.getMessage());
		}
	}
	
    public String getProfileNetAlias() {
        return mPrfAlias;
    }

    public String getServerAlias() {
        return mServerAlias;
    }

    public VProfileDocument getDocument() {
        return mDocument;
    }

	public void setDocument(VProfileDocument doc) {
		mDocument = doc;
	}

    public Vector highlightDocument(VProfileQueryHit qHit) throws VProfileException, IOException {
        return highlightDocument(qHit.getQueryID());
    }

    /**
     * Sends one highlight request naming this result's aliases and result ID plus the given query
     * ID. It then copies the returned highlights into a new Vector in response order, so an empty
     * response array gives an empty Vector.
     */
    public Vector highlightDocument(long queryID) throws VProfileException, IOException {   
	    validateRequestBasic();
		// Create DocHighlightRequest 
        DocHighlightRequest request = new DocHighlightRequest();
        request.setPrfAlias  (mPrfAlias);
        request.setServerAlias(mServerAlias);
        request.setQueryId   (queryID);
        request.setDocResId  (mDocResId);
        request.setUser      (getUser());
        request.setCharSet	(getCharSet());


        // Create DocHighlightResponse to receive the result
        DocHighlightResponse response = new DocHighlightResponse();

        // Execute DocHighlightRequest
        VProfileMethod.execute(getContext(), request, response);

        // Copy over the words
        VProfileHighlightImpl wordArray[] = response.getHighlights();
        Vector  hiWordVec = new Vector();
        for(int index =0; index < wordArray.length; index++) {
            hiWordVec.addElement(wordArray[index]);
        }

        return hiWordVec;
    }

    public void releaseHandle() throws VProfileException, IOException {
		// Frees the result at most once. After a successful free the flag short-circuits later
		// calls, but if execute throws the flag stays false and the call can be repeated.
		if(mHandleInvalid) {
			return;
		}
        // Create DocResultFreeRequest
        DocResultFreeRequest request = new DocResultFreeRequest();
        request.setPrfAlias  (mPrfAlias);
        request.setServerAlias(mServerAlias);
        request.setCharSet	  (getCharSet());

		// Send DocResultID
        request.setDocResId  (mDocResId);
        // Excute DocResultFreeRequest
        VProfileMethod.execute(getContext(), request,null);

        // Mark the document handle invalid
		mHandleInvalid = true;
    }

	public int getStatus() {
		return mStatus;
	}
	public void setStatus(int status) {
		 mStatus = status;
	}

	public boolean isHandleInvalid(){ 
		return mHandleInvalid;
	}

	public void setHandleInvalid(){ 
		mHandleInvalid = true;
	}

	class QueryHitEnum implements Enumeration{
		/**
		 * Bound to the outer result's hit list, while mResult names the result attached to each
		 * hit. Both are the same object when the enumerator is built by this class.
		 */
		private Enumeration           mQueryHitEnum = VProfileNetDocResult.this.mQueryHits.elements();
		private VProfileNetDocResult  mResult = null;
		QueryHitEnum(VProfileNetDocResult aResult) {
			mResult = aResult;
		}

		public boolean hasMoreElements() {
			return mQueryHitEnum.hasMoreElements();
		}
		
		public Object nextElement() {
			VProfileQueryHitImpl qHitImpl = (VProfileQueryHitImpl) mQueryHitEnum.nextElement();
			// Attaches the owning result on every fetch, so hits handed out by either enumerator
			// can reach the aliases, the document and the handle state.
			qHitImpl.setResult(mResult);
			return qHitImpl;
		}
	}
}
