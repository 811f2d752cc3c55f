package com.seltenix.rpc;

/**
 * This exception is thrown if a security operation fails, for example if the session is in an invalid state.
 */

public class SecurityException extends Exception {
  /**
   * The default constructor leaves the message null.
   */
  public SecurityException() {
  }

  public SecurityException(String s) {
    super(s);
  }
}
