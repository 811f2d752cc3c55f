package com.seltenix.parameters.creation;

/**
 * This class represents a label HTML tag parameter.
 * Its value cannot be set on the UI. 
 */
public class LabelParameter extends Parameter
{
    private static final String sName = "LabelParameter";


    /**
     * LabelParameter: Constructor
     * @param pOriginalName the name of the parameter
     */
    public LabelParameter(String pOriginalName)
                    throws ParameterException
    {
        super(pOriginalName);
    }

    /**
     * LabelParameter: Constructor
     * @param pOiginalName the name of the parameter
     * @param pDisplayName the label's value
     */
    public LabelParameter(String pOiginalName, String pDisplayName)
                    throws ParameterException
    {
        super(pOiginalName);
        setDisplayName(pDisplayName);
    }

    /**
     * LabelParameter: Constructor
     * @param pParentParameter the parent parameter
     * @param pOriginalName the name of the parameter
     */
    public LabelParameter(Parameter pParentParameter, String pOriginalName)
                    throws ParameterException
    {
        super(pParentParameter, pOriginalName);
    }


    /**
     * LabelParameter: Constructor
     * @param pParentParameter the parent parameter
     * @param pOriginalName the name of the parameter
     * @param pDisplayName the label's value
     */
    public LabelParameter(Parameter pParentParameter, String pOriginalName, String pDisplayName)
                    throws ParameterException
    {
        super(pParentParameter, pOriginalName);
        setDisplayName(pDisplayName);
    }


    /**
     * setLabelValue:
     * @param pValue the label's value
     */
    public void setLabelValue(Object pValue)
    {
        // The label text is stored as the default value, so setDefaultValue and setLabelValue
        // write the same state.
        setDefaultValue(pValue);
    }


    /**
     * getLabelValue
     * @return the value of the label or null
     */
    public Object getLabelValue()
    {
       return getDefaultValue();
    }


    protected Parameter createInstance(String pName)
                 throws ParameterException
    {
        return (Parameter)(new LabelParameter(pName));
    }


    /**
     * display: Displays the label parameter using plain text.
     * @param pPrefix the prefix to use for the parameter name. Not used in this class.
     */
    public String displayHTML(String pPrefix)
                        throws ParameterException
    {
        if(isValid() != true)
        {
            if(sLogger != null) sLogger.writeError(sName, "display: Parameter is invalid "+ toString());
            throw new ParameterException(sName + ": display: Error displaying parameter ("+ getOriginalName() + "): invalid.");
        }
	// Unlike the other parameter types, a null prefix only logs a warning here, since a label
	// renders no named form field.
	if(pPrefix == null)
	{
	    if(sLogger != null) sLogger.writeWarning(sName, "display: Label's pPrefix is null: "+ getOriginalName());
	}

        StringBuffer sb = new StringBuffer();
        Object value = getDefaultValue();
        String label = "";

        if(IParameterValues.iBeforeName.equalsIgnoreCase(getIconPosition()))
            insertIconAndDescription(sb);
	   
        insertDisplayNameAndURL(sb);
	    
	// With no value only the display name is written; otherwise a colon and the filtered value
	// follow it.
	if(value != null) 
            sb.append(": "+ SimpleParameter.filter(value.toString()));

	if(IParameterValues.iAfterName.equalsIgnoreCase(getIconPosition()))
            insertIconAndDescription(sb);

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
