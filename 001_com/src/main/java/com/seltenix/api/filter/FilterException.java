package com.seltenix.api.filter;

/**
 * The FilterException class is thrown by exceptions encountered by the 
 * File Format API. The provided message explains the exception in detail.
 * 
 */
 
 public class FilterException extends Exception
{
    /**
     * Default Constructor.
     */    
    public FilterException()
    {
        // Creates an exception with no detail message.
        super();
    }
    
    /** 
     * Constructor.
     * 
     * @param message The detail message.
     */
    public FilterException(String message)
    {
        // The message is the only detail this exception carries.
        super(message);
    }
}
