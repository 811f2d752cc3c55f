/*
 * Moves recommendation index settings between a RecommendationIndexConfiguration entity and the
 * DAS XML interface. retrieve loads the index details and its sources into the entity, save writes
 * the details and then brings the server's source list in line with the entity's list, and delete
 * removes the index. Every failure inside these calls, including the checks this class throws
 * itself, is rethrown as a ConfigurationException carrying the text of the original exception.
 * When retrieve or save completes, it ends with reset() and setNewlyCreated(false), so the entity
 * then counts as loaded and unchanged.
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.xml.REIndexDetails;
import com.seltenix.admin.das.xml.REIndexDetailsArray;
import com.seltenix.admin.das.xml.REIndexSourceDetails;
import com.seltenix.admin.das.xml.REIndexSourceDetailsArray;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.IndexConfiguration;
import com.seltenix.api.administration.RecommendationIndexConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.RecommendationIndexSource;

import java.util.Vector;

public final class VA_RecommendationIndexConfiguration implements Configurable
{
   private VAdministration m_admin        = null;
   private VA_VAdminConnection m_connection     = null;
   private EntityConfiguration   m_entity       = null;

   // Every recommendation index source is handled as a collection
   private static final String   RI_SOURCE_TYPE_HARD_CODED_STR = "collection";
   /**
    * The short form of the fixed source type: save writes it for every source, whatever type the
    * source object holds.
    */
   private static final short    RI_SOURCE_TYPE_HARD_CODED_SHT = 0;

   public VA_RecommendationIndexConfiguration(VAdministration admin) throws ConfigurationException
   {
      m_admin = admin;
	  m_connection = (VA_VAdminConnection)admin.getAdminConnection();
   }

   public void setEntity(EntityConfiguration entity)
   {
      m_entity = entity;
   }

   public boolean isInternal()
   {
      return false;
   }

   public VAdministration getConnection()
   {
      return m_admin;
   }

   /**
    * Accepts any command value and does nothing with it.
    */
   public void command(int command) throws ConfigurationException
   {
   }

   /**
    * Returns null for any host alias.
    */
   public String getCurrentState(String hostAlias) throws ConfigurationException
   {
      return null;
   }

   /**
    * The cast to IndexConfiguration is inside the try, so an entity of another type fails as a
    * wrapped ClassCastException.
    */
   public void delete(EntityConfiguration index)
		    throws ConfigurationException
   {
      try
      {
	     IndexConfiguration riconfig = null;
		 XML         xml           = null;

	     xml           = m_connection.getDasObject().getXML();
		 riconfig = (IndexConfiguration)index;

         // Passes the fixed code 5 together with the entity's clean-on-delete flag.
         xml.deleteIndexInfo(index.getHostAlias(),
											index.getAlias(), (short) 5, riconfig.isCleanOnDelete());
      }
      catch (Exception e)
      {
         throw new ConfigurationException(e.toString());
      }
   }

   public void save(EntityConfiguration index) throws ConfigurationException
   {
      XML                           xml         = null;
      RecommendationIndexConfiguration  riconfig = null;

      try
      {
	     riconfig = (RecommendationIndexConfiguration)index;

         // Initialize the parameters
	     xml = m_connection.getDasObject().getXML();

         // Both alias and host alias must be set. The exception thrown in the else branch is
         // caught below and wrapped again, so its message is prefixed with its own class name.
         if ((null != riconfig.getAlias()) && (null != riconfig.getHostAlias()))
         {
	        // Modifying the Recommendation Index
	        if (riconfig.isModified() == true)
		    {
               // Prepare the list for saving the info
			   REIndexDetails riDetails = new REIndexDetails();

			   riDetails.reIndexAlias = riconfig.getAlias();
			   riDetails.type         = riconfig.getType();
			   riDetails.locale       = riconfig.getLocale();
			   riDetails.path         = riconfig.getPath();
			   riDetails.description  = riconfig.getDescription();

               // Perform the change to the Recommendation Index
               xml.setREIndexInfo(riconfig.getHostAlias(), riconfig.isNewlyCreated(), riDetails);

               // Store the recommendation index sources
               saveRISources(xml, riconfig);
		    }
         }
         else
            throw new ConfigurationException("Recommendation Index Alias has not been specified");
      }
      catch (Exception e)
      {
         // Any failure ends save here, so the reset below runs only after a successful write or
         // after a skipped write of an unmodified entity.
         throw new ConfigurationException(e.toString());
      }

		// Clears the entity's change tracking and the new flag, so a second save with no edits
		// writes nothing.
		riconfig.reset();
		riconfig.setNewlyCreated(false);
   }


   public void retrieve(EntityConfiguration index) throws ConfigurationException
   {
      RecommendationIndexConfiguration riconfig = null;
	  String                           hostAlias = null;
	  String                           alias = null;
	  REIndexDetailsArray              riDetailsArr = null;
	  REIndexDetails                   riDetails    = null;

      // Reset the host name
	  riconfig     = (RecommendationIndexConfiguration)index;
	  hostAlias = riconfig.getHostAlias();
	  alias    = riconfig.getAlias();

      riDetails     = null;

	  // Set before the lookup so that the entity stays marked as new if the index cannot be read,
	  // because the lines that clear the flag are reached only on success.
	  riconfig.setNewlyCreated(true);

      try
      {
         // When several records come back, only the first one is used.
         riDetailsArr =
            m_connection.getDasObject().getXML().getREIndexInfo(hostAlias, alias);

         // If the Recommendation Index is found
         if ((null != riDetailsArr) && (riDetailsArr.getCount() > 0))
		 {
            // Get the Host info
            riDetails = (REIndexDetails)riDetailsArr.firstElement();

            // Store the data retrieved
			riconfig.setAlias(riDetails.reIndexAlias);
			riconfig.setType(riDetails.type);
			riconfig.setLocale(riDetails.locale);
			riconfig.setPath(riDetails.path);
			riconfig.setDescription(riDetails.description);

            // When the index has no sources, the entity's source list is not touched.
            REIndexSourceDetailsArray riSourceDetailsArr = riDetails.getSourceArray();

            // If there are any Recommendation  Sources found
            if ((null != riSourceDetailsArr) && (riSourceDetailsArr.getCount() > 0))
            {
               // So get the entire Recommendation Index Source list
               REIndexSourceDetails riSourceDetails = null;
               RecommendationIndexSource[] riSources = new RecommendationIndexSource[riSourceDetailsArr.getCount()];

               for (int i = 0; i < riSourceDetailsArr.getCount(); i++)
               {
                  RecommendationIndexSource src = new RecommendationIndexSource();
                  riSourceDetails = riSourceDetailsArr.at(i);

                  // set up field description
                  src.setAlias          (riSourceDetails.sourceAlias);
                  // Every loaded source gets the type "collection", whatever the server reports.
                  src.setType           (RI_SOURCE_TYPE_HARD_CODED_STR);
                  src.setIdField        (riSourceDetails.idField);
                  src.setParameters     (riSourceDetails.parameters);
                  // Marks each loaded source as unchanged, so saveRISources does not rewrite it
                  // unless it is edited later.
                  src.setModified(false);

                  riSources[i] = src;
               }

               riconfig.setRecommendationIndexSourceList(riSources);
               // The change flag is cleared after the list is installed, so a later save does not
               // treat the loaded list as an edit.
               riconfig.setRecommendationIndexSourceListChange(false);
            }
         }
         else
            throw new ConfigurationException("Recommendation Index " + alias +
                  " on " + hostAlias + " cannot be found");
      }
      catch (Exception e)
      {
         throw new ConfigurationException(e.toString());
      }

	   riconfig.reset();
	   riconfig.setNewlyCreated(false);
   }


   /**
    * Runs only from save, after the index details are written. It does nothing unless the entity's
    * list-change flag is set or AdminHelper.isListChanged reports a change in the sources.
    */
   private void saveRISources(XML xml, RecommendationIndexConfiguration riconfig) throws Exception
   {
   		String hostAlias = riconfig.getHostAlias();
	    String   alias        = riconfig.getAlias();

        boolean listChange = riconfig.getRecommendationIndexSourceListChange();

        RecommendationIndexSource[] sources = riconfig.getRecommendationIndexSourceList();
        listChange |= AdminHelper.isListChanged(sources);

        if (listChange)
        {
            REIndexSourceDetails        details  = null;
            Vector                      obsolete = new Vector();

            // Get source aliases and build list of obsolete index sources
            REIndexSourceDetailsArray detailArray = xml.getREIndexSourceInfo(hostAlias, alias , null);
            // Collects the alias of every source the server holds for this index; a null array
            // means the server holds none.
            for (int i=0; (detailArray!=null) && (i<detailArray.getCount()); i++)
                obsolete.addElement(detailArray.at(i).sourceAlias);

            // For example, if the server has sources a and b and the entity holds modified sources
            // a and c, then a is written with addnew false, c with addnew true, and b stays in the
            // obsolete list and is deleted.
            for (int i=0; i<sources.length; i++)
            {
                // add in necessary data
                details = new REIndexSourceDetails();
                details.sourceAlias = sources[i].getAlias();
                details.type        = RI_SOURCE_TYPE_HARD_CODED_SHT;
                details.idField     = sources[i].getIdField();
                details.parameters  = sources[i].getParameters();

                // only write the changed stuff
                if (details.sourceAlias != null)
                {
                    // Unmodified sources are not written but are still removed from the obsolete
                    // list below, so they survive on the server.
                    if (sources[i].isModified())
                    {
                        // A source counts as new only when the server does not already hold its
                        // alias.
                        boolean addnew = !obsolete.contains(details.sourceAlias);
                        xml.setREIndexSourceInfo(hostAlias, alias, addnew, details);
                    }

                    // removed from list of obsolete sources
                    obsolete.removeElement(details.sourceAlias);
                }
            }

            // remaining sources are obsolete and should be removed
            for (int i=0; i<obsolete.size(); i++)
                xml.deleteREIndexSourceInfo(hostAlias,alias,(String)obsolete.elementAt(i));
        }
   }
}
