/*
 * Updates the settings of an existing query on the server, chosen by its id. Setters store the
 * values, and sendViaXmit writes them in a fixed order. That order is the charset and aliases, id,
 * threshold, serial-id range, hit and drop counts, app data, user block, and then the catalog and
 * taxonomy fields. Unlike the new-query request, the app-data length prefix is kept in its own
 * field and is set by setAppData.
 */
package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * 
 * This class defines the data and operations for the
 * K2PrfQrySetInfo request to the server.
 *
 */
public class QrySetInfoRequest extends Request
{
    // Fields
    private long   mQueryID;
    private int    mThreshold;
    private long   mStartSerialId;
    private long   mStopSerialId;
    private long   mNumHits;
    private long   mNumDropped;
    private byte[] mAppData;
    /**
     * Length prefix for the app-data block. It is 0 until setAppData is called, -2 after a null or
     * empty array, and otherwise the array length.
     */
    private int    mAppDataLen;
	
    private String 		mCatID; 	// id to query by
	private String 		mCatAlias; 	// Catalog alias
	private String 		mTaxFileName; // Name of taxonomy file
	private String 		mTaxName; 	// Name of taxonomy
	private String 		mPrimaryParent; // Primary parent to query by
	private String 		mPrimaryPath; // Primary Path to query by
	private String 		mCustomStr; // Custom string information
	private int 		mCustomInt; // Custom integer information

	
	// Operations
	public QrySetInfoRequest()
	{
		super();
		requestID = RequestID.K2PrfQrySetInfo_Id;
		// Starts with an empty array so the field is non-null even before setAppData is called.
		mAppData = new byte[0];
	}

	public void setQueryId(long queryID)
	{
		mQueryID = queryID;
	}

	public void setStopSerialId(long stopSerialId)
	{
		mStopSerialId = stopSerialId;
	}

	public void setStartSerialId(long startSerialId)
	{
		mStartSerialId = startSerialId;
	}

	public void setThreshold(int threshold)
	{
		mThreshold = threshold;
	}

	public void setNumHits(long numHits)
	{
		mNumHits = numHits;
	}

	public void setNumDropped(long numDropped)
	{
		mNumDropped = numDropped;
	}

	public void setAppData(byte[] appData)
	{
		mAppData = appData;
        // Example: a 3-byte array sets the length to 3, while null or a 0-byte array sets -2.
        if (mAppData == null || mAppData.length == 0) mAppDataLen = -2;
        else mAppDataLen = mAppData.length;
	}

	public void sendViaXmit(XmitOutputStream xmitStream)
         throws IOException, StreamException
	{
        xmitStream.writeString(getCharSet());
        xmitStream.writeString(getServerAlias());
        xmitStream.writeString(getPrfAlias());
        // Only the low 32 bits of the long query id are sent.
        xmitStream.writeInt((int)mQueryID);
        xmitStream.writeInt(mThreshold);
        xmitStream.writeUInt(VProfileUtil.convertLongToUInt(mStartSerialId));
        xmitStream.writeUInt(VProfileUtil.convertLongToUInt(mStopSerialId));
        xmitStream.writeUInt(VProfileUtil.convertLongToUInt(mNumHits));
        xmitStream.writeUInt(VProfileUtil.convertLongToUInt(mNumDropped));
        if (mAppData == null) mAppData = new byte[0];
        // The stored length is written, not mAppData.length. The array bytes follow only when that
        // stored length is positive, so after an empty or null array the stream carries -2 and
        // nothing more.
        xmitStream.writeInt(mAppDataLen);
        if (mAppDataLen > 0)
        {
            xmitStream.writeArray(mAppData);
        }
        // The user block follows the app data, as in the new-query request, and the catalog fields
        // come last.
        sendUserViaXmit(xmitStream);
	    xmitStream.writeString(mCatID); 
	    xmitStream.writeString(mCatAlias); 
	    xmitStream.writeString(mTaxFileName);
	    xmitStream.writeString(mTaxName); 
	    xmitStream.writeString(mPrimaryParent);
	    xmitStream.writeString(mPrimaryPath);
	    xmitStream.writeString(mCustomStr);
	    xmitStream.writeInt(mCustomInt); 	}


		public void setCatAlias( String catAlias )
		{
			mCatAlias = catAlias;
		} 

		public void setCatID( String catID )
		{
			mCatID = catID; 
		}

		public void setCustomInt( int customInt )
		{
			mCustomInt = customInt; 
		}

		public void setCustomStr( String customStr )
		{
			mCustomStr = customStr; 
		}

		public void setPrimaryParent( String parent )
		{
			mPrimaryParent = parent; 
		}
	
		public void setPrimaryPath( String path )
		{
			mPrimaryPath = path; 
		}

		public void setTaxFileName( String fname )
		{
			mTaxFileName = fname; 
		}

		public void setTaxName( String name )
		{
			mTaxName = name; 
		}

}
