package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Creates a category under a parent. Sends the taxonomy handle, the parent's handle, the name,
 * the id (empty lets the server choose), the reference flag, then for a reference category the
 * handle of the category it refers to.
 */
public class K2ODKTaxCatNewArg extends K2ParaArg {
    public TaxHandle    _taxHandle;
    public TaxCatHandle _parent;
    public String       _catName;
    public String       _catId;
    public TaxCatHandle _src;
    public boolean      _refCat;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeObject(_taxHandle);
	xos.writeObject(_parent);
	xos.writeString(_catName);
	xos.writeString(_catId);
	xos.writeBoolean(_refCat);
	// _src is written only when _refCat is true, so it may stay null for a primary category. The
	// flag tells the reader whether a handle follows.
	if (_refCat)
	    xos.writeObject(_src);
    }

    /**
     * Method number chosen for this call: 2003.
     */
    public String getMethod() {
	return "2003";
    }
}
