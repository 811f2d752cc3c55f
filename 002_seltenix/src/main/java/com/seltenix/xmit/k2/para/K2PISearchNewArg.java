/*
 * Request argument for method code 1000 that sends a search: locale, precision, document limit,
 * source and main queries, sort and date settings, index names, a search handle, selectors,
 * document keys, adaptive ranking data, client properties and flags. sendViaXmit writes these in a
 * fixed order that the receiver must read in. clone gives a copy whose queries, arrays, selectors,
 * handle and properties are copied apart from the original.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.recommend.AdaptiveRanker;
import com.seltenix.recommend.impl.REXmitUtil;
import com.seltenix.search.query.Query;
import com.seltenix.util.MultiValueProperties;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.k2.MultiValuePropertyXmitter;

import java.io.IOException;

public class K2PISearchNewArg extends K2ParaArg implements Cloneable {
	public String _locale;									// 1
	public int _precision;									// 2
	public long _maxDocs;									// 3
	public Query _sourceQuery;								// 4/1 5/1
	public Query _query;									// 4/2, 5/2
	public String _sortSpec;								// 5
	public String _dateOutputFormat;						// 6
	public String[] _paraIndexNames;						// 7

	// TAG_PI_SEARCH - required
	public PISearchHandle _search; //required				// 8

	// TAG_PI_SELECTOR - optional, blank or array
	public K2PIBrowseSelect[] _selectArray;					// 9

	// TAG_PI_KEY_SET - optional, 1 or many					// 10
	public String[]   _docKeys;

	// Caller TAG_CLIENT_VERSION - optional
	public MultiValueProperties _clientSpecificPairArray;	// 11
	// parms for TAG_CLIENT_VERSION: property pairs, a property can have multiple values

	// Caller TAG_HIT_FLAGS - optional
	public short _flags;             					// 12
public AdaptiveRanker _ranker;

	// Send self via stream.
	public void sendViaXmit(XmitOutputStream xos)
	throws IOException, StreamException	 {
		xos.writeString(_locale);
		xos.writeInt(_precision);
		xos.writeUInt(_maxDocs);

		// Each query is sent as two strings, its text and its parser string; a null query still
		// writes two null strings, so later fields keep their positions.
		xos.writeString( (_sourceQuery!= null) ? _sourceQuery.toString() : null);
		xos.writeString(  (_sourceQuery!= null) ? _sourceQuery.getParserString() : null);

		xos.writeString( (_query!= null) ? _query.toString() : null);
		xos.writeString(  (_query!= null) ? _query.getParserString() : null);
		// Only the main query adds a threshold, and it is written as 0 when the query is null.
		xos.writeInt((_query!= null) ? _query.getThreshold() : 0);

		xos.writeString(_sortSpec);
		xos.writeString(_dateOutputFormat);
		xos.writeArray(_paraIndexNames);

		xos.writeObject(_search);

		xos.writeArray(_selectArray);
		xos.writeArray(_docKeys);

            // write the adaptive ranking information
            REXmitUtil.XmitAdaptiveRanking(_ranker, xos);

		// send the "hidden" properties
	                MultiValuePropertyXmitter.sendProperties(xos, _clientSpecificPairArray);

		xos.writeShort(_flags);		
	}

	public K2PISearchNewArg ()	  {
		super();		
		// The handle and the property set are created up front so sendViaXmit always has objects
		// for them; the queries, selectors and document keys start null.
		_search = new PISearchHandle ();

        _clientSpecificPairArray     = new MultiValueProperties();
   }

	public String getMethod() {
		return "1000";		// PI_SEARCH_NEW
	}

	public short getTicketSpec() {
		return 1;
	}
/**
 * super.clone shares every reference, so each non-null mutable member is replaced by its own copy
 * below; _ranker stays shared between the copies.
 */
public Object clone() throws CloneNotSupportedException
 {K2PISearchNewArg x = (K2PISearchNewArg) super.clone();
  if (_sourceQuery != null) // do not assume anything about associated queries
    x._sourceQuery = (Query)_sourceQuery.clone();
  if (_query != null) // do not assume anything about associated queries
    x._query = (Query)_query.clone();
  if (_paraIndexNames != null)
    x._paraIndexNames = (String [])_paraIndexNames.clone();
  if (_search != null)
    x._search = (PISearchHandle)_search.clone();
  if (_selectArray != null) {
    // every thing gets copied
    x._selectArray = (K2PIBrowseSelect [])_selectArray.clone();
    for (int i = 0; i < _selectArray.length; ++i)
      x._selectArray[i] = (K2PIBrowseSelect)_selectArray[i].clone();
  }
  if (_docKeys != null)
    x._docKeys = (String[])_docKeys.clone();
  if (_clientSpecificPairArray != null)
    x._clientSpecificPairArray = (MultiValueProperties)_clientSpecificPairArray.clone();
  x._flags = _flags;
  return x;
 }
}
