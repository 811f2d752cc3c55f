package com.seltenix.view.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Response class for K2ViewParentChildRetrieve
 */

public class ParentChildRetrieveResponse extends com.seltenix.rpc.transport.RPCOut {

	/**
	 * One related document: whether it is a parent, its key, and its field values keyed by
	 * lower-cased field name.
	 */
	public class ParentChildKeyInfo {
		public boolean bIsParent;
		public String key;
		public Hashtable fldNameValMap;

		public ParentChildKeyInfo() 
		{
			fldNameValMap = new Hashtable();
		}
	}

	public ParentChildKeyInfo[] m_parentKeys;
	public ParentChildKeyInfo[] m_childKeys;
	/**
	 * Field values of the requested document itself, keyed by lower-cased field name.
	 */
	private Hashtable m_fldNameValMap;  // Contains 1 - N items in the java hashtable
	                                    // Field Name and Value. 
	public ParentChildKeyInfo[] getChildKeys()
	{
		return m_childKeys;
	}
	public ParentChildKeyInfo[] getParentKeys()
	{
		return m_parentKeys;
	}
	public Hashtable getParentFldNameValMap()
	{
		return m_fldNameValMap;
	}

	public ParentChildRetrieveResponse()
	{
		// Empty arrays, not null, so getters return something iterable when the server sends no
		// keys.
		m_parentKeys = new ParentChildKeyInfo[0];
		m_childKeys = new ParentChildKeyInfo[0];
		m_fldNameValMap = new Hashtable();
	}


	public short vdkErrorCode;
	public String vdkErrorMsg;


	/**
	 * Method-specific RPCResponse override that does the work of reading this
	 * structure in from an XmitInputStream
	 */
	public void receiveViaXmit(XmitInputStream buf) throws IOException, StreamException {
		String[] fieldNameArray;

		
		int nFldCount = buf.readInt();  // Field Count

		// When the count is zero this empty array is used and no value array is read from the
		// stream.
		String[] fieldNameValArray = new String[nFldCount];

		if (nFldCount > 0) // get field values...
			fieldNameValArray = buf.readStringArray();

		// Get the Field Name Array for the Parent Field Name Value Pairs...
		fieldNameArray = buf.readStringArray();

		// Assumes one value per field name; a short value array throws an index error.
		PopulateFieldNameValMap(m_fldNameValMap, fieldNameArray, fieldNameValArray, 0);

		// Error Code and Error Message
		vdkErrorCode = buf.readShort();
		vdkErrorMsg = buf.readString();

		// Parent Array
		int nParentKeyCount = buf.readInt();
		if (nParentKeyCount > 0)
			m_parentKeys = new ParentChildKeyInfo[nParentKeyCount];

		// Keys are read from the stream even when the count is zero, since the helper still reads
		// a trailing value count.
		PopulateParentChildKeys(buf, nParentKeyCount, m_parentKeys, nFldCount, fieldNameArray);

		// Child Array
		nParentKeyCount = buf.readInt();
		if (nParentKeyCount > 0)
			m_childKeys = new ParentChildKeyInfo[nParentKeyCount];

		PopulateParentChildKeys(buf, nParentKeyCount, m_childKeys, nFldCount, fieldNameArray);

	}

	private void PopulateParentChildFieldVals(int nCount, String[] fieldValArray, ParentChildKeyInfo[] childArray,
					String[] fieldNameArray)
	{

		// A zero field-value count means the server sent no values, so the maps stay empty.
		if (nCount <= 0)
			return;

		for (int i=0; i<childArray.length; i++)
			PopulateFieldNameValMap(childArray[i].fldNameValMap, fieldNameArray, fieldValArray,i);


	}

	/**
	 * Values are laid out key by key: entry n's values start at n times the field count, e.g. key
	 * 2 with 3 fields uses indices 6 to 8.
	 */
	private void PopulateFieldNameValMap(Hashtable fldNameValMap, String[] fieldNameArray, String[] fieldNameValArray, int nStartIndex)
	{

		int nFldCount = fieldNameArray.length;

		for (int i=0; i<nFldCount; i++) {

			String fieldName, fieldValue;
			fieldName = fieldNameArray[i];

			// Replacing strings with null value with an empty String
			fieldValue = fieldNameValArray[(nStartIndex * nFldCount) + i];
			// Null values become empty strings so callers can read the map without null checks.
			if (fieldValue == null)
				fieldValue = new String("");

			// Names are lower-cased, so fields differing only in case overwrite each other.
			fldNameValMap.put(fieldName.toLowerCase(), fieldValue);

		}
	}

	private void PopulateParentChildKeys(XmitInputStream buf, int nParentKeyCount,
					ParentChildKeyInfo[] ParentKeyArray, int nFldCount, String[] fieldNameArray)
					throws IOException, StreamException
	{
		            int i = 0;
	        // BEGIN ITERATING THROUGH SERVER RESPONSE FOR THE PARENT KEYS...
		        for (i = 0; i < nParentKeyCount; i++) {

			        boolean bParent;
			        String relatedK2VDocKey;

			        ParentKeyArray[i] = new ParentChildKeyInfo();

			        // Parent flag...
			        bParent = buf.readBoolean();
			        ParentKeyArray[i].bIsParent = bParent;

					relatedK2VDocKey = buf.readString();
					ParentKeyArray[i].key = relatedK2VDocKey;

		        }

		        // Get the count of field values...
		        int nFieldVal = buf.readInt();
				// Values are read only when the server signals a non-zero count; otherwise the
				// stream holds nothing more for this list.
				if (nFieldVal > 0) {
					// One value per field for every key
					int nValCount = nParentKeyCount * nFldCount;
					String[] childFieldVals = new String[nValCount];
					// A zero key or field count means no array follows in the stream.
					if (nValCount > 0)
						childFieldVals = buf.readStringArray();

					// all items...
					if (childFieldVals.length == nValCount) 					
						PopulateParentChildFieldVals(nFieldVal, childFieldVals, ParentKeyArray, fieldNameArray);
				}

	}
}
