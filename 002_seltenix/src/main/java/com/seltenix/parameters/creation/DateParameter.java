package com.seltenix.parameters.creation;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateParameter extends TextValidationParameter
{
    /**
     * Null means no per-instance format was set, and getDisplayDateFormat then falls back to the
     * shared "MM/dd/yyyy" formatter.
     */
    private SimpleDateFormat mDisplayDateFormat = null;
    private static final String sName = "DateParameter";
    /**
     * This formatter is shared by every instance and by callers of getDefaultDisplayDateFormat, so
     * changing its pattern or state affects all of them; SimpleDateFormat is not thread-safe, so
     * concurrent formatting through it needs outside synchronization.
     */
    private static final SimpleDateFormat sDefaultDateFormatter = new SimpleDateFormat("MM/dd/yyyy");

    /**
     * DateParameter: Constructor
     * @param pOriginalName the name of the parameter
     */
    public DateParameter(String pOriginalName)
                    throws ParameterException
    {
        super(pOriginalName);
    }

    /**
     * DateParameter: Constructor
     * @param pOriginalName the name of the parameter
     * @param pDeafaultDate the default date
     */
    public DateParameter(String pOriginalName, Date pDeafaultDate)
                   throws ParameterException
    {
        super(pOriginalName);
        setDefaultValue(pDeafaultDate);
    }

    /**
     * DateParameter: Constructor
     * @param pParentParameter the parent parameter
     * @param pOriginalName the name of the parameter
     */
    public DateParameter(Parameter pParentParameter, String pOriginalName)
                    throws ParameterException
    {
        super(pParentParameter, pOriginalName);
    }

    /**
     * DateParameter: Constructor
     * @param pParentParameter the parent parameter
     * @param pOriginalName the name of the parameter
     * @param pDefaultDate the default date
     */
    public DateParameter(Parameter pParentParameter, String pOriginalName, Date pDefaultDate)
                    throws ParameterException
    {
        super(pParentParameter, pOriginalName);
        setDefaultValue(pDefaultDate);
    }


    /**
     * setDisplayDateFormat:
     * @param pDateFormat the date format
     */
    public void setDisplayDateFormat(SimpleDateFormat pDateFormat)
    {
        mDisplayDateFormat = pDateFormat;
    }
    
    
    /**
     * getDisplayDateFormat:
     * @return the date format, if specified; otherwise, the default format
     */
    public SimpleDateFormat getDisplayDateFormat()
    {
        if(mDisplayDateFormat != null)
            return mDisplayDateFormat;
        
        
        return sDefaultDateFormatter;
    }

    
    /**
     * getDefaultDisplayDateFormat:
     * @return the default display format ("MM/dd/yyyy")
     */
    public static SimpleDateFormat getDefaultDisplayDateFormat()
    {
        return sDefaultDateFormatter;
    }


    protected Parameter createInstance(String pName)
                 throws ParameterException
    {
        // Used when cloning; the copy starts with only a name, and cloneSpecialValues then carries
        // over the display format.
        return (Parameter)(new DateParameter(pName));
    }


    /**
     * cloneSpecialValues: Sets the display date format on the newly created object.
     * @param pNewParameter the newly created object
     */
    protected void cloneSpecialValues(Parameter pNewParameter)
              throws ParameterException
    {
        // The cast below needs a DateParameter, so anything else is logged and rejected before the
        // parent copies its own values.
        if(pNewParameter == null || !(pNewParameter instanceof DateParameter))
        {
            String msg = ": cloneSpecialValues: pNewParameter is null or not of type DateParameter: " + pNewParameter;
            if(sLogger != null) sLogger.writeError(sName, msg);
            throw new ParameterException(sName + msg);
        }
        // The raw field is copied rather than getDisplayDateFormat(), so a clone of an instance
        // with no custom format also stays null and keeps following the shared default.
        super.cloneSpecialValues(pNewParameter);
        ((DateParameter)pNewParameter).setDisplayDateFormat(mDisplayDateFormat);
    }


    /**
     * display: Displays the date parameter as an editable field.
     * This function will also insert the default date, if it exists.
     * @param pPrefix the prefix to use for the parameter name
     */
    public String displayHTML(String pPrefix)
                        throws ParameterException
    {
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

        Object defaultValue = getDefaultValue();

        String defaultDateStr = "";
	// A null default gives an empty field with no value attribute; any non-Date default is an
	// error rather than being printed as text.
	if(defaultValue != null)
        {
            if(defaultValue instanceof Date)
            {
                Date defaultDate = (Date)defaultValue;
                // For example, with the default pattern a date of March 5 2024 renders as
                // value="03/05/2024".
                if(defaultDate != null)
                    defaultDateStr = " value=\"" + getDisplayDateFormat().format(defaultDate) + "\"";
            }
            else
            {
                String msg = ": display: Error: Default value of '" + defaultValue + "' is invalid.";
                if(sLogger != null) sLogger.writeErrorWithDate(sName, msg);
                throw new ParameterException(sName + msg);
            }
        }          
	
	// The icon goes before the label only when the position is "Before" (any case); "After" places
	// it after the input, and any other value omits it.
	if(IParameterValues.iBeforeName.equalsIgnoreCase(getIconPosition()))
	    insertIconAndDescription(sb);
	    
	insertDisplayNameAndURL(sb);
	sb.append(": ");
	
	sb.append("<input type=\"text\" name=\"");
	sb.append(SimpleParameter.filter(pPrefix + getHTMLName()));
	sb.append("\" ");
	sb.append(defaultDateStr);
	// A size of zero or less leaves the size attribute out, so the browser default width is used.
	if(getSize() > 0)
	    sb.append(" size="+getSize()+" ");
	sb.append(" />");
	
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
        // getDisplayDateFormat never returns null here, so toPattern is always available, showing
        // the shared default when no format was set.
        buff.append("\nDisplay date format: " + getDisplayDateFormat().toPattern());
        buff.append("\n======================================================");
        return buff.toString();
    }
}
