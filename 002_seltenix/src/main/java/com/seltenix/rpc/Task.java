package com.seltenix.rpc;

import java.io.IOException;

/**
 * Interface representing a task currently being processed by the server or that has either finished or aborted.
 * A task is identified by its ID and has a type associated with it that is a method in a given service.
 * Once the task has started, is will have a timestamp of when it started.  Once it has finished, this being either by
 * successful completion or by aborting, there will be a timeStamp of when it ended.  Also, the status will indicate when
 * its last status, successfully completed (FINISHED) or aborted (ABORTED).
 */
public interface Task {
  /**
     * Constant indicating that a task is currently running or not started.
     */
  public final short TASK_RUNNING = 0x00;

  /**
     * Constant indicating that a task is finished.
     */
  public final short TASK_FINISHED = 0x01;

  /**
     * Constant indicating that a task has been aborted
     */
  public final short TASK_ABORTED = 0x02;

  /**
     * Return the id of the task.
     */
  long getID();

  /**
     * Return the method name associated with the task
     */
  String getMethodName();

  /**
     * Return the started timestamp
     */
  String getStartedTime() throws IOException;

  /**
     * Return the ended timestamp
     */
  String getFinishedTime() throws IOException;

  /**
     * Return the last status type set.
     */
  short getStatus() throws IOException;
}
