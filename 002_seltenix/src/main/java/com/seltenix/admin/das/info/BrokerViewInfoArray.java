/*
 * Vector of BrokerViewInfo that writes its contents as a typed array and reads back an int count
 * followed by that many elements. receiveViaXmit appends to what is already held, so it expects an
 * empty vector, like the new ones BrokerViewInfo and HierarchyInfo create before reading.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * BrokerViewInfoArray: Vector of BrokerViewInfo objects for use by DAS.
 */

public class BrokerViewInfoArray extends Vector implements Xmitable {
    /**
     * BrokerViewInfoArray: default constructor.
     */
    public BrokerViewInfoArray() {
    }

    /**
     * Adds each given element in order; a null array throws NullPointerException on its length.
     */
    public BrokerViewInfoArray(ServerIndexViewInfo artObjs[]) {
        for (int n = 0; n < artObjs.length; n++) {
            addElement(artObjs[n]);
        }
    }

    public int getCount() {
        return size();
    }

    public BrokerViewInfo at(int idx) {
        return (BrokerViewInfo) elementAt(idx);
    }

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
        BrokerViewInfo artArray[] = null;
        if (this != null) {
            // The array is sized to the current vector, so writeArray gets every element in order.
            artArray = new BrokerViewInfo[size()];
            copyInto(artArray);
        }
        xos.writeArray(artArray);
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
        BrokerViewInfo tree;
        // Each of the count elements is read into a new BrokerViewInfo and appended.
        int count = xis.readInt();
        for (int n = 0; n < count; n++) {
            tree = new BrokerViewInfo();
            xis.readObject(tree);
            addElement(tree);
        }
    }
}
