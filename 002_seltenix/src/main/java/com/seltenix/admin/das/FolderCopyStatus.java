package com.seltenix.admin.das;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.NotActiveException;

/**
 * FolderCopyStatus class defines <getStatus> related properties of a copy job.
 * AdminRemoteCopy->getStatus() method returns a FolderCopyStatus instance filled with status 
 * of a currently running remote copy job or status of last finished job.
 *<p><dl><dt><b>See Also:</b><dd>AdminRemoteCopy, AdminRemoteCopy#getStatus(), FileTimeStampArg</dl>
 */
class FolderCopyStatus implements Xmitable // TODO: make package access
{
	private int m_fileCount;
	private int m_fileSize;
	private String m_latestFile;                // TODO: do not store in MUS
	private FileTimeStampArg m_latestTime;      // TODO: do not use in MUS
	private short m_status;

	/** Constructor */
	public FolderCopyStatus()                   // TODO: make package access
	{
		m_fileCount = 0;
		m_fileSize = 0;
		m_latestFile = null;
		// Always non-null, so the copy in getLastFileTimeStamp and readObject in receiveViaXmit
		// have a target to fill.
		m_latestTime = new FileTimeStampArg();
		m_status = 0;
	}

	/**
	 * Should be used for status information during the copy.  This refers to the number files copied thus far.
	 *@return the number of files copied thus far
	 */
	/* friend */ public int getNumberOfFilesCopied() {return m_fileCount;}

	/**
	 * Should be used for status information.  This refers to the total size thus far of all copied files.
	 *@return the total size of all copied files thus far
	 */
	/* friend */ public int getTotalSizeOfFilesCopied() {return m_fileSize;}

	/**
	 * Should be used for status information.  This refers to the name of the last file copied.
	 *@return the name of the last file copied
	 */
	/* friend */ public String getLastFileName() {return m_latestFile;}

	/**
	 * Should be used for status information.  This refers to the last file's time info.
	 *@return a copy of the time information of the last copied file
	 */
	/* friend */ public FileTimeStampArg getLastFileTimeStamp() {return new FileTimeStampArg(m_latestTime);}

	/**
	 * Provides the status of the copy job.
	 *@return the status code of the copy job
	 */
	/* friend */ public short getStatus() {return m_status;}

	/** 
	 * Xmit implementation of sending class data.
	 * Method is not implemented for this class.
	 */
	public void sendViaXmit( XmitOutputStream xos ) throws NotActiveException
	{
		// This object is only ever filled from the stream; sending it is refused with a logged
		// error rather than a silent no-op.
		NotActiveException xe = new NotActiveException("Send via xmit not supported.");
		AdminLogger.logError( xe );
		throw xe;
	}

	/** Xmit implementation of receiving class data, called to fill this object. */
	public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
	{
		// Field order must match the sender exactly: int count, int size, string name, timestamp
		// object, short status.
		m_fileCount = xis.readInt();
		m_fileSize = xis.readInt();
		m_latestFile = xis.readString();
		// Fills the existing timestamp in place instead of replacing it, so m_latestTime stays
		// non-null.
		xis.readObject(m_latestTime);
		m_status = xis.readShort();
	}

	/**
	 * Return string value of this object.
	 *@return string value of this object
	 */
	public String toString()
	{
		StringBuffer uj = new StringBuffer();

		// One labelled line per field; a null last-file name appends as the text "null".
		uj.append( "  "         ) .append( "Number of files copied     :" ) .append( this.m_fileCount   ).append( '\n' );
		uj.append( "  "         ) .append( "Total size of files copied :" ) .append( this.m_fileSize    ).append( '\n' );
		uj.append( "  "         ) .append( "Name of last file copied   :" ) .append( this.m_latestFile  ).append( '\n' );
		uj.append( "  "         ) .append( "Time stamp of last file    :\n").append( this.m_latestTime  ).append( '\n' );
		uj.append( "  "         ) .append( "Folder copy status         :" ) .append( this.m_status      ).append( '\n' );

		return uj.toString();
	}
}
