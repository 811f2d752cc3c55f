package com.seltenix.api.administration.vadmin;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.AdminSupport;
import com.seltenix.api.administration.support.CollectionStatistics;

import java.util.Date;

/**
 * holds the statistics of a collection and implements the CollectionStatistics interface.
 */
public class VA_CollectionStatisticsContainer extends AdminSupport implements CollectionStatistics {
	
//----------------------------------------------------------------------
// constructor section
//----------------------------------------------------------------------
	
	/**
	  * construct an empty object
	  */
	public VA_CollectionStatisticsContainer() {		
	} // end of constructor()
	
	
	/**
	 * construct object from another of this type
	 * useful for cloning objects
	 */
	public VA_CollectionStatisticsContainer(VA_CollectionStatisticsContainer source) {
		super(source);
		
		// A null source leaves every field at its declared default. The getters hand back fresh
		// String and Date objects, so the copy shares no mutable Date with the source.
		if( null != source ) {
			m_alias = source.getAlias();
			m_path = source.getPath();
			m_locale = source.getLocale();
			m_characterMap = source.getCharacterMap();
			m_lastModified = source.getLastModified();
			// These fields are assigned directly rather than through the setters. That keeps the
			// source's stored total partition size instead of recomputing it from the ddd and did
			// sizes, and it does not mark the copy modified.
			m_partitionCount = source.getNumberPartitions();
			m_partitionSize = source.getTotalPartitionSizeInKb();
			m_created = source.getCreated();
			m_lastSqueezed = source.getLastSqueezed();
			m_lastPurged = source.getLastPurged();
			m_liveDocs = source.getNumberLiveDocuments();
			m_delDocs = source.getNumberDeletedDocuments();
			m_dddSize = source.getDddSizeInKb();
			m_didSize = source.getDidSizeInKb();
		}
	} // end of constructor()
	

	/**
	 * implement a 'virtual copy' method. Derived classes of AdminSupport
	 * should implement it as 
	 * <code>return new MyDerivedClass( this );</code>
	 * @see com.seltenix.api.administration.support.AdminSupport#duplicate()
	 */
	public AdminSupport duplicate() {
		// The result is built through the copy constructor, so it carries the same field values
		// and no shared mutable Dates.
		return new VA_CollectionStatisticsContainer( this );
	} // end of duplicate()
	
	
//----------------------------------------------------------------------
// CollectionStatistics implementation section
//----------------------------------------------------------------------

	/**
	 * returns the alias of the collection to which these stats refer
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getAlias()
	 */
	public String getAlias() {
		String alias = null;
		if( null != m_alias ) {
			// A new String is returned instead of the stored reference. A null field stays null.
			alias = new String( m_alias );
		}
		return alias;
	} // end of getAlias()
	
	
	/**
	 * sets the string to be used as alias of the collection to which these stats refer
	 * @param alias
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setAlias(java.lang.String)
	 */
	public void setAlias(String alias) {
		setModified( true );
		// Passing null clears the field. The modified flag is set either way, even if the value
		// does not change.
		m_alias = null;
		if( null != alias ) {
			m_alias = new String( alias );
		}
	} // end of setAlias()


	/**
	 * returns the path of the collection
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getPath()
	 */
	public String getPath() {
		String path = null;
		if( null != m_path ) {
			path = new String( m_path );
		}
		return path;
	} // end of getPath()
	
	
	/**
	 * sets the string to be used as path of the collection
	 * @param path
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setPath(java.lang.String)
	 */
	public void setPath(String path) {
		setModified( true );
		m_path = null;
		if( null != path ) {
			m_path = new String( path );
		}
	} // end of setPath()


	/**
	 * returns the (default) locale of the collection
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getLocale()
	 */
	public String getLocale() {
		String locale = null;
		if( null != m_locale ) {
			locale = new String( m_locale );
		}
		return locale;
	} // end of getLocale()


	/**
	 * sets the locale
	 * @param locale
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setLocale(java.lang.String)
	 */
	public void setLocale(String locale) {
		setModified( true );
		m_locale = null;
		if( null != locale ) {
			m_locale = new String( locale );
		}
	} // end of setLocale()


	/**
	 * returns the characterMap field
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getCharacterMap()
	 */
	public String getCharacterMap() {
		String characterMap = null;
		if( null != m_characterMap ) {
			characterMap = new String( m_characterMap );
		}
		return characterMap;
	} // end of getCharacterMap()


	/**
	 * sets the characterMap field
	 * @param characterMap
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setCharacterMap(java.lang.String)
	 */
	public void setCharacterMap(String characterMap) {
		setModified( true );
		m_characterMap = null;
		if( null != characterMap ) {
			m_characterMap = new String( characterMap );
		}
	} // end of setCharacterMap()


	/**
	 * returns the date last modified field
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getLastModified()
	 */
	public Date getLastModified() {
		Date date = null;
		if( null != m_lastModified ) {
			// A new Date is returned so a caller mutating it cannot change the stored value.
			date = new Date( m_lastModified.getTime() );
		}
		return date;
	} // end of getLastModified()


	/**
	 * sets the date last modified field
	 * @param lastModified
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setLastModified(java.util.Date)
	 */
	public void setLastModified(Date lastModified) {
		setModified( true );
		m_lastModified = null;
		if( null != lastModified ) {
			// The caller's Date is copied, so later changes to the argument do not reach this
			// object.
			m_lastModified = new Date( lastModified.getTime() );
		}
	} // end of setLastModified()


	/**
	 * returns the number of partitions field
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getNumberPartitions()
	 */
	public int getNumberPartitions() {
		return m_partitionCount;
	} // end of getNumberPartitions()
	
	
	/**
	 * sets the number of partitions field
	 * @param partitionCount >= 0
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setNumberPartitions(int)
	 */
	public void setNumberPartitions(int partitionCount) throws ConfigurationException {
		setModified( true );
		// The field is zeroed before the range check. If checkRangeValue throws for a negative
		// count, the field is left at 0 rather than its old value, and the object is already
		// marked modified.
		m_partitionCount = 0;
		checkRangeValue( new Integer( partitionCount ), 0, Integer.MAX_VALUE );
		m_partitionCount = partitionCount;
	} // end of setNumberPartitions()


	/**
	 * returns the field of the size of all partitions in KiloBytes.
	 * 
	 * @return totalPartitionSize in KiloBytes
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getTotalPartitionSizeInKb()
	 */
	public long getTotalPartitionSizeInKb() {
		return m_partitionSize;
	} // end of getTotalPartitionSizeInKb()


	/**
	 * sets the size of the all partitions in KiloBytes field
	 * @param totalPartitionSize >= 0
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setTotalPartitionSizeInKb(long)
	 */
	public void setTotalPartitionSizeInKb(long totalPartitionSize)
			throws ConfigurationException {
		setModified( true );
		// This is the same pattern as the partition count. A negative size throws and leaves the
		// total at 0.
		m_partitionSize = 0L;
		checkRangeValue( new Long( totalPartitionSize ), 0L, Long.MAX_VALUE );
		m_partitionSize = totalPartitionSize;
	} // end of setTotalPartitionSizeInKb()


	/**
	 * returns the date created field
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getCreated()
	 */
	public Date getCreated() {
		Date date = null;
		if( null != m_created ) {
			date = new Date( m_created.getTime() );
		}
		return date;
	} // end of getCreated()


	/**
	 * sets the date created field
	 * @param created
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setCreated(java.util.Date)
	 */
	public void setCreated(Date created) {
		setModified( true );
		m_created = null;
		if( null != created ) {
			m_created = new Date( created.getTime() );
		}
	} // end of setCreated()

	
	/**
	 * returns the date/time field the collection was last squeezed
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getLastSqueezed()
	 */
	public Date getLastSqueezed() {
		Date date = null;
		if( null != m_lastSqueezed ) {
			date = new Date( m_lastSqueezed.getTime() );
		}
		return date;
	} // end of getLastSqueezed()


	/**
	 * sets the date/time field the collection was last squeezed
	 * @param lastSqueezed
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setLastSqueezed(java.util.Date)
	 */
	public void setLastSqueezed(Date lastSqueezed) {
		setModified( true );
		m_lastSqueezed = null;
		if( null != lastSqueezed ) {
			m_lastSqueezed = new Date( lastSqueezed.getTime() );
		}
	} // end of setLastSqueezed()


	/**
	 * returns the date/time field the collection was last purged
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getLastPurged()
	 */
	public Date getLastPurged() {
		Date date = null;
		if( null != m_lastPurged ) {
			date = new Date( m_lastPurged.getTime() );
		}
		return date;
	} // end of getLastPurged()


	/**
	 * sets the date/time field the collection was last purged
	 * @param lastPurged
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setLastPurged(java.util.Date)
	 */
	public void setLastPurged(Date lastPurged) {
		setModified( true );
		m_lastPurged = null;
		if( null != lastPurged ) {
			m_lastPurged = new Date( lastPurged.getTime() );
		}
	} // end of setLastPurged()


	/**
	 * get the number of live documents in the collection
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getNumberLiveDocuments()
	 */
	public long getNumberLiveDocuments() {
		return m_liveDocs;
	} // end of getNumberLiveDocuments()


	/**
	 * set the number of live documents in the collection
	 * @param numLiveDocs
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setNumberLiveDocuments(long)
	 */
	public void setNumberLiveDocuments(long numLiveDocs) throws ConfigurationException {
		setModified( true );
		// A negative count throws and leaves 0 stored, not the previous count.
		m_liveDocs = 0L;
		checkRangeValue( new Long( numLiveDocs ), 0L, Long.MAX_VALUE );
		m_liveDocs = numLiveDocs;
	} // end of setNumberLiveDocuments()


	/**
	 * get the number of deleted documents in the collection
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getNumberDeletedDocuments()
	 */
	public long getNumberDeletedDocuments() {
		return m_delDocs;
	} // end of getNumberDeletedDocuments()


	/**
	 * set the number of deleted documents
	 * @param numDeletedDocs
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setNumberDeletedDocuments(long)
	 */
	public void setNumberDeletedDocuments(long numDeletedDocs) throws ConfigurationException {
		setModified( true );
		// A negative count throws and leaves 0 stored, not the previous count.
		m_delDocs = 0L;
		checkRangeValue( new Long( numDeletedDocs ), 0L, Long.MAX_VALUE );
		m_delDocs = numDeletedDocs;
	} // end of setNumberDeletedDocuments()


	/**
	 * returns the size of the *.ddd files in Kb
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getDddSizeInKb()
	 */
	public long getDddSizeInKb() {
		return m_dddSize;
	} // end of getDddSizeInKb()


	/**
	 * sets the size of the *.ddd files in Kb
	 * @param dddSize
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setDddSizeInKb(long)
	 */
	public void setDddSizeInKb(long dddSize) throws ConfigurationException {
		setModified( true );
		// After a valid value is stored, the total partition size is recomputed as ddd plus did,
		// for example 300 + 200 = 500. Any total set directly earlier is overwritten. If the sum
		// overflows past Long.MAX_VALUE it turns negative, the total's range check throws, and the
		// total is left at 0 while the ddd size keeps its new value.
		m_dddSize = 0L;
		checkRangeValue( new Long( dddSize ), 0L, Long.MAX_VALUE );
		m_dddSize = dddSize;

		// update the summation field
		setTotalPartitionSizeInKb( m_dddSize + m_didSize );
	} // end of setDddSizeInKb()


	/**
	 * Gets the size of the *.did files in Kb
	 * @see com.seltenix.api.administration.support.CollectionStatistics#getDidSizeInKb()
	 */
	public long getDidSizeInKb() {
		return m_didSize;
	} // end of getDidSizeInKb()
	

	/**
	 * sets the size of the *.did files
	 * @param didSize in Kb
	 * @see com.seltenix.api.administration.support.CollectionStatistics#setDidSizeInKb(long)
	 */
	public void setDidSizeInKb(long didSize) throws ConfigurationException {
		setModified( true );
		m_didSize = 0L;
		// This mirrors setDddSizeInKb. The did size is stored first, then the total is recomputed
		// from both sizes, with the same overflow behaviour.
		checkRangeValue( new Long( didSize ), 0L, Long.MAX_VALUE );
		m_didSize = didSize;

		// update the summation field
		setTotalPartitionSizeInKb( m_dddSize + m_didSize );
	} // end of setDidSizeInKb()
	
	
//----------------------------------------------------------------------
// AdminSupport implementation section
//----------------------------------------------------------------------
	
	/**
	 * returns a string representation of the class
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Raw fields are printed here, so a null alias or path appears as "null". Dates go through
		// AdminHelper in one fixed pattern.
		buffer.append( super.toString() );
		buffer.append( "  Alias                         : " ).append( m_alias ).append( "\n" );
		buffer.append( "  Path                          : " ).append( m_path ).append( "\n" );
		buffer.append( "  Locale                        : " ).append( m_locale ).append( "\n" );
		buffer.append( "  Character Map                 : " ).append( m_characterMap ).append( "\n" );
		buffer.append( "  Date Last Modified            : " ).append( AdminHelper.formatDateToString( m_lastModified, "yyyy-MM-dd HH:mm:ss" ) ).append( "\n" );
		buffer.append( "  Number of Partitions          : " ).append( m_partitionCount ).append( "\n" );
		buffer.append( "  Total Size of Partitions (kb) : " ).append( m_partitionSize ).append( "\n" );
		buffer.append( "  Date Created                  : " ).append( AdminHelper.formatDateToString( m_created, "yyyy-MM-dd HH:mm:ss" ) ).append( "\n" );
		buffer.append( "  Date Last Purged              : " ).append( AdminHelper.formatDateToString( m_lastPurged, "yyyy-MM-dd HH:mm:ss" ) ).append( "\n" );
		buffer.append( "  Date Last Squeezed            : " ).append( AdminHelper.formatDateToString( m_lastSqueezed, "yyyy-MM-dd HH:mm:ss" ) ).append( "\n" );
		buffer.append( "  Number of Live Docs           : " ).append( m_liveDocs ).append( "\n" );
		buffer.append( "  Number of Deleted Docs        : " ).append( m_delDocs ).append( "\n" );
		buffer.append( "  Size of *.ddd (kb)            : " ).append( m_dddSize ).append( "\n" );
		buffer.append( "  Size of *.did (kb)            : " ).append( m_didSize ).append( "\n" );
		
		return buffer.toString();
	}  // end of toString()


	
//----------------------------------------------------------------------
// member section
//----------------------------------------------------------------------
	
	/**
	 * backing store for the alias field
	 */
	private String m_alias = null;

	/**
	 * backing store for the path field
	 */
	private String m_path = null;

	/**
	 * backing store for the default locale field
	 */
	private String m_locale = null;

	/**
	 * backing store for the character maps to use
	 */
	private String m_characterMap = null;
	
	/**
	 * backing store for date last modified field
	 */
	private Date m_lastModified = new Date();
	
	/**
	 * backing store for number of partitions field
	 */
	private int m_partitionCount = 0;
	
	/**
	 * backing store for total size of partitions in KiloBytes field
	 */
	private long m_partitionSize = 0L;

	/**
	 * backing store for date created field
	 */
	private Date m_created = new Date();
	
	/**
	 * backing store for date last purged field
	 */
	private Date m_lastPurged = null;
	
	/**
	 * backing store for date last squeezed field
	 */
	private Date m_lastSqueezed = null;
	
	/**
	 * backing store for number of live documents field
	 */
	private long m_liveDocs = 0L;
	
	/**
	 * backing store for number of deleted documents field
	 */
	private long m_delDocs = 0L;
	
	/**
	 * backing store for size of *.ddd files
	 */
	private long m_dddSize = 0L;
	
	/**
	 * backing store for size of *.did files
	 */
	private long m_didSize = 0L;

	
} // end of class VA_CollectionStatisticsContainer
