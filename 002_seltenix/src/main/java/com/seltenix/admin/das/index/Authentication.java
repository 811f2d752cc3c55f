/*
 * Holds a repository list and a credential list, and moves both across an Xmit stream. Callers
 * build entries with the factory methods, fill them, then add them: addCredential puts one
 * K2Credential into a K2Credentials group, and addCredentials adds that group to the credential
 * list. sendViaXmit writes a flag short, then the repositories, an int that picks the credential
 * format, and the credentials. receiveViaXmit reads them in the same order and replaces both
 * lists.
 */
package com.seltenix.admin.das.index;

import com.seltenix.security.k2.K2Credential;
import com.seltenix.security.k2.K2CredentialConstants;
import com.seltenix.security.k2.K2Credentials;
import com.seltenix.security.k2.K2CredentialsArray;
import com.seltenix.security.k2.VdkRepository;
import com.seltenix.security.k2.VdkRepositoryArray;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class Authentication implements Xmitable
{
    VdkRepositoryArray reposArray;
    K2CredentialsArray credArray;
    
    /**
     * Shared by send and receive. receiveViaXmit stores the int it reads here: 0 means the
     * credentials arrive as a short count followed by that many K2Credentials objects, and any
     * other value means they arrive as one K2CredentialsArray object.
     */
    private int appDataSz = 1;

    public Authentication()
    {
        reposArray = new VdkRepositoryArray();
        credArray = new K2CredentialsArray();
    }

    public VdkRepository getNewVdkRepository()
    {
        return new VdkRepository();
    }

    public void addVdkRepository(VdkRepository vdkrepos)
    {
        reposArray.addElement(vdkrepos);
    }

    public void removeAllVdkRepositories()
    {
        reposArray.removeAllElements();
    }

    public VdkRepositoryArray getVdkRespositories()
    {
        return reposArray;
    }

    /**
     * Returns 0 for a null array. A count above 32767 wraps when cast to short, so 32768 becomes
     * -32768.
     */
    public short getRepositoryCount()
    {
        if(reposArray == null)
            return 0;
        else
            return (short)reposArray.getCount();
    }

    public K2CredentialConstants getCredentialConstants()
    {
        return new K2CredentialConstants();
    }

    public void addCredential(K2Credentials k2cred, int credType, String credUserId, String credPassword, int credScope)
    {
        k2cred.addElement(new K2Credential(credType, credUserId, credPassword, credScope));
    }

    public K2Credentials getNewCredentials()
    {
        return new K2Credentials();
    }

    public void addCredentials(K2Credentials k2cred)
    {
        credArray.addElement(k2cred);
    }

    public void removeAllCredentials()
    {
        credArray.removeAllElements();
    }

    public K2CredentialsArray getCredentials()
    {
        return credArray;
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        // With no repositories only the flag 0 is written, so the credentials are not sent at all.
        if(reposArray.getCount() == 0)
        {
            xos.writeShort((short)0);
        } else
        {
            xos.writeShort((short)1);
            xos.writeObject(reposArray);
            // Writes the current appDataSz, which starts at 1, or 1 when it is zero, so the sender
            // takes the object form of the credential list.
            xos.writeInt(appDataSz == 0 ? 1 : appDataSz);
            
            xos.writeObject(credArray);
        }
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        short isObject = xis.readShort();
        // A flag of 0 returns at once, so both lists and appDataSz keep their values from before
        // the call.
        if(isObject == 0)
            return;
        
        reposArray = new VdkRepositoryArray();
        xis.readObject(reposArray);
        
        appDataSz = xis.readInt();
        credArray = new K2CredentialsArray();
        
        if(appDataSz == 0)
        {
            // For example, a count of 2 reads two K2Credentials objects in turn; a count of zero
            // or less adds none.
            short nOfK2Cred = xis.readShort();
            for(int i = 0; i < nOfK2Cred; i++)
            {
                K2Credentials k2cred = new K2Credentials();
                xis.readObject(k2cred);
                credArray.addElement(k2cred);
            }

        } else
        {
            xis.readObject(credArray);
        }
    }
}
