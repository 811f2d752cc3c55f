package com.seltenix.parameters.creation;

/**
 * Purpose               : This kind of parameter requires the HTML code of it's prompter to be written manually.
 *                          This type of Parameter is provided to create an extensible Parameter Factory, supporting future requirements in emerging HTML tags with ease.
 *
 * <b>Prompter Requirements</b>
 * <p>All CustomParameter must provide prompters which have the following format:</p>
 * <p>
 *     DISPLAY_NAME<custom_prompter name='ORIG_NAME' [id='ORIG_NAME']>
 * </p>
 * <ul>
 *     <li>DISPLAY_NAME: the name of this parameter</li>
 *     <li>ORIG_NAME: the original name of this parameter</li>
 * </ul>
 *
 * <p>The value of the name attribute, or the text "ReplaceName", is replaced by the name of this parameter on display.</p>
 *
 */
public class CustomParameter
extends Parameter
{
    /**
     * Holding the html display code of this parameter.
     */
    private String mHTMLDisplayCode = null;

    /**
     * The name of the script which will be used for validation.
     */
    private String mValidationScript = null;

    /**
     * The parameters of the script that used for validation.
     */
    private String[] mValidationScriptParameters = null;

    /**
     * The error message that will be conveyed back to the user, if validation failed for this parameter.
     */
    private String mValidationErrorMsg = null;

    /**
     * Name used to identify this Parameter in the log.
     */
    private String mName = "CustomParameter";

    /**
    * Primary constructor to create a CustomParameter object.
    *
    * @param name The Name of this parameter.
    * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
    */
    public CustomParameter(String name) throws ParameterException
    {
        super(name);
    }
    //endConstructor


    /**
    * Constructor to create a CustomParameter object, together with it's initial HTML display code.
    *
    * @param name The Name of this parameter.
    * @param htmlDisplayCode The HTML display code of this parameter,
    *                        For details on the requirements of this html display code, please refer to the documentation of this class.
    * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
    */
    public CustomParameter(String name, String htmlDisplayCode) throws ParameterException
    {
        super(name);
        setHTMLDisplayCode(htmlDisplayCode);
    }
    //endConstructor


    /**
    * Constructor to create a CustomParameter object.
    *
    * @param parentBlock The prompter of this parameter will be put under this parent prompter.
    * @param name The Name of this paramete.
    * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
    */
    public CustomParameter(Parameter parentBlock, String name) throws ParameterException
    {
        super(parentBlock, name);
    }
    //endConstructor


    /**
    * Constructor to create A CustomParameter object, together with it's initial HTML display code.
    *
    * @param parentBlock The prompter of this parameter will be put under this parent prompter.
    * @param name The Name of this parameter.
    * @param htmlDisplayCode The HTML display code of this parameter,
    *                        For details on the requirements of this html display code, please refer to the documentation of this class.
    * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
    */
    public CustomParameter(Parameter parentBlock, String name, String htmlDisplayCode) throws ParameterException
    {
        super(parentBlock, name);
        setHTMLDisplayCode(htmlDisplayCode);
    }
    //endConstructor


    /**
    * Create an instance of this type of Parameter, with only the input parameters of it's constructor.
    *
    * @param pName The Name of this parameter.
    * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
    */
    protected Parameter createInstance(String pName)
    throws ParameterException
    {
        return (new CustomParameter(pName));
    }
    //endMethod


    /**
    * Set the HTML display code of this parameter, The user should provide a working display code and should make different between the display name of this parameter and the parameter name of
    * the HTML component.The method will not validate the given input, if the given input is invalid, the act of displaying this parameter will fail.
    *
    * @param htmlDisplayCode The HTML display code of this parameter,
    *                        For details on the requirements of this html display code, please refer to the documentation of this class.
    */
    public void setHTMLDisplayCode(String htmlDisplayCode)
    {
        mHTMLDisplayCode = htmlDisplayCode;
    }
    //endMethod


    /**
    * Get the HTML display code of this parameter.
    *
    * @return The HTML display code of this parameter.
    */
    public String getHTMLDisplayCode()
    {
        return mHTMLDisplayCode;
    }
    //endMethod


    /**
    * Append a custom name to the name of this object, used to identify itself.
    *
    * @param pCustomName Name of this class of object, to identify itself when it is trigger.
    */
    public void setName(String pCustomName)
    {
        // This appends rather than replaces. Example: setName("x") twice gives
        // "CustomParameter:x:x".
        mName = mName
                 + ":"
                 + pCustomName;
    }
    //endMethod


    /**
    * Get Name of objects of class CustomParameter.
    *
    * @return Name of this class of object, to identify itself when it is trigger.
    */
    public String getName()
    {
        return mName;
    }
    //endMethod


    /**
    * Set the validation of this parameter: the name of the validation script, the error message and the script parameters.
    *
    * @param pValidationScript The name of the script which will be used for this parameter's validation.
    * @param pValidationErrorMsg The error message that will be conveyed back to the user, incase this parameter value does not contain a valid data.
    * @param pValidationScriptParameters The parameters of the script that used for validation.
    */
    public void setValidation(String pValidationScript, String pValidationErrorMsg, String[] pValidationScriptParameters)
    {
        mValidationScript = pValidationScript;
        mValidationErrorMsg = pValidationErrorMsg;
        mValidationScriptParameters = pValidationScriptParameters;
    }
    //endMethod


    /**
    * Get the name of the validation script that will be called to validate this parameter.
    *
    * @return String The name of the script which will be used for this parameter's validation.
    */
    public String getValidationScript()
    {
        return mValidationScript;
    }
    //endMethod


    /**
    * Get the error message that will be conveyed back to the user, incase this parameter value does not contain a valid data.
    * A default message is created if none was set.
    *
    * @return String The error message stored in this CustomParameter, which should be conveyed back to the user when this parameter value does not have valid data.
    */
    public String getValidationErrorMsg()
    {
        if (mValidationErrorMsg == null)
        {
            // The default message is stored on first read, so later calls return the same text.
            // Note that there is no separator between the name and the sentence.
            mValidationErrorMsg = getName()
                                    + "The content of this field is invalid.";
        }
        //EndIf (mValidationErrorMsg == null)

        return mValidationErrorMsg;
    }
    //endMethod


    /**
    * Get the parameters of the CustomParameter's validation script.
    *
    * @return String[] All of the parameters for the script used to validate this class of Parameter.
    */
    public String[] getValidationScriptParameters()
    {
        return mValidationScriptParameters;
    }
    //endMethod


    /**
    * Clone all the unique values of this CustomParameter, as this class of Parameter may have
    * some parameter that does not exist in the parameter supertype.
    * <BR>
    * @param pNewCustomParameter : the newly clone parameter.
    * @exception ParameterException if pNewCustomParameter is null or not of type CustomParameter.
    */
    protected void cloneSpecialValues(Parameter pNewCustomParameter)
    throws ParameterException
    {

        //--------------------
        //Precondition Checks
        //--------------------
        //Throw exception
        //if pNewCustomParameter is null or not of type
        //CustomParameter.
        if ((pNewCustomParameter == null)
            || ( ! (pNewCustomParameter instanceof CustomParameter) ))
        {
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeError(
                    mName,
                    "cloneSpecialValues: pNewCustomParameter is null or not of type CustomParameter: "
                    + pNewCustomParameter
                );
            }
            //EndIf (sLogger != null)

            throw(new ParameterException(
                mName
                + "cloneSpecialValues: pNewCustomParameter is null or not of type CustomParameter: "
                + pNewCustomParameter));
        }

        //--------------------
        //Functional Algorithm
        //--------------------
        //Copy the values of this object into the new CustomParameter
        CustomParameter lNewCustomParameter =
            (CustomParameter) pNewCustomParameter;

        lNewCustomParameter.setHTMLDisplayCode(getHTMLDisplayCode());
        // Because setName appends, the clone's name becomes its own base name plus ":" plus this
        // name. Example: "CustomParameter:CustomParameter:x".
        lNewCustomParameter.setName(getName());
        // getValidationErrorMsg is called here, so cloning also fills in the default message on
        // this object. The script parameter array is passed along as the same reference.
        lNewCustomParameter.setValidation(getValidationScript(), getValidationErrorMsg(), getValidationScriptParameters());

    }
    //endMethod



    /**
     * Display the content of this Parameter as HTML format.
     * <p>
     * The prompter's of the custom parameter must have the following format:
     * <pre>
     * [Optional Icon &lt;img src='ICON_PATH' width='ICON_WIDTH' height='ICON_HEIGHT' alt='ICON_DESCRIPTION' title='ICON_DESCRIPTION'&gt;]
     * DISPLAY_NAME&lt;custom_prompter name='PARENT_NAME.ORIG_NAME' [id='PARENT_NAME.ORIG_NAME']&gt;
     * </pre>
     * </p>
     *
     * <ul>
     *     <li>ICON_PATH: the path to the icon file</li>
     *     <li>ICON_WIDTH: width for the icon</li>
     *     <li>ICON_HEIGHT: height for the icon</li>
     *     <li>ICON_DESCRIPTION: the description of the icon</li>
     *     <li>DISPLAY_NAME: the name of this parameter</li>
     *     <li>PARENT_NAME: the name of the parent parameter, optional only if the parameter has a parent</li>
     *     <li>ORIG_NAME: the original name of this parameter</li>
     * </ul>
     *
     * @param pPrefix The prefix of this Parameter's name.
     *               For instance, if this Parameter is named 'global', and it's prompter is going to be appended to another HTML form which has been named 'mainApplication'.
     *               Then, for display, this parameter's prompter should be named 'mainApplication.global'.
     *               In this case, provide 'mainApplication' for this input.
     * @return String This Parameter's html prompter.
     * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
     */
    public String displayHTML(String pPrefix) throws ParameterException
    {
        StringBuffer html = new StringBuffer();

        if ( "Before".equalsIgnoreCase( this.getIconPosition() ) )
        {
            insertIconAndDescription( html );
        }

        // displayCore throws on an invalid parameter or a null prefix, and this happens after a
        // "Before" icon has already been appended to the local buffer. That partial buffer is
        // simply discarded.
        html.append(displayCore(pPrefix));

        if ( "After".equalsIgnoreCase( this.getIconPosition() ) )
        {
            insertIconAndDescription( html );
        }

        return html.toString();
    }
    //endDisplay


    /**
     * Put the prefixed name of this parameter into the HTML display code,
     * in place of "ReplaceName" or of the value of the name attribute.
     */
    private String displayCore(String pPrefix) throws ParameterException
    {

        if (isValid() == false)
        {
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeError(
                    mName,
                    "display: Parameter is invalid "
                    + this
                );
            }
            //EndIf (sLogger != null)

            throw(new ParameterException(
                    mName
                    + ": display: Error displaying parameter ("
                    + getOriginalName()
                    + "): invalid: "
                    + getHTMLDisplayCode()));
        }
        //endif (isValid() == false)

        if (pPrefix == null)
        {
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeError(
                    mName,
                    "display: pPrefix is null: "
                    + getOriginalName()
                );
            }
            //EndIf (sLogger != null)

            throw(new ParameterException(
                    mName
                    + ": display: Error: pPrefix for "
                    + getOriginalName()
                    + " is null."));
        }
        //endif (pPrefix == null)

        String displayCode = getHTMLDisplayCode();

        if (displayCode == null)
        {
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeError(
                    mName,
                    "display: There is no HTML display code for this custom parameter: "
                    + this
                );
            }
            //EndIf (sLogger != null)

            throw(new ParameterException(
                    mName
                    + ": display: Error displaying parameter ("
                    + getOriginalName()
                    + "): The HTML display code is missing: "
                    + getHTMLDisplayCode()));
        }
        //endif (displayCode == null)

        int displayNameIndex = displayCode.indexOf("ReplaceName");

        // The test is > 0, not >= 0, so a "ReplaceName" at index 0 falls through to the name=
        // search. This also keeps charAt(index - 1) in bounds.
        if (displayNameIndex > 0)
        {
            //Initialise
            int replaceNameStartIndex = -1;
            int replaceNameEndIndex = -1;

            // A surrounding quote is swallowed on either side, so the result always has exactly
            // one pair of quotes. Example: name="ReplaceName" becomes name="pre.x".
            if (displayCode.charAt(displayNameIndex - 1) == '\"')
            {
                replaceNameStartIndex = displayNameIndex - 1;
            }
            else
            {
                replaceNameStartIndex = displayNameIndex;
            }
            //endIf (displayCode.charAt(displayNameIndex - 1) == '\"')

            if (displayCode.charAt(displayNameIndex + "ReplaceName".length()) == '\"')
            {
                replaceNameEndIndex = displayNameIndex + "ReplaceName".length() +1;
            }
            else
            {
                replaceNameEndIndex = displayNameIndex + "ReplaceName".length();
            }
            //endIf (displayCode.charAt(displayNameIndex + "ReplaceName".length()) == '\"')

            StringBuffer html = new StringBuffer();
             //add double quotes around the name
            html.append(displayCode.substring(0, replaceNameStartIndex));
            html.append("\""
                        + filter(pPrefix+getHTMLName())
                        + "\"");
            html.append(displayCode.substring(replaceNameEndIndex));
            return html.toString();
        }
        //endIf (displayNameIndex > 0)
        //--------------------------------------------------------

        String findTag = "name=";
        // Only the first "name=" is replaced, so any earlier attribute ending in "name=" would be
        // matched instead.
        int displayNameMarker = displayCode.indexOf(findTag);

        //If we cannot find the name tag, write a warning and return html intact
        if (displayNameMarker < 0)
        {
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeWarning(
                    mName,
                    "display: Parameter's display name cannot be found, this parameter will not have a value, considered as a label: "
                    + displayCode
                );
            }
            //EndIf (sLogger != null)

            return displayCode;
        }
        //EndIf (displayNameMarker < 0)

        int displayNameStart = displayNameMarker + findTag.length();
        int displayNameEnd = -1;

        //If nothing follows the name tag, throw an exception
        if (displayCode.length() > displayNameStart)
        {
            //case that name field is has quotes
            if (displayCode.charAt(displayNameStart) == '\"')
            {
                // Quoted value: the end index is placed after the closing quote so the old quotes
                // are dropped. Example: name="a" b gives an end just past the second quote.
                displayNameEnd = displayCode.indexOf('\"', displayNameStart+1);

                if (displayNameEnd < 0)
                {
                    //Write into log if logger is supplied
                    if (sLogger != null)
                    {
                        sLogger.writeError(
                            mName,
                            "display: Custom code has only one double quotes for value of name: "
                            + displayCode
                        );
                    }
                    //EndIf (sLogger != null)

                    throw(new ParameterException(
                        mName
                        + ": display: Error displaying parameter. Custom code has only one double quotes for value of name: "
                        + getHTMLDisplayCode()));
                }
                //endIf (displayNameEnd < 0)

                displayNameEnd++;
            }
            //endIf (displayCode.charAt(displayNameStart) == '\"')
            //case that name field has no qoutes
            else
            {
                // Unquoted value: it ends at the next space or '>', whichever comes first, and that
                // character is kept. A value that runs to the end of the string with neither throws.
                displayNameEnd = displayCode.indexOf(' ', displayNameStart+1);
                int tagCloseIndex = displayCode.indexOf('>', displayNameStart+1);

                if (tagCloseIndex >= 0
                    && (displayNameEnd < 0 || tagCloseIndex < displayNameEnd))
                {
                    displayNameEnd = tagCloseIndex;
                }

                if (displayNameEnd < 0)
                {
                    //Write into log if logger is supplied
                    if (sLogger != null)
                    {
                        sLogger.writeError(
                            mName,
                            "display: Custom code has no space to end the value of name: "
                            + displayCode
                        );
                    }
                    //EndIf (sLogger != null)

                    throw(new ParameterException(
                            mName
                            + ": display: Error displaying parameter. Custom code has no space to end the value of name: "
                            + getHTMLDisplayCode()));
                }
                //endIf (displayNameEnd < 0)
            }
            //endElse (displayCode.charAt(displayNameStart) == '\"')
        }
        //endIf (displayCode.length() > displayNameStart)
        else
        {
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeError(
                    mName,
                    "display: Error in custom display code, incomplete display code: "
                    + displayCode
                );
            }
            //EndIf (sLogger != null)

            throw(new ParameterException(
                    mName
                    + ": display: Error displaying parameter, cannot display itself, incomplete display code: "
                    + getHTMLDisplayCode()));
        }
        //endElse (displayCode.length() > displayNameStart)

        //Append into stringbuffer, the parameter original name
        StringBuffer html = new StringBuffer();

        // Everything up to and including "name=" is kept, then the new quoted name is inserted,
        // then the rest of the code from the end of the old value.
        html.append(
            displayCode.substring(0, (displayNameMarker + findTag.length()))
            );
         //add double quotes around the name
        html.append("\""
                    + filter(pPrefix+getHTMLName())
                    + "\"");
        html.append(displayCode.substring(displayNameEnd));

        return html.toString();
    }
    //endMethod


    /**
     * Perform validity check on the content of this Parameter.
     *
     * @return boolean true if the supertype is valid and the HTML display code is set.
     */
    public boolean isValid()
    {
        boolean self = super.isValid();

        // A CustomParameter is invalid without display code, which makes displayHTML throw even
        // before the null-code check in displayCore.
        if (self == true
            && mHTMLDisplayCode != null)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    //endMethod


    /**
     * Display the content of this Parameter in String representation.
     *
     * @return A String that represent the content of this Parameter.
     */
    public String toString()
    {
        StringBuffer selfDisplay = new StringBuffer();

        selfDisplay.append("\n======================================================");

        selfDisplay.append("\nThis parameter of type: "+mName);

        selfDisplay.append(super.toString());

        selfDisplay.append("\nThe Display HTML Code = "+getHTMLDisplayCode());

        selfDisplay.append("\nThe name of the Validation Script = "+mValidationScript);

        selfDisplay.append("\nThe Validation Error Msg = "+mValidationErrorMsg);

        if (  mValidationScriptParameters != null
            &&  mValidationScriptParameters.length > 0)
        {
            selfDisplay.append("\nThe Validation Script Parameters are:- ");

            for (int i=0; i<mValidationScriptParameters.length; i++)
            {
                selfDisplay.append("\nThe ValidationScriptParameters = "+mValidationScriptParameters[i]);
            }//endFor-loop
        }
        else
        {
            selfDisplay.append("\nThere is no Validation Script Parameters.");
        }//endif (mValidationScriptParameters != null
            //&&  mValidationScriptParameters.length > 0)

        selfDisplay.append("\n======================================================");

        return selfDisplay.toString();
    }
    //endMethod

}//endClass
