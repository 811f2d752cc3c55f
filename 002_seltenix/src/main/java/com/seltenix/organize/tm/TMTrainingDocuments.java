/*
 * Serializable holder for an array of document keys plus a VDKVgw format flag, both plain get/set
 * values.
 */
package com.seltenix.organize.tm;

import java.io.Serializable;

public class TMTrainingDocuments implements Serializable
{
    protected boolean _vdkvgwkeyFormat;
    protected String _docKeys[];

    public void setVDKVgwFormat(boolean vdkVgwFormat)
    {
        _vdkvgwkeyFormat = vdkVgwFormat;
    }

    public boolean isVDKVgwFormat()
    {
        return _vdkvgwkeyFormat;
    }

    /**
     * Stores the caller's array reference as is; getDocKeys returns that same array, and it is
     * null until this is called.
     */
    public void setDocKeys(String docKeys[])
    {
        _docKeys = docKeys;
    }

    public String[] getDocKeys()
    {
        return _docKeys;
    }
}
