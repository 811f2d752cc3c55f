package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Reads a batch of result rows of a parametric search, with field values and the values of the
 * selected bucket sets. Sends the search handle, the sort spec, base and range (unsigned), the
 * field names, the selects, the document keys, a flag and, when set, the highlight argument,
 * then the passage count and bytes limits.
 */
public class K2PIDocReadBatchArg extends K2ParaArg {
    public PISearchHandle      _search;
    public String              _sortSpec;
    public long                _base;
    public long                _range;
    public String[]            _fieldNames;
    public K2PIBrowseSelect[]  _selectArray;
    public String[]            _keyArray;
    public K2FieldHighlightArg _hl;
    public int                 _pbsMaxPsgCount;
    public int                 _pbsMaxPsgBytes;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeObject(_search);
	xos.writeString(_sortSpec);
	// Base and range are longs so the full unsigned range can be held. They are sent unsigned, so
	// negative values do not belong here.
	xos.writeUInt(_base);
	xos.writeUInt(_range);
	xos.writeArray(_fieldNames);
	xos.writeArray(_selectArray);
	xos.writeArray(_keyArray);
	// The flag tells the reader whether a highlight argument follows. A null _hl sends only false.
	xos.writeBoolean(_hl != null);
	if (_hl != null)
	    xos.writeObject(_hl);
	// The two passage limits always come last, after the optional highlight.
	xos.writeInt(_pbsMaxPsgCount);
	xos.writeInt(_pbsMaxPsgBytes);
    }

    /**
     * Method number chosen for this call: 1002.
     */
    public String getMethod() {
	return "1002";
    }
}
