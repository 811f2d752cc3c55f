/*
 * Asks for the list of HTML templates; the request has no fields, so nothing follows the method
 * number.
 */
package com.seltenix.view.requests;

import com.seltenix.view.xmit.VViewArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

/**
 * Args for K2ViewGetHTMLTemplates request; the request has no fields.
 */
public class GetHTMLTemplatesArgs extends VViewArg {

	public GetHTMLTemplatesArgs() {
	}

	/**
	 * An empty body is the whole request.
	 */
	public void sendViaXmit(XmitOutputStream buf) throws java.io.IOException, StreamException {
	}

	public String getMethod() {
		return "" + Request.K2ViewGetHTMLTemplates_Id;
	}
}
