package com.seltenix.parameters.creation;

import java.util.Vector;

/**
 * This abstract class represents a parameter derived from Parameter. 
 * It has the notion of options, which can be used to support listes, multiple-choice 
 * questions, etc. For example, ListParameter uses this class as its parent.
 */
public abstract class MultipleOptionsParameter extends Parameter
{
    /**
     * Stays null only when the name-only constructor is used, as createInstance does before
     * cloning fills it in.
     */
    private String [] mOptions = null;
    private static final String sName = "MultipleOptionsParameter";
    private static final String sStyle = "vctree";



    /**
     * MultipleOptionsParameter: Constructor
     */
    protected MultipleOptionsParameter(String pOriginalName)
           throws ParameterException
    {
        super(pOriginalName);
    }

    /**
     * MultipleOptionsParameter: Constructor
     * @param pOriginalName the parameter name
     * @param pOptions the list of options
     */
    protected MultipleOptionsParameter(String pOriginalName, String [] pOptions)
              throws ParameterException
    {
        super(pOriginalName);
        setOptions(pOptions);
    }

    /**
     * MultipleOptionsParameter: Constructor
     * @param pParentParameter the parent parameter
     * @param pOriginalName the parameter name
     * @param pOptions the list of options
     */
    protected MultipleOptionsParameter(Parameter pParentParameter, String pOriginalName, String [] pOptions)
              throws ParameterException
    {
        super(pParentParameter, pOriginalName);
        setOptions(pOptions);
    }

    /**
     * MultipleOptionsParameter: Constructor
     * @param pOriginalName the parameter name
     * @param pOptions the list of options
     */
    protected MultipleOptionsParameter(String pOriginalName, Vector pOptions)
              throws ParameterException
    {
        super(pOriginalName);
        setOptions(pOptions);
    }

    /**
     * MultipleOptionsParameter: Constructor
     * @param pParentParameter the parent parameter
     * @param pOriginalName the parameter name
     * @param pOptions the list of options
     */
    protected MultipleOptionsParameter(Parameter pParentParameter, String pOriginalName, Vector pOptions)
              throws ParameterException
    {
        super(pParentParameter, pOriginalName);
        setOptions(pOptions);
    }



    /**
     * setOptions: 
     * @param pOptions a set of names. 
     */
    public void setOptions(String [] pOptions)
                  throws ParameterException
    {
        // A null or empty array is rejected here, so once a constructor that takes options
        // succeeds, there is always at least one option.
        if(pOptions == null || pOptions.length <= 0)
        {
            if(sLogger != null) sLogger.writeError(sName, "setOptions: The list of options (pOptions) is null or empty: "+ pOptions);
            throw new ParameterException(sName + ": setOptions: The list of options (pOptions) is null or empty: "+ pOptions);
        }
        // The caller's array is stored by reference, so later changes to it by the caller show
        // through here and in any clones made from this one.
        mOptions = pOptions;
    }
    
    /**
     * setOptions: 
     * @param pOptions a set of names. 
     */
    public void setOptions(Vector pOptions)
                  throws ParameterException
    {
        if(pOptions == null || pOptions.isEmpty())
        {
            if(sLogger != null) sLogger.writeError(sName, "setOptions: The list of options (pOptions) is null or empty: "+ pOptions);
            throw new ParameterException(sName + ": setOptions: The list of options (pOptions) is null or empty: "+ pOptions);
        }
        // The Vector contents are copied into a new array; copyInto throws ArrayStoreException if
        // an element is not a String.
        mOptions = new String[pOptions.size()];
        pOptions.copyInto(mOptions);
    }

    /**
     * getOptions: 
     */
    public String [] getOptions()
    {
            return mOptions;
    }

    /**
     * getStyle: 
     */
    protected String getStyle()
    {
            return sStyle;
    }

    /**
     * cloneSpecialValues: Sets the options on the newly created object.
     * @param pNewParameter the newly created object of type MultipleOptionsParameter
     */
    protected void cloneSpecialValues(Parameter pNewParameter)
                   throws ParameterException
    {
        if(pNewParameter == null || !(pNewParameter instanceof MultipleOptionsParameter))
        {
            if(sLogger != null) sLogger.writeError(sName, "cloneSpecialValues: pNewParameter is null or not of type " + sName +": "+ pNewParameter);
            throw new ParameterException(sName + ": cloneSpecialValues: pNewParameter is null or not of type " + sName +": "+ pNewParameter);
        }
        ((MultipleOptionsParameter)pNewParameter).setOptions(getOptions());
    }




    public String toString()
    {
       StringBuffer buff = new StringBuffer();
       buff.append("\n-----------------------------------------");
       buff.append(super.toString());
       String [] options = getOptions();
       // The empty case can only be reached when options were never set, since setOptions rejects
       // both null and empty input.
       if(options == null || options.length <= 0)
           buff.append("\nThere are no options!!");
       else
       {
          buff.append("\nThe option names are: ");
          for(int i = 0; i < options.length; i++)
             buff.append(" - " + options[i]);
        }
        buff.append("\n-----------------------------------------");
        return buff.toString();
    }
}
