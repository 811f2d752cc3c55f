/*
 * Keeps an ordered list of CollectionJobSsoModule objects in a Vector and moves the whole list
 * over an xmit stream. sendViaXmit copies the elements into a typed array for writeArray, and
 * receiveViaXmit reads a short count followed by that many modules.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.util.Vector;

public class CollectionJobSsoModuleArray extends Vector implements Xmitable {
    public CollectionJobSsoModuleArray() {}
    /**
     * Adds each entry of a in order; a null array throws NullPointerException, while null entries
     * are stored as they are.
     */
    public CollectionJobSsoModuleArray(CollectionJobSsoModule[] a)
    {
        for(int i=0;i<a.length;i++)
        {
           this.addElement(a[i]);
        }
}
    public int getCount()
    {
        return size();
    }
    /**
     * Casts the stored element, so anything else added through Vector methods raises
     * ClassCastException here.
     */
    public CollectionJobSsoModule at(int index)
    {
        return (CollectionJobSsoModule)elementAt(index);
    }
    public void addCollectionJobSsoModule(CollectionJobSsoModule n)
    {
        this.addElement(n);
    }

    public void sendViaXmit(XmitOutputStream os) throws java.io.IOException, StreamException 
    {
        CollectionJobSsoModule a [] = null;
        if(this!=null)
        {
            a= new CollectionJobSsoModule[size()];
            copyInto(a);
        }
        os.writeArray(a);
    }

    public void receiveViaXmit(XmitInputStream is) throws java.io.IOException, StreamException 
    {
        // A zero or negative count reads nothing more, and received modules are appended after any
        // existing elements rather than replacing them.
        short count = is.readShort();
        for(short i= 0; i<count;i++)
        {
            CollectionJobSsoModule n = new CollectionJobSsoModule();
            is.readObject(n);
            this.addElement(n);
        }
    }
}
