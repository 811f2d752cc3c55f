/*
 * A Vector of ProfileServerInfo pairs that can be sent to or read from the DAS Server. To send, it
 * copies its elements into a typed array and passes that array to writeArray. To receive, it reads
 * a short count, then reads that many elements and appends each one to whatever the vector already
 * holds.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * This class is a Vector whose elements are ProfileServerInfo objects.
 * It implements Xmitable so that it may be sent to or received from
 * the DAS Server.
 * <p>
 *
 */
public class ProfileServerInfoArray extends Vector implements Xmitable {

   public ProfileServerInfoArray() {
      super();
   }

   /**
    * Elements are added in array order. A null array throws NullPointerException when
    * aProfServer.length is read.
    */
   public ProfileServerInfoArray(ProfileServerInfo aProfServer[]) {
      super();
      for(int i = 0; i < aProfServer.length; i++) {
         ProfileServerInfo profServer = aProfServer[i];
          addElement(profServer);
      }
   }

   public int getCount() {
      return size();
   }

   /**
    * The element is cast on the way out, so a non-ProfileServerInfo object added through the
    * inherited Vector methods fails here with ClassCastException.
    */
   public ProfileServerInfo at(int i) {
      ProfileServerInfo profServer = (ProfileServerInfo)elementAt(i);
      return profServer;
   }

   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      ProfileServerInfo aProfServer[] = null;
      if(this != null) {
         aProfServer = new ProfileServerInfo[size()];
         copyInto(((Object []) (aProfServer)));
      }
      xmitoutputstream.writeArray(aProfServer);
   }

   /**
    * The vector is not cleared first, so receiving into a non-empty instance appends to it. A
    * count of zero or less adds nothing.
    */
   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      short length = xmitinputstream.readShort();

      for(int i = 0; i < length; i++) {
         ProfileServerInfo psInfo = new ProfileServerInfo();
         xmitinputstream.readObject(psInfo);
         addElement(psInfo);
      }
   }
}
