/*
 * Holds one login-form setup for a crawl: its alias, login, error and action URLs, HTML id, submit
 * method, character set, the URL patterns it covers, and the fields to post. The two Xmit methods
 * move these fields in one fixed order. Unlike CollectionJobDocRouter, they write no leading flag
 * short, so the sender and the receiver must keep the same order exactly.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class CollectionJobFormsAuth implements Xmitable
{
	
    /**
     * Codes stored in method.
     */
    public static final short METHOD_GET = 0;
    public static final short METHOD_POST = 1;
    
    public String formAlias;
    public short optForSearchView;
    public String loginURL;
    public String errorURL;
    public String htmlId;
    public String actionURL;
    public short method;
    public String characterSet;
    public String urlPattern[];
    public CollectionJobFormsAuthFieldArray fieldArray;

    /**
     * Returns 0 while urlPattern is null, and the constructor leaves it null until a caller
     * assigns an array.
     */
    public short getUrlPatternCount()
    {
        if(urlPattern == null)
            return 0;
        else
            return (short)urlPattern.length;
    }

    public CollectionJobFormsAuth()
    {
        optForSearchView = 0;
        urlPattern = null;
        fieldArray = null;
        // Both construction and receipt create a new field array, so fieldArray is not null after
        // either one.
        fieldArray = new CollectionJobFormsAuthFieldArray();
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        xos.writeString(formAlias);
        xos.writeShort(optForSearchView);
        xos.writeString(loginURL);
        xos.writeString(errorURL);
        xos.writeString(htmlId);
        xos.writeString(actionURL);
        xos.writeShort(method);
        xos.writeString(characterSet);
        xos.writeArray(urlPattern);
        xos.writeObject(fieldArray);
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        formAlias = xis.readString();
        optForSearchView = xis.readShort();
        loginURL = xis.readString();
        errorURL = xis.readString();
        htmlId = xis.readString();
        actionURL = xis.readString();
        method = xis.readShort();
        characterSet = xis.readString();
        urlPattern = xis.readStringArray();
        // A new array is created here because the receive method of the array appends to what it
        // already holds.
        fieldArray = new CollectionJobFormsAuthFieldArray();
        xis.readObject(fieldArray);
    }
}
