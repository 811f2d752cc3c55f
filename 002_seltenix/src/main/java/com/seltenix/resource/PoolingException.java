package com.seltenix.resource;

import java.io.IOException;

/**
 * This class should be used to indicate a problem not handled by the pool.  Most of the time, the pool can continue to function.
 * The errorCode is set to 0 for an unknown error.
 */
public class PoolingException extends IOException {
  private int errorCode;

  /**
   * The error code stays 0 when only a message is given.
   */
  public PoolingException(String errorMessage) {
    super(errorMessage);
  }

  public PoolingException(int errorCode) {
    // The numeric code doubles as the message, so a code of 42 gives the message "42".
    this(errorCode + "");
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
