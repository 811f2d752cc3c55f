package com.seltenix.admin.k2secure;

import com.seltenix.security.k2.K2Credential;
import com.seltenix.security.k2.K2CredentialConstants;
import com.seltenix.security.k2.K2Credentials;
import com.seltenix.security.k2.K2CredentialsArray;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Specifies a user's id, data, repositories and credentials.
 */
public class K2SecAdminUserData implements Xmitable
{
    public String           userId;
    public String           userData;
    /**
     * Regular and web entries are kept in separate parallel structures; the flag picks which one.
     */
    private PSMRepositoryArray reposArray = new PSMRepositoryArray();
    private K2CredentialsArray   credArray = new K2CredentialsArray();

    private PSMRepositoryArray webReposArray = new PSMRepositoryArray();
    private K2CredentialsArray   webCredArray = new K2CredentialsArray();


    public K2SecAdminUserData()
    {
    }

   /**
    * Removes all the repositories.
   * @param isWebUser Required parameter if the user is a web user.
    */
    public void removeAllRepositories(boolean isWebUser) {
         if (isWebUser)
            webReposArray.removeAllElements();
         else
            reposArray.removeAllElements();
    }


   /**
    * Returns the K2CredentialConstants object.
   * @return K2CredentialConstants object.
    */
    public K2CredentialConstants getCredentialConstants()
    {
        return new K2CredentialConstants();
    }

   /**
    * Constructs a PSMRepository and adds it to the web repositories
    * if the user is a web user; otherwise, adds it to the regular
    * repositories.
   * @param isWebUser Required parameter if the user is a web user.
   * @param moduleName Required parameter. Name of module for creds.
   * @param modulePath Required parameter. Path for this module.
   * @param moduleType Required parameter. Module type.
   * @param flags Required parameter. Module flags.
    */
    public void addRepository(boolean isWebUser, String moduleName,
                              String modulePath, short moduleType,
                              int flags)
    {
         if (isWebUser)
            webReposArray.addElement(
                   new PSMRepository(moduleName, modulePath,
                                   moduleType, flags));
         else
            reposArray.addElement(
                   new PSMRepository(moduleName, modulePath,
                                   moduleType, flags));
    }

   /**
    * Gets the appropriate PSMRepositoryArray.
   * @param isWebUser Required parameter if the user is a web user.
    */
    public PSMRepositoryArray getRepositories(boolean isWebUser)
    {
        if (isWebUser)
            return webReposArray;
        else
            return reposArray;
    }

   /**
    * Removes all the credentials.
   * @param isWebUser Required parameter if the user is a web user.
    */
    public void removeAllCredentials(boolean isWebUser)
    {
         if (isWebUser)
            webCredArray.removeAllElements();
         else
            credArray.removeAllElements();
    }

   /**
    * Returns an empty K2Credentials object.
   * @return K2Credentials object.
    */
    public K2Credentials getCredentials()
{
        return new K2Credentials();
    }


   /**
    * Adds a K2Credentials object to our K2CredentialsArray.
   * @param isWebUser Required parameter if the user is a web user.
   * @param creds Required parameter. K2Credentials object.
    */
    public void addCredentials(boolean isWebUser, K2Credentials creds)
    {
         if (isWebUser)
             webCredArray.addElement(creds);
         else
             credArray.addElement(creds);
    }

   /**
    * Adds a credential to a K2Credentials object.
   * @param credObj Required parameter. K2Credentials object to add
    *     the credential to.
   * @param md Required parameter. Module description.
   * @param name Required parameter. Credential name.
   * @param value Required parameter. Credential value.
   * @param flags Required parameter. Credential flags.
    */
    public void addCredential(K2Credentials credObj, int md, String name,
                              String value, int flags)
{
        credObj.addElement(new K2Credential(md, name, value, flags));
    }

   /**
    * Gets the appropriate array.
   * @param isWebUser Required parameter if the user is a web user.
    */
    public K2CredentialsArray  getCredentialsArray(boolean isWebUser)
    {
         if (isWebUser)
            return webCredArray;
         else
            return credArray;
    }

    /**
     * Counts are narrowed to short, matching the wire format.
     */
    public short getCredArrayCount()
    {
        return (short) credArray.size();
    }

    public short getWebCredArrayCount()
    {
        return (short) webCredArray.size();
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException,
        StreamException
    {
        out.writeString(userId);
        out.writeString(userData);

        // The count written is the number of credentials, but every repository is then written.
        // The receiver reads that many repositories, so the two lists must be the same size.
        if (credArray != null &&
            credArray.size() != 0)
        {
            out.writeShort((short) credArray.size());
            // The int 1 marks a non-empty regular section; the receiver reads it and ignores it.
            out.writeInt(1);

            for(int i=0; i < reposArray.size(); i++)
            {
                out.writeObject(reposArray.at(i));
            }

            // Credentials follow all repositories, one entry per repository.
            out.writeObject(credArray);
        }
        else
        {
            out.writeShort((short) 0);
            // An empty section still writes both the short and the int, so the reader stays
            // aligned.
            out.writeInt(0);
        }

        // The web section has no int marker, unlike the regular section.
        if (webCredArray != null &&
            webCredArray.size() != 0)
        {
            out.writeShort((short) webCredArray.size());

            for(int i=0; i < webReposArray.size(); i++)
            {
                out.writeObject(webReposArray.at(i));
            }

            out.writeObject(webCredArray);
        }
        else
        {
            out.writeShort((short) 0);
        }

    }

    public void receiveViaXmit(XmitInputStream in) throws IOException,
        StreamException
    {
        userId = in.readString();
        userData = in.readString();

        short repCnt = in.readShort();
        // Discards the marker written after the regular count.
        in.readInt();

        reposArray = new PSMRepositoryArray();
        credArray = new K2CredentialsArray();
        PSMRepository rep;
        for (int i=0; i < repCnt; i++)
        {
            rep = new PSMRepository();
            in.readObject(rep);
            reposArray.addElement(rep);
        }

        // The credentials array reads one entry per repository.
        credArray.count = repCnt;
        in.readObject(credArray);

        // The web section starts directly with its short count.
        repCnt = in.readShort();

        webReposArray = new PSMRepositoryArray();
        webCredArray = new K2CredentialsArray();
        for (int i=0; i < repCnt; i++)
        {
            rep = new PSMRepository();
            in.readObject(rep);
            webReposArray.addElement(rep);
        }

        // A count of zero still calls readObject, with zero entries expected.
        webCredArray.count = repCnt;
        in.readObject(webCredArray);
    }
}
