package com.seltenix.services.k2.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Entity Spell Suggest class.
 * Maintain full suggestion set and the total weight.
 * It is a part of Suggestion response. 
 * A Suggestion maintains a set of individual keywords with weight.
 * 
 */
public class K2Suggestion implements Xmitable {
	 
	/**
	 * The suggestion question that match the query line.
	 */
	public String suggestQuestion;
	/**
	 * Highlighted Suggestion question.
	 */
	public String	suggestHLQuestion;

	/**
	 * The Suggestion total weight.
	 */
	public int 	suggestWeight;
	
	/**
	 * not supported for receive only.
	 */
	public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException {
	 	// Suggestions only arrive in responses, so sending is rejected.
	 	throw new RuntimeException("Not supported");	
	}
	 
	/**
	 * Reads plain text, highlighted text and total weight, in the order the server sends them.
	 */
	public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException {
		suggestQuestion = in.readString();
		suggestHLQuestion = in.readString();
		suggestWeight = in.readInt();
	}
}
