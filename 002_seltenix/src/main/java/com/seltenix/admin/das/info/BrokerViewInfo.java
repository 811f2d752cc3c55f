/*
 * Adds broker details to ServerInfo: an extension service code, a domain, a packed version number,
 * and nested broker and server lists. These travel over an Xmit stream after the ServerInfo
 * fields. Instances can only be created inside the package, as BrokerViewInfoArray does while
 * reading. The count getters treat a missing list as empty.
 */
package com.seltenix.admin.das.info;

import com.seltenix.administration.util.VString;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class BrokerViewInfo extends ServerInfo implements Xmitable {

    short extService;

    String domain;

    int version;

    /**
     * brokerArray: list of brokers
     */
    BrokerViewInfoArray brokerArray;

    /**
     * serverArray: list of servers
     */
    ServerViewInfoArray serverArray;

    BrokerViewInfo() {
    }

    public short getExtService() {
        return extService;
    }

    public String getDomain() {
        return domain;
    }

    public int getVersion() {
        return version;
    }

    public String getVersionString() {
        // VString turns the int version into display text.
        return VString.getVersionString(version);
    }

    public BrokerViewInfoArray getBrokers() {
        return brokerArray;
    }

    public int getBrokerCount() {
        // A list that has not been received or set counts as 0.
        if (brokerArray == null)
            return 0;

        return brokerArray.getCount();
    }

    public ServerViewInfoArray getServers() {
        return serverArray;
    }

    public int getServerCount() {
        if (serverArray == null)
            return 0;
        return serverArray.getCount();
    }

    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException {
        // Parent fields come first on both sides, and the order below must match receiveViaXmit.
        super.sendViaXmit(xos);

        xos.writeShort(extService);
        xos.writeString(domain);
        xos.writeInt(version);
        xos.writeObject(brokerArray);
        xos.writeObject(serverArray);
    }

    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException {
        super.receiveViaXmit(xis);

        extService = xis.readShort();
        domain = xis.readString();
        version = xis.readInt();
        // New arrays replace any earlier lists, so a second receive does not add to old entries.
        brokerArray = new BrokerViewInfoArray();
        xis.readObject(brokerArray);
        serverArray = new ServerViewInfoArray();
        xis.readObject(serverArray);
    }
}
