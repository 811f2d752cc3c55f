package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * This class represents job status returned from server.
 */

public class IdxJobStatus implements Xmitable {

  public String jobName;            // job name

  public byte jobState;           // job state
  public String getJobName() {
    return jobName;
  }

  public byte getJobState() {
    return jobState;
  }

  public String getStrJobState() {
    // Unlike IdxJob.getStrJobState, this has no range check, so a state code from the server
    // outside 0..9 throws.
    return IdxJobStates.toString(jobState);
  }

  /**
   * Following status fields are for run and finished job
   * number of documents crawled
   */
  public int docCrawled;

  /**
   * number of documents inserted
   */
  public int docInserted;

  /**
   * number of documents indexed
   */
  public int docIndexed;

  /**
   * number of documents skipped due to duplicates
   */
  public int docSkipDup;

  /**
   * number of documents skipped due to no longer available
   */
  public int docSkipNotFound;

  /**
   * number of documents skipped due to all reasons
   */
  public int docSkipAll;

  /**
   * number of documents deleted
   */
  public int docDeleted;

  /**
   * number of documents with bad status
   */
  public int docBadCount;

  /**
   * a message passed from server to client
   */
  public String msg;

  public int getNumCrawled() {
    return docCrawled;
  }

  public int getNumInserted() {
    return docInserted;
  }

  public int getNumIndexed() {
    return docIndexed;
  }

  public int getNumSkippedDup() {
    return docSkipDup;
  }

  public int getNumSkippedNotFound() {
    return docSkipNotFound;
  }

  public int getNumSkipped() {
    return docSkipAll;
  }

  public int getNumDeleted() {
    return docDeleted;
  }

  public int getNumBad() {
    return docBadCount;
  }

  public String getReturnMessage() {
    return msg;
  }

  /**
   * Following status fields are for running jobs
   */
  public short dataType;
  public int crawlCandidates;
  public int beingCrawled;
  public int docFailAll;
  public int childIndexed;
  public int childDeleted;
  public int childBad;
  public int elapsedTime;
  public boolean crawlerInSleepMode;
  public short crawlerCount;
  public CrawlerJobStatus[] crawlerStatusArray;
  public short indexerCount;
  public IndexerJobStatus[] indexerStatusArray;

  public class CrawlerJobStatus {
    public String hostSpecification; // host specification
    public int candidateKeyCount;     // candidate key count
    public int submissionKeyCount;    // submission key count
  }

  public class IndexerJobStatus {
    public String hostSpecification;  // host specification
    public int downloadKeyCount;      // download count
    public int indexKeyCount;         // index key count
    public int deleteKeyCount;        // delete key count
    public int feedbackKeyCount;      // feedback count
    public short bifCount;            // bif count
    public boolean optimizing;        // optimizing
    public int keyCount;              // key count
    public Vector keys;               // vector of keys
  }


  /**
   * Only ever received: nothing is written when it is sent.
   */
  public void sendViaXmit(XmitOutputStream xmitos) throws IOException, StreamException {
  }


  public void receiveViaXmit(XmitInputStream xmitis) throws IOException, StreamException {
    // The field order is fixed by the server's reply: skip the leading int, then the state (sent
    // as a short and narrowed to a byte), the type, the name, nine counters and the message.
    xmitis.readInt(); // leading int is skipped
    this.jobState = (byte)xmitis.readShort();
    this.dataType = xmitis.readShort();
    this.jobName = xmitis.readString();
    this.docCrawled = xmitis.readInt();
    this.docInserted = xmitis.readInt();
    this.docIndexed = xmitis.readInt();
    this.docSkipAll = xmitis.readInt();
    this.docFailAll = xmitis.readInt();
    this.docSkipDup = xmitis.readInt();
    this.docSkipNotFound = xmitis.readInt();
    this.docDeleted = xmitis.readInt();
    this.docBadCount = xmitis.readInt();
    this.msg = xmitis.readString();
    this.crawlCandidates = xmitis.readInt();
    this.beingCrawled = xmitis.readInt();
    this.childIndexed = xmitis.readInt();
    this.childDeleted = xmitis.readInt();
    this.childBad = xmitis.readInt();
    this.elapsedTime = xmitis.readInt();
    this.crawlerInSleepMode = xmitis.readBoolean();
    this.crawlerCount = xmitis.readShort();
    // The counts are shorts, so a negative value from the stream makes the array allocation throw
    // NegativeArraySizeException.
    crawlerStatusArray = new CrawlerJobStatus[this.crawlerCount];
    for (short i = 0; i < this.crawlerCount; i++) {
      crawlerStatusArray[i] = new CrawlerJobStatus();
      crawlerStatusArray[i].hostSpecification = xmitis.readString();
      crawlerStatusArray[i].candidateKeyCount = xmitis.readInt();
      crawlerStatusArray[i].submissionKeyCount = xmitis.readInt();
    }
    this.indexerCount = xmitis.readShort();
    indexerStatusArray = new IndexerJobStatus[this.indexerCount];
    for (short i = 0; i < this.indexerCount; i++) {
      indexerStatusArray[i] = new IndexerJobStatus();
      indexerStatusArray[i].hostSpecification = xmitis.readString();
      indexerStatusArray[i].downloadKeyCount = xmitis.readInt();
      indexerStatusArray[i].indexKeyCount = xmitis.readInt();
      indexerStatusArray[i].deleteKeyCount = xmitis.readInt();
      indexerStatusArray[i].feedbackKeyCount = xmitis.readInt();
      indexerStatusArray[i].bifCount = xmitis.readShort();
      indexerStatusArray[i].optimizing = xmitis.readBoolean();
      String[] keys = xmitis.readStringArray();
      // keyCount is derived from the array length. Two keys give keyCount 2 and a two-element
      // Vector.
      indexerStatusArray[i].keyCount = keys.length;
      indexerStatusArray[i].keys = new Vector();
      for(short j=0; j < keys.length; j++) {
        indexerStatusArray[i].keys.addElement(keys[j]);
      }
    }
    // The trailing int must still be consumed so the stream stays aligned for whatever is read
    // next.
    xmitis.readInt(); // trailing int is skipped
  }
}
