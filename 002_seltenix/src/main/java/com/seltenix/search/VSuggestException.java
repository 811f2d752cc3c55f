package com.seltenix.search;

import com.seltenix.xmit.k2.K2ServerError;

/**
 * A spelling suggestion failed; the message names the server's (or the client's) error code.
 */
public class VSuggestException extends Exception
{
  public VSuggestException(int code)
  {
    // The code is cast to short, so values above 32767 wrap to negatives.
    super(K2ServerError.toString((short) code));
  }
}
