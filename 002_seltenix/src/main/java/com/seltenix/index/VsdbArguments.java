package com.seltenix.index;

/**
   The <CODE>VsdbArguments</CODE> class is used to define search options in
   <CODE>VIndex.getVsdb(vsdbArgs)</CODE> request.

   @see VIndex#getVsdb(VsdbArguments)
*/

public class VsdbArguments
    implements com.seltenix.xmit.Xmitable
{
    /**
       Indicates the job name of the collection to be searched.  This field
       is required.
    */
	public String	jobName;

    /**
       When set to true, show key information.
    */
	public boolean	showKey;

    /**
       Indicates the number of key information to examine.  When set to 0, go
       through all the keys in the collection.
    */
	public int	keyCount;

    /**
       When set to true, delete the corresponding collection key database
       when no more documents are visible in the key database.	When this value
       is set to true, the following fields will have no affect.  The following
       fields match state values defined for document and key.	If this field
       is set to true, then document and key information with the following
       state will be deleted.  This state will be set by the indexer when 2
       different documents contain the same key.  This enables the controller
       to remove information about a deleted document from the corresponding
       key database that the document is indexing under.  As such, a DVIEW
       (document key view database) is required.

       @see #delColl
       @see #matchState
       @see #matchKey
       @see #matchRegx
       @see #status
       @see #key
       @see #regExp
       @see #caseSen
       @see #regX
    */
	public boolean	delDB;

    /**
       When set to true, delete the information about the collection from the
       database (collection status database &lt;jobname&gt;.cs)
       when no more documents are visible in the key database.

       @see #delDB
       @see #matchState
       @see #matchKey
       @see #matchRegx
       @see #status
       @see #key
       @see #regExp
       @see #caseSen
       @see #regX
    */
	public boolean	delColl;

/**
   When set to true, indicates that the <CODE>regX</CODE> parameter will be
   treated as a regular expression.

   @see #regX
*/
	public boolean	regExp;

/**
   When set to true, the <CODE>regX</CODE> parameter will be examined
   in case-sensitive method.

   @see #regX
*/
	public boolean	caseSen;

    /**
       When set to true, show only keys with match the specified state.

       @see #status
       @see #key
       @see #matchKey
       @see #regX
       @see #matchRegx
    */
	public boolean	matchState;

    /**
       When set to true, show only the specified key.

       @see #key
       @see #matchState
       @see #status
       @see #regX
       @see #matchRegx
    */
	public boolean	matchKey;

/**
   When set to true, show only keys matched the specified regular expression
   in <CODE>regX</CODE> parameter.

   @see #regX
   @see #matchState
   @see #status
   @see #key
   @see #matchKey
*/
	public boolean	matchRegx;

    /**
       State of the document. The valid states are:<br>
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
	public int	status;

/**
   Indicates the key to get information for.
*/
	public String	key;

/**
   Regular expression used to retrieve keys when <CODE>matchRegx</CODE> is
   set to true.

   @see #matchRegx
   @see #caseSen
   @see #regExp
*/
	public String	regX;

/**
   Write to output stream using Xmit interface.	Although this method is
   available it is not suppose to be called by client application.
   @see com.seltenix.xmit.Xmitable
*/
	public void
	sendViaXmit(com.seltenix.xmit.XmitOutputStream os)
		throws java.io.IOException,
		       com.seltenix.xmit.StreamException
	{
		// The field order is the wire format and must match what the server reads.
		os.writeString(jobName);
		os.writeBoolean(showKey);
		os.writeInt(keyCount);
		os.writeBoolean(delDB);
		os.writeBoolean(delColl);
		os.writeBoolean(matchState);
		os.writeBoolean(matchKey);
		os.writeBoolean(matchRegx);
		os.writeBoolean(regExp);
		os.writeBoolean(caseSen);
		os.writeInt(status);

		// key and regX are written only when their match flag is set, so the server's reads depend
		// on these flags; a set flag with a null string is passed to writeString as is.
		if (matchKey)
		{
			os.writeString(key);
		}

		if (matchRegx)
		{
			os.writeString(regX);
		}
	}

/**
This method is not implemented.	 */
	public void
	receiveViaXmit(com.seltenix.xmit.XmitInputStream os)
		throws java.io.IOException,
		       com.seltenix.xmit.StreamException
	{
	}
}
