package com.seltenix.xmit;

import java.io.IOException;

/**
 *  Objects implementing this interface know how to send their data
 *  as QTP data, and how to receive their data from QTP data...
 */

public interface Xmitable {
  /**
   *  Writes this object's data to the stream.
   */
  public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException;
  /**
   *  Reads this object's data from the stream.
   */
  public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException;
  }
