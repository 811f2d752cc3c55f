/*
 * Carries one collection job's single sign-on settings between processes over the xmit stream
 * protocol. Callers fill the public fields, sendViaXmit writes them in a fixed sequence of
 * strings, shorts, ints and a string array, and receiveViaXmit reads them back in that same
 * sequence. The two methods must change together, or every later field is misread. The DEFAULT_
 * constants hold port, pool and timeout values that this class never assigns, so an untouched
 * module starts with zeros.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

/**
 * Holds the information of Single SignOn details
 * for a collection job.
 */
public class CollectionJobSsoModule implements Xmitable {
    public String agentName;
    public String sharedSecret;
    /**
     * Short flag written right after sharedSecret; this class never tests it, so it only travels
     * alongside the secret.
     */
    public short sharedSecretEncrypted = 0;
    public String authenticationURL;
    public String policyServerIP;
    /**
     * The three ports start at 0, not at DEFAULT_AUTHENTICATIONPORT and its siblings, so an unset
     * module sends zeros.
     */
    public int authenticationPort = 0;
    public int authorizationPort = 0;
    public int accountingPort = 0;
    public short connectionMin = 0;
    public short connectionMax = 0;
    public short connectionStep = 0;
    public short timeOut = 0;
    public short preAuth = 0;
    /**
     * Null means no patterns, and getUrlPatternCount returns 0; lengths above 32767 wrap when cast
     * to short, e.g. 40000 reports -25536.
     */
    public String [] urlPattern = null;

    public static final int DEFAULT_AUTHENTICATIONPORT = 44442;
    public static final int DEFAULT_AUTHORIZATIONPORT = 44443;
    public static final int DEFAULT_ACCOUNTINGPORT = 44441;
    public static final short DEFAULT_CONNECTIONMIN = 3;
    public static final short DEFAULT_CONNECTIONMAX = 10;
    public static final short DEFAULT_CONNECTIONSTEP = 1;
    public static final short DEFAULT_TIMEOUT = 75;

    /**
     * Returns the number of elements contained in the URLPattern array.
     *
     * @return The number of elements contained in the URLPattern array.
     */
    public short getUrlPatternCount()
    { return (this.urlPattern == null ? (short)0 : (short)this.urlPattern.length); }

    /**
     * xmit method to serializing itself over a xmit stream.
     */
    public void sendViaXmit(XmitOutputStream os) throws java.io.IOException, StreamException {
        // The wire order is agentName, sharedSecret, the flag, the URL, the server address, three
        // ints, five shorts, then the patterns.
        os.writeString(this.agentName);
        os.writeString(this.sharedSecret);
        os.writeShort(this.sharedSecretEncrypted);
        os.writeString(this.authenticationURL);
        os.writeString(this.policyServerIP);
        os.writeInt(this.authenticationPort);
        os.writeInt(this.authorizationPort);
        os.writeInt(this.accountingPort);
        // The connection and timeout values go out as shorts, so each must fit in -32768 to 32767.
        os.writeShort(this.connectionMin);
        os.writeShort(this.connectionMax);
        os.writeShort(this.connectionStep);
        os.writeShort(this.timeOut);
        os.writeShort(this.preAuth);
        os.writeArray(this.urlPattern);
    }

    /**
     * xmit method to deserialize itself from a xmit stream
     */
    public void receiveViaXmit(XmitInputStream is) throws java.io.IOException, StreamException {
        this.agentName = is.readString();
        this.sharedSecret = is.readString();
        this.sharedSecretEncrypted = is.readShort();
        this.authenticationURL = is.readString();
        this.policyServerIP = is.readString();
        this.authenticationPort = is.readInt();
        this.authorizationPort = is.readInt();
        this.accountingPort = is.readInt();
        this.connectionMin = is.readShort();
        this.connectionMax = is.readShort();
        this.connectionStep = is.readShort();
        this.timeOut = is.readShort();
        this.preAuth = is.readShort();
        // Replaces urlPattern with whatever array the stream holds, discarding the old one.
        this.urlPattern = is.readStringArray();
    }

}
