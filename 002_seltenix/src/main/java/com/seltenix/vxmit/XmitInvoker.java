package com.seltenix.vxmit;

import com.seltenix.k2.K2Connection;
import com.seltenix.k2.K2Exception;
import com.seltenix.k2.K2ProtocolException;
import com.seltenix.xmit.Xmitable;
import com.seltenix.xmit.encrypt.Encryptable;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Subclasses supply the header and the wire logic; the streams are taken from the connection once,
 * in the constructor.
 */
public abstract class XmitInvoker {
  
  protected abstract String getHeaderString();
  /**
   * The connection is read when this is called, so a subclass can call it only after the
   * constructor has set conn.
   */
  protected Encryptable getEncryption(){ return conn.getEncryption(); }
  
  protected OutputStream out;
  protected InputStream in;
  private K2Connection conn;
  
  protected XmitInvoker(K2Connection conn) throws IOException {
    this.conn = conn;
    in = conn.getInputStream();
    out = conn.getOutputStream();
  }

  /**
   *  Invokes the given method without a response object.
   *
   * @param  objectID          key used by endpoint to find desired service.
   * @param  methodID          id of method on the service that will handle the data
   * @param  request           the formatted request
   */
  public void invokeXmitMethod(String objectID, short methodID, Xmitable request) throws IOException, K2ProtocolException, K2Exception {
    // A null response means the caller does not read a reply object.
    invokeXmitMethod(objectID, methodID, request, null);
  }

  
  
  /**
   *  Sends a given Parameter list via QTP to an endpoint provided by K2Connection.
   * @param  objectID          key used by endpoint to find desired service.
   * @param  methodID          id of method on the service that will handle the data
   * @param  xmitArgs          the formatted request
   * @param  xmitReturn        formatted response
   * @exception  IOException   general failure to communicate
   * @exception  K2ProtocolException  QTP level failure
   */
  public abstract void invokeXmitMethod(String objectID, short methodID, Xmitable xmitArgs, Xmitable xmitReturn) throws IOException, K2ProtocolException, K2Exception;
  
}
