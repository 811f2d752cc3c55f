/*
 * Describes an index server service: an access type, two optional thread counts, and kill and
 * restart commands. Each constructor fixes the entity type to ENTITY_INDEXSERVER and the service
 * type to 6. The connection-based constructors build their own VA_IndexServerConfiguration and
 * then call reset(). getConfiguration creates a blank object, sets its alias, and then has the
 * layer retrieve the stored settings into it. kill and restart send numbered commands through the
 * persistence layer.
 */
package com.seltenix.api.administration;

import com.seltenix.api.administration.vadmin.VA_IndexServerConfiguration;

public final class IndexServiceConfiguration extends ServiceConfiguration
{
	/**
	 * Access type codes; setAccessType accepts only these three, and the field starts as
	 * ACCESSTYPE_ADMIN.
	 */
	public static final short ACCESSTYPE_ADMIN          = 1;
	public static final short ACCESSTYPE_ANONYMOUS      = 2;
	public static final short ACCESSTYPE_AUTH           = 3;


	public IndexServiceConfiguration(VAdministration  connection)
		throws ConfigurationException
	{
		super(new VA_IndexServerConfiguration(connection, false));
		setEntityType(ENTITY_INDEXSERVER);
		setServiceType(6);

		reset();
	}

	public IndexServiceConfiguration(VAdministration  connection,
								     boolean          systemIndexService)
		throws ConfigurationException
	{
		super(new VA_IndexServerConfiguration(connection, systemIndexService));
		setEntityType(ENTITY_INDEXSERVER);
		setServiceType(6);

		reset();
	}

	public IndexServiceConfiguration(Configurable  persistence)
		throws ConfigurationException
	{
		super(persistence);
		setEntityType(ENTITY_INDEXSERVER);
		setServiceType(6);
	}

	/**
	 * setAlias succeeds here because the freshly built object is still new, and the alias is set
	 * before retrieve is called. The hostAlias argument is stored as the alias, not as the host
	 * alias.
	 */
	public static IndexServiceConfiguration getConfiguration(VAdministration  connection,
															 String           hostAlias)
		throws ConfigurationException
	{
		VA_IndexServerConfiguration      persistence   = null;
		IndexServiceConfiguration	 config    = null;

		persistence   = new VA_IndexServerConfiguration(connection, false);
		config    = new IndexServiceConfiguration(persistence);
		config.setAlias(hostAlias);

		persistence.retrieve(config);

		return(config);
	}

	public void kill()
		throws ConfigurationException
	{
		getPersistenceLayer().command(4);
		return;
	}

	/**
	 * force selects command 1; otherwise command 2 is sent.
	 */
	public void restart(boolean force)
		throws ConfigurationException
	{
		if (force)
			getPersistenceLayer().command(1);
		else
			getPersistenceLayer().command(2);

		return;
	}

	public short getAccessType()
	{ return(m_accessType); }

	/**
	 * An unknown code throws before the field or the modified flag changes. A valid code marks the
	 * service modified even if it equals the current value.
	 */
	public void setAccessType(short type)
		throws ConfigurationException
	{
		switch (type)
		{
			case ACCESSTYPE_ADMIN:
				m_accessType = ACCESSTYPE_ADMIN;
				break;

			case ACCESSTYPE_ANONYMOUS:
				m_accessType = ACCESSTYPE_ANONYMOUS;
				break;

			case ACCESSTYPE_AUTH:
				m_accessType = ACCESSTYPE_AUTH;
				break;

			default:
				throw new ConfigurationException("Invalid access type");
		}

		setModified(true);

		return;
	}

	public Short getOdkSyncThreads()
	{
		Short  threads = null;

		if (null != m_syncThreads)
			threads = new Short(m_syncThreads.shortValue());

		return(threads);
	}

	/**
	 * Marks the service modified and clears the field before validating, so an out-of-range value
	 * throws and leaves the field null. The upper bound (1<<15)-1 is 32767, which equals
	 * Short.MAX_VALUE, so in effect only negative counts are rejected. Passing null clears the
	 * setting.
	 */
	public void setOdkSyncThreads(Short threads)
		throws ConfigurationException
	{
		setModified(true);

		m_syncThreads = null;

		if (null != threads)
		{
			checkRangeValue(threads,
							(short)0,
							(short)((1<<(Short.SIZE-1))-1));

			m_syncThreads = new Short(threads.shortValue());
		}

		return;
	}

	public Short getOdkAsyncThreads()
	{
		Short  threads = null;

		if (null != m_asyncThreads)
			threads = new Short(m_asyncThreads.shortValue());

		return(threads);
	}

	/**
	 * Uses the same sequence and bounds as setOdkSyncThreads.
	 */
	public void setOdkAsyncThreads(Short threads)
		throws ConfigurationException
	{
		setModified(true);

		m_asyncThreads = null;

		if (null != threads)
		{
			checkRangeValue(threads,
							(short)0,
							(short)((1<<(Short.SIZE-1))-1));

			m_asyncThreads = new Short(threads.shortValue());
		}

		return;
	}

	/**
	 * Null thread counts print as "null". The access type is spelled out, and a code other than
	 * the three constants would print no line.
	 */
	public String toString()
	{
		StringBuffer		outputString = new StringBuffer();

		outputString.append(super.toString());
		outputString.append("Sync Threads         : ").append(m_syncThreads).append("\n");
		outputString.append("Async Threads        : ").append(m_asyncThreads).append("\n");
		outputString.append("Connection Time Out  : ").append(m_connectionTimeOut).append("\n");

		switch (m_accessType)
		{
			case ACCESSTYPE_ADMIN:
				outputString.append("Access Type           : ").append("admin").append("\n");
				break;

			case ACCESSTYPE_ANONYMOUS:
				outputString.append("Access Type           : ").append("anonymous").append("\n");
				break;

			case ACCESSTYPE_AUTH:
				outputString.append("Access Type           : ").append("authentication").append("\n");
				break;
		}

		return(outputString.toString());
	}

	private  Short     m_syncThreads;
	private  Short     m_asyncThreads;
	private  String    m_verbosity;
	private  Integer   m_connectionTimeOut;
	private  short     m_accessType = ACCESSTYPE_ADMIN;
}
