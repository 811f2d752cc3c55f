package com.seltenix.context;

import com.seltenix.services.ServiceRegistry;

import java.io.Serializable;
import java.util.Hashtable;

/** A class representing the "global context" for each VDK process.  The
	context contains configuration and status information about the running Verity application
	that is shared among all instances of the application.
 */
public abstract class Context implements Serializable, Cloneable
{
	/**
	 * Every subclass starts with an empty property table.
	 */
	protected Context() {
		_hash = new Hashtable();
	}

	/** Sets a specified property in the current context.
	@param	propName		The fully qualified name of the property.
	@param	propValue		The <TT>Object</TT> representing the property.
	*/
	protected synchronized void setProperty(Object propName, Object propValue)
	{
	    // Hashtable rejects null keys and values, so a null name or value throws here.
	    _hash.put(propName, propValue);
	}
	
	 /** Retrieves the object representing a specified property
	 *   in the context.
	 @param propName	The fully qualified name of the context property.
	 @returns The <TT>Object</TT> representing the property, or null.
	 */
	protected Object getProperty(Object propName)
	{
	    // Reads are not synchronized, but Hashtable guards its own get.
	    return _hash.get(propName);
	}
	 
    /** getServiceRegistry returns the service registry
     * that is unique to the current Context instance.
     
      @return The ServiceRegistry for this Context.	*/
    public abstract ServiceRegistry getServiceRegistry();

	private Hashtable _hash;	// Hashtable to store properties
}
