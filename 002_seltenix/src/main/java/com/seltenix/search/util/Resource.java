package com.seltenix.search.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Helpers for reporting errors.
 */
public class Resource
{
	/** The stack trace of t as text. */
	public static String stack2string(Throwable t)
	{
		StringWriter sw = new StringWriter();
		// Prints the trace into memory instead of to stderr.
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
