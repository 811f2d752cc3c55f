package com.seltenix.xmit;

import com.seltenix.xmit.encrypt.DecryptedInputStream;
import com.seltenix.xmit.encrypt.Encryptable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads xmit data: every value arrives as text ending in a zero byte; numbers and booleans as
 * decimal text, arrays as an int count followed by their elements. Bytes pass through the
 * decryption of the connection, once one is set.
 */
public class XmitInputStream extends DecryptedInputStream {

    /**
     * The character set strings are decoded with; null maps each byte to one char.
     */
    private String charSet;

    public XmitInputStream(InputStream in, Encryptable encryption) {
        super(in, encryption);
    }

    /**
     * Sets the character set used to decode strings; null maps each byte to one char, and a name
     * of at most one character selects the platform default.
     */
    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    public String getCharSet() {
        return charSet;
    }

    /**
     * Single bytes go through read(byte[], int, int) too, so that they are decrypted.
     */
    public int read() throws IOException {
        byte[] b = new byte[1];
        int n = read(b, 0, 1);
        // A read of 0 bytes is treated as the end of the stream, like -1.
        return (n <= 0) ? -1 : (b[0] & 0xff);
    }

    /**
     * Reads the bytes up to the zero terminator (or the end of the stream).
     */
    private byte[] readRaw() throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int c;
        // The zero byte is consumed but not returned; the end of the stream also ends the value,
        // so cut-off data reads as shorter text.
        while (((c = read()) != 0) && (c != -1)) {
            buf.write(c);
        }
        return buf.toByteArray();
    }

    /**
     * Reads a string in the current character set.
     */
    public String readString() throws IOException {
        byte[] b = readRaw();
        // Each byte becomes the char of the same value, e.g. 0xE9 gives 'é'.
        if (charSet == null)
            return new String(b, "ISO-8859-1");
        // A name of length 0 or 1 selects the platform default.
        if (charSet.length() <= 1)
            return new String(b);
        // An unknown name throws UnsupportedEncodingException, which is an IOException.
        return new String(b, charSet);
    }

    /**
     * Reads a string sent in UTF-8, whatever the current character set.
     */
    public String readUTFString() throws IOException {
        // UTF-8 uses a zero byte only for the NUL character, so the terminator never splits a
        // character.
        return new String(readRaw(), "UTF-8");
    }

    /**
     * Reads the decimal text of a number.
     */
    private long readNumber() throws IOException, StreamException {
        String s = readString();
        try {
            // Spaces around the number are allowed; parsing as long lets "4294967295" through
            // before narrowing.
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            throw new StreamException("Not a number: \"" + s + "\"");
        }
    }

    /**
     * Reads an int; unsigned values above Integer.MAX_VALUE come back negative.
     */
    public int readInt() throws IOException, StreamException {
        // The cast keeps the low 32 bits: "4294967295" reads as -1.
        return (int) readNumber();
    }

    /**
     * Reads a short; unsigned values above Short.MAX_VALUE come back negative.
     */
    public short readShort() throws IOException, StreamException {
        // The cast keeps the low 16 bits: "65535" reads as -1.
        return (short) readNumber();
    }

    public long readUInt() throws IOException, StreamException {
        // Masks to 32 bits, so "-1" reads as 4294967295.
        return readNumber() & 0xffffffffL;
    }

    public int readUShort() throws IOException, StreamException {
        // Masks to 16 bits, so "-1" reads as 65535.
        return (int) (readNumber() & 0xffff);
    }

    /**
     * Reads the decimal text of a double.
     */
    public double readDouble() throws IOException, StreamException {
        String s = readString();
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new StreamException("Not a number: \"" + s + "\"");
        }
    }

    /**
     * Reads a boolean sent as a number; only zero is false.
     */
    public boolean readBoolean() throws IOException, StreamException {
        // E.g. "2" and "-1" are both true.
        return readNumber() != 0;
    }

    /**
     * Fills the given object from the stream and returns it.
     */
    public Xmitable readObject(Xmitable obj) throws IOException, StreamException {
        // obj is filled in place and returned; a null obj throws NullPointerException.
        obj.receiveViaXmit(this);
        return obj;
    }

    /**
     * Reads a count, checking that it is not negative.
     */
    private int readCount() throws IOException, StreamException {
        int n = readInt();
        // Refused here so that the array allocation never sees a negative size.
        if (n < 0)
            throw new StreamException("Negative element count: " + n);
        return n;
    }

    public String[] readStringArray() throws IOException, StreamException {
        String[] a = new String[readCount()];
        for (int i = 0; i < a.length; i++)
            a[i] = readString();
        return a;
    }

    public int[] readIntArray() throws IOException, StreamException {
        int[] a = new int[readCount()];
        for (int i = 0; i < a.length; i++)
            a[i] = readInt();
        return a;
    }

    public short[] readShortArray() throws IOException, StreamException {
        short[] a = new short[readCount()];
        for (int i = 0; i < a.length; i++)
            a[i] = readShort();
        return a;
    }

    /**
     * Reads a count followed by that many raw bytes.
     */
    public byte[] readByteArray() throws IOException, StreamException {
        return readBytes(readCount());
    }

    /**
     * Reads the given number of raw bytes.
     */
    public byte[] readBytes(int len) throws IOException, StreamException {
        // A length of 0 returns an empty array without reading.
        byte[] b = new byte[len];
        int n = 0;
        // Loops because read may deliver fewer bytes than asked.
        while (n < len) {
            int r = read(b, n, len - n);
            // Running out mid-block is an error, unlike readRaw, which just stops.
            if (r == -1)
                throw new StreamException("input stream unexpectedly ended");
            n += r;
        }
        return b;
    }
}
