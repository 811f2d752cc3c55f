/*
 * Constants for WatchedService.watchedState: auto stop, auto run and manual.
 */
package com.seltenix.admin.das;

//////////////////////////////////////////////////////
public interface WatchedStates
{
	static public final short WatchedState_AutoStop   = 0;
	static public final short WatchedState_AutoRun    = 1;
	static public final short WatchedState_Manual     = 2;	
}
