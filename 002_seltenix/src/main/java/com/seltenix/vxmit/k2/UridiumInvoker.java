/*
 * Runs one request and reply over a connection's xmit streams. It writes a fixed header, the
 * service name, the method number as text and the arguments, then flushes. It then checks that the
 * reply repeats those three strings before it reads an error code and the reply fields. A non-zero
 * code becomes a K2Exception; a mismatch or a malformed stream becomes a K2ProtocolException.
 */
package com.seltenix.vxmit.k2;

import com.seltenix.k2.K2Connection;
import com.seltenix.k2.K2Exception;
import com.seltenix.k2.K2ProtocolException;
import com.seltenix.vxmit.XmitInvoker;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;
import com.seltenix.xmit.k2.K2ServerError;
import com.seltenix.xmit.k2.UridiumVersion;

import java.io.IOException;

/**
 * The Uridium envelope over a k2.K2Connection: header, service, method number and arguments go
 * out; the reply echoes the first three, then carries the error code and the reply fields.
 */
public class UridiumInvoker extends XmitInvoker {

  /**
   * Built once per class from the current Uridium version; the reply must carry the same text.
   */
  private static final String headerString = "[Uridium V" + UridiumVersion.currentVersion() + "]";

  public UridiumInvoker(K2Connection conn) throws IOException {
    super(conn);
  }

  protected String getHeaderString() {
    return headerString;
  }

  public void invokeXmitMethod(String objectID, short methodID, Xmitable xmitArgs, Xmitable xmitReturn)
      throws IOException, K2ProtocolException, K2Exception {
    XmitOutputStream xOut = (XmitOutputStream) out;
    XmitInputStream xIn = (XmitInputStream) in;
    // The method number goes out as decimal text, so 12 is sent as "12" and its echo is compared
    // as a string.
    String method = methodID + "";
    try {
      xOut.writeString(getHeaderString());
      xOut.writeString(objectID);
      xOut.writeString(method);
      if (xmitArgs != null)
        xmitArgs.sendViaXmit(xOut);
      // Pushes out any buffered request bytes before the reply is read.
      xOut.flush();

      String check = xIn.readString();
      if (!getHeaderString().equals(check))
        throw new K2ProtocolException("Wrong header: " + check);
      check = xIn.readString();
      if (!objectID.equals(check))
        throw new K2ProtocolException("Wrong service name - sent " + objectID + ", but received " + check);
      check = xIn.readString();
      if (!method.equals(check))
        throw new K2ProtocolException("Wrong method call - sent " + method + ", but received " + check);
      // Reply fields are read only when this code is zero; otherwise they stay unread.
      int errorCode = xIn.readInt();
      if (errorCode != 0)
        throw new K2Exception((short) errorCode, K2ServerError.toString((short) errorCode));
      if (xmitReturn != null)
        xmitReturn.receiveViaXmit(xIn);
    } catch (StreamException e) {
      throw new K2ProtocolException(e);
    }
  }
}
