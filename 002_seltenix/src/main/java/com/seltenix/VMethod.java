package com.seltenix;

import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

//--------------------------------------------------------------------------
//	VMethod
//--------------------------------------------------------------------------
/**
 * VMethod is a helper class for exchanging data with the opposite side.
 * Given an XmitInputStream and an XmitOutputStream, it provides methods
 * to send arguments and read results.
 */

public class VMethod
{
	/**
	 * Either stream may be null; only FlushOutput checks for that, every other method assumes the
	 * stream it uses is present.
	 */
	protected XmitOutputStream xOut;
	protected XmitInputStream xIn;
	/**
	 * Both sides compare this exact string, so a subclass that changes it must do so before
	 * SendHeader or ReadHeader runs.
	 */
	protected String headerString = "";

	//----------------------------------------------------------------------
	//	constructor
	//----------------------------------------------------------------------
	/**
	 * Constructs a VMethod.
	 *
	 * @param	a_xIn				XmitInputStream to get incoming data from
	 * @param	a_xOut				XmitOutputStream to send outgoing data to
	 */

	public VMethod (
		XmitInputStream a_xIn,
		XmitOutputStream a_xOut
		)
	{
		xIn = a_xIn;
		xOut = a_xOut;
	}

	//=====	Parameter Transmission ========================================

	//----------------------------------------------------------------------
	//	SendHeader
	//----------------------------------------------------------------------
	/**
	 * Sends the leading protocol header string.
	 *
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void SendHeader() throws IOException, StreamException
	{
		// Must be the first item written for a call, since ReadHeader on the other side expects it
		// before anything else.
		xOut.writeString (headerString);
		}

	//----------------------------------------------------------------------
	//	SendArgument
	//----------------------------------------------------------------------
	/**
	 * Sends a parameter. A null parameter is sent as an empty string.
	 *
	 * @param	x				parameter to send
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void SendArgument (Xmitable x) throws IOException, StreamException
	{
		// A null object goes out as an empty string, so the receiver reads a string where it might
		// expect the object's own fields; the layout of Xmitable types differs and both sides must
		// agree.
		if (x == null)
			xOut.writeString ("");
		else
			x.sendViaXmit (xOut);
		}

	//----------------------------------------------------------------------
	//	SendArgument
	//----------------------------------------------------------------------
	/**
	 * Sends a parameter (array of Xmitable's).
	 *
	 * @param	a				parameter to send
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void SendArgument (Xmitable a[]) throws IOException, StreamException
	{
		// The array form is handed straight to the stream, which decides how a null array is
		// encoded.
		xOut.writeArray (a);
		}

	//----------------------------------------------------------------------
	//	SendArgument
	//----------------------------------------------------------------------
	/**
	 * Sends a string parameter.
	 *
	 * @param	x				parameter to send
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */
	
	public void SendArgument (String x) throws IOException, StreamException
	{
		xOut.writeString (x);				
		}

	//----------------------------------------------------------------------
	//	SendArgument
	//----------------------------------------------------------------------
	/**
	 * Sends an int parameter.
	 *
	 * @param	x				parameter to send
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void SendArgument (int x) throws IOException, StreamException
	{
		xOut.writeInt (x);
		}

	//----------------------------------------------------------------------
	//	SendArgument
	//----------------------------------------------------------------------
	/**
	 * Sends a short parameter.
	 *
	 * @param	x				parameter to send
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void SendArgument (short x) throws IOException, StreamException
	{
		xOut.writeShort (x);
		}

	//----------------------------------------------------------------------
	//	SendArgument
	//----------------------------------------------------------------------
	/**
	 * Sends a boolean parameter.
	 *
	 * @param	x				parameter to send
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 */

	public void SendArgument (boolean x) throws IOException, StreamException
	{
		xOut.writeBoolean (x);
		}

	//----------------------------------------------------------------------
	//	SendArgument
	//----------------------------------------------------------------------
	/**
	 * SendArgument sends a byte array.
	 *
	 * @param	array	byte array
	 * @param	length	number of bytes to send
	 */

	public void SendArgument (
		byte array[],
		int length)
		throws IOException, StreamException
	{
		// Only the first length bytes are sent; length must not exceed array.length.
		xOut.writeArray (array, length);
		}

	//=====	Result Transmission ===========================================

	//----------------------------------------------------------------------
	//	ReadHeader
	//----------------------------------------------------------------------
	/**
	 * Reads the leading protocol header string and checks it.
	 *
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error or bad header
	 */

	public void ReadHeader() throws IOException, StreamException
	{
		String header_str = xIn.readString();
		// Compared with equals on our own string, so a null header from the stream fails the check
		// instead of throwing.
		if (! headerString.equals (header_str))
			throw new StreamException ("Bad header");
		}

	//----------------------------------------------------------------------
	//	ReadInfoOut
	//----------------------------------------------------------------------
	/**
	 * Reads the server's error code and then a single out parameter.
	 *
	 * @param	x				parameter read (must be created by caller)
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 * @exception	ServerException	nonzero error code from the server
	 */

	public void ReadInfoOut (Xmitable x) throws IOException, StreamException, ServerException
	{
		// The error code always precedes the out parameter; on a nonzero code ServerException is
		// thrown and x is left unread and unchanged.
		ReadInfoOut();
		x.receiveViaXmit (xIn);
		}

	//----------------------------------------------------------------------
	//	ReadInfoOut
	//----------------------------------------------------------------------
	/**
	 * Reads the server's error code.
	 *
	 * @exception	IOException		underlying IO error
	 * @exception	StreamException	data communication format error
	 * @exception	ServerException	nonzero error code from the server
	 */

	public void ReadInfoOut () throws IOException, StreamException, ServerException
	{
		// Zero is the only success value; any other code, negative included, becomes a
		// ServerException.
		int error = xIn.readInt();
		if (error != 0)
			throw new ServerException (error);	
		}
		
	//----------------------------------------------------------------------
	//	FlushOutput
	//----------------------------------------------------------------------
	/**
	 * Convenience routine that flushes the underlying OutputStream.
	 *
	 * @exception	IOException		underlying IO error
	 */

	public void FlushOutput() throws IOException
	{
		// The only null-tolerant method here; nothing is written until this flush if the stream
		// buffers.
		if (xOut != null)
			xOut.flush();
		}

	//=====	Content ==========================================================
	
	//----------------------------------------------------------------------
	//	getInputStream
	//----------------------------------------------------------------------
	/** 
	 * getInputStream returns the stream passed to this class by constructor.
	 *
	 * @return			XmitInputStream, may be null
	 */
 
	public XmitInputStream getInputStream() {return xIn;}

	//----------------------------------------------------------------------
	//	getOutputStream
	//----------------------------------------------------------------------
	/**
	 * getOutputStream returns the stream passed to this class by constructor.
	 *
	 * @return			XmitOutputStream, may be null
	 */
 

	public XmitOutputStream getOutputStream() {return xOut;}
	}
