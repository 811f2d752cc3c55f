package com.seltenix.api.administration.relation;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * An object that manages the configured and current state of a spider, broker,
 * or controller. The configured state values for a spider, broker or controller
 * can be one of the following: "Not Available", "Running", "Stopped" or "Manual".
 * The default configured state is "Not Available". The default current state
 * is "Unknown".
 *
 * <P>Note: The <code>ServiceState</code> is thread-safe.</P>
 *
 * @see Broker
 * @see Spider
 * @see K2System
 **/
public class ServiceState implements Serializable {
	/** Property change event name for the configured service state. **/
	public final static String CONFIGURED_SERVICE_STATE_PROPERTY = "configuredState";
	/** Property change event name for the current service state. **/
	public final static String CURRENT_SERVICE_STATE_PROPERTY = "currentState";
	
	/** A String containing the configured state value. */
	private String m_configuredState = "Not Available";
	/** A String containing the current state value. */
	private String m_currentState = "Unknown";
	private PropertyChangeSupport m_propertyChangeSupport = null;
	
	/**
	 * Returns a new ServiceState object with configured state of
	 * "Not Available" and a current state of "Unknown".
	 */
	public ServiceState() {
		// Both constructors set the same defaults; the no-argument form has no change support, so
		// setters fire no events.
		super();
		m_configuredState = "Not Available";
		m_currentState = "Unknown";
		m_propertyChangeSupport = null;
	}
	
	/**
	 * Creates a new ServiceState object using the given
	 * PropertyChangeSupport as the property change support.
	 */
	public ServiceState(PropertyChangeSupport changeSupport) {
		super();
		m_configuredState = "Not Available";
		m_currentState = "Unknown";
		m_propertyChangeSupport = changeSupport;
	}
	
	/**
	 * Returns the configured state value. This can be one of "Not Available", "Manual",
	 * "Running", or "Stopped".
	 *
	 * @return The configured state value.
	 **/
	public synchronized String getConfiguredState() {
		return m_configuredState;
	}
	
	/**
	 * Sets the configured state value. Accepted values are "Manual",
	 * "Running" or "Stopped"; any other value is ignored.
	 *
	 * @param stateValue The new configured state value. If <tt>null</tt> is
	 * given, no change will be made.
	 **/
	public synchronized void setConfiguredState(String stateValue) {
		if (stateValue != null) {
			// Any value other than these three, including "Not Available", is ignored without
			// notice, so the configured state can never be set back to its default.
			if (stateValue.equals("Manual") || stateValue.equals("Running")
				|| stateValue.equals("Stopped")) {
				if (m_propertyChangeSupport != null) {
					// The event fires before the field is assigned, so listeners see the old value
					// in the field while they run. PropertyChangeSupport skips the event when old
					// and new values are equal and non-null.
					m_propertyChangeSupport.firePropertyChange(CONFIGURED_SERVICE_STATE_PROPERTY,
						m_configuredState, stateValue);
				}
				m_configuredState = stateValue;
			}
		}
	}
	
	/**
	 * Returns the current state value.
	 *
	 * @return The current state value.
	 **/
	public synchronized String getCurrentState() {
		return m_currentState;
	}
	
	/**
	 * Sets the current state value.
	 *
	 * @param stateValue The new current state value. If <tt>null</tt> is given, no
	 * change will be made.
	 **/
	public synchronized void setCurrentState(String stateValue) {
		if (stateValue != null) {
			// Unlike the configured state, any non-null value is accepted here.
			if (m_propertyChangeSupport != null) {
				m_propertyChangeSupport.firePropertyChange(CURRENT_SERVICE_STATE_PROPERTY,
					m_currentState, stateValue);
			}
			m_currentState = stateValue;
		}
	}
	
	/**
	 * Returns a boolean value indicating if the configured and current
	 * state values match.
	 *
	 * @param configuredState A String representing the configured state value.
	 * @param displayedState A String representing the displayed state value.
	 * @return <tt>true</tt> if the states match.
	 **/
	public static boolean isMatch(String configuredState, String displayedState) {
		boolean matchFlag = false;
		
		// Two nulls match; exactly one null never matches. Past this test both values are
		// non-null, so the equals calls cannot throw.
		if((displayedState==null && configuredState != null) || 
				(displayedState!=null && configuredState == null))
		matchFlag = false;
		else
		if(displayedState==null && configuredState == null)
		matchFlag = true;
		else		
		if (configuredState.equals("Manual") && displayedState.equals("Stopped")) {
			// A configured "Manual" counts as matching a displayed "Stopped", but not the other
			// way round.
			matchFlag = true;
		} else if (displayedState.equals(configuredState)) {
			matchFlag = true;
		}
		return matchFlag;
	}
}
