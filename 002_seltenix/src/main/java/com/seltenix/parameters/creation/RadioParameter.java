package com.seltenix.parameters.creation;

import java.util.Vector;

public class RadioParameter extends MultipleOptionsParameter {
private static final String sName = "RadioParameter";
/**
 * A radio group needs at least two choices; isValid and displayHTML both reject parameters with
 * fewer options.
 */
private static final int sMinButtons = 2;

/**
 * Constructor creating a bare instance; used by createInstance.
 * @param pName
 * @throws ParameterException
 */
protected RadioParameter(String pName) throws ParameterException {
	// Leaves the options unset, so the instance is invalid until cloneSpecialValues copies options
	// into it.
	super(pName);
}

/**
 * Constructor creates extended Parameter of the requested type (radio buttons).
 * 
 * @param pName Input: name of parameter
 * 
 * @param pButtonLabels Input: array of names for the buttons to be displayed as the question/prompt.
 * 
 * @throws ParameterException
 */
public RadioParameter(String pName, String [] pButtonLabels)
		throws ParameterException {
	super(pName, pButtonLabels);
}
/**
 * Constructor creates extended Parameter type (radio buttons) as child of
 * Criteria or Parameter.
 * 
 * @param pParent Input: Parent of Parameter (ex: Criteria, Parameter)
 * @param pName   Input: name of parameter
 * @param pButtonLabels Input: array of names for the buttons to be displayed as the question/prompt.
 * 
 * @throws ParameterException
 */
public RadioParameter(Parameter pParent, String pName, String [] pButtonLabels)
        throws ParameterException {
    super(pParent, pName, pButtonLabels);
}

/**
 * Constructor creates extended Parameter of the requested type (radio buttons).
 * 
 * @param pName Input: name of parameter
 * 
 * @param pButtonLabels Input: vector of names for the buttons to be displayed as the question/prompt.
 * 
 * @throws ParameterException
 */
public RadioParameter(String pName, Vector pButtonLabels)
throws ParameterException {
	super(pName, pButtonLabels);
}
/**
 * Constructor creates extended Parameter type (radio buttons) as child of
 * Criteria or Parameter.
 * 
 * @param pParent Input: Parent of Parameter (ex: Criteria, Parameter)
 * @param pName   Input: name of parameter
 * @param pButtonLabels Input: vector of names for the buttons to be displayed as the question/prompt.
 * 
* @throws ParameterException
 */
public RadioParameter(Parameter pParent, String pName, Vector pButtonLabels)
				throws ParameterException {
	super(pParent, pName, pButtonLabels);
}

/**
 * Inherited method to get an instance of a class extending SimpleParameter.
 * Precondition: pName is not null.
 * Postcondition: Returns an instance of the object the method was called upon.
 * 
 *
 * @pName Input: original parameter name
 *
 * @return An instance of the class.
 *
 */
protected Parameter createInstance(String pName) throws ParameterException {
	// Returns a bare RadioParameter, so cloning keeps the subclass and cloneSpecialValues accepts
	// the target.
	return new RadioParameter(pName);
}


/**
 * Inherited method to clone special attributes of RadioParameter. Precondition: pNewParameter is not null and it is
 * of type RadioParameter. Postcondition: copies the non-inheritable values from this parameter into the specified
 * parameter.
 * 
 * @param pNewParameter Target: the specified parameter
 * 
 */
protected void cloneSpecialValues(Parameter pNewParameter)
		throws ParameterException {
	//Confirm parameter is not null and it is of type RadioParamter.
	if ((pNewParameter == null) || !(pNewParameter instanceof RadioParameter)) {
		// write error to log
		if (sLogger != null) {
			// Logging is optional; when no logger is set, the exception below is the only report
			// of the failure.
			sLogger.writeError(sName, "cloneSpecialValues: pNewParameter is null or not of type RadioParameter: "+pNewParameter);
		}

		throw new ParameterException(
				"RadioParameter: cloneSpecialValues: pNewParameter is null or not of type RadioParameter: "+pNewParameter);
	}

	// RadioParameter inherits from MultipleOptionsParameter.
	super.cloneSpecialValues(pNewParameter);
}


/**
 * Displays parameter in HTML by returning the string representation of an HTML table. The display name is shown
 * as a prompt in the first row, followed by one row per radio button. The default value, if any, is checked.
 * 
 * @param pPrefix Input: prefix for the HTML field name; must not be null.
 * 
 * @return The HTML representation of the parameter.
 * 
 * @throws ParameterException if the parameter is invalid, the prefix is null, or fewer than two button labels exist.
 */
public String displayHTML(String pPrefix) throws ParameterException {
	// Make sure parameter is valid.
	if (!this.isValid()) {
		if (sLogger != null) {
			sLogger.writeError(sName, "display: Parameter is invalid "+this);
		}
		throw new ParameterException(
				"RadioParameter: display: Error displaying parameter ("+getOriginalName()+"): invalid.");
	}

	// Make sure prefix is not null. Prefix may have been passed as null or component prefix could be null.
	if (pPrefix == null) {
		// Write error to log.
		if (sLogger != null) {
			sLogger.writeError(sName, "display: pPrefix is null: "+getOriginalName());
		}
		throw new ParameterException(
				"RadioParameter: display: Error: pPrefix for "+getOriginalName()+" is null.");
	}

	StringBuffer result = new StringBuffer();
	String defaultValue = null; // radio button default value

	//Convert any null object to null text.
	Object defVal = getDefaultValue();
	// The default is compared as text, so any object type works as long as its toString matches a
	// label.
	if(defVal!=null) defaultValue = defVal.toString();
	
	// Get button labels.
	String [] buttonLabels = getOptions();
	// Repeats the minimum-button rule that isValid already enforced, so an override of getOptions
	// or a change in options between the two calls cannot yield a radio group with fewer than
	// sMinButtons choices; the test "<= 1" must be kept in step with sMinButtons if that constant
	// changes.
	if (buttonLabels == null || (buttonLabels.length <= 1)) {
		// Write error to log.
		if (sLogger != null) {
			sLogger.writeError(
					sName,
					"display: " +getOriginalName() +
					". The specified array of radio button names must contain at least "+sMinButtons+" button names.");
		}

		// Throw exception.
		throw new ParameterException(
				"RadioParameter: display: Error displaying "+getOriginalName()+
				". The specified array of radio button names must contain at least "+sMinButtons+" button names.");
	}

	// Create table.
	result.append("\n <table>");
	// Output icon and display-name and URL (if there is one).
	// Show prompt above radio buttons.
	result.append("<tr><td class=\""+getStyle()+"\"> ");

	// Insert icon and description, if there is one.
	if ("Before".equalsIgnoreCase(this.getIconPosition())) {
		insertIconAndDescription(result);
	}
	insertDisplayNameAndURL(result);
	result.append(": ");

	// Insert icon and description, if there is one.
	if ("After".equalsIgnoreCase(this.getIconPosition())) {
		insertIconAndDescription(result);
	}
	result.append("</td></tr>");
	// Add radio button rows.
	for (int i = 0; i < buttonLabels.length; i++) {
		// Null labels are skipped rather than rejected, so a group that passes validation may
		// still render fewer buttons than getOptions reports, even a single one.
		if (buttonLabels[i]!=null) {
			result.append("\n<tr><td class=\""+this.getStyle()+"\"> ");
			result.append("<input type=\"radio\" name=\"");
			// Filter label name.
			result.append(SimpleParameter.filter(pPrefix+this.getHTMLName()));
			result.append("\" value=\"");
			// Filter label name.
			result.append(SimpleParameter.filter(buttonLabels[i].toString()));
			result.append("\" ");
			// Mark the default button as checked.
			if ((defaultValue!=null) && (defaultValue.equalsIgnoreCase(buttonLabels[i]))) {
				result.append(" checked ");
			}
			// Filter label name.
			result.append("> "+SimpleParameter.filter(buttonLabels[i].toString()));
			result.append("</input>");
			result.append("</td></tr>");
		}//end if
	}//end for
	// Add code to finish table.
	result.append("\n </table>");

	// Return the result.
	return result.toString();
}

/**
 * Determines if parameter is valid. Precondition: nothing. Postcondition: returns true if array of button labels is
 * not null and length is >= 2. Returns false otherwise.
 * 
 * @return true if array of button labels is not null and length is >= 2, else returns false.
 */
public boolean isValid() {
	// getOptions is called twice; the null check must come first, or a parameter without options
	// would throw instead of returning false.
	if ( super.isValid() && (this.getOptions() != null) && (this.getOptions().length >= sMinButtons) ) {
		return true;
	}
	else {
		return false;
	}
}

/**
 * Returns a string of the information about the object.
 * 
 * @return The string representation of the parameter's attributes.
 */
public String toString() {
	StringBuffer infoString = new StringBuffer();
	infoString.append("\n======================================================");
	infoString.append("\nThis parameter of type: RadioParameter");
	infoString.append(super.toString());
	infoString.append("\nThe minimum number of radio buttons allowed = "+sMinButtons);
	infoString.append("\n======================================================");
	return infoString.toString();
}

} // end RadioParameter class
