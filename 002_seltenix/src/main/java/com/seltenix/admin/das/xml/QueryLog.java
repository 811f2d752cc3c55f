/*
 * Holds query-logging settings for the Administration Server Host: an enable flag, an int of
 * option bits, a rollover file size, a log path and a private autoFlush flag. sendViaXmit and
 * receiveViaXmit use the same order: two shorts, two ints and then one string. autoFlush travels
 * in the stream even though callers cannot reach it directly.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents information about logging query information
 * for the Administration Server Host. It implements Xmitable so that it 
 * may be sent to or received from the DAS Service.
 * <p>
 *
 */
public class QueryLog implements Xmitable {
	
   /**
    * Each constant after LogOption_Invalid is a distinct single bit, so the constants combine with
    * |. Example: LogOption_Query (0x200) | LogOption_HitNum (0x80) gives 0x280, and (v &
    * LogOption_HitNum) != 0 then tests that one flag. LogOption_Invalid is 0, so no & test can
    * detect it; it can only be checked with ==.
    */
   public static final int  LogOption_Invalid         = 0x00000000;
   public static final int  LogOption_FileFormatXML   = 0x00000001;
   public static final int  LogOption_CollSearch      = 0x00000002;
   public static final int  LogOption_TreeSearch      = 0x00000004;
   public static final int  LogOption_ParaSearch      = 0x00000008;
   public static final int  LogOption_DocStream       = 0x00000010;
   public static final int  LogOption_DocHighlight    = 0x00000020;
   public static final int  LogOption_Time            = 0x00000040;
   public static final int  LogOption_HitNum          = 0x00000080;
   public static final int  LogOption_SearchTime      = 0x00000100;
   public static final int  LogOption_Query           = 0x00000200;
   public static final int  LogOption_Field           = 0x00000400;
   public static final int  LogOption_Coll            = 0x00000800;
   public static final int  LogOption_Tree            = 0x00001000;
   public static final int  LogOption_Category        = 0x00002000;
   public static final int  LogOption_Client          = 0x00004000;
   public static final int  LogOption_Profile         = 0x00008000;
   public static final int  LogOption_DocInfo         = 0x00010000;
   public static final int  LogOption_PrfName         = 0x00020000;
   public static final int  LogOption_Results         = 0x00040000;
   public static final int  LogOption_ServerAlias     = 0x00080000;
   public static final int  LogOption_ServiceAlias    = 0x00100000;
   public static final int  LogOption_ServiceSearchTime = 0x00200000;
   public static final int  LogOption_Spelling        = 0x00400000;
   /**
    * The highest flag is bit 23, so any combination of these constants fits in a positive int.
    */
   public static final int  LogOption_SpellingTime    = 0x00800000;

   public short enable;
   public int options;
   public int rollOverFileSize;
   public String path;
   /**
    * Within this class only receiveViaXmit sets this field. A new instance holds 0 and sends 0
    * here.
    */
   private short autoFlush;

   public QueryLog() {
   }

   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      xmitoutputstream.writeShort(enable);
      // autoFlush is written second, between enable and options. The stream follows this write
      // order, not the order the fields are declared in.
      xmitoutputstream.writeShort(autoFlush);
      xmitoutputstream.writeInt(options);
      xmitoutputstream.writeInt(rollOverFileSize);
      xmitoutputstream.writeString(path);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      enable = xmitinputstream.readShort();
      autoFlush = xmitinputstream.readShort();
      options = xmitinputstream.readInt();
      rollOverFileSize = xmitinputstream.readInt();
      path = xmitinputstream.readString();
   }
}
