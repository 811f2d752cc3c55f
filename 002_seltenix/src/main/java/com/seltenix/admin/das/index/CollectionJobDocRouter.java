/*
 * Describes how a collection job routes documents, using a router type and a list of
 * CollectionJobRule entries. Both are written and read over an Xmit stream after a leading flag
 * short.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class CollectionJobDocRouter implements Xmitable
{
	
    /**
     * Each type is a distinct power of two, so routerType can hold a bitwise combination, such as
     * RuleBased | MimeBased = 6.
     */
    public static final short RouterType_RoundRobin = 1;
    public static final short RouterType_RuleBased = 2;
    public static final short RouterType_MimeBased = 4;
    public static final short RouterType_ProfileBased = 8;
    public static final short RouterType_BoundCrwlIndx = 16;
    
    public short routerType;
    
    public CollectionJobRuleArray rulesArray = new CollectionJobRuleArray();

    public CollectionJobDocRouter()
    {
    }

    public short getRulesCount()
    {
        if(rulesArray == null)
            return 0;
        else
            return (short)rulesArray.getCount();
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        xos.writeShort((short)1);
        xos.writeShort(routerType);
        xos.writeObject(rulesArray);
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        short isObject = xis.readShort();
        // A flag of 0 returns before anything is read, so routerType and the current rules stay as
        // they were. Otherwise the rule list is replaced, not added to.
        if(isObject == 0)
            return;
        routerType = xis.readShort();
        rulesArray = new CollectionJobRuleArray();
        xis.readObject(rulesArray);
    }
}
