package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Class representing the response from a PrfGetInfoRequest (Get a Profile's info)
 */
public class PrfGetInfoResponse extends Response
{
	
	private String    mDescriptionArray[];
	private String    mQueryParserDefault;
	private int       mKBSearchCount;
	private String    mKBSearchArray[];
	private long      mLastSerialId;
	private long      mNumDocsProcessed;
	private long      mNumHits;
	private long      mNumDropped;
	private long      mNumQueries;
	
	private String    mFieldNameArray[];
	private long      mQueryIDs[];
	
	private byte[]    mAppData;
	private int       mAppDataLen;



    /**
     * Get descriptions
     */
    public String[] getDescriptionArray() {
      return mDescriptionArray;
    }
	
    /**
     * Get the searches.
     */
    public String[] getKBSearchArray() {
       return mKBSearchArray;
    }

    /**
     * Get the last serial ID
     */
    public long getLastSerialId()
    {
		return mLastSerialId;	
	}
    
    /**
     * Get the query parser default
     */
    public String getQueryParserDefault() {
        return mQueryParserDefault;
    }    
    
    /**
     * Get the number of documents processed from the last serial ID
     */
    public long getNumDocsProcessed() {
		return mNumDocsProcessed;	
	}

  /**
   * Get the number of hits within the last number of event documents.
   */
	public long getNumHits() {
        return mNumHits;
    }

    /**
     * Get the number of documents dropped from the last serial ID
     */
    public long getNumDropped() {
        return mNumDropped;
    }
	
    /**
     * Get the number of vprofile queries
     */
    public long getNumQueries()
    {
		return mNumQueries;
	}

    /**
     * Get the field names
     */
    public String[] getFieldNameArray()
    {
		return mFieldNameArray;
	}

    /**
     * Get the query IDs
     */
    public long[] getQueryIDs()
    {
		return mQueryIDs;
	}
	
    /**
     * Get the application data
     */
    public byte[] getAppData()
    {
		return mAppData;
	}
	
	
	
  /**
   * overriden from Xmitable interface.
   * construct a prfgetinforesponse object from given an XmitInputStream
   **/
 public void receiveViaXmit (XmitInputStream is) throws IOException, StreamException
 	{
		mDescriptionArray   = is.readStringArray(); // array of descriptions
		mQueryParserDefault = is.readString();      // single string
		mKBSearchArray      = is.readStringArray(); // array of searches
		// The counters are unsigned 32-bit on the wire and are converted so that they fit in a
		// non-negative long.
		mLastSerialId       = VProfileUtil.convertUIntToLong( is.readUInt() );
		mNumDocsProcessed	= VProfileUtil.convertUIntToLong( is.readUInt() );
		mNumHits	        = VProfileUtil.convertUIntToLong( is.readUInt() );
		mNumDropped	        = VProfileUtil.convertUIntToLong( is.readUInt() );
		mNumQueries			= VProfileUtil.convertUIntToLong( is.readUInt() );
		
		// A length prefix of 0 or less (for example -2 for no data) means no byte array follows,
		// and mAppData stays null.
		if(is.readInt() > 0)
		{
			mAppData = is.readByteArray();
		}
		
		// The field name count is unsigned, so it is checked against Integer.MAX_VALUE before
		// being used as an array size.
		long	fieldCount =  is.readUInt();
		
		// check that fieldCount is less than int.max
		if (fieldCount > Integer.MAX_VALUE) {
			throw new StreamException("Received fieldNameCount value larger than Integer.MAX_VALUE.  Cannot allocate such huge array");
		}
		
		// The arrays are allocated only after the range checks; a count of 0 gives an empty array
		// rather than null.
		mFieldNameArray    = new String[(int)fieldCount];
		  
		for (int i = 0; i < fieldCount; i++) 
		{
			mFieldNameArray[i] = is.readString();
		}
		
		// The query IDs follow the field names; this read order has to match the server's write
		// order.
		long nqueries = is.readUInt();
		
		// check that nqueries is less than int.max
		if (nqueries > Integer.MAX_VALUE) {
			throw new StreamException("Received queryCount value larger than Integer.MAX_VALUE.  Cannot allocate such huge array");
		}
		
		mQueryIDs = new long[(int)nqueries];
		  
		for (int i = 0; i < nqueries; i++)
		{
			mQueryIDs[i] = is.readUInt();
		}
	}
}
