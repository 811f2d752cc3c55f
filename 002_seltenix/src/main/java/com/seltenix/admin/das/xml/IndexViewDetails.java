/*
 * Carries four integer view settings of an index, all zero until set or received, and transfers
 * them over xmit as four ints.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * View settings of an index.
*/
public class IndexViewDetails implements Xmitable {

    public int 	numSession = 0;
    public int 	vxmitBlockSize = 0;
    public int 	htmlCacheTime = 0;
    public int 	docObjLifeTime = 0;

    public void sendViaXmit(XmitOutputStream ostream) throws IOException, 
							     StreamException { 

	// receiveViaXmit reads the same four ints in this order, so reordering one side without the
	// other swaps values.
	ostream.writeInt( numSession);
	ostream.writeInt( vxmitBlockSize);
	ostream.writeInt( htmlCacheTime);
	ostream.writeInt( docObjLifeTime);
    }

    public void receiveViaXmit(XmitInputStream istream) throws IOException, 
							       StreamException {

	numSession	= istream.readInt();
	vxmitBlockSize	= istream.readInt();
	htmlCacheTime	= istream.readInt();
	docObjLifeTime	= istream.readInt();
    }

} // end of IndexViewDetails
// EOF
