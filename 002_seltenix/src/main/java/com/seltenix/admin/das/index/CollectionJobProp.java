/*
 * Holds job-wide indexing settings: MIME, meta and prefix maps, sizes and thread counts, string
 * options, a log level, boolean switches and start entries. sendViaXmit writes a flag short of 1
 * and then every value, and receiveViaXmit reads them back in the same order. That order differs
 * from the field declarations: datefmt comes before gatewayType and processBifCmd, and noOptimize
 * comes before noCache. If only one of the two methods is reordered, every later value is misread.
 */
package com.seltenix.admin.das.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

public class CollectionJobProp
    implements Xmitable, GatewayTypes
{
    /**
     * Codes 0 through 5 for logLevel.
     */
    public static final short Log_Stdout = 0;
    public static final short Log_Skip = 1;
    public static final short Log_Summary = 2;
    public static final short Log_Verbose = 3;
    public static final short Log_Debug = 4;
    public static final short Log_Trace = 5;
    
    public MimeMapArray mimeMap;
    public MetaMapArray metaMap;
    public PrefixMapArray prefixMap;
    public int submitSize;
    public short numIndexSessions;
    public int numPages;
    public int maxIndexMem;
    public int numCrawlThread;
    public String processBifCmd;
    public String gatewayType;
    public short logLevel;
    public String datefmt;
    public boolean noCache;
    public boolean noOptimize;
    public boolean noSubmit;
    public boolean reparse;
    public boolean abspath;
    public boolean regexp;
    public boolean casesen;
    public boolean modifyJob;
    public int maxDocCount;
    public String startArray[];

    /**
     * The three maps start empty rather than null, but startArray, the strings and the numbers
     * keep their Java defaults until they are set.
     */
    public CollectionJobProp()
    {
        mimeMap = new MimeMapArray();
        metaMap = new MetaMapArray();
        prefixMap = new PrefixMapArray();
    }

    /**
     * Like the other count methods, returns 0 for a null field and casts to short, so a size above
     * 32767 wraps to a negative value.
     */
    public short getMimeMapCount()
    {
        if(mimeMap == null)
            return 0;
        else
            return (short)mimeMap.getCount();
    }

    public short getMetaMapCount()
    {
        if(metaMap == null)
            return 0;
        else
            return (short)metaMap.getCount();
    }

    public short getPrefixMapCount()
    {
        if(prefixMap == null)
            return 0;
        else
            return (short)prefixMap.getCount();
    }

    /**
     * Counts the start entries themselves, not a wrapper collection, so an assigned empty array
     * gives 0, the same as null.
     */
    public short getStartCount()
    {
        if(startArray == null)
            return 0;
        else
            return (short)startArray.length;
    }

    public void sendViaXmit(XmitOutputStream xos)
        throws IOException, StreamException
    {
        xos.writeShort((short)1);
        xos.writeObject(mimeMap);
        xos.writeObject(metaMap);
        xos.writeObject(prefixMap);
        xos.writeInt(submitSize);
        xos.writeShort(numIndexSessions);
        xos.writeInt(numPages);
        xos.writeInt(maxIndexMem);
        xos.writeInt(numCrawlThread);
        xos.writeString(datefmt);
        xos.writeString(gatewayType);
        xos.writeString(processBifCmd);
        xos.writeShort(logLevel);
        xos.writeInt(maxDocCount);
        xos.writeBoolean(noOptimize);
        xos.writeBoolean(noCache);
        xos.writeBoolean(noSubmit);
        xos.writeBoolean(reparse);
        xos.writeBoolean(abspath);
        xos.writeBoolean(regexp);
        xos.writeBoolean(casesen);
        xos.writeBoolean(modifyJob);
        xos.writeArray(startArray);
    }

    public void receiveViaXmit(XmitInputStream xis)
        throws IOException, StreamException
    {
        short isObject = xis.readShort();
        // A flag of 0 returns before anything is read, so the current maps and values stay as they
        // were. Otherwise each map is replaced by one that is read fresh.
        if(isObject == 0)
            return;
        mimeMap = new MimeMapArray();
        xis.readObject(mimeMap);
        metaMap = new MetaMapArray();
        xis.readObject(metaMap);
        prefixMap = new PrefixMapArray();
        xis.readObject(prefixMap);
        submitSize = xis.readInt();
        numIndexSessions = xis.readShort();
        numPages = xis.readInt();
        maxIndexMem = xis.readInt();
        numCrawlThread = xis.readInt();
        datefmt = xis.readString();
        gatewayType = xis.readString();
        processBifCmd = xis.readString();
        logLevel = xis.readShort();
        maxDocCount = xis.readInt();
        noOptimize = xis.readBoolean();
        noCache = xis.readBoolean();
        noSubmit = xis.readBoolean();
        reparse = xis.readBoolean();
        abspath = xis.readBoolean();
        regexp = xis.readBoolean();
        casesen = xis.readBoolean();
        modifyJob = xis.readBoolean();
        startArray = xis.readStringArray();
    }
}
