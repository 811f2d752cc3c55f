package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

/**
 * IndexDetail holds the information associated with a beast index
 * (collection, tree or parametric).
 * <p>It is not necessary for the user to construct or do anything with
 * instances of this class besides retrive them from their
 * <blockquote>
 *   <code>doc-grouping</code>
 * </blockquote>
 * objects and pass them to methods of the <code>Administration</code> class.
 * <p>A flag (<i>modified</i>), indicates if a member variable has
 * been set and thus should be sent to the server when calling an
 * administration method.
 * 
 * @see         Administration
 * @see         AdminSupport
 */
public class IndexDetail 
   extends AdminSupport {

	/**
	 * Every field starts as null, meaning "not set". A value of zero is stored but each getter
	 * reports it as null.
	 */
	private Integer m_numberSessions = null;
	private Long    m_xmitBlockSize = null;
	private Long    m_htmlCacheTime = null;
	private Long    m_documentObjectLifeTime = null;
	
	// =======================================================================
	/**
	 * Constructs a <code>IndexDetail</code> object.
	 */
	public IndexDetail() {}
	
	// =======================================================================
	/**
	 * Constructs a IndexDetail object by making a deep copy of another
	 * <code>IndexDetail</code> object.
	 * 
	 * @param h               Object to copy.
	 */
	public IndexDetail(IndexDetail h) {
		// Passing null to the superclass constructor is allowed here, because the field copy below
		// is guarded by the null check.
		super(h);
		if (null != h) {
			// The copy goes through the getters, so a stored zero becomes null in the copy.
			m_numberSessions = h.getNumberSessions();
			m_xmitBlockSize = h.getXmitBlockSize();
			m_htmlCacheTime = h.getHtmlCacheTime();
			m_documentObjectLifeTime = h.getDocumentObjectLifeTime();
		}
	}
	
	// =======================================================================
	/**
	 * Returns a copy of this object made with the copy constructor.
	 */
	public AdminSupport duplicate() {
		return new IndexDetail(this);
	}
	
	// =======================================================================
	/**
	 * Returns the recommended number of sessions the search server
	 * should use per query.
	 * 
	 * @return          The number of sessions as <code>Integer</code>. <code>Null</code>
	 *                  if the value has not been set.
	 *                  
	 * @see #setNumberSessions
	 */                         
	public Integer getNumberSessions() {
		Integer v = null;

		// A stored zero is treated as unset, so the caller never sees 0. For example, setting 0
		// and then getting it returns null.
		if (null != m_numberSessions && m_numberSessions.intValue() != 0) {
			v = new Integer(m_numberSessions.intValue());
		}
		return (v);
	}

	/**
	 * Sets the recommended number of sessions the search server
	 * should use per query.
	 * 
	 * @param value    The number of sessions as an <code>Integer</code>. Use null to 
	 *                 reset the value.
	 * 
	 * @see #getNumberSessions
	 */                         
	public void setNumberSessions(Integer value)
		throws ConfigurationException {
		// The field is cleared first, so if checkPositiveValue throws, the old value is already
		// gone and the modified flag is left unset.
		m_numberSessions = null;
		if (null != value) {
			// Unlike the Long setters, zero is not exempted here. Whether zero is accepted depends
			// on checkPositiveValue.
			checkPositiveValue(value);
			m_numberSessions = new Integer(value.intValue());
		}
		setModified(true);
	}
	
	// =======================================================================
	/**
	 * Returns the size of the buffer into which the text of 
	 * documents are loaded before text transmission begins.
	 * 
	 * @return        The block size in bytes as <code>Long</code>. Null if the value has
	 *                not been set.
	 *                
	 * @see #setXmitBlockSize
	 */
	public Long getXmitBlockSize() {
		Long v = null;

		if (null != m_xmitBlockSize && m_xmitBlockSize.longValue() != 0) {
			v = new Long(m_xmitBlockSize.longValue());
		}
		return (v);
	}

	/**
	 * Sets the size of the buffer into which the text of
	 * documents are loaded before text transmission begins.
	 * 
	 * @param value    The block size in bytes as a <code>Long</code>. Use null to 
	 *                 reset the value.
	 *                 
	 * @see #getXmitBlockSize
	 */
	public void setXmitBlockSize(Long value)
		throws ConfigurationException {
		m_xmitBlockSize = null;
		if (null != value) {
			// Zero skips the range check and is stored as is, which gives a way to pass an
			// explicit zero that later reads back as null.
			if (value.longValue() != 0) {
				// Nonzero values must fit in a positive int. For example, 2147483648 is rejected,
				// while 2147483647 is accepted.
				checkRangeValue( value, 1L, (long) Integer.MAX_VALUE);
			}
			m_xmitBlockSize = new Long(value.longValue());
		}
		setModified(true);
	}

	// =======================================================================
	/**
	 * Returns the total number of seconds that the webserver
	 * guarantees that HTML documents are kept cached.
	 * 
	 * @return           The time in seconds as a <code>Long</code>.  Null if
	 *                   the value has not been set.
	 */
	public Long getHtmlCacheTime() {
		Long v = null;

		if (null != m_htmlCacheTime && m_htmlCacheTime.longValue() != 0) {
			v = new Long(m_htmlCacheTime.longValue());
		}
		return (v);
	}

	/**
	 * Sets the total number of seconds that the webserver
	 * guarantees that HTML documents are kept cached.
	 * 
	 * @param value    The time in seconds as a <code>Long</code>. Use null to 
	 *                 reset the value.
	 */
	public void setHtmlCacheTime(Long value)
		throws ConfigurationException {
		m_htmlCacheTime = null;
		if (null != value) {
			// As with the block size, zero bypasses the range check and reads back as null.
			if (value.longValue() != 0) {
				checkRangeValue(value, 1L, (long) Integer.MAX_VALUE);
			}
			m_htmlCacheTime = new Long(value.longValue());
		}
		setModified(true);
	}
	
	// =======================================================================
	/**
	 * Returns the lifetime of a document object in seconds.
	 * 
	 * @return           The time in seconds as a <code>Long</code>. Null if
	 *                   the value has not been set.
	 */
	public Long getDocumentObjectLifeTime() {
		Long value = null;
		
		if (null != m_documentObjectLifeTime && 
			m_documentObjectLifeTime.longValue() != 0) {
			value = new Long(m_documentObjectLifeTime.longValue());
		}
		return (value);
	}

	/**
	 * Sets the lifetime of a document object in seconds.
	 * 
	 * @param value    The time in seconds as a <code>Long</code>. Use null to 
	 *                 reset the value.
	 */
	public void setDocumentObjectLifeTime(Long value)
	   throws ConfigurationException {
		m_documentObjectLifeTime = null;
		if (null != value) {
			if (value.longValue() != 0) {
				// The bound is Integer.MAX_VALUE even though the field is a Long.
				checkRangeValue(value, 1L, (long) Integer.MAX_VALUE);
			}
			m_documentObjectLifeTime = new Long(value.longValue());
		}
		setModified(true);
   }
	
	// =======================================================================
	/**
	 * Returns a human readable representation of the object.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		
		buffer.append(super.toString());
		// Raw fields are printed here, so a stored zero shows as 0 rather than null.
		buffer.append("  Number Of Sessions       :")
			  .append(m_numberSessions).append("\n");
		buffer.append("  XMIT Block Size          :")
			  .append(m_xmitBlockSize).append("\n");
		buffer.append("  HTML Cache Time          :")
			  .append(m_htmlCacheTime).append("\n");
		buffer.append("  Document Object LifeTime :")
			  .append(m_documentObjectLifeTime).append("\n");
		
		return (buffer.toString());
	}

}
