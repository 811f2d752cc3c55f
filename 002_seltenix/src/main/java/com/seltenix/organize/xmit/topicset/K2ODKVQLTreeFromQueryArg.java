/*
 * Builds the request of VQL tree method "62": workspace handle, char map, query parser, query
 * text, topic set names, then the expand flag, written in the order the server reads them.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

/**
 * Argument for VQL tree method "62".
 */
public class K2ODKVQLTreeFromQueryArg extends K2ODKTpsetArg implements Internationalizable
{
	public String _queryParser;
	public String _queryText;
	public String[] _tpsets;
	public String _wsHandle;
	public boolean _expandtopics;
	public String _charMap;

	public void setCharSet(String x)	{ _charMap =  x; }
	public String getCharSet() 			  { return _charMap; }

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		// The handle goes through writeUTFString, unlike the other strings, which go through
		// writeString.
		xos.writeUTFString(_wsHandle);
		xos.writeString(_charMap);
		xos.writeString(_queryParser);
		xos.writeString(_queryText);
		xos.writeArray(_tpsets);
		xos.writeBoolean(_expandtopics);
	}
	public String getMethod() { return "62"; }
}
