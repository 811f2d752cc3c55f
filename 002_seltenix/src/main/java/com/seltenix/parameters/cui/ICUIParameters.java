package com.seltenix.parameters.cui;

import com.seltenix.parameters.creation.IParameterValues;

/**
 * This is the CUI specific interface that defines the constants used for the display
 * of parameters.
 * 
 * @see IParameterValues
 */
public interface ICUIParameters extends IParameterValues {

    /** The character used to separate the workername from the parameter name in
     * the html name representation of parameters.
     */
    public static final char iWorkerDelimiter = ':';

    /** The name that identifies shared parameters in html display */
    public static final String iSharedPrefix = "SHaReD";

}
