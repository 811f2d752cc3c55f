package com.seltenix.parameters.creation;

/**
 * This class represents a hidden HTML tag parameter.
 * Its value cannot be set on the UI. 
 */
public class HiddenParameter extends Parameter
{
    private static final String sName = "HiddenParameter";


    /**
     * HiddenParameter: Constructor
     * @param pOriginalName the name of the parameter
     */
    public HiddenParameter(String pOriginalName)
                    throws ParameterException
    {
        super(pOriginalName);
    }
    
    
    /**
     * HiddenParameter: Constructor
     * @param pOiginalName the name of the parameter
     * @param pValue the default value
     */
    public HiddenParameter(String pOiginalName, Object pValue)
                    throws ParameterException
    {
        super(pOiginalName);
        setDefaultValue(pValue);
    }

    /**
     * HiddenParameter: Constructor
     * @param pParentParameter the parent parameter
     * @param pOriginalName the name of the parameter
     */
    public HiddenParameter(Parameter pParentParameter, String pOriginalName)
                    throws ParameterException
    {
        super(pParentParameter, pOriginalName);
    }

    /**
     * HiddenParameter: Constructor
     * @param pParentParameter the parent parameter
     * @param pOriginalName the name of the parameter
     * @param pValue the default value
     */
    public HiddenParameter(Parameter pParentParameter, String pOriginalName, Object pValue)
                   throws ParameterException
    {
        super(pParentParameter, pOriginalName);
        setDefaultValue(pValue);
    }


    protected Parameter createInstance(String pName)
                 throws ParameterException
    {
        // Cloning creates a bare instance with only the name; the remaining state is copied
        // elsewhere.
        return (Parameter)(new HiddenParameter(pName));
    }


    /**
     * display: Displays the hidden parameter.
     * Notice that an empty value is used, if the value is null.
     * @param pPrefix the prefix to use for the parameter name
     */
    public String displayHTML(String pPrefix)
                        throws ParameterException
    {
        // Validity is checked before the prefix, so an invalid parameter fails even when the
        // prefix is also null.
        if(isValid() != true)
        {
            if(sLogger != null) sLogger.writeError(sName, "display: Parameter is invalid "+ toString());
            throw new ParameterException(sName + ": display: Error displaying parameter ("+ getOriginalName() + "): invalid.");
        }
	if(pPrefix == null)
	{
            if(sLogger != null) sLogger.writeError(sName, "display: pPrefix is null: "+ getOriginalName());
	    throw new ParameterException(sName + ": display: Error: pPrefix for "+ getOriginalName() + " is null.");
	}
	
	StringBuffer sb = new StringBuffer();
	// A null default becomes an empty value attribute instead of the text "null".
	Object value = getDefaultValue(); 
	if(value == null) 
	    value = "";
	
	sb.append("<input type=hidden name=\"");
	// Both the name and the value pass through the filter before being placed inside the quoted
	// attributes of the tag.
	sb.append(SimpleParameter.filter(pPrefix + getHTMLName()));
	sb.append("\" value=\"");
	// The value is written with toString, so any object type is accepted, unlike DateParameter,
	// which requires a Date.
	sb.append(SimpleParameter.filter(value.toString()));
	sb.append("\" />");
	return sb.toString();
    }


    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("\n======================================================");
        buff.append("\nThis parameter of type: " + sName);
        buff.append(super.toString());
        buff.append("\n======================================================");
        return buff.toString();
    }
}
