/*
 * Reads the reply listing the HTML templates, one Template per entry, into the templates array.
 */
package com.seltenix.view.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Response class for K2ViewGetHTMLTemplates: a count, then name, type, description, version and
 * file path of each template.
 */
public class GetHTMLTemplatesResponse extends com.seltenix.rpc.transport.RPCOut {

	public static class Template {
		public String name;
		public String type;
		public String description;
		public String version;
		public String filePath;
	}

	public Template[] templates;

	public void receiveViaXmit(XmitInputStream buf) throws IOException, StreamException {
		// The leading int sizes the array; zero gives an empty array and skips the loop.
		templates = new Template[buf.readInt()];
		for (int i = 0; i < templates.length; i++) {
			templates[i] = new Template();
			// Each template takes five strings in fixed order: name, type, description, version,
			// file path. For two templates, ten strings follow the count.
			templates[i].name = buf.readString();
			templates[i].type = buf.readString();
			templates[i].description = buf.readString();
			templates[i].version = buf.readString();
			templates[i].filePath = buf.readString();
		}
	}
}
