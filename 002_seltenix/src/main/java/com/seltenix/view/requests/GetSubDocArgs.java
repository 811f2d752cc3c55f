package com.seltenix.view.requests;

import com.seltenix.view.request450.GetSubDocArgs45;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

/**
 * Request class for K2VMethodGetSubDoc
 */

public class GetSubDocArgs extends GetSubDocArgs45 {
	
	/**
	 * Inherits link and parentDocRef from GetSubDocArgs45 but writes the newer layout, which adds
	 * gatewayKey and queryParser.
	 */
	public GetSubDocArgs() {
		super();
	}
	
	/**
	 * INTERNAL ROUTINE:
	 * This is a Internal routine to write an arg block to an Xmit output stream
	 */
	public void sendViaXmit(XmitOutputStream buf) throws java.io.IOException, StreamException {
           // Send the ParentDocRef...
        buf.writeObject(parentDocRef);

        // Send the Locale...
        buf.writeString(locale);

        // Send the CharSet...
        buf.writeString(charSet);

        // Send the link for the child
        buf.writeString(link); 

        // Send the K2DocKey...
        buf.writeString(k2DocKey);

        // signal whether or not the key is a gatewayKey...
        buf.writeBoolean(gatewayKey);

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

        // Send the QueryParser...
        buf.writeString(queryParser);

        // Send the QueryString...
        buf.writeString(queryString);

		// Send the start highlight tag...
		buf.writeString(startHighlightTag);

		// Send the end highlight tag
		buf.writeString(endHighlightTag);
	}

	/**
	 * Same GetLink method id as GetSubDocArgs45; the two classes differ only in field layout.
	 */
	public String getMethod() {
		return "" + Request.K2ViewDocGetLink_Id;
	}
}
