/*
 * Builds the browse request sent under method "1001". It writes the index array, the search
 * handle, the character set, the selection array and a flags short, in that order. The constructor
 * creates a search handle, so _search is non-null unless it is reassigned.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;

import java.io.IOException;

public class K2PIBrowseArg extends K2ParaArg implements Internationalizable   {
    public PISearchHandle _search;
    public String[] _piArray;
    public String _charMap;
    public short  	_flags;

    public K2PIBrowseArg() {
        this._search=new PISearchHandle();
	}

    public K2PIBrowseSelect[] _selectArray;

    public void sendViaXmit(XmitOutputStream xmit) throws IOException, StreamException {
        xmit.writeArray(_piArray);
        xmit.writeObject(_search);
        xmit.writeString(_charMap);
        // A null selection array is written as a zero count in place of the array.
        if(_selectArray != null) {
            xmit.writeArray( _selectArray);
        }
        else {
	    // no selection array to write
            xmit.writeInt(0);
        }
	xmit.writeShort(_flags);
    }

    public String getMethod()    {
	return "1001";}

    public short getTicketSpec()    {
	return 1; }

    public String getCharSet()    {
	return _charMap;}

    public void setCharSet(String s)    {
	_charMap=s;}
}
