package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * The internet settings properties object.  These
 * are the internet access settings shared
 * by all collections on the vspider.
 */
public class NetSetting implements Xmitable {

    /**
     * The proxy host name, if any.
     */
    public String hostName;
    /** 
     * The proxy port number on the host.
     */
    public short portNum;
    /**
     * The username for proxy authentication.
     */
    public String userName;
    /**
     * The password for proxy authentication.
     */
    public String password;
    /**
     * The proxy bypass list.
     */
    public String[] noProxyArray;
    /**
     * The value to be sent in the User-Agent header.
     */
    public String agentName = "vspider";
    /**
     * The timeout period in seconds.
     */
    public short timeOut = 30;
    /**
     * The number of retry attempts.
     */
    public short retry = 4;
    /**
     * The delay factor in seconds.
     */
    public short delay = 0;
    /**
     * The custom HTTP headers to be sent along with the
     * User-Agent header.
     */
    public String[] headerArray;

    /**
     * Internal method.
     */
    public void sendViaXmit(XmitOutputStream xout) throws IOException, StreamException {
        // The field order here must match receiveViaXmit exactly, including both arrays.
        xout.writeString(hostName);
        xout.writeShort(portNum);
        xout.writeString(userName);
        xout.writeString(password);
        xout.writeArray(noProxyArray);
        xout.writeString(agentName);
        xout.writeShort(timeOut);
        xout.writeShort(retry);
        xout.writeShort(delay);
        xout.writeArray(headerArray);
    }

    /**
     * Internal method.
     */
    public void receiveViaXmit(XmitInputStream xin) throws IOException, StreamException {
        // Every field is replaced, so the defaults such as agent "vspider", timeout 30 and retry 4
        // hold only until the first receive.
        hostName = xin.readString();
        portNum = xin.readShort();
        userName = xin.readString();
        password = xin.readString();
        noProxyArray = xin.readStringArray();
        agentName = xin.readString();
        timeOut = xin.readShort();
        retry = xin.readShort();
        delay = xin.readShort();
        headerArray = xin.readStringArray();
    }
}
