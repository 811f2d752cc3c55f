/*
 * Maps a tree-index entity between the administration API and the remote XML admin service. save
 * sends up to three independent updates, each only when its part reports being modified: the core
 * tree details, the VDK settings with their nested memory usage, and the index view details.
 * retrieve reads the first matching tree record and rebuilds those same three parts on the
 * configuration object. Optional API values are copied only when they are non-null, and wider
 * values are narrowed to the wire types' int or short fields. Every failure is rethrown as a
 * ConfigurationException carrying the cause's toString().
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.xml.IndexViewDetails;
import com.seltenix.admin.das.xml.TreeDetails;
import com.seltenix.admin.das.xml.TreeDetailsArray;
import com.seltenix.admin.das.xml.VDKMemoryUsage;
import com.seltenix.admin.das.xml.VDKSetting;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.IndexConfiguration;
import com.seltenix.api.administration.TreeConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.IndexDetail;
import com.seltenix.api.administration.support.VdkMemoryUsage;
import com.seltenix.api.administration.support.VdkSettings;

public final class VA_TreeConfiguration implements Configurable
{
    private VAdministration      m_admin      = null;
    private VA_VAdminConnection  m_connection = null;
    private EntityConfiguration  m_entity     = null;

    public VA_TreeConfiguration(VAdministration admin)
                                    throws ConfigurationException
    {
      m_admin      = admin;
      // The admin connection must be a VA_VAdminConnection, or this cast makes the constructor
      // throw ClassCastException.
      m_connection = (VA_VAdminConnection) admin.getAdminConnection();
    }

    public void setEntity(EntityConfiguration entity)
    {
      m_entity = entity;
    }

    public boolean isInternal()
    {
      return(false);    // can not be true!
    }

    public VAdministration getConnection()
    {
      return(m_admin);
    }

    public void command(int command)
                        throws ConfigurationException
    {
      // nothing to do
    }

    /**
     * Always returns null, whatever host alias is given.
     */
    public String getCurrentState(String hostAlias)
                                  throws ConfigurationException
    {
      String state = null;
      return(state);
    }

    public void delete(EntityConfiguration entity)
                       throws ConfigurationException
    {
      try
      {
        TreeDetails detail = null;
        XML         xml    = m_connection.getDasObject().getXML();
        // The entity must be an IndexConfiguration so its isCleanOnDelete choice can be passed on;
        // a failed cast becomes a ConfigurationException.
        IndexConfiguration indexConfig = (IndexConfiguration)entity;

        // The same type code 2 is passed to setIndexVdkSettingInfo and setIndexViewDetails in save
        // for this index.
        xml.deleteIndexInfo(entity.getHostAlias(), 
                            entity.getAlias(),
                            (short) 2,
                            indexConfig.isCleanOnDelete());
      }
      catch (Exception e)
      {
        throw new ConfigurationException(e.toString());
      }
    }

    public void save(EntityConfiguration entity)
                     throws ConfigurationException
    {
      TreeConfiguration    treeConfig = null;
      TreeDetails          detail     = null;
      VDKSetting           setting    = null;
      IndexViewDetails     view       = null;
      XML                  xml        = null;
      VdkSettings          settings   = null;
      VdkMemoryUsage       usage      = null;
      VDKMemoryUsage       xmitUsage  = null; // XML memory usage
      String               alias      = null;
      IndexDetail          indexDetails = null;

      try
      {
        treeConfig   = (TreeConfiguration)entity;
        xml          = m_connection.getDasObject().getXML();
        alias        = treeConfig.getAlias();


        // Both aliases are required. This exception is caught by the handler below and rethrown
        // with its toString() as the message.
        if (treeConfig.getAlias() == null ||
            treeConfig.getHostAlias() == null)
        {
          throw new ConfigurationException("Tree Index " +
                      "Alias has not been specified");
        }

        // The three updates are gated separately, so a tree with unchanged core details can still
        // have its VDK settings or view details saved.
        if (treeConfig.isModified())
        {
          detail             = new TreeDetails();
          detail.alias       = alias;
          detail.description = treeConfig.getDescription();
          // Converted to the wire form by VA_VAdminHelper; retrieve applies getApiDocumentAccess
          // to turn the stored value back into the API form.
          detail.docAccess   = VA_VAdminHelper.getXmitDocumentAccess(treeConfig.getDocumentAccess());
          detail.path        = treeConfig.getPath();
          detail.qParser     = treeConfig.getQueryParser();

          // Left at the TreeDetails default when no maximum search time is set. retrieve always
          // wraps the stored int, so a reloaded configuration never holds null here.
          if (treeConfig.getMaxSearchTime() != null)
          {
            detail.maxSearchTime = treeConfig.getMaxSearchTime().intValue();
          }

          xml.setTreeInfo(treeConfig.getHostAlias(),
                            treeConfig.isNewlyCreated(), detail);
        }
      

        /*
           Setup and save a TreeConfiguration's VDK settings as necessary
         */

        settings = treeConfig.getVdkSettings();

        if (settings.isModified())
        {
          setting = new VDKSetting();

          // An empty but modified settings object sends a VDKSetting with none of its fields
          // filled in.
          if (settings.isEmpty())
          {
            /*
               Means the user wants no settings for a Tree!
             */

            xml.setIndexVdkSettingInfo(treeConfig.getHostAlias(),
                                       alias,
                                       (short) 2,
                                       setting);
          }
          else
          {
            setting.charmap     = settings.getCharacterMap();
            setting.locale      = settings.getLocale();
            // The boolean stream-file option travels as 1 or 0, and retrieve reads any nonzero
            // value as true.
            if (settings.getStreamFile()) {
              setting.vdkStreamFile = 1;
            } else {
              setting.vdkStreamFile = 0;
            }

            // intValue keeps only the low 32 bits, so, for example, 5000000000 would travel as
            // 705032704.
            Long maxDocBlockSize = settings.getMaxDocumentBlockSize();
            if (maxDocBlockSize != null)
              setting.maxDocBlockSize = maxDocBlockSize.intValue();

            Long vdkFieldRead   = settings.getFieldReadColumnSize();
            if (vdkFieldRead != null)
              setting.vdkFieldRead = vdkFieldRead.intValue();

            // Auto-unboxed into the field; a null timeout leaves the VDKSetting default in place.
            Integer timeOut      = settings.getCertificateTimeOut();
            if (timeOut   != null)
              setting.gwCertTimeOut = timeOut;

            setting.dateInputFormat = settings.getDateInputFormat();
            setting.knowledgeBase   = settings.getKnowledgeBasePath();
            setting.topicSet        = settings.getTopicSet();

            usage               = settings.getMemoryUsage();
            xmitUsage           = new VDKMemoryUsage();

            // Memory limits are copied only when the usage is non-empty, and each one only when it
            // is set. Otherwise a fresh VDKMemoryUsage with its defaults is attached.
            if (usage.isEmpty() == false)
            {
              // shortValue narrows the percentage, so 150 stays 150 while 70000 would become 4464.
              Integer maxMemPct = usage.getMaxMemoryPercent();
              if (null != maxMemPct)
                xmitUsage.maxMemPct = maxMemPct.shortValue();
              Long maxMem = usage.getMaxMemory();
              if (null != maxMem)
                xmitUsage.maxMemory = maxMem.intValue();
              Long pages = usage.getPages();
              if (null != pages)
                xmitUsage.pages = pages.intValue();
              Integer maxFiles = usage.getMaxFiles();
              if (null != maxFiles)
                xmitUsage.maxFiles = maxFiles;
            }
              
            setting.memory         = xmitUsage;
          }

          // Sent whenever the settings report being modified, including the empty case.
          xml.setIndexVdkSettingInfo(treeConfig.getHostAlias(),
                                     alias,
                                     (short) 2,
                                     setting);
        }

        /*
           Setup and save a TreeConfiguration's Index View Details as necessary

         */

        indexDetails = treeConfig.getIndexDetail();

        // Follows the same pattern as the settings: the modified flag gates the call, and an empty
        // IndexDetail sends an IndexViewDetails with nothing set.
        if (indexDetails.isModified())
        {
          view = new IndexViewDetails();

          if (! indexDetails.isEmpty())
          {
            Integer numSession = indexDetails.getNumberSessions();
            if (null != numSession)
              view.numSession = numSession.intValue();

            Long vxmit = indexDetails.getXmitBlockSize();
            if (null != vxmit)
              view.vxmitBlockSize = vxmit.intValue();

            Long htmlCacheTime = indexDetails.getHtmlCacheTime();
            if (null != htmlCacheTime)
              view.htmlCacheTime = htmlCacheTime.intValue();
  
            Long docObjTime = indexDetails.getDocumentObjectLifeTime();
            if (null != docObjTime)
              view.docObjLifeTime = docObjTime.intValue();
          }

          xml.setIndexViewDetails(treeConfig.getHostAlias(),
                                    alias,
                                    (short) 2,
                                    view);
        }
      }
      catch (Exception e)
      {
        throw new ConfigurationException(e.toString());
      }
    }

    public void retrieve(EntityConfiguration entity)
                         throws ConfigurationException
    {
      TreeConfiguration   treeConfig = (TreeConfiguration)entity;
      String              hostAlias  = treeConfig.getHostAlias();
      String              alias      = treeConfig.getAlias();
      TreeDetails         detail     = null;
      TreeDetailsArray    details    = null;
      VdkSettings         settings   = null;
      VdkMemoryUsage      memUsage   = null;
      VDKSetting	  vdkSettings = null;
      IndexViewDetails    viewDetails = null;
      VDKMemoryUsage      vdkMemUsage = null;

      // This stays true if the lookup fails, because it is cleared only after a fully successful
      // load at the end.
      treeConfig.setNewlyCreated(true);

      try
      {
        details =
            m_connection.getDasObject().getXML().getTreeInfo(hostAlias, alias);

        if (details.getCount() <= 0)
        {
          // Like the alias check in save, this is caught below and rethrown with its toString() as
          // the message.
          throw new ConfigurationException("Tree " + alias +
                            " on " + hostAlias + " cannot be found");
        }

        // Only the first record is used when several match.
        detail = (TreeDetails)(details.firstElement());

        treeConfig.setDocumentAccess(VA_VAdminHelper.getApiDocumentAccess(detail.docAccess));
        treeConfig.setDescription(detail.description);
        treeConfig.setPath(detail.path);
        treeConfig.setQueryParser(detail.qParser);
        // Always boxed, so after retrieve the max search time is never null.
        treeConfig.setMaxSearchTime(new Integer(detail.maxSearchTime));

        /*
           convert VDKSetting to com.seltenix.api.administration.support.VdkSettings
         */

        vdkSettings = detail.getVdkSettings();

        // Settings are rebuilt only when the record carries them; otherwise the configuration
        // keeps whatever VdkSettings it already had.
        if (null != vdkSettings)
        {
          settings = new VdkSettings();
          settings.setStreamFile(vdkSettings.vdkStreamFile != 0 ? true : false);
          settings.setCharacterMap(vdkSettings.charmap);
          settings.setLocale(vdkSettings.locale);
          settings.setMaxDocumentBlockSize(new Long(vdkSettings.maxDocBlockSize));
          settings.setFieldReadColumnSize(new Long(vdkSettings.vdkFieldRead));
          settings.setCertificateTimeOut(new Integer(vdkSettings.gwCertTimeOut));
          settings.setDateInputFormat(vdkSettings.dateInputFormat);
          settings.setKnowledgeBasePath(vdkSettings.knowledgeBase);
          settings.setTopicSet(vdkSettings.topicSet);

          memUsage = new VdkMemoryUsage();
          memUsage.setMaxMemoryPercent(new Integer(vdkSettings.memory.maxMemPct));
          memUsage.setMaxMemory(new Long(vdkSettings.memory.maxMemory));
          memUsage.setPages(new Long(vdkSettings.memory.pages));
          memUsage.setMaxFiles(new Integer(vdkSettings.memory.maxFiles));
          // The memory usage just built from server values is marked unmodified before it is
          // attached.
          memUsage.setModified(false);
          settings.setMemoryUsage(memUsage);
          
          treeConfig.setVdkSettings(settings);
        }

        viewDetails = detail.getViewDetails();

        // View details are rebuilt only when present, with every numeric field boxed from the
        // stored int.
        if (null != viewDetails)
        {
          IndexDetail indexDetails = new IndexDetail();
          indexDetails.setNumberSessions(
             new Integer(viewDetails.numSession));
          indexDetails.setXmitBlockSize(
             new Long(viewDetails.vxmitBlockSize));
          indexDetails.setHtmlCacheTime(
              new Long(viewDetails.htmlCacheTime));
          indexDetails.setDocumentObjectLifeTime(
              new Long(viewDetails.docObjLifeTime));
          treeConfig.setIndexDetail(indexDetails);
        }
      }
      catch (Exception e)
      {
        throw new ConfigurationException(e.toString());
      }

      // Reached only when every step above succeeded; an exception skips both calls.
      treeConfig.reset();
      treeConfig.setNewlyCreated(false);
    }
}
