package com.seltenix.api.administration.support;

/**
 * Defines a recommendation index source.<BR>
 */
public class RecommendationIndexSource extends AdminSupport {

  /**
   * The source type is fixed to this string; setType cannot change it.
   */
  private static final String RI_SOURCE_TYPE_HARD_CODED_STR = "collection";
  private String  m_alias;                                  // source alias
  private static final String M_STATIC_TYPE = RI_SOURCE_TYPE_HARD_CODED_STR;
  private String  m_idField;                                // source ID field
  private String  m_parameters;                             // source parameter

  /**
   * Constructs a default RecommendationIndexSource object with initial values of:
   * <ul>
   * <li><i>Alias</i> -    <CODE>null<CODE>
   * <li><i>Type</i> -     <CODE>m_static_type<CODE>
   * <li><i>Id Field</i> - <CODE>null<CODE>
   * <li><i>Parameters</i> - <CODE>null<CODE>
   * </ul>
   *
   */
  public RecommendationIndexSource() {
    // These nulls match the field defaults already; the assignments only make the initial state
    // explicit.
    m_alias = null;
    m_idField = null;
    m_parameters = null;
  }

  /**
   * Copy constructor.
   * Constructs a RecommendationIndexSource that is an exact copy of the supplied
   * RecommendationIndexSource.
   *
   * @param recommendationIndexSource object to be copied
   */
  public RecommendationIndexSource(RecommendationIndexSource recommendationIndexSource) {
    super(recommendationIndexSource);
    if (null != recommendationIndexSource) {
      // Each field is copied only when non-null; a null source field leaves this field null. The
      // getters already return fresh strings.
      if (recommendationIndexSource.getAlias() != null) {
        m_alias = recommendationIndexSource.getAlias();
      }
      if (recommendationIndexSource.getIdField() != null) {
        m_idField = recommendationIndexSource.getIdField();
      }
      if (recommendationIndexSource.getParameters() != null) {
        m_parameters = recommendationIndexSource.getParameters();
      }
    }
  }

  /**
   * {@inheritDoc}
   *
   * @return an exact copy of this RecommendationIndexSource object
   */
  public AdminSupport duplicate() {
    return new RecommendationIndexSource(this);
  }

  /**
   * Returns the value of <I>alias</I>.
   *
   * @return the <I>alias</I> value
   */
  public String getAlias() {
    String alias = null;
    if (null != m_alias) {
      alias = new String(m_alias);
    }
    return alias;
  }

  /**
   * Sets the value of <I>alias</I>.
   *
   * @param alias value of <I>alias<I>
   */
  public void setAlias(String alias) {
    setModified(true);
    m_alias = null;
    if (null != alias) {
      m_alias = new String(alias);
    }
  }

  /**
   * Returns the value of <I>type</I>.
   *
   * @return the <I>type<I> value
   */
  public String getType() {
    String type = null;
    // M_STATIC_TYPE is a non-null constant, so this check always passes and the method always
    // returns "collection".
    if (null != M_STATIC_TYPE) {
      type = new String(M_STATIC_TYPE);
    }
    return type;
  }

  /**
   * The type is fixed; this method only marks the object as modified.
   */
  public void setType(String type) {
    // The argument is ignored. Calling this only sets the modified flag, and getType still returns
    // the fixed type.
    setModified(true);
  }

  /**
   * Returns the value of <I>idField</I>.
   *
   * @return the <I>idField<I> value
   */
  public String getIdField() {
    String idField = null;
    if (null != m_idField) {
      idField = new String(m_idField);
    }
    return idField;
  }

  /**
   * Sets the value of <I>idField</I>.
   *
   * @param idField value of <I>idField<I>
   */
  public void setIdField(String idField) {
    setModified(true);
    m_idField = null;
    if (null != idField) {
      m_idField = new String(idField);
    }
  }

  /**
   * Returns the value of <I>parameters</I>.
   *
   * @return the <I>parameters<I> value
   */
  public String getParameters() {
    String parameters = null;
    if (null != m_parameters) {
      parameters = new String(m_parameters);
    }
    return parameters;
  }

  /**
   * Sets the value of <I>parameters</I>.
   *
   * @param parameters value of <I>parameters<I>
   */
  public void setParameters(String parameters) {
    setModified(true);
    m_parameters = null;
    if (null != parameters) {
      m_parameters = new String(parameters);
    }
  }

  /**
   * {@inheritDoc}
   *
   * @see #isModified
   */
  public void reset() {
    // Only the base reset is needed because this class holds no nested AdminSupport objects.
    super.reset();
  }

  /**
   * Returns a String representation of this RecommendationIndexSource object.
   *
   * @return a String representation of this RecommendationIndexSource object
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("Alias                : ").append(m_alias).append("\n");
    buffer.append("Type                 : ").append(M_STATIC_TYPE).append("\n");
    buffer.append("Id Field             : ").append(m_idField).append("\n");
    buffer.append("Parameters           : ").append(m_parameters).append("\n");
    return buffer.toString();
  }
}
