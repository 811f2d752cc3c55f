/*
 * Holds crawl and index settings for one job and moves them across the Xmit stream as one flat
 * record. sendViaXmit writes every field and receiveViaXmit reads them back in the same fixed
 * sequence: fourteen booleans, three ints, a short, three strings, twelve string arrays and a
 * final string. That sequence differs from the order in which the fields are declared, so the two
 * methods, not the declarations, define the wire layout. Field initializers only hold until a
 * receive replaces them.
 */
package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This class contains data that specify when and how the crawler crawls a job.
 */

public class IdxJobCriteria implements Xmitable {
  public IdxJobCriteria() {
  }

  /**
   * Package-private, unlike most fields here, yet it is still written and read as the first value
   * of the record.
   */
  boolean dns = false;

  boolean shell = false;

  boolean caseFold = false;

  public boolean followDup = false;

  public boolean followSymLink = false;

  /**
   * The default of 2048 is sent unchanged unless a caller sets it, and a receive overwrites it
   * with whatever the peer wrote.
   */
  public int maxDocSize = 2048;

  public int minDocSize = 0;

  public boolean noDocRobo = false;

  public boolean noDupDetect = false;

  public boolean detectDupFile = false;

  public boolean noRobo = false;

  public String noFollow;

  public boolean unlimited = false;

  public boolean https = false;

  /**
   * Null arrays are handed straight to writeArray, as are the other array fields that default to
   * null.
   */
  public String[] skipArray = null;

  public int pathLen = 100;

  public String refreshTime;

  public String lmd;

  public short jumps = 255;

  public boolean cgiok = false;

  public boolean javascriptok = false;

  public String[] indSkipArray = null;

  /**
   * Both include arrays start with a single "*" entry, while every exclude, mime, domain and host
   * array starts null. A receive replaces them with the peer's arrays.
   */
  public String[] includeArray = {
      "*"};

  public String[] excludeArray = null;

  public String[] indIncludeArray = {
      "*"};

  public String[] indExcludeArray = null;

  public String[] mimeIncludeArray = null;

  public String[] mimeExcludeArray = null;

  public String[] indmimeIncludeArray = null;

  public String[] indmimeExcludeArray = null;

  public String[] domainArray = null;

  public String[] hostArray = null;

  public boolean ignoreAcl = false;

  public String queryStr;

  @Override
  public void sendViaXmit(XmitOutputStream xmitos) throws IOException,
      StreamException {
    // The fourteen booleans go out in this exact order. Moving one line here without the matching
    // line in receiveViaXmit shifts every later value the peer reads.
    xmitos.writeBoolean(this.dns);
    xmitos.writeBoolean(this.shell);
    xmitos.writeBoolean(this.caseFold);
    xmitos.writeBoolean(this.followDup);
    xmitos.writeBoolean(this.followSymLink);
    xmitos.writeBoolean(this.https);
    xmitos.writeBoolean(this.noDocRobo);
    xmitos.writeBoolean(this.noRobo);
    xmitos.writeBoolean(this.unlimited);
    xmitos.writeBoolean(this.cgiok);
    xmitos.writeBoolean(this.javascriptok);
    xmitos.writeBoolean(this.noDupDetect);
    xmitos.writeBoolean(this.detectDupFile);
    xmitos.writeBoolean(this.ignoreAcl);
    // The numbers follow the booleans: maxDocSize, minDocSize and pathLen as ints, then jumps as a
    // short.
    xmitos.writeInt(this.maxDocSize);
    xmitos.writeInt(this.minDocSize);
    xmitos.writeInt(this.pathLen);
    xmitos.writeShort(this.jumps);
    xmitos.writeString(this.refreshTime);
    xmitos.writeString(this.lmd);
    xmitos.writeString(this.noFollow);
    // The twelve arrays form a fixed run in which the crawl and index filters alternate. All of
    // them are String arrays, so swapping two lines here would not fail on read but would silently
    // exchange the filters.
    xmitos.writeArray(this.skipArray);
    xmitos.writeArray(this.indSkipArray);
    xmitos.writeArray(this.includeArray);
    xmitos.writeArray(this.excludeArray);
    xmitos.writeArray(this.indIncludeArray);
    xmitos.writeArray(this.indExcludeArray);
    xmitos.writeArray(this.mimeIncludeArray);
    xmitos.writeArray(this.mimeExcludeArray);
    xmitos.writeArray(this.indmimeIncludeArray);
    xmitos.writeArray(this.indmimeExcludeArray);
    xmitos.writeArray(this.domainArray);
    xmitos.writeArray(this.hostArray);
    xmitos.writeString(this.queryStr);
  }

  @Override
  public void receiveViaXmit(XmitInputStream xmitis) throws IOException,
      StreamException {
    // Reads in the same order sendViaXmit writes. Each assignment replaces the field, so defaults
    // set at construction do not survive a receive.
    this.dns = xmitis.readBoolean();
    this.shell = xmitis.readBoolean();
    this.caseFold = xmitis.readBoolean();
    this.followDup = xmitis.readBoolean();
    this.followSymLink = xmitis.readBoolean();
    this.https = xmitis.readBoolean();
    this.noDocRobo = xmitis.readBoolean();
    this.noRobo = xmitis.readBoolean();
    this.unlimited = xmitis.readBoolean();
    this.cgiok = xmitis.readBoolean();
    this.javascriptok = xmitis.readBoolean();
    this.noDupDetect = xmitis.readBoolean();
    this.detectDupFile = xmitis.readBoolean();
    this.ignoreAcl = xmitis.readBoolean();
    this.maxDocSize = xmitis.readInt();
    this.minDocSize = xmitis.readInt();
    this.pathLen = xmitis.readInt();
    this.jumps = xmitis.readShort();
    this.refreshTime = xmitis.readString();
    this.lmd = xmitis.readString();
    this.noFollow = xmitis.readString();
    this.skipArray = xmitis.readStringArray();
    this.indSkipArray = xmitis.readStringArray();
    this.includeArray = xmitis.readStringArray();
    this.excludeArray = xmitis.readStringArray();
    this.indIncludeArray = xmitis.readStringArray();
    this.indExcludeArray = xmitis.readStringArray();
    this.mimeIncludeArray = xmitis.readStringArray();
    this.mimeExcludeArray = xmitis.readStringArray();
    this.indmimeIncludeArray = xmitis.readStringArray();
    this.indmimeExcludeArray = xmitis.readStringArray();
    this.domainArray = xmitis.readStringArray();
    this.hostArray = xmitis.readStringArray();
    this.queryStr = xmitis.readString();
  }

}
