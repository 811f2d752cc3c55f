package com.seltenix.api.administration;

/**
 * The persistence layer behind an EntityConfiguration: it binds to the entity,
 * and reads, saves, deletes and controls it on the K2 system.
 */
public interface Configurable
{
	/**
	 * Binds the entity this persistence layer works for.
	 */
	public void setEntity(EntityConfiguration entity);

	/**
	 * Tells whether the bound entity is an internal one.
	 */
	public boolean isInternal();

	/**
	 * Returns the connection this persistence layer uses.
	 */
	public VAdministration getConnection();

	/**
	 * Runs a control command (start, stop, purge ...) on the bound entity.
	 */
	public void command(int command) throws ConfigurationException;

	/**
	 * Returns the current state of the bound entity.
	 */
	public String getCurrentState(String which) throws ConfigurationException;

	/**
	 * Deletes the entity on the K2 system.
	 */
	public void delete(EntityConfiguration entity) throws ConfigurationException;

	/**
	 * Creates or updates the entity on the K2 system.
	 */
	public void save(EntityConfiguration entity) throws ConfigurationException;
}
