/*
 * Writes values with XmitOutputStream into a byte buffer and reads them back with XmitInputStream,
 * checking both the exact wire bytes and the values read. Each value is text ended by a zero byte:
 * strings go in the stream's charset, and numbers and booleans go as decimal text. Arrays are a
 * count followed by their elements, and Xmitable objects use their own send and receive methods.
 * Each test writes into the shared bytes field and flushes, then builds a reader over what was
 * written. Malformed input raises StreamException, and an XmitEncryption with the same key on both
 * ends hides the text on the wire.
 */
package com.seltenix.xmit;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.seltenix.xmit.encrypt.EncryptionKeyMapper;
import com.seltenix.xmit.encrypt.XmitEncryption;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import org.junit.jupiter.api.Test;

/** Round trips through XmitOutputStream and XmitInputStream. */
class XmitStreamTest {

    /** A two-field object, sent inside arrays. */
    static class Pair implements Xmitable {
        String name;
        int value;

        Pair() {
        }

        Pair(String name, int value) {
            this.name = name;
            this.value = value;
        }

        /**
         * Fields are written in the order receiveViaXmit reads them, so changing one order without
         * the other misreads the stream.
         */
        public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException {
            out.writeString(name);
            out.writeInt(value);
        }

        public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException {
            name = in.readString();
            value = in.readInt();
        }
    }

    /**
     * Empty at the start of each test, since JUnit makes a new test instance per method.
     */
    private ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    /**
     * Reads a copy of everything written so far, so it only sees data the writer has flushed.
     */
    private XmitInputStream reader(String charSet) {
        XmitInputStream in = new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray()), null);
        in.setCharSet(charSet);
        return in;
    }

    @Test
    void stringsInTheSetCharset() throws Exception {
        XmitOutputStream out = new XmitOutputStream(bytes);
        out.setCharSet("UTF-8");
        out.writeString("Grüße €");
        // A null string goes as its terminator alone, giving the second zero byte in "Grüße
        // €\0\0", and reads back as "".
        out.writeString(null);
        out.setCharSet("ISO-8859-1");
        out.writeString("Grüße");
        // writeUTFString writes UTF-8 even though the charset was just set to ISO-8859-1, as the
        // expected bytes show.
        out.writeUTFString("日本");
        out.flush();
        // Each value is its bytes in the charset, then a zero byte.
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write("Grüße €\0\0".getBytes("UTF-8"));
        expected.write("Grüße\0".getBytes("ISO-8859-1"));
        expected.write("日本\0".getBytes("UTF-8"));
        assertArrayEquals(expected.toByteArray(), bytes.toByteArray());
        XmitInputStream in = reader("UTF-8");
        assertEquals("Grüße €", in.readString());
        assertEquals("", in.readString());
        in.setCharSet("ISO-8859-1");
        assertEquals("Grüße", in.readString());
        assertEquals("日本", in.readUTFString());
    }

    @Test
    void withoutCharsetEachCharGoesAsOneByte() throws Exception {
        XmitOutputStream out = new XmitOutputStream(bytes);
        out.writeString("A\u4e2d");
        out.writeString("\u0100b");
        out.writeString("next");
        out.flush();
        assertArrayEquals(new byte[] { 'A', '?', 0, '?', 'b', 0, 'n', 'e', 'x', 't', 0 }, bytes.toByteArray());
        XmitInputStream in = reader(null);
        assertEquals("A?", in.readString());
        assertEquals("?b", in.readString());
        assertEquals("next", in.readString());
    }

    @Test
    void numbersAsDecimalText() throws Exception {
        XmitOutputStream out = new XmitOutputStream(bytes);
        out.writeInt(-42);
        out.writeShort((short) -7);
        // The unsigned writers carry the full range, 2^32-1 and 2^16-1, as plain decimal.
        out.writeUInt(4294967295L);
        out.writeUShort(65535);
        // Booleans go as "1" and "0".
        out.writeBoolean(true);
        out.writeBoolean(false);
        out.writeDouble(0.25);
        out.flush();
        assertEquals("-42\0-7\0" + "4294967295\0" + "65535\0" + "1\0" + "0\0" + "0.25\0", bytes.toString("ISO-8859-1"));
        XmitInputStream in = reader(null);
        assertEquals(-42, in.readInt());
        assertEquals(-7, in.readShort());
        assertEquals(4294967295L, in.readUInt());
        assertEquals(65535, in.readUShort());
        assertTrue(in.readBoolean());
        assertFalse(in.readBoolean());
        assertEquals(0.25, in.readDouble());
    }

    @Test
    void arraysAsCountThenElements() throws Exception {
        XmitOutputStream out = new XmitOutputStream(bytes);
        out.writeArray(new String[] { "a", "b" });
        // A null array reads back as an empty one.
        out.writeArray((String[]) null);
        out.writeArray(new int[] { 3, -4 });
        out.writeArray(new byte[] { 0, 1, (byte) 0xff });
        // The length argument sends only the first 2 bytes, so 9 and 8 come back.
        out.writeArray(new byte[] { 9, 8, 7 }, 2);
        out.writeArray(new Pair[] { new Pair("x", 1), new Pair("y", 2) });
        out.flush();
        XmitInputStream in = reader(null);
        assertArrayEquals(new String[] { "a", "b" }, in.readStringArray());
        assertEquals(0, in.readStringArray().length);
        assertArrayEquals(new int[] { 3, -4 }, in.readIntArray());
        assertArrayEquals(new byte[] { 0, 1, (byte) 0xff }, in.readByteArray());
        assertArrayEquals(new byte[] { 9, 8 }, in.readByteArray());
        // An object array has no single read call. The count is read as an int, and readObject
        // fills the instance it is given for each element; here one Pair is reused for both.
        assertEquals(2, in.readInt());
        Pair p = (Pair) in.readObject(new Pair());
        assertEquals("x", p.name);
        assertEquals(1, p.value);
        in.readObject(p);
        assertEquals("y", p.name);
        assertEquals(2, p.value);
    }

    @Test
    void parameterListSendsItsItemsInOrder() throws Exception {
        XmitParamList params = new XmitParamList();
        params.addParameter("name");
        params.addParameter(5);
        // The array goes as its count 2, then "p", then the null element as an empty string.
        params.addParameter(new String[] { "p", null });
        params.addParameter(new Pair("z", 3));
        XmitOutputStream out = new XmitOutputStream(bytes);
        params.sendViaXmit(out);
        out.flush();
        assertEquals("name\0" + "5\0" + "2\0p\0\0" + "z\0" + "3\0", bytes.toString("ISO-8859-1"));
        assertEquals(6, params.getParameters().size());
    }

    @Test
    void badDataRaisesStreamException() throws Exception {
        XmitOutputStream out = new XmitOutputStream(bytes);
        // Three bad inputs in order: text that is not a number, an array count of -1, and a byte
        // count of 5 with only two bytes after it.
        out.writeString("12a");
        out.writeInt(-1);
        out.writeInt(5);
        out.write(new byte[] { 'a', 'b' });
        out.flush();
        XmitInputStream in = reader(null);
        assertThrows(StreamException.class, in::readInt);
        assertThrows(StreamException.class, in::readStringArray);
        assertThrows(StreamException.class, in::readByteArray);
    }

    @Test
    void encryptedWithTheSameKeyOnBothEnds() throws Exception {
        // The mapper gives the key for the name "k" and null for any other name; both ends use the
        // same mapper and name.
        EncryptionKeyMapper keys = name -> "k".equals(name) ? "secret".toCharArray() : null;
        XmitEncryption sender = new XmitEncryption();
        sender.setEncryptionKeyMapper(keys);
        sender.setPublicKey("k");
        XmitOutputStream out = new XmitOutputStream(bytes, sender);
        out.writeString("hello");
        out.writeInt(7);
        out.flush();
        // The plain text must not appear in the written bytes.
        assertFalse(bytes.toString("ISO-8859-1").contains("hello"));
        XmitEncryption receiver = new XmitEncryption();
        receiver.setEncryptionKeyMapper(keys);
        receiver.setPublicKey("k");
        XmitInputStream in = new XmitInputStream(new ByteArrayInputStream(bytes.toByteArray()), receiver);
        assertEquals("hello", in.readString());
        assertEquals(7, in.readInt());
    }
}
