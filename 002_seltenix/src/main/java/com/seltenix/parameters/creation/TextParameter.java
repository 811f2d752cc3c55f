package com.seltenix.parameters.creation;

/**
 * A text parameter. It is a SimpleParameter but supports a maximum length of
 * the input box and validation of the entered text.
 * <p>
 * The display of a text parameter can be in read-only mode and this can be controlled
 * with setReadOnly(true).
 * 
 * @see Parameter
 * @see TextValidationParameter
 */
public class TextParameter extends TextValidationParameter {

    /** The class name for logging purposes */
    private static final String sName = "TextParameter";

    /** Is the text read only? */
    private boolean mReadOnly = false;

    /**
     * Constructor.
     * 
     * @param pOriginalName The original name of this parameter
     * 
     * @exception ParameterException Invalid original name
     */
    public TextParameter(String pOriginalName) throws ParameterException {
        super(pOriginalName);
    }

    /**
     * Constructor.
     * 
     * @param pOriginalName The original name of this parameter
     * @param pDisplayName The message to display instead of this parameter name
     * (only for display, it does not affect the internal name that identifies this parameter).
     * 
     * @exception ParameterException Invalid original name or display name
     */
    public TextParameter(String pOriginalName, String pDisplayName) throws ParameterException {
        super(pOriginalName, pDisplayName);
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
    public TextParameter(Parameter pParent, String pOriginalName) throws ParameterException {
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
    public TextParameter(Parameter pParent, String pOriginalName, String pDisplayName) throws ParameterException {
        super(pParent, pOriginalName, pDisplayName);
    }

    /**
     * Factory method.  Creates an instance of TextParameter.
     * 
     * @param pOriginalName The original name of this parameter
     * 
     * @exception ParameterException Invalid original name
     */
    protected Parameter createInstance(String pOriginalName) throws ParameterException {
        // Only the name is passed here; the rest of the state is copied afterwards by
        // cloneSpecialValues, so a clone of a TextParameter is again a TextParameter.
        return new TextParameter(pOriginalName);
    }

    /**
     * Sets whether or not this text is read only.  The default value is false.
     * 
     * @param pReadOnly true if the text should be read only, false otherwise
     */
    public void setReadOnly(boolean pReadOnly) {
        mReadOnly = pReadOnly;
    }

    /**
     * Queries the state of the text
     * 
     * @return true if the text should be read only, false otherwise
     */
    public boolean isReadOnly() {
        return mReadOnly;
    }

    /**
     * Clones all the special values from this instance of TextParameter
     * into the new TextParameter.  <code>setReadOnly</code> 
     * and all of the validation will be copied into the new TextParameter.
     * 
     * @param pNewParameter The new TextParameter into which the validation 
     * of this TextParameter will be copied.
     * 
     * @exception ParameterException Invalid new parameter (null or not of type 
     * TextParameter).  Mostly likely a problem with a child class's implementation.
     * 
     * @see Parameter#clone
     */
    protected void cloneSpecialValues(Parameter pNewParameter) throws ParameterException {

        // Check for null and type
        if (pNewParameter == null || !(pNewParameter instanceof TextParameter)) {

            // The logger may be absent, so the error is logged only when one exists; the exception
            // is thrown either way.
            if (sLogger != null) {
                sLogger.writeError(sName, "cloneSpecialValues: pNewParameter is null or not of type TextParameter: " + pNewParameter);
            }

            throw new ParameterException("TextParameter: cloneSpecialValues: pNewParameter is null or not of type TextParameter: " + pNewParameter);
        }

        // Copy super's values first
        super.cloneSpecialValues(pNewParameter);

        ((TextParameter) pNewParameter).setReadOnly(isReadOnly());
    }

    /**
     * Returns the html representation of this parameter.
     * 
     * @param pPrefix The html prefix that will be added to the name of this parameter. 
     * 
     * @return The html representation of this parameter
     * 
     * @exception ParameterException This parameter is invalid or the prefix is null.
     * 
     * @see Parameter#display
     */
    public String displayHTML(String pPrefix) throws ParameterException {

        // Check arguments
        if (!isValid()) {

            if (sLogger != null) {
                sLogger.writeError(sName, "display: Parameter is invalid " + this);
            }

            // Validity is checked before the prefix, so an invalid parameter reports "invalid"
            // even when the prefix is also null.
            throw new ParameterException("TextParameter: display: Error displaying parameter (" + getOriginalName() + "): invalid.");
        }

        if (pPrefix == null) {

            if (sLogger != null) {
                sLogger.writeError(sName, "display: pPrefix is null: " + getOriginalName());
            }

            throw new ParameterException("TextParameter: display: Error: pPrefix for " + getOriginalName() + " is null.");
        }

        StringBuffer retval = new StringBuffer();

        // Check if the user has supplied a default value and use it (if
        // available).
        String defaultValue = "";
        // A null default value emits no value attribute at all, so the box starts empty; any other
        // value is converted with toString and HTML-filtered first.
        Object dv = getDefaultValue();
        if (dv != null) {
            defaultValue = " value=\"" + filter(dv.toString()) + "\"";
        }

        // The icon position is compared case-insensitively with "Before" and "After"; any other
        // value, including null, omits the icon and description entirely.
        if ("Before".equalsIgnoreCase(getIconPosition())) {
            insertIconAndDescription(retval);
        }

        insertDisplayNameAndURL(retval);

        // An input box of type text
        retval.append(": <input type=\"text\" name=\"");
        // The prefix is joined to the name before filtering, so the whole field name is escaped;
        // for shared parameters the prefix is "SHaReD:", giving "SHaReD:" plus the HTML name.
        retval.append(filter(pPrefix + getHTMLName()));
        retval.append("\" ");
        retval.append(defaultValue);
        // The readonly attribute is written bare and only when read-only was requested.
        if (mReadOnly) {
            retval.append(" readonly ");
        }
        // A size of zero or less omits the size attribute and leaves the width to the browser;
        // e.g. 20 gives " size=20 ".
        if (getSize() > 0) {
            retval.append(" size=" + getSize() + " ");
        }
        retval.append(" />");

        if ("After".equalsIgnoreCase(getIconPosition())) {
            insertIconAndDescription(retval);
        }

        return retval.toString();
    }

    /**
     * Returns the string representation of this TextParameter.
     * This is most useful for debugging.
     * 
     * @return the string representation of this TextParameter and all its children
     */
    public String toString() {

        StringBuffer retval = new StringBuffer();

        // The superclass output is wrapped between separator lines so nested dumps can be told
        // apart.
        retval.append("\n======================================================");
        retval.append("\nThis parameter of type: TextParameter");
        retval.append(super.toString());
        retval.append("\nIs the text Read Only? " + mReadOnly);
        retval.append("\n======================================================");

        return retval.toString();
    }
}
