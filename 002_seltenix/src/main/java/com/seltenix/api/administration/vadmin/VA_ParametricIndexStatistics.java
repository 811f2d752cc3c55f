package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.das.xml.ParaStats;
import com.seltenix.admin.das.xml.ParaStatsArray;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.metadata.IndexMetaData;
import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.IndexStatistics;

import java.util.Vector;

/**
 * Builds parametric index statistics by querying the admin service; each public lookup resets the
 * search key fields and refreshes m_indexStatsList, so a single instance is not safe for
 * concurrent lookups.
 */
public final class VA_ParametricIndexStatistics implements IndexMetaData
{
   private static final String TIMESTAMP_FORMAT  = "yyyy-MM-dd HH:mm:ss";
   private VAdministration m_admin        = null;
   private VA_VAdminConnection m_connection     = null;

   // Specifies the list of parametric index statistics container
   private Vector                   m_indexStatsList                = new Vector();
   private String                     m_hostAlias    = null;
   private String                     m_indexAlias   = null;
   private String                     m_indexPath    = null;

   public VA_ParametricIndexStatistics(VAdministration admin) throws ConfigurationException
   {
      m_admin = admin;
      m_connection = (VA_VAdminConnection)admin.getAdminConnection();
   }


   /**
    * Only the host is set as a key; alias and path are cleared so that every parametric index on
    * the host comes back. The result is empty, not null, when none exist.
    */
   public IndexStatistics[] getIndexStatisticsList(String hostAlias) 
	    throws ConfigurationException
   {
      // Reset search parameters
	  m_hostAlias    = hostAlias;
	  m_indexAlias   = null;
	  m_indexPath    = null;

	  getIndexStatistics();

	  // Convert list of IndexStatistics instances to array of instances
	  VA_ParametricIndexStatisticsContainer[] arrayList =
			new VA_ParametricIndexStatisticsContainer[m_indexStatsList.size()];
	  m_indexStatsList.copyInto(arrayList);
	  return arrayList;
   }


   /**
    * Throws unless exactly one entry matches, so both zero and several matches count as not found.
    */
   public IndexStatistics getIndexStatistics(String hostAlias, String indexAlias)
       throws ConfigurationException
   {
      // Check if search key field(s) contain the value(s)
      if (null == indexAlias)
         throw new ConfigurationException("Parametric Index Alias has not been specified");

      // Reset search parameters
      m_hostAlias    = hostAlias;
      m_indexAlias   = indexAlias;
      m_indexPath    = null;

      getIndexStatistics();

      // There should be one in the list
      if (1 != m_indexStatsList.size())
         throw new ConfigurationException("Parametric Index statistics for " + m_indexAlias +
			 " on " + m_hostAlias + " cannot be found");

      return (IndexStatistics)m_indexStatsList.firstElement();
   }


   /**
    * Same rule as the alias lookup, but the path is the key and the alias is cleared.
    */
   public IndexStatistics getIndexStatisticsByPath(String hostName, String indexPath)
       throws ConfigurationException
   {
      // Check if search key field(s) contain the value(s)
      if (null == indexPath)
         throw new ConfigurationException("ParametricIndex Path has not been specified");

      // Reset search parameters
      m_hostAlias    = hostName;
      m_indexAlias   = null;
      m_indexPath    = indexPath;

      getIndexStatistics();

      // There should be one in the list
      if (1 != m_indexStatsList.size())
         throw new ConfigurationException("Parametric Index statistics for path " +
            m_indexPath + " on " + m_hostAlias + " cannot be found");

      return (IndexStatistics)m_indexStatsList.firstElement();
   }


   // Get Parametric index statistics by the information set in this class
   private void getIndexStatistics() throws ConfigurationException
   {
	  ParaStats       paraStats   = null;
	  ParaStatsArray  paraStatsArr   = null;
	  VA_ParametricIndexStatisticsContainer   paraStatsCont = null;

      try
      {
         paraStatsArr =
            m_connection.getDasObject().getXML().getParaStats(m_hostAlias,
			                m_indexAlias, m_indexPath, 0);

         // If there are any Parametric Indexes found
		 if (null != paraStatsArr && paraStatsArr.getCount() > 0)
		 {
            m_indexStatsList = new Vector(paraStatsArr.getCount());

		    // So get the entire Parametric Index statistics for this host
		    for (int i = 0; i < paraStatsArr.getCount(); i++)
		    {
			   paraStats = paraStatsArr.at(i);

	           paraStatsCont = new VA_ParametricIndexStatisticsContainer();

               paraStatsCont.setAlias(paraStats.alias);
	           paraStatsCont.setPath(paraStats.path);
		       paraStatsCont.setLocale(paraStats.locale);
		       paraStatsCont.setCharacterMap(paraStats.charmap);
		       paraStatsCont.setLastModified(AdminHelper.parseStringToDate(paraStats.lastUpdate, VA_ParametricIndexStatistics.TIMESTAMP_FORMAT));
		       paraStatsCont.setVersion(paraStats.version);
		       paraStatsCont.setLastDocumentId(paraStats.lastDocId);
		       paraStatsCont.setNumberPartitions(paraStats.partCount);
			   // Round bytes to the nearest kilobyte; non-empty sizes below 512 bytes count as 1 kb
			   long tempPartitionSize = paraStats.totalPartSizeInBytes;
			   // Examples: 0 bytes gives 0 kb, 100 bytes gives 1 kb, 1535 bytes gives 1 kb, and
			   // 1536 bytes gives 2 kb.
			   tempPartitionSize = ( ( (tempPartitionSize > 0) && (tempPartitionSize < 512) )
			                             ? 1024 : (tempPartitionSize + 512) ) / 1024;
		       paraStatsCont.setTotalPartitionSizeInKb(tempPartitionSize);

			   // If there are taxonomy definitions present, parse out the str
			   if (paraStats.getTaxDefCount() > 0)
			   {
			      String[]  taxDefNamelist   = null;
				  taxDefNamelist  = paraStats.getTaxDefNameArray();

				  // Passing Integer.MAX_VALUE as the index hands each name to
				  // AdminHelper.setVector with that position.
				  for (int iTaxDef = 0; iTaxDef < taxDefNamelist.length; iTaxDef++)
				     paraStatsCont.setTaxonomyDefinitionNameList(java.lang.Integer.MAX_VALUE,
					                                             taxDefNamelist[iTaxDef]);
			      taxDefNamelist  = null;
			   }

			   // Cleared last because every setter above marks the container as modified; freshly
			   // loaded statistics must read as unchanged.
			   paraStatsCont.setModified(false);

		       m_indexStatsList.addElement(paraStatsCont);
			}
		 }
         else
            m_indexStatsList = new Vector();
      }
      catch (Exception e)
      {
         throw new ConfigurationException(e.toString());
      }
   }
}
