package com.seltenix.view.request450;

import com.seltenix.view.requests.DocStreamNewArgs;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

/**
 * Version 4.5 wire layout for the doc stream request: unlike the base class it sends no
 * gatewayKey, queryParser, viewOptions, client pairs or XPath data, so those fields are ignored
 * here.
 */
public class DocStreamNewArgs45 extends DocStreamNewArgs {
	public DocStreamNewArgs45() {
		super();
	}

	/**
	 * This is a Internal routine to write an args block to an Xmit output
	 * stream
	 */
	public void sendViaXmit(XmitOutputStream buf) throws java.io.IOException,
			StreamException {
		// Send the Locale...
		buf.writeString(locale);
		// Send the CharSet...
		buf.writeString(charSet);
		// Send the K2DocKey...
		buf.writeString(k2DocKey);
		// Send the NodeType...
		buf.writeShort(nodeType);
		// Send the DocType...
		buf.writeShort(docType);
		// Send the stream's blocksize...
		buf.writeInt(blockSize);
		// Send the UrlPrefix value...
		buf.writeString(urlPrefix);
		// Send the HtmlTemplate...
		buf.writeString(htmlTemplate);
		// Send the QueryString...
		buf.writeString(queryString);
		// Send the start highlight tag...
		buf.writeString(startHighlightTag);
		// Send the end highlight tag
		buf.writeString(endHighlightTag);
	}//sendViaXmit

	public String getMethod() {
		// Method ids travel as strings; appending "" turns the short id into its decimal text,
		// e.g. 1027 becomes "1027".
		return com.seltenix.view.requests.Request.K2ViewDocStreamNew_Id + "";
	}

}
