/*
 * Describes a directory listing request by server spec, directory alias, directory and whether
 * subdirectories are wanted. It is written as three strings followed by one boolean, and
 * receiveViaXmit reads them back in the same order, so a new field must be added to both methods
 * at the same position.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

class FileEnumArg implements Xmitable
{
   public String serverSpec = null;
   public String dirAlias   = null;
   public String directory  = null;
   /**
    * Stays false unless set, so a default instance asks for no subdirectories.
    */
   public boolean getSubDir = false;

   public FileEnumArg()
   {
   }
   public FileEnumArg( String serverSpec,
                   	   String dirAlias,
                       String directory,
                       boolean getSubDir )
   {
      this.serverSpec = serverSpec;
      this.dirAlias   = dirAlias;
      this.directory  = directory;
      this.getSubDir  = getSubDir;
   }
   public void sendViaXmit( XmitOutputStream out )
      throws IOException, StreamException
   {
      out.writeString( serverSpec );
      out.writeString( dirAlias );
      out.writeString( directory );
      out.writeBoolean( getSubDir );
   }
   public void receiveViaXmit( XmitInputStream in )
      throws IOException, StreamException
   {
      this.serverSpec = in.readString();
      this.dirAlias   = in.readString();
      this.directory  = in.readString();
      this.getSubDir  = in.readBoolean();
   }
}
