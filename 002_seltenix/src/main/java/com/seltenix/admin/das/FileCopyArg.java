/*
 * Carries the source and target of one file copy, each as server spec, directory alias and file
 * name, and turns them into six strings on the wire. sendViaXmit and receiveViaXmit must keep the
 * same order, source triple then target triple, or each value lands in the wrong field on the
 * other side. The no-argument constructor gives an empty object for receiveViaXmit to fill.
 */
package com.seltenix.admin.das;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

class FileCopyArg implements Xmitable
{
   public String srcServerSpec = null;
   public String srcDirAlias = null;
   public String srcFileName = null;

   public String trgServerSpec = null;
   public String trgDirAlias = null;
   public String trgFileName = null;

   static final int MAX_BUFF_SIZE = 6 * 1024;

   public FileCopyArg()
   {
   }
   public FileCopyArg( String srcServerSpec,
                     String srcDirAlias,
                     String srcFileName,
		     String trgServerSpec, 
		     String trgDirAlias,
                     String trgFileName )
   {
      this.srcServerSpec   = srcServerSpec;
      this.srcDirAlias     = srcDirAlias;
      this.srcFileName     = srcFileName;

      this.trgServerSpec   = trgServerSpec;
      this.trgDirAlias     = trgDirAlias;
      this.trgFileName     = trgFileName;
   }
   public void sendViaXmit( XmitOutputStream out )
      throws IOException, StreamException
   {
      out.writeString( this.srcServerSpec );
      out.writeString( this.srcDirAlias );
      out.writeString( this.srcFileName );

      out.writeString( this.trgServerSpec );
      out.writeString( this.trgDirAlias );
      out.writeString( this.trgFileName );
   }
   public void receiveViaXmit( XmitInputStream in )
      throws IOException, StreamException
   {
      // Each field is overwritten in the order sendViaXmit wrote it, so adding a field means
      // adding it at the same position in both methods.
      this.srcServerSpec = in.readString(); 
      this.srcDirAlias   = in.readString(); 
      this.srcFileName   = in.readString(); 

      this.trgServerSpec = in.readString(); 
      this.trgDirAlias   = in.readString(); 
      this.trgFileName   = in.readString(); 
   }
}
