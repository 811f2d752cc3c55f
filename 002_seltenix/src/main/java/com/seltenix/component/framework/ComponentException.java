package com.seltenix.component.framework;

/**
 * A generic exception class that encapsulates all the components specific exceptions. This class allows
 * for a unified interface to be presented to users of components through an XML use case and standard Java API use. 
 */
public class ComponentException extends Exception
{
	public ComponentException()
	{
		super();
	}

	public ComponentException(String theErrorString)
	{
		super(theErrorString);
	}

	/**
	 * Only e.toString() is kept; the cause and its stack trace are dropped.
	 */
	public ComponentException(Exception e)
	{
		super(e.toString());
	}
}
