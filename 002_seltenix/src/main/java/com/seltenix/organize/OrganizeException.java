package com.seltenix.organize;

/**
 * Base exception class for VDK exceptions. The exception contains a code to
 * indicate the type of error and a message that can be displayed to the user.
 */

public class OrganizeException extends java.lang.Exception
{
    /**
     * Stored separately from the message so callers can branch on the code.
     */
    private int _errorCode;

    /**
     * Creates an Exception with the given error code and error message
     *
     * @param errorCode Error code indicating the exception type.
     * @param message Error message to be displayed to the user
     */
    
    public OrganizeException(int errorCode, String message){

        super(message);
        // The code is fixed at construction; no setter exists.
        this._errorCode=errorCode;
    }

    /**
     * Returns the error code for the exception.
     *
     * @return Error code for the exception
     */
    
    public int getErrorCode(){
        return this._errorCode;
    }
}
