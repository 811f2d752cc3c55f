package com.seltenix.admin.das.xml;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * This is a Vector whose elements are Verity information partition 
 * statistics (see the ParaStats class). It implements Xmitable so 
 * that it may be sent to or received from the DAS Service.
 * <p>
 *
 */
public class ParaStatsArray extends Vector implements Xmitable {

   public ParaStatsArray() {
      super();
   }

   public ParaStatsArray(ParaStats aTrainStats[]) {
      super();
      for(int i = 0; i < aTrainStats.length; i++) {
         addElement(aTrainStats[i]);
      }
   }

   public int getCount() {
      return size();
   }

   public ParaStats at(int i) {
      ParaStats trainStats = (ParaStats)elementAt(i);
      return trainStats;
   }

   /**
    * Receive-only, like ParaStats. Every send logs the error and throws.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws java.io.NotActiveException {
      java.io.NotActiveException nae = new java.io.NotActiveException("Send via xmit not supported.");
      AdminLogger.logError(nae);
      throw nae;
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      // The count is read as an int here. The profile net and server arrays read a short count
      // instead.
      int length = xmitinputstream.readInt();
      for(int i = 0; i < length; i++) {
         ParaStats pTI = new ParaStats();
         xmitinputstream.readObject(pTI);
         addElement(pTI);
      }
   }
}
