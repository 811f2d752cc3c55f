package com.seltenix.admin.das;

import com.seltenix.administration.util.VString;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

// TODO: update the doc comments
/**
 * HostDomainInfo represents an enumerated host in a Domain.
 */
public class HostDomainInfo implements Xmitable
{
	/**
	 * Only domain, description and options are sent; build and version are received but never
	 * written back.
	 */
	public  String domain;            // Host name for accessing hosts server
	public  String description;       // Host description
	public  int options;              // Flags used by the host

	private String build;
	private int    version;

	/** Get build information of host */
	public String getBuild()
		{ return build; }

	/** Get version number of host */
	public int    getVersion()
		{ return version; }

	/** Get version number of host in string format */
	public String getVersionString()
		{ return VString.getVersionString( this.version ); }

	/**
	 * Writes the host information to the stream.
	 *
	 * @param xos output stream used to write
	 * @throws IOException EOF or socket error occurred
	 */
	public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException
	{
		// The send layout (string, string, int) differs from the receive layout, so an instance
		// sent cannot be read back by receiveViaXmit.
		xos.writeString( domain );
		xos.writeString( description );
		xos.writeInt( options );
	}

	/**
	 * Reads the host information into this instance.
	 *
	 * @param xis input stream.
	 * @throws IOException EOF or socket error occurred.
	 * @throws StreamException Error trying to parse the byte stream.
	 */
	public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
	{
		// Expected order is domain, description, build, options, version; build sits between the
		// two strings and the ints.
		domain                 = xis.readString();
		description        = xis.readString();
		build               = xis.readString();
		options             = xis.readInt();
		version            = xis.readInt();
	}
}
