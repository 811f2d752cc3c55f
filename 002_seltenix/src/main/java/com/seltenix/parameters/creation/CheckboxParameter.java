package com.seltenix.parameters.creation;

/**
 * Purpose               :  This kind of parameter is displayed as an HTML checkbox, with a default value of either 'true' or 'false'.
 */
public class CheckboxParameter
extends Parameter
{
    /**
     * Holding the Name that used to identify this parameter to error Log File.
     */
    private static final String sName = "CheckboxParameter";

    /**
     * Primary constructor to create this type of parameter, allow user to create this parameter by providing it's name.
     *
     * @param name The Name of the parameter
     * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
     */
    public CheckboxParameter( String name ) throws ParameterException
    {
        super( name );
        // Every constructor sets a Boolean default and the Boolean type, so displayHTML takes the
        // Boolean path unless a caller later sets some other object.
        setDefaultValue( Boolean.FALSE );

		//set type
		setType( ParameterType.Boolean );
    }
    //endConstructor


    /**
     * Constructor to create this type of parameter with a default value, allow user to create this parameter by providing it's name and default value.
     *
     * @param name The Name of the parameter.
     * @param value A default value for this parameter.
     * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
     */
    public CheckboxParameter(String name, boolean value) throws ParameterException
    {
        super( name );
        setDefaultValue( value );

		//set type
		setType( ParameterType.Boolean );
    }
    //endConstructor


    /**
     * Constructor to create this type of parameter as a child parameter, allow user to create this parameter by providing the parent parameter object and it's name.
     *
     * @param parentBlock A parent of this parameter, or null if no parent.
     * @param name The Name of the parameter.
     * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
     */
    public CheckboxParameter( Parameter parentBlock, String name ) throws ParameterException
    {
        super( parentBlock, name );
        setDefaultValue( Boolean.FALSE );

		//set type
		setType( ParameterType.Boolean );
    }
    //endConstructor


    /**
     * Constructor to create this type of parameter as a child parameter, allow user to create this parameter by providing the parent parameter object,it's name and it's default value.
     *
     * @param parentBlock A parent of this parameter, or null if no parent.
     * @param name The Name of the parameter.
     * @param value A default value for this parameter.
     * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
     */
    public CheckboxParameter( Parameter parentBlock, String name, boolean value ) throws ParameterException
    {
        super( parentBlock, name );
        setDefaultValue( value );

		//set type
		setType( ParameterType.Boolean );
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
        // Used when cloning. The new instance starts with a FALSE default, so the real default has
        // to be copied afterwards.
        return new CheckboxParameter(pName);
    }
    //endMethod


    /**
     * Set the default value of this parameter to either 'true' or 'false', this method overloads the setDefaultValue(Object) method.
     *
     * @param value A default value of this parameter. if value = TRUE then the default is set to 'true', or if value = FALSE then set the default to 'false'.
     */
    public void setDefaultValue(boolean value)
    {
        if (value == true)
        {
            setDefaultValue( Boolean.TRUE );
        }
        else
        {
            setDefaultValue( Boolean.FALSE );
        }
    }
    //endMethod


    /**
     * Display the content of this Parameter as HTML format.
     * <p>
     * The generated HTML code is of the following format:
     * <pre>
     * [Optional Icon, when the icon position is 'Before']
     * &lt;input id="PREFIX_NAME" type="checkbox" name="PREFIX_NAME" [checked] /&gt;
     * &lt;label for="PREFIX_NAME"&gt;DISPLAY_NAME [Optional DESCRIPTION_URL] [Optional Icon, when the icon position is 'After']&lt;/label&gt;
     * </pre>
     *
     * <ul>
     *     <li>PREFIX_NAME: the given prefix followed by the HTML name of this parameter</li>
     *     <li>DISPLAY_NAME: the name of this parameter</li>
     *     <li>DESCRIPTION_URL: the URL of the description file. This is optional</li>
     * </ul>
     *
     * @param pPrefix The prefix of this Parameter's name.
     *               For instance, if this Parameter is named 'global', and it's prompter is going to be appended to another HTML form which has been named 'mainApplication'.
     *               Then, for display, this parameter's prompter should be named 'mainApplication.global'.
     *               In this case, provide 'mainApplication' for this input.
     * @return String This Parameter's html prompter.
     * @exception ParameterException This exception will be thrown if input is invalid. It should give an explanation on what is wrong with the input data.
     */
     public String displayHTML( String pPrefix ) throws ParameterException
     {

        // The validity and prefix checks run before anything is appended, so no partial HTML is
        // ever returned.
        if (isValid() == false)
        {
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeError(
                    sName,
                    "display: Parameter is invalid "
                    + this
                );
            }
            //EndIf (sLogger != null)

            throw new ParameterException(
                        sName
                        + ": display: Error displaying parameter ("
                        + getOriginalName()
                        + "): invalid."
                        );
        }
        //endif (isValid() == false)

        if (pPrefix == null)
        {
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeError(
                    sName,
                    "display: pPrefix is null: "
                    + getOriginalName()
                );
            }
            //EndIf (sLogger != null)

            throw new ParameterException(
                        sName
                        + ": display: Error: pPrefix for "
                        + getOriginalName()
                        + " is null."
                        );
        }
        //endif (pPrefix == null)

        StringBuffer html = new StringBuffer();

        //If default value is "true" (TRUE), print the html tag with the keyword "checked"
        //"checked" is the HTML attribute meant for this purpose
        Object value = getDefaultValue();

        String checkbox = "";

        // Only Boolean.TRUE, or the strings "true" or "checked" in any case, add the checked
        // attribute. Null stays unchecked silently; any other value stays unchecked with a
        // warning.
        if (value != null)
        {
            if (value instanceof Boolean)
            {
                if (((Boolean)value).booleanValue() == true)
                {
                    checkbox = " checked ";
                }
            }
            else if (value instanceof String)
            {
                String valueToString = (String)value;
                if ((valueToString.equalsIgnoreCase("checked"))
                        || (valueToString.equalsIgnoreCase("true")))
                {
                    checkbox = " checked ";
                }
                else //neither 'true' nor 'checked'
                {
                    //Write into log if logger is supplied
                    if (sLogger != null)
                    {
                        sLogger.writeWarning(
                            sName,
                            "display: Default value for "
                            + getOriginalName()
                            + " was unrecognised."
                            + " Valid true values are "
                            + "Boolean.TRUE, "
                            + "'true', "
                            + "or 'checked'."
                            + " Using default value of "
                            + "Boolean.FALSE: "
                            + value
                        );
                    }
                    //EndIf (sLogger != null)
                }
            }
            else //not boolean nor string
            {
                //Write into log if logger is supplied
                if (sLogger != null)
                {
                    sLogger.writeWarning(
                        sName,
                        "display: Default value for "
                        + getOriginalName()
                        + " was unrecognised."
                        + " Valid true values are "
                        + "Boolean.TRUE, "
                        + "'true', "
                        + "or 'checked'."
                        + " Using default value of "
                        + "Boolean.FALSE: "
                        + value
                    );
                }
                //EndIf (sLogger != null)
            }
        }
        //endIf (value != null)
        //else do nothing, checked should remain as false

        if ( "Before".equalsIgnoreCase( this.getIconPosition() ) )
        {
            // The icon is written either before the input or inside the label after the name,
            // depending on the position. Any other value writes no icon.
            insertIconAndDescription( html );
        }

        html.append( "<input " ) ;
         //add id
        html.append( "id=\"" + filter(pPrefix+getHTMLName()) + "\" " );

        html.append( "type=\"checkbox\" name=\"" ) ;
        html.append( filter( pPrefix+getHTMLName() ) ) ;
        html.append( "\" " ) ;

        //show "checked" before inserting title
        html.append( checkbox );

        //closing tag for the html checkbox
        html.append( " /> " );

		//the label
		html.append("<label for=\""
					+ filter(pPrefix + this.getHTMLName())
					+ "\">");

		//same convention as box, pswbox, and field for name display, url, etc
		insertDisplayNameAndURL( html );

        if ( "After".equalsIgnoreCase( this.getIconPosition() ) )
        {
            insertIconAndDescription( html );
        }

		html.append("</label>");

        return html.toString();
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

        selfDisplay.append("\nThis parameter of type: CheckboxParameter");

        selfDisplay.append(super.toString());

        selfDisplay.append("\n======================================================");

        return selfDisplay.toString();


    }
    //endMethod

}//endClass
