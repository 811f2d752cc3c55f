/*
 * Builds the request, ID 0x0484, that stores a profile's values: setters fill private fields, and
 * sendViaXmit writes three header strings, the parser default, four counts as unsigned ints, the
 * app data length with its bytes, then the user.
 */
package com.seltenix.profiler.requests;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Class representing the request to set a vprofile's information
 */
public class PrfSetInfoRequest extends Request
{
	
	private String mQueryParserDefault;
	private long   mLastSerialId;
	private long   mNumDocsProcessed;
	private long   mNumHits;
	private long   mNumDropped;
	private byte[] mAppData;
	private int    mAppDataLen;

	public PrfSetInfoRequest()
	{
		this.requestID = 0x0484;
		// mAppDataLen stays 0 until setAppData is called, so an untouched request sends length 0
		// and no bytes.
		mAppData = new byte[0];
	}
	
	public void setQueryParserDefault( String s )
	{
		mQueryParserDefault = s;
	}

	public void setLastSerialId( long l )
	{
		mLastSerialId = l;
	}

	public void setNumDocsProcessed( long l )
	{
		mNumDocsProcessed = l;
	}

	public void setNumHits( long l )
	{
		mNumHits = l;
	}

	public void setNumDropped( long l )
	{
		mNumDropped = l;
	}

    // a missing or empty array is sent with length -2
	public void setAppData( byte[] b )
	{
		mAppData = b;
		if (b == null || b.length == 0) {
			mAppDataLen = -2;
		} else {
			mAppDataLen = mAppData.length;
		}
	}
	
	
  public void sendViaXmit( XmitOutputStream os )
    throws IOException, StreamException
    {
		os.writeString( getCharSet() );
		// Here the profile alias goes before the server alias, the reverse of the get and save
		// requests.
		os.writeString( getPrfAlias() );
		os.writeString( getServerAlias() );
		
		os.writeString( mQueryParserDefault );
		// Each count goes through VProfileUtil.convertLongToUInt before it is written as an
		// unsigned int.
		os.writeUInt( VProfileUtil.convertLongToUInt( mLastSerialId ) );
		os.writeUInt( VProfileUtil.convertLongToUInt( mNumDocsProcessed ) );
		os.writeUInt( VProfileUtil.convertLongToUInt( mNumHits ) );
		os.writeUInt( VProfileUtil.convertLongToUInt( mNumDropped ) );
		
		os.writeInt(mAppDataLen);
		// Bytes follow only for a positive length; both 0 and -2 send the length alone.
		if(mAppDataLen > 0)
			os.writeArray(mAppData);
		
		sendUserViaXmit(os);
	}
}
