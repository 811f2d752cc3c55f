package com.seltenix.parametric.view;

/**
 * Raised when a tree view cannot be browsed.
 */
public class PIBrowseException extends com.seltenix.parametric.PIException
{
    public PIBrowseException(String message)
    {
        // TaxSchemaViewImpl wraps IOException and PIException messages in this exception.
        super(message);
    }
}
