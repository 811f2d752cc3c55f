/*
 * Collects credentials for a login call and encodes them. Callers set charMap, authType and
 * optionally locale, then add credentials. sendViaXmit writes locale, charMap, authType and
 * appDataSz, followed by the credentials either alone or wrapped in a one-element
 * K2CredentialsArray, chosen by appDataSz.
 */
package com.seltenix.security.k2.xmit;

import com.seltenix.rpc.transport.k2.K2RPCArg;
import com.seltenix.security.k2.K2Credential;
import com.seltenix.security.k2.K2CredentialConstants;
import com.seltenix.security.k2.K2Credentials;
import com.seltenix.security.k2.K2CredentialsArray;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/** a K2 argurment to be used in calls to k2secmanager login*/
public class K2UserLoginArg extends K2RPCArg
{
    public static final short   AT_Anonymous        = (short)0x0000;
    public static final short   AT_AuthenUser       = (short)0x0001;
    public static final short   AT_Admin            = (short)0x0002;
    public K2Credentials        credentials;
    public String               locale;
    public String               charMap;
    public short                authType;

    /**
     * Private and set only here, so sendViaXmit always takes the wrapped-array branch.
     */
    private int         appDataSz   = 1;

    public K2UserLoginArg(short tag)
    {
        credentials   = new K2Credentials();
    }

    /*  return the credential constants*/
    public K2CredentialConstants getCredentialConstants()
    {
        return new K2CredentialConstants();
    }

    /*  removes all added credentials*/
    public void removeAllCredentials()
    {
        credentials.removeAllElements();
    }

    /** 
     * helper method to add Credentials to this K2 arg 
     */
    public void addCredential(int type, String value, String name, int opt)
    {
        // The vector keeps insertion order, which is the order the credentials are sent.
        credentials.addElement(new K2Credential(type, value, name, opt));
    }

    public K2Credentials getCredentials()
    {
        return credentials;
    }

    public void sendViaXmit(XmitOutputStream xs) throws IOException,
                                              StreamException
    {
        // locale is never set by this class, so it is written as null unless a caller assigns it.
        xs.writeString(locale);
        xs.writeString(charMap);
        xs.writeShort(authType);
        // This int precedes the credential object and matches the branch chosen below.
        xs.writeInt(appDataSz);
        
        if(appDataSz == 0)
            xs.writeObject(credentials);
        else
        {
            // Wraps the single K2Credentials in a one-element array.
            K2CredentialsArray ca = new K2CredentialsArray();
            ca.addElement(credentials);
            xs.writeObject(ca);
        }
    }


    public String getMethod()
    {
        return "546";
    }

    /**
     * return the ticket spec
     */
    public short getTicketSpec()
    {
        return 0;
    }
}
