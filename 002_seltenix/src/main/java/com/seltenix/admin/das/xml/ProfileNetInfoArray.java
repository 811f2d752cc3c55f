package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * This is a Vector whose elements are ProfileNetInfo objects,
 * which describe profile networks.
 * It implements Xmitable so that it may be sent to or received from
 * the DAS Service.
 * <p>
 *
 */
public class ProfileNetInfoArray extends Vector implements Xmitable {

   public ProfileNetInfoArray() {
      super();
   }

   public ProfileNetInfoArray(ProfileNetInfo aProfileNet[]) {
      super();
      for(int i = 0; i < aProfileNet.length; i++) {
         addElement(aProfileNet[i]);
      }
   }

   public int getCount() {
      return size();
   }

   public ProfileNetInfo at(int i) {
      return (ProfileNetInfo)elementAt(i);
   }

   /**
    * Sends all elements through writeArray, and an empty vector gives a zero-length array.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      ProfileNetInfo aProfileNet[] = null;
      if(this != null) {
         aProfileNet = new ProfileNetInfo[size()];
         copyInto(((Object []) (aProfileNet)));
      }
      xmitoutputstream.writeArray(aProfileNet);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      // The count is read as a short, so more than 32767 entries cannot be received. Elements are
      // appended to any already held.
      short length = xmitinputstream.readShort();

      for(int i = 0; i < length; i++) {
         ProfileNetInfo pnInfo = new ProfileNetInfo();
         xmitinputstream.readObject(pnInfo);
         addElement(pnInfo);
      }
   }
}
