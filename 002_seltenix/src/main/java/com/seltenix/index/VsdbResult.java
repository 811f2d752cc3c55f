package com.seltenix.index;

/**
   The <CODE>VsdbResult</CODE> class is used to store document information
   obtained via VIndex request.

   @see VIndex#getVsdb(VsdbArguments)
*/

public class VsdbResult
    implements com.seltenix.xmit.Xmitable
{

	int		keyCount;
	String[]	key;
	String[]	keyStatus;

	int		countTotal;
	int		countColl;
	int		countCollDel;
	int		countMatching;
	int		countDBDel;
	int[]		countStatus;

	/**
	 * Must match the number of per-status counts the server writes after countDBDel.
	 */
	static final int NUM_KEY_STATUS	 = 15;

	VsdbResult()
	{
	}

/**
   Used for retrieving the number of keys searched in the collection.
*/
	public int
	getKeyCount()
	{
		return keyCount;
	}

/**
   Used for retrieving an array of keys examined. Key documents require
   status information listed below:<br>
   0x0000 - Normal<br>
   0x0010 - not indexed, locked for delete.<br>
   0x0011 - Incomplete download, crawler locked key to item.<br>
   0x0012 - Incomplete download, crawler not locked key to item.<br>
   0x0102 - Incomplete download, crawler locked key to item.<br>
   0x0103 - Incomplete download, crawler not locked key to item.<br>
   0x0108 - Incomplete indexing<br>
   0x0109 - Government rating - not viewable<br>
   0x010a - Unrated<br>
   0x010b - Archived<br>
   0x0208 - Unsupported item - Indexer was unable to index this item<br>
   0xfff0 - Manually deleted from collection<br>
   0xfff1 - Deleted from collection - its timestamp has expired<br>
   0xfff2 - not in collection<br>
   0xfff3 - not indexed<br>
   0xfff4 - in collection<br>
   0xfff5 - Deleted from collection because of spider filter<br>
   0xfff6 - Collection interrupted<br>
   0xfff7 - Collection error<br>
   0xfff8 - Timed out<br>
   0xffff - Any<br>
*/
	public String[]
	getKeys()
	{
		return key;
	}

/**
   Used for retrieving an array of keys status examined. Key documents require
   status information listed below:<br>
   0x0000 - Normal<br>
   0x0010 - not indexed, locked for delete.<br>
   0x0011 - Incomplete download, crawler locked key to item.<br>
   0x0012 - Incomplete download, crawler not locked key to item.<br>
   0x0102 - Incomplete download, crawler locked key to item.<br>
   0x0103 - Incomplete download, crawler not locked key to item.<br>
   0x0108 - Incomplete indexing<br>
   0x0109 - Government rating - not viewable<br>
   0x010a - Unrated<br>
   0x010b - Archived<br>
   0x0208 - Unsupported item - Indexer was unable to index this item<br>
   0xfff0 - Manually deleted from collection<br>
   0xfff1 - Deleted from collection - its timestamp has expired<br>
   0xfff2 - not in collection<br>
   0xfff3 - not indexed<br>
   0xfff4 - in collection<br>
   0xfff5 - Deleted from collection because of spider filter<br>
   0xfff6 - Collection interrupted<br>
   0xfff7 - Collection error<br>
   0xfff8 - Timed out<br>
   0xffff - Any<br>

   @see #getKeys
*/
	public String[]
	getKeyStatuses()
	{
		return keyStatus;
	}

	/**
	 * Returns the total count read from the server.
	 */
	public int
	getDbCount()
	{
		return countTotal;
	}

/**
   Used for retrieving the number of documents in the collection (based on the
   information stored in the Collection Status database.)
*/
	public int
	getCollCount()
	{
		return countColl;
	}

/**
   Used for retreiving the number of documents that is in the collection with
   state 0xfff1.

	0xfff1 - Deleted from collection - its timestamp has expired
*/
	public int
	getCollDeletedCount()
	{
		return countCollDel;
	}

/**
   Used for retreiving the number of documents that matched the search
   requirements.
*/
	public int
	getMatchingCount()
	{
		return countMatching;
	}

/**
   Used for retrieving the number of documents that is deleted from the
   collection based on the information stored in the key database.  This
   value is set only when the deleted db and full information flags are set.
*/
	public int
	getDbDeletedCount()
	{
		return countDBDel;
	}

/**
	Used for retrieving the number of documents at each of the status
listed below.  The index equivalent values are as follow.

    0 - 0x0010 - not indexed, locked for delete.<br>
    1 - 0x0011 - Incomplete download, crawler locked key to item.<br>
    2 - 0x0012 - Incomplete download, crawler not locked key to item.<br>
    3 - 0x0102 - Incomplete download, crawler locked key to item.<br>
    4 - 0x0103 - Incomplete download, crawler not locked key to item.<br>
    5 - 0x0108 - Incomplete indexing<br>
    6 - 0x0109 - Government rating - not viewable<br>
    7 - 0x010a - Unrated<br>
    8 - 0x010b - Archived<br>
    9 - 0x0208 - Unsupported item - Indexer was unable to index this item<br>
   10 - 0xfff2 - not in collection<br>
   11 - 0xfff3 - not indexed<br>
   12 - 0xfff5 - Deleted from collection because of spider filter<br>
   13 - 0xfff6 - Collection interrupted<br>
   14 - 0xfff7 - Collection error<br>
*/
	public int[]
	getStatuses()
	{
		return countStatus;
	}

	// Results are only received from the server, never sent.
	public void
	sendViaXmit(com.seltenix.xmit.XmitOutputStream os)
		throws java.io.IOException,
		       com.seltenix.xmit.StreamException
	{
	}

	public void
	receiveViaXmit(com.seltenix.xmit.XmitInputStream is)
		throws java.io.IOException,
		       com.seltenix.xmit.StreamException
	{
		// The read order is the wire format and must match what the server sends.
		keyCount = is.readInt();

		key = is.readStringArray();

		keyStatus = is.readStringArray();

		countTotal = is.readInt();
		countColl = is.readInt();
		countCollDel = is.readInt();
		countMatching = is.readInt();
		countDBDel = is.readInt();

		// Exactly NUM_KEY_STATUS counts follow; index i maps to the status listed in getStatuses.
		countStatus = new int[NUM_KEY_STATUS];

		for (int i = 0; i < NUM_KEY_STATUS; i++)
		{
			countStatus[i] = is.readInt();
		}
	}
}
