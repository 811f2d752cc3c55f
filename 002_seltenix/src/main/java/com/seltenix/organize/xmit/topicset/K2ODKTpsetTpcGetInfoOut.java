/*
 * Holds one topic's properties read from the stream and exposes them through the TopicProperties
 * getters. receiveViaXmit reads name, query, author, date and annotation in that order, which is
 * not the order toString prints them.
 */
package com.seltenix.organize.xmit.topicset;

import com.seltenix.organize.topicset.TopicProperties;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Topic properties description.
 *
 */
public class K2ODKTpsetTpcGetInfoOut extends RPCOut implements TopicProperties
{
	private String _name;
	private String _author;
	private String _annotation;
	private String _query;
	/**
	 * Not read from the stream; it holds only what setCharSet stores and is shown by toString.
	 */
	private String _charMap;
	private String _date;

	public void setCharSet(String x)	{ _charMap =  x; }
	public String getCharSet() 			  { return _charMap; }

	public String getAuthor() 	{ return _author; }
	public String getName() 	{ return _name;  }
	public String getAnnotation() { return _annotation; }
	public String getQueryText() 	{ return _query; }
	public String getDate() 	{ return _date; }

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		_name = xis.readString();
		_query = xis.readString();
		_author = xis.readString();
		_date = xis.readString();
		_annotation = xis.readString();
	}

	/**
	 * Builds one labelled line per field, with no newline after the date; unset fields print as
	 * null through string concatenation.
	 */
	public String toString()
	{
		StringBuffer ret = new StringBuffer();
		ret.append(("Name: ")+ _name + ("\n"));
		ret.append(("Author: ")+ _author + ("\n"));
		ret.append(("Annotation: ")+ _annotation + ("\n"));
		ret.append(("Query: ")+ _query+ ("\n"));
		ret.append(("Charmap: ")+ _charMap + ("\n"));
		ret.append(("Date: ")+ _date);
		return ret.toString();

	}
}
