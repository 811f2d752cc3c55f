package com.seltenix.k2;

import com.seltenix.k2.security.K2User;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.IOException;
import java.util.Vector;

/**
 * Client side of a server-held search: the constructor opens it (513), receive pages results
 * (514), cancel sends 515, and end closes it (516). Later calls are tied to the server by
 * searchHandle.
 */
public class K2Search
{
	/**
	 * Initiate a search given the {@link com.seltenix.k2.K2Connection connection}
	 * and search arguments.
	 * @param conn the K2 connection to request the search on
	 * @param args the arguments of the search (arguments determine results returned and results requested).
	 * @throws java.io.IOException if an I/O error occurs.
	 * @throws com.seltenix.k2.K2Exception if there is a protocol exception code returned by the connection.
	 */
	public K2Search(K2Connection conn, K2SearchArguments args)  
	  throws IOException, K2Exception
	{
		try
		{
            conn.beginOperation((byte) 1);
			this.conn = conn;
			this.arg = args;
			XmitOutputStream toConn = conn.getOutputStream();
			// Field order below is the 513 request layout; it must match the server exactly.
			conn.writeHeader((short) 513);
			toConn.writeString(args.locale);
			toConn.writeString(args.charMap);
			toConn.writeInt(args.maxDocs); //maxDocuments
			toConn.writeInt(args.maxHits); //maxTags
			toConn.writeInt(args.maxSearchTime); //maxSearchTime
			toConn.writeShort(args.getSearchPref()); //searchPref
			toConn.writeShort(args.getFieldReadFlag());
			toConn.writeInt(args.precision);
			toConn.writeString(args.sourceQuestion); // source question
			toConn.writeString(args.sourceParser); // source parser
			toConn.writeShort(args.sourceThreshold); // source threshold
			toConn.writeString(args.queryQuestion); // query question
			toConn.writeString(args.queryParser); // query parser
			toConn.writeShort(args.queryThreshold); // query threshold
			toConn.writeString(args.sortSpec); // sortSpec
	        toConn.writeString(args.dateFormat);
			toConn.writeArray((String[]) args.fields);
			toConn.writeArray((String[]) args.collections);
			toConn.writeArray((String[]) args.searchServers);
			toConn.writeInt(args.searchType); // search type
			toConn.writeString(args.queryForRE); // query_re
			toConn.writeString(args.parserForRE); // parser_re
			// Two tensors, ids 0 and 1, carry the user id and the document key.
			conn.writeTensor(0, args.userid);
			conn.writeTensor(1, args.docKey);
			toConn.writeShort(args.performQuickSearch); //QuickSearch 
			Vector v = args.getQueryLogVector();
			K2Pair[] pairs = new K2Pair[v.size()];
			v.copyInto(pairs);
			int _len = pairs.length;
			toConn.writeInt(_len);
			for (int i = 0; i < _len; i++)
			{
				toConn.writeString(pairs[i].getName());
				toConn.writeString(pairs[i].getValue());
			}
	        K2User user = args.getUser();
			if ((user != null) && (user.userExists))
			{
				toConn.writeBoolean(user.userExists);
				toConn.writeString(user.ticket);
				toConn.writeInt(2048);
				toConn.writeInt(0);
			}
			else
                toConn.writeString(null);
			toConn.writeString(args.internal);
			if (args.fieldHL == null)
				toConn.writeString(null);
			else
				args.fieldHL.sendVia(toConn);
			
			toConn.writeInt(args.pbsMaxPsgCount);
			toConn.writeInt(args.pbsMaxPsgBytes);
			toConn.flush();
			
			XmitInputStream fromConn = conn.getInputStream();
			conn.readHeaderAndCheck((short) 513);
			try {
				conn.readErrorCodeAndCheck();
			} catch (K2Exception ke_) {
				// positive error codes are not fatal for starting the search
				if (ke_.getErrorCode().getCode() <= 0)
				{
					throw ke_;
				}
			}
            finally { conn.endOperation(); }
			// The handle is read after the operation is released, relying on the reply still being
			// in the input stream.
			searchHandle = fromConn.readString();
		}
		catch(IOException ioe) { throw ioe; }
		catch(K2Exception ke) { throw ke; }
		catch(StreamException se) { throw new IOException(se.getMessage()); }
	}
	K2Connection conn;
    private boolean ended = false;
	private K2SearchArguments arg;
	private String searchHandle;
	
	/**
	 * Get the arguments for this {@link com.seltenix.k2.K2Search K2Search} instance.
	 * @return the K2 search arguments object associated with this search
	 */
	public K2SearchArguments getArguments()
	{
		return arg;
	}

	/**
	 * Signal the end of a search.
	 * @throws java.io.IOException if an I/O error occurs
	 * @throws com.seltenix.k2.K2Exception if there is a protocol exception code returned by the connection
	 */
	public void end() 
	  throws IOException, K2Exception
	{
        if (ended) throw new IllegalStateException("search already ended");
		ended = true;
        conn.endOperation();
		XmitOutputStream toConn = conn.getOutputStream();
		conn.writeHeader((short) 516);
		toConn.writeString(searchHandle);
		toConn.flush();
		
		XmitInputStream fromConn = conn.getInputStream();
		conn.readHeaderAndCheck((short) 516);
		try {
			conn.readErrorCodeAndCheck();
		} finally { conn.endOperation(); }
		String handle = fromConn.readString();
		// The server echoes the handle; a mismatch means the reply belongs to a different search.
		if (!this.searchHandle.equals(handle))
			throw new K2ProtocolException(
				"Search handle mismatch.");
		searchHandle = null;
		
	}
	
	/**
	 * Cancel an on-going search.
	 * @throws java.io.IOException if an I/O error occurs.
	 * @throws com.seltenix.k2.K2Exception if there is a protocol exception code returned by the connection.
	 */
	public void cancel() 
	  throws IOException, K2Exception
	{
        if (ended) throw new IllegalStateException("search already ended");
        XmitOutputStream toConn = conn.getOutputStream();
        conn.writeHeader((short) 515);
        toConn.writeString(searchHandle);
        toConn.flush();
        conn.getInputStream();
        
        // The reply to a cancel request is checked against header 516, the same as end.
        conn.readHeaderAndCheck((short) 516);
		try {
			conn.readErrorCodeAndCheck();
		} finally { conn.endOperation(); }
	}
	
    public boolean isEnded() 
    {
    	return ended;
    }
    
	/**
	 * Receive a batch of search results from the K2 Server.
	 * <p>The batch of results returned
	 * is governed by K2 search protocol standards.
	 * @return the result of searching for
	 * the next block of data
	 * @throws java.io.IOException if an I/O error occurs.
	 * @throws com.seltenix.k2.K2Exception if there is a protocol exception code returned by the connection.
	 */
	public K2SearchResult receive()  
	  throws IOException, K2Exception
	{
		// Asks for results starting at the first, with -1 as the upper bound.
		return receive(1, -1);
	}

    public K2SearchResult getStatus() 
      throws IOException, K2Exception
    {
        // A 0..0 range requests only the status counters, with no result rows.
        return receive(0, 0);
    }
    
	public K2SearchResult receive(int first, int last) 
		throws IOException, K2Exception
	{
		if (ended) throw new IllegalStateException("search already ended");
		try
		{
			XmitOutputStream toConn = conn.getOutputStream();
			conn.writeHeader((short) 514);
			toConn.writeInt(first);
			toConn.writeInt(last);
			toConn.writeString(searchHandle);
			toConn.flush();
			
			XmitInputStream fromConn = conn.getInputStream();
			conn.readHeaderAndCheck((short) 514);
			try {
				conn.readErrorCodeAndCheck();
			} finally { conn.endOperation(); }
			K2SearchResult res = new K2SearchResult(this);
			
			res.docStart = fromConn.readInt();
			res.docPage = fromConn.readInt();
			res.searchTime = fromConn.readInt();
			res.numHit = fromConn.readInt();
			res.numProc = fromConn.readInt();
			res.errorCode = fromConn.readShort();
	
			/* sets up the error messages */
			res.errorMessage = fromConn.readString();

			/* Instantiate the result square passed on by K2.      */
			String encoding = null;
			if (arg.getJavaEncoding() != null)
				encoding = arg.getJavaEncoding();
			else
				encoding = VerityCharMap.mapping(arg.charMap);

			// The result square is present on the wire only when docPage is positive, so reading
			// it otherwise would consume later fields.
			if (res.docPage > 0)
				res.square = K2StructWire.readSquare(fromConn, encoding);
	
			short nscount = fromConn.readShort(); /* size of error-coll */
			if (nscount < 0)
				throw new K2ProtocolException("invalid length " + nscount);
			short [] nscodes = new short[nscount];
            int i = 0;
			for (;i < nscount; i++)
			{
				nscodes[i] = fromConn.readShort();
			}
	
			// Codes and names are sent as two parallel lists of the same length, codes first.
			String[] sscoll = new String[nscount];
            
            for (i = 0; i < nscount; i++)
			{
				sscoll[i] = fromConn.readString();
			}
	
			res.errorCollCodes = nscodes;
			res.errorCollNames = sscoll;

			// A negative code in the result body means the search itself failed, even though the
			// reply header status was zero.
			if(res.errorCode < 0)
			{
				//The server could not execute the search.
				conn.endOperation();
				throw new K2Exception(res.errorCode, res.errorMessage);
			}
	
			return res;
		}
		catch(IOException ioe) { throw ioe; }
		catch(K2Exception ke) { throw ke; }
		catch(StreamException se) { throw new IOException(se.getMessage()); }
	}


	/**
	 * Return the K2 search handle for this search. This
	 * returns <code>null</code> after the search has been ended.
	 */
	public String getSearchHandle()
	{
		return searchHandle;
	}

}
