package com.seltenix.xmit;

import com.seltenix.xmit.encrypt.EncryptedOutputStream;
import com.seltenix.xmit.encrypt.Encryptable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Writes xmit data: every value goes out as text ending in a zero byte; numbers and booleans as
 * decimal text, arrays as an int count followed by their elements. Bytes pass through the
 * encryption of the connection, once one is set.
 */
public class XmitOutputStream extends EncryptedOutputStream {

    /**
     * The character set strings are encoded with; null writes each char as one byte, as
     * XmitInputStream reads it back (ISO-8859-1), and a char above 0xFF as '?'.
     */
    private String charSet;

    public XmitOutputStream(OutputStream out, Encryptable encryption) {
        super(out, encryption);
    }

    public XmitOutputStream(OutputStream out) {
        super(out, null);
    }

    /**
     * Sets the character set used to encode strings; null writes chars as in K2OutputStream, and
     * a name of at most one character selects the platform default.
     */
    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    /**
     * Sets the character set as setCharSet(String) does; every caller passes false for the flag,
     * which changes nothing here.
     */
    public void setCharSet(String charSet, boolean flag) {
        setCharSet(charSet);
    }

    public String getCharSet() {
        return charSet;
    }

    /**
     * Single bytes go through write(byte[], int, int) too, so that they are encrypted.
     */
    public void write(int b) throws IOException {
        write(new byte[] { (byte) b }, 0, 1);
    }

    /**
     * Writes a string in the current character set, then the terminator; null goes out as "".
     */
    public void writeString(String val) throws IOException {
        if (val != null) {
            if (charSet == null) {
                int len = val.length();
                byte[] b = new byte[len];
                int n = 0;
                for (int i = 0; i < len; i++) {
                    char c = val.charAt(i);
                    if ((c / 256) != 0)
                        c = '?';
                    b[n++] = (byte) c;
                }
                write(b, 0, n);
            } else if (charSet.length() <= 1) {
                write(val.getBytes());
            } else {
                write(val.getBytes(charSet));
            }
        }
        write(0);
    }

    /**
     * Writes a string in UTF-8, whatever the current character set.
     */
    public void writeUTFString(String val) throws IOException {
        if (val != null)
            write(val.getBytes("UTF-8"));
        write(0);
    }

    public void writeInt(int val) throws IOException, StreamException {
        writeString(Integer.toString(val));
    }

    public void writeShort(short val) throws IOException, StreamException {
        writeString(Short.toString(val));
    }

    public void writeUInt(long val) throws IOException, StreamException {
        writeString(Long.toString(val & 0xffffffffL));
    }

    public void writeUShort(int val) throws IOException, StreamException {
        writeString(Integer.toString(val & 0xffff));
    }

    /**
     * Writes a boolean as 1 or 0.
     */
    public void writeBoolean(boolean val) throws IOException, StreamException {
        writeString(val ? "1" : "0");
    }

    public void writeDouble(double val) throws IOException, StreamException {
        writeString(Double.toString(val));
    }

    public void writeFloat(float val) throws IOException, StreamException {
        writeString(Float.toString(val));
    }

    /**
     * Writes the object's own fields; a null object goes out as the flag 0, which the readers of
     * optional objects take as "none".
     */
    public void writeObject(Xmitable obj) throws IOException, StreamException {
        if (obj == null)
            writeShort((short) 0);
        else
            obj.sendViaXmit(this);
    }

    /**
     * Writes the count, then each string; null goes out as count 0.
     */
    public void writeArray(String[] val) throws IOException, StreamException {
        writeInt(val == null ? 0 : val.length);
        if (val != null)
            for (int i = 0; i < val.length; i++)
                writeString(val[i]);
    }

    /**
     * Writes the count, then the fields of each object; a null element goes out as "", as in
     * XmitParamList.
     */
    public void writeArray(Xmitable[] val) throws IOException, StreamException {
        writeInt(val == null ? 0 : val.length);
        if (val != null)
            for (int i = 0; i < val.length; i++) {
                if (val[i] != null)
                    val[i].sendViaXmit(this);
                else
                    writeString("");
            }
    }

    /**
     * Writes the count, then each element: Xmitables send their fields, anything else its text.
     */
    public void writeArray(Object[] val) throws IOException, StreamException {
        writeInt(val == null ? 0 : val.length);
        if (val != null)
            for (int i = 0; i < val.length; i++) {
                if (val[i] instanceof Xmitable)
                    ((Xmitable) val[i]).sendViaXmit(this);
                else
                    writeString(val[i] == null ? null : val[i].toString());
            }
    }

    public void writeArray(int[] val) throws IOException, StreamException {
        writeInt(val == null ? 0 : val.length);
        if (val != null)
            for (int i = 0; i < val.length; i++)
                writeInt(val[i]);
    }

    /**
     * Writes the count, then the raw bytes.
     */
    public void writeArray(byte[] val) throws IOException, StreamException {
        writeArray(val, val == null ? 0 : val.length);
    }

    /**
     * Writes len, then the first len raw bytes.
     */
    public void writeArray(byte[] val, int len) throws IOException, StreamException {
        if (val == null)
            len = 0;
        writeInt(len);
        if (len > 0)
            write(val, 0, len);
    }

    /**
     * Writes the file's length, then its raw bytes; null goes out as length 0.
     */
    public void writeFile(File file) throws IOException, StreamException {
        if (file == null) {
            writeInt(0);
            return;
        }
        writeInt((int) file.length());
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0)
                write(b, 0, n);
        } finally {
            in.close();
        }
    }

    /**
     * Writes the number of properties, then each name and value.
     */
    public void writeProperties(Properties props) throws IOException, StreamException {
        writeInt(props == null ? 0 : props.size());
        if (props != null)
            for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                writeString(name);
                writeString(props.getProperty(name));
            }
    }
}
