package com.seltenix.admin.k2secure;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.Serializable;

/**
 * Class for PSM Repository Information
 */

public class PSMRepository implements Serializable,Xmitable
{
    /**
     *  Construct an empty PSMRepository
     */
    public PSMRepository() {
        // Nothing
    }

    /**
     *  Construct an instance of PSMRepository
     */
    public PSMRepository(String type, String name, short security_module_id, int repository_id) {
        // All four fields are public and can also be written directly.
        this.type = type;
        this.name = name;
        this.security_module_id = security_module_id;
        this.repository_id = repository_id;
    }

/**
 *  Return the Type of the PSMRepository
 */
    public String getType() {
        return type;
    }

/**
*   Return the Name of the PSMRepository
*/
    public String getName() {
        return name;
    }

/**
 *   Return the Security module Id  of the PSMRepository
 */
    public short getSecurityModuleId() {
        return security_module_id;
    }

/**
 *  Return the repository Id of the PSMRepository
 */
    public int getRepositoryId() {
        return repository_id;
    }


    // -----------------------------------------------------------------------
    // Methods for Xmitable Interface
    // -----------------------------------------------------------------------
    public void sendViaXmit(XmitOutputStream out)
        throws java.io.IOException, StreamException
    {
        out.writeString(type);
        out.writeString(name);
        // The field order type, name, short module id, int repository id must match
        // receiveViaXmit.
        out.writeShort(security_module_id);
        out.writeInt(repository_id);
    }


    public void receiveViaXmit(XmitInputStream in)
        throws java.io.IOException, StreamException
    {
        type = in.readString();
        name = in.readString();
        security_module_id = in.readShort();
        repository_id = in.readInt();
    }

    public String type;
    public String name;
    public short security_module_id;
    public int repository_id;
}
