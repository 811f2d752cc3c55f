package com.seltenix.parameters.creation;

import com.seltenix.logger.Logger;
import com.seltenix.parameters.util.ParametersLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Basic named parameter holding a value, an optional parent and children.
 */
public class SimpleParameter {
	private String mOriginalName = null;
	private Object mValue = null;
	private Vector mChildren = null;
	private SimpleParameter mParent = null;
	private SimpleDateFormat mDisplayDateFormat = null;

	private static final String sName = "SimpleParameter";
	static Logger sLogger = ParametersLogger.getLogger();
	private static final String sValueToken = "|||";

	// ====================
	// Constructors
	// ====================

	/**
	 * Constructs a SimpleParameter object from the input parameters.
	 * 
	 * @param name -
	 *            the name of the parameter to construct.
	 */
	public SimpleParameter(String name) throws ParameterException {
		setOriginalName(name);
	}

	/**
	 * Constructs a SimpleParameter object from the input parameters.
	 * 
	 * @param name -
	 *            the name of the parameter to construct.
	 * @param value -
	 *            the value of the parameter to construct.
	 */
	public SimpleParameter(String name, Object value) throws ParameterException {
		this(name);

		setValue(value);
	}

	/**
	 * Constructs a SimpleParameter object from the input parameters.
	 * 
	 * @param parent -
	 *            the parent of the parameter to construct.
	 * @param name -
	 *            the name of the parameter to construct.
	 */
	public SimpleParameter(SimpleParameter parent, String name)
			throws ParameterException {
		this(name);

		setParent(parent);
	}

	/**
	 * Constructs a SimpleParameter object from the input parameter, copying
	 * its name, value, parent and children.
	 * 
	 */
	public SimpleParameter(SimpleParameter parameter) throws ParameterException {
		if (parameter == null) {
			if (sLogger != null)
				sLogger.writeError(sName,
						"SimpleParameter: " + "Simple Parameter is null.");

			throw new ParameterException("SimpleParameter: "
					+ "SimpleParameter: " + "Simple Parameter is null.");
		}

		// Name goes first because setOriginalName throws on null before any other state is copied.
		setOriginalName(parameter.getOriginalName());

		setValue(parameter.getValue());

		// Children need to be taken care of, the parent also...
		setParent(parameter.getParent());

		// Each child is copied in turn: the child's copy first joins the source, its parent, so it
		// is taken back from the source and given this parameter as its parent.
		Vector children = parameter.getChildren();
		for (int i = 0; children != null && i < children.size(); i++) {
			SimpleParameter child = new SimpleParameter((SimpleParameter) children.elementAt(i));
			parameter.removeChild(child);
			addChild(child);
		}
	}

	// ====================
	// General
	// ====================
	/**
	 * Gets the logger.
	 */
	public static Logger getLogger() {
		return sLogger;
	}

	// ====================
	// Names
	// ====================
	/**
	 * Gets the original parameter's name.
	 */
	public String getOriginalName() {
		return mOriginalName;
	}

	/**
	 * Gets the real name of the parameter. If the name is "a.b.c" this method
	 * returns "c";
	 */
	public static String getOriginalName(String fullName) {
		// The full name includes all parent's names separated by "."
		if (fullName == null)
			return null;

		// If there are seperated names, extract the original name only
		int index = fullName.lastIndexOf('.');

		// For "a.b.c" this returns "c"; a name with no dot is returned unchanged, and a trailing
		// dot, as in "a.", gives "".
		if (index >= 0)
			return fullName.substring(index + 1);

		return fullName;
	}

	/**
	 * Sets the name of the original parameter.
	 */
	protected void setOriginalName(String originalName)
			throws ParameterException {
		if (originalName == null) {
			if (sLogger != null)
				sLogger.writeError(sName,
						"setOriginalName: Parameter name is null.");

			throw new ParameterException("SimpleParameter: "
					+ "setOriginalName: Parameter name is null.");
		}

		mOriginalName = originalName;
	}

	// ====================
	// Values
	// ====================
	/**
	 * Gets the value of the parameter and returns it. The value returned must
	 * be converted to the proper type accordingly.
	 */
	public Object getValue() {
		return mValue;
	}

	/**
	 * Gets the value of the parameter and returns it as a boolean.
	 */
	public boolean getValueAsBoolean() {
		// A Boolean value is returned as is; anything else is read through its string form, where
		// only "true" or "checked" (any case) give true, and null or any other text gives false.
		if (mValue instanceof Boolean)
			return ((Boolean) mValue).booleanValue();

		// If value is checkbox, "checked" will be checked
		String value = getValueAsString();

		if (value != null
				&& (value.equalsIgnoreCase("true") || value
						.equalsIgnoreCase("checked")))
			return true;

		return false;
	}

	/**
	 * Gets the value of the parameter and returns it as a long.
	 * 
	 * @return The value as a long.
	 * @exception ParameterException
	 *                is raised if the value is not a valid long or the value is
	 *                null.
	 */
	public long getValueAsLong() throws ParameterException {
		// Only a Long skips parsing; other numbers such as Integer go through toString, so an
		// Integer 42 still works through "42", while "42.0" or " 42" throw.
		if (mValue instanceof Long)
			return ((Long) mValue).longValue();

		String value = getValueAsString();

		// Valid value
		if (value != null) {
			try {
				return Long.parseLong(value);
			} catch (NumberFormatException nfe) {
				if (sLogger != null)
					sLogger.writeWarning(sName, "SimpleParameter: "
							+ "Value for Parameter '" + getOriginalName()
							+ "' is not of long format.");

				throw new ParameterException("SimpleParameter: "
						+ "SimpleParameter: " + "Value for Parameter '"
						+ getOriginalName() + "' is not of long format.");
			}
		}

		// Invalid value
		if (sLogger != null)
			sLogger.writeWarning(sName, "SimpleParameter: "
					+ "Value for Parameter '" + getOriginalName()
					+ "' is null.");

		throw new ParameterException("SimpleParameter: " + "SimpleParameter: "
				+ "Value for Parameter '" + getOriginalName() + "' is null.");
	}

	/**
	 * Gets the double value of the parameter.
	 */
	public double getValueAsDouble() throws ParameterException {
		// Only a Double skips parsing; any other value is parsed from its string form, so "1.5"
		// and "1e3" are accepted and text that Double.parseDouble rejects throws.
		if (mValue instanceof Double)
			return ((Double) mValue).doubleValue();

		String value = getValueAsString();

		// Valid value
		if (value != null) {
			try {
				return Double.parseDouble(value);
			} catch (NumberFormatException nfe) {
				if (sLogger != null)
					sLogger.writeWarning(sName, "SimpleParameter: "
							+ "Value for Parameter '" + getOriginalName()
							+ "' is not of double format.");

				throw new ParameterException("SimpleParameter: "
						+ "SimpleParameter: " + "Value for Parameter '"
						+ getOriginalName() + "' is not of double format.");
			}
		}

		// Invalid value
		if (sLogger != null)
			sLogger.writeWarning(sName, "SimpleParameter: "
					+ "Value for Parameter '" + getOriginalName()
					+ "' is null.");

		throw new ParameterException("SimpleParameter: " + "SimpleParameter: "
				+ "Value for Parameter '" + getOriginalName() + "' is null.");
	}

	/**
	 * Gets the value as a string.
	 */
	public String getValueAsString() {
		if (mValue == null) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "getValueAsString:"
						+ " Value is null: " + mValue);

			return null;
		}

		return mValue.toString();
	}

	/**
	 * Gets the value as a string array.
	 */
	public String[] getValueAsCookieArray() {
		return getValueAsStringArray();
	}

	/**
	 * Gets the extracted cookie separator.
	 */
	public static String getCookieSeperator() {
		return sValueToken;
	}

	/**
	 * Gets the value as a string array.
	 */
	public String[] getValueAsStringArray() {
		String[] values;

		if (mValue == null) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "getValueAsStringArray:"
						+ " Value is null: " + mValue);

			// Null, a non-String value and a String with no values all return null rather than an
			// empty array, so callers must check for null.
			return null;
		} else if (!(mValue instanceof String)) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "getValueAsStringArray:"
						+ " Value cannot be converted to String: " + mValue);

			return null;
		}

		// Extract and remove all the values seperated by the token sValueToken.
		StringTokenizer tokenizer = new StringTokenizer((String) mValue,
				sValueToken);
		int count = tokenizer.countTokens();

		if (count <= 0) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "getValueAsStringArray:"
						+ " There are no values available: " + mValue);

			return null;
		} else {
			// Prepare an array of string to contain the values
			values = new String[count];
		}

		// Serialize all the values into the array
		for (int i = 0; i < values.length; i++)
			// Make sure all the values are there.
			if (tokenizer.hasMoreTokens())
				values[i] = tokenizer.nextToken();
			else {
				// Log a warning message
				if (sLogger != null)
					sLogger.writeWarning(sName, "getValueAsStringArray:"
							+ " IE: Inconsistent number of values: " + mValue);

				return null;
			}

		return values;
	}

	/**
	 * Gets the value as a Date built from the year, month and day values
	 * seperated by the value token.
	 */
	private Date getValueAsDate2() throws ParameterException {
		String[] values;

		if (mValue == null) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "getValueAsDate:"
						+ " Value is null: " + mValue);

			return null;
		} else if (!(mValue instanceof String)) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "getValueAsDate:"
						+ " Value cannot be converted to String: " + mValue);

			return null;
		}

		// Extract and remove all the values seperated by the token sValueToken.
		StringTokenizer tokenizer = new StringTokenizer((String) mValue,
				sValueToken);
		int count = tokenizer.countTokens();

		if (count <= 0) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "getValueAsDate:"
						+ " There are no values available: " + mValue);

			return null;
		} else {
			// Prepare an array of string to contain the values
			values = new String[count];
		}

		// Serialize all the values into the array
		for (int i = 0; i < values.length; i++)
			// Make sure all the values are there.
			if (tokenizer.hasMoreTokens())
				values[i] = tokenizer.nextToken();
			else {
				// Log a warning message
				if (sLogger != null)
					sLogger.writeWarning(sName, "getValueAsDate:"
							+ " IE: Inconsistent number of values: " + mValue);

				return null;
			}

		// [0] is the year, [1] is the month, and[2] is the day
		int year = 0;
		int month = 0;
		int day = 0;

		try {
			year = Integer.parseInt(values[0]);
			month = Integer.parseInt(values[1]);
			day = Integer.parseInt(values[2]);
		} catch (NumberFormatException nfe) {
			String pattern = ": getValueAsDate: "
					+ "Invalid format: year, month, and day must be set to valid numbers: "
					+ nfe.getLocalizedMessage();
			String message = "; year = " + year + "; month = " + month
					+ "; day = " + day;

			if (sLogger != null)
				sLogger.writeError(sName, pattern + message);

			throw new ParameterException(sName + pattern + message);
		}

		// Month must be corrected because it goes from 0 to 11
		return (new GregorianCalendar(year, (month - 1), day)).getTime();
	}

	/**
	 * Sets the simple date format used to represent dates. The date format can
	 * be anything such as "MMddyyyy" or "MM/dd/yyyy".
	 * 
	 * @param dateFormat -
	 *            the date format to use that will dictate the display format to
	 *            interpret dates. the date format can be anything such as
	 *            "MMddyyyy" or "MM/dd/yyyy".
	 */
	public void setDisplayDateFormat(SimpleDateFormat dateFormat) {
		mDisplayDateFormat = dateFormat;
	}

	/**
	 * Gets the simple date format used to represent dates. The date format can
	 * be anything such as "MMddyyyy" or "MM/dd/yyyy".
	 */
	public SimpleDateFormat getDisplayDateFormat() {
		// Falls back to the shared default from DateParameter when no format was set on this
		// parameter; toString relies on this never being null.
		if (mDisplayDateFormat != null)
			return mDisplayDateFormat;
		else
			return DateParameter.getDefaultDisplayDateFormat();
	}

	/**
	 * Gets the value as a Date object.
	 */
	public Date getValueAsDate() throws ParameterException {
		if (mValue == null) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "getValueAsDate:"
						+ " Value is null: " + mValue);

			return null;
		} else if (mValue instanceof Date)
			return (Date) mValue;

		if (!(mValue instanceof String)) {
			// Log an error
			String message = "The Date value specified is in invalid format. It must be "
					+ "either a Date object or a parsable String in the "
					+ "form: mm/dd/yyyy";

			if (sLogger != null)
				sLogger.writeError(sName, ": getValueAsDate: " + message);

			throw new ParameterException(message);
		}

		// Parse the string into a Date
		try {
			Date date = null;
			// SimpleDateFormat.parse(String) reads from the start of the text and may ignore
			// trailing characters, and the format instance may be shared through DateParameter's
			// default, so its parsing settings affect every parameter without its own format.
			date = getDisplayDateFormat().parse((String) mValue);

			return date;
		} catch (ParseException pe) {
			// Log an error
			String message = "The specified date '"
					+ mValue
					+ "' must be in the the following format: mm/dd/yyyy";

			if (sLogger != null)
				sLogger.writeError(sName, message);

			throw new ParameterException(sName + message);
		}
	}

	/**
	 * Gets the value as a Calendar object.
	 */
	public Calendar getValueAsCalendar() throws ParameterException {
		// Only a Calendar object is accepted; unlike getValueAsDate, a String value is never
		// parsed and throws.
		if (mValue == null) {
			// Log a warning message
			if (sLogger != null)
				sLogger
						.writeWarning(sName, "getValueAsCalendar:"
								+ " Value is null for the following parameter: "
								+ getOriginalName());

			return null;
		} else if (mValue instanceof Calendar)
			return (Calendar) mValue;

		// Log an error
		String message = "The Calendar value specified is in invalid format. It must be "
				+ "a Calendar object.";

		if (sLogger != null)
			sLogger.writeError(sName, ": getValueAsCalendar: " + message);

		throw new ParameterException(message);
	}

	/**
	 * Sets the value of the parameter.
	 */
	public void setValue(Object value) {
		mValue = value;
	}

	// ====================
	// Parents Management
	// ====================
	/**
	 * Returns the parent of the parameter.
	 */
	public SimpleParameter getParent() {
		return mParent;
	}

	/**
	 * Returns true if the parameter has a defined parent, false otherwise.
	 */
	public boolean hasParent() {
		return (mParent != null);
	}

	/**
	 * Returns true if the parameter is a chief, false otherwise. A chief has no
	 * parents and may have children.
	 */
	public boolean isChief() {
		return (mParent == null);
	}

	/**
	 * Returns the chief of this parameter. Chief parameter is the only
	 * parameter in the family that has no parents.
	 */
	public SimpleParameter getChief() {
		// Climbs the parent links until a parameter with no parent is found; this relies on the
		// parent links never forming a cycle.
		if (isChief())
			return this;

		return getParent().getChief();
	}

	/**
	 * Sets the parent of the parameter and registers this parameter as a
	 * child of the parent.
	 */
	public void setParent(SimpleParameter parent) {
		setParent(parent, true);
	}

	/**
	 * Sets the parent of the parameter. Altering an existing parent may affect
	 * the structuring of the parameters. Parameters of the same names should
	 * not be set for a single parent.
	 * 
	 * @param parent -
	 *            the new parent to assign to this parameter.
	 * @param verification -
	 *            true indicates that this parameter is also added as a child
	 *            of the parent if it is not one already.
	 */
	public void setParent(SimpleParameter parent, boolean verification) {
		// The parent link is replaced even when verification is false, and the old parent keeps
		// this parameter in its children list; callers that move a parameter must call removeChild
		// on the old parent themselves.
		mParent = parent;

		if (verification) {
			// Add the current parameter as a child to the parent
			if (parent != null && !(parent.isChild(this))) {
				try {
					parent.addChild(this);
				} catch (ParameterException pe) {
					if (sLogger != null)
						sLogger.writeWarning(sName, "setParent: "
								+ "This parameter could be invalid: " + this);
				}
			} else if (parent == null && sLogger != null) { // The parameter is now a chief
				sLogger.writeNormalWithDate(sName,
						"setParent: Promoting parameter to chief: " + this);
			}
		}
	}

	// ====================
	// Children Management
	// ====================
	/**
	 * Gets the list of all children connected to this parameter.
	 */
	public Vector getChildren() {
		return mChildren;
	}

	/**
	 * Sets the list of children for this parameter. If children already exist,
	 * the list is cleared and the new children are added. The new list of
	 * children is set. The children are also assigned a new parent: the current
	 * parameter.
	 */
	public void setChildren(Vector children) throws ParameterException {
		// The existing list is emptied in place instead of replaced, so any caller holding the
		// Vector from getChildren sees it emptied too. The removed children keep their parent
		// link.
		if (mChildren != null)
			mChildren.removeAllElements();
		else if (sLogger != null)
			sLogger.writeWarning(sName, "setChildren: "
					+ "Setting the children to null for: " + this);

		// Let's add all if they are wellformed.
		addChildren(children);
	}

	/**
	 * Adds the given child to the current parameter's invisible level. The
	 * child is also assigned a parent: the current parameter.
	 * 
	 * @param child -
	 *            the child to add.
	 * 
	 * @return <b>boolean</b> - true if the child was added; false if it
	 *         already existed otherwise an exception is raised.
	 */
	public boolean addChild(SimpleParameter child) throws ParameterException {
		if (child == null) {
			// Log an error
			if (sLogger != null)
				sLogger.writeError(sName, "addChild: "
						+ "The child to add is null: " + child);

			throw new ParameterException("SimpleParameter: " + "addChild: "
					+ "The child to add is null: " + child);
		} else if (child.getOriginalName() == null) {
			// Log an error
			if (sLogger != null)
				sLogger.writeError(sName, "addChild: "
						+ "The given child has no name: " + child);

			throw new ParameterException("SimpleParameter: " + "addChild: "
					+ "The given child has no name: " + child);
		} else if (isChild(child)) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "addChild: "
						+ "The child already exist: " + this + "\n"
						+ "Most likely a lost child has been reunited during "
						+ "initialization of the complete structure.");

			return false;
		}

		// Prepare to add the new child
		if (mChildren == null)
			mChildren = new Vector();

		mChildren.addElement(child);
		// The child is stored before setParent is called on purpose: setParent(this) then finds
		// itself through isChild and does not call addChild again, which keeps the two methods
		// from recursing into each other.
		child.setParent(this);

		return true;
	}

	/**
	 * Adds the children to the current parameter's invisible level. The
	 * children are also assigned a parent: the current parameter.
	 * 
	 * @param children -
	 *            the list of children to add.
	 * 
	 * @return <b>int</b> - the number of children added.
	 */
	public int addChildren(Vector children) throws ParameterException {
		int count = 0;
		Object object = null;

		// A null or empty list is not an error: it only logs and returns 0.
		if (children == null || children.isEmpty()) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "addChildren: "
						+ "The children list to add is null or empty: " + this);

			return count;
		}

		// Locks the passed list so it is not changed by other threads using the same Vector while
		// it is walked.
		synchronized (children) {
			// Let's add all if they are wellformed.
			for (int i = 0; i < children.size(); i++) {
				// Add the child to the current children
				object = children.elementAt(i);

				// A duplicate child makes addChild return false, which is treated like a bad
				// element and throws; children added before the failing element stay attached, so
				// the method is not all-or-nothing.
				if (object == null
						|| !(object instanceof SimpleParameter)
						|| !(addChild((SimpleParameter) object))) {
					// Log an error
					if (sLogger != null)
						sLogger
								.writeError(
										sName,
										"addChildren: "
												+ "Child is not of type SimpleParameter or failed to add child: "
												+ object);

					throw new ParameterException(
							"SimpleParameter: "
									+ "addChildren: "
									+ "Child is not of type SimpleParameter or failed to add child: "
									+ object);
				}

				++count;
			}
		}

		return count;
	}

	/**
	 * Returns true if the given child is connected to the parent, false
	 * otherwise.
	 * 
	 * @param child -
	 *            the child to validate.
	 */
	public boolean isChild(SimpleParameter child) {
		if (child == null) {
			// Output a message to the log file
			if (sLogger != null)
				sLogger.writeWarning(sName, "isChild: "
						+ "The given child is null: " + child);

			return false;
		} else if (mChildren == null || mChildren.isEmpty())
			return false;
		else if (child.getOriginalName() == null) {
			// Log an error
			if (sLogger != null)
				sLogger.writeError(sName, "isChild: "
						+ "The given child has no name: " + child);

			return false;
		}

		// Vector.contains relies on equals, which this class does not override, so membership is
		// by object identity: a different parameter with the same name is not reported as a child
		// here. Use isChild(String) for a by-name check.
		return mChildren.contains(child);
	}

	/**
	 * This method verifies if the current parameter is contained in the
	 * parameter list under the chiefParameter.
	 * 
	 * @param chiefParameter -
	 *            the top-level parameter to validate against.
	 */
	public boolean containedAsChiefIn(Vector chiefParameter)
			throws ParameterException {
		if (chiefParameter == null) { // No chiefParameter: nothing to loop
			// into
			// Output a message to the log file
			if (sLogger != null)
				sLogger.writeWarning(sName, "containedAsChiefIn: "
						+ "The given parameter list is null: " + chiefParameter);

			return false;
		} else if (!(isValid())) {
			// Log an error
			if (sLogger != null)
				sLogger.writeError(sName, "containedAsChiefIn: "
						+ "The current parameter is invalid: " + this);

			throw new ParameterException("SimpleParameter: "
					+ "containedAsChiefIn: "
					+ "The current parameter is invalid: " + this);
		}

		SimpleParameter parameter = null;
		Object object = null;

		// Simply compare the name of the current parameter to the name of each
		// element in the list
		for (int i = 0; i < chiefParameter.size(); i++) {
			object = chiefParameter.elementAt(i);

			if (object instanceof SimpleParameter) {
				parameter = (SimpleParameter) object;

				if (getOriginalName().equals(parameter.getOriginalName()))
					return true;
			} else {
				// Log an error
				if (sLogger != null)
					sLogger.writeError(sName, "containedAsChiefIn: "
							+ "chiefParameter is not of type SimpleParameter: "
							+ object);

				throw new ParameterException("SimpleParameter: "
						+ "containedAsChiefIn: "
						+ "chiefParameter is not of type SimpleParameter: "
						+ object);
			}
		}

		return false;
	}

	/**
	 * Returns true if a child with the same name exists for the given parent,
	 * false otherwise.
	 * 
	 * @param childName -
	 *            the name of the child to validate.
	 */
	public boolean isChild(String childName) {
		// Compares by name, so it finds a child with this name even if it is a different object
		// from the one being checked.
		if (childName == null) {
			// Output a message to the log file
			if (sLogger != null)
				sLogger.writeWarning(sName, "isChild: "
						+ "The given child name is null: " + childName);

			return false;
		} else if (mChildren == null || mChildren.isEmpty())
			return false;

		SimpleParameter parameter = null;
		Object object = null;

		synchronized (mChildren) {
			// Simply compare the name of the current parameter to the name of
			// each
			// element in the list
			for (int i = 0; i < mChildren.size(); i++) {
				object = mChildren.elementAt(i);

				if (object instanceof SimpleParameter) {
					parameter = (SimpleParameter) object;

					if (childName.equals(parameter.getOriginalName()))
						return true;
				}
			}
		}

		return false;
	}

	/**
	 * This method looks for the given parameter in the parameters list.
	 * 
	 * @param parameterName -
	 *            the top-level parameter name to find.
	 * @param parameters -
	 *            the parameters to loop into.
	 */
	public static SimpleParameter findParameter(String parameterName,
			Vector parameters) {
		if (parameterName == null) { // No name: nothing to look for
			// Output a message to the log file
			if (sLogger != null)
				sLogger.writeWarning(sName, "findParameter: "
						+ "The given parameter's name is null: "
						+ parameterName);

			return null;
		} else if (parameters == null || parameters.isEmpty()) {
			// Output a message to the log file
			if (sLogger != null)
				sLogger.writeWarning(sName, "findParameter: "
						+ "The given parameters list is null or empty: "
						+ parameters);

			return null;
		}

		SimpleParameter parameter = null;
		Object object = null;

		// Simply compare the name of the current parameter to the name of each
		// element in the list
		for (int i = 0; i < parameters.size(); i++) {
			object = parameters.elementAt(i);

			// The first element that is not a SimpleParameter ends the search with null, even when
			// a later element would have matched.
			if (object instanceof SimpleParameter) {
				parameter = (SimpleParameter) object;

				if (parameterName.equals(parameter.getOriginalName()))
					return parameter;
			} else {
				// Log an error
				if (sLogger != null)
					sLogger.writeError(sName, "findParameter: The given parameter "
							+ "is not of type SimpleParameter: " + object);

				return null;
			}
		}

		return null;
	}

	/**
	 * Returns the child with the same name as the given name.
	 * 
	 * @param childName -
	 *            the name of the child to get.
	 */
	public SimpleParameter findChild(String childName) {
		if (childName == null) {
			// Output a message to the log file
			if (sLogger != null)
				sLogger.writeWarning(sName, "findChild: "
						+ "The given child name is null: " + childName);

			return null;
		} else if (mChildren == null || mChildren.isEmpty())
			return null;

		SimpleParameter parameter = null;
		Object object = null;

		synchronized (mChildren) {
			// Simply compare the name of the current parameter to the name of
			// each
			// element in the list
			for (int i = 0; i < mChildren.size(); i++) {
				object = mChildren.elementAt(i);

				if (object instanceof SimpleParameter) {
					parameter = (SimpleParameter) object;

					if (childName.equals(parameter.getOriginalName()))
						return parameter;
				}
			}
		}

		return null;
	}

	/**
	 * Returns a reference to a family member or null if it is not found.
	 * 
	 * @param parameterName -
	 *            the full name of the parameter to get.
	 */
	public SimpleParameter findFamilyChild(String parameterName) {
		if (parameterName == null) {
			// Log an error
			if (sLogger != null)
				sLogger.writeError(sName, "findFamilyChild: "
						+ "Parameter's full name is invalid: " + parameterName);

			return null;
		} else if (parameterName.length() <= 0) {
			// Log an error
			if (sLogger != null)
				sLogger.writeError(sName, "findFamilyChild: "
						+ "Parameter's full name is empty: " + parameterName);

			return null;
		}

		// Get the name of the child to fetch
		int index = parameterName.indexOf('.');
		String childName = null;
		SimpleParameter child = null;

		// If '.' is not found, get the current parameter
		if (index < 0) {
			childName = parameterName;

			// If the case, return this one
			if (childName.equals(getOriginalName()))
				return this;
		}
		// If '.' is found, extract the parent name first
		else {
			childName = parameterName.substring(0, index);

			// If the case, skip the current parentName field and get its value
			// from the next child
			// The remaining childName is returned.
			if (childName.equals(getOriginalName()))
				return findFamilyChild(parameterName.substring(index + 1));
		}

		// Uses isChild(String) and findChild, both of which compare by name, so the first child
		// with a matching name wins when names are duplicated.
		if ((mChildren == null) || mChildren.isEmpty()
				|| !isChild(childName)) {
			// Log a warning message
			if (sLogger != null)
				sLogger.writeWarning(sName, "findFamilyChild: " + "Child "
						+ childName + " not found in " + this);

			return null;
		} else
			child = findChild(childName);

		// The found child must be valid
		if ((child == null) || !(child.isValid())) {
			// Log an error
			if (sLogger != null)
				sLogger.writeError(sName, "findFamilyChild: " + "Child "
						+ childName + " not valid: " + child);

			return null;
		}

		// If '.' is not found, get the current child
		// If '.' is found, find its child
		if (index < 0)
			return child.findFamilyChild(parameterName);
		else
			return child.findFamilyChild(parameterName.substring(index + 1));
	}

	/**
	 * Removes the given child from the current list.
	 * 
	 * @param child -
	 *            the child to remove.
	 */
	public void removeChild(SimpleParameter child) {
		// Removal uses equals, so only this exact object is removed, and the child's parent link
		// is left as it is.
		if ((child != null) && (mChildren != null) && !mChildren.isEmpty())
			mChildren.removeElement(child);
		else if (sLogger != null)
			sLogger.writeWarning(sName, "removeChild: "
					+ "The given child is null or there is no children: " + this);
	}

	/**
	 * Escapes the HTML special characters and backslash-escapes backslashes and single quotes.
	 */
	public static String filter(String input) {
		// The input must not be null. Each character is checked once and only the original
		// characters are escaped, so '&' inside text such as "&lt;" becomes "&amp;lt;". A single
		// quote becomes a backslash followed by the quote, not an HTML entity, and a backslash
		// becomes two.
		StringBuffer filtered = new StringBuffer(input.length());
		char c;

		for (int i = 0; i < input.length(); i++) {
			c = input.charAt(i);

			if (c == '<')
				filtered.append("&lt;");
			else if (c == '>')
				filtered.append("&gt;");
			else if (c == '"')
				filtered.append("&quot;");
			else if (c == '&')
				filtered.append("&amp;");
			else if (c == '\\')
				filtered.append("\\\\");
			else if (c == '\'')
				filtered.append("\\'");
			else
				filtered.append(c);
		}

		return (filtered.toString());
	}

	/**
	 * Returns true if the parameter has an original name, false otherwise.
	 */
	public boolean isValid() {
		if (mOriginalName == null)
			return false;

		return true;
	}

	public String toString() {
		StringBuffer buffer = new StringBuffer();
		String seperator = "\n-----------";

		buffer.append(seperator);
		buffer.append("\nThe original name = " + mOriginalName);
		buffer.append("\nThe value = " + mValue);

		// Add the date formatter
		buffer.append("\nThe date formatter = "
				+ getDisplayDateFormat().toPattern());

		if (mChildren == null || mChildren.isEmpty())
			buffer.append("\nThis parameter has no children.");
		else {
			// Display the list of names for the children
			String childrenNames = ParameterAnalyzer.displayChildrenNames(this);
			buffer.append(childrenNames);
		}

		if (mParent != null) {
			buffer.append("\nThe parent's name is = " + mParent.getOriginalName());
		} else
			buffer.append("\nThis is a chief parameter (ie has no parent).");

		buffer.append(seperator);

		return buffer.toString();
	}
}
