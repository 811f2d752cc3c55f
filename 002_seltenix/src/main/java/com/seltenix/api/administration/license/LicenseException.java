package com.seltenix.api.administration.license;

/**
 * <p>This class represents an error occurred during K2 license administration performed
 * by the LicenseHelper class.<p>
 *
 */
public class LicenseException  extends java.lang.Exception
{
  /**
   * Empty constructor.
   */
  public LicenseException()
  {
  }

  /**
   * Constructor taking description message.
   *
   * @param message the message associated with the exception.
   */
  public LicenseException(String message)
  {
    // The message is the only detail kept; wrapped causes elsewhere pass just their message text.
    super(message);
  }
}
