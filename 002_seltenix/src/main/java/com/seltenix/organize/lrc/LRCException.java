/*
 * Exception carrying an LRC error code and message; topic updates raise it for server codes -19668
 * through -19653.
 */
package com.seltenix.organize.lrc;

import com.seltenix.organize.OrganizeException;

public class LRCException extends OrganizeException {
public LRCException(int code, java.lang.String message) {
    super(code, message);
}
}
