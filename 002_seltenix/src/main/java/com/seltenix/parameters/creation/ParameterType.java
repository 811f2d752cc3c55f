package com.seltenix.parameters.creation;

/**
 *
 * This class defines the parameter type.
 *
 */
public class ParameterType
{
  /**
   *
   * The <code>String</code> type of parameter.
   */
  public static final ParameterType String = new ParameterType("String");
  /**
   *
   * The <code>Long</code> type of parameter.
   */
  public static final ParameterType Long = new ParameterType("Long");
  /**
   *
   * The <code>Double</code> type of parameter.
   */
  public static final ParameterType Double = new ParameterType("Double");
  /**
   *
   * The <code>Date</code> type of parameter.
   */
  public static final ParameterType Date = new ParameterType("Date");
  /**
   *
   * The <code>Boolean</code> type of parameter.
   */
  public static final ParameterType Boolean = new ParameterType("Boolean");

  /**
   *
   * The parameter type.
   */
  private String mType;

  /**
   *
   * Prevents this class from being instantiated outside.
   *
   */
  private ParameterType()
  {}

  /**
   *
   * Creates an instance of <code>ParameterType</code> using
   * the given type.
   *
   * @param pType The parameter type.
   *
   */
  private ParameterType(String pType)
  {
    // Keep the value of this type.
    mType = pType;
  }

  /**
   *
   * This method returns the parameter type.
   *
   * @return The parameter type.
   */
  public String getType()
  {
    // Each constant carries its own name string, and the private constructors mean only the five
    // public constants exist, so they can be compared by reference.
    return mType;
  }
}
