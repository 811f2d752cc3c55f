/*
 * Maps a topic-set entity between the administration API and the remote XML admin service, which
 * is reached through the connection's DAS object. save pushes the description, internal flag and
 * path, then compares the attached collections with what the server reports, and finally rewrites
 * the topic-set link on every affected profile. retrieve works the other way, filling the
 * configuration object from the server's first matching record. The m_internal flag is shared
 * state: the constructor seeds it, retrieve overwrites it from the server, and save writes it
 * back. Any failure surfaces as a ConfigurationException carrying the cause's toString().
 */
package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.xml.ProfileInfo;
import com.seltenix.admin.das.xml.ProfileServerInfoArray;
import com.seltenix.admin.das.xml.TopicSetDetails;
import com.seltenix.admin.das.xml.TopicSetDetailsArray;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.IndexConfiguration;
import com.seltenix.api.administration.TopicSetConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.ProfileIdentification;

import java.util.Enumeration;
import java.util.Vector;

public final class VA_TopicSetConfiguration implements Configurable
{
    /**
     * Sent on save as 1 or 0, and replaced by the server's value on each retrieve.
     */
    private boolean              m_internal   = false;
    private VAdministration      m_admin      = null;
    private VA_VAdminConnection  m_connection = null;
    private EntityConfiguration  m_entity     = null;

    public VA_TopicSetConfiguration(VAdministration admin, boolean in)
                                    throws ConfigurationException
    {
      m_admin      = admin;
      // The admin connection must be a VA_VAdminConnection, or this cast makes the constructor
      // throw ClassCastException.
      m_connection = (VA_VAdminConnection) admin.getAdminConnection();
      m_internal   = in;
    }

    public void setEntity(EntityConfiguration entity)
    {
      m_entity = entity;
    }

    public boolean isInternal()
    {
      return(m_internal);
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
     * Always returns null whatever host alias is given, because no runtime state is tracked for
     * topic sets.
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
        TopicSetDetails detail = null;
        XML             xml    = m_connection.getDasObject().getXML();
        // The entity must be an IndexConfiguration, whose isCleanOnDelete choice is passed on to
        // the server; a failed cast is reported as a ConfigurationException.
        IndexConfiguration indexConfig = (IndexConfiguration)entity;

        xml.deleteIndexInfo(entity.getHostAlias(), 
                            entity.getAlias(),
                            (short) 4,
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
      TopicSetDetails		detail              = null;
      TopicSetConfiguration	topicSetConfig      = null;
      TopicSetDetailsArray	details             = null;
      ProfileInfo		profileInfo         = null;
      String			collectionAliases[] = null;
      ProfileServerInfoArray	profiles            = null;
      Vector			aliases             = null;
      Enumeration		tmp                 = null;
      XML			xml		    = null;
      String			alias		    = null;
      String			hostAlias	    = null;

      try
      {
	topicSetConfig = (TopicSetConfiguration)entity;
	xml = m_connection.getDasObject().getXML();

	alias	  = topicSetConfig.getAlias();
	hostAlias = topicSetConfig.getHostAlias();

	// Both aliases are needed to address the topic set. This exception is itself caught by the
	// handler below and rethrown with its toString() as the message.
	if (alias == null || hostAlias == null)
	{
	  throw new ConfigurationException("Topic Set " + 
		      "Index Alias has not been specified");
	}

	// An unmodified configuration returns before any server call, so its collection and profile
	// links are also left untouched.
	if (topicSetConfig.isModified() == false)
	{
	  return;    // no difference: no need to save!
	}

	/*
	   Save (update or create) TopicSet as necessary
	 */

	detail             = new TopicSetDetails();
	detail.alias       = alias;
	detail.description = topicSetConfig.getDescription();

	if (m_internal == true)
	{
	  detail.internalFlag = 1;
	}
	else
	  detail.internalFlag = 0;

	detail.path = topicSetConfig.getPath();

	// createPath is set only on the first save of a topic set that asks for initial creation;
	// otherwise it keeps the TopicSetDetails default.
	if (topicSetConfig.getInitialCreate() == true &&
	    topicSetConfig.isNewlyCreated() == true)
	{
	  detail.createPath = 1;
	}

	xml.setTopicSetInfo(topicSetConfig.getHostAlias(), 
			    topicSetConfig.isNewlyCreated(), detail);

	/*
	   Update what Collection this TopicSet now owns as necessary
	 */

	details = xml.getTopicSetInfo(hostAlias, alias);
	// The server's current collection list is read after the update, so the comparison starts from
	// stored state; with no record the old list stays empty.
	collectionAliases = null;

	if (details.size() > 0)
	{
	  collectionAliases = details.at(0).collectionAliasArray;
	}

	/*
	   make a list out of the old array so we can remove from it
	 */

	aliases = new Vector();

	if (collectionAliases != null)
	{
	  for (int i = 0; i < collectionAliases.length; i++)
	  {
	    aliases.addElement(collectionAliases[i]);
	  }
	}

	/*
	   As needed, attach Collections to this TopicSet
	 */

	collectionAliases = topicSetConfig.getCollectionAliasList();

	// A requested alias found in the old list is removed from that list and stays attached, while
	// one not found is attached. For example, old A,B and new B,C attaches C and leaves A in the
	// list, so A is detached below.
	if (collectionAliases != null)
	{
	  for (int i = 0; i < collectionAliases.length; i++)
	  {
	    if (aliases.contains(collectionAliases[i]))
	    {
	      aliases.removeElement(collectionAliases[i]);
	    }
	    else
	    {
	      xml.setTopicSetCollAttachInfo(alias, hostAlias, 
				      collectionAliases[i]);
	    }
	  }
	}

	// Whatever is left was attached on the server but is no longer requested.
	tmp = aliases.elements();

	/*
	   As needed, detach Collections from this TopicSet
	 */

	while (tmp.hasMoreElements())
	{
	  xml.detachTopicSetColl(alias, hostAlias, 
				 (String)tmp.nextElement());
	}

	/*
	   Update what Profiles this TopicSet now owns as necessary
	 */

	details   = xml.getTopicSetInfo(hostAlias, alias);
	// Re-reads the record after the collection changes and takes the first record's profile list.
	detail    = details.at(0);
	profiles  = detail.profileServerArray;

	/*
	   Remove the links from every Profile currently using this TopicSet
	 */

	profileInfo = null;

	// Every profile currently linked first loses its topic-set alias, so profiles dropped from the
	// configuration end up unlinked.
	for (int i = 0; i < profiles.getCount(); i++)
	{
	  profileInfo 
	    = xml.getProfileInfo(profiles.at(i).serverAlias,
				 profiles.at(i).profileAlias);

	  profileInfo.topicSetAlias = (String)null;

	  xml.setProfileInfo(profiles.at(i).serverAlias, false, profileInfo);
	}

	/*
	   As needed, update links to Profiles that do use this TopicSet
	 */

	ProfileIdentification[] p = topicSetConfig.getProfileIdentificationList();

	// Each requested profile is fetched and saved with this alias, so a profile cleared above and
	// also listed here ends up linked.
	for (int i = 0; i < p.length; i++)
	{
	  profileInfo = xml.getProfileInfo(p[i].getServerAlias(),
					   p[i].getProfileAlias());
	  profileInfo.topicSetAlias = alias;
	  xml.setProfileInfo(p[i].getServerAlias(), false, profileInfo);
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
      TopicSetConfiguration	topicSetconfig = (TopicSetConfiguration)entity;
      String                    hostAlias      = topicSetconfig.getHostAlias();
      String			alias          = topicSetconfig.getAlias();
      TopicSetDetails           detail         = null;
      TopicSetDetailsArray	details        = null;
      ProfileIdentification	profile        = null;
      
      topicSetconfig.setNewlyCreated(true);

      try
      {
	details = 
	    m_connection.getDasObject().getXML().getTopicSetInfo(hostAlias, alias);

	if (details.getCount() <= 0)
	{
	  throw new ConfigurationException("Topic Set " + alias + " on " + hostAlias + " cannot be found");
	}

	// Only the first record is used when several match.
	detail = (TopicSetDetails)(details.firstElement());

	topicSetconfig.setDescription(detail.description);

	m_internal = (detail.internalFlag == 1);

	topicSetconfig.setPath(detail.path);
	topicSetconfig.setCollectionAliasList(detail.collectionAliasArray);
	// The profile list is cleared, then rebuilt one ProfileIdentification at a time; each call
	// passes the server array's total size along with the new entry.
	topicSetconfig.setProfileIdentificationList((ProfileIdentification[])null);
	
	for (int i = 0; i < detail.profileServerArray.size(); i++)
	{
	  profile = new ProfileIdentification();

	  profile.setServerAlias(detail.profileServerArray.at(i).serverAlias);
	  profile.setProfileAlias(detail.profileServerArray.at(i).profileAlias);

	  topicSetconfig.setProfileIdentificationList(detail.profileServerArray.size(), profile);
	}

      }
      catch (Exception e)
      {
	throw new ConfigurationException(e.toString());
      }

      // Reached only when loading succeeded; if an exception is thrown above, both calls are
      // skipped and the newly-created flag set at the start stays true.
      topicSetconfig.reset();
      topicSetconfig.setNewlyCreated(false);
    }
}
