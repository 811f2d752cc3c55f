/*
 * Holds the display settings of one bucket set's view and tracks which of them were set
 * explicitly. restoreSettings copies only the flagged values onto a KTreeView, leaving that view's
 * own values for the rest. storeState writes the selections and current page to UrlStorage only
 * when they differ from another ViewInfo. restoreState reads them back under the same keys. The
 * separator is fetched from the PIHandler on first request and then cached.
 */
package com.seltenix.component.handlers.impl;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.UrlStorage;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.parametric.view.EnumView;
import com.seltenix.parametric.view.KTreeView;

import java.io.Serializable;

public class ViewInfo implements Serializable {
    private PIHandler _piHandler = null;

    /**
     * Name of the bucket set; it is passed to the PIHandler and serves as the UrlStorage key (plus
     * "CP" for the page).
     */
    private String _bucketSet = null;

    private int _depth;
    private int _range;
    private short _viewSortSpec;
    private boolean _uncategorizedOnly;
    private boolean _showStricts;
    private String _startingPoint;
    /**
     * Pages start at 1, so the default page gives a base offset of 0.
     */
    private int _currentPage = 1;
    private String _browsePath = null;
    private String[] _selections = null;
    private String _separator = null;

    // Flags to determine if the value has been set
    private boolean _isSetDepth = false;
    private boolean _isSetRange = false;
    private boolean _isSetViewSortSpec = false;
    private boolean _isSetUncategorizedOnly = false;
    private boolean _isSetShowStricts = false;
    private boolean _isSetStartingPoint = false;
    private boolean _isSetCurrentPage = false;
    private boolean _isSetBrowsePath = false;
    private boolean _isSetSelections = false;
    private boolean _isSetSeparator = false;

    public ViewInfo( PIHandler piHandler, String bucketSet ) {
        _piHandler = piHandler;
        _bucketSet = bucketSet;
    }

    public boolean isSetStartingPoint() {
        return _isSetStartingPoint;
    }

    public int getDepth() {
        return _depth;
    }

    public void setDepth( int val ) {
        _depth = val;

        _isSetDepth = true;
    }

    public int getRange() {
        return _range;
    }

    public void setRange( int val ) {
        _range = val;

        _isSetRange = true;
    }

    public short getViewSortSpec() {
        return _viewSortSpec;
    }

    public void setViewSortSpec( short val ) {
        _viewSortSpec = val;

        _isSetViewSortSpec = true;
    }

    public boolean getUncategorizedOnly() {
        return _uncategorizedOnly;
    }

    public void setUncategorizedOnly( boolean val ) {
        _uncategorizedOnly = val;

        _isSetUncategorizedOnly = true;
    }

    public boolean getShowStricts() {
        return _showStricts;
    }

    public void setShowStricts( boolean val ) {
        _showStricts = val;

        _isSetShowStricts = true;
    }

    public String getStartingPoint() {
        return _startingPoint;
    }

    public void setStartingPoint( String val ) {
        _startingPoint = val;

        _isSetStartingPoint = true;
    }

    public int getCurrentPage() {
        return _currentPage;
    }

    public void setCurrentPage( int val ) {
        _currentPage = val;

        _isSetCurrentPage = true;
    }

    public String getBrowsePath() {
        return _browsePath;
    }

    public void setBrowsePath( String val ) {
        _browsePath = val;

        _isSetBrowsePath = true;
    }

    /**
     * Falls back to the starting point as a single selection, then to an empty array, so the
     * result is never null.
     */
    public String[] getSelections() {
        if ( _selections != null ) {
            return _selections;
        }

        if ( _startingPoint != null ) {
            return new String[]{ _startingPoint };
        } else {
            return new String[0];
        }
    }

    public void setSelections( String[] val ) {
        _selections = val;

        _isSetSelections = true;
    }

    /**
     * Asks the PIHandler only once; the result, even null, is cached by raising the flag.
     */
    public String getSeparator() throws ComponentException {
        if ( !_isSetSeparator ) {
            _separator = _piHandler.getSeparator( _bucketSet, true );
            
            _isSetSeparator = true;
        }

        return _separator;
    }

    public long getBase() {
        // Zero-based offset of the first item on the current page; page 3 with range 20 gives (3 -
        // 1) * 20 = 40.
        return (getCurrentPage() - 1) * getRange();
    }

    public void restoreSettings( KTreeView view ) {
        // The cast runs first, so the view must be an EnumView even when no selections are set.
        EnumView enumView = (EnumView)view;

        if ( _isSetDepth ) {
            view.setDepth( _depth );
        }

        if ( _isSetRange ) {
            view.setPageSize( _range );
        }

        if ( _isSetCurrentPage ) {
            // Uses the range as currently stored; if only the page was set, the range is still 0
            // and the start is 0.
            view.setPageStart( getBase() );
        }

        if ( _isSetViewSortSpec ) {
            view.setSortSpec( _viewSortSpec );
        }

        if ( _isSetUncategorizedOnly ) {
            view.setViewOnlyUncategorized( _uncategorizedOnly );
        }

        if ( _isSetShowStricts ) {
            view.showStricts( _showStricts );
        }

        if ( _isSetStartingPoint ) {
            view.setStart( _startingPoint );
        }

        if ( _isSetBrowsePath ) {
            view.setBrowsePath( _browsePath );
        }

        if ( _isSetSelections ) {
            enumView.setSelections( _selections );
        }
    }

    public void update( EnumView enumView ) {
        // Goes through setSelections, so the copied selections also count as set.
        setSelections( enumView.getSelections() );
    }

    public void resetAll() throws ComponentException {
        // The page flag keeps its state, so a view that had a page set gets start 0 after a reset;
        // settings other than page and selections are untouched.
        _currentPage = 1;

        _isSetSelections = false;
        _selections = null;
    }

    private boolean compareSelections( String[] oldSelections,
                                       String[] newSelections ) {
        // Determine if these two are "really" the same
        if ( (oldSelections != null) && (newSelections != null) ) {
            if ( oldSelections.length !=
                 newSelections.length ) {
                return false;
            } else {
                for ( int i = 0; i < oldSelections.length; i++ ) {
                    if ( !oldSelections[i].equals( newSelections[i] ) ) {
                        return false;
                    }
                }

                return true;
            }
        } else {
            if ( (oldSelections == null) && (newSelections == null) ) {
                return true;
            } else if ( oldSelections == null ) {
                if ( newSelections.length == 0 ) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if ( oldSelections.length == 0 ) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    // Stores only the values that differ from the given view info: the selections under the bucket
    // set's name, the current page under that name plus "CP"
    public void storeState( UrlStorage urlStorage, ViewInfo currentViewInfo ) throws ComponentException {
        // Because null and empty compare equal, a change between the two stores nothing.
        if ( !compareSelections( _selections, currentViewInfo._selections ) ) {
            urlStorage.storeValues( _bucketSet, _selections );
        }

        // Page 1 is never stored, since restoreState leaves the page at its default when no value
        // is found.
        if ( (_currentPage > 1) && (_currentPage != currentViewInfo._currentPage) ) {
            urlStorage.storeValue( _bucketSet + "CP", _currentPage );
        }
    }

    public void restoreState( UrlStorage urlStorage ) throws ComponentException {
        String[] buckets = null;
        String param = null;

        // A null from storage means nothing was stored, and the current selections are kept.
        if ( (buckets = urlStorage.getValues( _bucketSet )) != null ) {
            setSelections( buckets );
        }

        if ( (param = urlStorage.getValue( _bucketSet + "CP" )) != null ) {
            // A stored page that is not a valid integer makes parseInt throw
            // NumberFormatException.
            setCurrentPage( Integer.parseInt( param ) );
        }
    }
}
