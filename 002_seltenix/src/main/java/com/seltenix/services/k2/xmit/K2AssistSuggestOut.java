package com.seltenix.services.k2.xmit;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

public class K2AssistSuggestOut extends RPCOut {
	/**
	 * The key words related bad parts in the queryLine
	 */
	 public K2KeyWord[] keyWords;
	/**
	 * The suggestion list
	 */
	 public K2Suggestion[] suggestions;
	/**
	 * The error codes, one for each index that has an error.
	 * If there are no errors then the length of this array should be zero.
	 */
	 public short[] indexErrorCodes;
	/**
	 * The index names that have an error.  If there are no errors then the length 
	 * of this array should be the zero.
	 */
	 public String[] indexErrorNames;
	/**
	 * The error message from the suggest operation.
	 */
	 public String errorMsg;
	/**
	 * receiving the Suggest response from the server.
	 */
	 public void receiveViaXmit(XmitInputStream in) throws IOException,StreamException {
	 	// Reads keywords, then suggestions, then the error fields, in the order the server writes
	 	// them; each array is sized by the count read before it.
	 	int count1, count2;
	 	count1 = in.readInt();
	 	keyWords = new K2KeyWord[count1];
	 	for (int i=0; i<count1; i++) {
	 		keyWords[i] = new K2KeyWord();
	 		keyWords[i].receiveViaXmit(in);
	 	}		
		count2 = in.readInt();
		suggestions = new K2Suggestion[count2];
	 	for (int i=0; i<count2; i++) {
	 		suggestions[i] = new K2Suggestion();
	 		suggestions[i].receiveViaXmit(in);
	 	}		 	
	 	// Error message and per-index error arrays come after both lists, so both lists must be
	 	// fully read first.
	 	errorMsg = in.readString();
	 	indexErrorCodes = in.readShortArray();
	 	indexErrorNames = in.readStringArray();
	 }
	 
}
