/*
 * Describes a partial file copy from a source server, alias and file to a target, with an int
 * offset and flags. It is send-only: sendViaXmit writes the six strings, the offset and the flags,
 * while receiveViaXmit logs and throws NotActiveException.
 */
package com.seltenix.admin.das;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.NotActiveException;

public class PartialFileCopyArg implements Xmitable
{
	/**
	 * Bit values for flags, each in its own bit; for example, TYPE_HEAD | TYPE_ROUNDTOLINE gives
	 * 0x0003.
	 */
	public static final short TYPE_ROUNDTOLINE  = 0x0001;
	public static final short TYPE_HEAD         = 0x0002;
	public static final short TYPE_TAIL         = 0x0004;

	public String srcServerSpec;
	public String srcDirAlias;
	public String srcFileName;
	public String trgServerSpec;
	public String trgDirAlias;
	public String trgFileName;
	public int    offset;
	public short  flags;

	public void sendViaXmit( XmitOutputStream xos ) throws IOException, StreamException
	{
		xos.writeString(this.srcServerSpec);
		xos.writeString(this.srcDirAlias);
		xos.writeString(this.srcFileName);
		xos.writeString(this.trgServerSpec);
		xos.writeString(this.trgDirAlias);
		xos.writeString(this.trgFileName);
		xos.writeInt(this.offset);
		xos.writeShort(this.flags);
	}

	public void receiveViaXmit( XmitInputStream xis ) throws IOException, StreamException
	{
		NotActiveException xe = new NotActiveException("Receive via xmit not supported.");
		AdminLogger.logError( xe );
		throw xe;
	}

}
