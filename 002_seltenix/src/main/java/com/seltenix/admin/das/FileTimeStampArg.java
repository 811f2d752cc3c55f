/*
 * Holds a timestamp as six short fields, year through second, all 0 by default, and sends them as
 * six shorts in that fixed order, which receiveViaXmit must mirror. The copy constructor
 * duplicates another instance, and toString renders one labelled line per field.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

class FileTimeStampArg implements Xmitable
{
   public short year   = 0;
   public short month  = 0;
   public short day    = 0;
   public short hour   = 0;
   public short minute = 0;
   public short second = 0;
   public FileTimeStampArg()
   {
   }
   public FileTimeStampArg( FileTimeStampArg fileTimeStampArg) 
	{
		// A null source is allowed and leaves every field at 0.
		if(null != fileTimeStampArg)
		{ 
			this.year 	= fileTimeStampArg.year ;
			this.month 	= fileTimeStampArg.month;
			this.day 		= fileTimeStampArg.day;
			this.hour 	= fileTimeStampArg.hour;
			this.minute = fileTimeStampArg.minute;
			this.second = fileTimeStampArg.second;
		}
   }
   public void sendViaXmit( XmitOutputStream out )
      throws IOException, StreamException
   {
      out.writeShort( year );
      out.writeShort( month );
      out.writeShort( day );
      out.writeShort( hour );
      out.writeShort( minute );
      out.writeShort( second );
   }
   public void receiveViaXmit( XmitInputStream in )
      throws IOException, StreamException
   {
      this.year   = in.readShort();
      this.month  = in.readShort();
      this.day    = in.readShort();
      this.hour   = in.readShort();
      this.minute = in.readShort();
      this.second = in.readShort();
   }
   /**
    * Each line is indented two spaces and ends with a newline, so a default instance begins with "
    * Year   :0" and then "  Month  :0".
    */
   public String toString()
   {
      StringBuffer strbuf = new StringBuffer();
      strbuf.append( "  Year   :" ).append( this.year ).append( "\n" );
      strbuf.append( "  Month  :" ).append( this.month ).append( "\n" );
      strbuf.append( "  Day    :" ).append( this.day ).append( "\n" );
      strbuf.append( "  Hour   :" ).append( this.hour ).append( "\n" );
      strbuf.append( "  Minute :" ).append( this.minute ).append( "\n" );
      strbuf.append( "  Second :" ).append( this.second ).append( "\n" );
      return( strbuf.toString() );
   }
}
