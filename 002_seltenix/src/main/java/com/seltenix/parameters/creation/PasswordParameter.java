package com.seltenix.parameters.creation;

/**
 *
 * This class defines a password parameter.
 *
 */
public class PasswordParameter extends TextValidationParameter
{
  /**
   * Used as the source tag in log entries and as the prefix of exception messages.
   */
  private static final String sName = "PasswordParameter";

  /**
   *
   * The Read Only flag of the password input.
   */
  private boolean mReadOnly = false;
  
  /**
   *
   * Creates an instance of <code>PasswordParameter</code> using
   * the given name.
   *
   * @param pOriginalName The new parameter name.
   *
   * @exception ParameterException The exception is thrown if the construction encounters
   * any problems.
   */
  public PasswordParameter( String pOriginalName )
    throws ParameterException
  {
    super( pOriginalName );
  }

  /**
   *
   * Creates an instance of the <code>PasswordParameter</code> class.
   *
   * @param pOriginalName The original or pre-modified name for this parameter.
   * @param pDisplayName The display name for this parameter.
   *
   * @exception ParameterException The exception is thrown if the construction encounters
   * any problems.
   */
  public PasswordParameter( String pOriginalName, String pDisplayName )
    throws ParameterException
  {
    super(pOriginalName, pDisplayName);
  }

  /**
   *
   * Creates an instance of the <code>PasswordParameter</code> class.
   *
   * @param pParent The parent parameter.
   * @param pOriginalName The original or pre-modified name for this parameter.
   *
   * @exception ParameterException The exception is thrown if the construction encounters
   * any problems.
   */
  public PasswordParameter( Parameter pParent, String pOriginalName )
    throws ParameterException
  {
    super(pParent, pOriginalName);
  }

  /**
   *
   * Creates an instance of the <code>PasswordParameter</code> class.
   *
   * @param pParent The parent parameter.
   * @param pOriginalName The original or pre-modified name for this parameter.
   * @param pDisplayName The display name for this parameter.
   *
   * @exception ParameterException The exception is thrown if the construction encounters
   * any problems.
   */
  public PasswordParameter( Parameter pParent, String pOriginalName, String pDisplayName )
    throws ParameterException
  {
    super(pParent, pOriginalName, pDisplayName);
  }

  /**
   *
   * Creates a new instance of the right type for this parameter.
   *
   * @param pOriginalName The original name for the created instance.
   *
   * @return The newly created <CODE>Parameter</CODE> instance.
   *
   * @exception ParameterException This exception is thrown if this method encountered any problems.
   */
  protected Parameter createInstance( String pOriginalName )
    throws ParameterException
  {
    // Gives a copy the same PasswordParameter type; cloneSpecialValues relies on that.
    return new PasswordParameter(pOriginalName);
  }

  /**
   * 
   * Sets the Read Only flag.
   * 
   * @param pReadOnly The Read Only flag.
   */
  public void setReadOnly( boolean pReadOnly )
  {
    mReadOnly = pReadOnly;
  }
  
  /**
   * 
   * Returns the Read Only state.
   * 
   * @return boolean The Read Only state.
   */
  public boolean isReadOnly()
  {
    return mReadOnly;
  }
  
  /**
   *
   * Clones the special values related to this parameter.
   *
   * @param pNewParameter The new parameter being cloned.
   *
   * @exception ParameterException The exception is thrown in case of problems with this parameter.
   *
   */
  protected void cloneSpecialValues(Parameter pNewParameter)
    throws ParameterException
  {
    // Check that the received parameter is valid.
    if( pNewParameter != null &&
        pNewParameter instanceof PasswordParameter )
    {
      // The superclass values are copied first, then the read-only flag, which only this subclass
      // holds.
      super.cloneSpecialValues(pNewParameter);
      ((PasswordParameter)pNewParameter).setReadOnly(isReadOnly());
    }
    else
    {
      // A null target or one of another type is logged when a logger exists, and always ends in an
      // exception.
      if(sLogger != null)
      {
        sLogger.writeError( sName, "cloneSpecialValues: pNewParameter is null or not " +
                            "of type PasswordParameter: " + pNewParameter );
      }

      // The contained parameter is not of the type PasswordParameter,
      throw new ParameterException( sName + ": cloneSpecialValues: pNewParameter is null " +
                                    "or not of type PasswordParameter: " + pNewParameter );
    }
  }
  
  /**
   *
   * This method displays the parameter in its proper HTML format. The default value is also added
   * when applicable. Outputs an HTML form element based on the given parameter.
   *
   * @param pPrefix The prefix used to identify and group HTML parameters.
   *
   * @return The HTML text for a text box containing the given parameter name and default value (if any).
   *
   * @exception ParameterException This exception is thrown if the display could not be performed.
   */
  public String displayHTML( String pPrefix )
    throws ParameterException
  {
    // We simply fail the display if this parameter
    // is invalid.
    if( isValid() == false )
    {
      // An invalid parameter always ends in an exception, never in partial HTML.
      if(sLogger != null)
      {
        sLogger.writeError( sName, "display: Parameter is invalid " + this );
      }

      throw new ParameterException( sName + ": display: Error displaying parameter (" +
                                    getOriginalName() + "): invalid." );
    }

    if( pPrefix == null )
    {
      if(sLogger != null)
      {
        sLogger.writeError( sName, "display: pPrefix is null: " +  getOriginalName());
      }

      throw new ParameterException( sName + ": display: Error: pPrefix for " + getOriginalName() +
                                  " is null.");
    }

    StringBuffer resultHtml = new StringBuffer();

    // The input element to be added to the HTML.
    String inputElement;

    // In case a default value (retain form information) is provided, spit it out!
    String defaultValueText;
    // A non-null default value is written into the value attribute after filtering, so the
    // password field can be prefilled.
    Object defaultValue = getDefaultValue();

    if( defaultValue != null  )
    {
      // We simply assume that the type is String.
      defaultValueText = " value=\"" + filter(defaultValue.toString()) + "\"";
    }
    else
    {
      defaultValueText = "";
    }

    // Check if we need to add an icon to this parameter.
    if("Before".equalsIgnoreCase(getIconPosition()))
    {
      // Add the icon and its description at the begin.
      this.insertIconAndDescription(resultHtml);
    }

    // Add the display name and the URL (if any).
    this.insertDisplayNameAndURL(resultHtml);

    // Add the parameter and value information.
    inputElement = ": <input type=\"password\" name=\"" + filter(pPrefix + getHTMLName()) +
        "\" " + defaultValueText;

    // The readonly attribute is added only when the flag is set, and it has no value.
    if( mReadOnly == true )
    {
      inputElement += " readonly ";
    }
    
    // If size is not specified, use the default.
    if( getSize() > 0 )
    {
      // A size of 0 or less leaves the size attribute off, so the browser's default width applies.
      inputElement += " size=" + getSize() + " ";
    }

    // An icon placed "After" is added only once the input element is closed.
    inputElement += " />";

    // Finally add the whole thing to the HTML code.
    resultHtml.append( inputElement );

    // Check if we need to add an icon to this parameter.
    if("After".equalsIgnoreCase(getIconPosition()))
    {
      // Add the icon and its description at the end.
      this.insertIconAndDescription(resultHtml);
    }

    return resultHtml.toString();
  }

  /**
   *
   * Override this method such that it displays the contained value params.
   *
   * @return The string representing this object.
   */
  public String toString()
  {
    StringBuffer result = new StringBuffer();

    result.append("\n======================================================");
    result.append("\nThis parameter of type: PasswordParameter");
    // The superclass text is wrapped between this class's separator lines, with the read-only flag
    // added last.
    result.append(super.toString());
    result.append("\nIs the text Read Only? " + mReadOnly );
    result.append("\n======================================================");

    return result.toString();
  }
}
