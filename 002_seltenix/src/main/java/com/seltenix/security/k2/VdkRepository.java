/*
 * Holds one search repository descriptor: type, name, security module id, repository id and flags,
 * set by the constructor or by receiveViaXmit and read through getters. sendViaXmit and
 * receiveViaXmit use the same order (string, string, short, int, int), so a change to one must be
 * made in the other.
 */
package com.seltenix.security.k2;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.io.Serializable;

/**
 * This class defines a user visible VDK search repository object.
 */
public class VdkRepository implements Serializable, Xmitable
{
//  Data members
    public  String  type;
    public  String  name;
    public  short   security_module_id;
    public  int     repository_id;
    public  int     repos_flags;
    
    /**
     * Neither field is written or read by the Xmit methods, so they never cross the wire.
     */
    Object appData;
    int appDataSz;

    public VdkRepository()
    {
    }

    public VdkRepository(String type, String name, short security,
        int repo, int flags) {
        this.type = type;
        this.name = name;
        this.security_module_id = security;
        this.repository_id = repo;
        this.repos_flags = flags;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public short getSecurityModuleId() {
        return security_module_id;
    }

    public int getRepositoryId() {
        return repository_id;
    }
    
    public int getRepositoryFlags() {
        return repos_flags;
    }

    public void sendViaXmit(XmitOutputStream xs) throws IOException,
        StreamException
    {
        // This order is the wire format and must stay in step with receiveViaXmit below.
        xs.writeString(type);
        xs.writeString(name);
        xs.writeShort(security_module_id);
        xs.writeInt(repository_id);
        xs.writeInt(repos_flags);

    }

    public void receiveViaXmit(XmitInputStream xs) throws IOException, 
        StreamException
    {
        type = xs.readString();
        name = xs.readString();
        security_module_id = xs.readShort();
        repository_id = xs.readInt();
        repos_flags = xs.readInt();
    }
    /**
     * Powers of two that can be tested against the int flags with &; for example SECURE |
     * PUBLIC_ACCESS is 5.
     */
    public static final short SECURE = 1;
    public static final short ALLOWS_ANONYMOUS = 2;
    public static final short PUBLIC_ACCESS = 4;
	public static final short USES_PROXY = 8;
}
