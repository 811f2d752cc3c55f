package com.seltenix.services.k2.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/** 
 * Entity Spell Suggest keyword class.
 * Maintain original keyword and a set of suggest keywords with weight.
 * It is a part of Suggestion response for each keyword in the query line.
 */
public class K2KeyWord implements Xmitable {
	
	/**
	 * Original keyword.
	 */
	public String	origKeyword;

	/**
	 * Suggest keywords.
	 */
	public String[] suggKeywords;
	
	/**
	 * Weights for each suggested keywords.
	 */
	public int[] 	weights;
	
	/**
	 * not supported for receive only.
	 */
	public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException {
	 	// This type is only ever read from responses, so sending is rejected.
	 	throw new RuntimeException("Not supported");
	}
	 
	/**
	 * Reads the original keyword, its suggestions and their weights in wire order; weights line up
	 * with suggKeywords by index.
	 */
	public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException {
		origKeyword = in.readString();
		suggKeywords = in.readStringArray();
		weights = in.readIntArray();
	}
}
