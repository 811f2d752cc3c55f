package com.seltenix.index;

/**
 * This class contains IdxJob state and action type enumerations
 */

public class IdxJobStates {
  public final static byte CREATED = 0; // job created, not used
  public final static byte INACTIVE = 1; // job not active
  public final static byte RUNNING = 2; // jobs running
  public final static byte PAUSED = 3; // job paused
  public final static byte STOPPING = 4; // job being stopped, taken out of search services
  public final static byte STOPPED = 5; // job stopped
  public final static byte FINISHED = 6; // job finished, taken out of search services
  public final static byte SCHEDULED = 7; // job scheduled to be generated
  public final static byte PURGING = 8; // (after stopping) job being purged
  public final static byte DELETING = 9; // (after stopping) job being deleted


  /**
   * Indexed by state value 0..9. The order must match the constants above, because toString
   * indexes the array directly.
   */
  private static final String[] JobStates = {
      "Created", "Inactive", "Running", "Paused", "Stopping", "Stopped",
      "Finished", "Scheduled", "Purging", "Deleting"};

  /**
   * The action codes reuse the state numbers only as array indexes into jobActions. For example
   * STOP is 1, so it maps to "StopJob", not to INACTIVE's meaning.
   */
  protected static final byte ACTION_TYPE_CREATE = IdxJobStates.CREATED;
  protected static final byte ACTION_TYPE_STOP = IdxJobStates.INACTIVE;
  protected static final byte ACTION_TYPE_PAUSE = IdxJobStates.RUNNING;
  protected static final byte ACTION_TYPE_START = IdxJobStates.PAUSED;
  protected static final byte ACTION_TYPE_RESUME = IdxJobStates.STOPPING;
  protected static final byte ACTION_TYPE_DELETE = IdxJobStates.STOPPED;
  protected static final byte ACTION_TYPE_MODIFY = IdxJobStates.FINISHED;
  protected static final byte ACTION_TYPE_PURGE = IdxJobStates.SCHEDULED;
  protected static final byte ACTION_TYPE_SHUTDOWN = 8;
  protected static final byte ACTION_TYPE_JOBSTAT = 9;
  protected static final byte ACTION_TYPE = 10;


  // server method names, indexed by action type
  protected static final String[] jobActions = {
      "CreateJob",
      "StopJob",
      "PauseJob",
      "StartJob",
      "ResumeJob",
      "DeleteJob",
      "ModifyJob",
      "PurgeJob",
      "ShutDown",
      "GetJobStat"
  };


  /**
   * No range check: a value outside 0..9 throws ArrayIndexOutOfBoundsException.
   */
  public static String toString(byte stateno) {
    return JobStates[stateno];
  }
}
