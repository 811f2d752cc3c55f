package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.VAdministration;

/**
 * An entity that can be restarted.
 **/
public interface RestartableInterface {
	/**
	 * Both restart methods may throw a ConfigurationException, so callers must handle a failed
	 * restart.
	 */
	public void fullRestart(VAdministration aAdmin) throws ConfigurationException;
	public void quickRestart(VAdministration aAdmin) throws ConfigurationException;
	public boolean isHotRestartNeeded();
	/**
	 * Each flag has a primitive and a boxed getter; the boxed setter lets the flag be set to null.
	 */
	public Boolean getHotRestartNeeded();
	public void setHotRestartNeeded(Boolean aHotRestartNeeded);
	public boolean isRestartNeeded();
	public Boolean getRestartNeeded();
	public void setRestartNeeded(Boolean aRestartNeeded);
}
