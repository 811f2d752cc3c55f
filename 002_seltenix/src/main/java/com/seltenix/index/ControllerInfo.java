/*
 * Decodes a controller status reply: a job list built from parallel status and name arrays, then
 * crawler and indexer stats read as nested objects. Values only flow in here, and the getters
 * expose them afterwards.
 */
package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * Collection controller stats info class
 */
public class ControllerInfo implements Xmitable
{
    public short getJobCount() { return jobCount; }
    public IdxJobs getJobs() { return jobs; }
    public CrawlerInfo getCrawlers() { return crawlers; }
    public IndexerInfo getIndexers() { return indexers; }
    public String getReturnMessage() { return msg; }

    public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        short[] statuses = in.readShortArray();
        // The job count comes from the status array, so the name array must hold at least as many
        // entries or indexing jobNames fails.
        jobCount = (short)statuses.length;
        String[] jobNames = in.readStringArray();
        jobs = new IdxJobs();
        // Only the name and status arrive per job, so each gets a null session and ID 0; the
        // status is narrowed from short to byte.
        for (short ii=0 ; ii<jobCount ; ii++)
            jobs.addElement(new IdxJob(null,	// session
                                       jobNames[ii],
                                       (short)0,	// ID
                                       (byte)statuses[ii]));

        // Crawlers are read before indexers, matching the order of the stream.
        crawlers = new CrawlerInfo();
        in.readObject(crawlers);
        indexers = new IndexerInfo();
        in.readObject(indexers);
    }

    public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
	{
	}

    public String toString()
    {
        String resStr = "# jobs=" + jobCount + ":\r\n";
        for (short ii=0 ; ii<jobCount ; ii++)
            resStr += jobs.toString() + "\r\n";
        resStr += "\r\nCrawlers:\r\n" + crawlers.toString();
        resStr += "\r\nIndexers:\r\n" + indexers.toString();
        return resStr;
    }

    short jobCount;
    IdxJobs jobs;
    CrawlerInfo crawlers;
    IndexerInfo indexers;
    String msg;
}
