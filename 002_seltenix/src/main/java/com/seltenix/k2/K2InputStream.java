package com.seltenix.k2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wire reader for the K2 text protocol: every scalar arrives as a null-terminated string of
 * digits, so each numeric read goes through readString and a parse.
 */
public class K2InputStream extends BufferedInputStream
{
	/**
	 * Construct an input stream that refers to given delegate input stream
	 * and specifies the protocol header strings.
	 * @param in the input stream to delegate reads to
	 * @param UridiumHeader Uridium header string to expect from input stream
	 * @param K2ProtocolHeader K2 protocol header string to expect from input stream
	 */
	public K2InputStream(InputStream in, String UridiumHeader,
		String K2ProtocolHeader)
	{
		super(in);
		this.K2ProtocolHeader = K2ProtocolHeader;
		this.UridiumHeader = UridiumHeader;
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
	 * Reads an integer (encoded as a null-terminated string representation) from this
	 * input stream.
	 * @return
	 *       an integer
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public int readInt()
	  throws IOException
	{
	 	try
	 	{
	 		// A malformed or empty token surfaces as K2ProtocolException rather than
	 		// NumberFormatException, so callers see one IOException type for bad wire data.
	 		return Integer.parseInt(readString());
	 	}
	 	catch(NumberFormatException e)
	 	{
	 		throw new K2ProtocolException(e);
	 	}
	}
	
	/**
	 * Reads an integer (encoded as an <em>unsigned integer</em>, null-terminated string
	 * representation dictated by Xmit) from this input stream.
	 * @return
	 *       an integer
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public int readXmitInt()
	  throws IOException
	{
	 	try
	 	{
			// Parsed as a long because the sender writes the value unsigned, which can exceed
			// Integer.MAX_VALUE.
			long val = Long.parseLong(readString());
			// Adds 2^32 to every value above Integer.MIN_VALUE, then the int cast drops that back
			// out, so the result equals (int) of the parsed value. Example: 4294967295 gives
			// 8589934591 and casts to -1, the same as casting the parsed value directly.
			if (val > Integer.MIN_VALUE)
				val -= (Integer.MIN_VALUE * 2L);
			return (int) val;
	 	}
	 	catch(NumberFormatException e)
	 	{
	 		throw new K2ProtocolException(e);
	 	}
	}
	
	/**
	 * Reads a long (encoded as a null-terminated string representation) from this
	 * input stream.
	 * @return
	 *       a long
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public long readLong()
	  throws IOException
	{
	 	try
	 	{
	 		return Long.parseLong(readString());
	 	}
	 	catch(NumberFormatException e)
	 	{
	 		throw new K2ProtocolException(e);
	 	}
	}
	
	/**
	 * Reads a short (encoded as a null-terminated string representation) from this
	 * input stream.
	 * @return
	 *       a short
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public short readShort()
	  throws IOException
	{
	 	try
	 	{
	 		return Short.parseShort(readString());
	 	}
	 	catch(NumberFormatException e)
	 	{
	 		throw new K2ProtocolException(e);
	 	}
	}
	
	/**
	 * Reads a short (encoded as an <em>unsigned</em>, null-terminated string
	 * representation as dictated by Xmit) from this
	 * input stream.
	 * @return
	 *       a short
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public short readXmitShort()
	  throws IOException
	{
	 	try
	 	{
			// Unsigned 16-bit text such as "65535" fits an int but not a short, hence parseInt
			// before narrowing.
			int val = Integer.parseInt(readString());
			// Values above 0x8000 map into the negative range: 65535 becomes -1. Exactly 32768 is
			// not shifted, but the short cast still yields -32768.
			if (val > 0x8000)
				val -= 0x10000;
			return (short) val;
	 	}
	 	catch(NumberFormatException e)
	 	{
	 		throw new K2ProtocolException(e);
	 	}
	}
	
	/**
	 * Reads a boolean, encoded as a short (in turn encoded as a
	 * null-terminated string representation) from this
	 * input stream. Only value zero results in a <code>false</code> Boolean.
	 * @return
	 *       a boolean
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public boolean readBoolean()
	  throws IOException
	{
	 	try
	 	{
	 		return Short.parseShort(readString()) != 0;
	 	}
	 	catch(NumberFormatException e)
	 	{
	 		throw new K2ProtocolException(e);
	 	}
	}
	
	/**
	 * Reads a string (encoded with a null-terminator) from this
	 * input stream.
	 * @return
	 *       the string read (not <code>null</code>)
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public String readString()
	  throws IOException
	{
		StringBuffer buf = new StringBuffer();
		int c;
		// Stops at the null terminator or at end of stream; end of stream is not an error here, so
		// a closed connection yields a short or empty string.
		while(((c = read()) != 0) && (c != -1))
		{
			// Each byte becomes one char, which is a Latin-1 style mapping; multi-byte encodings
			// need readString(String).
			buf.append((char) c);
		}
		String rval = buf.toString();
		if (debug)
			System.err.println("<< " + rval);
		return rval;
	}
	
	/**
     * Reads a string (encoded with a null-terminator) from this
     * input stream and converts the xmit string into a corresponding Java
     * unicode string.
     * @param javaEncoding The encoding (as defined in the jre, e.g. UTF8, UTF16 etc)
     * of the string that will be read.
     * @return The String read from the stream.
     * @throws IOException
     */
    public String readString(String javaEncoding) throws IOException {

        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c = 0;
        while (((c = read()) != 0) && (c != -1)) {
            buf.write(c);
        }
        // The result of this call is discarded; the return on the next statement does the decoding
        // for empty input as well.
        if (buf.size() == 0) {
            buf.toString(javaEncoding);
        }
        try {
            return buf.toString(javaEncoding);
        } catch (Exception e) {
            // Any decoding failure, including an unknown encoding name, becomes an unchecked
            // exception, not an IOException.
            throw new RuntimeException("Unsupported encoding scheme - " + e.getMessage());
        }

    }

    /**
	 * Reads an array of strings from this
	 * input stream.
	 * @return
	 *       the array of strings read (not <code>null</code>)
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public String[] readStringArray()
	  throws IOException
	{
		// The count is sent as a short; a negative count makes the array allocation throw
		// NegativeArraySizeException.
		short len = readShort();
		String[] arr = new String[len];
		for (int i = 0; i < len; i++)
		{
			arr[i] = readString();
		}
		return arr;
	}
	/**
	 * Special version of <code>readStringArray()</code> that needs the
	 * number of strings to be transferred from the caller (passed in as
	 * the len parameter). Some K2 protocol operations do not transfer the
	 * array length header and rely on the caller to do that.
	 */
	public String[] readStringArray(short len)
	  throws IOException
	{
		String[] arr = new String[len];
		for (int i = 0; i < len; i++)
		{
			arr[i] = readString();
		}
		return arr;
	}
		
	/**
	 * Read the header from the input stream and return the version represented therein.
	 * @return the K2 protocol version
	 */
	public short readHeader()
	  throws IOException
	{
		String header = readString();
		// Matched with startsWith, so the peer may append text after each expected header string.
		if (header.startsWith(this.UridiumHeader))
		{
			header = readString();
			if (header.startsWith(this.K2ProtocolHeader))
			{
				header = readString();
				try
				{
					// The version is the third null-terminated field; the writer zero-pads values
					// below 10, which parseShort accepts.
					return Short.parseShort(header);
				}
				catch(NumberFormatException e)
				{
					throw new K2ProtocolException(e);
				}
			}
			else if (header.length() == 0)
			{
				K2ProtocolException er = new K2ProtocolException("expected a header, but read nothing");
				er.setEmptyHeader(true);
				throw er;
			}
			throw new K2ProtocolException("Malformed header \"" + header + "\"");

		}
		else if (header.length() == 0)
		{
			K2ProtocolException er = new K2ProtocolException("expected a header, but read nothing");
			er.setEmptyHeader(true);
			throw er;
		}
		throw new K2ProtocolException("Malformed header \"" + header + "\"");
	}

	/**
	 * Read the header from the input stream and check if it matches the
	 * expected protocol version.
	 * If it matches, it returns the version number that the counterpart
	 * supports.
	 * @param   theader   the expected protocol version
	 * @return  the protocol version represented in the header
	 * @throws java.io.IOException if an I/O error occurs.
	 * @preconditions true
	 * @postconditions true
	 */
	public short readHeaderAndCheck(short theader)
	  throws IOException
	{
		short readHeader = readHeader();
		if (readHeader != theader)
			throw new K2ProtocolException(
				"received header " + readHeader + " ;expected " + theader);
		return readHeader;
	}

	/**
	 * Read an error code from input stream and check for it. If the protocol
	 * operation was not successful, the distant end will pass along
	 * a corresponding error code that is translated within this method
	 * into the Java exception {@link com.seltenix.k2.K2Exception K2Exception}.
	 * @throws java.io.IOException if an I/O error occurs.
	 * @throws com.seltenix.k2.K2Exception if there is a protocol exception code in the stream.
	 * @preconditions true
	 * @postconditions true
	 */
	public void readErrorCodeAndCheck()
	  throws IOException, K2Exception
	{
		short err = readShort();
		// Zero means success; any other code, positive or negative, becomes a K2Exception here.
		if (err != 0)
			throw new K2Exception(err);
	}

	/**
	 * Read a series of bytes from the input stream for a given length
	 * @param len the number bytes to read
	 * @return the array of bytes read from the stream
	 * @throws java.io.IOException if an I/O error occurs.
	 */
	public byte[] readBytes(int len)
	  throws IOException
	{
		if (len < 0)
			throw new K2ProtocolException("invalid length " + len);
		// Buffers at most 8192 bytes at a time, so a large length from the wire does not force one
		// huge allocation before data arrives.
		int chunkSize = Math.min(len, 8192);
		ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
		byte[] chunk = new byte[chunkSize];
		int r = len;
		int n = 0;
		while (r > 0)
		{
			// read may return fewer bytes than asked, so the loop runs until the full length is
			// consumed or the stream ends.
			n = read(chunk, 0, Math.min(r, chunk.length));
			if (n == -1)
				throw new K2ProtocolException("input stream unexpectedly ended");
			out.write(chunk, 0, n);
			r -= n;
		}
		byte[] b = out.toByteArray();
		if (debug)
			System.err.println("<< " + "/* reading " + len + " raw bytes */");
		return b;
	}

	/**
	 * Read once at class load from the system property com.seltenix.k2.debug.proto; changing the
	 * property later has no effect.
	 */
	static final boolean debug;

	static
	{
		boolean debugProp = false;
		try
		{
			// A security manager can forbid property access; in that case debugging stays off.
			debugProp = Boolean.getBoolean("com.seltenix.k2.debug.proto");
		}
		catch (Exception e) { } // ignore silly security exceptions
		finally
		{
			debug = debugProp;
		}
	}

}
