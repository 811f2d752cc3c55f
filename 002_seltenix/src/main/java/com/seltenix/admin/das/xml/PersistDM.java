package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents information that is specific to the 
 * persistent document manager on the Administration Server Host. 
 * It implements Xmitable so that it may be sent to or received from
 * the DAS Service.
 * <p>
 *
 */
public class PersistDM implements Xmitable, ServiceConstants {

   public String service;
   public short collectionAccessCache;
   public short credentialCache;
   public String cstore;
   public short verbose;

   public PersistDM() {
   }

   /**
    * verbose goes on the wire before cstore, which is not the order the fields are declared in.
    * receiveViaXmit follows the wire order, and both methods must stay in step.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      xmitoutputstream.writeString(service);
      xmitoutputstream.writeShort(collectionAccessCache);
      xmitoutputstream.writeShort(credentialCache);
      xmitoutputstream.writeShort(verbose);
      xmitoutputstream.writeString(cstore);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      service = xmitinputstream.readString();
      collectionAccessCache = xmitinputstream.readShort();
      credentialCache = xmitinputstream.readShort();
      verbose = xmitinputstream.readShort();
      cstore = xmitinputstream.readString();
   }
}
