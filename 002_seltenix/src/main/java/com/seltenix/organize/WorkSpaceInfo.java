/*
 * Interface exposing a workspace's descriptive and progress details (name, owner, creation and
 * modification times, locale, open and running flags, running time, percent completed, and a short
 * status code).
 */
package com.seltenix.organize;

import java.util.Date;

public interface WorkSpaceInfo
{
	public static final short WORKSPACE_STATUS_OPEN = 1;
	public static final short WORKSPACE_STATUS_RUNNING = 8;
	public String getName();
	public String getOwner();
	public Date getCreatedTime();
	public Date getLastModifiedTime();
	public boolean isOpen();
	public boolean isRunning();
	public long getRunningTime();
	public short getPercentCompleted();
	public String getLocale();
	public short getStatus();
}
