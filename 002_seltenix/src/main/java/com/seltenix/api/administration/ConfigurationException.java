package com.seltenix.api.administration;

/**
 * <p>This class represents an error occurred while reading, saving or controlling
 * a configuration through the administration API.<p>
 */
public class ConfigurationException extends java.lang.Exception
{
  /**
   * Constructor taking description message.
   *
   * @param message the message associated with the exception.
   */
  public ConfigurationException(String message)
  {
    // Only a message is kept; no cause is chained.
    super(message);
  }
}
