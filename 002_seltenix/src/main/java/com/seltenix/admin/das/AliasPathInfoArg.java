/*
 * Packs an alias lookup request of five strings and two booleans for sending over an xmit stream;
 * only sending works, because receiving logs and throws a NotActiveException. The caller fills the
 * public fields first, then sendViaXmit writes them in a fixed order.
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
// This class provides access to information about a alias.
//==============================================================================
public class AliasPathInfoArg implements Xmitable
{
  public String hostAlias;
  public String dirAlias;
  public String prePath;
  public String objAlias;
  public String postPath;
  public boolean autoCreate;
  public boolean checkAccess;


  public AliasPathInfoArg()
  {
  }

  public void sendViaXmit(XmitOutputStream xout)
    throws IOException, StreamException                    
  {
    // The write order is the wire layout: hostAlias, dirAlias, prePath, objAlias, postPath, then
    // autoCreate and checkAccess, and a reader must take them in this same order.
    xout.writeString(hostAlias);
    xout.writeString(dirAlias);
    xout.writeString(prePath);
    xout.writeString(objAlias);
    xout.writeString(postPath);
    xout.writeBoolean(autoCreate);
    xout.writeBoolean(checkAccess);
  }

  public void receiveViaXmit(XmitInputStream xin)
    throws IOException, StreamException                    
  {
    NotActiveException e = new NotActiveException("Receive via xmit not supported.");
    AdminLogger.logError(e);
    throw e;
  }
}
