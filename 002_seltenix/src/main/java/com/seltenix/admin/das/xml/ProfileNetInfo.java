package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents the fields that describe a profile network.
 * It implements Xmitable so that it may be sent to or received from 
 * the DAS Service.
 * <p>
 *
 */
public class ProfileNetInfo implements Xmitable, ServiceConstants {

   public String alias;
   public String path;
   public int saveInterval;
   public short state;
   public short suppressHighlightInfo;

   public ProfileNetInfo() {}

   /**
    * Order is alias, path, saveInterval as an int, then state and suppressHighlightInfo as shorts.
    * The reader must follow this order.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      xmitoutputstream.writeString(alias);
      xmitoutputstream.writeString(path);
      xmitoutputstream.writeInt(saveInterval);
      xmitoutputstream.writeShort(state);
      xmitoutputstream.writeShort(suppressHighlightInfo);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      alias = xmitinputstream.readString();
      path = xmitinputstream.readString();
      saveInterval = xmitinputstream.readInt();
      state = xmitinputstream.readShort();
      suppressHighlightInfo = xmitinputstream.readShort();
   }
}
