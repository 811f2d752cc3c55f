package com.seltenix.parameters.creation;

/**
 * A subclass of parameters with basic validation.
 * This class adds the following validation:
 * <ul>
 * <li> Max size of the input box;</li>
 * <li> Numeric validation 'on the fly'</li>
 * <li> Range of allowed values (for numbers)</li> 
 * <li> Range of allowed length rather than value (for non numeric types)</li>
 * </ul>
 * 
 * @see Parameter
 */
public abstract class TextValidationParameter extends Parameter {

    /** The size in characters for this input field */
    private int mSize = 0;

    /** Validate the 'numeric' content 'on the fly' */
    private boolean mNumeric = false;
    
    /** The minimum numeric value accepted */
    private int mNumericMin = Integer.MIN_VALUE;

    /** The maximum numeric value accepted */
    private int mNumericMax = Integer.MAX_VALUE;

    /** The minimum length accepted. */
    private int mLengthMin = Integer.MIN_VALUE;

    /** The maximum length accepted. */
    private int mLengthMax = Integer.MAX_VALUE;

    /** The error message output when this field should be numeric and is not */
    private String mNumericErrorMsg = null;

    /** The error message output when this field should be bounded by a range and is not */
    private String mNumericRangeErrorMsg = null;

    /** The error message output when this field should have a limit on its size length */
    private String mLengthRangeErrorMsg = null;

    /** The class name for logging purposes */
    private static final String sName = "TextValidationParameter";

    /**
     * Constructor.
     * 
     * @param pOriginalName The original name of this parameter
     * 
     * @exception ParameterException Invalid original name
     */
    protected TextValidationParameter(String pOriginalName) throws ParameterException {

        // Construct the Parameter
        super(pOriginalName);
    }

    /**
     * Constructor.
     * 
     * @param pOriginalName The original name of this parameter.
     * @param pDisplayName The message to display instead of this parameter name 
     * (only for display, it does not affect the internal name that identifies this parameter).
     * 
     * @exception ParameterException Invalid original name or display name
     */
    protected TextValidationParameter(String pOriginalName, String pDisplayName) throws ParameterException {

        // Construct the Parameter; the second argument is the display name, not a default value
        super(pOriginalName);
        setDisplayName(pDisplayName);
    }

    /**
     * Constructor.  The parent parameter will display this parameter. 
     * If the parent is a radio button then this parameter is tied to the
     * radio button.
     * 
     * @param pParent The parent of this parameter.
     * @param pOriginalName The original name of this parameter.
     * 
     * @exception ParameterException Invalid parent parameter or original name
     */
    protected TextValidationParameter(Parameter pParent, String pOriginalName) throws ParameterException {

        // Construct the Parameter
        super(pParent, pOriginalName);
    }

    /**
     * Constructor.  The parent parameter will display this parameter. 
     * If the parent is a radio button then this parameter is tied to the
     * radio button.
     * 
     * @param pParent The parent of this parameter
     * @param pOriginalName The original name of this parameter
     * @param pDisplayName The message to display instead of this parameter name 
     * (only for display, it does not affect the internal name that identifies this parameter).
     * 
     * @exception ParameterException Invalid parent parameter, original name or display name
     */
    protected TextValidationParameter(Parameter pParent, String pOriginalName, String pDisplayName) throws ParameterException {

        // Construct the Parameter; the third argument is the display name, not a default value
        super(pParent, pOriginalName);
        setDisplayName(pDisplayName);
    }

    /**
     * Sets the size of the input box to display
     * (in number of characters).
     * 
     * @param aSize The size
     */
    public void setSize(int aSize) {
        // No range check is made here; TextParameter.displayHTML writes a size attribute only for
        // values above zero.
        mSize = aSize;
    }

    /**
     * Returns the size of the input box to display
     * (in number of characters).
     * 
     * @return The size in characters
     */
    public int getSize() {
        return mSize;
    }

    /**
     * Options to validate 'on the fly'.
     * 
     * @param pApplies true to validate, false not to validate
     */
    public void setNumeric(boolean pApplies) {
        mNumeric = pApplies;
    }

    /**
     * Options to validate 'on the fly'.
     * 
     * @param pApplies true to validate, false not to validate
     * @param pErrorMsg The error message to output or null
     */
    public void setNumeric(boolean pApplies, String pErrorMsg) {
        mNumeric = pApplies;
        mNumericErrorMsg = pErrorMsg;
    }

    /**
     * Returns the 'numeric' mode
     * 
     * @return true if the user has requested a validation
     */
    public boolean isNumeric() {
        return mNumeric;
    }

    /**
     * Sets the error message to output when this field should be numeric and is not.
     * 
     * @param pErrorMsg The error message to output or null for default
     */
    public void setNumericErrorMsg(String pErrorMsg) {
        mNumericErrorMsg = pErrorMsg;
    }

    /**
     * Returns the error message to output when this field should be numeric and is not.
     * 
     * @return The error message to output.
     */
    public String getNumericErrorMsg() {

        // The default message is built on first call and stored in the field, so later changes to
        // the display name do not change it; setting null again restores a freshly built default
        // on the next call.
        if (mNumericErrorMsg == null) {

            // Build the default error message
            mNumericErrorMsg = getDisplayName() + " must be a number.";
        }

        return mNumericErrorMsg;
    }

    /**
     * Instructs to validate that numeric content must be greater than
     * a certain value. Do not call this method if this field is not numeric or to
     * enforce a length rather than a value on the text entered here.
     * 
     * @param aMin The minimum numeric value
     */
    public void setNumericMin(int aMin) {
        // Integer.MIN_VALUE is the "no minimum" sentinel, so setting exactly that value is the
        // same as setting no bound.
        mNumericMin = aMin;
    }

    /**
     * Returns the minimum numeric value
     * 
     * @return The value
     */
    public int getNumericMin() {
        return mNumericMin; 
    }

    /**
     * Instructs to validate that numeric content must lower than
     * a certain value. Do not call this method if this field is not numeric or to
     * enforce a length rather than a value on the text entered here.
     * 
     * @param aMax The maximum numeric value
     */
    public void setNumericMax(int aMax) { 
        // Integer.MAX_VALUE is the "no maximum" sentinel, so setting exactly that value is the
        // same as setting no bound.
        mNumericMax = aMax;
    }

    /**
     * Returns the maximum numeric value
     * 
     * @return The value
     */
    public int getNumericMax() {
        return mNumericMax;
    }

    /**
     * Instructs to validate that numeric content must be within a given range.
     * Note: only do this in the case the content of this field should be numeric.
     * In other cases, instead of calling <code>setNumeric</code> and this method, 
     * please call <code>setLengthRange</code>
     * 
     * @param aMin The minimum
     * @param aMax The maximum
     */
    public void setNumericRange(int aMin, int aMax) {
        // No check is made that min is not above max; both are stored as given.
        mNumericMin = aMin;
        mNumericMax = aMax;
    }

    /**
     * Instructs to validate that numeric content must be within a given range.
     * Note: only do this in the case the content of this field should be numeric.
     * In other cases, instead of calling <code>setNumeric</code> and this method, 
     * please call <code>setLengthRange</code>
     * 
     * @param aMin The minimum numeric value
     * @param aMax The maximum numeric value
     * @param aErrorMsg The error message to use in the case the range check 
     * has failed or null for default
     */
    public void setNumericRange(int aMin, int aMax, String aErrorMsg) {
        mNumericMin = aMin;
        mNumericMax = aMax;
        mNumericRangeErrorMsg = aErrorMsg;
    }

    /**
     * Sets the error message to use in the case the range check 
     * has failed on the numeric value
     * 
     * @param pErrorMsg The error message or null for default
     */
    public void setNumericRangeErrorMsg(String pErrorMsg) {
        mNumericRangeErrorMsg = pErrorMsg;
    }

    /**
     * Returns the error message to use in the case the range check 
     * has failed on the numeric value
     * 
     * @return The error message.
     */
    public String getNumericRangeErrorMsg() {

        // The default message is built once and cached. With min 1 and max 10 and display name
        // "Age" it reads "The range of Age must be 1 or greater and must be 10 or less"; with only
        // min 1 it reads "The range of Age must be 1 or greater."; with no bounds it reads "The
        // range of Age.".
        if (mNumericRangeErrorMsg == null) {

            // Build min value
            String min = (getNumericMin() == Integer.MIN_VALUE ? "" : " must be " + getNumericMin() + " or greater");

            // Build max value
            String max = (getNumericMax() == Integer.MAX_VALUE ? "" : " must be " + getNumericMax() + " or less");

            // Add a '.' (or 'and' if both min and max must be checked
            String end = (min.length() > 0 && max.length() > 0 ? " and" : ".");

            // Build the default error message
            mNumericRangeErrorMsg = "The range of " + getDisplayName() + min + end + max;
        }

        // This is the cached value; later changes to the bounds do not rebuild it unless the
        // message is first reset to null.
        return mNumericRangeErrorMsg;
    }

    /**
     * Specifies the minimum length accepted on this field.
     * Note: only do this if this field should NOT be numeric (in that case,
     * please call <code>setNumericRange</code> rather than this).
     * 
     * @param aMin The minimum string length accepted
     */
    public void setLengthMin(int aMin) {
        // Integer.MIN_VALUE means no minimum length; the displayer then sends "na" to the client
        // in its place.
        mLengthMin = aMin;
    }

    /**
     * Returns the minimum string length accepted.
     * 
     * @return The minimum length
     */
    public int getLengthMin() {
        return mLengthMin;
    }

    /**
     * Specifies the maximum length accepted on this field
     * Note: only do this if this field should NOT be numeric (in that case,
     * please call <code>setNumericRange</code> rather than this).
     * 
     * @param aMax The maximum length accepted on this field
     */
    public void setLengthMax(int aMax) {
        // Integer.MAX_VALUE means no maximum length; the displayer then sends "na" to the client
        // in its place.
        mLengthMax = aMax;
    }

    /**
     * Returns the maximum string length accepted.
     * 
     * @return The maximum length
     */
    public int getLengthMax() {
        return mLengthMax;
    }

    /**
     * Calls <code>setLengthRange(<i>aLengthMin</i>, <i>aLengthMin</i>)</code>.
     * 
     * @param aLengthMin The max and min string length
     */
    public void setLength(int aLengthMin) {
        // Setting min and max to the same value makes the default message take the exact-size
        // form, e.g. 8 gives "The length of Code must be 8".
        mLengthMin = aLengthMin;
        mLengthMax = aLengthMin;
    }

    /**
     * Specifies the range of valid length accepted on this field.  Only set this
     * if this field should NOT be numeric (otherwise call <code>setNumericRange</code>). 
     * 
     * @param aLengthMin The minimum string length accepted
     * @param aLengthMax The maximum string length accepted
     */
    public void setLengthRange(int aLengthMin, int aLengthMax) {
        // No check is made that min is not above max.
        mLengthMin = aLengthMin;
        mLengthMax = aLengthMax;

    }

    /**
     * Specifies the range of valid length accepted on this field.  Only set this
     * if this field should NOT be numeric (otherwise call <code>setNumericRange</code>). 
     * 
     * @param pLengthMin The minimum string length accepted
     * @param pLengthMax The maximum string length accepted
     * @param pErrorMsg The error message to use in the case the range check 
     * has failed or null for default
     */
    public void setLengthRange(int pLengthMin, int pLengthMax, String pErrorMsg) {

        mLengthMin = pLengthMin;
        mLengthMax = pLengthMax;
        mLengthRangeErrorMsg = pErrorMsg;
    }

    /**
     * Sets the error message when the range of lenghts accepted has failed.
     * 
     * @param pErrorMsg The error message or null for default
     */
    public void setLengthRangeErrorMsg(String pErrorMsg) {
        mLengthRangeErrorMsg = pErrorMsg;
    }

    /**
     * Returns the error message when the range of lengths accepted has failed.
     * 
     * @return The error message
     */
    public String getLengthRangeErrorMsg() {

        // The default message is built once and cached, like the numeric range message. When
        // neither bound is set, min and max differ, so the range form is used.
        if (mLengthRangeErrorMsg == null) {

            // Build min value
            String min = (getLengthMin() == Integer.MIN_VALUE ? "" : " must be " + getLengthMin() + " or greater");

            // Build max value
            String max = (getLengthMax() == Integer.MAX_VALUE ? "" : " must be " + getLengthMax() + " or less");

            // Add a '.' (or 'and' if both min and max must be checked
            String end = (min.length() > 0 && max.length() > 0 ? " and" : ".");

            // Build the default error message

            // Is the length set to an exact size?
            if (getLengthMin() != getLengthMax()) {

                // With min 2 and max 5 and display name "Code" this reads "The length of Code must
                // be 2 or greater and must be 5 or less".
                mLengthRangeErrorMsg = "The length of " + getDisplayName() + min + end + max;

            } else { // The length should be exact size

                // The exact-size form is used whenever min equals max, whatever that shared value
                // is.
                mLengthRangeErrorMsg = "The length of " + getDisplayName() + " must be " + getLengthMin();

            }
        }

        return mLengthRangeErrorMsg;
    }

    /**
     * Clones all the special values from this instance of TextValidationParameter
     * into the new TextValidationParameter.  For text validation parameters
     * <ul>
     * <li> size </li>
     * <li> numeric attributes (such as max, min, whether it's a number, error 
     * messages etc..)
     * <li> length attributes (such as max and min) </li>
     * are copied into the new TextValidationParameter
     * 
     * @param pNewParameter The new TextValidationParameter into which the validation 
     * of this TextValidationParameter will be copied.
     * 
     * @exception ParameterException Invalid new parameter (null or not of type 
     * TextValidationParameter).  Mostly likely a problem with a child class's implementation.
     * 
     * @see Parameter#clone
     */
    protected void cloneSpecialValues(Parameter pNewParameter) throws ParameterException {

        // Check for null and type
        if (pNewParameter == null || !(pNewParameter instanceof TextValidationParameter)) {

            if (sLogger != null) {
                sLogger.writeError(sName, "cloneSpecialValues: pNewParameter is null or not of type TextValidationParameter: " + pNewParameter);
            }

            // The exception is thrown whether or not a logger exists.
            throw new ParameterException("TextValidationParameter: cloneSpecialValues: pNewParameter is null or not of type TextValidationParameter: " + pNewParameter);
        }

        // Set the special values
        ((TextValidationParameter) pNewParameter).setSize(getSize());
        ((TextValidationParameter) pNewParameter).setNumeric(isNumeric());
        ((TextValidationParameter) pNewParameter).setNumericMin(getNumericMin());
        ((TextValidationParameter) pNewParameter).setNumericMax(getNumericMax());
        ((TextValidationParameter) pNewParameter).setLengthMin(getLengthMin());
        ((TextValidationParameter) pNewParameter).setLengthMax(getLengthMax());
        ((TextValidationParameter) pNewParameter).setNumericErrorMsg(getNumericErrorMsg());
        ((TextValidationParameter) pNewParameter).setNumericRangeErrorMsg(getNumericRangeErrorMsg());
        ((TextValidationParameter) pNewParameter).setLengthRangeErrorMsg(getLengthRangeErrorMsg());
    }

    /**
     * Returns the string representation of this TextValidationParameter.
     * This is most useful for debugging.
     * 
     * @return the string representation of this TextValidationParameter and all its children
     */
    public String toString() {

        // Raw fields are printed, so an error message shows as null until its getter has been
        // called once.
        StringBuffer retval = new StringBuffer();

        retval.append("\n-----------------------------------------");
        retval.append(super.toString());
        retval.append("\nSize - in characters - of this field = " + mSize);
        retval.append("\nValidate text as numeric? " + mNumeric);
        retval.append("\nMinimum numerical value = " + mNumericMin);
        retval.append("\nMaximum numerical value = " + mNumericMax);
        retval.append("\nMinimum length = " + mLengthMin);
        retval.append("\nMaximum length = " + mLengthMax);
        retval.append("\nThe numeric error message: " + mNumericErrorMsg);
        retval.append("\nThe numeric range error message: " + mNumericRangeErrorMsg);
        retval.append("\nThe length range error message: " + mLengthRangeErrorMsg);
        retval.append("\n-----------------------------------------");

        return retval.toString();
    }
}
