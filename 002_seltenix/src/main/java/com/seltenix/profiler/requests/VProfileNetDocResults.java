/*
 * Groups the per-document results of one batch evaluation, pairing the i-th response with the i-th
 * supplied document and status code. Releasing frees the whole batch with one request and then
 * marks every child result invalid, so their own frees and their hits' highlight calls stop. The
 * inner enumerator flattens all the children's hits into one sequence.
 */
package com.seltenix.profiler.requests;

import com.seltenix.profiler.VProfileDocument;
import com.seltenix.profiler.VProfileException;
import com.seltenix.profiler.VProfileObject;
import com.seltenix.rpc.RemoteContext;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class VProfileNetDocResults extends VProfileObject {

    private BatchDocEvalResponse      mResponse;
    private Vector                    mResults = new Vector();

    /**
     * The documents Vector and the status array must have at least as many entries as the batch
     * array, since all three are read by the same index.
     */
    public VProfileNetDocResults(RemoteContext aContext, BatchDocEvalResponse aResponse, Vector documents) {
        mResponse = aResponse;
		setContext(aContext);
        DocEvalResponse[] responses =  aResponse.getBatchArray();  
        int[]             status    =  aResponse.getStatusArray();
        for(int index = 0; index < responses.length; index++){
            VProfileNetDocResult docResult = new VProfileNetDocResult(getContextCopy(), responses[index]);
			docResult.setDocument((VProfileDocument) documents.elementAt(index));
            docResult.setStatus(status[index]);
            mResults.addElement(docResult);
        }
    }	

    VProfileNetDocResults() {}

    public Enumeration getQueryHitEnum() {
        return new QueryHitEnum();
    }

    public Vector getResults(){
        return mResults;
    }

    /**
     * Children are marked invalid only after the batch free returns. If execute throws, they keep
     * their handles.
     */
    public void releaseHandle() throws VProfileException, IOException {
		super.validateRequestBasic();
        // Create BatchDocResultFreeRequest
        BatchDocResultFreeRequest request = new BatchDocResultFreeRequest(mResponse);
        // Excute BatchDocResultFreeRequest
        VProfileMethod.execute(getContext(), request, null);
		Enumeration resultEnum = mResults.elements();
	 	while(resultEnum.hasMoreElements()){
			((VProfileNetDocResult) resultEnum.nextElement()).setHandleInvalid();
		}
	}

	/**
	 * Lets an owner mark every child freed without sending any request.
	 */
	public void setHandleInvalid(){
		Enumeration resultEnum = mResults.elements();
	 	while(resultEnum.hasMoreElements()){
			((VProfileNetDocResult) resultEnum.nextElement()).setHandleInvalid();
		}
	}

	class QueryHitEnum implements Enumeration{
		private Enumeration               mResultEnum = null;
		private Enumeration               mQueryHitEnum = null;
		private VProfileNetDocResult      mResult = null;

		QueryHitEnum() {
			mResultEnum = VProfileNetDocResults.this.mResults.elements();
		}

		/**
		 * Skips children with no hits until one yields a hit. For children with 2, 0 and 1 hits,
		 * it returns true three times and then false.
		 */
		public boolean hasMoreElements() {
			if(mQueryHitEnum != null && mQueryHitEnum.hasMoreElements()) {
				return true;
			} else {
				while(true) {
					if(mResultEnum.hasMoreElements()) {
						mResult = (VProfileNetDocResult) mResultEnum.nextElement();
						Enumeration thisEnum = mResult.getQueryHitEnum();
						if(thisEnum.hasMoreElements()) {
							mQueryHitEnum = thisEnum;
							return true;
						}
					} else {
						return false;
					}
				}
			}
		}
		
		/**
		 * Must follow a true hasMoreElements, which sets mQueryHitEnum; before that call the field
		 * is null.
		 */
		public Object nextElement() {
			return mQueryHitEnum.nextElement();
		}
	}
}
