package com.seltenix.search;

import com.seltenix.xmit.k2.K2ServerError;

/**
 * A spelling suggestion failed; carries the server's (or the client's) error code.
 */
public class VSuggestException extends Exception
{
  private int _code;

  public VSuggestException(int code)
  {
    super(K2ServerError.toString((short) code));
    _code = code;
  }

  /**
   * @return the error code
   */
  public int getCode()
  {
    return _code;
  }
}
