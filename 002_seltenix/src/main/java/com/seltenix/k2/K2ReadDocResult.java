package com.seltenix.k2;

import com.seltenix.vdktypes.VdkToken;

/**
 * One block of a document read (reply to 523): its tokens, format and extra fields.
 */
public class K2ReadDocResult
{
	public VdkToken[] tokens;
	public short format;
	/**
	 * An entry may be a RawField; check the subclass before reading its bytes.
	 */
	public Field[] fields;

	public VdkToken[] getTokens() { return tokens; }
	public Field[] getFields() { return fields; }

	/** An extra field of the block. */
	public static class Field
	{
	}

	/** An extra field kept as the raw bytes sent. */
	public static class RawField extends Field
	{
		public byte[] bytes;

		/**
		 * The array passed in is kept as the same reference, not a copy.
		 */
		public RawField(byte[] bytes)
		{
			this.bytes = bytes;
		}
	}
}
