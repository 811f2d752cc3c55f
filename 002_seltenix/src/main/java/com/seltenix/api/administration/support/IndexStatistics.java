package com.seltenix.api.administration.support;

import java.util.Date;

/**
 * IndexStatistics holds the information about the statistics of a beast index.
 */
public interface IndexStatistics {
	/**
	 * This is a SimpleDateFormat-style pattern with a 24-hour clock.
	 */
	public static final String DATETIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * Returns the index alias.
	 */
	public String getAlias();
	
	/**
	 * Returns the index path.
	 */
	public String getPath();
	
	/**
	 * Returns the index locale.
	 */
	public String getLocale();
	
	/**
	 * Returns the index character map.
	 */
	public String getCharacterMap();
	
	/**
	 * Returns the last time the index was modified.
	 */
	public Date getLastModified();
	
	/**
	 * Returns the number of partitions in the index.
	 */
	public int getNumberPartitions();
	
	/**
	 * Returns the total index partition size.
	 */
	public long getTotalPartitionSizeInKb();
}
