/*
 * Reads collection statistics from the administration server and returns them as IndexStatistics
 * containers. Each public query stores its host, alias and path filters in fields, setting unused
 * filters to null, then calls the private worker. The worker passes those filters to the server's
 * getCollStats and replaces the stored list with freshly built containers. The filters and the
 * list are instance state replaced on every call, so a result reflects only the latest query on
 * that instance. The list query returns every match, while the alias and path lookups require
 * exactly one.
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.xml.CollStats;
import com.seltenix.admin.das.xml.CollStatsArray;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.metadata.IndexMetaData;
import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.IndexStatistics;

import java.util.Vector;

public final class VA_CollectionStatistics implements IndexMetaData
{
    /**
     * Shared by all four timestamps: day, abbreviated month, four-digit year and a 12-hour time
     * with an AM/PM marker, in SimpleDateFormat pattern letters.
     */
    private static final String TIMESTAMP_FORMAT = "dd-MMM-yyyy hh:mm:ss a";

    private VA_VAdminConnection m_connection  = null;
    /**
     * Replaced by each query, never appended to across calls.
     */
    private Vector    m_indexStatsList     = new Vector();
    private String    m_hostAlias = null;
    private String    m_indexAlias = null;
    private String    m_indexPath = null;

    public VA_CollectionStatistics(VAdministration admin) throws ConfigurationException
    {
        m_connection = (VA_VAdminConnection)admin.getAdminConnection();
    }

    public IndexStatistics[] getIndexStatisticsList(String hostAlias)
			throws ConfigurationException
    {
        m_hostAlias = hostAlias;
        m_indexAlias = null;
        m_indexPath = null;

        getIndexStatistics();
		// The cast to IndexStatistics[] relies on the container type being an IndexStatistics; an
		// empty result gives a zero-length array.
		VA_CollectionStatisticsContainer[] ret = new VA_CollectionStatisticsContainer[m_indexStatsList.size()];
		m_indexStatsList.copyInto(ret);
		return (IndexStatistics[])ret;
	}

    public IndexStatistics getIndexStatistics(String hostAlias,
                                              String indexAlias)
      throws ConfigurationException
	{
        if(null == indexAlias)
           throw new ConfigurationException("Collection Alias has not been specified");

        m_hostAlias = hostAlias;
        m_indexAlias = indexAlias;
        m_indexPath = null;

        getIndexStatistics();

        // Zero matches and more than one both throw; this throw sits outside any try, so its
        // message reaches the caller unchanged.
        if(m_indexStatsList.size() == 1)
            return (IndexStatistics)m_indexStatsList.firstElement();
        else
            throw new ConfigurationException("Collection statistics for " +
                                             m_indexAlias +
                                             " on " +
                                             m_hostAlias +
                                             " cannot be found");
    }

    public IndexStatistics getIndexStatisticsByPath(String hostAlias,
                                                    String indexPath)
      throws ConfigurationException
	{
        if(null == indexPath)
           throw new ConfigurationException("Collection Path has not been specified");

        m_hostAlias = hostAlias;
        m_indexAlias = null;
        m_indexPath = indexPath;

        getIndexStatistics();

        // Applies the same exactly-one rule as the alias lookup, keyed by path instead.
        if(m_indexStatsList.size() == 1)
            return (IndexStatistics)m_indexStatsList.firstElement();
        else
            throw new ConfigurationException("Collection statistics for path " +
                                             m_indexPath +
                                             " on " +
                                             m_hostAlias +
                                             " cannot be found");
    }

    private void getIndexStatistics() throws ConfigurationException
    {
        DAS            das        = null;
        XML            xml        = null;
        CollStats      item       = null;

        try
        {
            // Attempt the operation
            das    = m_connection.getDasObject();
            xml    = das.getXML();

            CollStatsArray array  =
					xml.getCollStats(m_hostAlias,
                                   m_indexAlias,
                                   m_indexPath,
									0);

            // Extract the returned data
            if((null == array) || (array.getCount() <= 0))
                m_indexStatsList = new Vector();
            else
            {
                m_indexStatsList = new Vector(array.getCount());
                for (int i=0; i < array.getCount(); i++)
                {
                    // Fill in the fields
                    item = array.at(i);
                    VA_CollectionStatisticsContainer stats = new VA_CollectionStatisticsContainer();
                    stats.setAlias(item.alias);
                    stats.setPath(item.path);
                    stats.setLocale(item.locale);
                    stats.setCharacterMap(item.charmap);
                    // All four timestamp strings are parsed with the same pattern.
                    stats.setCreated(AdminHelper.parseStringToDate(item.created,
                                                                   TIMESTAMP_FORMAT));
                    stats.setLastModified(AdminHelper.parseStringToDate(item.lastModified,
                                                                   TIMESTAMP_FORMAT));
                    stats.setLastSqueezed(AdminHelper.parseStringToDate(item.lastSqueezed,
                                                                   TIMESTAMP_FORMAT));
                    stats.setLastPurged(AdminHelper.parseStringToDate(item.lastPurged,
                                                                 TIMESTAMP_FORMAT));
                    stats.setNumberPartitions(item.partitions);
                    stats.setNumberLiveDocuments(item.liveDocs);
                    stats.setNumberDeletedDocuments(item.delDocs);
                    stats.setDddSizeInKb(item.dddSize);
                    stats.setDidSizeInKb(item.didSize);
                    stats.setModified(false); // This must be last
                    // Add the new collection metadata to the returned list
                    m_indexStatsList.addElement(stats);
                }
            }
        }
        catch (Exception e)
        {
            // Any failure here, including fetching the DAS object, is rewrapped with only the
            // cause's toString as its message.
            throw new ConfigurationException(e.toString());
        }
    }
}
