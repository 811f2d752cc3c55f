package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents the fields that describe a profile. For this 
 * profile, the class also represents the style (DAV) style that are associated with the profile
 * including their aliases and gateway information, as well as the names of
 * the profile networks.
 * <p>
 *
 */
public class ProfileInfo implements Xmitable {
   public String alias;   
   public short threads;
   public String locale;
   public String topicSet;
   public String topicSetAlias;
   public String qParser;
   public ProfileStyleInfoArray styleArray;
   /**
    * Filled only by receiveViaXmit and never sent. It is null until a receive, and
    * getProfileNetCount reports null as 0.
    */
   String prfNetArray[];

   /**
    * Starts with an empty style array, so getStyleCount and the send path work before any receive.
    */
   public ProfileInfo() {
      super();
      styleArray = new ProfileStyleInfoArray();
   }

   public int getStyleCount() {
      if (styleArray == null)
         return 0;
      return styleArray.getCount();
   }

   public int getProfileNetCount() {
      if( prfNetArray == null )
         return 0;
      return prfNetArray.length;
   }

   public String[] getProfileNetArray() {
      return prfNetArray;
   }

   /**
    * Sends the scalar fields, then the style array as an object. The profile net names are not
    * part of the outgoing stream.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      xmitoutputstream.writeString(alias);
      xmitoutputstream.writeShort(threads);
      xmitoutputstream.writeString(locale);
      xmitoutputstream.writeString(topicSet);
      xmitoutputstream.writeString(topicSetAlias);
      xmitoutputstream.writeString(qParser);
      xmitoutputstream.writeObject(styleArray);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      alias = xmitinputstream.readString();
      threads = xmitinputstream.readShort();
      locale = xmitinputstream.readString();
      topicSet = xmitinputstream.readString();
      topicSetAlias = xmitinputstream.readString();
      qParser = xmitinputstream.readString();

      // On receive, the profile net names sit between qParser and the style array. This makes the
      // incoming layout differ from the outgoing one.
      prfNetArray = xmitinputstream.readStringArray();

      // A fresh array is created so that styles from an earlier receive are not kept.
      styleArray = new ProfileStyleInfoArray();
      xmitinputstream.readObject(styleArray);
   }
}
