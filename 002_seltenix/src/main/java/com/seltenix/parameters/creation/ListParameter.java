package com.seltenix.parameters.creation;

import java.util.Vector;

/**
 * This class presents a list of selectable options in the HTML interface.
 * The parameter may allow the selection of multiple values.
 * <br>By default, only one name/value par is allowed to be selected.
 * A default value can be used to pre-select one object on the list.
 * <br>The list must contain at least one option; otherwise, an exception is thrown.
 */
public class ListParameter extends MultipleOptionsParameter
{
    private boolean mMultipleSelection = false;
    private int mVisibleRows = -1;
    private static final String sName = "ListParameter";
    /**
     * isValid and displayHTML both reject fewer options than this, and the parent setOptions
     * already refuses an empty list.
     */
    private static int sMinChoices = 1;


    /**
     * ListParameter: Constructor
     */
    protected ListParameter(String pOriginalName)
            throws ParameterException
    {
        super(pOriginalName);
    }

    /**
     * ListParameter: Constructor
     * @param pOriginalName the parameter name
     * @param pOptions the list of options
     */
    public ListParameter(String pOriginalName, String [] pOptions)
            throws ParameterException
    {
        super(pOriginalName, pOptions);
    }

    /**
     * ListParameter: Constructor
     * @param pParentParameter the parent parameter
     * @param pOriginalName the parameter name
     * @param pOptions the list of options
     */
    public ListParameter(Parameter pParentParameter, String pOriginalName, String [] pOptions)
            throws ParameterException
    {
        super(pParentParameter, pOriginalName, pOptions);
    }

    /**
     * ListParameter: Constructor
     * @param pOriginalName the parameter name
     * @param pOptions the list of options
     */
    public ListParameter(String pOriginalName, Vector pOptions)
            throws ParameterException
    {
        super(pOriginalName, pOptions);
    }


    /**
     * ListParameter: Constructor
     * @param pParentParameter the parent parameter
     * @param pOriginalName the parameter name
     * @param pOptions the list of options
     */
    public ListParameter(Parameter pParentParameter, String pOriginalName, Vector pOptions)
            throws ParameterException
    {
        super(pParentParameter, pOriginalName, pOptions);
    }


    protected Parameter createInstance(String pName)
            throws ParameterException
    {
        return (Parameter)(new ListParameter(pName));
    }



    /**
     * setMultipleSelection: Controls whether one or many name/value option can be selected in the list.
     * Notice that when multiple selection is allowed, the max occurrences on this
     * parameter is set to the number of options in the array.
     * @param pIsMultipleSelection boolean
     */
    public void setMultipleSelection(boolean pIsMultipleSelection)
    {
        mMultipleSelection = pIsMultipleSelection;
        String [] options = getOptions();
        // With multiple selection on, max occurrences tracks the option count, for example 4
        // options allow up to 4 submitted values; turning it off leaves the earlier maximum in
        // place.
        if(mMultipleSelection && (options != null))
            setMaxOccurs(options.length);
    }


    /**
     * setOptions: Overrides the mother class. 
     * @param pOptions the set of options
     */
    public void setOptions(String [] pOptions)
                 throws ParameterException
    {
        // The parent validates and stores the options first; the maximum is then refreshed so it
        // follows the new count when multiple selection is on.
        super.setOptions(pOptions);
        String [] options = getOptions();
        if(mMultipleSelection && options != null)
            setMaxOccurs(options.length);
    }

    /**
     * setOptions: Overrides the mother class.
     * @param pOptions the set of options
     */
    public void setOptions(Vector pOptions)
                 throws ParameterException
    {
        super.setOptions(pOptions);
        String [] options = getOptions();
        if(mMultipleSelection && options != null)
            setMaxOccurs(options.length);
    }


    /**
     * getMultipleSelection: Returns true if multiple selection is allowed; otherwise, false.
     * @return a boolean.
     */
    public boolean getMultipleSelection()
    {
        return mMultipleSelection;
    }


    /**
     * setVisibleRows: Determines the number of rows to be displayed at one time. 
     * @param pVisibleRows the number of rows 
     */
    public void setVisibleRows(int pVisibleRows)
    {
        mVisibleRows = pVisibleRows;
    }


    /**
     * getVisibleRows: Returns of number of rows to be displayed at once. 
     * @return an integer
     */
    public int getVisibleRows()
    {
        return mVisibleRows;
    }


    /**
     * cloneSpecialValues: Sets the options, the multiple selection and the visible rows
     * on the newly cloned parameter.
     * @param pNewParameter the parameter
     */
    protected void cloneSpecialValues(Parameter pNewParameter)
            throws ParameterException
    {
        if(pNewParameter == null || !(pNewParameter instanceof ListParameter))
        {
            if(sLogger != null) sLogger.writeError(sName, "cloneSpecialValues: pNewParameter is null or not of type " + sName +": "+ pNewParameter);
            throw new ParameterException(sName + ": cloneSpecialValues: pNewParameter is null or not of type " + sName +": "+ pNewParameter);
        }

        // The parent copies the options first, so setMultipleSelection on the copy sees them and
        // can set its maximum from their count.
        super.cloneSpecialValues(pNewParameter);
        ((ListParameter)pNewParameter).setMultipleSelection(getMultipleSelection());
        ((ListParameter)pNewParameter).setVisibleRows(getVisibleRows());
    }


    /**
     * display: Displays the list parameter as a simple case HTML list.
     * <br>All options are converted to String by using toString(). 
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

        String defaultValue = null;
        Object d = getDefaultValue();
        if(d != null)
            defaultValue = d.toString();

        StringBuffer sb = new StringBuffer();
        String [] options = getOptions();

        // This duplicates the check in isValid, but it also gives a specific message naming the
        // required minimum.
        if(options == null || options.length < sMinChoices)
        {
            if(sLogger != null) sLogger.writeError(sName, "display: "+ getOriginalName()
                   + ". The specified array of choices must contain at least "+ sMinChoices + " choices.");
            throw new ParameterException(sName + ": display: Error displaying "+ getOriginalName()
                   + ". The specified array of choices must contain at least "+ sMinChoices + " choices.");
        }

        sb.append("<table><tr><td class=\"" + getStyle() + "\">");

        if(IParameterValues.iBeforeName.equalsIgnoreCase(getIconPosition()))
            insertIconAndDescription(sb);

        insertDisplayNameAndURL(sb);
        sb.append(": ");

        if(IParameterValues.iAfterName.equalsIgnoreCase(getIconPosition()))
            insertIconAndDescription(sb);

        sb.append("\n </td><td class=\"" + getStyle() + "\">");
        //First, create the list
        sb.append("\n <select name=\"");
        sb.append(SimpleParameter.filter(pPrefix + getHTMLName()));
        sb.append("\" ");
        // A row count of zero or less, including the initial -1, leaves the size attribute out.
        if(mVisibleRows > 0)
            sb.append(" size="+ mVisibleRows + " ");
        if(mMultipleSelection)
            sb.append(" multiple ");
        sb.append(">");

        //Insert each option
        for(int i = 0; i < options.length; i++)
        {
            // Null entries in the option array are skipped, so the list may show fewer entries
            // than options.length.
            if(options[i] != null)
            {
                sb.append("\n ");
                sb.append("<option value=\"");
                sb.append(SimpleParameter.filter(options[i].toString()));
                sb.append("\" ");
                // The preselection match ignores case, so a default of "red" selects the option
                // "Red"; when several options match, each of them is marked selected.
                if(defaultValue != null && defaultValue.equalsIgnoreCase(options[i]))
                    sb.append(" selected ");
                sb.append("> ");
                sb.append(SimpleParameter.filter(options[i].toString()));
            }
        }
        sb.append("\n </select>");
        sb.append("\n </td></tr></table>");
        return sb.toString();
    }


    public boolean isValid()
    {
        if(super.isValid() && getOptions() != null && getOptions().length >= sMinChoices)
        {
            return true;
        }
        else
        {
            return false;
        }
    }


    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append("\n======================================================");
        buff.append("\nThis parameter of type: " + sName);
        buff.append(super.toString());
        buff.append("\nNumber of visible rows = "+ mVisibleRows);
        buff.append("\nIs the list multiple selction? "+ mMultipleSelection);
        buff.append("\nThe minimum number of list options allowed = "+ sMinChoices);
        buff.append("\n======================================================");
        return buff.toString();
    }
}
