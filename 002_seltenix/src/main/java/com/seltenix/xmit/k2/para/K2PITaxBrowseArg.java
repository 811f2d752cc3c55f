package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Browses the categories of a taxonomy: from a category (by handle) or a path (enumeration
 * string) down to a depth, where -1 asks for the start category alone; or, when a query question
 * is given, the categories matching it. Sends the taxonomy handle, a flag and, when set, the
 * category handle, the enumeration string, the depth, the query question, the no-reference-
 * categories flag, then the names of the properties to return ("*" for all).
 */
public class K2PITaxBrowseArg extends K2ParaArg {
    public TaxHandle    _taxHandle;
    public TaxCatHandle _taxCatHandle;
    public String       _enumString;
    public int          _enumDepth;
    public String       _queryQuestion;
    public boolean      _noRefCats;
    public String[]     _propNames;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeObject(_taxHandle);
	// A null handle sends only false, which leaves the path or the query question to pick where
	// the browse starts.
	xos.writeBoolean(_taxCatHandle != null);
	if (_taxCatHandle != null)
	    xos.writeObject(_taxCatHandle);
	// Every field after the optional handle is always written, even when it is not used, so the
	// layout stays fixed.
	xos.writeString(_enumString);
	xos.writeInt(_enumDepth);
	xos.writeString(_queryQuestion);
	xos.writeBoolean(_noRefCats);
	xos.writeArray(_propNames);
    }

    /**
     * Method number chosen for this call: 2002.
     */
    public String getMethod() {
	return "2002";
    }
}
