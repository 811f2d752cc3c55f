/*
 * Runs one request/response exchange with a server. Each call opens a connection, sets the timeout
 * (and, in the context form, the encryption key), sends the request through a K2Invoker and fills
 * the response. The connection is then disconnected in every case once it exists. Server and
 * stream failures become VProfileException, while other IOExceptions pass out unchanged.
 */
package com.seltenix.profiler.requests;

import com.seltenix.net.Connection;
import com.seltenix.profiler.VProfileException;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.internationalize.VerityCharMap;
import com.seltenix.xmit.k2.K2Invoker;

import java.io.IOException;

public class VProfileMethod {

    /**
     * Same exchange as the context form, but taken from a bare server ID and with no encryption
     * key set.
     */
    private static void execute(String serverID, int timeOut, String charSet, Request in, Response out) throws VProfileException, IOException {
        Connection conn = null;
        K2Invoker K2;
        try{
		   conn = Connection.getConnection(serverID);
		   conn.setTimeOut(timeOut);
		   K2 = new K2Invoker(conn);
		   // The streams take the Java name of the charset; the request still sends its own name.
		   K2.setCharSet(VerityCharMap.mapping(charSet));
		   K2.invokeXmitMethod(in.requestID, in, out);
		} catch(ServerException sE){
			// The server's error code becomes the exception code, cast to short.
			short errorCode = (short) sE.getCode();
			throw new VProfileException(errorCode);
		} catch(StreamException stE){
			// Every stream decoding failure maps to code -2450 and keeps only the message.
			throw new VProfileException((short)-2450, stE.getMessage());
		} finally{
			if(conn != null) {
        	  // Disconnect errors are swallowed so they cannot replace an exception already thrown
        	  // from the try block.
        	  try { conn.disconnect(); } catch(Exception ignore){}
        	}
		}
    }

    public static void execute(RemoteContext aContext, Request in, Response out) throws VProfileException, IOException {
        Connection conn = null;
        K2Invoker K2;
        try{
	       conn = Connection.getConnection(aContext.getServerSpec());
	       conn.setEncryptionKey(aContext.getEncryption());
	       conn.setTimeOut(aContext.getTimeout());
		   K2 = new K2Invoker(conn);
		   K2.setCharSet(VerityCharMap.mapping(aContext.getCharSet()));
		   // Callers in this package pass null for out when sending free requests.
		   K2.invokeXmitMethod(in.requestID, in, out);
	    }catch(ServerException sE){
			short errorCode = (short) sE.getCode();
			throw new VProfileException(errorCode);
		}catch(StreamException stE){
			throw new VProfileException((short)-2450, stE.getMessage());
		}finally{
        	if(conn != null) {
        	  try { conn.disconnect(); } catch(Exception ignore){}
        	}
		}
    }

}
