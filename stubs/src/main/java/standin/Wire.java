/*
 * Stand-in search/admin server (stubs/): the server's side of the SDK's wire framing. Every value
 * travels as text ending in a NUL byte; numbers and booleans as decimal text, arrays as a count
 * followed by their elements.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Wire {
	private final InputStream in;
	private final OutputStream out;
	private String charset = "ISO-8859-1";

	public Wire(InputStream in, OutputStream out) {
		this.in = new BufferedInputStream(in);
		this.out = new BufferedOutputStream(out);
	}

	public void setCharSet(String charset) {
		this.charset = charset;
	}

	/** Returns null at the end of the stream before any byte of the string. */
	public String readString() throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) > 0)
			buf.write(b);
		if (b < 0 && buf.size() == 0)
			return null;
		if (b < 0)
			throw new EOFException();
		return buf.toString(charset);
	}

	public String readArg() throws IOException {
		String s = readString();
		if (s == null)
			throw new EOFException();
		return s;
	}

	public int readInt() throws IOException {
		return (int) Long.parseLong(readArg().trim());
	}

	public long readLong() throws IOException {
		return Long.parseLong(readArg().trim());
	}

	public short readShort() throws IOException {
		return (short) readInt();
	}

	public boolean readBoolean() throws IOException {
		return readInt() != 0;
	}

	public double readDouble() throws IOException {
		return Double.parseDouble(readArg().trim());
	}

	public String[] readStringArray() throws IOException {
		String[] a = new String[readInt()];
		for (int i = 0; i < a.length; i++)
			a[i] = readArg();
		return a;
	}

	public int[] readIntArray() throws IOException {
		int[] a = new int[readInt()];
		for (int i = 0; i < a.length; i++)
			a[i] = readInt();
		return a;
	}

	public byte[] readBytes() throws IOException {
		byte[] b = new byte[readInt()];
		int n = 0;
		while (n < b.length) {
			int r = in.read(b, n, b.length - n);
			if (r < 0)
				throw new EOFException();
			n += r;
		}
		return b;
	}

	public void writeString(String s) throws IOException {
		if (s != null)
			out.write(s.getBytes(charset));
		out.write(0);
	}

	public void writeInt(long v) throws IOException {
		writeString(Long.toString(v));
	}

	public void writeBoolean(boolean v) throws IOException {
		writeInt(v ? 1 : 0);
	}

	public void writeDouble(double v) throws IOException {
		writeString(Double.toString(v));
	}

	public void writeStringArray(String... a) throws IOException {
		writeInt(a == null ? 0 : a.length);
		if (a != null)
			for (String s : a)
				writeString(s);
	}

	public void writeIntArray(int... a) throws IOException {
		writeInt(a == null ? 0 : a.length);
		if (a != null)
			for (int v : a)
				writeInt(v);
	}

	public void writeBytes(byte[] b) throws IOException {
		writeInt(b == null ? 0 : b.length);
		if (b != null)
			out.write(b);
	}

	public void flush() throws IOException {
		out.flush();
	}
}
