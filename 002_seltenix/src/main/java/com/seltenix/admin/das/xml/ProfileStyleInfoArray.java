package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * This is a vector of style informations. Each element in the vector
 * is a ProfileStyleInfo object.
 * This class implements Xmitable so that it may be sent to or received from
 * the DAS Service.
 * <p>
 *
 */
 
public class ProfileStyleInfoArray extends Vector implements Xmitable {

   public ProfileStyleInfoArray() {
      super();
   }

   public ProfileStyleInfoArray(ProfileStyleInfo aProfStyles[]) {
      super();
      for(int i = 0; i < aProfStyles.length; i++) {
          addElement(aProfStyles[i]);
      }
   }

   public int getCount() {
      return size();
   }

   public ProfileStyleInfo at(int i) {
      ProfileStyleInfo psi = (ProfileStyleInfo)elementAt(i);
      return psi;
   }

   /**
    * Only builds an empty style. It does not add it, so call addProfileStyleInfo to keep it.
    */
   public ProfileStyleInfo getNewProfileStyleInfo() {
      ProfileStyleInfo psi = new ProfileStyleInfo();
      return psi;
   }

   public void addProfileStyleInfo(ProfileStyleInfo psi) {
      addElement(psi);
   }

   /**
    * Sends every element as one array, and an empty vector gives zero elements.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      ProfileStyleInfo aProfStyleInfo[] = null;
      if(this != null) {
         aProfStyleInfo = new ProfileStyleInfo[size()];
         copyInto(((Object []) (aProfStyleInfo)));
      }
      xmitoutputstream.writeArray(aProfStyleInfo);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      // Reads an int count, then fills each style in turn. Elements are appended to whatever the
      // vector already holds.
      int length = xmitinputstream.readInt();

      for(int i = 0; i < length; i++) {
         ProfileStyleInfo pTI = new ProfileStyleInfo();
         xmitinputstream.readObject(pTI);
         addElement(pTI);
      }
   }
}
