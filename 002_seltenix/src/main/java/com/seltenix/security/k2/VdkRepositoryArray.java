/*
 * Vector of VdkRepository objects with an Xmit encoding. sendViaXmit copies the elements into a
 * typed array for writeArray. receiveViaXmit reads a short count, then fills that many new
 * repositories through readObject and appends them to whatever the vector already holds.
 */
package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/** 
 *  This class is a array of VdkRepository Objects
 */
public class VdkRepositoryArray extends Vector implements Xmitable
{


    public VdkRepositoryArray()
    {
    }



    /**
     * Adds the given repositories in array order; a null array throws NullPointerException.
     */
    VdkRepositoryArray(VdkRepository [] Ress)
        {
        for(int i = 0; i < Ress.length; i++)
            {
            addElement(Ress[i]);
            }
        }

    public int getCount() 
        {
        return size();
        }

    public VdkRepository at(int i)
        {
        return (VdkRepository)elementAt(i);
        }

    public void sendViaXmit(XmitOutputStream xs) throws IOException,
                                              StreamException
        {
        VdkRepository[]  Res = null;

        if(this != null)
            {
            Res = new VdkRepository[size()];
            // Copying into a VdkRepository[] throws ArrayStoreException if any element is of
            // another type.
            copyInto((Object[])Res);
            }

        xs.writeArray((Object[])Res);
        }


    public void receiveViaXmit(XmitInputStream xs) throws IOException, 
                                               StreamException
        {
        // The count is a short, so a negative value makes the loop run zero times.
        short tcount = xs.readShort();

        for(int i = 0; i < tcount; i++)
            {
            VdkRepository res = new VdkRepository();
            xs.readObject(res);
            // Appends rather than replacing, so calling this on a non-empty vector keeps the old
            // entries.
            addElement(res);
            }
        }
}
