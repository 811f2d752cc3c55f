package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents information about the UNIX 
 * Administration Server Host's verity_login file settings. 
 * It implements Xmitable so that it may be sent to or received from
 * the DAS Service.
 * <p>
 *
 */
public class LoginUnix implements Xmitable, ServiceConstants {

   public String service;
   public short verbose;
   
   public LoginUnix(){}
   
   /**
    * Sends the service string, then verbose as a short. receiveViaXmit must read the fields in
    * this same order and at the same widths.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      xmitoutputstream.writeString(service);
      xmitoutputstream.writeShort(verbose);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      service = xmitinputstream.readString();
      verbose = xmitinputstream.readShort();
   }
}
