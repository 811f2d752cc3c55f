/*
 * Stand-in search/admin server (stubs/): the server's side of the SDK's wire framing. Every value
 * travels as text ending in a NUL byte; numbers and booleans as decimal text, arrays as a count
 * followed by their elements. After SendEncryptionKey, every byte read or written passes through the
 * SDK's own cipher (com.seltenix.xmit.encrypt.XmitEncryption, loaded at run time), one keystream
 * for both directions as on the client.
 */
package standin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class Wire {
	private final InputStream in;
	private final OutputStream out;
	private String charset = "ISO-8859-1";
	/** The cipher object and its applyCryption(byte[], int, int), once encryption is on. */
	private Object cipher;
	private Method apply;

	public Wire(InputStream in, OutputStream out) {
		this.in = new BufferedInputStream(in);
		this.out = new BufferedOutputStream(out);
	}

	public void setCharSet(String charset) {
		this.charset = charset;
	}

	public String getCharSet() {
		return charset;
	}

	/**
	 * Turns encryption on with the key of the given name: the SDK's XmitEncryption, whose key
	 * mapper gives the secret for that name.
	 */
	void startEncryption(String name, char[] secret) throws IOException {
		try {
			ClassLoader cl = Wire.class.getClassLoader();
			Class<?> c = Class.forName("com.seltenix.xmit.encrypt.XmitEncryption", true, cl);
			Class<?> mapperType = Class.forName("com.seltenix.xmit.encrypt.EncryptionKeyMapper", true, cl);
			Object mapper = Proxy.newProxyInstance(cl, new Class<?>[] { mapperType },
					(p, m, a) -> name.equals(a[0]) ? secret : null);
			Object enc = c.getConstructor().newInstance();
			c.getMethod("setEncryptionKeyMapper", mapperType).invoke(enc, mapper);
			c.getMethod("setPublicKey", String.class).invoke(enc, name);
			apply = c.getMethod("applyCryption", byte[].class, int.class, int.class);
			cipher = enc;
		} catch (ReflectiveOperationException e) {
			throw new IOException("no cipher class on the class path: " + e);
		}
	}

	private void crypt(byte[] b, int off, int len) throws IOException {
		if (cipher == null || len <= 0)
			return;
		try {
			apply.invoke(cipher, b, off, len);
		} catch (ReflectiveOperationException e) {
			throw new IOException(e);
		}
	}

	/** Bytes received and not read yet. */
	int available() throws IOException {
		return in.available();
	}

	private int read() throws IOException {
		int b = in.read();
		if (b < 0 || cipher == null)
			return b;
		byte[] one = { (byte) b };
		crypt(one, 0, 1);
		return one[0] & 0xff;
	}

	private void write(byte[] b) throws IOException {
		byte[] copy = b.clone();
		crypt(copy, 0, copy.length);
		out.write(copy);
	}

	/** Returns null at the end of the stream before any byte of the string. */
	public String readString() throws IOException {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		int b;
		while ((b = read()) > 0)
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
			crypt(b, n, r);
			n += r;
		}
		return b;
	}

	public void writeString(String s) throws IOException {
		byte[] b = s == null ? new byte[0] : s.getBytes(charset);
		byte[] t = new byte[b.length + 1];
		System.arraycopy(b, 0, t, 0, b.length);
		write(t);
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
			write(b);
	}

	public void flush() throws IOException {
		out.flush();
	}
}
