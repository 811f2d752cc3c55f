package com.seltenix.api.administration.support;

/**
 * Defines the HTML tag name and value for the SkippedExpressions TaskOption.<BR>
 */
public class SkipExpression extends AdminSupport {
  private String  m_name; // the html tag name
  private String  m_value; // the html tag value

  /**
   * Constructs a default SkipExpression object with initial values of:
   * <ul>
   * <li><i>TagName</i> -  <Code>null</CODE>
   * <li><i>TagValue</i> - <Code>null</CODE>
   * </ul>
   *
   */
  public SkipExpression() {
    // These nulls match the field defaults already; the assignments only make the initial state
    // explicit.
    m_name = null;
    m_value = null;
  }

  /**
   * Copy constructor.
   * Constructs a SkipExpression that is an exact copy of the supplied
   * SkipExpression.
   *
   * @param skipExpression skip expression object to be copied
   */
  public SkipExpression(SkipExpression skipExpression) {
    super(skipExpression);
    if (null != skipExpression) {
      // The setters mark the object modified while copying. Because of that, the modified flag is
      // restored from the source afterwards.
      setTagName(skipExpression.getTagName());
      setTagValue(skipExpression.getTagValue());
      // This must stay after the setters; if it moves earlier, a copy of an unmodified source
      // would read as modified.
      setModified(skipExpression.isModified());
    }
  }

  /**
   * {@inheritDoc}
   *
   * @return an exact copy of this SkipExpression object
   */
  public AdminSupport duplicate() {
    return new SkipExpression(this);
  }

  /**
   * Returns the value of <I>tagName</I>.
   *
   * @return value of a <I>tagName</I>
   */
  public String getTagName() {
    String tagName = null;
    if (null != m_name) {
      // Returns a new string, so holding the result never aliases the stored value.
      tagName = new String(m_name);
    }
    return tagName;
  }

  /**
   * Sets the value of <I>tagName</I>.
   *
   * @param tagName value of <I>tagName</I>
   */
  public void setTagName(String tagName) {
    setModified(true);
    m_name = null;
    if (null != tagName) {
      m_name = new String(tagName);
    }
  }

  /**
   * Returns the value of <I>tagValue</I>.
   *
   * @return value of a <I>tagValue</I>
   */
  public String getTagValue() {
    String tagValue = null;
    if (null != m_value) {
      tagValue = new String(m_value);
    }
    return tagValue;
  }

  /**
   * Sets the value of <I>tagValue</I>.
   *
   * @param tagValue value of <I>tagValue</I>
   */
  public void setTagValue(String tagValue) {
    setModified(true);
    m_value = null;
    // A null value clears the tag value rather than keeping the old one.
    if (null != tagValue) {
      m_value = new String(tagValue);
    }
  }

  /**
   * Returns a String representation of this SkipExpression object.
   *
   * @return a String representation of this SkipExpression object
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("  Tag Name                 :").append(m_name).append("\n");
    buffer.append("  Tag Value                :").append(m_value).append("\n");
    return buffer.toString();
  }

}
