package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents the fields that a Verity information
 * partition contains. It implements Xmitable so that it may be sent
 * to or received from the DAS Service.
 * <p>
 *
 */
public class ParaDetails implements IndexConstants, Xmitable {

   public String alias;
   public String path;   
   public String collAlias;
   public String treeAlias;
   public String description;
   public short createPath;
   public short internalFlag;

   public ParaDetails() {}

   /**
    * Writes five strings, then createPath and internalFlag as shorts. The string order must match
    * what the reader expects.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      xmitoutputstream.writeString(alias);
      xmitoutputstream.writeString(path);
      xmitoutputstream.writeString(collAlias);
      xmitoutputstream.writeString(treeAlias);
      xmitoutputstream.writeString(description);
      xmitoutputstream.writeShort(createPath);
      xmitoutputstream.writeShort(internalFlag);
   }

   /**
    * Reads the five strings in the order they were written, then createPath and internalFlag as shorts.
    */
   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      alias = xmitinputstream.readString();
      path = xmitinputstream.readString();
      collAlias = xmitinputstream.readString();
      treeAlias = xmitinputstream.readString();
      description = xmitinputstream.readString();
      createPath = xmitinputstream.readShort();
      internalFlag = xmitinputstream.readShort();
   }
}
