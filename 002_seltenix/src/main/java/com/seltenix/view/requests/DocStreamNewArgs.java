package com.seltenix.view.requests;

import com.seltenix.view.xmit.VViewArg;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.k2.K2Pair;

import java.io.IOException;

/**
 * Args for K2ViewDocStreamNew request
 */
public class DocStreamNewArgs extends VViewArg implements Internationalizable {
	public String locale;
	public String charSet;
	public String k2DocKey;
	public short nodeType;
	public short docType;
	public int blockSize;
	public String urlPrefix;
	public String htmlTemplate;
	public String queryString;
	public String startHighlightTag;
	public String endHighlightTag;
	public String queryParser;
	public boolean gatewayKey;
	/**
	 * Must not exceed clientSpecificPairArray's length, since sendViaXmit reads that many entries
	 * from the array.
	 */
	public short clientSpecificPairCount;
	public K2Pair[] clientSpecificPairArray;
	public int viewOptions;
	public String xPathContext;
	// Vector containing Strings of XPath addresses
	public java.util.Vector xPaths;

	public DocStreamNewArgs() {
	}

	public void setCharSet(String charSet) {
		this.charSet = charSet;
	}

	public String getCharSet() {
		return charSet;
	}

	/**
	 * Store client-specific parameters for callbacks
	 */
	public void setClientSpecificPair(short size, K2Pair[] clientPairs) {
		// A null array leaves any previous pairs and count unchanged rather than clearing them.
		if (clientPairs == null)	
			return;
		// clientPairs must hold at least size entries or indexing past its end throws; a negative
		// size throws when the array is allocated.
		clientSpecificPairArray = new K2Pair[size];
		short i = 0;
		while (i < size) {
			clientSpecificPairArray[i] = new K2Pair(clientPairs[i].getName(),
					clientPairs[i].getValue());
			i++;
		}
		// The count is set only after every pair is copied, so a failure partway leaves the old
		// count in place.
		clientSpecificPairCount = i;
	}

	/**
	 * Set view options
	 * 
	 * @param viewOptions
	 *            The viewOptions
	 */
	public void setViewOptions(int viewOptions) {
		this.viewOptions = viewOptions;
	}

	/**
	 * Method-specific RPCArgs override that does the work of writing this
	 * structure out over an XmitOutputStream
	 */
	public void sendViaXmit(XmitOutputStream buf) throws IOException,
			StreamException {
		buf.writeString(locale);
		buf.writeString(charSet);
		buf.writeString(k2DocKey);
		buf.writeBoolean(gatewayKey);
		buf.writeShort(nodeType);
		buf.writeShort(docType);
		buf.writeInt(blockSize);
		buf.writeString(urlPrefix);
		buf.writeString(htmlTemplate);
		buf.writeString(queryParser);

		String qstring = queryString;

		buf.writeString(qstring);
		buf.writeString(startHighlightTag);
		buf.writeString(endHighlightTag);
		buf.writeInt(viewOptions);

		// The count is written before the pairs so the reader knows how many name/value strings
		// follow.
		buf.writeShort(clientSpecificPairCount);
		for (int i = 0; i < clientSpecificPairCount; i++) {
			buf.writeString(clientSpecificPairArray[i].getName());
			buf.writeString(clientSpecificPairArray[i].getValue());
		}

		// Xpath definitions

		// Xpath context
		buf.writeString(xPathContext);

		// Xpath addresses
		String[] xPathArray = null;
		// A null or empty Vector both result in a null array being written; elements must be
		// Strings or the cast fails.
		if (xPaths != null) {
			int size = xPaths.size();
			if (size > 0)
				xPathArray = new String[size];

			for (int i = 0; i < size; i++) {
				xPathArray[i] = (String) xPaths.elementAt(i);
			}
		}
		// Always written last, after xPathContext; xPathArray is null when there are no XPaths.
		buf.writeArray(xPathArray);
	}

	/**
	 * Method-specific RPCArgs override that returns the RPC Method number
	 * associated with this kind of arguments.
	 */
	public String getMethod() {
		return Request.K2ViewDocStreamNew_Id + "";
	}
}
