/*
 * Holds one host's administrative view and carries it across an Xmit stream. The view covers host
 * name, server spec, description, type, state, a spider view, broker, server, ticket and index
 * lists, five per-kind host index lists, two job lists and style names. sendViaXmit writes the
 * fields in a fixed order, and receiveViaXmit reads them back in that same order, building a fresh
 * container for each nested object before filling it. The private fields are assigned only by
 * receiveViaXmit, and by setSpiderViewInfo for the spider view, so before a receive every list is
 * null and each count method answers 0. getAllJobsArray merges the two job lists into a new array
 * on each call.
 */
package com.seltenix.admin.das.info;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Instances are rebuilt from a stream by creating an empty object and calling receiveViaXmit, as
 * HostViewInfoArray.receiveViaXmit does for each element it reads.
 */
public class HostViewInfo
    implements Xmitable, AdminTypes
{
    // state definitions
    public static final short Service_Offline = 0;
    /**
     * Offline is 0 and Online is 1; both are shorts, the same width as m_state as it is written
     * and read by the Xmit methods.
     */
    public static final short Service_Online  = 1;
    
    //
    // Worker methods
    //

    // hostName
    public String   
    getHostName 
        (
        )
    {
        return m_hostName;
    }

    // serverSpec
    public String   
    getServerSpec 
        (
        )
    {
        return m_serverSpec;
    }

    // description
    public String   
    getDescription 
        (
        )
    {
        return m_description;
    }

    // type
    public short
    getType 
        (
        )
    {
        return m_type;
    }

    // state
    public short
    getState
        (
        )
    {
        return m_state;
    }

    // Spider view info
    public SpiderViewInfo
    getSpiderViewInfo
        (
        )
    {
        return m_spider;
    }

    public void 
    setSpiderViewInfo
        (
        SpiderViewInfo spider
        )
    {
        // Stores the given reference as is, null included; a later receiveViaXmit replaces it with
        // a freshly read SpiderViewInfo.
        m_spider = spider;
    }

    // brokerArray
    public ViewInfoArray
    getBrokerArray
        (
        )
    {
        return m_brokerArray;
    }

    public int 
    getBrokerCount 
        (
        )
    {
        // Every count method follows this pattern: a list that was never received is null and
        // counts as 0 rather than throwing, so callers can test the count without checking the
        // list first.
        if ( m_brokerArray == null )
            return ( 0 );

        return ( m_brokerArray.getCount() );
    }

    // serverArray
    public ViewInfoArray
    getServerArray
        (
        )
    {
        return m_serverArray;
    }

    public int 
    getServerCount 
        (
        )
    {
        if ( m_serverArray == null )
            return ( 0 );

        return ( m_serverArray.getCount() );
    }

    // ticketArray
    public ViewInfoArray
    getTicketArray
        (
        )
    {
        return m_ticketArray;
    }

    public int 
    getTicketCount 
        (
        )
    {
        if ( m_ticketArray == null )
            return ( 0 );

        return ( m_ticketArray.getCount() );
    }


    // indexArray (all the provisioned indexes)
    public ViewInfoArray
    getIndexArray
        (
        )
    {
        return m_indexArray;
    }

    public int 
    getIndexCount 
        (
        )
    {
        if ( m_indexArray == null )
            return ( 0 );

        return ( m_indexArray.getCount() );
    }

    // collIndex
    public HostIndexViewInfoArray
    getCollArray
        (
        )
    {
        return m_collIndex;
    }

    public int 
    getCollCount 
        (
        )
    {
        if ( m_collIndex == null )
            return ( 0 );

        return ( m_collIndex.getCount() );
    }

    // treeIndex
    public HostIndexViewInfoArray
    getTreeArray
        (
        )
    {
        return m_treeIndex;
    }

    public int 
    getTreeCount 
        (
        )
    {
        if ( m_treeIndex == null )
            return ( 0 );

        return ( m_treeIndex.getCount() );
    }

    // paraIndex
    public HostIndexViewInfoArray
    getParaArray
        (
        )
    {
        return m_paraIndex;
    }

    public int 
    getParaCount 
        (
        )
    {
        if ( m_paraIndex == null )
            return ( 0 );

        return ( m_paraIndex.getCount() );
    }

    // topicSetIndex
    public HostIndexViewInfoArray
    getTopicSetArray
        (
        )
    {
        return m_topicSetIndex;
    }

    public int 
    getTopicSetCount 
        (
        )
    {
        if ( m_topicSetIndex == null )
            return ( 0 );

        return ( m_topicSetIndex.getCount() );
    }


    // recommendIndex
    public HostIndexViewInfoArray
    getRecommendArray
        (
        )
    {
        // The recommend list lives in m_reIndexArray, which is the last of the five host index
        // lists in the stream.
        return m_reIndexArray;
    }

    public int 
    getRecommendCount 
        (
        )
    {
        if ( m_reIndexArray == null )
            return ( 0 );

        return ( m_reIndexArray.getCount() );
    }

    // information about indexing scheduler jobs
    public JobViewInfoArray
    getJobArray
        (
        )
    {
        return m_jobArray;
    }

    public int 
    getJobCount 
        (
        )
    {
        if ( m_jobArray == null )
            return ( 0 );

        return ( m_jobArray.getCount() );
    }

    // Information about UpdateDirJobAgent jobs
    public JobViewInfoArray
    getUDJArray
        (
        )
    {
        return m_udjJobArray;
    }

    public int 
    getUDJCount 
        (
        )
    {
        if ( m_udjJobArray == null )
            return ( 0 );

        return ( m_udjJobArray.getCount() );
    }

    // A single array of all jobs (including UpdateDirJobAgent jobs)
    public JobViewInfoArray
    getAllJobsArray
        (
        )
    {
        // we create a new array on demand each time you call
        JobViewInfoArray jobArray = null;
        // the as yet undefined return value
        int jobCount = getJobCount();
        int udjCount = getUDJCount();
        // The total is the sum of both counts, with a null list counting as 0; for example, 2
        // scheduler jobs and 3 UpdateDirJobAgent jobs give 5.
        int allCount = jobCount + udjCount;
        
        // When both lists are empty or null the method returns null, not an empty array, so
        // callers must check the result before using it.
        if ( allCount > 0 )
        {
            jobArray = new JobViewInfoArray();
            Enumeration e;

            // Scheduler jobs are appended first and UpdateDirJobAgent jobs second, so in the 2
            // plus 3 example, indexes 0 to 1 come from m_jobArray and 2 to 4 from m_udjJobArray.
            // Only references are added, so the job objects are shared with the source lists while
            // the merged Vector itself is new.
            if ( jobCount > 0 )
            {
                e = m_jobArray.elements();
                while ( e.hasMoreElements() )
                    jobArray.addElement ( e.nextElement() );
            }

            if ( udjCount > 0 )
            {
                e = m_udjJobArray.elements();
                while ( e.hasMoreElements() )
                    jobArray.addElement ( e.nextElement() );
            }
        }

        return ( jobArray );
    }

    public int 
    getAllJobsCount 
        (
        )
    {
        // Gives the size of getAllJobsArray's result, or 0 where that result is null, without
        // building the merged array.
        return ( getJobCount() + getUDJCount() );
    }

    // styleArray
    public String[]
    getStyleArray
        (
        )
    {
        return m_styleArray;
    }

    public int 
    getStyleCount 
        (
        )
    {
        if ( m_styleArray == null )
            return ( 0 );

        return ( m_styleArray.length );
    }


    //    
    // Xmit methods
    //

    public void
    sendViaXmit 
        (
        XmitOutputStream os
        )
        throws IOException, StreamException
    {
        // This write order is the wire format. receiveViaXmit must read the two shorts, three
        // strings, twelve objects and the string array in exactly this sequence, or every later
        // field is read from the wrong position.
        os.writeShort   ( m_type );
        os.writeShort   ( m_state );
        os.writeString  ( m_hostName );
        os.writeString  ( m_serverSpec );
        os.writeString  ( m_description );
        os.writeObject  ( m_spider );
        // The ticket list goes out before the broker and server lists, unlike the getter and field
        // order; the reader follows this stream order, not the declaration order.
        os.writeObject  ( m_ticketArray );
        os.writeObject  ( m_brokerArray );
        os.writeObject  ( m_serverArray );
        os.writeObject  ( m_indexArray );
        os.writeObject  ( m_collIndex );
        os.writeObject  ( m_treeIndex );
        os.writeObject  ( m_paraIndex );
        os.writeObject  ( m_topicSetIndex );
        os.writeObject  ( m_reIndexArray );
        os.writeObject  ( m_jobArray );
        os.writeObject  ( m_udjJobArray );
        os.writeArray   ( m_styleArray );
    }

    public void
    receiveViaXmit
        (
        XmitInputStream is
        )
        throws IOException, StreamException
    {
        m_type = is.readShort();
        m_state = is.readShort();
        m_hostName = is.readString();
        m_serverSpec = is.readString();
        m_description = is.readString();
        // Each nested object is created empty and then filled by readObject. After a receive, each
        // of these object fields is non-null and its count method returns the size of the received
        // list.
        m_spider = new SpiderViewInfo();
        is.readObject ( m_spider );
        m_ticketArray = new ViewInfoArray();
        is.readObject ( m_ticketArray );
        m_brokerArray = new ViewInfoArray();
        is.readObject ( m_brokerArray );
        m_serverArray = new ViewInfoArray();
        is.readObject ( m_serverArray );
        m_indexArray = new ViewInfoArray();
        is.readObject ( m_indexArray );
        m_collIndex = new HostIndexViewInfoArray();
        is.readObject ( m_collIndex );
        m_treeIndex = new HostIndexViewInfoArray();
        is.readObject ( m_treeIndex );
        m_paraIndex = new HostIndexViewInfoArray();
        is.readObject ( m_paraIndex );
        m_topicSetIndex = new HostIndexViewInfoArray();
        is.readObject ( m_topicSetIndex );
        m_reIndexArray = new HostIndexViewInfoArray();
        is.readObject ( m_reIndexArray );
        m_jobArray = new JobViewInfoArray();
        is.readObject ( m_jobArray );
        m_udjJobArray = new JobViewInfoArray();
        is.readObject ( m_udjJobArray );
        // The style names come back as a plain String array, so getStyleCount uses its length
        // rather than a getCount call.
        m_styleArray = is.readStringArray();
    }

    //
    // private members
    //

    private String          m_hostName;
    private String          m_serverSpec;
    private String          m_description;
    private short           m_type;
    private short           m_state;
    private SpiderViewInfo  m_spider;
    private ViewInfoArray   m_brokerArray;
    private ViewInfoArray   m_serverArray;
    private ViewInfoArray   m_ticketArray;
    private ViewInfoArray   m_indexArray;
    private HostIndexViewInfoArray   m_collIndex;
    private HostIndexViewInfoArray   m_treeIndex;
    private HostIndexViewInfoArray   m_paraIndex;
    private HostIndexViewInfoArray   m_topicSetIndex;
    private HostIndexViewInfoArray   m_reIndexArray;
    private JobViewInfoArray m_jobArray;
    private JobViewInfoArray m_udjJobArray;
    private JobViewInfoArray m_allJobsArray;
    private String[]         m_styleArray;

}
