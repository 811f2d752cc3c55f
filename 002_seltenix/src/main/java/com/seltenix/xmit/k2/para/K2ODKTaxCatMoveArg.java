package com.seltenix.xmit.k2.para;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Moves or copies a category under a new parent. Sends the category's handle, the new parent's
 * handle, the copy flag, then the subtree flag.
 */
public class K2ODKTaxCatMoveArg extends K2ParaArg {
    public TaxCatHandle _handle;
    public TaxCatHandle _newParent;
    public boolean      _copy;
    public boolean      _moveSubtree;

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
	xos.writeObject(_handle);
	xos.writeObject(_newParent);
	// Both flags are bare booleans with nothing to tell them apart. Swapping these two writes
	// silently swaps their meaning.
	xos.writeBoolean(_copy);
	xos.writeBoolean(_moveSubtree);
    }

    /**
     * Method number chosen for this call: 2004.
     */
    public String getMethod() {
	return "2004";
    }
}
