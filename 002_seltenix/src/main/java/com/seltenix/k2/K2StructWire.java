package com.seltenix.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Reads structures shared by several replies.
 */
public class K2StructWire
{
	/**
	 * Reads a result square: bool present, int rows, short fields, int byte count, then the values
	 * row by row, each ending in a zero byte (the layout of K2RecommendGetInfoOut.readSquare).
	 * Empty values stay null.
	 * @param enc the Java encoding of the values, or null for the platform default
	 */
	public static String[][] readSquare(XmitInputStream is, String enc)
		throws IOException, StreamException
	{
		if (!is.readBoolean())
			return null;
		int rows = is.readInt();
		short cols = is.readShort();
		int size = is.readInt();
		// Each value takes at least its zero byte, so rows times cols cannot exceed size. The long
		// product keeps, for example, 100000 rows by 30000 fields from wrapping the int.
		if (rows < 0 || cols < 0 || size < 0 || (long) rows * cols > size)
			throw new StreamException("Invalid square dimensions");
		String[][] s = new String[rows][cols];
		byte[] raw = is.readBytes(size);
		int row = 0, col = 0, start = 0;
		// With zero fields, col would never wrap back to 0 and would index past the row. Once all
		// rows are filled, bytes that remain are ignored. For 2 rows and 2 fields, "a\0\0b\0c\0"
		// gives {{"a", null}, {"b", "c"}}.
		for (int pos = 0; pos < raw.length && row < rows && cols > 0; pos++) {
			if (raw[pos] != 0)
				continue;
			// Two zero bytes in a row leave that cell null, not "".
			if (pos > start)
				s[row][col] = (enc == null) ? new String(raw, start, pos - start)
					: new String(raw, start, pos - start, enc);
			start = pos + 1;
			if (++col == cols) {
				row++;
				col = 0;
			}
		}
		return s;
	}
}
