package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * This is a Vector whose elements are Verity information partition details.
 * It implements Xmitable so that it may be sent to or received from the
 * DAS Service.
 * <p>
 *
 */
public class ParaDetailsArray extends Vector implements Xmitable {

   public ParaDetailsArray() {
      super();
   }

   public ParaDetailsArray(ParaDetails aTrainDetails[]) {
      super();
      for(int i = 0; i < aTrainDetails.length; i++) {
         addElement(aTrainDetails[i]);
      }
   }

   public int getCount() {
      return size();
   }

   public ParaDetails at(int i) {
      ParaDetails trainDetails = (ParaDetails)elementAt(i);
      return trainDetails;
   }

   /**
    * Writes every element as one array through writeArray. An empty vector sends a zero-length
    * array, not null.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      ParaDetails details[] = null;
      if(this != null) {
         details = new ParaDetails[size()];
         copyInto(((Object []) (details)));
      }
      xmitoutputstream.writeArray(details);
   }

   /**
    * The element count comes first as an int. Each element is then filled through its own
    * receiveViaXmit, and new elements are appended after any already present.
    */
   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      int length = xmitinputstream.readInt();

      for(int i = 0; i < length; i++) {
         ParaDetails pTI = new ParaDetails();
         xmitinputstream.readObject(pTI);
         addElement(pTI);
      }
   }
}
