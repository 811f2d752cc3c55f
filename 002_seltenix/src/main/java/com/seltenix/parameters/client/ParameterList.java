package com.seltenix.parameters.client;

import com.seltenix.logger.Logger;
import com.seltenix.parameters.creation.Parameter;
import com.seltenix.parameters.creation.ParameterAnalyzer;
import com.seltenix.parameters.creation.ParameterException;
import com.seltenix.parameters.util.ParametersLogger;

import java.util.Iterator;
import java.util.Vector;

/**
 * Purpose               : Each instance of this class contain a list of Verity Parameter objects.
 */
public class ParameterList
{
    /**
     * mParameters              : List of Verity parameter objects.
     */
    private Vector mParameters = null;

    /**
    * The one parameter of type BlockParameter which will be the parent of all the children/prompters/parameters in this block.
    */
    private Parameter mRootParameter = null;

    /**
     * Name of this class
     */
    private static String sName = "ParameterList";

    /**
     * Name used to identify this object through logger.
     */
    private String mLogName = sName;

    /**
     * The global Verity logger for this application runtime.
     */
    private static Logger sLogger = ParametersLogger.getLogger();

    /**
     * Constructor which has only one parameter of type Verity Parameter. The given parameter object will be cloned,
     * it's entire family tree (parent, children, ...) will be cloned.
     *
     * @param parameter           :  the Verity Parameter object.
     * @exception ParameterException if any data input is not valid. It should mention to it's caller what is incorrect regarding the input data.
     */
    public ParameterList(Parameter parameter)
    throws ParameterException
    {
        //------------------------------------------------
        //Parameter: clone
        //------------------------------------------------
        if (parameter != null)
        {
            // The whole family tree is cloned, so later changes to the caller's parameter do not
            // reach this list. A null parameter leaves both the root and the list null.
            setRootParameter((Parameter) parameter.cloneFamily());
        }
        //endIf (parameter != null)
        //------------------------

    }
    //endConstructor


    /**
     * Constructor which has only one parameter of type Verity ParameterList. The given parameter list object will be cloned.
     * It will copy the VerityParameter and all the Verity Parameters from a given Parameter List.
     *
     * @param parameterList           :  the Verity ParameterList object.
     * @exception ParameterException if any data input is not valid. It should mention to it's caller what is incorrect regarding the input data.
     */
    public ParameterList (ParameterList parameterList)
    throws ParameterException
    {
        // A null source gives an empty list with a null root and a null parameter vector.
        if (parameterList != null)
        {
            //------------------------------------------------
            //Root parameter: clone
            //------------------------------------------------
            Parameter localRootParameter = parameterList.getRootParameter();
            if (localRootParameter != null)
            {
                setRootParameter((Parameter) localRootParameter.cloneFamily());
            }
            //endIf (localRootParameter != null)
            //------------------------

            //------------------------------------------------
            //Parameters: clone
            //------------------------------------------------
            Vector localParameterList = parameterList.getParameterList();

            if (localParameterList != null)
            {
                Parameter localParameter = null;

                // Null entries in the source are skipped rather than passed to addParameter, which
                // would throw on them.
                for (int i=0; i < localParameterList.size(); i++)
                {
                    localParameter = (Parameter) localParameterList.get(i);

                    if (localParameter != null)
                    {
                        // Each copy goes through addParameter, so it is validated again and equal
                        // duplicates collapse to one.
                        addParameter((Parameter) localParameter.cloneFamily());
                    }
                    //endIf (localParameter != null)
                }
                //endFor (int i=0; i < localParameterList.size(); i++)
            }
            //endIf (localParameterList != null)
            //------------------------
        }
        //endIf (parameterList != null)
    }
    //endConstructor


    /**
     * Add a new Verity Parameter object into the list.
     *
     * @param parameter            :  a Verity Parameter object.
     * @exception ParameterException if any data input is not valid. It should mention to it's caller what is incorrect regarding the input data.
     */
    public void addParameter( Parameter parameter ) throws ParameterException
    {

        //--------------------
        //Precondition Checks
        //--------------------
        //If parameter is null, write an error into the log and throw exception.
        if (parameter == null)
        {
            //Create Exception message
            String exceptionMessage = mLogName
                                      + ": addParameter: Given parameter is null."
                                      ;
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeError(
                    mLogName,
                    "addParameter: Given parameter is null."
                );
            }
            //EndIf (sLogger != null)

            throw (new ParameterException(exceptionMessage));
        }
        //endIf (parameter == null)
        //--------------------------

        //--------------------
        //Functional Algorithm
        //--------------------
        //------------------------------------------------
        //If parameter is not valid.
        //------------------------------------------------
        if ( parameter.isValid() == false )
        {
            //Creating write error message
            String writeErrorMessage = "addParameter: Given parameter is invalid: "
                                        + parameter;
            //Creating Exception message
            String exceptionMessage = mLogName
                                      + ": " + writeErrorMessage
                                      ;
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeError(
                    mLogName,
                    writeErrorMessage
                );
            }
            //EndIf (sLogger != null)

            throw (new ParameterException(exceptionMessage));
        }
        //endIf (parameter.isValid() == false)
        //------------------------------------------------------

        //------------------------------------------------
        //Create an empty vector when inserting first Parameter to it.
        //------------------------------------------------
        if (mParameters == null)
        {
            // The vector is created lazily, so getParameterList returns null until the first
            // successful add.
            mParameters = new Vector();
        }
        //Else, list is already created

        //------------------------------------------------
        //If the Parameter is not already in mParameters get added.
        //------------------------------------------------
        if (mParameters.contains(parameter))
        {
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                String writeErrorMessage = "addParameter: Parameter already exist in the list: "
                                        + parameter.getOriginalName();

                sLogger.writeWarning(
                    mLogName,
                    writeErrorMessage
                );
            }
            //EndIf (sLogger != null)

            return; //Terminate the execution
        }
        //Else, not already exist.

        //------------------------------------------------
        //Add Parameter into the list.
        //------------------------------------------------
        mParameters.add(parameter);

    }
    //endMethod



    /**
     * Add a new Verity Parameter object into the list.
     *
     * @param parameters:  a Vector containing Verity Parameter objects.
     * @exception ParameterException if any data input is not valid. It should mention to it's caller what is incorrect regarding the input data.
     */
    public void addParameter(Vector parameters) throws ParameterException
    {
        //--------------------
        //Precondition Checks
        //--------------------
        //If parameters is null, write an error into the log and throw exception.
        if (parameters == null)
        {
            //Creating error message
            String exceptionMessage = mLogName
                                      + ": addParameter: Given parameter list is null."
                                      ;
            //Write into log if logger is supplied
            if (sLogger != null)
            {
                sLogger.writeError(
                    mLogName,
                    "addParameter: Given parameter list is null."
                );
            }
            //EndIf (sLogger != null)

            throw new ParameterException(exceptionMessage);
        }
        //endIf (parameters == null)
        //--------------------------

        //--------------------
        //Functional Algorithm
        //--------------------
        if(parameters != null && parameters.size() > 0)
        {
            Iterator parameterIterator = parameters.iterator();

            while (parameterIterator.hasNext())
            {
                Parameter parameter = (Parameter) parameterIterator.next();

                // Elements are added one by one, so an invalid or null element throws partway and
                // leaves the earlier elements already added.
                addParameter(parameter);
            }
            //EndWhile (parameterIterator.hasNext)
        }
        //EndIf (parameters != null && parameters.size() > 0)
        //----------------------------
    }
    //endMethod


    /**
     * Remove a Verity Parameter from the list.
     *
     * @param parameter: a Verity Parameter object that will be removed from the list.
     */
    public void removeParameter( Parameter parameter )
    {
        //--------------------
        //Precondition Checks
        //--------------------
        //If Parameter is null, write a warning into the log.
        if (parameter == null)
        {
            // Removing a null parameter, or removing from a list that has never been created, only
            // logs a warning and never throws.
            if (sLogger != null)
            {
                sLogger.writeWarning( mLogName, "removeParameter: Given parameter is null." );
            }
            //EndIf (sLogger != null)

            return;
        }
        //EndIf (parameter == null)

        //If parameter list is null, write a warning into the log.
        if (mParameters == null)
        {
            if (sLogger != null)
            {
                sLogger.writeWarning( mLogName, "removeParameter: Parameters list is null." );
            }
            //EndIf (sLogger != null)

            return;
        }
        //EndIf (mParameters == null)

        //--------------------
        //Functional Algorithm
        //--------------------
        if ( mParameters.contains( parameter ) )
        {
            // Only the first equal element is removed. Since addParameter rejects duplicates, that
            // is the only one.
            mParameters.removeElement( parameter  );
        }
        else
        {
            if (sLogger != null)
            {
                sLogger.writeWarning(
                    mLogName,
                        "removeParameter: Cannot find parameter: "
                        + parameter
                );
            }
            //EndIf (sLogger != null)
        }
        //endIf (mParameters.contains( parameter ))
    }
    //endMethod


    /**
     * Get the Root Parameter. The BLock Parameter of type BlockParameter.
     *
     * @return Parameter  a BlockParameter object.
     */
    public Parameter getRootParameter()
    {
        return mRootParameter;
    }
    //endMethod


    /**
     * Set the root Parameter object.
     *
     * @param pParameter: a root Parameter object.
     */
    public void setRootParameter (Parameter pParameter)
    {
        // A null root is stored, but the log name is left at its last value instead of being
        // reset.
        mRootParameter = pParameter;

        if (mRootParameter != null)
        {
            // Example: a root displayed as "Search" gives the log name "ParameterList:Search",
            // which all later log messages use.
            mLogName = sName
                      + ":"
                      + mRootParameter.getDisplayName();
        }//EndIf (mRootParameter != null)
    }
    //endMethod


    /**
     * Get the list of Parameter under this list.
     *
     * @return Vector  a Vector contain all of the Verity Parameter objects under this list.
     */
    public Vector getParameterList()
    {
        // This returns the internal vector itself, not a copy, and it is null while the list is
        // empty.
        return mParameters;
    }
    //endMethod


    /**
     * Display the content of this object.
     */
    public String toString()
    {
        //--------------------
        //Initialization
        //--------------------
        StringBuffer selfDisplay = new StringBuffer();

        //--------------------
        //Functional Algorithm
        //--------------------
        selfDisplay.append("Root Parameter: "+mRootParameter);
        selfDisplay.append(ParameterAnalyzer.displayFamilyContent(mParameters));

        return selfDisplay.toString();
    }
    //endMethod

}//endClass ParameterList
