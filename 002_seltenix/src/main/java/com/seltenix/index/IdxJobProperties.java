package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This class contains properties about a given index job.
 */

public class IdxJobProperties implements Xmitable {
  // job Info
  short jobId;             // job ID

  public String jobName;         // name of the job

  public boolean modifyJob;      // modify flag

  public String gatewayType = "web"; // type of this job: web

  public String logLevel = "verbose"; // log level

  public int maxDocCount;  // max documents to be crawled

  public int maxDocCountPerHost; // max documents to be crawled by each host

  public String jobDirPath;      // path to job

  public boolean noCache;        // Provide no cache headers for this job

  public boolean noSubmit;       // Run job without a submit

  public boolean reparse;        // Force no retrieve, reparse cached result

  //  path settings

  public boolean abspath;        // set this to true to require that paths must be absolute

  public boolean regexp;         // paths use regular expressions

  public boolean casesen;        // paths are case sensitive

  // start path settings
  short startCount;        // count of # of paths

  public String[] startArray;    // array of paths to be crawled

  public String reposCharMap;    // repository character map
  // user authentications
  short httpAuthCount;     // count of # of authentication pairs

  HTTPAuthentications httpAuthArray;   // user authentications
  // link collection
  public boolean collectLinkInfo = false;

  public boolean collectAnchorText = false;

  /**
   * Always starts with one empty authentication entry.
   */
  public IdxJobProperties() {
    this.httpAuthArray = new HTTPAuthentications();
    HTTPAuthentication httpAuth = new HTTPAuthentication();
    this.httpAuthArray.addElement(httpAuth); /*make sure there is one element*/
  }

  public void sendViaXmit(XmitOutputStream xmitos) throws IOException,
      StreamException {
    xmitos.writeShort(this.jobId);
    xmitos.writeBoolean(this.modifyJob);
    xmitos.writeInt(this.maxDocCount);
    xmitos.writeInt(this.maxDocCountPerHost);
    xmitos.writeString(this.jobName);
    xmitos.writeString(this.gatewayType);
    xmitos.writeString(this.logLevel);
    xmitos.writeString(this.jobDirPath);
    xmitos.writeBoolean(this.noCache);
    xmitos.writeBoolean(this.noSubmit);
    xmitos.writeBoolean(this.collectLinkInfo);
    xmitos.writeBoolean(this.collectAnchorText);
    xmitos.writeBoolean(this.abspath);
    xmitos.writeBoolean(this.regexp);
    xmitos.writeBoolean(this.casesen);
    xmitos.writeArray(this.startArray);
    // startCount is derived after the array is written and is never sent itself. Three start paths
    // give a count of 3; a null array gives 0.
    this.startCount = (short)(this.startArray == null ? 0 : this.startArray.length);
    xmitos.writeString(this.reposCharMap);
  }

  public void receiveViaXmit(XmitInputStream xmitis) throws IOException,
      StreamException {
    this.jobId = xmitis.readShort();
    this.modifyJob = xmitis.readBoolean();
    this.maxDocCount = xmitis.readInt();
    this.maxDocCountPerHost = xmitis.readInt();
    // Job names are lower-cased on receipt, so a sent name "MyJob" comes back as "myjob". A null
    // name here would throw.
    this.jobName = (xmitis.readString()).toLowerCase();
    this.gatewayType = xmitis.readString();
    this.logLevel = xmitis.readString();
    this.jobDirPath = xmitis.readString();
    this.noCache = xmitis.readBoolean();
    this.noSubmit = xmitis.readBoolean();
    this.collectLinkInfo = xmitis.readBoolean();
    this.collectAnchorText = xmitis.readBoolean();
    this.abspath = xmitis.readBoolean();
    this.regexp = xmitis.readBoolean();
    this.casesen = xmitis.readBoolean();
    this.startArray = xmitis.readStringArray();
    // This assumes readStringArray never returns null; a null array would throw here.
    this.startCount = (short)this.startArray.length;
    this.reposCharMap = xmitis.readString();
  }

}
