package com.seltenix.parameters.creation;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This abstract class represents a Parameter. A parameter is a classed value
 * that has a name, an original value, a description, parameter type, visibility
 * (level), mandatory, occurrence constraints (multiplicity).
 * <p/>
 * The original value is addressed by the value methods, such as get/setValue.
 * <p/>
 * A parameter also has a display name, and an HTML name (code). These particular
 * values are used while rendering the UI.
 * <p/>
 * The display name is used for rendering the UI-related items, such as labels.
 * On the other hand, the HTML name is used for generating the HTML code for
 * rendering the parameter values.
 * <p/>
 *
 * @see com.seltenix.parameters.creation.SimpleParameter
 */
public abstract class Parameter extends SimpleParameter implements IParameterValues, Comparable {
	/**
	 * The name used in log and exception messages.
	 */
	private static final String sName = "Parameter";

	/**
	 * The line separator used in descriptions.
	 */
	private static final String sNewLine = "\n";

	/**
	 * The default priority of a parameter.
	 */
	private static final int mDefaultPriority = 9999;

	/**
	 * Constructor. Creates the specified parameter.
	 *
	 * @param pOtherParameter  the other parameter.
	 * @param pOriginalName    the original name of this parameter.
	 * @param pDefaultValue    the default value of the parameter.
	 * @throws ParameterException if an error occurs.
	 */
	protected Parameter(Parameter pOtherParameter, String pOriginalName, Object pDefaultValue) throws ParameterException {
		this(pOtherParameter, pOriginalName);
		setDefaultValue(pDefaultValue);
	}

	/**
	 * The display name.
	 */
	private String mDisplayName = null;

	/**
	 * Returns the display name.
	 *
	 * @return the display name.
	 */
	public String getDisplayName() {
		return mDisplayName;
	}

	/**
	 * Sets the Display Name of the Parameter.
	 *
	 * @param pDisplayName the display name.
	 */
	public void setDisplayName(String pDisplayName) {
		mDisplayName = pDisplayName;
	}

	/**
	 * The HTML name.
	 */
	private String mHTMLName = null;

	/**
	 * Returns the HTML name.
	 *
	 * @return the HTML name, or the original name if no HTML name is set.
	 */
	public String getHTMLName() {
		if (mHTMLName == null)
			return getOriginalName();
		else
			return mHTMLName;
	}

	/**
	 * Returns the family name.
	 *
	 * @return the full name of the parameter.
	 */
	public String getFamilyName() {
		return findFullName();
	}

	/**
	 * Sets the HTML-name code of the parameter.
	 *
	 * @param pHTMLName the HTML name.
	 */
	private void setHTMLName(String pHTMLName) {
		mHTMLName = pHTMLName;
	}

	/**
	 * Set the parameter HTML name.
	 *
	 * @return the new HTML name.
	 */
	public String makeHTMLName() {
		String lHTMLName = findFullName();
		setHTMLName(lHTMLName);
		return lHTMLName;
	}

	/**
	 * Helper method. Make the family HTML name.
	 *
	 * @return true if successful, false otherwise.
	 */
	private boolean makeFamilyHTMLName() {
		makeHTMLName();

		Vector lChildren = getChildren();
		int s;
		Object lObj;

		if (lChildren == null || lChildren.isEmpty())
			return true;

		// The children are walked under the vector's lock so the index loop sees a stable size;
		// the walk stops at the first child that is not a Parameter or fails, leaving the
		// remaining children untouched.
		synchronized (lChildren) {
			lObj = null;
			for (s = 0; s < lChildren.size(); s++) {
				lObj = lChildren.elementAt(s);
				if (lObj instanceof Parameter) {
					if (((Parameter) lObj).makeFamilyHTMLName() == false)
						return false;
				} else {
					if (sLogger != null)
						sLogger.writeError(sName, "makeFamilyHTMLName: Child is not of type Parameter: " + lObj);
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Sets the family HTML name of the parameter.
	 *
	 * @param pOtherParameter the simple parameter that contains the chief.
	 * @param pSharedName     the shared name of the chief to the new family.
	 * @throws ParameterException if an error occurs.
	 */
	public void makeFamilyHTMLName(Parameter pOtherParameter, String pSharedName) throws ParameterException {

		if (pSharedName == null) {
			if (sLogger != null) {
				sLogger.writeError(sName, "makeFamilyHTMLName: pName is null.");
			}

			throw new ParameterException(sName + ": makeFamilyHTMLName: pName is null.");
		}

		String lOriginalName = getOriginalName();
		SimpleParameter lParent = getParent();

		// The shared name and the given parent stand in only while the family names are built, so
		// every HTML name in the family starts from them; both are put back afterwards, even when
		// the build fails.
		setOriginalName(pSharedName);
		setParent(pOtherParameter, false);

		// The original name and parent are restored before the failure check, so a failing child
		// leaves this parameter as it was, though HTML names already made for earlier children are
		// kept.
		boolean lCorrect = makeFamilyHTMLName();
		setOriginalName(lOriginalName);
		setParent(lParent, false);

		if (lCorrect == false)
			throw new ParameterException(sName + ": makeFamilyHTMLName: Fatal error in makeFamilyHTMLName().");
	}

	/**
	 * The parameter's default value.
	 */
	private Object mDefaultValue = null;

	/**
	 * Gets the parameter's default value.
	 *
	 * @return the parameter's default value
	 * @see #setDefaultValue
	 */
	public Object getDefaultValue() {
		return mDefaultValue;
	}

	/**
	 * Sets the parameter's default value.
	 *
	 * @param pDefaultValue the default value.
	 * @see #getDefaultValue
	 */
	public void setDefaultValue(Object pDefaultValue) {
		mDefaultValue = pDefaultValue;
	}

	/**
	 * The description of the parameter.
	 */
	private String mDescription = null;

	/**
	 * Returns the description.
	 *
	 * @return the description.
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * Sets the description.
	 *
	 * @param pDescription the description.
	 */
	public void setDescription(String pDescription) {
		mDescription = pDescription;
	}

	/**
	 * The icon information.
	 */
	private String mIcon = null;

	/**
	 * Returns the icon information.
	 *
	 * @return the icon information.
	 */
	public String getIcon() {
		return mIcon;
	}

	/**
	 * Sets the icon information.
	 *
	 * @param pIcon the icon information.
	 */
	public void setIcon(String pIcon) {
		mIcon = pIcon;
	}

	/**
	 * Sets the icon information with an icon position.
	 *
	 * @param pIcon         the icon information.
	 * @param pIconPosition the icon position.
	 */
	public void setIcon(String pIcon, String pIconPosition) {
		mIcon = pIcon;
		setIconPosition(pIconPosition);
	}

	/**
	 * The icon position.
	 */
	private String mIconPosition = "Before";

	/**
	 * Gets the icon position.
	 *
	 * @return the icon position.
	 */
	public String getIconPosition() {
		return mIconPosition;
	}

	/**
	 * Sets the icon position.
	 *
	 * @param pIconPosition the icon position.
	 */
	public void setIconPosition(String pIconPosition) {
		// Only "After", in any letter case, is accepted; anything else, including null or
		// "Before", leaves the current position unchanged, and once it is "After" this setter
		// cannot set it back.
		if (pIconPosition != null && pIconPosition.equalsIgnoreCase("After")) {
			mIconPosition = pIconPosition;
		}
	}

	/**
	 * The URL information.
	 */
	private String mURL = null;

	/**
	 * Gets the URL information.
	 *
	 * @return the URL information.
	 */
	public String getURL() {
		return mURL;
	}

	/**
	 * Sets the URL information.
	 *
	 * @param pURL the URL information.
	 */
	public void setURL(String pURL) {
		mURL = pURL;
	}

	/**
	 * The family information.
	 */
	private String mFamily = null;

	/**
	 * Gets the family information.
	 *
	 * @return the family information.
	 */
	public String getFamily() {
		return mFamily;
	}

	/**
	 * Sets the family information.
	 *
	 * @param pFamily the family information.
	 */
	public void setFamily(String pFamily) {
		mFamily = pFamily;
	}

	/**
	 * The level associated with this parameter.
	 */
	private int mLevel = 0;

	/**
	 * Returns the level associated with this parameter.
	 * <br>Typically, the default level is 0.
	 *
	 * @return the level associated with this parameter.
	 * @see #setLevel
	 */
	public int getLevel() {
		return mLevel;
	}

	/**
	 * Sets the level associated with this parameter.
	 *
	 * @param pLevel the level associated with this parameter.
	 * @see #getLevel
	 */
	public void setLevel(int pLevel) {
		mLevel = pLevel;
	}

	/**
	 * This parameter is mandatory or not.
	 */
	private boolean mMandatory = false;

	/**
	 * Returns whether this parameter is mandatory or not.
	 *
	 * @return true if the parameter is mandatory, false otherwise.
	 * @see #setMandatory
	 */
	public boolean isMandatory() {
		return mMandatory;
	}

	/**
	 * Sets whether the parameter is mandatry or not.
	 *
	 * @param pMandatory a boolean flag.
	 * @see #isMandatory
	 */
	public void setMandatory(boolean pMandatory) {
		mMandatory = pMandatory;
		// Making a parameter mandatory raises the minimum occurrence to at least 1; passing false
		// leaves the minimum as it is. The two-argument overload does not touch the minimum.
		if (pMandatory && getMinOccurs() < 1)
			setMinOccurs(1);
	}

	/**
	 * The parameter's mandatory error message.
	 */
	private String mMandatoryErrorMsg = null;

	/**
	 * Sets whether the parameter is mandatory or not.
	 *
	 * @param pMandatory   a boolean flag.
	 * @param pMandatoryMsg the error message.
	 */
	public void setMandatory(boolean pMandatory, String pMandatoryMsg) {
		mMandatory = pMandatory;
		mMandatoryErrorMsg = pMandatoryMsg;
	}

	/**
	 * Sets the mandatory error message.
	 *
	 * @param pMandatoryMsg the error message.
	 */
	public void setMandatoryErrorMsg(String pMandatoryMsg) {
		mMandatoryErrorMsg = pMandatoryMsg;
	}

	/**
	 * Gets the mandatory error message.
	 *
	 * @return the mandatory error message.
	 */
	public String getMandatoryErrorMsg() {
		// The default message is built once, on first use, from the display name at that moment
		// and then stored, so a later display name change does not update it.
		if (mMandatoryErrorMsg == null) {
			mMandatoryErrorMsg = getDisplayName() + ": " + "This is mandatory, must be entered.";
		}

		return mMandatoryErrorMsg;
	}

	/**
	 * The multiplicity of this parameter.
	 */
	private boolean mMultiplicity = false;

	/**
	 * Returns whether this parameter is multiplicity-enabled.
	 *
	 * @return true if this parameter is multiplicity-enabled, false otherwise.
	 * @see #setMultiplicity
	 */
	public boolean isMultiplicity() {
		return mMultiplicity;
	}

	/**
	 * Sets whether this parameter is multiplicity-enabled.
	 *
	 * @param pMultiplicity a boolean flag.
	 * @see #isMultiplicity
	 */
	public void setMultiplicity(boolean pMultiplicity) {
		mMultiplicity = pMultiplicity;
	}

	/**
	 * The parameter type.
	 */
	private ParameterType mType = ParameterType.String;

	/**
	 * Gets the parameter type as a string.
	 *
	 * @return the parameter type string.
	 * @see #setType
	 */
	public String getTypeString() {
		return mType.getType();
	}

	/**
	 * Gets the parameter type.
	 *
	 * @return the parameter type.
	 * @see #setType
	 */
	public ParameterType getType() {
		return mType;
	}

	/**
	 * Sets the parameter type.
	 *
	 * @param pParameterType the parameter type.
	 * @see #getType
	 */
	public void setType(ParameterType pParameterType) {
		// A null type is ignored with a warning, so the type is never null and getTypeString can
		// always call it.
		if (pParameterType != null)
			mType = pParameterType;
		else if (sLogger != null)
			sLogger.writeWarning(sName, "setType: The specified Parameter Type is null!!");
	}

	/**
	 * The minimum occurrence.
	 */
	private int mMinOccurs = 0;

	/**
	 * Returns the minimum occurrence.
	 *
	 * @return the minimum occurrence.
	 * @see #setMinOccurs
	 */
	public int getMinOccurs() {
		return mMinOccurs;
	}

	/**
	 * Sets the minimum occurrence.
	 *
	 * @param iMinOccurs the minimum occurrence.
	 * @see #getMinOccurs
	 */
	public void setMinOccurs(int iMinOccurs) {
		mMinOccurs = iMinOccurs;
	}

	/**
	 * The maximum occurrence.
	 */
	private int mMaxOccurs = 1;

	/**
	 * Returns the maximum occurrence.
	 *
	 * @return the maximum occurrence.
	 * @see #setMaxOccurs
	 */
	public int getMaxOccurs() {
		return mMaxOccurs;
	}

	/**
	 * Sets the maximum occurrence.
	 *
	 * @param iMaxOccurs the maximum occurrence.
	 * @see #getMaxOccurs
	 */
	public void setMaxOccurs(int iMaxOccurs) {
		mMaxOccurs = iMaxOccurs;
	}

	/**
	 * The parameter's priority.
	 */
	private int mPriority = mDefaultPriority;

	/**
	 * Gets the parameter's priority.
	 *
	 * @return the parameter's priority.
	 */
	public int getPriority() {
		return mPriority;
	}

	/**
	 * Sets the parameter's priority.
	 *
	 * @param iPriority the parameter's priority.
	 */
	public void setPriority(int iPriority) {
		mPriority = iPriority;
	}

	/**
	 * Compares this Parameter with the specified object to determine their
	 * sort hierarchy. The result is a negative integer, zero, or a positive
	 * integer as this Parameter is hierarchically less than, equal to, or
	 * greater than the specified Parameter.
	 *
	 * @param pOtherParameter the other Parameter to be compared.
	 * @return a negative integer, zero, or a positive integer as this Parameter
	 *         is less than, equal to, or greater than the specified Parameter.
	 */
	public int compareTo(Object pOtherParameter) {

		// A null or non-Parameter argument throws ClassCastException rather than returning a
		// value, which is the rule Comparable sets for objects of another kind.
		if (pOtherParameter == null || pOtherParameter instanceof Parameter == false)
			throw new ClassCastException("The specified object cannot be compared with this Parameter.");

		// Priorities are subtracted, so the sign is right only while the difference fits in an
		// int; with the default of 9999 on both sides the result is 0 and the two sort as equal.
		return (getPriority() - ((Parameter) pOtherParameter).getPriority());
	}

	/**
	 * Compares the specified object with this object for equality. It returns
	 * true if the two objects are Parameters and they have the same full name
	 * (see findFullName()).
	 *
	 * @param pOtherObj the other object.
	 * @return true if the two objects are Parameters and they have the same full name.
	 */
	public boolean equals(Object pOtherObj) {
		// Two parameters are equal only when both full names are non-null and match, so two root
		// parameters named "a" are equal, while "x.a" under a different parent "y" is not.
		if (pOtherObj == null || pOtherObj instanceof Parameter == false)
			return false;

		Parameter lParam = (Parameter) pOtherObj;
		String lFullName = findFullName();
		String lOtherFullName = lParam.findFullName();

		if (lOtherFullName == null || lFullName == null)
			return false;

		return lFullName.equals(lOtherFullName);
	}

	/**
	 * Helper method. Returns the full name of the parameter.
	 *
	 * @return the full name of the parameter.
	 */
	private String findFullName() {
		// The full name joins the names from the root down with dots, for example root "form",
		// child "addr" and grandchild "zip" give "form.addr.zip". The parent must be a Parameter
		// or the cast fails.
		if (hasParent())
			return ((Parameter) getParent()).findFullName() + "." + getOriginalName();
		else
			return getOriginalName();
	}

	/**
	 * Returns the hierarchical display name of the parameter.
	 * This name is similar to the full name but with display names,
	 * not original names.
	 *
	 * @return the hierarchical display name.
	 */
	public String getHierarchicalDisplayName() {
		// Built like the full name but from display names, so a null display name anywhere in the
		// chain shows up as the text "null".
		if (hasParent())
			return ((Parameter) getParent()).getHierarchicalDisplayName()
					+ "."
					+ getDisplayName();
		else
			return getDisplayName();
	}

	/**
	 * Gets a simple parameter that represents this parameter.
	 * The original name and default value of the parameter are used by the simple parameter.
	 *
	 * @return a SimpleParameter that represents this parameter.
	 * @throws ParameterException if an error occurs.
	 */
	private SimpleParameter getSimpleParameter() throws ParameterException {
		SimpleParameter lParam = null;

		if (isValid())
			lParam = new SimpleParameter(getOriginalName(), getDefaultValue());
		else if (sLogger != null)
			sLogger.writeError(sName, "getSimpleParameter: The Parameter is invalid!!");

		return lParam;
	}

	/**
	 * Gets a simple parameter that represents this parameter as a family.
	 * The original name and default value of each parameter are taken into account.
	 *
	 * @return a pointer to the resultant simple parameter.
	 * @throws ParameterException if an error occurs.
	 */
	public SimpleParameter getSimpleParameterFamily() throws ParameterException {
		Vector lChildren;
		SimpleParameter lParent = getSimpleParameter();

		// A parameter that is not valid gives null for the whole family instead of an exception,
		// while an invalid child below it throws.
		if (lParent == null || lParent.isValid() == false) {
			if (sLogger != null)
				sLogger.writeWarning(sName, "getSimpleParameterFamily: Invalid chief simple parameter: " + lParent);

			return null;
		}

		lChildren = getChildren();

		if (lChildren == null || lChildren.isEmpty()) {
			return lParent;
		}

		int s;
		Object lObj;
		SimpleParameter lSP;

		// Each child family is built first and added to the new parent in the same order as the
		// original children.
		synchronized (lChildren) {
			lObj = null;
			for (s = 0; s < lChildren.size(); s++) {
				lObj = lChildren.elementAt(s);
				if (lObj instanceof Parameter)
					lSP = ((Parameter) lObj).getSimpleParameterFamily();
				else {
					if (sLogger != null)
						sLogger.writeError(sName, "getSimpleParameterFamily: Child is not of type Parameter: " + lObj);

					throw new ParameterException(sName + ": getSimpleParameterFamily: Child is not of type Parameter: " + lObj);
				}

				if (lSP == null || lSP.isValid() == false) {
					if (sLogger != null)
						sLogger.writeError(sName, "getSimpleParameterFamily: getSimpleParameterFamily() returned null or invalid parameter!! " + lSP);

					throw new ParameterException(sName + ": getSimpleParameterFamily: getSimpleParameterFamily() returned null or invalid parameter!! " + lSP);
				}

				lParent.addChild(lSP);
			}
		}

		return lParent;
	}

	/**
	 * Tries to find the parameter whose display name equals the given name
	 * in the given parameters.
	 *
	 * @param pName              the name of the parameter to find.
	 * @param pSimpleParameters the parameters in which the desired chief will be.
	 * @return the parameter that shares the given name, null if not found.
	 */
	public static Parameter findChiefSharedParameter(String pName, Vector pSimpleParameters) {

		if (pName == null) {
			if (sLogger != null)
				sLogger.writeWarning(sName, "findChiefSharedParameter: The given parameter's name is null: " + pName);

			return null;
		}

		if (pSimpleParameters == null || pSimpleParameters.isEmpty()) {
			if (sLogger != null)
				sLogger.writeWarning(sName, "findChiefSharedParameter: The given parameters list is null or empty: " + pSimpleParameters);

			return null;
		}

		int s;
		Object lObj = null;

		for (s = 0; s < pSimpleParameters.size(); s++) {
			lObj = pSimpleParameters.elementAt(s);

			if (lObj instanceof Parameter) {
				if (pName.equals(((Parameter) lObj).getDisplayName())) {
					return (Parameter) lObj;
				}
			} else if (sLogger != null)
				sLogger.writeError(sName, "findChiefSharedParameter: The given parameter is not of type Parameter: " + lObj);
		}

		if (sLogger != null)
			sLogger.writeWarning(sName, "findChiefSharedParameter: Did not find the shared parameter (" + pName + ").");

		return null;
	}

	/**
	 * Tries to find this parameter as a chief parameter in the specified parameters.
	 * This parameter in this context is a chief parameter, and it is to find a
	 * parameter with the same display name in the given parameters.
	 *
	 * @param pChiefParameters the simple parameters to search in.
	 * @return true if the chief is contained in the given simple parameters.
	 */
	public boolean containsDisplayedChief(Vector pChiefParameters) {

		if (pChiefParameters == null) {
			if (sLogger != null)
				sLogger.writeWarning(sName, "containedAsChiefIn: The given parameter list is null: " + pChiefParameters);

			return false;
		}

		if (isValid() == false) {
			if (sLogger != null)
				sLogger.writeError(sName, "containedAsChiefIn: The current parameter is invalid: " + this);

			return false;
		}

		int s;
		Object lObj = null;

		for (s = 0; s < pChiefParameters.size(); s++) {
			lObj = pChiefParameters.elementAt(s);

			if (lObj instanceof Parameter) {
				if (getDisplayName().equals(((Parameter) lObj).getDisplayName()))
					return true;
			} else if (sLogger != null)
				sLogger.writeError(sName, "containedAsChiefIn: chiefParameter is not of type Parameter: " + lObj);
		}

		return false;
	}

	/**
	 * Creates a copy of the parameter.
	 *
	 * @return the instance representing the copy of the parameter.
	 * @throws ParameterException if an error occurs.
	 */
	public Parameter cloneParameter() throws ParameterException {

		Parameter lParameter = null;
		// The type-specific instance comes from createInstance and its extra values from
		// cloneSpecialValues before the common fields are copied over.
		if (isValid()) {
			lParameter = createInstance(getOriginalName());
			cloneSpecialValues(lParameter);
			lParameter.setValue(getValue());
			lParameter.setDisplayName(getDisplayName());
			// The HTML name from getHTMLName is copied, so a clone of a parameter with no HTML
			// name gets its original name stored as an explicit HTML name.
			lParameter.setHTMLName(getHTMLName());
			lParameter.setDefaultValue(getDefaultValue());
			lParameter.setDescription(getDescription());
			lParameter.setIcon(getIcon());
			lParameter.setIconPosition(getIconPosition());
			lParameter.setURL(getURL());
			lParameter.setFamily(getFamily());
			lParameter.setLevel(getLevel());
			// setMandatory with one argument may raise the minimum occurrence; the minimum is
			// copied afterwards, so the clone ends with the source's minimum.
			lParameter.setMandatory(isMandatory());
			// Reading the message through its getter stores the default text on the source and
			// passes it to the clone as a fixed message.
			lParameter.setMandatoryErrorMsg(getMandatoryErrorMsg());
			lParameter.setMultiplicity(isMultiplicity());
			lParameter.setType(getType());
			lParameter.setMinOccurs(getMinOccurs());
			lParameter.setMaxOccurs(getMaxOccurs());
			lParameter.setPriority(getPriority());

		} else if (sLogger != null) {
			sLogger.writeError(sName, "clone: The Parameter is invalid!!");
		}

		// An invalid parameter always ends in an exception here, never in a null return.
		if (lParameter != null) return lParameter;
		else throw new ParameterException(sName + ": clone: The Parameter is invalid!!");
	}

	/**
	 * Helper method. Overridden by the sub-classes that have
	 * special values that need cloning.
	 *
	 * @param pOtherParameter the other parameter to keep these values.
	 * @throws ParameterException if an error occurs.
	 */
	protected void cloneSpecialValues(Parameter pOtherParameter) throws ParameterException {
	}

	/**
	 * Creates a copy of the parameter family (including dependent nodes).
	 *
	 * @return the instance representing the copy of the parameter family.
	 * @throws ParameterException if an error occurs.
	 */
	public Parameter cloneFamily() throws ParameterException {

		Parameter lParameter = null;
		Vector lChildren;

		lParameter = cloneParameter();

		// The clone is checked again because createInstance and cloneSpecialValues come from
		// subclasses and may leave it invalid.
		if (lParameter == null || lParameter.isValid() == false) {
			if (sLogger != null)
				sLogger.writeError(sName, "cloneFamily: Invalid cloned parameter: " + lParameter);

			throw new ParameterException(sName + ": cloneFamily: Invalid cloned parameter: " + lParameter);
		}

		lChildren = getChildren();

		if (lChildren == null || lChildren.isEmpty())
			return lParameter;

		int s;
		Object lObj;
		Parameter lP;

		// Children are copied depth first and added in their original order; a non-Parameter child
		// or a failed copy stops the whole clone with an exception.
		synchronized (lChildren) {
			lObj = null;
			for (s = 0; s < lChildren.size(); s++) {
				lObj = lChildren.elementAt(s);
				if (lObj instanceof Parameter)
					lP = ((Parameter) lObj).cloneFamily();
				else {
					if (sLogger != null)
						sLogger.writeError(sName, "cloneFamily: Child is not of type Parameter: " + lObj);

					throw new ParameterException(sName + ": cloneFamily: Child is not of type Parameter: " + lObj);
				}

				if (lP == null || lP.isValid() == false) {
					if (sLogger != null)
						sLogger.writeError(sName, "cloneFamily: cloneFamily returned null or invalid parameter!! " + lP);

					throw new ParameterException(sName + ": cloneFamily: cloneFamily returned null or invalid parameter!! " + lP);
				}

				lParameter.addChild(lP);
			}
		}

		return lParameter;
	}

	/**
	 * Inserts the icon and description information of the parameter.
	 *
	 * @param pHTML the buffer to append.
	 */
	void insertIconAndDescription(StringBuffer pHTML) {
		String lIcon = getIcon();
		String lDescription;
		String lURL = getURL();
		String lTarget = "target=\"new\" ";
		String lFilteredDescription;
		String lIconNewURLRef = "";

		// Nothing is written unless there is an icon; with a URL the image is wrapped in a link
		// opened in a new window, otherwise a click on it is cancelled.
		if (lIcon == null || lIcon.length() <= 0)
			return;

		if (lURL != null && lURL.length() > 0) {
			pHTML.append("<a ");
			pHTML.append(lTarget);
			pHTML.append("href=\"" + lURL + "\">");
		} else
			lIconNewURLRef = " onClick=\"return false\" ";

		pHTML.append("<img width=16px height=16px border=0 src=\"" + lIcon + "\"");

		lDescription = getDescription();
		if (lDescription != null && lDescription.length() > 0) {
			lFilteredDescription = filterDescription(lDescription);
			// The description is inside a single-quoted script string, so it is passed through
			// filter after the line breaks have become "<br>" tags.
			pHTML.append(lIconNewURLRef + " onMouseOver=\"showPopup(\\'");
			pHTML.append(filter(lFilteredDescription));
			pHTML.append("\\', event)\" onMouseOut=\"hidePopup()\" ");
		}

		pHTML.append("/>");

		if (lURL != null && lURL.length() > 0)
			pHTML.append("</a>");
	}

	/**
	 * Inserts the display name and description information of the parameter.
	 *
	 * @param pHTML the buffer to append.
	 */
	void insertDisplayNameAndURL(StringBuffer pHTML) {

		String lDisplayName = filter(getDisplayName());
		String lDescription;
		String lFilteredDescription;
		String lURL = getURL();
		String lTarget = "target=\"new\" ";

		// A mandatory parameter is marked with a red asterisk before its name.
		if (isMandatory() == true) {
			pHTML.append(" <B><FONT SIZE=4 COLOR=\"FF0000\" FACE=\"Arial\">*</FONT></B>");
		}

		lDescription = getDescription();
		// With a description the name becomes a link that shows the description as a popup on
		// hover; without a URL that link is styled as a popup and does nothing when clicked.
		if (lDescription != null && lDescription.length() > 0) {
			lFilteredDescription = filterDescription(lDescription);
			pHTML.append("<a ");
			if (lURL != null && lURL.length() > 0) {
				pHTML.append(lTarget);
				pHTML.append("href=\"" + lURL + "\"");
			} else {
				pHTML.append("class=popup href=\"\" ");
				pHTML.append("onClick=\"return false\" ");
			}
			pHTML.append(" onMouseOver=\"showPopup(\\'");
			pHTML.append(filter(lFilteredDescription));
			pHTML.append("\\', event)\" onMouseOut=\"hidePopup()\">");
			pHTML.append(lDisplayName);
			pHTML.append("</a>");
		} else {
			if (lURL != null && lURL.length() > 0) {
				pHTML.append("<a ");
				pHTML.append(lTarget);
				pHTML.append("href=\"" + lURL + "\">");
				pHTML.append(lDisplayName);
				pHTML.append("</a>");
			} else {
				pHTML.append(lDisplayName);
			}
		}
	}

	/**
	 * Filters the parameter description (Checks for a line separator).
	 *
	 * @param pDescription the parameter description.
	 * @return the filtered description.
	 */
	private String filterDescription(String pDescription) {
		// Each newline becomes "<br>"; the tokenizer drops empty lines, so "a\n\nb" gives
		// "a<br>b". A description made only of newlines is returned unchanged.
		StringTokenizer lTKN = new StringTokenizer(pDescription, sNewLine);

		if (lTKN.countTokens() <= 0)
			return pDescription;

		StringBuffer lNewDescription = new StringBuffer(lTKN.nextToken());

		while (lTKN.hasMoreTokens()) {
			lNewDescription.append("<br>" + lTKN.nextToken());
		}

		return lNewDescription.toString();
	}

	/**
	 * Displays in HTML format the parameter with only the information that
	 * is of interest to the user (i.e., value, name, tips).
	 *
	 * @param pOffset the parameter offset.  Usually used to indent the display
	 *                of the parameter.
	 * @return the parameter display in HTML format suitable for presentation.
	 * @throws ParameterException if an error occurs.
	 */
	public abstract String displayHTML(String pOffset) throws ParameterException;

	/**
	 * Helper method for the cloneParameter() method.
	 *
	 * @param pOriginalName the original name of the parameter.
	 * @return a new instance of the actual parameter that is the clone.
	 * @throws ParameterException if an error occurs.
	 */
	protected abstract Parameter createInstance(String pOriginalName) throws ParameterException;

	/**
	 * Returns whether this parameter is valid or not.
	 * <br>A parameter is valid if it is a valid simple parameter and
	 * has a display name.
	 *
	 * @return true if this parameter is valid, false otherwise.
	 */
	public boolean isValid() {
		// Besides the simple-parameter checks, a display name is required; the constructors set it
		// to the original name, so only a later null assignment clears it.
		if (super.isValid() && mDisplayName != null)
			return true;
		else
			return false;
	}

	/**
	 * Constructor. Creates the parameter with the specified name
	 * and the default value.
	 *
	 * @param pOriginalName    the original name of this parameter.
	 * @param pDefaultValue    the default value of the parameter.
	 * @throws ParameterException if an error occurs.
	 */
	protected Parameter(String pOriginalName, Object pDefaultValue) throws ParameterException {
		this(pOriginalName);
		setDefaultValue(pDefaultValue);
	}

	/**
	 * Constructor. Creates a new parameter with the specified name.
	 *
	 * @param pOriginalName the name of this parameter.
	 * @throws ParameterException if an error occurs.
	 */
	protected Parameter(String pOriginalName) throws ParameterException {
		super(pOriginalName);
		// The display name starts out equal to the original name so a new parameter passes isValid
		// without a separate call.
		setDisplayName(pOriginalName);
	}

	/**
	 * Constructor. Creates a new parameter that has the specified
	 * parameter as parent.
	 *
	 * @param pOtherParameter the other parameter to be the parent.
	 * @param pOriginalName the name of the parameter
	 * @throws ParameterException if an error occurs.
	 */
	protected Parameter(Parameter pOtherParameter, String pOriginalName) throws ParameterException {
		super(pOtherParameter, pOriginalName);
		setDisplayName(pOriginalName);
	}

	/**
	 * Returns a String representation of this Parameter.
	 *
	 * @return  a String object that represents the value of this Parameter.
	 */
	public String toString() {
		StringBuffer lContent = new StringBuffer();

		lContent.append("\n--------------------------");
		lContent.append("\nThe content of this parameter: ");
		lContent.append(super.toString());
		lContent.append("\nThe display name = " + mDisplayName);
		lContent.append("\nThe HTML code = " + mHTMLName);
		lContent.append("\nThe default value = " + mDefaultValue);
		lContent.append("\nThe description = " + mDescription);
		lContent.append("\nThe icon information  = " + mIcon);
		lContent.append("\nThe icon position = " + mIconPosition);
		lContent.append("\nThe URL information = " + mURL);
		lContent.append("\nThe family = " + mFamily);
		lContent.append("\nThe display level = " + mLevel);
		lContent.append("\nIs this parameter mandatory? " + mMandatory);
		// Calling the getter here stores the default mandatory message as a side effect of
		// printing.
		lContent.append("\nThe mandatory validation message = " + getMandatoryErrorMsg());
		lContent.append("\nIs this parameter multiplicity enabled? " + mMultiplicity);
		lContent.append("\nThe type = " + mType.getType());
		lContent.append("\nThe minimum occurrence = " + mMinOccurs);
		lContent.append("\nThe maximum occurrence = " + mMaxOccurs);
		lContent.append("\nThe priority = " + mPriority);
		lContent.append("\n--------------------------");

		return lContent.toString();
	}
}
