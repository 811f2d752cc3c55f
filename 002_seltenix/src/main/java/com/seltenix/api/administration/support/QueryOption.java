package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.math.BigInteger;

/**
 * Class that defines query log options (record or not to record a specific
 * piece of data). Data is recorded in the query log if the option
 * is set.  You can only add options to or clear the options from the bit array,
 * not toggle them.  The functions <CODE>setBitArray</CODE> and <CODE>getBitArray
 * </CODE> access all of the log parameter options at once, while the
 * <CODE>add</CODE> and <CODE>clear</CODE> functions access the individual
 * parameter options.
 */

public class QueryOption extends AdminSupport {

  // Represents the value for fileFormatXML Query option
  /** Query option FileFormatXML value */
  public final static int QUERYOPTION_FILEFORMATXML       = 0;

  // Represents the value for collectionSearch Query option.
  /** Query option CollectionSearch value */
  public final static int QUERYOPTION_COLLSEARCH          = 1;

  // Represents the value for TreeSearch Query option.
  /** Query option TreeSearch value */
  public final static int QUERYOPTION_TREESERCH           = 2;

  // Represents the value for ParametricSearch Query option.
  /** Query option ParametricSearch value */
  public final static int QUERYOPTION_PARAMETRICSEARCH    = 3;

  // Represents the value for docStream Query option.
  /** Query option DocStream value */
  public final static int QUERYOPTION_DOCSTREAM           = 4;

  // Represents the value for docHighlight Query option.
  /** Query option DocHighlight value */
  public final static int QUERYOPTION_DOCHIGHLIGHT        = 5;

  // Represents the value for time Query option.
  /** Query option time value */
  public final static int QUERYOPTION_TIME                = 6;

  // Represents the value for hitNumber Query option.
  /** Query option HitNumber value */
  public final static int QUERYOPTION_HITNUMBER           = 7;

  // Represents the value for searchTime Query option.
  /** Query option SearchTime value */
  public final static int QUERYOPTION_SEARCHTIME          = 8;

  // Represents the value for query Query option.
  /** Query option Query value */
  public final static int QUERYOPTION_QUERY               = 9;

  // Represents the value for field Query option.
  /** Query option Field value */
  public final static int QUERYOPTION_FIELD               = 10;

  // Represents the value for collection Query option.
  /** Query option Collection value */
  public final static int QUERYOPTION_COLLECTION          = 11;

  // Represents the value for tree Query option.
  /** Query option Tree value */
  public final static int QUERYOPTION_TREE                = 12;

  // Represents the value for category Query option.
  /** Query option Category value */
  public final static int QUERYOPTION_CATEGORY            = 13;

  // Represents the value for client Query option.
  /** Query option Client value */
  public final static int QUERYOPTION_CLIENT              = 14;

  // Represents the value for profile Query option.
  /** Query option Profile value */
  public final static int QUERYOPTION_PROFILE             = 15;

  // Represents the value for docInfo Query option.
  /** Query option DocInfo value */
  public final static int QUERYOPTION_DOCINFO             = 16;

  // Represents the value for profileName Query option.
  /** Query option ProfileName value */
  public final static int QUERYOPTION_PROFILENAME         = 17;

  // Represents the value for results Query option.
  /** Query option Results value */
  public final static int QUERYOPTION_RESULTS             = 18;

  // Represents the value for serverAlias Query option.
  /** Query option ServerAlias value */
  public final static int QUERYOPTION_SERVERALIAS         = 19;

  // Represents the value for serviceAlias Query option.
  /** Query option ServiceAlias value */
  public final static int QUERYOPTION_SERVICEALIAS        = 20;

  // Represents the value for ServiceSearchTime Query option.
  /** Query option ServiceSearchTime value */
  public final static int QUERYOPTION_ServiceSearchTime   = 21;

  // Represents the value for Spelling Query option.
  /** Query option Spelling value */
  public final static int QUERYOPTION_SPELLING            = 22;

  // Represents the value for Spelling Time Query option.
  /** Query option SpellingTime value */
  public final static int QUERYOPTION_SPELLINGTIME        = 23;

  // Represents an invalid Query Option value
  /** Query option invalid value */
  public final static int QUERYOPTION_INVALID             = 24;

  // Represents the default Query Option value
  private static final int QUERYOPTION_DEFAULT            = 0;
  /**
   * The first and last valid bit positions, 0 and 23. They must match the public QUERYOPTION_*
   * constants; QUERYOPTION_INVALID is 24 and lies outside this range.
   */
  private static final int QUERYOPTION_FIRSTOPTION        = 0;
  private static final int QUERYOPTION_LASTOPTION         = 23;

  /**
   * Each query option is stored as one bit at its constant's index. For example, options 0 and 9
   * give 1 + 512 = 513.
   */
  private BigInteger m_bitArray = BigInteger.valueOf(QUERYOPTION_DEFAULT); /// The value of the bit array

  /**
   * Constructs a default QueryOption object with the <CODE>bitArray</CODE>
   * value = zero (none of the query options are selected).
   *
   */
  public QueryOption() {
  }

  /**
   * Constructs a default QueryOption object with the <CODE>bitArray</CODE>
   * either all ON or all OFF.
   *
   * @param set  boolean value indicating if all the query options should
   * be turned ON or OFF
   */
  public QueryOption(boolean set) {
    // if selected then all the query options are turned ON
    if(set) { addAllOptions(); }
  }

  /**
   * Copy constructor.
   * Constructs a QueryOption that is an exact copy of the supplied
   * QueryOption.
   *
   * @param queryOption Query Option object to be copied
   */
  public QueryOption(QueryOption queryOption) {
    super(queryOption);
    if (null != queryOption) {
      // Copies through a long value, which is exact because only bits 0 to 23 can ever be set.
      m_bitArray = BigInteger.valueOf(queryOption.getBitArray().longValue());
    }
  }

  /**
   * Turns all the log options ON.
   *
   */
  public void addAllOptions() {
    // Set all the query option bits
    for(int i =  QUERYOPTION_FIRSTOPTION; i <= QUERYOPTION_LASTOPTION; i++) {
      // BigInteger is immutable, so every setBit result must be assigned back to the field.
      // Afterwards all bits 0 to 23 are set, giving the value 16777215.
      m_bitArray = m_bitArray.setBit(i);
    }
    setModified(true);
  }

  /**
   * Turns the specified log option ON.
   *
   * @param option Turns the specified Query option ON
   * @exception ConfigurationException If the param is not in the range
   * [QUERYOPTION_FIRSTOPTION, QUERYOPTION_LASTOPTION]
   */
  public void addOption(int option)
    throws ConfigurationException {
    // Range check shared by addOption, clearOption and isOption. An invalid option throws before
    // anything changes, so the modified flag stays as it was.
    if(option < QUERYOPTION_FIRSTOPTION || option > QUERYOPTION_LASTOPTION) {
      throw new ConfigurationException(
        "Invalid Query Option entered");
    }

    m_bitArray = m_bitArray.setBit(option);
    setModified(true);
  }

  /**
   * Turns all the log options OFF.
   *
   */
  public void clearAllOptions() {
    // Setting the value back to 0 clears every option at once.
    m_bitArray = BigInteger.valueOf(QUERYOPTION_DEFAULT);
    setModified(true);
  }

  /**
   * Turns the specified log option's OFF.
   *
   * @param option Turns the specified Query option OFF
   * @exception ConfigurationException If the param is not in the range
   * [QUERYOPTION_FIRSTOPTION, QUERYOPTION_LASTOPTION]
   */
  public void clearOption(int option)
    throws ConfigurationException {
    // Clearing a bit that is already clear is allowed and still marks the object modified.
    if(option < QUERYOPTION_FIRSTOPTION || option > QUERYOPTION_LASTOPTION) {
      throw new ConfigurationException(
        "Invalid Query Option entered");
    }

    m_bitArray = m_bitArray.clearBit(option);
    setModified(true);
  }

  /**
   * Returns the status of the query log option status.
   *
   * @param option Query log option to check
   * @exception ConfigurationException If the param is not in the range
   * [QUERYOPTION_FIRSTOPTION, QUERYOPTION_LASTOPTION]
   * @return Returns <CODE>true</CODE> if the specified query log option is
   * turned ON, <CODE>false</CODE> if the specified Query log option is turned
   * OFF.
   */
  public boolean isOption(int option)
    throws ConfigurationException {
    if(option < QUERYOPTION_FIRSTOPTION || option > QUERYOPTION_LASTOPTION) {
      throw new ConfigurationException(
        "Invalid Query Option entered");
    }
    return m_bitArray.testBit(option);
  }

  /**
   * Returns the bit array representing the query log options.
   *
   * @return bit array representing query log options
   */
  public Long getBitArray() {
    // The result always fits in a long because the highest possible bit is 23.
    return new Long(m_bitArray.longValue());
  }

  /**
   * Sets the bit array representing the query log options.
   *
   * @param bitArray Bit array to set query log options
   * @exception ConfigurationException If the bitArray holds an invalid
   * option
   */
  public void setBitArray(Long bitArray)
    throws ConfigurationException {
    // The old value is cleared before validation. If the exception below is thrown, the object
    // ends up with no options and is not marked modified.
    m_bitArray = BigInteger.valueOf((long)QUERYOPTION_DEFAULT);
    // if array is set ensures that all options are valid
    if (null != bitArray) {
      BigInteger bigInt1 = BigInteger.valueOf(bitArray);
      BigInteger bigInt2 = BigInteger.valueOf(bitArray);
      // Copy the option bits
      for(int i =  QUERYOPTION_FIRSTOPTION; i <= QUERYOPTION_LASTOPTION; i++) {
        // Setting or clearing each bit to its own current value leaves bigInt1 equal to bigInt2.
        // Because of that, the andNot check below is always 0 and bits above 23 are kept.
        if(bigInt1.testBit(i)) bigInt1 = bigInt1.setBit(i);
        else                   bigInt1 = bigInt1.clearBit(i);
      }
      // If any invalid options then throw exception
      if (bigInt2.andNot(bigInt1).longValue() > (long)0 ) {
        throw new ConfigurationException(
          "Invalid Query Option entered");
      }
      m_bitArray = bigInt1;
    }
    setModified(true);
  }

  /**
   * {@inheritDoc}
   *
   * @return an exact copy of this QueryOption object
   */
  public AdminSupport duplicate() {
    return new QueryOption(this);
  }

  /**
   * Returns a string representation of this QueryOption object.
   *
   * @return a String representation of this QueryOption object
   */
  public String toString() {
    // Prints binary digits with the highest set bit first. For example, 513 prints as 1000000001.
    return m_bitArray.toString(2);
  }
}
