package com.seltenix.k2;

import com.seltenix.k2.security.K2User;
import com.seltenix.vdktypes.VdkBufferToken;
import com.seltenix.vdktypes.VdkEOFToken;
import com.seltenix.vdktypes.VdkFieldToken;
import com.seltenix.vdktypes.VdkHighlightToken;
import com.seltenix.vdktypes.VdkToken;
import com.seltenix.vdktypes.VdkZoneToken;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.IOException;
import java.util.Vector;

/**
 * Helper object to read a K2 document incrementally over a connection.
 */
public class K2ReadDoc
{
	/**
	 * Construct the helper object, represented by the given
	 * arguments, over the given connection.
	 * @param conn the connection to read from
	 * @param args the document arguments
	 */
	public K2ReadDoc(K2Connection conn, K2ReadDocArguments args)
	  throws IOException, K2Exception
	{
		// Each call runs one request/reply exchange with operation codes 521 to open, 523 per
		// chunk and 522 to end; the header numbers must match on both sides.
		this.arg = args;
		boolean opened = false;

		try
		{
			// beginOperation precedes any write; the finally below releases it only when the
			// request fails, otherwise it is held for the session until end.
			conn.beginOperation((byte) 2);
		this.conn = conn;	
		XmitOutputStream toConn 	= conn.getOutputStream();

		// The order of the writes below is the request layout the server parses; inserting,
		// dropping or reordering a field misaligns everything after it.
		conn.writeHeader((short) 521);
        toConn.writeString(args.locale);  /* locale preferences */
        toConn.writeString(args.charMap);
        toConn.writeInt(args.nodeType);
        toConn.writeInt(args.docSourceType);
        toConn.writeBoolean(args.retrieveDocumentText);
        toConn.writeShort(args.type);     /* request type */
        toConn.writeInt(args.summarySize); /* summary size */
        toConn.writeString(args.documentKey); /* document key */
		toConn.writeString(args.query); /* query */
		toConn.writeString(args.queryParser); /* query parser */
		toConn.writeShort(args.format);/* format */
		toConn.writeBoolean(args.getFieldReadFlag()); /* full/partial Meta-data read */
		toConn.writeBoolean(args.getIndexHLMode());  /* index highlight mode */
		toConn.writeArray((String[]) args.fields);
		K2User user = args.getUser();
		// getUser is assumed non-null here, unlike in K2Search, which checks for null.
		if (user.userExists)
		{
			toConn.writeBoolean(user.userExists);
			toConn.writeString(user.ticket);
			toConn.writeInt(2048);
			toConn.writeInt(0);
		}
		else
			toConn.writeString(null);	// userid = null
        toConn.writeString(args.dateFormat);
		toConn.flush();
		
		conn.getInputStream();
		
		
		conn.readHeaderAndCheck((short) 521);
		conn.readErrorCodeAndCheck();
		opened = true;
		} catch (StreamException e) { throw new IOException(e.getMessage()); }
		finally { if (!opened) conn.endOperation(); }
		
	}
			
	

	private K2ReadDocArguments arg;

	/**
	 * Signal the end of this document reading session.
	 * @throws java.io.IOException if an I/O error occurs.
	 * @throws com.seltenix.k2.K2Exception if there is a protocol exception code returned by the end end of the connection.
	 */
	public void end() 
	  throws IOException, K2Exception
	{
		if (ended)
            throw new IllegalStateException("read already ended");
        ended = true;
        // ended is set before any I/O, so a failed end cannot be retried, and finalize will not
        // call end again.
        conn.endOperation();
		XmitOutputStream toConn  	= conn.getOutputStream();
		conn.writeHeader((short) 522);
		toConn.flush();
		
		conn.getInputStream();
		conn.readHeaderAndCheck((short) 522);
		conn.readErrorCodeAndCheck();
	}
	
	/**
	 * Read and parse successive tags for this document.
	 * @return the next K2 tag values
	 * @throws java.io.IOException if an I/O error occurs.
	 * @throws com.seltenix.k2.K2Exception if there is a protocol exception code returned by the connection.
	 */
	public K2ReadDocResult receive()  
	  throws IOException, K2Exception
	{
		try
        {
		if (ended)
            throw new IllegalStateException("read already ended");
		K2ReadDocResult rval;

		/*
		  * We tell the server we want to read the next part of the
		  * document now.
		  */
		XmitOutputStream toConn 	= conn.getOutputStream();
		conn.writeHeader((short) 523);
		toConn.flush();
		XmitInputStream fromConn = conn.getInputStream();

		/*
		  * We read past the Uridium header and also make sure
		  * that the header is along expected lines.
		  */
		conn.readHeaderAndCheck((short) 523);
		 try {
			// The operation is released once the status is known, even though the token payload is
			// read after this point.
			conn.readErrorCodeAndCheck();
		} finally { conn.endOperation(); }
		
		
		 rval = new K2ReadDocResult();
		 
		 // checkLength rejects a negative count from the wire before it drives loops and
		 // allocations.
		 int nTokens = checkLength(fromConn.readInt());
		 Vector tkList = new Vector();

		 int i = 0;
		 int tcode = 0;
		 String valueS = null;
		 short valueSh = 0;
		 String name = null;
		int tcodeI = 0;
		String species  = null;
		
		String encoding = null;
		// An explicit Java encoding wins; otherwise the Verity char map name is translated to one.
		if (arg.getJavaEncoding() == null)
			encoding = VerityCharMap.mapping(arg.getCharMap());
		else
			encoding = arg.getJavaEncoding();
		for (i = 0; i < nTokens; i++)
		{
			tcodeI = fromConn.readShort();
			// A -1 token code marks end of document and carries no payload.
			if (tcodeI == -1)
			{
				tkList.addElement(new VdkEOFToken());
			}
			else switch (tcodeI)
			{
				case 340:
					name = fromConn.readString();
					tcode = fromConn.readInt();
					VdkFieldToken vdkF = null;
					// Field types 2 to 5 carry their value as a null-terminated string; every
					// other type is sent as a length-prefixed byte block.
					if ( (tcode == 2) || (tcode == 3)	|| (tcode == 4) || (tcode == 5))
					{
						/*
					* In this case the value is sent as a string
					* rather than as a byte array.
					*/
							valueS = fromConn.readString();
							vdkF = new VdkFieldToken(valueS, name, tcode);
							
					}
					else
					{
						/*
					* This is for all other cases (i.e., all but the 4 above
					* cases.)
					*/
							
							int valueLength = checkLength(fromConn.readInt());
							byte[] values = fromConn.readBytes(valueLength);					
							vdkF = new VdkFieldToken(values, name, tcode, encoding);
						
					}
					tkList.addElement(vdkF);
					break;
				case 313:
				case 258:
					int tlen2 = checkLength(fromConn.readInt());
					byte[] bufferB = null;
					bufferB = fromConn.readBytes(tlen2);	
					// Codes 313 and 258 share the same length-prefixed layout and differ only in
					// the token class built.
					if (tcodeI == 313)
						tkList.addElement(new VdkHighlightToken(bufferB, encoding));
					else
						tkList.addElement(new VdkBufferToken(bufferB, encoding));

					break;
				case 341:
					species = fromConn.readString();
					valueSh = fromConn.readShort();
					tkList.addElement(new VdkZoneToken(species, valueSh));
					break;
				// An unknown code cannot be skipped because its payload length is unknown, so
				// reading must stop here.
				default:
					/* defensive programming */
					throw new K2ProtocolException("unknown VDK token type " + tcodeI);
			}
		}
		VdkToken[] tk = new VdkToken[tkList.size()];
		tkList.copyInto(tk);
		rval.tokens = tk;
 			
//		Now get the format 
		rval.format = fromConn.readShort();
			
//		First chunk of extra info is skipped.
		fromConn.readInt();
			
//		Second chunk of extra info = Fields array length
		int field_cnt = checkLength(fromConn.readInt());
		Vector fieldList = new Vector();
		for (i = 0; i < field_cnt; i++)
		{
			//	Get the length of the field
			int l = checkLength(fromConn.readInt());
			//	Read the raw field bytes and create the Field.
			byte[] bA = fromConn.readBytes(l);

			fieldList.addElement(new K2ReadDocResult.RawField(bA));
		}
		K2ReadDocResult.Field[] field_A = new K2ReadDocResult.Field[fieldList.size()];
		fieldList.copyInto(field_A);
		rval.fields = field_A;
			
		return rval;
        }
		catch (StreamException e) { throw new IOException(e.getMessage()); }
	}
	
	/**
	 * Shared guard for lengths read from the wire; a negative value would otherwise cause a
	 * negative array size or a loop that never runs.
	 */
	private static int checkLength(int len)
	  throws IOException
	{
		if (len < 0)
			throw new K2ProtocolException("invalid length " + len);
		return len;
	}

	static private byte[] hexDecode(String attr)
	{
		int len = attr.length();
		if ((len % 2) != 0)
			throw new IllegalArgumentException("odd length for hex encoding");
		// Sized len though only len/2 bytes are filled, so the upper half of the returned array
		// stays zero.
		byte[] newval = new byte[len];
		char chi;
		char clo;
		int ichi;
		int iclo;
		int newlen = len / 2;
		for (int i = 0; i < newlen; i++)
		{
			chi = Character.toLowerCase(attr.charAt(2 * i));
			clo = Character.toLowerCase(attr.charAt(2 * i + 1));
			if (	((chi < '0') || (chi > '9') && (chi < 'a') || (chi > 'f'))
				|| 	((clo < '0') || (clo > '9') && (clo < 'a') || (clo > 'f')))
				throw new NumberFormatException("invalid hex encoding");
			// Maps '0'-'9' to 0-9 and 'a'-'f' to 10-15. Example: "3f" gives 3<<4 | 15 = 63.
			ichi = (chi <= '9') ? chi - '0' : (chi - 'a') + 10; 
			iclo = (clo <= '9') ? clo - '0' : (clo - 'a') + 10; 
			newval[i] = (byte) ((ichi << 4) | iclo);
		}
		return (newval);
	}

	private boolean ended = false;
	private K2Connection conn;

	/*
	 * Return true if this read has explicitly been ended.
	 */
	public boolean isEnded() 
	{
		return ended;
	}

    protected void finalize()
      throws Throwable
    {
        try {
            // Sends the end request if the caller never did; I/O failures are swallowed, but a
            // K2Exception still propagates out of finalize.
            if (!ended) end();
        } catch (IOException _ioe) {
            // ignore !
        }
    }
}
