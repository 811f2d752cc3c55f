package com.seltenix.services.search.xmit;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reads the field "square" of a search reply, in the layout K2RecommendGetInfoOut reads it.
 */
public class K2StructWire
{
    private K2StructWire()
    {}

    /**
     * Reads a presence flag; when set, the row count, the field count, the byte size and then the
     * cells as zero-terminated strings, row by row. Returns null when the flag is not set; empty
     * cells stay null.
     */
    public static String[][] readSquare (final XmitInputStream xis)
        throws IOException,
               StreamException
    {
        String[][] s = null;
        if (xis.readBoolean()) {
            // decoded in the stream's own (Java) character set, as its strings are
            String internalCharEncoding = xis.getCharSet();
            int totalRows = xis.readInt();
            short numFields = xis.readShort();
            int dataSize = xis.readInt();
            // each field takes at least its terminating zero byte
            if (totalRows < 0 || numFields < 0 || dataSize < 0 ||
                (long)totalRows * numFields > dataSize) {
                throw new StreamException("Invalid square dimensions");
            }
            s = new String[totalRows][numFields];
            byte rawSquare[] = xis.readBytes(dataSize);
            int row = 0;
            int field = 0;
            int startPos = 0;
            for (int pos = 0; pos < dataSize && row < totalRows && numFields > 0; pos++) {
                if (rawSquare[pos] == 0) {
                    int len = pos - startPos;
                    if (len > 0) {
                        s[row][field] = (internalCharEncoding == null)
                            ? new String(rawSquare, startPos, len)
                            : new String(rawSquare, startPos, len, internalCharEncoding);
                    }
                    startPos = pos + 1;
                    if (++field == numFields) {
                        row++;
                        field = 0;
                    }
                }
            }
        }
        return s;
    }
}
