package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * This class is the derivative of CEnumVariant
 * It extends from the IdxServerInfo class
 */
public class IndexerInfo extends IdxServerInfo
{

	/**
     * Obtains the indexer properties at the specified index.
     */
    public IndexerProperties at(int index) {
        return (IndexerProperties)elementAt(index);
    }

	/**
     * Method Name  : sendViaXmit (implements)
     * Description    : Implementing the sendViaXmit method of Xmitable
     */
    public void sendViaXmit(XmitOutputStream xout) throws IOException, StreamException {
        // The count is written as a short, so more than 32767 elements would wrap.
        xout.writeShort((short)size());
        for (short i = 0; i < size(); i++) {
            // A set job name selects the shorter per-job layout, and the reader must use the same
            // choice.
            at(i).sendViaXmit(xout, (jobName != null));
		}
    }

	/**
     * Method Name  : receiveViaXmit (implements)
     * Description  : Implementing the receiveViaXmit method of Xmitable
     */
    public void receiveViaXmit(XmitInputStream xin) throws IOException, StreamException {
        // A zero or negative count adds nothing; elements are appended after any already held.
        count = xin.readShort();
        if (count > 0) {
            for (short i = 0; i < count; i++) {
                IndexerProperties idxProps = new IndexerProperties();
                idxProps.receiveViaXmit(xin, (jobName != null));
                addElement(idxProps);
            }
        }
    }
}
