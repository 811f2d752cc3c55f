package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

/**
 * Defines the relevance of one source type for a recommendation index type:
 * the action (<CODE>"update"</CODE> or <CODE>"recommendation"</CODE>), the source
 * type and the relevance value.<BR>
 */
public class RecommendationIndexTypeRelevance extends AdminSupport {
  /**
   * Each field stays null until its setter is called, and toString then prints "null" for it.
   */
  private String  m_action;
  private String  m_sourceType;
  private Integer m_value;

  /**
   * Constructs a default RecommendationIndexTypeRelevance object; all values are
   * <CODE>null</CODE>.
   */
  public RecommendationIndexTypeRelevance() {
  }

  /**
   * Copy constructor.
   *
   * @param relevance object to be copied
   */
  public RecommendationIndexTypeRelevance(RecommendationIndexTypeRelevance relevance) {
    super(relevance);
    if (null != relevance) {
      // Read through the getter, so the copy holds its own Integer, not the source's object.
      m_action     = relevance.getAction();
      m_sourceType = relevance.getSourceType();
      m_value      = relevance.getValue();
    }
  }

  /**
   * {@inheritDoc}
   *
   * @return an exact copy of this RecommendationIndexTypeRelevance object
   */
  public AdminSupport duplicate() {
    return new RecommendationIndexTypeRelevance(this);
  }

  /**
   * Returns the action, <CODE>"update"</CODE> or <CODE>"recommendation"</CODE>.
   */
  public String getAction() {
    return m_action;
  }

  /**
   * Sets the action, <CODE>"update"</CODE> or <CODE>"recommendation"</CODE>.
   */
  public void setAction(String action) {
    setModified(true);
    m_action = action;
  }

  public String getSourceType() {
    return m_sourceType;
  }

  public void setSourceType(String sourceType) {
    setModified(true);
    m_sourceType = sourceType;
  }

  public Integer getValue() {
    Integer value = null;
    if (null != m_value) {
      // A new Integer each call, so callers never share the stored object. A null value stays
      // null.
      value = new Integer(m_value.intValue());
    }
    return value;
  }

  /**
   * Sets the relevance value.
   *
   * @exception ConfigurationException if not in the range [0,100]
   */
  public void setValue(Integer value)
    throws ConfigurationException {
    setModified(true);
    // Cleared before the range check. A rejected value leaves the value null rather than the old
    // one, and the object is already marked modified.
    m_value = null;
    if (null != value) {
      checkRangeValue(value, 0, RecommendationOptions.MAX_RELEVANCE_VALUE);
      m_value = new Integer(value.intValue());
    }
  }

  /**
   * Returns a String representation of this object.
   */
  public String toString() {
    // The base class output comes first, then one line per field.
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("  Action                  :").append(m_action).append("\n");
    buffer.append("  Source Type             :").append(m_sourceType).append("\n");
    buffer.append("  Value                   :").append(m_value).append("\n");
    return buffer.toString();
  }
}
