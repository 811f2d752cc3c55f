package com.seltenix.search;

import com.seltenix.xmit.k2.K2ServerError;

import java.io.Serializable;

public class FailedIndex implements Serializable {
    String _name;
    short _errorCode;
    String _errorMessage;

    FailedIndex(short errorCode, String name) {
        _errorCode = errorCode;
        _name = name;
        // The message is resolved once at construction from the error code.
        _errorMessage = K2ServerError.toString(errorCode);
    }

    /**
     * Returns the error code.
     */
    public short getErrorCode() {
        return _errorCode;
    }

    /**
     * Returns the resource name.
     */
    public String getName() {
        return _name;
    }

    /**
     * Returns the error message, or an empty string if there is none.
     */
    public String getErrorMessage() {
        // Callers always get a non-null string.
        if (_errorMessage == null)
            return "";
        else
            return _errorMessage;
    }

}
