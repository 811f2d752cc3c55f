package com.seltenix.search;

/**
 * Implementations must support cloning.
 */
public interface QueryLogger extends Cloneable {
  /**
   * Adds an entry to the query log.
   */
  public void addQueryLogEntry(String ipAddress, String je);

  /**
   * Removes all entries from the query log.
   */
  public void removeAllQueryLogEntries();
}
