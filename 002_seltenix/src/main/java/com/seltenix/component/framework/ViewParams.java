/*
 * Stores view parameters as a name-to-object table and reads them back as strings, booleans or
 * ints with defaults; the Handler argument of the AnyParameter methods is ignored.
 */
package com.seltenix.component.framework;

import com.seltenix.component.handlers.Handler;

import java.util.Enumeration;
import java.util.Hashtable;

public class ViewParams implements XMLHandler, AnyParameter{
	public static final String XML_NAME = "ViewParams";

	private Hashtable _attributes = new Hashtable();
	
	public void setAttribute(Handler comp, String key, Object value) {			
			_attributes.put(key, value);
	}		
	
	public String[] getNames(){
		// Names come in Hashtable iteration order, not insertion order.
		final int l = _attributes.size();
		final String[] ret = new String[l];
		final Enumeration e = _attributes.keys();
		int i = 0;
		while (e.hasMoreElements()) {			
			final String name = (String)e.nextElement();			
			ret[i++] = name;
		}
		return ret;
	}
	
	public Object getAttribute(Handler comp, String key) {
			return getAttribute(key, null);
	}		

	public Object getAttribute(String name, Object defaultValue) {
			Object ret = _attributes.get(name);
			if (ret == null)
				ret = defaultValue;
			return ret;
	}

	public String getStringAttribute(String name) {
			return getStringAttribute(name, null);
	}

	public String getStringAttribute(String name, String defaultValue) {
			// Casts the stored object, so a non-String value throws ClassCastException.
			return (String)getAttribute(name, defaultValue);
	}

	public boolean getBooleanAttribute(String name) {
			return getBooleanAttribute(name, false);
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
			String value = getStringAttribute(name);
			// Boolean(String) yields true only for "true" ignoring case; "yes" gives false.
			if (value != null)
				return new Boolean(value).booleanValue();
			else
				return defaultValue;
	}

	public int getIntAttribute(String name) {
			return getIntAttribute(name, 0);
	}

	public int getIntAttribute(String name, int defaultValue) {
			String value = getStringAttribute(name);
			if (value != null)
				return Integer.parseInt(value);
			else
				return defaultValue;
	}
}
