/*
 * Holds proxy settings (host, port, bypass list) plus an optional login, and moves them over an
 * Xmit stream. setLogin stores the user as credential key type 1 and the password as type 2, and
 * getUserName and getPassword look for those types. sendViaXmit and receiveViaXmit must keep the
 * same field order: a leading short, the port, the host and the bypass array, then a credentials
 * flag and, when it is 1, an int mode and the credentials. appDataSz is written and read back, so
 * a received proxy resends its credentials in the same form.
 */
package com.seltenix.admin.das.index;

import com.seltenix.security.k2.K2Credential;
import com.seltenix.security.k2.K2Credentials;
import com.seltenix.security.k2.K2CredentialsArray;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class Proxy implements Xmitable {

    public String   hostName;
    public short    portNum;
    K2Credentials   credentials;
    public String[] noProxyArray;
    
    // 0: credentials are sent bare, otherwise wrapped in a K2CredentialsArray
    int appDataSz = 1;
    
    public Proxy() {
        credentials = new K2Credentials();
    }
    
    /**
     * Replaces any earlier credentials instead of adding to them, so a second call still leaves
     * one user and one password.
     */
    public void setLogin(String user, String password) {
        credentials = new K2Credentials();
        credentials.addElement(new K2Credential(1, user));
        credentials.addElement(new K2Credential(2, password));
    }
    
    public String getUserName() {
        if (credentials == null)
            return null;
        // Returns the first credential of key type 1, or null when there is none or no credential
        // list.
        for (int i = 0; i < credentials.getCount(); i++) {
            K2Credential c = credentials.at(i);
            if (c.getKeyType() == 1)
                return c.getKey();
        }
        return null;
    }
    
    public String getPassword()
    {
        if (credentials == null)
            return null;
        for (int i = 0; i < credentials.getCount(); i++) {
            K2Credential c = credentials.at(i);
            if (c.getKeyType() == 2)
                return c.getKey();
        }
        return null;
    }
                
    public void sendViaXmit(XmitOutputStream xos) throws IOException, StreamException 
    {        
        // Always 1 here; receiveViaXmit stops reading as soon as this short is 0.
        xos.writeShort((short)1);
        xos.writeShort(portNum);
        xos.writeString(hostName);
        xos.writeArray(noProxyArray);

        // An empty list is sent as one 0 short, and the receiver then keeps the credentials it
        // already had.
        if (credentials.getCount() == 0)
            xos.writeShort((short)0);
        else 
        {
            xos.writeShort((short)1);
            // The mode goes ahead of the object so the receiver knows whether a wrapping array
            // follows.
            xos.writeInt(appDataSz);
            if (appDataSz != 0)
            {
                K2CredentialsArray array = new K2CredentialsArray();
                array.addElement(credentials);
                xos.writeObject(array);
            }
            else
                xos.writeObject(credentials);
        }
    }
    
    public void receiveViaXmit(XmitInputStream xis) throws IOException, StreamException
    {
        short nonEmptyFlag = xis.readShort();
        // A 0 flag leaves every field at its previous value.
        if (nonEmptyFlag == (short)0)
            return;
        portNum = xis.readShort();
        hostName = xis.readString();
        noProxyArray = xis.readStringArray();
        
        nonEmptyFlag = xis.readShort();
        // Any flag other than 1 leaves credentials untouched.
        if (nonEmptyFlag == (short)1)
        {            
            appDataSz = xis.readInt();
            credentials = new K2Credentials();
            if (appDataSz != 0) 
            { 
                K2CredentialsArray array = new K2CredentialsArray();
                // count is set to 1 before reading, matching the single element sendViaXmit puts
                // in the array; at(0) then gives that element.
                array.count = 1;
                xis.readObject(array);
                credentials = array.at(0);
            }
            else
                xis.readObject(credentials);
        }
    }    
}
