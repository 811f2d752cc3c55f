package com.seltenix.organize;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
* The <code>WorkSpaceAppData</code> is an encapsulation of application data
* stored in a WorkSpace.  Methods in this interface are relatively simple and
* don't have any semantic meanings.  Any such meanings will be imposed by
* clients using this interface.
*/
public class WorkSpaceAppData implements Serializable
{
    /**
     * Keys are Strings and values are byte arrays; text values are stored as bytes.
     */
    private Hashtable _data;

    public WorkSpaceAppData()
    {
	_data = new Hashtable();
    }

    /**
    * Specifies and sets a text application specific data in this WorkSpace.
    *
    * Note that data can be removed from the list using the clearAppData()
    * method.
    *
    * @param strKey The key of the application data.
    * @param strData The application data.
    */
    public void setAppData(String strKey, String strData)
    {
        // Uses the platform default charset, so getAppData must decode on a JVM with the same
        // charset to get the text back. A null strData throws NullPointerException.
        setByteAppData(strKey, strData.getBytes());
    }

    /**
    * Specifies and sets a non-text application specific data in this WorkSpace.
    *
    * Note that data can be removed from this list using the clearAppData()
    * method.
    *
    * @param strKey The key of the application data.
    * @param binData The application data.
    */
    public void setByteAppData(String strKey, byte[] binData)
    {
        // Hashtable rejects null keys and values, and an existing key is overwritten.
        _data.put(strKey, binData);
    }

    /**
    * Returns the application specific data for this WorkSpace.
    *
    * Returns an empty string if no application data exists.
    *
    * @param strKey the Key of the application data specified when setAppData()
    * was called.
    */
    public String getAppData(String strKey)
    {
        byte[] binData = getByteAppData(strKey);
        // A missing key gives an empty string, so it cannot be told apart from a stored empty
        // value; use getByteAppData to tell them apart.
        if (binData == null)
            return "";

        return new String(binData);
    }

    /**
    * Returns the binary application specific data for this WorkSpace.
    *
    * Returns a null if no application data exists.
    *
    * @param strKey the Key of the application data specified when setAppData()
    * was called.
    */
    public byte[] getByteAppData(String strKey)
    {
        // Returns the stored array itself, so changes to it alter this object's data.
        return (byte[]) _data.get(strKey);
    }

    /**
    * Returns a list of key names for application data set with setAppData().
    *
    * @return java.util.Enumeration A list of application data key names.
    */
    public Enumeration getAppDataNames()
    {
        // Lists every key, whether it was set with setAppData or setByteAppData.
        return _data.keys();
    }

    /**
    * Removes all application specific data set with setAppData().
    */
    public void clearAppData()
    {
        _data.clear();
    }

    /**
    * Returns the number of application data keys for this workspace.
    *
    * @return The number of application data keys.
    */
    public int getNumAppData()
    {
        return _data.size();
    }
}
