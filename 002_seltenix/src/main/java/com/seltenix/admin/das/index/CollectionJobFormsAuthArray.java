/*
 * A Vector of CollectionJobFormsAuth entries that goes over Xmit as an array. Sending copies the
 * elements into a typed array for writeArray. Receiving reads a short count and then that many
 * entries.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class CollectionJobFormsAuthArray extends Vector implements Xmitable
{

    public CollectionJobFormsAuthArray()
    {
    }
    
    public CollectionJobFormsAuthArray(CollectionJobFormsAuth auths[])
    {
        for(int i = 0; i < auths.length; i++)
            addElement(auths[i]);

    }
    
    public int getCount()
    {
        return size();
    }

    public CollectionJobFormsAuth at(int index)
    {
        return (CollectionJobFormsAuth)elementAt(index);
    }

    public void addCollectionJobFormsAuth(CollectionJobFormsAuth auth)
    {
        addElement(auth);
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        CollectionJobFormsAuth auths[] = null;
        // this can never be null, so this branch always runs, and an empty vector is written as a
        // zero-length array.
        if(this != null)
        {
            auths = new CollectionJobFormsAuth[size()];
            copyInto(auths);
        }
        xos.writeArray(auths);
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        // Each entry read is appended to what the vector already holds, so a fresh instance is
        // needed to get exactly the sent list. A count of zero or less adds nothing.
        short count = xis.readShort();
        for(int i = 0; i < count; i++)
        {
            CollectionJobFormsAuth auth = new CollectionJobFormsAuth();
            xis.readObject(auth);
            addElement(auth);
        }
    }
}
