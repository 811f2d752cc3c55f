/*
 * Evaluates a document against a lazily built VProfile and keeps the resulting query hits. The
 * profiler is created on first use from the server spec, charset, profile net aliases and security
 * flag, and it is discarded (setting it to null) whenever one of those settings changes, so the
 * next call rebuilds it with the current values. The document text comes from the set object's
 * toString, and every stored field is attached to it as metadata. Setting the object or serial id
 * only clears the cached hits, and any evaluation failure discards the profiler as well.
 */
package com.seltenix.component.handlers.impl;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.VProfilerHandler;
import com.seltenix.net.Connection;
import com.seltenix.profiler.VProfile;
import com.seltenix.profiler.VProfileBufferDocument;
import com.seltenix.profiler.VProfileDocResult;
import com.seltenix.profiler.VProfileException;
import com.seltenix.profiler.VProfileMetaData;
import com.seltenix.profiler.VProfileQueryHit;

import java.util.Enumeration;
import java.util.Vector;

public class VProfilerHandlerImpl extends HandlerImpl implements VProfilerHandler  {
    public static final String XML_NAME = "ProfilerContext";

    /**
     * Name under which the static block registers key data with Connection; in secure mode the
     * profiler is given this name as its encryption key.
     */
    private static final String INTERNAL_SERVER_KEY = "VerityInternalApp";
    private static final char[] INTERNAL_SERVER_KEY_DATA = {};

    /**
     * Transient, so a deserialized handler starts with null here and initProfiler builds a new
     * profiler on the next use.
     */
    transient VProfile      _profiler  = null;
    protected boolean       _secure    = false;
    protected String		_profilerCharset = null;

    /**
     * Source of the document text; while it is null, evaluation fails with "No Data Set".
     */
    protected Object _o = null;
    /**
     * -1 means no serial id was set, in which case the document gets serial id 1.
     */
    protected long	 _serialId = -1;

    /**
     * Cached hits from the last evaluation; null after the object, serial id or profiler changes.
     */
    VProfileQueryHit[]  _results = null;

    /**
     * Kept so that each newly built profiler is given all aliases again.
     */
    protected Vector _profileNetAliases = null;
    protected Vector _fields = null;

    public VProfilerHandlerImpl() {
        _profileNetAliases = new Vector();
        _fields = new Vector();
    }

    static {
        // Runs once when the class loads, so the key is registered before any profiler can ask for
        // it.
        Connection.addEncryptionKey(INTERNAL_SERVER_KEY, INTERNAL_SERVER_KEY_DATA);
    }

    public void setObject(Object o) {
        _o = o;
        invalidateProfileResults();
    }

    public void setSerialId( long id ) {
	_serialId = id;
	invalidateProfileResults();
    }

    /**
     * initProfileResults runs on every call, so the document is evaluated again even when hits are
     * already cached.
     */
    public VProfileQueryHit[] getProfileResults() throws ComponentException {
        initProfileResults();
        return _results;
    }

    /**
     * Does nothing while a profiler exists; callers that change a setting must null the profiler
     * first, or the new value is never applied.
     */
    public void initProfiler()  {
        if ( _profiler == null ) {
            _profiler = new VProfile();
	    _profiler.setServerSpec( getServerSpec() );
	    if( _profilerCharset != null ) {
		_profiler.setCharSet(_profilerCharset);
	    }

            if ( _profileNetAliases != null ) {
                for ( int i = 0; i < _profileNetAliases.size(); i++ ) {
                    _profiler.addProfileNet((String)_profileNetAliases.elementAt(i));
                }
            }

	    if ( _secure ) {
                _profiler.setEncryptionKey(INTERNAL_SERVER_KEY);
	    }
        }
    }

    public void initProfileResults() throws ComponentException {
        initProfiler();
        if ( _o != null ) {
	    VProfileBufferDocument doc = new VProfileBufferDocument( _o.toString() );
	    // The document's metadata is cleared and then every stored field is added in insertion
	    // order.
	    doc.clearMetaData();
	    for ( int i =0; i < _fields.size(); i ++ ) {
		doc.addMetaData( (VProfileMetaData)_fields.elementAt(i) );
	    }

	    if ( _serialId != -1 ) {
		doc.setSerialId(_serialId); 
	    } else{
		doc.setSerialId(1); 
	    }
            VProfileDocResult result = null;
            try {
                   	result = _profiler.evaluateDocument(doc);
	            // A non-null result is still rejected if the profiler recorded exceptions; with
	            // two exceptions the message is "2 Exceptions occured" followed by lines "0:..."
	            // and "1:...".
	            if( _profiler.getNumExceptions() > 0 )
	            {
	                StringBuffer exceptionStringBuffer = new StringBuffer();
	                int numExceptions = _profiler.getNumExceptions();
	                exceptionStringBuffer.append(numExceptions).append(" Exceptions occured\n");
	                Enumeration exceptionEnum = _profiler.getExceptionEnum();
	                for ( int i = 0; i < numExceptions; i++ ) 
	                {
	                    Exception _ex = (Exception)exceptionEnum.nextElement();
	                    exceptionStringBuffer.append(i).append(":").append(_ex.toString()).append(" ").append( _ex.getMessage()).append("\n");
	                }
	                // The profiler is dropped so the next call starts with a fresh one.
	                invalidateProfiler();
	                throw new ComponentException( exceptionStringBuffer.toString() );
	            }
                    Enumeration e = result.getQueryHitEnum();
                           // The array is sized from getNumHits and filled in the order the
                           // enumeration returns the hits.
                           _results = new VProfileQueryHit[result.getNumHits()];
                   	   int index = 0;
                   	   while (e.hasMoreElements()) {
                		VProfileQueryHit hit = (VProfileQueryHit)e.nextElement();
                		_results[(index++)] = hit;
                	   }
            }
		catch (VProfileException ex) {
			// The failure is wrapped, and the profiler and its hits are discarded.
			invalidateProfiler();
			throw new ComponentException(ex);
			}
        } else {
            // Cached hits are cleared before throwing so that earlier results cannot be read once
            // the object is gone.
            invalidateProfileResults();
            throw new ComponentException("No Data Set");
        }
    }

    public void invalidateProfiler() {
        invalidateProfileResults();
        _profiler = null;
    }

    protected void invalidateProfileResults() {
         _results = null;
    }

    /**
     * Aliases are not checked for duplicates; adding the same alias twice stores it twice.
     */
    public void addProfileNet(String alias) {
        // Keep alias in a list in case the profiler needs
        // to be resurrected
        _profileNetAliases.addElement(alias);

        // Throw out the profiler together with any results
        // computed by it.
        invalidateProfiler();

        // profiler will now be reinitialized the next time
        // it's used...
    }

    /**
     * Rebuilds the profiler only when the flag actually changes, and does so at once rather than
     * on the next use.
     */
    public void setUseSecurity(boolean secure) {
        if ( _secure != secure ) {
            _secure = secure;
            invalidateProfiler();
            initProfiler();
        }
    }

    /**
     * Fields accumulate, duplicates included, and take effect on the next evaluation; clearFields
     * is the only way to remove them.
     */
    public void setField(String name, String value ) {
	_fields.addElement( new VProfileMetaData( name, value ) );
    }

    public void setField(String name, int value ) {
	_fields.addElement( new VProfileMetaData( name, value ) );
    }

    public void clearFields () {
	_fields.removeAllElements();
    }

    public void setCharSet(String charSet) {
	// A null current charset always causes a rebuild, so setCharSet(null) on a fresh handler still
	// replaces the profiler.
	if( (_profilerCharset == null)||(! _profilerCharset.equals(charSet)) )
	{
		_profilerCharset = charSet;
            	invalidateProfiler();
            	initProfiler();
	}
    }

}
