/*
 * Holds the parameters of a new profile query and serializes them for the server. Callers fill the
 * fields through the setters in any order and then call sendViaXmit. It writes the inherited
 * charset, server alias and profile alias, then the query fields, then the app-data block. Next
 * comes the user block from the base class, and the catalog and taxonomy fields come last. The
 * write order in sendViaXmit is therefore the layout of the request body.
 */
package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/** 
 *
 *
 *  This class defines the data and operations for the 
 *  K2PrfQryNew request to the server.
 *
 */
public class QryNewRequest extends Request
{
    // Fields
    private String                       mQuery;
    private String                       mQueryParser;
    private int                          mThreshold;
    private short                        mScorePrecision;
    private long                         mStartSerialId;
    private long                         mStopSerialId;
    private byte[]                       mAppData;

    private String 		mCatID; 	// id to query by
	private String 		mCatAlias; 	// Catalog alias
	private String 		mTaxFileName; // Name of taxonomy file
	private String 		mTaxName; 	// Name of taxonomy
	private String 		mPrimaryParent; // Primary parent to query by
	private String 		mPrimaryPath; // Primary Path to query by
	private String 		mCustomStr; // Custom string information
	private int 		mCustomInt; // Custom integer information

    // Operations
    public QryNewRequest()
    {
        super();
        // Tags the request as a new-query request; the base class leaves requestID at 0.
        requestID = RequestID.K2PrfQryNew_Id;
	}
    
    public void setQuery(String query)
    {
        mQuery = query;
    }
    
    public void setQueryParser(String queryParser)
    {
        mQueryParser = queryParser;
    }
    
    public void setStopSerialId(long stopSerialId)
    {
        mStopSerialId = stopSerialId;
    }
    
    public void setStartSerialId(long startSerialId)
    {
        mStartSerialId = startSerialId;
    }
    
    public void setScorePrecision(short scorePrecision)
    {
        mScorePrecision = scorePrecision;
    }
    
    public void setAppData(byte[] appData)
    {
        mAppData = appData;
    }
    
    public void setThreshold(int threshold)
    {
        mThreshold = threshold; 
    }
    
    public void sendViaXmit(XmitOutputStream xmitStream)
        throws IOException, StreamException
    {
        xmitStream.writeString(getCharSet());
        xmitStream.writeString(getServerAlias());
        xmitStream.writeString(getPrfAlias());
        xmitStream.writeString(mQuery);
        xmitStream.writeString(mQueryParser);
        xmitStream.writeShort(mScorePrecision);
        xmitStream.writeInt(mThreshold);
        xmitStream.writeUInt(VProfileUtil.convertLongToUInt(mStartSerialId));
        xmitStream.writeUInt(VProfileUtil.convertLongToUInt(mStopSerialId));
        // A null app-data array is replaced by an empty one, so the length prefix is 0 and no
        // bytes follow. With 5 bytes, the int 5 is written and then the 5 bytes. The replacement
        // stays in the field for later sends.
        if (mAppData == null) mAppData = new byte[0];
        xmitStream.writeInt(mAppData.length);
        if (mAppData.length > 0)
        {
            xmitStream.writeArray(mAppData);
        }
        // The user block sits between the app data and the catalog fields. sendUserViaXmit writes
        // the user's own serialization, or a short 0 when no user was set.
        sendUserViaXmit(xmitStream);
	    xmitStream.writeString(mCatID); 
	    xmitStream.writeString(mCatAlias); 
	    xmitStream.writeString(mTaxFileName);
	    xmitStream.writeString(mTaxName); 
	    xmitStream.writeString(mPrimaryParent);
	    xmitStream.writeString(mPrimaryPath);
	    xmitStream.writeString(mCustomStr);
	    // Fields whose setters were never called go out at their defaults: null for the strings
	    // and 0 for mCustomInt.
	    xmitStream.writeInt(mCustomInt); 
	}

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
