package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Vector;

/**
 * Defines recommendation options.<BR>
 */
public class RecommendationOptions extends AdminSupport {
  /**
   * A lower bound that is declared here but not enforced: setScoreFactor accepts any value from 0
   * to MAX_SCORE_FACTOR.
   */
  public static final int MIN_SCORE_FACTOR = 1;
  public static final int MAX_SCORE_FACTOR = 100;

  public static final int MIN_HISTORY_FACTOR = 1;
  public static final int MAX_HISTORY_FACTOR = 100;

  public static final int MIN_RELEVANCE_VALUE = 1;
  public static final int MAX_RELEVANCE_VALUE = 100;

  /**
   * Likewise not enforced: setMaxFeatures accepts 0.
   */
  public static final int MIN_MAX_FEATURES = 1;

  private Integer m_scoreFactor;
  private Integer m_maxFeatures;
  private boolean m_mapTerms;
  private boolean m_wordStemming;
  private String  m_locale;
  private Vector  m_recommendationIndexTypeList = new Vector();
  /**
   * Tracks list edits separately from the modified flag. Both list setters set it, and reset
   * clears it.
   */
  private boolean m_recommendationIndexTypeListChange;

  /**
   * Constructs a default RecommendationOptions object with initial values of:
   * <ul>
   * <li><i>Score Factor</i> -           <CODE>null</CODE>
   * <li><i>Maxumum Features</i> -       <CODE>null</CODE>
   * <li><i>Map Terms</i> -              <CODE>false</CODE>
   * <li><i>Word Steming</i> -           <CODE>false</CODE>
   * <li><i>Locale</i> -                 <CODE>null</CODE>
   * <li><i>Recommendation Index Type List</i> - an empty List
   * <li><i>Recommendation Index Type List Change</i> - <CODE>false</CODE>
   * </ul>
   *
   */
  public RecommendationOptions() {
    m_recommendationIndexTypeListChange = false;
  }

  /**
   * Copy constructor.
   * Constructs a RecommendationOptions that is an exact copy of the supplied
   * RecommendationOptions.
   *
   * @param recommendationOptions object to be copied
   */
  public RecommendationOptions(RecommendationOptions recommendationOptions) {
    super(recommendationOptions);
    if (null != recommendationOptions) {
      m_scoreFactor          = recommendationOptions.getScoreFactor();
      m_maxFeatures          = recommendationOptions.getMaxFeatures();
      m_mapTerms             = recommendationOptions.getMapTerms();
      m_wordStemming         = recommendationOptions.getWordStemming();
      m_locale               = recommendationOptions.getLocale();
      // The change flag is copied from the source; no setter runs here, so the copy is not forced
      // to true.
      m_recommendationIndexTypeListChange = recommendationOptions.getRecommendationIndexTypeListChange();

      // Each element is copied, so the copy shares no RecommendationIndexType objects with the
      // source. Null elements are copied by passing null to the RecommendationIndexType copy
      // constructor.
      m_recommendationIndexTypeList = new Vector();
      RecommendationIndexType[] recommendationIndexTypeList = recommendationOptions.getRecommendationIndexTypeList();
      for(int i=0; recommendationIndexTypeList != null && i < recommendationIndexTypeList.length; i++) {
        m_recommendationIndexTypeList.addElement(new RecommendationIndexType(recommendationIndexTypeList[i]));
      }
    }
  }

  /**
   * {@inheritDoc}
   *
   * @return an exact copy of this RecommendationOptions object 
   */
  public AdminSupport duplicate() {
    return new RecommendationOptions(this);
  }

  /**
   * Returns the value of <I>scoreFactor</I>.
   *
   * @return the <I>scoreFactor</I> value
   */
  public Integer getScoreFactor() {
    Integer scoreFactor = null;
    if (null != m_scoreFactor) {
      scoreFactor = new Integer(m_scoreFactor.intValue());
    }
    return scoreFactor;
  }

  /**
   * Sets the value of <I>scoreFactor</I>.
   *
   * @param scoreFactor value of <I>scoreFactor</I>
   * @exception ConfigurationException if not in the range [0,100]
   */
  public void setScoreFactor(Integer scoreFactor)
    throws ConfigurationException {
    setModified(true);
    m_scoreFactor = null;
    if (null != scoreFactor) {
      // Accepts [0, 100]. For example, 0 passes and 101 throws. If the value is rejected, the
      // field has already been cleared to null and the object is already marked modified.
      checkRangeValue(scoreFactor,0,MAX_SCORE_FACTOR);
      m_scoreFactor = new Integer(scoreFactor.intValue());
    }
  }

  /**
   * Returns the value of <I>maxFeatures</I>.
   *
   * @return the <I>maxFeatures</I> value
   */
  public Integer getMaxFeatures() {
    Integer maxFeatures = null;
    if (null != m_maxFeatures) {
      maxFeatures = new Integer(m_maxFeatures.intValue());
    }
    return maxFeatures;
  }

  /**
   * Sets the value of <I>maxFeatures</I>.
   *
   * @param maxFeatures value of <I>maxFeatures</I>
   * @exception ConfigurationException if not in the range [0,2147483647]
   */
  public void setMaxFeatures(Integer maxFeatures)
    throws ConfigurationException {
    setModified(true);
    m_maxFeatures = null;
    if (null != maxFeatures) {
      // Any non-negative int passes. Because of the cast, the upper bound can never fail here.
      checkRangeValue(maxFeatures, 0, Integer.MAX_VALUE);
      m_maxFeatures = new Integer(maxFeatures.intValue());
    }
  }

  /**
   * Returns the value of the <I>maptTerms</I> flag.
   *
   * @return the value of <I>maptTerms</I> flag
   */
  public boolean getMapTerms() {
    return m_mapTerms;
  }

  /**
   * Sets <I>mapTerms</I> as either <CODE>true</CODE> or <CODE>false</CODE>.
   *
   * @param mapTerms assigning new value to the <I>mapTerms</I> flag
   */
  public void setMapTerms(boolean mapTerms) {
    setModified(true);
    m_mapTerms = mapTerms;
  }

  /**
   * Indicates whether <I>maptTerms</I> is <CODE>true</CODE> or <CODE>false
   * </CODE>.
   *
   * @return flag indicatin status of <I>mapTerms</I> flag
   */
  public boolean isMapTerms() {
    return m_mapTerms;
  }

  /**
   * Returns the value of <I>wordStemming</I> flag.
   *
   * @return value indicatin status of <I>wordStemming</I> flag
   */
  public boolean getWordStemming() {
    return m_wordStemming;
  }

  /**
   * Sets the value of <I>wordStemming</I>.
   *
   * @param wordStemming new assigned value of <I>wordStemming</I> flag
   */
  public void setWordStemming(boolean wordStemming) {
    setModified(true);
    m_wordStemming = wordStemming;
  }

  /**
   * Indicates whether <I>wordStemming</I> is enabled.
   *
   * @return flag set to <CODE>true</CODE> or <CODE>false</CODE> depending on
   * the status of <I>wordStemming</I> flag
   */
  public boolean isWordStemming() {
    return m_wordStemming;
  }

  /**
   * Gets the <I>locale</I> parameter.
   *
   * @return value of the <I>locale<//I> parameter
   */
  public String getLocale() {
    String locale = null;
    if (null != m_locale) {
      locale = new String(m_locale);
    }
    return locale;
  }

  /**
   * Sets the <I>locale</I> parameter.
   *
   * @param locale value of the <I>locale</I> parameter
   */
  public void setLocale(String locale) {
    setModified(true);
    m_locale = null;
    if (null != locale) {
      m_locale = new String(locale);
    }
  }

  /**
   * Accesses the entire recommendation index type list.
   *
   * @return the entite recommendation index type list 
   */
  public RecommendationIndexType[] getRecommendationIndexTypeList() {
    // Returns a new array holding the same element references the list holds. Only the indexed
    // getter returns a copy of an element.
    RecommendationIndexType[] recommendationIndexTypeList = new RecommendationIndexType[m_recommendationIndexTypeList.size()];
    m_recommendationIndexTypeList.copyInto(recommendationIndexTypeList);
    return recommendationIndexTypeList;
  }

  /**
   * Accesses the <I><CODE>index</CODE></I> element of the recommendation 
   * index type list.
   *
   * @param index assigning an indext to be accessed
   * @return a copy of the <CODE>index</CODE> element of the recommendation 
   * index type list 
   * @exception ArrayIndexOutOfBoundsException if <CODE>index</CODE> is greater
   * than the index of the last recommendation index type list element 
   */
  public RecommendationIndexType getRecommendationIndexTypeList(int index)
    throws ArrayIndexOutOfBoundsException {
    return new RecommendationIndexType((RecommendationIndexType)m_recommendationIndexTypeList.elementAt(index));
  }

  /**
   * Sets the entire recommendation index type list.
   *
   * @param recommendationIndexTypeList value of the entire recommendation 
   * index type list
   */
  public void setRecommendationIndexTypeList(RecommendationIndexType[] recommendationIndexTypeList) {
    setModified(true);
    // Any whole-list assignment counts as a list change, even one that passes an identical list or
    // null.
    setRecommendationIndexTypeListChange(true);
    if (null != recommendationIndexTypeList) {
      m_recommendationIndexTypeList = new Vector(recommendationIndexTypeList.length);
      for (int i=0;i<recommendationIndexTypeList.length;i++) {
        // Null entries are dropped, so indexes in the stored list can shift relative to the input
        // array.
        if (null != recommendationIndexTypeList[i]) {
          m_recommendationIndexTypeList.addElement(new RecommendationIndexType(recommendationIndexTypeList[i]));
        }
      }
    } else {
      m_recommendationIndexTypeList = new Vector();
    }
  }

  /**
   * Set the <I>index</I> element of the recommendation index type list.
   *
   * @param index assigning an index to be set
   * @param recommendationIndexType recommendation index type to be set
   * @exception ArrayIndexOutOfBoundsException if <CODE>index</CODE>
   * is out of range
   */
  public void setRecommendationIndexTypeList(int index, RecommendationIndexType recommendationIndexType)
    throws ArrayIndexOutOfBoundsException {
    setModified(true);
    // Both flags are set before the index is checked, so a call with a bad index still leaves them
    // set.
    setRecommendationIndexTypeListChange(true);
    AdminHelper.setVector(m_recommendationIndexTypeList, index, recommendationIndexType);
  }

  /**
   * Returns <I>recommendationIndexTypeListChange</I> flag.
   *
   * @return <CODE>true</CODE> if the <I>recommendationIndexTypeListChange</I>
   * flag is set
   */
  public boolean getRecommendationIndexTypeListChange() {
    return m_recommendationIndexTypeListChange;
  }

  /**
   * Sets <I>recommendationIndexTypeListChange</I> flag.
   *
   * @param recommendationIndexTypeListChange enable(<CODE>true</CODE>)/
   * disable(<CODE>false</CODE>) valued flag
   */
  public void setRecommendationIndexTypeListChange(boolean recommendationIndexTypeListChange) {
    // This is a plain setter: it does not touch the modified flag.
    m_recommendationIndexTypeListChange = recommendationIndexTypeListChange;
  }

  /**
   * Checks status of <I>recommendationIndexTypeListChange</I> flag
   *
   * @return <CODE>true</CODE> if <I>recommendationIndexTypeListChange</I>
   * is set
   */
  public boolean isRecommendationIndexTypeListChange() {
    return m_recommendationIndexTypeListChange;
  }

  /**
   * {@inheritDoc}
   *
   * <P> Also clears the <I>recommendationIndexTypeListChange</I> flag and
   * resets every recommendation index type in the list.<P>
   *
   * @see #isModified
   */
  public void reset() {
    super.reset();
    // After a reset, both the modified flag and the list-change flag read false, and every element
    // is reset in turn.
    setRecommendationIndexTypeListChange(false);
    for (int i=0;i<m_recommendationIndexTypeList.size();i++) {
      ((RecommendationIndexType)m_recommendationIndexTypeList.elementAt(i)).reset();
    }
  }

  /**
   * Returns a String representation of this RecommendationOptions object.
   *
   * @return a String representation of this RecommendationOptions object 
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("  Score Factor            :").append(m_scoreFactor).append("\n");
    buffer.append("  Maximum Features        :").append(m_maxFeatures).append("\n");
    // The booleans print as 1 or 0 rather than true or false.
    buffer.append("  Map Terms               :").append(m_mapTerms?"1":"0").append("\n");
    buffer.append("  Word Stemming           :").append(m_wordStemming?"1":"0").append("\n");
    buffer.append("  Locale                  :").append(m_locale).append("\n");
    buffer.append("  Recommendation Index Type List :").append(m_recommendationIndexTypeList).append("\n");
    return buffer.toString();
  }
}
