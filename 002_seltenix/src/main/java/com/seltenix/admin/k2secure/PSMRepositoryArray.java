package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.util.Vector;

/**
 * A Class for PSMRepository objects
 */

public class PSMRepositoryArray extends Vector implements Xmitable
{

    /**
     * Create an empty PSMRepositoryArray object
     */
    public PSMRepositoryArray()
    {
        // Nothing
    }


    /**
     * Copies the repositories in array order; a null array throws NullPointerException.
     */
    PSMRepositoryArray(PSMRepository[] argv)
    {
        for (int i = 0; i < argv.length; i++)
            addElement(argv[i]);
    }

    /**
     * Returns the number of PSMRepository objects in this PSMRepositoryArray.
     *
     * @return  the size of this list.
     */
    public int getCount()
    {
        return size();
    }


    /**
     * Returns the PSMRepository object located at the specified position
     * in this PSMRepositoryArray array.
     *
     * @return  the PSMRepository object at the specified position in this list.
     * @param index  index into this list.
     */
    public PSMRepository at(int index)
    {
        return ((PSMRepository) elementAt(index));
    }


    // -----------------------------------------------------------------------
    // Methods for Xmitable Interface
    // -----------------------------------------------------------------------
    public void sendViaXmit(XmitOutputStream out)
        throws java.io.IOException, StreamException
    {
        PSMRepository[] argv = null;
        
        // Always true, so the array written is never null.
        if (this != null) {
            argv = new PSMRepository[size()];
            
            copyInto(argv);
        }
        
        out.writeArray(argv);   
    }
    
    
    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
        // The count is read as a short; received items are appended after any existing ones.
        int size = in.readShort();
        
        for (int i = 0; i < size; i++) {            
            // The no-argument constructor gives an empty object for readObject to fill.
            PSMRepository repository = new PSMRepository();
            
            in.readObject(repository);
            addElement(repository);
        }
    }
}
