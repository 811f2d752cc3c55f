/*
 * Carries a folder copy request, with source and target each given as server spec, directory alias
 * and folder, and supports sending only. It writes six strings, then an int of copy options, then
 * a timestamp object.
 */
package com.seltenix.admin.das;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.NotActiveException;

class FolderCopyArg implements Xmitable
{
   public String srcServerSpec = null;
   public String srcDirAlias = null;
   public String srcFolder = null;

   public String trgServerSpec = null;
   public String trgDirAlias = null;
   public String trgFolder = null;

   static final int MAX_BUFF_SIZE = 6 * 1024;

   private int m_copyOptions = 0;

   private FileTimeStampArg m_copyTime = null;


   public FolderCopyArg()
   {	
		m_copyTime = new FileTimeStampArg();
   }

   public void sendViaXmit( XmitOutputStream out )
      throws IOException, StreamException
   {
      out.writeString( this.srcServerSpec );
      out.writeString( this.srcDirAlias );
      out.writeString( this.srcFolder );

      out.writeString( this.trgServerSpec );
      out.writeString( this.trgDirAlias );
      out.writeString( this.trgFolder );
		out.writeInt(m_copyOptions);
		// Keeps writeObject from ever receiving null, so the wire always holds a timestamp; a new
		// one has every field 0.
		if(null == m_copyTime)
		{
			m_copyTime = new FileTimeStampArg();
		}
		
		out.writeObject(m_copyTime);
	  
   }

   /**
    * Receiving is not supported: the exception is logged first and then thrown, so any attempt to
    * read this type fails.
    */
   public void receiveViaXmit( XmitInputStream in )
      throws NotActiveException  
   {
   	  NotActiveException nae = new NotActiveException("Receive via xmit not supported.");
      
   	  AdminLogger.logError(nae);

      throw nae;
   }
}
