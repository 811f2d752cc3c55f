package com.seltenix.parameters.creation;

/**
 * 
 * The parameter exception class thrown by all parameters.
 * 
 */
public class ParameterException extends Exception
{
  /**
   * 
   * Creates an instance of <CODE>ParameterException</CODE> class.
   * 
   * @param pMessage The exception message.
   *  
   */
  public ParameterException( String pMessage )
  {
    // Only a message is kept; no cause is chained.
    super( pMessage );
  }
}
