package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Vector;

/**
 * Defines the query log properties.<BR>
 */

public class QueryLog extends AdminSupport {

  /**
   * Starts disabled; only setEnabled changes it, and every call marks the object modified even
   * when the value is unchanged.
   */
  private boolean m_enabled = false;
  /**
   * Starts as a QueryOption with no bits set, since the copy constructor treats a null source as
   * empty. setOptions(null) can later leave this field null.
   */
  private QueryOption m_options = new QueryOption(null);
  private Long  m_rollOverFileSize = null;
  private String  m_path = null;
  private Vector  m_excludeList = new Vector();

  /**
   * Constructs a default QueryLog object with initial values of:
   * <ul>
   * <li><i>Enabled</i> -			<CODE>false</CODE>
   * <li><i>Options</i> -			<CODE>0</CODE>
   * <li><i>RollOver File Size</i> -	<CODE>null</CODE>
   * <li><i>Path</i> -			<CODE>null</CODE>
   * <li><i>Exclude List</i> -		an empty List
   * </ul>
   *
   */
  public QueryLog(){
  }

  /**
   * Copy constructor.
   * Constructs a QueryLog that is an exact copy of the supplied QueryLog.
   *
   * @param queryLog Query Log object to be copied
   */
  public QueryLog(QueryLog queryLog) {
    // AdminSupport copies its own state first; the null check below then leaves every field at its
    // default when the source is null.
    super(queryLog);
    if (null != queryLog) {
      m_enabled             = queryLog.getEnabled();
      // getOptions already hands back a fresh QueryOption, so the copy shares no option bits with
      // the source. If the source's options are null, this copy's options are null as well.
      m_options             = queryLog.getOptions();
      m_rollOverFileSize    = queryLog.getRollOverFileSize();
      m_path                = queryLog.getPath();

      // getExcludeList never returns null because it always allocates an array. The extra array
      // copy here is redundant, since setExcludeList copies every filter again.
      if (null != queryLog.getExcludeList()) {
	IpFilter[] filters  = new IpFilter[queryLog.getExcludeList().length];
        System.arraycopy(queryLog.getExcludeList(),0,filters,0,
			queryLog.getExcludeList().length);
        // This goes through the setter, so the copy ends up marked modified even if the source was
        // not.
        setExcludeList(filters);
      }
    }
  }

  /**
   * {@inheritDoc}
   *
   * @return an exact copy of this QueryLog object
   */
  public AdminSupport duplicate() {
    return new QueryLog(this);
  }

  /**
   * {@inheritDoc}
   *
   * <P> Also resets the query options.<P>
   *
   * @see #isModified
   */
  public void reset() {
    super.reset();
    // setOptions(null) may have cleared m_options, leaving no options to reset.
    if (null != m_options) {
      m_options.reset();
    }
  }

  /**
   * Returns the value of <I>enabled</I>.
   *
   * @return <I>enabled</I> value
   */
  public boolean getEnabled() {
    return m_enabled;
  }

  /**
   * Sets the value of <I>enabled</I>.
   *
   * @param enabled value of <I>enabled</I>
   */
  public void setEnabled(boolean enabled) {
    setModified(true);
    m_enabled = enabled;
  }

  /**
   * Indicates whether the <I>enabled</I> value is
   * <CODE>true</CODE> or <CODE>false</CODE>.
   *
   * @return	<CODE>true</CODE> or <CODE>false</CODE>
   */
  public boolean isEnabled() {
    return m_enabled;
  }

  /**
   * Returns the value of <I>options</I>.
   *
   * @return a QueryOption object representing <I>options<I> value
   */
  public QueryOption getOptions() {
    // Returns a defensive copy, so changing the result never changes this log. A caller must call
    // setOptions to apply a change.
    QueryOption  option = null;
    if (null != m_options) {
      option = new QueryOption(m_options);
    }
    return option;
  }

  /**
   * Sets the value of <I>options</I>.
   *
   * @param options value of <I>options<I>
   */
  public void setOptions(QueryOption options)
    throws ConfigurationException {
    setModified(true);
    // Clears the field first, so passing null leaves no options rather than keeping the old ones.
    m_options = null;
    if (null != options) {
      m_options = new QueryOption(options);
    }
  }

  /**
   * Returns the value of <I>rollOverFileSize</I>.
   *
   * @return the value of <I>rollOverFileSize</I>
   */
  public Long getRollOverFileSize() {
    Long size = null;
    if (null != m_rollOverFileSize) {
      size = new Long(m_rollOverFileSize.longValue());
    }
    return size;
  }

  /**
   * Sets the value of <I>rollOverFileSize</I>.
   *
   * @param rollOverFileSize value of <I>rollOverFileSize</I>
   * @exception ConfigurationException if <I>rollOverFileSize</I> is not in
   * the range [0,2147483647]
   */
  public void setRollOverFileSize(Long rollOverFileSize)
    throws ConfigurationException {
    setModified(true);
    // Passing null clears the size. A non-null value outside [0, 2147483647] is rejected by
    // checkRangeValue, and the object is still marked modified but the size stays null. For
    // example, 3000000000L fails that check.
    m_rollOverFileSize = null;
    if (null != rollOverFileSize) {
      checkRangeValue(rollOverFileSize,
                      0L, (long) Integer.MAX_VALUE);
      m_rollOverFileSize = new Long(rollOverFileSize.longValue());
    }
  }

  /**
   * Returns the path associated with <I>path</I>.
   *
   * @return path associated with the log file
   */
  public String getPath() {
    String  path = null;
    if (null != m_path) {
      path = new String(m_path);
    }
    return path;
  }

  /**
   * Sets the value of <I>path</I>.
   *
   * @param path value of <I>path</I>
   */
  public void setPath(String path) {
    setModified(true);
    m_path = null;
    if (null != path) {
      m_path = new String(path);
    }
  }

  /**
   * Accesses the entire exclude list.
   *
   * @return a copy of the exclude list
   */
  public IpFilter[] getExcludeList() {
    // Returns a new array holding the same IpFilter references the list holds. Only the per-index
    // getter returns a copy of an element.
    IpFilter[]  filters = new IpFilter[m_excludeList.size()];
    m_excludeList.copyInto(filters);
    return filters;
  }

  /**
   * Accesses the <I><CODE>entry</CODE></I> element of the
   * exclude list.
   *
   * @param entry Index entry of exclude list to read.
   * @return a copy of the <CODE>entry</CODE> element of the exclude list
   * @exception ArrayIndexOutOfBoundsException if <CODE>entry</CODE> is greater
   * than the index of the last exclude list element
   */
  public IpFilter getExcludeList(int entry)
    throws ArrayIndexOutOfBoundsException {
    // Indexes past the end fail through Vector.elementAt, which throws
    // ArrayIndexOutOfBoundsException.
    return new IpFilter((IpFilter)m_excludeList.elementAt(entry));
  }

  /**
   * Sets the entire exclude list.
   *
   * @param filters array of log file exclude filters to assign
   */
  public void setExcludeList(IpFilter[] filters) {
    setModified(true);
    // Null elements of the array are dropped, so the stored list can be shorter than the input.
    // For example, [a, null, b] is stored as two filters. Passing null stores an empty list rather
    // than null.
    if (null != filters) {
      m_excludeList = new Vector(filters.length);
      for (int i=0;i<filters.length;i++) {
	if (null != filters[i]) {
          m_excludeList.addElement(new IpFilter(filters[i]));
	}
      }
    } else {
      m_excludeList = new Vector();
    }
  }

  /**
   * Sets the <I><CODE>entry</CODE></I> element of the exclude list.
   *
   * @param entry Index entry of exclude list to assign
   * @param filter Exclude list element assignment value
   * @exception ArrayIndexOutOfBoundsException if <CODE>entry</CODE>
   * is out of range
   */
  public void setExcludeList(int entry, IpFilter filter)
    throws ArrayIndexOutOfBoundsException {
    setModified(true);
    // Marks the object modified before the index is checked, so a call with a bad index still sets
    // the flag.
    AdminHelper.setVector(m_excludeList, entry, filter);
  }

  /**
   * Returns a String representation of this QueryLog object.
   *
   * @return a String representation of this QueryLog object
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("  Enabled                 :").append(m_enabled).
		  append("\n");
    buffer.append("  Options                 :").append(m_options).
		  append("\n");
    buffer.append("  Roll Over File Size     :").append(m_rollOverFileSize).
		  append("\n");
    buffer.append("  Path                    :").append(m_path).append("\n");
    buffer.append("  Exclude List            :").append(m_excludeList).
		  append("\n");
    return buffer.toString();
  }
}
