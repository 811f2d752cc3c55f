/*
 * Reads and writes a count-prefixed list of crawler properties, picking the short or the full
 * per-crawler layout by whether jobName is set.
 */
package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

/**
 * Crawler server stats info class
 */
public class CrawlerInfo extends IdxServerInfo
{
	public CrawlerProperties at(int index)
	{
		return (CrawlerProperties)elementAt(index);
    }

	public void receiveViaXmit(XmitInputStream in) throws IOException, StreamException
    {
        count = in.readShort();
        // A zero or negative count reads no entries and leaves the list as it was.
        if (count <= 0)
			return;
        for (short ii=0 ; ii<count ; ii++)
        {
            CrawlerProperties crawlerProps = new CrawlerProperties();
            // A set jobName selects the four-field layout, and the sender must use the same
            // choice.
            crawlerProps.receiveViaXmit(in,(jobName!=null));
			addElement(crawlerProps);
        }
    }

	public void sendViaXmit(XmitOutputStream out) throws IOException, StreamException
	{
		out.writeShort((short)size());
		for (short ii=0 ; ii<size() ; ii++)
			at(ii).sendViaXmit(out,(jobName!=null));
	}
}
