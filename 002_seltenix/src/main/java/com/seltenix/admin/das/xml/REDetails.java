/*
 * Carries relevance engine settings and, when received, a nested array of index type details.
 * sendViaXmit writes only the six scalar fields. receiveViaXmit reads the same six and then reads
 * a REIndexTypeDetailsArray object.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents relevance engine information. It implements Xmitable
 * so that it may be sent to or received from the DAS Service.
 * <p>
 *
 */
public class REDetails implements Xmitable {

   public String locale;
   public String userIndexPath;
   public int maxFeatures;
   public int scoreFactor;
   public short mapTerms;
   public short stem;
   /**
    * This field is package-private and null until receiveViaXmit runs; getREIndexTypeCount returns
    * 0 until then.
    */
   REIndexTypeDetailsArray reIndexTypeArray;

   public REDetails() {
   }

   public REIndexTypeDetailsArray getREIndexTypeArray() {
      return reIndexTypeArray;
   }

   public int getREIndexTypeCount() {
      if( reIndexTypeArray == null )
         return 0;
      return reIndexTypeArray.getCount();
   }

   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      xmitoutputstream.writeString(locale);
      xmitoutputstream.writeString(userIndexPath);
      xmitoutputstream.writeInt(maxFeatures);
      xmitoutputstream.writeInt(scoreFactor);
      xmitoutputstream.writeShort(mapTerms);
      xmitoutputstream.writeShort(stem);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      locale = xmitinputstream.readString();
      userIndexPath = xmitinputstream.readString();
      maxFeatures = xmitinputstream.readInt();
      scoreFactor = xmitinputstream.readInt();
      mapTerms = xmitinputstream.readShort();
      stem = xmitinputstream.readShort();

      // A fresh array is created on each receive, so entries from an earlier receive are replaced
      // rather than appended to.
      reIndexTypeArray = new REIndexTypeDetailsArray();
      xmitinputstream.readObject(reIndexTypeArray);
   }
}
