/*
 * Holds the parameters of one search request and writes them to an XmitOutputStream in a fixed
 * order, tagged with method "513" by getMethod. Callers fill it through the setters and public
 * fields, then sendViaXmit serializes every field in turn. Most setters assign under a lock on
 * this, but sendViaXmit and most getters read the fields without it. The sequence of writes in
 * sendViaXmit defines the stream layout, so reordering, adding or removing a write changes what is
 * sent.
 */
package com.seltenix.services.search.xmit;

import com.seltenix.recommend.AdaptiveRanker;
import com.seltenix.recommend.impl.REXmitUtil;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2SearchNewArg extends com.seltenix.rpc.transport.k2.K2RPCArg implements Internationalizable
{
    /**
     * Sent with writeUInt, as are _maxHits and _maxSearchTime.
     */
    private long _maxDoc;
    private String _locale;
    /**
     * Set and read through setCharSet/getCharSet, and written second, right after _locale.
     */
    private String _charMap;
    private com.seltenix.search.query.Query _srcQuery;
    private com.seltenix.search.query.Query _query;
    public AdaptiveRanker _ranker;
    private String _sortSpec;
    private long _maxHits;
    private long _maxSearchTime;
    private boolean _disableQuickSearch;
    private short _searchPref;
    private String _brokersig;

    private boolean _fieldReadFlag;
    public com.seltenix.xmit.k2.para.K2FieldHighlightArg _hl;

    private String _dateOutputFormat;
    private String[] _fieldNames;
    /**
     * Created at construction, so sendProperties gets this object even when the caller adds no
     * pairs, unless the public field is reassigned.
     */
    public com.seltenix.util.MultiValueProperties _clientSpecificPairArray=new com.seltenix.util.MultiValueProperties();

    private String[] _collNames; 
    private String[] _serverAliasArray; 

    public int _pbsMaxPsgCount;
    public int _pbsMaxPsgBytes;

    public com.seltenix.rpc.Ticket _user;
   
    public void setCharSet(String charSet)
    {
        _charMap = charSet;
    }
    public String getCharSet()
    {
        return _charMap;
    }
    public void setMaxDoc(long maxDoc)
    {
        synchronized(this)
		{
        	_maxDoc = maxDoc;
		}
    }
    /**
     * Reads under the same lock that setMaxDoc takes, unlike the other getters, which read the
     * field directly.
     */
    public long getMaxDoc()
    {
        long returnValue;
        synchronized(this)
        {
            returnValue = _maxDoc;
        }
        return returnValue;
    }
    public void setDateOutputFormat(String outputFormat)
    {
        synchronized (this)
		{
            _dateOutputFormat = outputFormat;
		}
    }
    public String getDateOutputFormat()
    {
        return _dateOutputFormat;
    }
    /**
     * Returns the source query.
     * 
     * @return The source query.
     */
    public com.seltenix.search.query.Query getSrcQuery()
    {
        return _srcQuery;
    }
    /**
     * Sets the source query.
     * 
     * @param srcQuery	The source query to use.
     */
    public void setSrcQuery(com.seltenix.search.query.Query srcQuery)
    {
        synchronized (this)
		{
            _srcQuery = srcQuery;
        }
    }
    public void setQuery(com.seltenix.search.query.Query query)
    {
        synchronized (this) 
		{
            _query = query;
        }
    }
    public com.seltenix.search.query.Query getQuery()
    {
        return _query;
    }
    /**
     * Sets the sort specifier to use.
     */
    public void setSortSpec(String spec)
    {
        synchronized (this)
		{
            _sortSpec = spec;
        }
    }
    public void setCollNames(String[] names)
    {
        synchronized (this) 
		{
            _collNames = names;
        }
    }
	public String getSortSpec()
    {
        return _sortSpec;
    }
	/**
	 * Stores the inverse of what goes on the wire; see the inverted write in sendViaXmit.
	 */
	public void disableQuickSearch()
    {
        synchronized (this) 
		{
            _disableQuickSearch = true;
        }
    }
    public void enableQuickSearch() 
    {
        synchronized (this) 
		{
            _disableQuickSearch = false;
        }
    }

    public void setFields(String[] fieldNames)
    {
        synchronized(this)
		{
            _fieldNames = fieldNames;
        }
    }

	public String getMethod()
    {
        return "513";
    }
	public short getTicketSpec()
    {
        return 0;
    }

    /**
     * Writes the invocation parameters.
     */
    public void sendViaXmit(
        XmitOutputStream xmitOutputStream)
        throws IOException, StreamException
    {
		xmitOutputStream.writeString(_locale);
		xmitOutputStream.writeString(_charMap);
		xmitOutputStream.writeUInt(_maxDoc);
		xmitOutputStream.writeUInt(_maxHits);
		xmitOutputStream.writeUInt(_maxSearchTime);
		xmitOutputStream.writeShort(_searchPref);
		xmitOutputStream.writeBoolean(_fieldReadFlag);
        // The precision comes from _query, not _srcQuery, yet it is written before the source
        // query's fields; a null query sends 0 here.
        xmitOutputStream.writeInt((_query == null) ? 0: _query.getPrecision());
		// For a null _srcQuery, the text and parser string go out as null and the threshold as 0F.
		xmitOutputStream.writeString((_srcQuery == null) ? null: _srcQuery.toString());
        xmitOutputStream.writeString((_srcQuery == null) ? null: _srcQuery.getParserString());
		// The source query's threshold is cast to float, while _query's threshold is written as an
		// int.
		xmitOutputStream.writeFloat((_srcQuery == null) ? 0F: (float) _srcQuery.getThreshold());
		// A null _query sends null for both strings and 0 for its threshold.
		xmitOutputStream.writeString((_query == null) ? null: _query.toString());
		xmitOutputStream.writeString((_query == null) ? null: _query.getParserString());
		xmitOutputStream.writeInt((_query == null) ? 0: _query.getThreshold());
		xmitOutputStream.writeString(_sortSpec);
		xmitOutputStream.writeString(_dateOutputFormat);
        xmitOutputStream.writeArray(_fieldNames);
        xmitOutputStream.writeArray (_collNames);  
        xmitOutputStream.writeArray (_serverAliasArray);
        REXmitUtil.XmitAdaptiveRanking(_ranker,xmitOutputStream);
        // Inverted so the stream carries "quick search enabled": after disableQuickSearch() this
        // writes false, after enableQuickSearch() or by default it writes true.
        xmitOutputStream.writeBoolean(!_disableQuickSearch);
        com.seltenix.xmit.k2.MultiValuePropertyXmitter.sendProperties(xmitOutputStream,_clientSpecificPairArray);
        // A non-null _user must implement Xmitable, or this cast throws ClassCastException; a null
        // _user casts without error.
        xmitOutputStream.writeObject((Xmitable) _user);
        xmitOutputStream.writeString(_brokersig);
        xmitOutputStream.writeObject(_hl);
        xmitOutputStream.writeInt(_pbsMaxPsgCount);
        xmitOutputStream.writeInt(_pbsMaxPsgBytes);
		
    }

}
