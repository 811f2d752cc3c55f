package com.seltenix.profiler;

import com.seltenix.xmit.k2.K2ServerError;

/**
 * 
 * The exception class for the Verity K2 Profiling API for Java.
 * The error code is of type short and can be matched up with
 * the numeric codes found in {@link com.seltenix.xmit.k2.K2ServerError K2ServerError}
 * <p>
 * VProfileException is also used to hold exception information
 * after calling a request that does not throw it.
 * These are the cases where multiple requests are made (e.g.,
 * VProfile.evaluateDocumentBatch), where the exception can carry
 * the Profile Network alias, the server alias and the document
 * that caused it.
 *
 */

public class VProfileException extends Exception
{
	/**
	 * Constructor with a error code parameter and a additional
	 * messages.
	 * @param errorCode short Error code from
	 *                  {@link com.seltenix.xmit.k2.K2ServerError K2ServerError}
	 * @param extraMsg String Additional messages to be passed on to the
	 *                  caller
	 */
	public VProfileException(short errorCode, String extraMsg)
	{
		// The code is turned into text through K2ServerError; extraMsg is appended even if it is
		// null, giving the text "null".
		super("K2 Profiler Error: " + K2ServerError.toString(errorCode) +
					" " + extraMsg);
		mError = errorCode;
	}

	/**
	 * Constructor with an error code
	 * @param errorCode short Error code from
	 *                  {@link com.seltenix.xmit.k2.K2ServerError K2ServerError}
	 */
	public VProfileException(short errorCode)
	{
		super("K2 Profiler Error: " + K2ServerError.toString(errorCode));
		mError = errorCode;
	}
	
	/**
	 * Returns the error code that was generated.  The error codes are defined at
	 * {@link com.seltenix.xmit.k2.K2ServerError K2ServerError}
	 * @return short Numeric identifier of the K2 Profiler server error
	 */
	public short getError()
	{
		return mError;
	}

	/**
	 * Returns the document that caused this exception, if any.
	 * @return VProfileDocument Document that caused this exception.
	 */
	public VProfileDocument getDocument()
	{
		return mDocument;
	}

	/**
	 * Returns the Profile Network that caused this exception, if any.
	 * @return String Alias of the Profile Net that caused this exception
	 */
	public String getProfileNetAlias()
	{
		return mProfileNetAlias;
	}
	
	/**
	 * Returns the server that caused this exception, if any.
	 * @return String Alias of the Server that caused this exception
	 */
	public String getServerAlias()
	{
		return mServerAlias;
	}
	
	/**
	 * The document, net alias and server alias are filled in after construction; they stay null
	 * for exceptions thrown directly by a request.
	 */
	public void setDocument(VProfileDocument document)
	{
		mDocument = document;
	}

	public void setProfileNetAlias(String profileNetAlias)
	{
		mProfileNetAlias = profileNetAlias;
	}

	public void setServerAlias(String serverAlias)
	{
		mServerAlias = serverAlias;
	}

	private short mError;
	private VProfileDocument mDocument;
	private String mProfileNetAlias;
	private String mServerAlias;
}
