package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents the fields that describe a DAV style
 * (that is, a gateway and its style). 
 * It implements Xmitable so that it may be sent to or received from 
 * the DAS Service.
 * <p>
 *
 */
public class ProfileStyleInfo implements Xmitable {

   public String alias;
   public String gateway;

   public ProfileStyleInfo() {}

   /**
    * Alias, then gateway. The read side uses the same order.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      xmitoutputstream.writeString(alias);
      xmitoutputstream.writeString(gateway);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      alias = xmitinputstream.readString();
      gateway = xmitinputstream.readString();
   }
}
