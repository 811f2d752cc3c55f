/*
 * Maps a collection entity to and from the administration server's DAS interfaces. retrieve reads
 * a collection's record and fills the entity, save writes it back, delete removes the index
 * record, and command purges the index. Each operation fetches the DAS object from the connection
 * cast in the constructor, and failures inside each operation are rewrapped as a
 * ConfigurationException that carries the cause's toString. command works on the entity given to
 * setEntity, so setEntity must be called first. The internal flag is shared between the two
 * directions: retrieve overwrites it from the server record and save sends it back, with index
 * type 1 used throughout.
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.Indexing;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.index.CreateIndexArg;
import com.seltenix.admin.das.index.Index;
import com.seltenix.admin.das.xml.CollDetails;
import com.seltenix.admin.das.xml.CollDetailsArray;
import com.seltenix.admin.das.xml.IndexViewDetails;
import com.seltenix.admin.das.xml.VDKMemoryUsage;
import com.seltenix.admin.das.xml.VDKSetting;
import com.seltenix.api.administration.CollectionConfiguration;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.IndexConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.IndexDetail;
import com.seltenix.api.administration.support.VdkMemoryUsage;
import com.seltenix.api.administration.support.VdkSettings;

import java.util.Enumeration;
import java.util.Vector;

public final class VA_CollectionConfiguration implements Configurable
{
	private VAdministration m_admin  = null;
        /**
         * Each operation gets a fresh DAS object from here; the constructor's cast means the admin
         * connection must be a VA_VAdminConnection, or construction fails with a
         * ClassCastException.
         */
        private VA_VAdminConnection m_connection  = null;
        /**
         * Used only by command; save, delete and retrieve take their entity as a parameter, so
         * this stays null until setEntity is called.
         */
        private EntityConfiguration m_entity    = null;
        /**
         * Sent in every saved record as internalFlag 1 or 0 and overwritten by retrieve from the
         * server's record, so a retrieve followed by save keeps the server's value.
         */
        private boolean     m_internal = false;

	public VA_CollectionConfiguration(VAdministration admin, boolean internal) throws ConfigurationException
	{
            m_admin = admin;
            m_connection = (VA_VAdminConnection)admin.getAdminConnection();
            m_internal = internal;
        }

        public void setEntity(EntityConfiguration entity)
        {
            m_entity = entity;
        }

        public boolean isInternal()
        {
            return m_internal;
        }

	public VAdministration getConnection()
	{
            return m_admin;
        }

        /**
         * Only code 16 is handled and any other code throws; because that throw sits inside the
         * try, the caller sees it rewrapped with the inner exception's toString as its message.
         */
        public void command(int cmd) throws ConfigurationException
        {
            try
            {
                DAS          das         = m_connection.getDasObject();
                Indexing     index       = das.getIndexing();
                // The cast fails unless setEntity was given a CollectionConfiguration, and with no
                // entity set the alias calls fail; either way the caller receives a
                // ConfigurationException.
                CollectionConfiguration collectionConfig = (CollectionConfiguration)m_entity;

                switch(cmd)
                {
                  case 16: // purge the collection index
                    index.purgeIndex(collectionConfig.getHostAlias(),
                                     collectionConfig.getAlias(), (short)1);
                    break;
                  default:
                    throw new ConfigurationException("Invalid command : " + cmd);
                 }
            }
            catch (Exception e)
            {
                throw new ConfigurationException(e.toString());
            }
        }

        public String getCurrentState(String alias) throws ConfigurationException
        {
            return null;
        }

        /**
         * Treats the entity as an IndexConfiguration rather than a CollectionConfiguration and
         * passes its clean-on-delete flag along with the host alias, alias and index type 1.
         */
        public void delete(EntityConfiguration entity) throws ConfigurationException
        {
            try
            {
                short        indexType   = 1;
                DAS          das         = m_connection.getDasObject();
                XML          xml         = das.getXML();
                IndexConfiguration indexConfig = (IndexConfiguration)entity;
                xml.deleteIndexInfo(entity.getHostAlias(), entity.getAlias(),
                                    indexType, indexConfig.isCleanOnDelete());
            }
            catch (Exception e)
            {
                throw new ConfigurationException(e.toString());
            }
        }

	/**
	 * Writes the entity in up to three independent parts: the base record with its topic-set
	 * attachments only when the entity reports a change, then the VDK settings and the index view
	 * details, each only when that part reports a change. The parts are written one after another,
	 * so a failure partway leaves the earlier parts stored on the server.
	 */
	public void save(EntityConfiguration entity) throws ConfigurationException
	{
            String         alias       = null;
   	    String         hostAlias   = null;
            short          indexType   = 0;
            DAS            das         = null;
            XML            xml         = null;
            Indexing       indexing    = null;
            CreateIndexArg createArg   = null;
            CollDetails    details     = null;
            CollDetailsArray allDetails = null;
            try
            { 
              indexType   = 1;
              CollectionConfiguration config = (CollectionConfiguration)entity;
              das    = m_connection.getDasObject();
              xml    = das.getXML();

              alias       = config.getAlias();
              // Every server call below needs both aliases, so this check runs before anything is
              // written.
              if((null == config.getAlias()) || (null == config.getHostAlias()))
                 throw new ConfigurationException("Collection Index Alias has not been specified");

              if(config.isModified())
              {
                // canModify is passed to setCollInfo and ends up true only for a newly created
                // entity that did not ask for creation here. For example, newly created with
                // initial create set calls createIndex and then gives false, newly created without
                // it gives true, and an existing entity gives false.
                boolean canModify = config.isNewlyCreated();
              // Check if we have an index file to create 
                if((config.getInitialCreate()) && (config.isNewlyCreated()))
                { 
                  // Create the index
                  indexing = das.getIndexing();
                  createArg = new CreateIndexArg();
                  createArg.description       = config.getDescription();
  	          createArg.index             = new Index();
                  createArg.index.hostAlias   = config.getHostAlias();
                  createArg.index.indexAlias  = config.getAlias();
                  createArg.index.indexType   = indexType;
                  createArg.indexPath         = config.getPath();
                  createArg.styleAlias        = config.getStyleAlias();
                  createArg.locale            = config.getVdkSettings().getLocale();
                  // The character map comes from the indexing service, while the locale comes from
                  // the entity's VDK settings.
                  createArg.charmap           = indexing.getCharSet();
                  indexing.createIndex(createArg);
                  canModify = false;
                }

                //
                // First, BaseConfig
                //
                details = new CollDetails();
                details.alias       = alias;
                details.description = config.getDescription();
                if(m_internal)
                   details.internalFlag = 1;
                else
                   details.internalFlag = 0;
                
                // The helper translates document access to its wire code; maxSearchTime keeps the
                // record's default when the entity has none.
                details.docAccess  = VA_VAdminHelper.getXmitDocumentAccess(config.getDocumentAccess());
                if(null != config.getMaxSearchTime())
                   details.maxSearchTime = config.getMaxSearchTime().intValue();

                details.path        = config.getPath();
                details.gateway     = config.getGateway();
                details.styleAlias  = config.getStyleAlias();
                details.qParser     = config.getQueryParser();
                
                xml.setCollInfo(config.getHostAlias(), canModify, details);

//
// Take care of topic set list here
//
                hostAlias = config.getHostAlias();
                alias     = config.getAlias();
                // The record is read back after writing because the topic sets currently attached
                // come from the server, not from the entity; an empty result aborts before any
                // topic set is touched.
                allDetails = xml.getCollInfo(hostAlias, alias);
                if(allDetails.getCount() > 0)
                   details = (CollDetails) allDetails.firstElement();
                else 
                   throw new ConfigurationException("Collection " + alias +
                                                    " on " + hostAlias + 
                                                    " cannot be found");
//
// Attach topic sets that are new and detach those no longer listed
//
                String[] newList = config.getTopicSetAliasList();
                String[] oldList = details.topicSetAliasArray;
                // temp starts as the old attachments and each alias found in the new list is
                // removed from it, so whatever remains must be detached. Example: old {A, B} and
                // new {B, C} attaches C, drops B from temp and detaches A.
                Vector   temp   = new Vector();
                if(null != oldList)
                {
		  for(int i=0; i < oldList.length; i++)
		     temp.addElement(oldList[i]);
                }
                if(null != newList)
                {
		  for(int i=0; i < newList.length; i++)
                  {
                     // removeElement drops only the first match, so an alias listed twice in the
                     // old list but once in the new one leaves a copy in temp and is detached. An
                     // alias listed twice in the new list but absent from the old one is attached
                     // twice.
                     if(temp.contains(newList[i]))
                     {
                        // There is already an attachment
                        // don't bother doing anything
                        temp.removeElement(newList[i]);
                     }
                     else
                        xml.setTopicSetCollAttachInfo(newList[i], hostAlias, alias);
                   }
                }
                Enumeration tEnum = temp.elements();
                while(tEnum.hasMoreElements())
                {
                   String removeAlias = (String)tEnum.nextElement();
                   // There was a detachment
                   xml.detachTopicSetColl(removeAlias, hostAlias, alias);
                }
              }

              //
              // Next VDKSettings
              //
              VdkSettings s = config.getVdkSettings();
              // This block and the index-detail block run whether or not the base record was
              // modified, and they use the alias read at the top of the method.
              if(s.isModified())
              {
                VDKSetting setting  = new VDKSetting();

                // A modified but empty settings object still sends a fresh VDKSetting holding its
                // default field values, so that part is written, not skipped.
                if(!s.isEmpty())
                {
                  setting.charmap    = s.getCharacterMap();
                  setting.locale     = s.getLocale();
                  setting.vdkStreamFile  = (s.getStreamFile()? (short)1 : (short)0);
                  // A null wrapper leaves the field at its default; Long values are narrowed with
                  // intValue, so a value beyond the int range wraps.
                  Long maxDocSize    = s.getMaxDocumentBlockSize();
                  if(null != maxDocSize)
                     setting.maxDocBlockSize = maxDocSize.intValue();

                  Long colSize = s.getFieldReadColumnSize();
                  if(null != colSize)
                     setting.vdkFieldRead = colSize.intValue();

                  Integer certTimer = s.getCertificateTimeOut();
                  if(null != certTimer)
                     setting.gwCertTimeOut = certTimer.intValue();

                  setting.dateInputFormat  = s.getDateInputFormat();
                  setting.knowledgeBase = s.getKnowledgeBasePath(); 
                  setting.topicSet   = s.getTopicSet();
                  
                  VdkMemoryUsage memSettings = s.getMemoryUsage();
                  // mem is attached even when the memory usage is empty, carrying default values;
                  // the percentage is narrowed to short.
                  VDKMemoryUsage mem      = new VDKMemoryUsage();

                  if(!memSettings.isEmpty())
                  {
                    Integer memPct = memSettings.getMaxMemoryPercent();
                    if(null != memPct)
                       mem.maxMemPct = memPct.shortValue();

                    Long memSize = memSettings.getMaxMemory();
                    if(null != memSize)
                       mem.maxMemory = memSize.intValue();

                    Long memPages = memSettings.getPages();
                    if(null != memPages)
                       mem.pages = memPages.intValue();

                    Integer memFiles = memSettings.getMaxFiles();
                    if(null != memFiles)
                       mem.maxFiles = memFiles.intValue();
                  }
                
                  setting.memory     = mem;
                }
                xml.setIndexVdkSettingInfo(config.getHostAlias(),
                                           alias, indexType, setting);
              }
              //
              // Next IndexDetail
              //
              IndexDetail s2 = config.getIndexDetail();
              // Follows the same pattern as the VDK block: modified but empty still writes a
              // default IndexViewDetails.
              if(s2.isModified())
              {
                IndexViewDetails details2  = new IndexViewDetails();
                if(!s2.isEmpty())
                {
                  Integer numSessions = s2.getNumberSessions();
                  if(null != numSessions)
                     details2.numSession = numSessions.intValue();

                  Long blockSize  = s2.getXmitBlockSize();
                  if(null != blockSize)
                     details2.vxmitBlockSize = blockSize.intValue();

                  Long cacheTime = s2.getHtmlCacheTime();
                  if(null != cacheTime)
                     details2.htmlCacheTime = cacheTime.intValue();

                  Long lifeTime = s2.getDocumentObjectLifeTime();
                  if(null != lifeTime)
                     details2.docObjLifeTime = lifeTime.intValue();
                }
                xml.setIndexViewDetails(config.getHostAlias(), alias,
                                        indexType, details2);
              }
            }
            catch (Exception e)
            {
               throw new ConfigurationException(e.toString());
            }
	}

        /**
         * Fills the entity from the first record the server returns for the host and alias. The
         * entity is flagged newly created while it loads, and the flag is cleared only after a
         * successful load and reset, so a failed retrieve leaves it flagged newly created.
         */
        public void retrieve(EntityConfiguration entity) throws ConfigurationException
        {
          CollectionConfiguration config = (CollectionConfiguration)entity;
          String hostAlias = config.getHostAlias();
          String alias     = config.getAlias();
          DAS    das         = null;
          XML    xml         = null;
          CollDetails details = null;
          CollDetailsArray allDetails = null;
          config.setNewlyCreated(true);
          try
          { 
            das = m_connection.getDasObject();
            xml    = das.getXML();
            allDetails = xml.getCollInfo(hostAlias, alias);
            if(allDetails.getCount() > 0)
               details = (CollDetails) allDetails.firstElement();
            else 
               throw new ConfigurationException("Collection " + alias +
                                                " on " + hostAlias + 
                                                " cannot be found");
              
            //
            // First, BaseConfig
            //
            config.setDocumentAccess(VA_VAdminHelper.getApiDocumentAccess(details.docAccess));
            // The helper's result is overwritten with fixed strings for codes 0, 1 and 2; any
            // other code keeps what the helper returned.
            switch(details.docAccess)
            {
              case 0:
                config.setDocumentAccess("public");
                break;
              case 1:
                config.setDocumentAccess("secure");
                break;
              case 2:
                config.setDocumentAccess("anonymous");
                break;
            }
            config.setDescription(details.description);
            // Updates this object's shared internal flag, which the next save sends back.
            if(details.internalFlag == 1)
              m_internal = true;
            else
              m_internal = false;
            config.setPath(details.path);
            config.setGateway(details.gateway);
            config.setStyleAlias(details.styleAlias);
            config.setQueryParser(details.qParser);
            // Zero from the server is read as unset, so the setter is skipped and the entity keeps
            // its previous value; the numeric VDK and memory fields below follow the same rule.
            if(details.maxSearchTime != 0)
               config.setMaxSearchTime(new Integer(details.maxSearchTime));
            config.setTopicSetAliasList(details.topicSetAliasArray);
            VDKSetting s = details.getVdkSettings();
            // The VDK settings and view details on the entity are replaced only when the record
            // carries them; a null part leaves the entity's existing object in place.
            if(null != s)
            {
               VdkSettings s1   = new VdkSettings();
               s1.setStreamFile(s.vdkStreamFile != 0);
               s1.setCharacterMap(s.charmap);
               s1.setLocale(s.locale);
               if(s.maxDocBlockSize != 0)
                  s1.setMaxDocumentBlockSize(new Long(s.maxDocBlockSize));

               if(s.vdkFieldRead != 0)
                  s1.setFieldReadColumnSize(new Long(s.vdkFieldRead));

               if(s.gwCertTimeOut != 0)
                  s1.setCertificateTimeOut(new Integer(s.gwCertTimeOut));

               s1.setDateInputFormat(s.dateInputFormat);
               s1.setKnowledgeBasePath(s.knowledgeBase); 
               s1.setTopicSet(s.topicSet);
               VdkMemoryUsage s2  = new VdkMemoryUsage();
               
               if(s.memory.maxMemPct != 0)
                  s2.setMaxMemoryPercent(new Integer(s.memory.maxMemPct));

               if(s.memory.maxMemory != 0)
                  s2.setMaxMemory(new Long(s.memory.maxMemory));

               if(s.memory.pages != 0)
                  s2.setPages(new Long(s.memory.pages));

               if(s.memory.maxFiles != 0)
                  s2.setMaxFiles(new Integer(s.memory.maxFiles));

               s1.setMemoryUsage(s2);
               config.setVdkSettings(s1);
            }
            IndexViewDetails details2 = details.getViewDetails();
            if(null != details2)
            {
               // Unlike the VDK fields, the view values are copied even when zero.
               IndexDetail s3 = new IndexDetail();
               s3.setNumberSessions(new Integer(details2.numSession));
               s3.setXmitBlockSize(new Long(details2.vxmitBlockSize));
               s3.setHtmlCacheTime(new Long(details2.htmlCacheTime));
               s3.setDocumentObjectLifeTime(new Long(details2.docObjLifeTime));
               config.setIndexDetail(s3);
            }
          }
          catch (Exception e)
          {
            throw new ConfigurationException(e.toString());
          }

          // reset entity configuration
          config.reset();
          // Runs after every setter above and is skipped when the fetch throws.
          config.setNewlyCreated(false);
        }
}
