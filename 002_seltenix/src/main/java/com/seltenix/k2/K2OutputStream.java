package com.seltenix.k2;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wire writer that mirrors K2InputStream: each value goes out as text followed by a zero byte.
 */
public class K2OutputStream extends BufferedOutputStream
{
	/**
	 * Construct an output stream that refers to given delegate output stream
	 * and specifies the protocol header strings.
	 * @param out the output stream to delegate writes to
	 * @param uridiumHeader Uridium header string to write to output stream
	 * @param k2ProtocolHeader K2 protocol header string to write to output stream
	 */
	public K2OutputStream(OutputStream out,
		String uridiumHeader, String k2ProtocolHeader)
	{
		super(out);
		this.K2ProtocolHeader = k2ProtocolHeader;
		this.UridiumHeader = uridiumHeader;
	}
	
	/**
	 * The Uridium protocol header string.
	 */
	public String UridiumHeader;
	/**
	 * The K2 protocol header string.
	 */
	public String K2ProtocolHeader;

	/**
	 * Writes an integer (as a null-terminated string representation) to this
	 * output stream.
	 * 
	 * @param val the integer to write
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public void writeInt(int val)
	  throws IOException
	{
		// Signed decimal text; the reader's readXmitInt also accepts this form.
		writeString(Integer.toString(val));
	}

	/**
	 * Writes a short (as a null-terminated string representation)
	 * to this output stream.
	 * 
	 * @param val the short to write
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public void writeShort(short val)
	  throws IOException
	{
		writeString(Short.toString(val));
	}

	/**
	 * Writes a boolean, as a short (in turn encoded as a
	 * null-terminated string representation)
	 * to this output stream.
	 * 
	 * @param val the boolean to write, where <code>true</code> is 1, <code>false</code> is 0
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public void writeBoolean(boolean val)
	  throws IOException
	{
		writeString(Short.toString(val ? (short) 1 : (short) 0));
	}
	
	/**
	 * Writes a boolean as a VDK flag (that is written as a
	 * short - in turn encoded as a null-terminated string representation)
	 * to this output stream.
	 * 
	 * @param val the boolean to write, where <code>true</code> is 11, <code>false</code> is 10
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public void writeVdkFlag(boolean val)
	  throws IOException
	{
		// A VDK flag uses 11 for true and 10 for false, unlike writeBoolean's 1 and 0, so the two
		// are not interchangeable on the wire.
		writeString(Short.toString(val ? (short) 0x000b : (short) 0x000a));
	}
	
	/**
	 * Writes a string (encoded with a null-terminator) to this
	 * output stream.
	 * Without a preferred character set, each character is written as one byte,
	 * or as '?' if its high-order byte is not zero.
	 * 
	 * @param val the string to write (can be <code>null</code>)
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public void writeString(String val)
	  throws IOException
	{
		if (debug)
			System.err.println(">> " + val);
		if (val != null)
		{
			if (prefCharSet == null)
			{
				int len = val.length();
				for (int i = 0; i < len; i++)
				{
					char c = val.charAt(i);
					// Each char goes out as one byte, as K2InputStream.readString takes it back; a
					// char above 0xFF can't, and goes out as '?'. Example: 'A' (0x41) writes 0x41,
					// U+4E2D writes '?'.
					byte b1 = (byte) (c / 256);
					byte b2 = (byte) (c % 256);
					if (b1 != 0)
					{
						write('?');
					}
					else
					{
						write(b2);
					}
				}
			}
			else
			{
				byte[] b = null;
				// A name of zero or one character selects the platform default charset instead of
				// a named one.
				if (prefCharSet.length() <= 1)
					b = val.getBytes();
				else
					b = val.getBytes(prefCharSet);
				write(b);
			}
		}
		// The terminator is always written, so a null string goes out as an empty string.
		write(0);
	}

	String prefCharSet = null;
	/**
	 * Sets the character set used when strings are written to this stream.
	 * 
	 * @param charSet The character set used during String transmission. A value of
	 * <code>null</code> selects the default byte encoding; a value of at most one
	 * character selects the platform default character set.
	 */
	public void setCharSet(String charSet)
	{
		this.prefCharSet = charSet;
	}

	
	/**
	 * Writes an array of strings to this
	 * output stream.
	 * @param val the array of strings to write (can be <code>null</code>)
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public void writeStringArray(String[] val)
	  throws IOException
	{
		if (val != null)
		{
			// The count is written as an int, but readStringArray reads it back as a short, so
			// arrays beyond 32767 entries do not round-trip.
			writeInt(val.length);
			for (int i = 0; i < val.length; i++)
			{
				writeString(val[i]);
			}
		}
		else
		{
			// A null array is sent as count zero, indistinguishable from an empty array.
			writeInt(0);
		}
	}
	
	/**
	 * Writes an array of bytes to this
	 * output stream.
	 * @param b the array of bytes to write (can be <code>null</code>)
	 * @param len the length of the array to write
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public void writeByteArray(byte[] b, int len)
	  throws IOException
	{
		// A zero length is sent as an empty array; len must not exceed b.length or write throws.
		if ((b != null) && (len != 0))
		{
			writeInt(len);
			write(b, 0, len);
		}
		else
			writeInt(0);
	}


	/**
	 * Writes given protocol version into this output stream
	 * in the mandated format.
	 * Each protocol operation in K2 is versioned: the header for the
	 * operation communicates with the counterpart involved the acceptable
	 * version of the operation intended.
	 * 
	 * @param protocolVersion the version of the K2 protocol supported (used in the header)
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public void writeHeader(short protocolVersion)
	  throws IOException
	{
		writeString(UridiumHeader);
		// Zero-pads single-digit versions: 7 is sent as "07", 12 as "12".
		String sProto =
			((protocolVersion < 10)
				? "0"
				: "")
				+ protocolVersion;
		writeString(K2ProtocolHeader);
		writeString(sProto);
	}

	/**
	 * Writes a tensor for the given options to the output
	 * stream.
	 */
	public void writeTensor(int nBytes, String thedata)
	  throws IOException
	{
		// Fixed layout the peer expects for a tensor: a leading 1, the byte count, the data, then
		// zero/empty placeholders for the remaining slots.
		writeShort((short) 1);
		writeInt(nBytes);
		writeString(thedata);
		writeShort((short) 0);
		writeInt(0);
		writeShort((short) 0);
		writeStringArray(null);
		writeStringArray(null);
	}

	static final boolean debug;

	static
	{
		boolean debugProp = false;
		try
		{
			debugProp = Boolean.getBoolean("com.seltenix.k2.debug.proto");
		}
		catch (Exception e) { } // ignore silly security exceptions
		finally
		{
			debug = debugProp;
		}
	}
}
