/*
 * Decodes a browse result from an xmit stream: a name, a query question, enum values with their
 * hit counts, paging totals, and optional category properties for each enum. receiveViaXmit reads
 * every field in strict wire order, so each read relies on the previous reads having consumed
 * exactly their part of the stream.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.parametric.entity.CategoryProperties;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

public class K2PIBrowseSet extends RPCOut 
{
	public String _name;
	public Vector _selection;
	/**
	 * Filled only when the stream's property count is positive; keyed by enum value, so a repeated
	 * value keeps only the last properties read.
	 */
	public Hashtable _propHash;  /* maps String Objects to Objects
                        of type <code>com.seltenix.parametric.entity.CategoryProperties</code> */ 
	public String _queryQuestion;
	public long   _pageStart;
	public long   _pageSize;
	public long   _totalHits;
	public long   _totalPageSize;
	public PIEnum[] _enumArray;
	public K2PIBrowseSet  ()		 
	{
		 _selection = new Vector();
	 }
	
    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
    
        _name          = xis.readString();
        _queryQuestion = xis.readString();
        
        // Read in the enum values
        int size = xis.readInt();
        // A negative count is rejected before any allocation or further reads.
        if (size < 0)
        	throw new IOException("Invalid enum count: " + size);
        Vector enums = new Vector();
        int i;
        for (i=0; i < size; i++) {
        	PIEnum e = new PIEnum();
        	e.value = xis.readString();
        	enums.addElement(e);
        }
		// Hit counts arrive in a second pass after all values, in the same order, so index i pairs
		// each value with its hit count.
		_enumArray = new PIEnum[enums.size()];
		enums.copyInto(_enumArray);

        // Read in the hits
        for (i=0; i < size; i++)
        	_enumArray[i].hits = xis.readUInt();

        // Read in page start/size
        _pageStart     = xis.readUInt();
        _pageSize      = xis.readUInt();
        _totalHits     = xis.readUInt();
        _totalPageSize = xis.readUInt();
        
        _propHash = new Hashtable();
        size = xis.readInt(); // represents an array, so belongs here
        // This count only signals that properties follow; when it is positive, one
        // CategoryProperties is read for each enum.
        if (size > 0)
        	for (i = 0; i < _enumArray.length; i++) {
            CategoryProperties obj = CategoryPropertiesSerializer.serializeInto(xis);
            obj.getPreDefinedProperties();
            _propHash.put(_enumArray[i].value, obj);
        	}

    }
}
