/*
 * A Vector of CollectionJobRule entries that goes over Xmit as an array. Sending copies the
 * elements into a typed array for writeArray. Receiving reads a short count and then that many
 * rules.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class CollectionJobRuleArray extends Vector implements Xmitable
{

    public CollectionJobRuleArray()
    {
    }
    
    public CollectionJobRuleArray(CollectionJobRule rules[])
    {
        for(int i = 0; i < rules.length; i++)
            addElement(rules[i]);

    }
    
    public int getCount()
    {
        return size();
    }

    public CollectionJobRule at(int index)
    {
        return (CollectionJobRule)elementAt(index);
    }

    public void addCollectionJobRule(CollectionJobRule rule)
    {
        addElement(rule);
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        CollectionJobRule rules[] = null;
        // this can never be null, so the copy always happens, and an empty list is written as a
        // zero-length array.
        if(this != null)
        {
            rules = new CollectionJobRule[size()];
            copyInto(rules);
        }
        xos.writeArray(rules);
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        // Rules are appended to the current contents, which is why CollectionJobDocRouter creates
        // a new array before reading. A count of zero or less adds nothing.
        short count = xis.readShort();
        for(int i = 0; i < count; i++)
        {
            CollectionJobRule rule = new CollectionJobRule();
            xis.readObject(rule);
            addElement(rule);
        }
    }
}
