/*
 * Holds the settings of one recommendation index type and tracks whether they changed since the
 * last reset. Each setter marks the object modified through setModified, and the numeric setters
 * check their ranges before storing. The Integer getters return new Integer objects rather than
 * the stored ones. Replacing the relevance list also raises a separate list-change flag, and reset
 * clears that flag and resets each relevance entry. The copy constructor, which duplicate uses,
 * copies the relevance entries one by one.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Vector;

/**
 * Defines a recommendation index type: its name, description, maximum features,
 * score and history factors, and the relevance list of its source types.<BR>
 */
public class RecommendationIndexType extends AdminSupport {
  private String  m_type;
  private String  m_description;
  private Integer m_maxFeatures;
  private Integer m_scoreFactor;
  private Integer m_historyFactor;
  private Vector  m_recommendationIndexTypeRelevanceList = new Vector();
  /**
   * Set by setRecommendationIndexTypeRelevanceList and cleared by reset; the copy constructor
   * carries it over, so a copy reports the same pending list change.
   */
  private boolean m_recommendationIndexTypeRelevanceListChange;

  /**
   * Constructs a default RecommendationIndexType object; all values are <CODE>null</CODE>
   * and the relevance list is empty.
   */
  public RecommendationIndexType() {
    m_recommendationIndexTypeRelevanceListChange = false;
  }

  /**
   * Copy constructor.
   *
   * @param type object to be copied
   */
  public RecommendationIndexType(RecommendationIndexType type) {
    super(type);
    // With a null source, every value stays null and the list stays the empty Vector from the
    // field initializer.
    if (null != type) {
      m_type          = type.getType();
      m_description   = type.getDescription();
      m_maxFeatures   = type.getMaxFeatures();
      m_scoreFactor   = type.getScoreFactor();
      m_historyFactor = type.getHistoryFactor();
      m_recommendationIndexTypeRelevanceListChange = type.getRecommendationIndexTypeRelevanceListChange();

      // A fresh Vector with a new relevance per entry, so the copy shares no list or entries with
      // the source.
      m_recommendationIndexTypeRelevanceList = new Vector();
      RecommendationIndexTypeRelevance[] list = type.getRecommendationIndexTypeRelevanceList();
      for (int i=0; list != null && i < list.length; i++) {
        m_recommendationIndexTypeRelevanceList.addElement(new RecommendationIndexTypeRelevance(list[i]));
      }
    }
  }

  /**
   * {@inheritDoc}
   *
   * @return an exact copy of this RecommendationIndexType object
   */
  public AdminSupport duplicate() {
    return new RecommendationIndexType(this);
  }

  public String getType() {
    return m_type;
  }

  public void setType(String type) {
    setModified(true);
    m_type = type;
  }

  public String getDescription() {
    return m_description;
  }

  public void setDescription(String description) {
    setModified(true);
    m_description = description;
  }

  public Integer getMaxFeatures() {
    Integer maxFeatures = null;
    if (null != m_maxFeatures) {
      maxFeatures = new Integer(m_maxFeatures.intValue());
    }
    return maxFeatures;
  }

  /**
   * @exception ConfigurationException if not in the range [0,2147483647]
   */
  public void setMaxFeatures(Integer maxFeatures)
    throws ConfigurationException {
    setModified(true);
    // The field is cleared before the range check, so a null argument unsets the value and an
    // out-of-range one leaves it null. For example, setMaxFeatures(-1) throws and the previous
    // value is gone.
    m_maxFeatures = null;
    if (null != maxFeatures) {
      // Upper bound is Integer.MAX_VALUE, so this check only rejects negative counts.
      checkRangeValue(maxFeatures, 0, Integer.MAX_VALUE);
      m_maxFeatures = new Integer(maxFeatures.intValue());
    }
  }

  public Integer getScoreFactor() {
    Integer scoreFactor = null;
    if (null != m_scoreFactor) {
      scoreFactor = new Integer(m_scoreFactor.intValue());
    }
    return scoreFactor;
  }

  /**
   * @exception ConfigurationException if not in the range [0,100]
   */
  public void setScoreFactor(Integer scoreFactor)
    throws ConfigurationException {
    setModified(true);
    m_scoreFactor = null;
    if (null != scoreFactor) {
      // setScoreFactor(150) throws here, leaving the score factor null and the object marked
      // modified.
      checkRangeValue(scoreFactor, 0, RecommendationOptions.MAX_SCORE_FACTOR);
      m_scoreFactor = new Integer(scoreFactor.intValue());
    }
  }

  public Integer getHistoryFactor() {
    Integer historyFactor = null;
    if (null != m_historyFactor) {
      historyFactor = new Integer(m_historyFactor.intValue());
    }
    return historyFactor;
  }

  /**
   * @exception ConfigurationException if not in the range [0,100]
   */
  public void setHistoryFactor(Integer historyFactor)
    throws ConfigurationException {
    setModified(true);
    m_historyFactor = null;
    if (null != historyFactor) {
      // Same clear-then-check order as the other numeric setters: a rejected value leaves the
      // history factor null.
      checkRangeValue(historyFactor, 0, RecommendationOptions.MAX_HISTORY_FACTOR);
      m_historyFactor = new Integer(historyFactor.intValue());
    }
  }

  /**
   * Accesses the entire relevance list.
   */
  public RecommendationIndexTypeRelevance[] getRecommendationIndexTypeRelevanceList() {
    // The array is new, but copyInto puts the stored relevance objects themselves into it, not
    // copies.
    RecommendationIndexTypeRelevance[] list = new RecommendationIndexTypeRelevance[m_recommendationIndexTypeRelevanceList.size()];
    m_recommendationIndexTypeRelevanceList.copyInto(list);
    return list;
  }

  /**
   * Sets the entire relevance list; null entries are dropped.
   */
  public void setRecommendationIndexTypeRelevanceList(RecommendationIndexTypeRelevance[] list) {
    setModified(true);
    // Raised even when the new list equals the old one or the argument is null, so the list counts
    // as changed on any call.
    setRecommendationIndexTypeRelevanceListChange(true);
    if (null != list) {
      m_recommendationIndexTypeRelevanceList = new Vector(list.length);
      for (int i=0;i<list.length;i++) {
        // Null entries are skipped. For example, {a, null, b} becomes a list of two copies, of a
        // and b.
        if (null != list[i]) {
          m_recommendationIndexTypeRelevanceList.addElement(new RecommendationIndexTypeRelevance(list[i]));
        }
      }
    } else {
      // A null argument empties the list, and the object is still marked modified and the list
      // changed.
      m_recommendationIndexTypeRelevanceList = new Vector();
    }
  }

  public boolean getRecommendationIndexTypeRelevanceListChange() {
    return m_recommendationIndexTypeRelevanceListChange;
  }

  public void setRecommendationIndexTypeRelevanceListChange(boolean change) {
    m_recommendationIndexTypeRelevanceListChange = change;
  }

  /**
   * {@inheritDoc}
   *
   * <P> Also clears the list change flag and resets every relevance in the list.<P>
   */
  public void reset() {
    super.reset();
    // Clears the list-change flag together with the modified state, then resets each entry so none
    // of them still reports changes.
    setRecommendationIndexTypeRelevanceListChange(false);
    for (int i=0;i<m_recommendationIndexTypeRelevanceList.size();i++) {
      ((RecommendationIndexTypeRelevance)m_recommendationIndexTypeRelevanceList.elementAt(i)).reset();
    }
  }

  /**
   * Returns a String representation of this RecommendationIndexType object.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("  Type                    :").append(m_type).append("\n");
    buffer.append("  Description             :").append(m_description).append("\n");
    buffer.append("  Maximum Features        :").append(m_maxFeatures).append("\n");
    buffer.append("  Score Factor            :").append(m_scoreFactor).append("\n");
    buffer.append("  History Factor          :").append(m_historyFactor).append("\n");
    // Vector's toString prints each relevance through its own toString, inside square brackets.
    buffer.append("  Relevance List          :").append(m_recommendationIndexTypeRelevanceList).append("\n");
    return buffer.toString();
  }
}
