/*
 * Holds statistics for one partition as received from the DAS Service, and formats them for
 * display. Only receiving is supported: sendViaXmit logs and throws, while receiveViaXmit fills
 * every field in a fixed stream order. toString prints the fields as aligned label lines. The
 * taxonomy definition names sit in a private array that callers reach through getTaxDefCount and
 * getTaxDefNameArray.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents the statistics for a partition that is built,
 * getting built, loaded and online for the query, etc. It implements Xmitable 
 * so that it may be sent to or received from the DAS Service.
 * <p>
 *
 */
public class ParaStats implements IndexConstants, Xmitable {

   public String alias;
   public String path;
   public String version;
   public String lastUpdate;
   public String locale;
   public String charmap;
   public long lastDocId;
   public int partCount;
   public long totalPartSizeInBytes;
   /**
    * This stays null until receiveViaXmit assigns the result of readStringArray, so readers must
    * allow for null.
    */
   private String m_taxDefNameArray[] = null;

   public ParaStats() {}

   /**
    * Returns 0 while the array is null, so callers such as toString can test the count without a
    * null check of their own.
    */
   public int getTaxDefCount() {
      return ((m_taxDefNameArray != null) ? m_taxDefNameArray.length : 0);
   }

   /**
    * Returns the internal array itself rather than a copy, so a caller's changes to it are seen by
    * this object; the result may be null.
    */
   public String[] getTaxDefNameArray() {
      return m_taxDefNameArray;
   }

   /**
    * Sending is refused. The exception is passed to AdminLogger before it is thrown, so every
    * attempt leaves a log entry as well as a NotActiveException for the caller.
    */
   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws java.io.NotActiveException {
      java.io.NotActiveException nae = new java.io.NotActiveException("Send via xmit not supported.");
      AdminLogger.logError(nae);
      throw nae;
   }

   /**
    * The order must match the sender exactly: six strings, a readUInt value, an int, another
    * readUInt value, and then the string array.
    */
   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      alias = xmitinputstream.readString();
      path = xmitinputstream.readString();
      version = xmitinputstream.readString();
      lastUpdate = xmitinputstream.readString();
      locale = xmitinputstream.readString();
      charmap = xmitinputstream.readString();
      lastDocId = xmitinputstream.readUInt();
      partCount = xmitinputstream.readInt();
      totalPartSizeInBytes = xmitinputstream.readUInt();
      m_taxDefNameArray = xmitinputstream.readStringArray();
   }

   public String toString() {
      StringBuffer sb = new StringBuffer();
      sb.append("Alias                     : ").append(alias).append("\n");
      sb.append("Path                      : ").append(path).append("\n");
      sb.append("Version                   : ").append(version).append("\n");
      sb.append("Date Last Update          : ").append(lastUpdate).append("\n");
      sb.append("Verity Locale             : ").append(locale).append("\n");
      sb.append("Verity Character Map      : ").append(charmap).append("\n");
      sb.append("Last Doc ID               : ").append(lastDocId).append("\n");
      sb.append("Number of Partitions      : ").append(partCount).append("\n");
      sb.append("Total Bytes of Partitions : ").append(totalPartSizeInBytes).append("\n");
      // Example: with names {"a","b"} the header reads "Taxonmy Definitions (2):", followed by "
      // 1 : a" and "    2 : b", numbered from 1. A null or empty array prints the [none found]
      // line instead.
      if(getTaxDefCount() > 0) {
         String[] namearray = getTaxDefNameArray();
         sb.append("Taxonmy Definitions (").append(namearray.length).append("):\n");
         for(int i=0; i<namearray.length; i++) {
            sb.append("    ").append(String.valueOf(i+1)+" : ").append(namearray[i]).append("\n");
         }
      }
      else {
         sb.append("Taxonmy Definitions       : [none found]\n");
      }
      return sb.toString();
   }
}
