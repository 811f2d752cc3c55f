/*
 * Carries an alias path and its access code that arrive over an xmit stream; only receiving works,
 * because sending logs and throws a NotActiveException. receiveViaXmit reads a string into path
 * and then a short into access, so the stream must carry them in that order.
 */
package com.seltenix.admin.das;

import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.NotActiveException;

//==============================================================================
// This class provides access to information about an alias path.
//==============================================================================
public class AliasPathInfo implements Xmitable
{  
  public static final short FileAccess_Unknown  = 0;

  public static final short FileAccess_Read     = 1;

  public static final short FileAccess_Write    = 2;

  /**
   * ReadWrite's value 3 equals Read (1) plus Write (2).
   */
  public static final short FileAccess_ReadWrite = 3;

  public String path;

  public short access;


  public AliasPathInfo()
  {
  }

  public void sendViaXmit(XmitOutputStream xout)
    throws IOException, StreamException                    
  {
    // The exception is logged before it is thrown, so a failed send also shows in the admin log.
    NotActiveException e = new NotActiveException("Send via xmit not supported.");
    AdminLogger.logError(e);
    throw e;
  }

  public void receiveViaXmit(XmitInputStream xin)
    throws IOException, StreamException                    
  {
    String  s;
    short   a;
    
    s = xin.readString();
    path = s;

    a = xin.readShort();
    access = a;
  }
}
