/*
 * Holds the settings every administered entity shares: alias, host alias, description and a
 * numeric type. It also tracks two flags: whether any setter changed a value since the last reset,
 * and whether the entity is still new, meaning not yet saved. Storage, connection access and
 * commands go through the Configurable layer passed to the constructor, which is handed this
 * entity through setEntity. save() and delete() delegate to that layer, then flip the new flag and
 * call the subclass reset(), so alias and host alias can be changed only while the entity is new.
 * Protected sign and range checks let subclasses reject bad numeric settings the same way.
 */
package com.seltenix.api.administration;

public abstract class EntityConfiguration {

	/**
	 * Numeric entity type codes accepted by setEntityType; index and job subclasses reuse the same
	 * numbers for their own type codes (5, 6, 7, 11, 12 and 8, 9).
	 */
	public static final int        ENTITY_ADMINISTRATION    = 1;
	public static final int        ENTITY_BROKER            = 2;
	public static final int        ENTITY_SERVER            = 3;
	public static final int        ENTITY_TICKET            = 4;
	public static final int        ENTITY_COLLECTION_INDEX  = 5;
	public static final int        ENTITY_TREE_INDEX        = 6;
	public static final int        ENTITY_PARAMETRIC_INDEX  = 7;
	public static final int        ENTITY_USER_DEFINED_JOB  = 8;
	public static final int        ENTITY_COLLECTION_JOB    = 9;
	public static final int        ENTITY_INDEXSERVER       = 10;
	public static final int        ENTITY_TOPICSET_INDEX    = 11;
	public static final int        ENTITY_RECOMMENDATION_INDEX = 12;
	public static final int        ENTITY_SPIDER            = 13;
	
	/**
	 * Paired short keys and display names for each entity kind; this class does not read them
	 * itself.
	 */
	public static final String	ADMIN_TYPE				="admin";
    public static final String	ADMIN_TYPE_NAME			="Administration";
	public static final String	BROKER_TYPE 			="broker";
	public static final String	BROKER_TYPE_NAME 		="Broker";
	public static final String	SERVER_TYPE				="server";
	public static final String	SERVER_TYPE_NAME		="Server";
	public static final String	TICKET_TYPE				="ticket";
	public static final String	TICKET_TYPE_NAME		="Ticket";
	public static final String	COLLECTION_TYPE			="collection";
	public static final String	COLLECTION_TYPE_NAME	="Collection";
	public static final String	TREE_TYPE				="tree";
	public static final String	TREE_TYPE_NAME			="Tree";
	public static final String	PARAMETRIC_TYPE			="parametric";
	public static final String	PARAMETRIC_TYPE_NAME	="Parametric";
	public static final String	USERDEFINEDJOB_TYPE		="userdefinedjob";
	public static final String	USERDEFINEDJOB_TYPE_NAME="UserDefinedJob";
	public static final String	COLLECTIONJOB_TYPE		="collectionjob";
	public static final String	COLLECTIONJOB_TYPE_NAME	="CollectionJob";
	public static final String	INDEXSERVER_TYPE		="indexserver";
	public static final String	INDEXSERVER_TYPE_NAME	="IndexServer";
	public static final String	TOPICSET_TYPE			="topicset";
	public static final String	TOPICSET_TYPE_NAME		="TopicSet";
	public static final String	RECOMMENDATION_TYPE		="recommendation";
	public static final String	RECOMMENDATION_TYPE_NAME="Recommendation";
	public static final String	SPIDER_TYPE				="spider";
	public static final String	SPIDER_TYPE_NAME		="Spider";


	public static final String		INDEX_UNKNOWN		= "unknown";
	
	/** String signifying fatal logging */
	public static final String      LOGLEVEL_FATAL      = "fatal";
	/** String signifying error logging */
	public static final String      LOGLEVEL_ERROR      = "error";
	/** String signifying warning logging */
	public static final String      LOGLEVEL_WARNING    = "warning";
	/** String signifying status logging */
	public static final String      LOGLEVEL_STATUS     = "status";
	/** String signifying verbose logging */
	public static final String		LOGLEVEL_VERBOSE    = "verbose";

	/**
	 * Being private, subclasses cannot chain to it and must use the Configurable constructor; it
	 * only clears the fields.
	 */
	private EntityConfiguration()
	{
		m_changed     = false;
		m_isNew       = false;
		m_entityType  = 0;
		m_description = null;
		m_persistence = null;
		m_alias       = null;
		m_hostAlias   = null;
	}

	/**
	 * Builds the entity only if the layer's connection reports connected, and throws
	 * ConfigurationException otherwise. On success it registers this entity with the layer and
	 * marks it new, so the alias setters are allowed until save(). A null persistence fails with
	 * NullPointerException at the getConnection call.
	 */
	public EntityConfiguration(Configurable  persistence)
		throws ConfigurationException
	{
		m_changed     = false;
		m_isNew       = false;
		m_entityType  = 0;
		m_description = null;
		m_persistence = null;
		m_alias       = null;
		m_hostAlias   = null;
		
		if (persistence.getConnection().isConnected())
		{
			m_persistence = persistence;
			m_persistence.setEntity(this);
			setNewlyCreated(true);
		}
		else
			throw new ConfigurationException("Connection not established to the K2 System");
	}

	/**
	 * Drops the reference to the persistence layer when the object is collected.
	 */
	protected void finalize()
		throws Throwable
	{
		m_persistence = null;
		return;
	}

	public abstract void reset();

	public boolean isInternal()
	{
		return getPersistenceLayer().isInternal();
	}

	/**
	 * The entity is marked as no longer new, and its modified state is cleared through reset(),
	 * only after the layer's save returns normally. If save throws, both flags keep their previous
	 * values.
	 */
	public final void save()
		throws ConfigurationException
	{
		getPersistenceLayer().save(this);
		setNewlyCreated(false);
		reset();
	}

	/**
	 * Once the layer deletes the entity it is marked new again, which re-opens setAlias and
	 * setHostAlias; reset() then clears the modified state.
	 */
	public final void delete()
		throws ConfigurationException
	{
		getPersistenceLayer().delete(this);
		setNewlyCreated(true);
		reset();
	}

	/**
	 * getModified and isModified read the same flag. Every setter raises it, and the subclass
	 * reset() implementations clear it.
	 */
	public boolean getModified()
	{
		return m_changed;
	}

	public void setModified(boolean value)
	{
		m_changed = value;

		return;
	}

	public boolean isModified()
	{
		return m_changed;
	}

	/**
	 * True from construction until a successful save(), and again after delete(). It guards the
	 * alias setters and, in subclasses, the job commands and the path lookup.
	 */
	public boolean getNewlyCreated()
	{
		return m_isNew;
	}

	public void setNewlyCreated(boolean value)
	{
		m_isNew = value;

		return;
	}

	public boolean isNewlyCreated()
	{
		return m_isNew;
	}

	/**
	 * Returns a new String copy, or null when no alias is set; the setters copy as well, so the
	 * stored instance is never the caller's.
	 */
	public String getAlias()
	{
		String		copy = null;

		if (null != m_alias)
			copy = new String(m_alias);

		return(copy);
	}

	/**
	 * The alias is fixed once the entity is saved: outside the new state this throws before
	 * touching the field or the modified flag. Passing null clears the alias.
	 */
	public void setAlias(String alias)
		throws ConfigurationException
	{
		if (!isNewlyCreated())
			throw new ConfigurationException("Cannot change Alias for this K2 Entity.");

		setModified(true);
		m_alias = null;

		if (null != alias)
			m_alias = new String(alias);

		return;
	}

	public String getDescription()
	{
		String		copy = null;

		if (null != m_description)
			copy = new String(m_description);

		return(copy);
	}

	/**
	 * Unlike alias and host alias, the description may change at any time. Passing null clears it
	 * and still marks the entity modified.
	 */
	public void setDescription(String description)
	{
		setModified(true);
		m_description = null;

		if (null != description)
			m_description = new String(description);

		return;
	}

	public String getHostAlias()
	{
		String		copy = null;

		if (null != m_hostAlias)
			copy = new String(m_hostAlias);

		return(copy);
	}

	/**
	 * Follows the same rule as setAlias: allowed only while the entity is new, and null clears the
	 * value.
	 */
	public void setHostAlias(String hostAlias)
		throws ConfigurationException
	{
		if (!isNewlyCreated())
			throw new ConfigurationException("Cannot change Host Alias for this K2 Entity.");

		setModified(true);
		m_hostAlias = null;

		if (null != hostAlias)
			m_hostAlias = new String(hostAlias);

		return;
	}

	public VAdministration getConnection()
	{
		return(getPersistenceLayer().getConnection());
	}

	public int getEntityType()
	{
		return(m_entityType);
	}

	/**
	 * Starts with three blank lines and prints one labelled line per common field; subclasses
	 * append their own fields after calling this. The Internal line calls into the persistence
	 * layer.
	 */
	public String toString()
	{
		StringBuffer		outputString = new StringBuffer();

		outputString.append("\n\n\n");
		outputString.append("Changed               : ").append(getModified()).append("\n");
		outputString.append("Type                  : ").append(getEntityType()).append("\n");
		outputString.append("Alias                 : ").append(getAlias()).append("\n");
		outputString.append("Host Alias            : ").append(getHostAlias()).append("\n");
		outputString.append("Description           : ").append(getDescription()).append("\n");
		outputString.append("Internal              : ").append(isInternal()).append("\n");

		return(outputString.toString());
	}

	/**
	 * Accepts only the thirteen ENTITY_ codes, 1 through 13. Anything else, including the 0 set at
	 * construction, throws and leaves the type unchanged.
	 */
	protected void setEntityType(int type)
		throws ConfigurationException
	{
		if (ENTITY_ADMINISTRATION != type &&
			ENTITY_BROKER         != type &&
			ENTITY_SERVER         != type &&
			ENTITY_TICKET         != type &&
			ENTITY_COLLECTION_INDEX  != type &&
			ENTITY_TREE_INDEX        != type &&
			ENTITY_PARAMETRIC_INDEX  != type &&
			ENTITY_USER_DEFINED_JOB  != type &&
			ENTITY_COLLECTION_JOB    != type &&
			ENTITY_TOPICSET_INDEX    != type  &&
			ENTITY_INDEXSERVER != type &&	
			ENTITY_RECOMMENDATION_INDEX != type &&	
			ENTITY_SPIDER != type)
			throw new ConfigurationException("Invalid entity type entered");

		m_entityType = type;

		return;
	}

	protected Configurable getPersistenceLayer()
	{
		return(m_persistence);
	}

	/**
	 * Zero passes; only negative values are rejected. The argument must not be null because it is
	 * unboxed, and the same holds for the Integer and Long overloads.
	 */
	protected void checkPositiveValue(Short value)
		throws ConfigurationException
	{
		if (0 > value.shortValue())
			throw new ConfigurationException("Value must be a positive value");

		return;
	}

	protected void checkPositiveValue(Integer value)
		throws ConfigurationException
	{
		if (0 > value.intValue())
			throw new ConfigurationException("Value must be a positive value");

		return;
	}

	protected void checkPositiveValue(Long value)
		throws ConfigurationException
	{
		if (0 > value.longValue())
			throw new ConfigurationException("Value must be a positive value");

		return;
	}

	/**
	 * Both bounds are inclusive. For example, with minimum 0 and maximum 32767, a value of -1
	 * fails the first test and throws, while 0 and 32767 pass. The upper test uses intValue(),
	 * which gives the same result because both sides widen to int.
	 */
	protected void checkRangeValue(Short value,
								   short  minimum,
								   short  maximum)
		throws ConfigurationException
	{
		if ((minimum > value.shortValue()) || (value.intValue() > maximum))
			throw new ConfigurationException("Value must be a value with a range of "+
											 minimum +
											 " to "+
											 maximum);

		return;
	}

	protected void checkRangeValue(Integer value,
								   int     minimum,
								   int     maximum)
		throws ConfigurationException
	{
		if ((minimum > value.intValue()) || (value.intValue() > maximum))
			throw new ConfigurationException("Value must be a value with a range of "+
											 minimum +
											 " to "+
											 maximum);

		return;
	}

	protected void checkRangeValue(Long  value,
								   long  minimum,
								   long  maximum)
		throws ConfigurationException
	{
		if ((minimum > value.longValue()) || (value.longValue() > maximum))
			throw new ConfigurationException("Value must be a value with a range of "+
											 minimum +
											 " to "+
											 maximum);

		return;
	}


	/**
	 * m_changed backs the modified flag and m_isNew backs the new flag. m_persistence is the only
	 * link to storage; it is set in the constructor.
	 */
	private  boolean          m_changed;
	private  boolean          m_isNew;
	private  int              m_entityType;
	private  String           m_description;
	private  String           m_alias;
	private  String           m_hostAlias;
	private  Configurable     m_persistence;
}
