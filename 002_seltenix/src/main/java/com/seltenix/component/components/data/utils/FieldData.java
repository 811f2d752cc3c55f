package com.seltenix.component.components.data.utils;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.XMLHandlerWithCharacterData;
import com.seltenix.xml.VXMLGenerator;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Vector;

/**
 * Used to construct an input field which will then become part of a standardized
 * format of a InputRequest XML.
 */
public class FieldData implements XMLHandlerWithCharacterData, Serializable {

  public static final String XML_NAME = "Field";

  private String _value;

  /**
   * This vector is public and is returned directly by getValues, so callers can change it in
   * place.
   */
  public Vector values;

  private String _alias;

  private String _name;

  //for fields used only in Query (QueryGenerator represents Search & Categorize)
  private String _operator = null;

  private String _preExpression;

  private String _postExpression;

  private String _regx;

  private String _regxErrorMessage;

  private boolean _allowEmpty = true;

  private String _fieldEmptyErrorMessage;

  private boolean _allowMultipleValues = false;
  /**
   * The no-argument constructor, which every constructor calls, sets this to true.
   */
  private boolean _visible = false;
  // Does this field's value contain any html codes?
  public static final int CONTAINS_HTML_TRUE = 1;
  public static final int CONTAINS_HTML_FALSE = 0;
  public static final int CONTAINS_HTML_UNSET = -1;
  /**
   * Stays UNSET until setContainsHTML is called, so callers can tell "not given" from false.
   */
  private int _containsHTML = CONTAINS_HTML_UNSET;

  //////////////////////////////////////
  //
  // Public Construction
  //
  //////////////////////////////////////

  /**
   * empty constructor. _alias and _value are null
   */
  public FieldData() {
    super();
    values = new Vector();
    _visible = true;
  }

  /**
   * constructor with the given _value assigned to _value. 
   * _alias is null.
   * @param value 
   */
  public FieldData(String value) {
    this();
    _value = value;
  }

  /**the _name and _value corresponding to it. _alias is null.
   * @param name 
   * @param value 
   */
  public FieldData(String name, String value) {
    this(value);
    _name = name;
  }

  ///////////////////////////////////
  //
  // public methods
  //
  ///////////////////////////////////

  /** for fields where the _value has to have an operator in the query,
    * supply the operator here and get it back using getOperator.
    * @param operator
    */
  public void setOperator(String operator) {
    _operator = operator;
  }

  /** for fields where the _value is prefixed in the query,
    * supply the required prefix here and get it back using getPreExpression.
    * @param exp preExpression for fields
    */
  public void setPreExpression(String exp) {
    _preExpression = exp;
  }

  /** for fields where the _value in suffixed in the query,
    * just supply the required suffix then get it back using getPostExpression.
    * @param exp postExpression for fields
    */
  public void setPostExpression(String exp) {
    _postExpression = exp;
  }

  /** for field where an opertor is used in the Search query, the operator to be used.
    * @return the operator associated with this field
    */
  public String getOperator() {
    return _operator;
  }

  /** The _value in a field can in prefixed in the Search query.
    * This method gives back this prefix.
    * @return the preExpression if set
    */
  public String getPreExpression() {
    return _preExpression;
  }

  /** The _value in the Field can be suffixed in the Search query.
    * This method gives back the postexpression.
    * @return the postExpression if set
    */
  public String getPostExpression() {
    return _postExpression;
  }

  public boolean isVisible() {
    return _visible;
  }

  public void setVisible(boolean visible) {
    _visible = visible;
  }

  /**field name
   * @return field name
   */
  public String getName() {
    // Falls back to the alias and then to "", so this never returns null.
    String name = _name;
    if (name == null)
      name = _alias;
    if (name == null)
      return "";
    return name;
  }

  /**field name
   * @throws ComponentException 
   * @param name 
   */
  public void setName(String name) throws ComponentException {
    if (name == null || name.trim().length() < 1) {
      throw new ComponentException("Field names cannot be empty or null");
    } else {
      // A default message is only written when none exists, so a custom message survives a rename.
      if (_fieldEmptyErrorMessage == null)
        _fieldEmptyErrorMessage = "Field " + name + " is not allowed to be empty.";
      _name = name;
    }
  }

  /**field alias
   * @return field alias, if null, field name returned (if field name null, empty string is returned)
   */
  public String getAlias() {
    String alias = _alias;
    if (alias == null)
      alias = _name;
    if (alias == null)
      return "";
    return alias;
  }

  /**field alias
   * @param alias 
   * @throws ComponentException 
   */
  public void setAlias(String alias) throws ComponentException {
    if (alias == null || alias.trim().length() < 1) {
      throw new ComponentException("Field alias' cannot be empty or null");
    } else {
      // The default message built from the name is swapped for one using the alias; a custom
      // message is kept.
      if (_fieldEmptyErrorMessage == null
          || _fieldEmptyErrorMessage.equals("Field " + _name + " is not allowed to be empty.")) //default, overridable
        _fieldEmptyErrorMessage = "Field " + alias + " is not allowed to be empty.";
      _alias = alias;
    }
  }

  /**add a value object to this field
   * @param value 
   * @see Value
   */
  public void addValue(Value value) {
    values.addElement(value);
  }

  /**_value of a field
    * @return current _value
    */
  public String getCurrentValue() {
    return _value;
  }

  /**set the _value for this field
   * @param value the field _value
   */
  public void setCurrentValue(String value) {
    _value = value;
  }

  /**values of a field
   * @return values for this field
   * @see Value
   */
  public Vector getValues() {
    return values;
  }

  //////////////////////////////////////
  //
  // Public Methods to affect state
  //
  //////////////////////////////////////

  /**convert this field to xml format
   * @return field in XML
   */
  public String toXml() {
    VXMLGenerator xg = new VXMLGenerator();
    xg.openTag("Input");
    xg.setAttribute("Name", getName());
    if (getCurrentValue() != null)
      xg.setAttribute("CurrentValue", getCurrentValue());
    xg.setAttribute("Alias", getAlias());
    // Only the name and alias of each Value are written.
    for (int i = 0; i < getValues().size(); i++) {
      Value v = (Value) getValues().elementAt(i);
      xg.openTag("Value");
      xg.setAttribute("Name", v.getName());
      xg.setAttribute("Alias", v.getAlias());
      xg.closeTag();
    }
    xg.closeTag();
    return xg.getXML();
  }

  public boolean hasValueRestrictions() {
    return values.size() != 0;
  }

  public boolean equals(Object o) {
    if (o == null)
      return false;

    // Compares by getName, which is never null, so two fields with no name or alias are equal
    // since both give "". hashCode is not overridden to match.
    if (o instanceof FieldData && ((FieldData) o).getName() != null)
      return ((FieldData) o).getName().equals(getName());
    else if (o instanceof String)
      return ((String) o).equals(getName());
    else
      return false;

  }

  public void setCharacterData(String characters) {

    if (characters == null)
      return;
    // Blank character data is ignored so surrounding whitespace does not overwrite the name.
    if (characters.trim().equals(""))
      return;

    //we assume that the content of the field, is the name of the field
    //this simplifies programmatic input
    _name = characters;

  }

  //validation stuff
  public void setEmptyErrorMessage(String errorMessage) {
    _fieldEmptyErrorMessage = errorMessage;
  }

  public void setValidate(String regex) {
    _regx = regex;
  }

  public void setAllowEmpty(boolean b) {
    _allowEmpty = b;
  }

  public void setErrorMessage(String errorMessage) {
    _regxErrorMessage = errorMessage;
  }

  /**
   * The flag picks java.util.regex when true and the System.Text.RegularExpressions Regex class
   * otherwise; the classes are found by reflection so neither is a compile-time dependency.
   */
  public void validate(boolean isJpeg14) throws ComponentException {
    String currentValue = (getCurrentValue() == null ? "" : getCurrentValue());
    if (_allowEmpty == false) {
      if (currentValue.length() < 1)
        throw new ComponentException(_fieldEmptyErrorMessage);
    }

    // An empty value passes when empty values are allowed, even if a regex is set.
    if (_allowEmpty == true && currentValue.length() < 1)
      return;

    if (_regx == null)
      return;

    String regex = _regx;
    boolean isRegexOK;

    try {
      if (isJpeg14) {
        Method matches;
        try {
          Class pattern = Class.forName("java.util.regex.Pattern");
          Class charSequence = Class.forName("java.lang.CharSequence");
          matches =
              pattern.getMethod("matches", new Class[] { stringClass == null ? stringClass =
                  classForName("java.lang.String") : stringClass, charSequence });
        } catch (Exception e) {
          // When the regex classes cannot be found, validation is skipped and the value is
          // accepted.
          return; //cant validate
        }
        // Pattern.matches must match the whole value, not only part of it.
        isRegexOK = ((Boolean) matches.invoke(null, new Object[] { regex, currentValue })).booleanValue();
      } else {
        Object options;
        Method IsMatch;
        try {
          Class RegEx = Class.forName("System.Text.RegularExpressions.Regex");
          Class ROptions = Class.forName("System.Text.RegularExpressions.RegexOptions");
          options = ROptions.newInstance();
          IsMatch =
              RegEx.getMethod("IsMatch", new Class[] {
                  stringClass == null ? stringClass = classForName("java.lang.String") : stringClass,
                  stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, ROptions });
        } catch (Exception e) {
          return; //cant validate
        }
        isRegexOK = ((Boolean) IsMatch.invoke(null, new Object[] { regex, currentValue, options }))
            .booleanValue();
      }
    } catch (Exception e) {
      // Errors from the regex call, including a bad pattern, are rethrown with only their message.
      throw new ComponentException(e.getMessage());
    }

    if (isRegexOK == false)
      if (_regxErrorMessage != null)
        throw new ComponentException(_regxErrorMessage);
      else
        throw new ComponentException("Error while validating " + _name + ". Field does not conform to " + _regx);
  }

  public boolean isMultipleValuesAllowed() {
    return _allowMultipleValues;
  }

  public void setAllowMultipleValues(boolean b) {
    _allowMultipleValues = b;
  }

  public void setContainsHTML(boolean b) {
    if (b)
      _containsHTML = CONTAINS_HTML_TRUE;
    else
      _containsHTML = CONTAINS_HTML_FALSE;
  }

  public int containsHTML() {
    return _containsHTML;
  }

  ///////////////////////////////////////
  //
  // Class baggage
  //
  ///////////////////////////////////////

  static Class stringClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);

    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }

  }

}
