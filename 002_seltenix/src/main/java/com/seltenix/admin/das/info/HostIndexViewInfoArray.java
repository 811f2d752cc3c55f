/*
 * Vector of HostIndexViewInfo that writes its contents as a typed array and rebuilds itself from
 * an int count followed by that many elements. at() casts each entry, so only HostIndexViewInfo
 * objects may be stored.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class HostIndexViewInfoArray extends Vector implements Xmitable {

	public HostIndexViewInfoArray() {
	}

	public HostIndexViewInfoArray(HostIndexViewInfo artObjs[]) {
		for (int n = 0; n < artObjs.length; n++) {
			addElement(artObjs[n]);
		}
	}

	public int getCount() {
		return size();
	}

	public HostIndexViewInfo at(int idx) {
		return (HostIndexViewInfo) elementAt(idx);
	}

	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
		HostIndexViewInfo artArray[] = null;
		if (this != null) {
			// The array is sized to the current vector, so every element is written in order.
			artArray = new HostIndexViewInfo[size()];
			copyInto(artArray);
		}
		xos.writeArray(artArray);
	}

	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
		HostIndexViewInfo tree;
		// Elements are appended to what the vector already holds, so receiving into a non-empty
		// vector keeps the old entries as well.
		int count = xis.readInt();
		for (int n = 0; n < count; n++) {
			tree = new HostIndexViewInfo();
			xis.readObject(tree);
			addElement(tree);
		}
	}
}
