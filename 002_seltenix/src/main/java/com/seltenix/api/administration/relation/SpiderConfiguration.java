package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.ServiceConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.vadmin.VA_SpiderConfiguration;

/**
 * An object that holds configuration information for a spider controller and
 * its indexer.
 *
 * @see Spider
 * @see K2System
 **/
public final class SpiderConfiguration extends ServiceConfiguration {
	private String m_controllerBind;
	private Long m_indexerStartPort;
	private Long m_indexerEndPort;
	private String m_IndexerBind;
	
	/**
	 * Creates a new SpiderConfiguration object with a default
	 * VA_SpiderConfiguration.
	 */
	public SpiderConfiguration(VAdministration admin) throws ConfigurationException {
		// Only this constructor calls reset, so a new default configuration starts unmodified; the
		// other constructor leaves the modified flag as the superclass sets it.
		super(new VA_SpiderConfiguration(admin));
		m_controllerBind = null;
		m_indexerStartPort = null;
		m_indexerEndPort = null;
		m_IndexerBind = null;
		// Both constructors set entity type 13; getServiceType returns 3.
		setEntityType(13);
		reset();
	}
	
	/**
	 * Creates a new SpiderConfiguration object using the given configuration.
	 */
	public SpiderConfiguration(Configurable config) throws ConfigurationException {
		super(config);
		m_controllerBind = null;
		m_indexerStartPort = null;
		m_indexerEndPort = null;
		m_IndexerBind = null;
		setEntityType(13);
	}
	
	/**
	 * Returns a SpiderConfiguration object with the specified alias.
	 *
	 * @param admin The VAdministration object to be used for this
	 * configuration. <tt>null</tt> is not allowed.
	 * @param alias The alias of the spider to return. <tt>null</tt> is not
	 * allowed.
	 * @return A SpiderConfiguration object for the specified spider.
	 * @throws ConfigurationException Thrown if <tt>alias</tt> is
	 * <tt>null</tt>.
	 **/
	public static SpiderConfiguration getConfiguration(VAdministration admin, String alias) throws ConfigurationException {
		SpiderConfiguration spider = null;
		VA_SpiderConfiguration persisObj = null;
		
		// A null alias fails before any lookup; a non-null alias is not checked until retrieve
		// fills the object from storage.
		if (alias != null) {
			persisObj = new VA_SpiderConfiguration(admin);
			spider = new SpiderConfiguration (persisObj);
			spider.setAlias(alias);
			persisObj.retrieve(spider);
		} else {
			throw new ConfigurationException("Cannot find spider");
		}
		
		return spider;
	}
	
	/**
	 * Instructs the spider controller to shutdown.
	 *
	 * @throws ConfigurationException
	 **/
	public void shutdown() throws ConfigurationException {
		// Shutdown, startup, kill and the two restarts each send a separate numeric command to the
		// persistence layer: 3, 5, 4, then 1 when hot is true and 2 otherwise.
		getPersistenceLayer().command(3);
	}
	
	/**
	 * Instructs the spider controller to startup.
	 *
	 * @throws ConfigurationException
	 **/
	public void startup() throws ConfigurationException {
		getPersistenceLayer().command(5);
	}
	
	/**
	 * Instructs the spider controller to terminate immediately.
	 *
	 * @throws ConfigurationException
	 **/
	public void kill() throws ConfigurationException {
		getPersistenceLayer().command(4);
	}
	
	/**
	 * Instructs the spider controller to restart.
	 *
	 * @param hot Selects which of the two restart commands is sent.
	 * @throws ConfigurationException
	 **/
	public void restart(boolean hot) throws ConfigurationException {
		if (hot) {
			getPersistenceLayer().command(1);
		} else {
			getPersistenceLayer().command(2);
		}
	}
	
	public void reset() {
		setModified(false);
	}
	
	public String getControllerBind() {
		return m_controllerBind;
	}
	
	public void setControllerBind(String controllerBind) {
		// The modified flag is set even when the new value equals the old one or is null.
		setModified(true);
		m_controllerBind = controllerBind;
	}
	
	/**
	 * getBind and setBind are aliases for the controller bind, not the indexer bind.
	 */
	public String getBind() {
		return getControllerBind();
	}
	
	public void setBind(String bind) {
		setControllerBind(bind);
	}
	
	public String getIndexerBind() {
		return m_IndexerBind;
	}
	
	public void setIndexerBind(String indexerBind) {
		setModified(true);
		m_IndexerBind = indexerBind;
	}
	
	public Long getIndexerEndPort() {
		Long safe = null;
		
		if (null != m_indexerEndPort) {
			// A new Long is returned each time, so callers never get the stored instance.
			safe = new Long(m_indexerEndPort.longValue());
		}
		return safe;
	}
	
	public void setIndexerEndPort(Long port) throws ConfigurationException {
		// The object is marked modified and the old port cleared before validation, so a rejected
		// value of 0 or less leaves the port null, not unchanged. A null port clears it with no
		// error. The start and end ports are never compared.
		setModified(true);
		m_indexerEndPort = null;
		if (null != port) {
			if (port.longValue() <= 0) {
				throw new ConfigurationException("Port number was set to be zero or less than zero");
			}
			m_indexerEndPort = new Long(port.longValue());
		}
	}
	
	public Long getIndexerStartPort() {
		Long safe = null;
		
		if (null != m_indexerStartPort) {
			safe = new Long(m_indexerStartPort.longValue());
		}
		return safe;
	}
	
	public void setIndexerStartPort(Long port) throws ConfigurationException {
		setModified(true);
		m_indexerStartPort = null;
		if (null != port) {
			if (port.longValue() <= 0) {
				throw new ConfigurationException("Port number was set to be zero or less than zero");
			}
			m_indexerStartPort = new Long(port.longValue());
		}
	}
	
	public int getServiceType() {
		return 3;
	}
	
	/**
	 * Returns a String representation of this object.
	 *
	 * @return A String representation of this object.
	 **/
	public String toString() {
		StringBuffer sb = new StringBuffer();
		
		sb.append(super.toString());
		sb.append("Controller :\n");
		sb.append("    Alias     : ").append(getAlias()).append("\n");
		sb.append("    Port      : ").append(getPort()).append("\n");
		sb.append("    Bind      : ").append(m_controllerBind).append("\n");
		sb.append("Crawler/Indexer  :\n");
		sb.append("    Start Port : ").append(m_indexerStartPort).append("\n");
		sb.append("    End Port   : ").append(m_indexerEndPort).append("\n");
		sb.append("    Bind       : ").append(m_IndexerBind).append("\n");
		
		return sb.toString();
	}
}
