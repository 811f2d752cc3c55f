package com.seltenix.services.k2.xmit;

import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.search.query.Query;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;
import java.util.Properties;

/**
 * com.seltenix.services.k2.xmit.K2AssistSuggestArg (K2.assist.SpellSuggest). Spell suggest arguments.
 */
public class K2AssistSuggestArg extends RPCArg implements Internationalizable {

	/** index is a collection index */
	private static final short K2Index_Collection = 0;
	/** index is a parametric index */
	private static final short K2Index_PI = 2;
	
	public short getTicketSpec() { return 2; }

	/**
	 * An array of serverID and collection alias pairs.
	 */
	public String[] serverAliases;

	/**
	 * An array of index alias names.
	 */
	public String[] indexAliases;

	/** 
	 * Index type(index alias is collection alias or parametric index alias) 
	 * Values are K2Index_Collection and K2Index_PI.
	 */
	public short indexType; 

	/**
	 * user's query text string.	
	 */
	public String userQueryText;
	/**
	 * user's query in raw Query object.
	 */	
	public Query query;

	/**
	 * locale.	
	 */
	public String locale;

	/**
	 * index source query for Parametric suggest.	
	 */
	public Query sourceQuery;
	/**
	 * Suggest options.
	 */
	public short suggestType;
	/**
	 * Suggest mode.
	 */
	public short suggestMode;
	
	/**
	 * Suggest Keyword count.	
	 */
	public short suggestKeywordCount;
	/**
	 * Suggest Query count.	
	 */
	public short suggestQueryCount;
	/**
	 * Highlight begin string	
	 */
	public String highLightBegin;
	/**
	 * Highlight end string	
	 */
	public String highLightEnd;
	/**
	 * Suggest Threshold(percentage) 	
	 */
	public int suggestThreshold;
	/**
	 * Make suggest list can be displayed in HTML correctly after highLightQuestion adding begin 
	 * and end strings. Some user's custom buckets values may contain 
	 * some special chars like &gt;(0&gt;2011) or &lt;($1000), 
	 * html escape is needed to let HTML can present these strings correctly.
	 */
	public boolean htmlEscapeHighlightQuestion;

	/**
	 * sending through xmit.
	 */
	public void sendViaXmit(XmitOutputStream out) throws IOException,StreamException {
		out.writeString(locale);
		out.writeString(_charMap);
		// Field order here is the wire format the server reads; reordering or inserting writes
		// breaks the call.
		out.writeString(userQueryText);
		// A null query still writes two null strings so the field positions stay fixed.
		out.writeString(query == null ? null : query.toString());
		out.writeString(query == null ? null : query.getParserString());
		out.writeShort(suggestKeywordCount);
		out.writeShort(suggestQueryCount);
		out.writeShort(suggestMode);
		out.writeShort(suggestType);
		out.writeString(highLightBegin);
		out.writeString(highLightEnd);
		out.writeInt(suggestThreshold);
		out.writeBoolean(htmlEscapeHighlightQuestion);
		
		// When sourceQuery is null, null strings and zero threshold and precision are sent in its
		// place.
		out.writeString(sourceQuery == null ? null : sourceQuery.toString());
		out.writeString(sourceQuery == null ? null : sourceQuery.getParserString());
		out.writeInt(sourceQuery == null ? 0 : sourceQuery.getThreshold());
		out.writeInt(sourceQuery == null ? 0 : sourceQuery.getPrecision());
		
		// Index type, aliases and name-value pairs follow the query fields and must stay last in
		// this order.
		out.writeShort(indexType);
		out.writeArray(indexAliases);
		out.writeArray(serverAliases);
		
		out.writeProperties(nvPairs);
	}
	/**
	 * overriding getMethod.
	 */
	public String getMethod() {
		// Method identifier the server dispatches on; it must match the server's number for spell
		// suggest.
		return "1298";
	}
	/**
	 * overriding getCharSet.
	 */
	public String getCharSet() {
		return _charMap;
	}
	/**
	 * overriding setCharSet.
	 */	
	public void setCharSet(String charSet) {
       		// The charset set here is also sent as the second field of the request.
       		_charMap = charSet;
	}
		
	private String _charMap;
	/**
	 * extra spell suggest options pass in as name-value pairs.
	 */
	public Properties nvPairs;
	
	
}
