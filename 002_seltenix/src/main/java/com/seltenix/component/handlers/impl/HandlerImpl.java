package com.seltenix.component.handlers.impl;

import com.seltenix.component.framework.Application;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.UrlStorage;
import com.seltenix.component.framework.XMLHandler;
import com.seltenix.component.handlers.Handler;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Base implementation for any Handler object.<p>
 *
 * <code>HandlerImpl</code> models the notion of a session established
 * by a Handler that occurs within a web page and represents the obvious
 * base implementation that other Handler implementations are based on.
 */
public abstract class HandlerImpl implements XMLHandler, Handler {
	
	/**
	 * <code>_componentNames</code> -
	 * names of the components this handler refers to; each must
	 * be known to the application.
	 */
	private HashSet _componentNames = new HashSet();
	/**
	 * <code>_name</code> -
	 * The component name for this row in the master XML file.
	 */
	private String _name;

	/**
	 * <code>_serverSpec</code> -
	 * the server specification for the search engine.
	 */
	private String _serverSpec;
	/**
	 * <code>_charset</code> -
	 * the character set for this handler
	 */
	private String _charset = null;

	/**
	 * <code>_app</code> -
	 * the application instance object.
	 */
	private transient Application _app;
	
	/**
	 * <code>addComponent()</code> -
	 * add a component name to the list of components referred to by
	 * this handler.
	 */
	public void addComponent(String name) throws ComponentException {
		// Null and empty names are rejected so that validate() only resolves real names.
		if (name == null || name.length() == 0) {
			throw new ComponentException("A component name referred in "+getName()+" context cannot be empty");
		}
		_componentNames.add(name);
	}
	/**
	 * <code>containsComponent()</code> -
	 * detect whether this component name is part of this context.
	 */
	public boolean containsComponent(String name) {
		return _componentNames.contains(name);
	}

	/**
	 * <code>getApp()</code> -
	 * returns the <code>Application</code> object bound to this object.
	 * @return Application - the application context.
	 */
	public Application getApp() {
		return _app;
	}
	
	/**
	 * <code>setApp(Application)</code> -
	 * establishes the cross reference between this object and its parent
	 * <code>Application</code> object.
	 * @param app - <code>Application</code> - the application context.
	 */
	public final void setApp(Application app) {
		_app = app;
	}
	
	/**
	 * <code>getName()</code> -
	 * return the name string provided in the configuration record.
	 * @return String - the name of this object.
	 */
	public String getName() {
		return _name;
	}
	
	/**
	 * <code>setName(String)</code> -
	 * set the name string for this handler.
	 * @param name - <code>String</code> - the name of this object.
	 */
	public void setName(String name) {
		_name = name;
	}
	
	/**
	 * <code>getServerSpec()</code> -
	 * return the server specification provided in the configuration record.
	 * @return String - the server specification for this handler.
	 */
	public String getServerSpec() {
		return _serverSpec;
	}
	
	/**
	 * <code>setServerSpec()</code> - 
	 * set the serverSpec string for this handler.
	 * @param serverSpec - <code>String</code> - 
	 * the server specification for this handler.
	 */
	public void setServerSpec(String serverSpec) {
		_serverSpec = serverSpec;
	}
	
	/**
	 * <code>getCharset()</code> -
	 * return the charset provided in the configuration record.
	 * @return String - the charset used by this handler.
	 */
	public String getCharset() {
		return _charset;
	}
	
	/**
	 * <code>setCharset()</code> - 
	 * set the charset string for this handler.
	 * @param charset - <code>String</code> -
	 * the character set for this handler.
	 */
	public void setCharset(String charset) {
		_charset = charset;
	}


	/**<code>storeState</code> -
	 * store state for this handler in the scratch scope.
	 * If implemented, this stores any state differences from the base state
	 * into the scratch scope.
	 * @see com.seltenix.component.framework.XMLHandler#storeState(UrlStorage, Handler)
	 */
	public void storeState(UrlStorage url, Handler handler)
	throws ComponentException {		
	}

	/**<code>restoreState</code> -
	 * restore state for this handler from the scratch scope.
	 * If implemented, this restores any state differences from the base state
	 * into this state object.
	 * @see com.seltenix.component.framework.XMLHandler#restoreState(UrlStorage)
	 */
	public void restoreState(UrlStorage url)
	throws ComponentException {
		
	}

	/**
	 * <code>validate</code> -
	 * validate the name and the referred components of this context.
	 * @see com.seltenix.component.framework.XMLHandler#validate()
	 */
	public void validate()
	throws ComponentException {
		
		if (_name == null || _name.length() == 0) {
			throw new ComponentException("The name for "+Application.getXMLName(this)+" cannot be empty");
		}
		
		// Every referenced component is looked up through the application, so a name it does not
		// know fails validation. This requires setApp() to have been called first.
		Iterator elements = _componentNames.iterator();
		while (elements.hasNext()) {
			String name = (String) elements.next();
			getApp().getComponent(name);
		}
	}

	/**
	 * Cleans up at the end of the page; does nothing by default.
	 * @throws ComponentException
	 */
	public void endOfPageCleanup() throws ComponentException {
	}
}
