/*
 * Names one file by server spec, directory alias and file name, sent as three strings in that
 * order for the type query in getFileInfo. There is no no-argument constructor, so receiveViaXmit
 * can only run on an instance already built with values, which it overwrites.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

class FileInfoArg implements Xmitable
{
   public String serverSpec = null;
   public String dirAlias   = null;
   public String fileName   = null;

   public FileInfoArg( String serverSpec, String dirAlias, String fileName )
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
