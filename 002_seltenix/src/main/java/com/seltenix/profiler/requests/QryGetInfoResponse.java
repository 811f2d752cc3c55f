package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;

/**
 * Class representing the response from a QryGetInfoRequest (Get a Profile query's info)
 */
public class QryGetInfoResponse extends Response
{
	private int		  mThreshold;
	private long      mStartSerialId;
	private long      mStopSerialId;
	private long      mNumHits;
	private long      mNumDropped;
	private short     mScorePrecision;
	private long      mLastSerialId;
	private String 	  mQueryText;
	private String	  mCatID;
	private String	  mCatAlias;
	private String	  mTaxFileName;
    private int       mQueryAppDataLen;
    private byte[]    mQueryAppData;
  	
	private String	  mTaxName;
	private String	  mPrimaryParent;
	private String	  mPrimaryPath;
	private String	  mCustomStr;
	private int		  mCustomInt;



    /**
     * Get threshold
     */
    public int getThreshold() {
      return mThreshold;
    }


    /**
     * Get the score precision.
     */
    public short getScorePrecision() {
		return mScorePrecision;
	}

    /**
     * Get the start serial ID
     */
    public long getStartSerialId()
    {
		return mStartSerialId;
	}

    /**
     * Get the stop serial ID
     */
    public long getStopSerialId()
    {
		return mStopSerialId;
	}

	/**
	 * Get the number of hits within this query
	 */
	public long getNumHits()
	{
		return mNumHits;
	}
	
	/**
	 * Get the number of dropped documents within this query
	 */
	public long getNumDropped()
	{
		return mNumDropped;
	}
	    
    /**
     * Get the last serial ID processed by this query
     */
    public long getLastSerialId() {
		return mLastSerialId;	
	}
	
	/**
	 * Get the query text
	 */
	public String getQueryText()
	{
		return mQueryText;
	}
	
	/**
	 * Get the category ID
	 */
	public String getCatID()
    {
    	return mCatID;
    }
    
    /**
     * Get the category alias
     */
    public String getCatAlias()
    {
		return mCatAlias;
	}
	
	/**
	 * Get the taxonomy file name
	 */
	public String getTaxFileName()
	{
		return mTaxFileName;
	}

	/**
	 * Get the query application data
	 */
	public byte[] getQueryAppData()
	{
		return mQueryAppData;
	}
	
	
  /**
   * overriden from Xmitable interface.
   * construct a qrygetinforesponse object from given an XmitInputStream
   */
  public void receiveViaXmit (XmitInputStream is)
    throws IOException, StreamException
    {
		// The fields are read in the server's fixed order, which is not the order the fields are
		// declared in.
		mScorePrecision = is.readShort();
		mLastSerialId   = VProfileUtil.convertUIntToLong( is.readUInt() );
		mQueryText      = is.readString();
		
		
		// The category alias comes before the category ID on the wire.
		mCatAlias       = is.readString();				      // read first
		mCatID          = is.readString();
		mTaxFileName    = is.readString();
 
		mStartSerialId  = VProfileUtil.convertUIntToLong( is.readUInt() );
		mStopSerialId   = VProfileUtil.convertUIntToLong( is.readUInt() );
		mNumHits	    = VProfileUtil.convertUIntToLong( is.readUInt() );
		mNumDropped	    = VProfileUtil.convertUIntToLong( is.readUInt() );
		
		mThreshold      = is.readInt();
		
		// A length prefix of 0 or less means no app data follows and mQueryAppData stays null; the
		// length itself is not kept.
		if(is.readInt() > 0)
		{
			mQueryAppData = is.readByteArray();
		}
		
		
		// These trailing fields come after the app data block and must be read after it, or
		// everything after it is misaligned.
		mTaxName        = is.readString();
		mPrimaryParent  = is.readString();
		mPrimaryPath    = is.readString();
		mCustomStr      = is.readString();
		mCustomInt      = is.readInt();
		
    }

	/**
	 * Get the custom int
	 */
	public int getCustomInt() {
	  return mCustomInt;
	  }


	/**
	 * Get the custom string
	 */
	public String getCustomStr() {
	  return mCustomStr;
	  }



	  /**
	 * Get the primary parent
	 */
	public String getPrimaryParent() {
	  return mPrimaryParent;
	  }


  /**
  * Get the primary path
  */
  
  public String getPrimaryPath() {
	return mPrimaryPath;
  }


  	  /**
		 * Get the taxonomy name
		 */
		public String getTaxName()
		{
			return mTaxName;
		}


}
