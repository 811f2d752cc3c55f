package com.seltenix.view.request450;

import com.seltenix.view.requests.DocStreamNewArgs;
import com.seltenix.view.util.K2VDocRef;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

/**
 * Args holder for K2ViewGetSubDoc45 request.
 */
public class GetSubDocArgs45 extends DocStreamNewArgs {

	/** link value for a K2ViewDocGetLink request */
	public String link;

	/**
	 * Reference to the parent document that already exists in this session
	 */ 
	public K2VDocRef parentDocRef;

	/** Public constructor */
	public GetSubDocArgs45() {
		// Field order in sendViaXmit below is the wire layout and must match what the reader
		// expects; parentDocRef goes first and link sits between charSet and k2DocKey.
		super();
	}
	/**
	 * This is a Internal routine to write an arg block to an Xmit output stream
	 */
	public void sendViaXmit(XmitOutputStream buf) throws java.io.IOException,
			StreamException {
		// Send the ParentDocRef...
		buf.writeObject(parentDocRef);
		// Send the Locale...
		buf.writeString(locale);
		// Send the CharSet...
		buf.writeString(charSet);
		// Send the link field
		buf.writeString(link);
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

	/**
	 * Sub-documents are requested under the GetLink method id, not a separate GetSubDoc id.
	 */
	public String getMethod() {
		return com.seltenix.view.requests.Request.K2ViewDocGetLink_Id + "";
	}

}
