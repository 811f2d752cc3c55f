package com.seltenix.index;

import com.seltenix.net.Connection;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Client-side handle for one index job on an IdxServer. Its wire form is only the job name and
 * numeric id, so the same object is sent as the argument of the job-action and status calls.
 */
public class IdxJob implements Xmitable {

  public final static byte CREATED    = IdxJobStates.CREATED;    // job created, not used
  public final static byte INACTIVE   = IdxJobStates.INACTIVE;   // job not active
  public final static byte RUNNING    = IdxJobStates.RUNNING;    // jobs running
  public final static byte PAUSED     = IdxJobStates.PAUSED;     // job paused
  public final static byte STOPPING   = IdxJobStates.STOPPING;   // job being stopped, taken out of search services
  public final static byte STOPPED    = IdxJobStates.STOPPED;    // job stopped
  public final static byte FINISHED   = IdxJobStates.FINISHED;   // job finished, taken out of search services
  public final static byte SCHEDULED  = IdxJobStates.SCHEDULED;  // job scheduled to be generated
  public final static byte PURGING    = IdxJobStates.PURGING;    // (after stopping) job being purged
  public final static byte DELETING   = IdxJobStates.DELETING;   // (after stopping) job being deleted

  /**
   * Held in jobState by the name-only constructor until a status is fetched; getStrJobState shows
   * it as "Invalid".
   */
  public final static byte INVALID = -1; // invalid job state

  byte  jobState;        // job state
  String jobName;         // name of job (base name)
  short jobId;           // internal numeric id

  IdxServer server; // server for this job

  /**
   * Constructor with known id and state
   */
  IdxJob(IdxServer is, String jobName, short id, byte state) {
    server  = is; // match server with job
    this.jobName = jobName;
    jobId = id;
    jobState = state;
  }

  /**
   * Constructor with unknown state
   */
  IdxJob(IdxServer is, String jobName) {
    server = is;
    this.jobName = jobName;
    jobState = INVALID;
  }

  /**
   * Sends the INI file or the job action for the given action type.
   *
   * @return IdxError return status from server
   */
  private IdxError handleActions(byte actionType) throws IOException, IdxException, StreamException {
    // Returned unchanged when the action type matches no case, or when create/modify finds no INI
    // buffer, so -2 means nothing was sent.
    IdxError iError = new IdxError((short) -2);
    IniFile ini = new IniFile();
    // A null name is rejected with error -4093 before any file lookup or server call.
    if (jobName != null) {
      String filename = ini.appendExtIni(jobName);
      switch (actionType) {
        case IdxJobStates.ACTION_TYPE_CREATE:
        case IdxJobStates.ACTION_TYPE_MODIFY: {
          String buffer = null;
          // The server is contacted only when the INI file can be read; a null buffer leaves the
          // -2 status.
          if ((buffer = ini.getBuffer(filename)) != null) {
            FileArguments farg = new FileArguments();
            farg.addFile("ini", filename, buffer);
            // jobActions is indexed by action type, so the type values must stay in step with that
            // array's order.
            iError = sendFileArguments(farg, IdxJobStates.jobActions[actionType]);
          }
        }
        break;
        case IdxJobStates.ACTION_TYPE_PURGE:
        case IdxJobStates.ACTION_TYPE_DELETE:
        case IdxJobStates.ACTION_TYPE_PAUSE:
        case IdxJobStates.ACTION_TYPE_RESUME:
        case IdxJobStates.ACTION_TYPE_STOP:
        case IdxJobStates.ACTION_TYPE_START: {
          // The action is sent for a copy with id 0 and the INI file name as its name; this job
          // keeps its own name and id for later calls.
          iError = sendJobAction(new IdxJob(server, filename, (short) 0, jobState),
                                 IdxJobStates.jobActions[actionType]);
        }
        break;
      }
    } else {
      throw (new IdxException((short) -4093, "Bad Job name"));
    }
    return iError;
  }

  void setIdxServer(IdxServer is) {
    this.server = is;
  }

  IdxServer getIdxServer() {
    return server;
  }

  public String getJobName() {
    return jobName;
  }

  /**
   * Side effect: asks the server and caches the result in jobState. Any failure, including a
   * network error, is returned as -1 and the cached state is left as it was.
   */
  public byte getJobState() {
    try {
      jobState = getJobStatus().getJobState();
      return jobState;
    } catch (Exception ex) {
      return -1;
    }
  }

  public String getStrJobState() {
    // The range check keeps toString off the states table, whose indexes run 0..DELETING. INVALID
    // (-1) and any unknown code from the server print as "Invalid".
    return jobState >= 0 && jobState <= DELETING ? IdxJobStates.toString(jobState) : "Invalid";
  }

  /**
   * Send a job info down to the server and create the job in memory and on disk
   * and index files on server side.
   *
   * @param jobinfo IdxJobInfoArguments containing job description
   * @return IdxError containing return error from server
   */
  public IdxError send(IdxJobInfoArguments jobinfo) throws IOException, IdxException, StreamException {
    // Every server call here follows the same pattern: begin an operation with code 5 and always
    // end it in finally, even when sendReceive throws.
    Connection conn = IdxMethod.beginOperation(server, (byte) 5);
    try {
      IdxMethod method = new IdxMethod(conn, "Admin_svc",
                                       "CreateJobInArg");
      // The crawler and indexer lists carry their own job name, which must match jobProp before
      // the job is sent.
      jobinfo.crawlers.jobName = jobinfo.jobProp.jobName;
      jobinfo.indexers.jobName = jobinfo.jobProp.jobName;
      IdxError tmpIdxError = new IdxError((short) 0);
      // server returns an error
      method.sendReceive(jobinfo, tmpIdxError);
      // The local name is updated only after sendReceive returns. A failed send leaves this object
      // on its old name.
      jobName = jobinfo.jobProp.jobName;
      return tmpIdxError;
    } finally {
      IdxMethod.endOperation(conn);
    }
  }

  /**
   * Get a job from the server and load it into memory
   *
   * @return IdxJobInfoArguments containing description of job requested
   */
  public IdxJobInfoArguments receive() throws IOException, IdxException, StreamException {
    Connection conn = IdxMethod.beginOperation(server, (byte) 5);
    try {
      IdxMethod method = new IdxMethod(conn, "Admin_svc",
                                       "GetJobInfoOut");
      IdxJobInfoArguments jobinfo = new IdxJobInfoArguments();
      // The name is copied into all three parts so the reply lands in objects that agree on the
      // job.
      jobinfo.jobProp.jobName = jobName;
      jobinfo.crawlers.jobName = jobName;
      jobinfo.indexers.jobName = jobName;
      method.sendReceive(this, jobinfo);
      // Adopt the server's id and name. The name comes back lower-cased, because IdxJobProperties
      // lowers it on receive.
      jobId = jobinfo.jobProp.jobId;
      jobName = jobinfo.jobProp.jobName;
      return jobinfo;
    } finally {
      IdxMethod.endOperation(conn);
    }
  }

  /**
   * Create the job from its INI file
   *
   * @return IdxError status from server
   */
  public IdxError create() throws IOException, IdxException, StreamException {
    return handleActions(IdxJobStates.ACTION_TYPE_CREATE);
  }

  /**
   * Stop a job and take it out of the searchable list
   *
   * @return IdxError status from server
   */
  public IdxError abort() throws IOException, IdxException, StreamException {
    // Same server action as stop().
    return handleActions(IdxJobStates.ACTION_TYPE_STOP);
  }

  /**
   * Purge a job
   *
   * @return IdxError status from server
   */
  public IdxError purge() throws IOException, IdxException, StreamException {
    return handleActions(IdxJobStates.ACTION_TYPE_PURGE);
  }

  /**
   * Delete a job
   *
   * @return IdxError status from server
   */
  public IdxError delete() throws IOException, IdxException, StreamException {
    return handleActions(IdxJobStates.ACTION_TYPE_DELETE);
  }

  /**
   * Start a job and put it into searchable list
   *
   * @return IdxError status from server
   */
  public IdxError start() throws IOException, IdxException, StreamException {
    return handleActions(IdxJobStates.ACTION_TYPE_START);
  }

  /**
   * Stop a job and take it out of the searchable list
   *
   * @return IdxError status from server
   */
  public IdxError stop() throws IOException, IdxException, StreamException {
    return handleActions(IdxJobStates.ACTION_TYPE_STOP);
  }

  /**
   * Pause a job
   *
   * @return IdxError status from server
   */
  public IdxError pause() throws IOException, IdxException, StreamException {
    return handleActions(IdxJobStates.ACTION_TYPE_PAUSE);
  }

  /**
   * Resume a paused job
   *
   * @return IdxError status from server
   */
  public IdxError resume() throws IOException, IdxException, StreamException {
    return handleActions(IdxJobStates.ACTION_TYPE_RESUME);
  }

  /**
   * Modify the job from its INI file
   *
   * @return IdxError status from server
   */
  public IdxError modify() throws IOException, IdxException, StreamException {
    return handleActions(IdxJobStates.ACTION_TYPE_MODIFY);
  }

  /**
   * Get job status from server.
   *
   * @return IdxJobStatus object containing server status
   */
  public IdxJobStatus getJobStatus() throws IOException, IdxException,
      StreamException {
    Connection conn = IdxMethod.beginOperation(server, (byte) 5);
    try {
      String sxa = "Admin_svc";
      IdxMethod method = new IdxMethod(conn, sxa, "GetJobStat");
      IdxJobStatus jobstat = new IdxJobStatus();
      method.sendReceive(this, jobstat);
      return jobstat;
    } finally {
      IdxMethod.endOperation(conn);
    }
  }

  /**
   * Get detailed job status from server.
   *
   * @return IdxJobStatus object containing server status
   */
  public IdxJobStatus getDetailedJobStatus() throws IOException,
      IdxException, StreamException {
    Connection conn = IdxMethod.beginOperation(server, (byte) 5);
    try {
      String sxa = "Admin_svc";
      IdxMethod method = new IdxMethod(conn, sxa, "GetJobStat");
      IdxJobStatus jobstat = new IdxJobStatus();
      // a leading "?" asks for the detailed status
      method.sendReceive(new IdxJob(server, "?" + jobName), jobstat);
      return jobstat;
    } finally {
      IdxMethod.endOperation(conn);
    }
  }

  /**
   * Generic method to send information down to the server
   *
   * @param fileargs The FileArguments object containing the INI file buffer
   * @param action   The String containing the type of action to take
   * @return IdxError error from server
   */
  IdxError sendFileArguments(FileArguments fileargs, String action) throws IOException,
      IdxException, StreamException {
    Connection conn = IdxMethod.beginOperation(server, (byte) 5);
    try {
      IdxMethod method = new IdxMethod(conn, "Admin_svc",
                                       action);
      IdxError tmpIdxError = new IdxError((short) 0);
      method.sendReceive(fileargs, tmpIdxError);
      return tmpIdxError;
    } finally {
      IdxMethod.endOperation(conn);
    }
  }

  /**
   * Generic method to send information down to the server
   *
   * @param idxjob    The IdxJob object containing the job name
   * @param actionStr The String containing the type of action to take
   * @return IdxError error from server
   */
  IdxError sendJobAction(IdxJob idxjob, String actionStr) throws IOException,
      IdxException, StreamException {
    Connection conn = IdxMethod.beginOperation(server, (byte) 5);
    try {
      IdxMethod method = new IdxMethod(conn, "Admin_svc",
                                       actionStr);
      IdxError tmpIdxError = new IdxError((short) 0);
      method.sendReceive(idxjob, tmpIdxError);
      return tmpIdxError;
    } finally {
      IdxMethod.endOperation(conn);
    }
  }

  /**
   * The field order (name, then id) must match receiveViaXmit and what the server expects; the
   * state is not sent.
   */
  public void sendViaXmit(XmitOutputStream xmitos) throws IOException, StreamException {
    xmitos.writeString(jobName);
    xmitos.writeShort(jobId);
  }

  public void receiveViaXmit(XmitInputStream xmitis) throws IOException, StreamException {
    jobName     = xmitis.readString();
    jobId       = xmitis.readShort();
  }

  public String toString() {
    return ("[job name=" + jobName + ", job state=" + getStrJobState() + "]");
  }
}
