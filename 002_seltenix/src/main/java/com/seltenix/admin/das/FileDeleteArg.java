/*
 * Names one file to delete by server spec, directory alias and file name, written and read as
 * three strings in that order. The no-argument constructor leaves all three null until
 * receiveViaXmit fills them, and both directions must keep the same field order.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

class FileDeleteArg implements Xmitable
{
   public String serverSpec = null;
   public String dirAlias   = null;
   public String fileName   = null;

   public FileDeleteArg()
   {
   }
   public FileDeleteArg( String serverSpec,
                         String dirAlias,
                         String fileName )
   {
      this.serverSpec = serverSpec;
      this.dirAlias   = dirAlias;
      this.fileName   = fileName;
   }
   public void sendViaXmit( XmitOutputStream out )
      throws IOException, StreamException
   {
      out.writeString( serverSpec );
      out.writeString( dirAlias );
      out.writeString( fileName );
   }
   public void receiveViaXmit( XmitInputStream in )
      throws IOException, StreamException
   {
      this.serverSpec = in.readString();
      this.dirAlias   = in.readString();
      this.fileName   = in.readString();
   }
}
