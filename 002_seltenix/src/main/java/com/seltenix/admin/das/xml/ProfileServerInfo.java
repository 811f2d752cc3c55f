package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents the server and profile aliases for a profile server
 * group. It implements Xmitable so that it may be sent to or received from
 * the DAS Server.
 * <p>
 *
 */
public class ProfileServerInfo implements Xmitable {

   public String serverAlias;
   public String profileAlias;

   public ProfileServerInfo() {}

   /**
    * Server alias, then profile alias. receiveViaXmit reads them in this order.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      xmitoutputstream.writeString(serverAlias);
      xmitoutputstream.writeString(profileAlias);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      serverAlias = xmitinputstream.readString();
      profileAlias = xmitinputstream.readString();
   }
}
