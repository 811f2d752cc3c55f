package com.seltenix.search.impl;

import com.seltenix.search.Highlighter;
import com.seltenix.search.SearchException;
import com.seltenix.search.VResultSet;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.query.Query;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Hashtable;

/*======================================================================*
*  Base class for ResultSetImpl classes.
*======================================================================*/
public abstract class   AbstractResultSetImpl implements VResultSet, Serializable

	{
	/**
	 * Long counters are read and written under the object lock so updates seen by other threads
	 * are complete.
	 */
	private 	long 	_numHits;
	private 	long   _numProcs;
	private	int	 _numFetched;
	
	/**
	 * Transient: after deserialization the handle is null.
	 */
	protected transient String 	 _searchHandle;
	
	/**
	 * Maps field name to the Highlighter for it; a later call for the same name replaces the
	 * earlier one.
	 */
	protected 	Hashtable	_fieldHighlighters;
	private Query _highlightQuery;

	/**
	 * Passage limits stay 0 until set.
	 */
	protected int     _pbsMaxPsgBytes;
	protected int     _pbsMaxPsgCount;

	protected Query _searchQuery;
	/*------------------------------------------------------
	* Creates the result set.
	*------------------------------------------------------*/
	protected AbstractResultSetImpl(String searchHandle)
		{
		_searchHandle = searchHandle;
		_fieldHighlighters = new Hashtable();
		}
	/*------------------------------------------------------
	 *  Returns the number of hits this result set represents.
	 *------------------------------------------------------*/
	public synchronized long getNumHits() { return _numHits; }
	
	/*------------------------------------------------------
	 *  Internal method to set the hits information
	 *------------------------------------------------------*/
	public synchronized void setNumHits(long n) { _numHits = n; }
	
	/*------------------------------------------------------
	 *  Returns the number of documents processed
	 *------------------------------------------------------*/
	public synchronized long getNumProcessed() { return _numProcs; }
	
	/*------------------------------------------------------
	 *  Internal method to set the number processed
	 *------------------------------------------------------*/
	public synchronized void setNumProcessed(long n) { _numProcs = n; }
	
	/*-----------------------------------------------------
	 * Returns the number of documents already fetched
	 *-----------------------------------------------------*/
	public int getNumFetched() { return _numFetched; }
	
	/*-----------------------------------------------------
	 * Internal method to set the number of already fetched docs
	 *-----------------------------------------------------*/
	public void setNumFetched(int n) { _numFetched = n; }
	
	/*------------------------------------------------------
	 *  Returns the search handle for this result set.
	 *------------------------------------------------------*/
	public String getSearchHandle() { return _searchHandle; }
	
	/*------------------------------------------------------
	 * Sets the highlighter to be used for the field specified.
	 *------------------------------------------------------*/
	public void highlightField(String fname, Highlighter hl)
		{
		_fieldHighlighters.put(fname, hl);
		}	
	
	/*------------------------------------------------------
	 * Sets the query to be used for highlighting.
	 *------------------------------------------------------*/
	public void setHighlightQuery(Query hlq)
		{ 
		_highlightQuery = hlq; 
		}
		
	/*------------------------------------------------------
	 * Returns the query used for highlighting fields.
	 *------------------------------------------------------*/
	public Query getHighlightQuery() { return _highlightQuery; }
	
	/*------------------------------------------------------
	* Sets the maximum size of a passage (in terms of bytes)
	* returned in a passage-based summary.
	*------------------------------------------------------*/
	public void setSummaryMaxPassageBytes(int bytes)
	{
		// No range check; the value is stored as given.
		_pbsMaxPsgBytes = bytes;
	}

	/*------------------------------------------------------
	 * Sets the maximum number of passages returned in a 
	 * passage-based summary.
	 *------------------------------------------------------*/
	public void setSummaryMaxPassageCount(int count)
	{
		_pbsMaxPsgCount = count;
	}

	/*------------------------------------------------------
     * Retrieves the specifed range of documents.
     *------------------------------------------------------*/
    public abstract AbstractDocument[] fetch(long rangeStart, long rangeEnd)
        throws RemoteException, SearchException;
	
	}
