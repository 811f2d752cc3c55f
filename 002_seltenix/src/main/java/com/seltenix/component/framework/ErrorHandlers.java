package com.seltenix.component.framework;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * This class provides the application component xml feature of specifying error pages for a 
 * particular application based on the error code throw by exceptions that arise from the operation
 * of the application.
 */
class ErrorHandlers implements XMLHandler
{
	public static final String XML_NAME = "ErrorHandlers";

	private Hashtable _errors = new Hashtable();

	public ErrorHandlers()
	{
	}

	/**
	 * A later entry with the same code replaces the earlier page; a missing code or page makes
	 * Hashtable.put throw.
	 */
	public void addError(String theBody, Properties theProps)
	{
		String strCode= theProps.getProperty("code");

		String strPage = theProps.getProperty("page");

		_errors.put(strCode, strPage);
	}
	
	/**
	 * Tests the exception's stack trace for the codes of known errors. If writing the
	 * stack trace fails, the exception's message is searched instead. If a registered
	 * error code occurs in the searched text, the page registered for that code is
	 * returned; otherwise null is returned.
	 * 
	 * @param ex  The exception to be processed.
	 * @return  The page registered for the matching error code, or null.
	 */
	public String testException(ComponentException ex)
	{
		if (ex == null) 
			return null;

		// initialize string for brute-force search
		String exceptionMessage = ex.getMessage();
		try
		{
			// The full stack trace is searched, not just the message, so codes in nested "at"
			// lines or wrapped messages also match.
			ByteArrayOutputStream outByte = new ByteArrayOutputStream();
			PrintWriter out = new PrintWriter(outByte);
			
			ex.printStackTrace(out);
			
			out.close();
			outByte.close();
			
			exceptionMessage = new String(outByte.toByteArray());
		}
		catch (Exception e)
		{
		}

		if (exceptionMessage != null)
		{
			// for each of the codes held in the key list
			Enumeration keys = _errors.keys();

			// Hashtable order is unspecified, so if several codes occur in the text, which page
			// wins is not fixed.
			while (keys.hasMoreElements())
			{
				String key = (String) keys.nextElement();

				// retrieve the custom html page from the code
				if (exceptionMessage.indexOf(key) != -1)
				{
					return (String) _errors.get(key);
				}
			}
		}

		return null;
	}
}
