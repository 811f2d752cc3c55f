package com.seltenix.view.request50;

import com.seltenix.view.requests.DocStreamNewArgs;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

/**
 * Version 5.0 layout: adds gatewayKey after k2DocKey and queryParser before queryString, but still
 * stops at endHighlightTag with no viewOptions, client pairs or XPath data.
 */
public class DocStreamNewArgs50 extends DocStreamNewArgs {

	public DocStreamNewArgs50() {
		super();
	}
	/**
	 * This is a Internal routine to write an args block to an Xmit output
	 * stream
	 */
	public void sendViaXmit(XmitOutputStream buf) throws java.io.IOException,
			StreamException {
		// Set the Locale...
		buf.writeString(locale);
		// Set the CharSet...
		buf.writeString(charSet);
		// Set the K2DocKey...
		buf.writeString(k2DocKey);
		// signal whether or not the key is a gatewayKey
		buf.writeBoolean(gatewayKey);
		// Set the NodeType...
		buf.writeShort(nodeType);
		// Set the DocType...
		buf.writeShort(docType);
		// Set the stream's blocksize...
		buf.writeInt(blockSize);
		// Set the UrlPrefix value...
		buf.writeString(urlPrefix);
		// Set the HtmlTemplate...
		buf.writeString(htmlTemplate);
		// Set the QueryParser...
		buf.writeString(queryParser);
		// Set the QueryString...
		buf.writeString(queryString);
		// Send the start highlight tag...
		buf.writeString(startHighlightTag);
		// Send the end highlight tag
		buf.writeString(endHighlightTag);
	}//sendViaXmit

	/**
	 * Shares the DocStreamNew method id with the base and 4.5 classes; only the body layout
	 * differs.
	 */
	public String getMethod() {
		return com.seltenix.view.requests.Request.K2ViewDocStreamNew_Id + "";
	}

}
