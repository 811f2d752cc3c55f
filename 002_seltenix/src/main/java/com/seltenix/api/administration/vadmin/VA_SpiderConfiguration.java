/*
 * Maps a SpiderConfiguration entity to the DAS SpiderInfo record, which pairs a controller with an
 * indexer. save and delete build a SpiderInfo and send it with code 0 and code 1 respectively, and
 * retrieve reads one back by alias. Ports are written as 16-bit shorts and read back masked to
 * unsigned values. command sends service signals or a startup for the entity given to setEntity,
 * so setEntity must be called before command.
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.xml.SpiderControllerConfig;
import com.seltenix.admin.das.xml.SpiderIndexerConfig;
import com.seltenix.admin.das.xml.SpiderInfo;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.SpiderConfiguration;
import com.seltenix.xmit.StreamException;

import java.io.IOException;

public final class VA_SpiderConfiguration implements Configurable
{
   private VAdministration    m_admin        = null;
   private VA_VAdminConnection   m_connection     = null;
   private EntityConfiguration   m_entity       = null;
   /**
    * Every save and delete names the indexer with this fixed alias.
    */
   private static final String   INDEXER_ALIAS = "indexer1";

   public VA_SpiderConfiguration(VAdministration admin)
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

   public void command(int command) throws ConfigurationException
   {
      // m_entity must have been set through setEntity, or the getAlias calls below throw
      // NullPointerException, which is not wrapped.
      DAS das = m_connection.getDasObject();

      try
      {
         // Commands 1 to 4 are sent as service signals 0 to 3; command 5 starts the service
         switch(command)
         {
            case 1:
               das.signalService(m_entity.getAlias(), (short) 0, 0);
               break;
            case 2:
               das.signalService(m_entity.getAlias(), (short) 1, 0);
               break;
            case 3:
               das.signalService(m_entity.getAlias(), (short) 2, 0);
               break;
            case 4:
               das.signalService(m_entity.getAlias(), (short) 3, 0);
               break;
            case 5:
               das.startup(m_entity.getAlias(), null);
               break;
            default:
               // Any other value, including 0 and 6, is rejected.
               throw new ConfigurationException("Unknown command request");
         }
      }
	  catch (IOException e)
	  {
         throw new ConfigurationException(e.toString());
	  }
	  catch (AdminException ae)
      {
		    throw new ConfigurationException(ae.toString());
	  }
      catch (StreamException se)
      {
	     throw new ConfigurationException(se.toString());
	  }
   }

   public String getCurrentState(String alias) throws ConfigurationException
   {
      // Passes the alias straight to the connection and returns its answer unchanged.
      return (m_connection.getCurrentState(alias));
   }

   public void delete(EntityConfiguration index)
		throws ConfigurationException
   {
      try
      {
         SpiderConfiguration spider = (SpiderConfiguration)index;
	     XML xml = m_connection.getDasObject().getXML();

         // Only the two aliases are filled in; the other controller and indexer fields keep their
         // SpiderInfo defaults.
         SpiderInfo spiderInfo = new SpiderInfo();
         spiderInfo.controller.alias = spider.getAlias();
         spiderInfo.indexer.alias = INDEXER_ALIAS;

         xml.setSpiderInfo(index.getHostAlias(), (short) 1, spiderInfo);
      }
      catch (Exception e)
      {
         throw new ConfigurationException(e.toString());
      }
   }

   public void save(EntityConfiguration index) throws ConfigurationException
   {
      XML xml = null;
      SpiderConfiguration spider = null;
 	  String alias = null;

      // Checked before the try block, so this exception reaches the caller unwrapped.
      if(index.getAlias() == null)
      {
          throw new ConfigurationException("Spider Alias has not been specified");
      }

      try
      {
         spider = (SpiderConfiguration)index;

		 xml = m_connection.getDasObject().getXML();

	     alias = spider.getAlias();

		 // An unmodified spider writes nothing. Unlike retrieve, save does not call reset or
		 // setNewlyCreated afterwards.
		 if (spider.isModified() == true)
		 {
          SpiderInfo spiderInfo = new SpiderInfo();
		  spiderInfo.controller.alias = alias;
		  // shortValue keeps only the low 16 bits. For example, 65535 is stored as -1, which
		  // retrieve turns back into 65535 through the mask, while 70000 becomes 4464.
		  spiderInfo.controller.port = spider.getPort().shortValue();
		  spiderInfo.controller.bind = spider.getControllerBind();

		  spiderInfo.indexer.alias = INDEXER_ALIAS;
		  spiderInfo.indexer.portStart = spider.getIndexerStartPort().shortValue();
		  spiderInfo.indexer.portEnd = spider.getIndexerEndPort().shortValue();
		  spiderInfo.indexer.bind = spider.getIndexerBind();

          xml.setSpiderInfo(index.getHostAlias(), (short) 0, spiderInfo);
		 }
      }
      catch (Exception e)
      {
         throw new ConfigurationException(e.toString());
      }
   }

   public void retrieve(EntityConfiguration index) throws ConfigurationException
   {
      XML xml = null;
	  SpiderConfiguration spider = null;
      SpiderInfo spiderInfo = null;
	   SpiderControllerConfig controller = null;
      SpiderIndexerConfig indexer = null;

	  spider = (SpiderConfiguration)index;

	  // Stays true if the lookup fails, because the flag is cleared only after the try block
	  // completes.
	  spider.setNewlyCreated(true);

	  try
	  {
		 xml = m_connection.getDasObject().getXML();
         // The lookup uses only the spider alias; the host alias and host name are then taken from
         // the result rather than from the entity.
         spiderInfo = xml.getSpiderInfo(spider.getAlias());

         spider.setHostAlias(spiderInfo.hostAlias);
         String host = xml.getAdminServiceInfo(spiderInfo.hostAlias).host;
         spider.setHostName(host);

         controller = spiderInfo.controller;
         indexer = spiderInfo.indexer;

         spider.setAlias(controller.alias);
         // The mask undoes the sign of the short, so stored ports from 32768 to 65535 read back as
         // positive numbers.
         spider.setPort(new Long(controller.port & 0xFFFF));
         spider.setControllerBind(controller.bind);

         spider.setIndexerStartPort(new Long(indexer.portStart & 0xFFFF));
         spider.setIndexerEndPort(new Long(indexer.portEnd & 0xFFFF));
         spider.setIndexerBind(indexer.bind);
      }
      catch (Exception e)
      {
         e.fillInStackTrace();
         throw new ConfigurationException(e.toString());
      }

	  spider.reset();
	  spider.setNewlyCreated(false);
   }
}
