/*
 * Carries LDAP access settings to and from the DAS Service: service, host, port, pool size, admin
 * ID and password, certificate path, two base DNs and a verbosity flag. Both methods go through
 * these eleven fields in one fixed order that mixes strings, ints and shorts. The order of the
 * fields in the stream is not their declaration order, so sendViaXmit and receiveViaXmit must be
 * edited together.
 */
package com.seltenix.admin.das.xml;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * This DataBean class represents information about how authentication information is accessed for:
 * <ul>
 * <li>document manager security DLLs</li>
 * <li>collection access control</li>
 * <li>query processor document security.</li>
 * </ul>
 * <p>
 *
 */
public class PersistLdap implements Xmitable, ServiceConstants {

   public String service;
   public String host;
   public int port;
   public int ldapConnectionPool;
   /**
    * A new instance holds 0 here, and that is the value sent unless a caller sets it.
    * receiveViaXmit overwrites it with the peer's value.
    */
   public short leaveCredentialsUnchanged = 0;
   public String adminID;
   public String adminPW;
   public String sslCertPath;
   public String psCollSecBaseDN;
   public String psRepBaseDN;
   public short verbose;

   public PersistLdap() {
   }

   public void sendViaXmit(XmitOutputStream xmitoutputstream) throws IOException, StreamException {
      xmitoutputstream.writeString(service);
      xmitoutputstream.writeString(host);
      // Port and pool size go out as ints, while the two flags go out as shorts. A reader must use
      // the matching read call for each, or the stream falls out of step.
      xmitoutputstream.writeInt(port);
      xmitoutputstream.writeInt(ldapConnectionPool);
      // This flag is written just before adminID and adminPW, so it sits ahead of the credentials
      // in the stream.
      xmitoutputstream.writeShort(leaveCredentialsUnchanged);
      xmitoutputstream.writeString(adminID);
      xmitoutputstream.writeString(adminPW);
      xmitoutputstream.writeString(sslCertPath);
      xmitoutputstream.writeString(psCollSecBaseDN);
      xmitoutputstream.writeString(psRepBaseDN);
      xmitoutputstream.writeShort(verbose);
   }

   public void receiveViaXmit(XmitInputStream xmitinputstream) throws IOException, StreamException {
      service = xmitinputstream.readString();
      host = xmitinputstream.readString();
      port = xmitinputstream.readInt();
      ldapConnectionPool = xmitinputstream.readInt();
      leaveCredentialsUnchanged = xmitinputstream.readShort();
      adminID = xmitinputstream.readString();
      adminPW = xmitinputstream.readString();
      sslCertPath = xmitinputstream.readString();
      psCollSecBaseDN = xmitinputstream.readString();
      psRepBaseDN = xmitinputstream.readString();
      verbose = xmitinputstream.readShort();
   }
}
