package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

/**
 * Argument for topic new method "57": the fields of the topic update call, for a topic that does
 * not exist yet.
 */
public class K2ODKTpsetTpcNewArg extends K2ODKTpsetArg implements Internationalizable
{
	public String _tpsetHandle;
	public String _topicName;
	public String _queryText;
	public String _parser;
	public String _charMap;

	public void setCharSet(String x)	{ _charMap =  x; }
	public String getCharSet() 			  { return _charMap; }

	/**
	 * Wire order is handle, topic name, char map, query text, parser, which differs from field
	 * order; the server reads by position.
	 */
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		xos.writeUTFString(_tpsetHandle);
		xos.writeString(_topicName);
		xos.writeString(_charMap);
		xos.writeString(_queryText);
		xos.writeString(_parser);
	}
	public String getMethod() { return "57"; }
}
