package com.seltenix.net;

import java.io.UnsupportedEncodingException;
import java.util.BitSet;

/**
 * Encode a string using a given character encoding, URL style.
 * 
 * Static methods only.
 */

public class MbEncoder {
    /**
     * Set of characters to be exempt from encoding.
     */
    static BitSet exemptStr = new BitSet(256);

    /**
     * Initialize exempt characters. Allowed character set is {0-9, a-z, A-Z,
     * .-_*} and space is encoded by + (plus).
     */
    static {
        // 'a'-'z': 97-122 inclusive
        for (int i = 'a'; i <= 'z'; i++) {
            exemptStr.set(i);
        }
        // 'A'-'Z': 65-90 inclusive
        for (int i = 'A'; i <= 'Z'; i++) {
            exemptStr.set(i);
        }
        // '0'-'9': 48-57 inclusive
        for (int i = '0'; i <= '9'; i++) {
            exemptStr.set(i);
        }

        exemptStr.set('-');
        exemptStr.set('_');
        exemptStr.set('.');
        exemptStr.set('*');
    }

    /**
     * Convert a byte to two digit hex character. <br>
     */

    public static String toHexString(byte b) {
        // Upper-case hex digits. Masking with 0xF after the shift turns a negative byte into its
        // unsigned value; for example, -61 (0xC3) gives "C3".
        char digit[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F' };
        char result[] = { digit[(b >> 4) & 0xF], digit[b & 0xF] };

        return new String(result);
    }

    /**
     * Convert a character string to a multibyte encoded string.
     * 
     * <br>
     * 
     * @param s
     *            String to be converted
     * 
     * @return java.lang.String a multibyte encoded string
     * 
     * @param charEncoding
     *            The character encoding to be used for multibyte encoding.
     */
    public static String encode(String s, String charEncoding) {
        // A null input encodes to an empty string, not to "null".
        if (s == null) {
            return "";
        }

        // Pre-allocate the StringBuffer to reduce GC overhead.
        StringBuffer buffer = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // The BitSet grows as needed, so get() for a char above 255 is false and that char is
            // encoded.
            if (exemptStr.get(c)) {
                buffer.append(c);
            } else if (c == ' ') {
                buffer.append('+');

            } else {
                // Transform non-exempt & non-space character to
                // multibyte format.
                byte[] utf8;

                try {
                    // Each char is encoded on its own, so the two halves of a surrogate pair are
                    // encoded apart and do not form one multi-byte sequence.
                    utf8 = new Character(c).toString().getBytes(charEncoding);
                } catch (UnsupportedEncodingException e) {
                    System.out.println("Encoding: " + charEncoding
                            + " not supported. Default to system encoding.");
                    // An unknown charset name falls back to the platform default encoding and
                    // prints a notice.
                    utf8 = new Character(c).toString().getBytes();
                }

                for (int k = 0; k < utf8.length; k++) {
                    buffer.append('%');
                    buffer.append(toHexString(utf8[k]));
                }
            }
        }
        return buffer.toString();
    }
}
