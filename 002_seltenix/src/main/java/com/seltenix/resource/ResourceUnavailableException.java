package com.seltenix.resource;

/**
 * This class should be used to indicate problems with the resource such that the pool
 * is unable to function.  This is usually an exception that was thrown when attempting
 * to contact the resource
 */
public class ResourceUnavailableException extends RuntimeException {
  /**
   * Unchecked, so getNewResource can throw it without declaring it; newResource treats it as a
   * retryable failure.
   */
  private int errorCode;

  public ResourceUnavailableException() {
    super();
  }

  public ResourceUnavailableException(String errorMessage) {
    super(errorMessage);
  }

  public ResourceUnavailableException(int errorCode) {
    // The numeric code doubles as the message; the other constructors leave the code at 0.
    this(errorCode + "");
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
