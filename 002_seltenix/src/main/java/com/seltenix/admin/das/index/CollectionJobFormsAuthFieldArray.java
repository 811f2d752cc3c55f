/*
 * A Vector of CollectionJobFormsAuthField entries that goes over Xmit as an array. Sending copies
 * the elements into a typed array for writeArray. Receiving reads a short count and then reads
 * each field into a new object.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

public class CollectionJobFormsAuthFieldArray extends Vector implements Xmitable
{

    public CollectionJobFormsAuthFieldArray()
    {
    }
    
    public CollectionJobFormsAuthFieldArray(CollectionJobFormsAuthField fields[])
    {
        for(int i = 0; i < fields.length; i++)
            addElement(fields[i]);

    }
    
    public int getCount()
    {
        return size();
    }

    public CollectionJobFormsAuthField at(int index)
    {
        return (CollectionJobFormsAuthField)elementAt(index);
    }

    public void addCollectionJobFormsAuthField(CollectionJobFormsAuthField field)
    {
        addElement(field);
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        CollectionJobFormsAuthField fields[] = null;
        // this can never be null, so the copy always happens, and an empty vector is written as a
        // zero-length array.
        if(this != null)
        {
            fields = new CollectionJobFormsAuthField[size()];
            copyInto(fields);
        }
        xos.writeArray(fields);
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        // Fields are appended to the current contents, which is why CollectionJobFormsAuth creates
        // a new array just before reading. A count of zero or less adds nothing.
        short count = xis.readShort();
        for(int i = 0; i < count; i++)
        {
            CollectionJobFormsAuthField field = new CollectionJobFormsAuthField();
            xis.readObject(field);
            addElement(field);
        }
    }
}
