/*
 * Exception for this package that passes an integer code and a message to OrganizeException.
 */
package com.seltenix.organize.tm;

import com.seltenix.organize.OrganizeException;

public class TMException extends OrganizeException
{
    public TMException(int i, String s)
    {
        super(i, s);
    }
}
