/*
 * Holds a job alias and a free-form status string and sorts the status into finished, idle or
 * shutting-down groups by exact, case-sensitive matches. A status in none of the groups, such as
 * the "unknown" set by the alias constructor, makes all three checks return false.
 */
package com.seltenix.api.administration.relation;

import java.io.Serializable;

public class UserDefinedJobStatistics implements JobStatistics, Serializable {
	private String m_jobAlias;
	private String m_jobStatus;
	
	public UserDefinedJobStatistics() {
		m_jobAlias = null;
		m_jobStatus = null;
	}
	
	public UserDefinedJobStatistics(String aJobAlias) {
		m_jobAlias = aJobAlias;
		m_jobStatus = "unknown";
	}

	public String getJobAlias() {
		return m_jobAlias;
	}
	
	public void setJobAlias(String aJobAlias) {
		m_jobAlias = aJobAlias;
	}
	
	public String getJobStatus() {
		return m_jobStatus;
	}
	
	public void setJobStatus(String aJobStatus) {
		m_jobStatus = aJobStatus;
	}
	
	/**
	 * Calling equals on the constant keeps a null status, as left by the no-argument constructor,
	 * from throwing; null simply yields false.
	 */
	public boolean isDone() {
		return ("aborted".equals(m_jobStatus)
				|| "interrupted".equals(m_jobStatus)
				|| "stopped".equals(m_jobStatus)
				|| "finished".equals(m_jobStatus));
	}
	
	public boolean isIdle() {
		return ("inactive".equals(m_jobStatus)
				|| "created".equals(m_jobStatus)
				|| "paused".equals(m_jobStatus)
				|| "scheduled".equals(m_jobStatus)
				);
	}
	
	public boolean isShuttingDown() {
		return ("stopping".equals(m_jobStatus)
				|| "purging".equals(m_jobStatus)
				|| "deleting".equals(m_jobStatus)
				|| "aborting".equals(m_jobStatus)
				);

	}
	
	public int hashCode() {
		StringBuffer id = new StringBuffer();
		
		// A null alias is appended as the text "null", so hashing never fails; alias "crawl1"
		// hashes the string "userdefinedjobstatistics_crawl1".
		id.append("userdefinedjobstatistics_");
		id.append(m_jobAlias);
		return id.toString().hashCode();
	}
	
	public boolean equals(Object obj) {
		boolean equal = false;
		UserDefinedJobStatistics other = null;
		
		if (obj != null && obj instanceof UserDefinedJobStatistics) {
			other = (UserDefinedJobStatistics)obj;
		
			// Null-aware comparison of both fields: two nulls match, and one null against a value
			// does not.
			equal = (other.m_jobAlias == null ? m_jobAlias == null : other.m_jobAlias.equals(m_jobAlias))
				&& (other.m_jobStatus == null ? m_jobStatus == null : other.m_jobStatus.equals(m_jobStatus));
		}
		return equal;
	}
}
