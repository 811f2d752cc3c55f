package com.seltenix.component.framework;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A <code>Mapper</code> allows components to find their corresponding handler class
 * by their respective XML name. Each handler class must have an XML_NAME static constant
 * that is used as the key for that class.
 *
 * Handler classes are registered through the <code>register()</code> method. The classes are stored on a private map.
 *
 * Using the XML name key, the class associated to that key can be retrieved from the mapper.
 *
 */
public class Mapper {

	/**
	 * One Mapper per name, shared by every caller that asks for that name through getInstance.
	 */
	private static Hashtable _instances = new Hashtable();
	private Hashtable _classes;
	/**
	 * Modification time of the last external file loaded; zero until a file has been loaded.
	 */
	private long _lastModified;

	/**
	 * Class objects cached lazily on first use and shared by all instances.
	 */
	static Class viewParamsClass;
	static Class errorHandlersClass;
	static Class siteNavigationClass;
    static Class xmlHandlerClass;
	
	/**
	 * The constructr automatically register the default handlers
	 * <ul>
	 * <li>ViewParams</li>
	 * <li>ErrorHandlers</li>
	 * <li>SiteNavigation</li>
	 * </ul>
	 * @throws ComponentException
	 */
	public Mapper() throws ComponentException {
		// Each instance keeps its own name-to-class map, so loading a file into one named mapper
		// leaves the others unchanged.
		_classes = new Hashtable();

		//register a couple of default classes. 
		register(viewParamsClass == null ? (viewParamsClass = ViewParams.class) : viewParamsClass); // ViewParams support
		register(errorHandlersClass == null ? (errorHandlersClass = ErrorHandlers.class) : errorHandlersClass); // *ErrorHandlers* support
		register(siteNavigationClass == null ? (siteNavigationClass = SiteNavigation.class) : siteNavigationClass); // *SiteNavigation* support
	}

	/**
	 * Creates and stores a Mapper the first time a name is seen and returns that same instance
	 * afterwards. The check and the put are separate steps, so two threads asking for the same new
	 * name at once can each build a Mapper.
	 */
	public static Mapper getInstance(String name) throws ComponentException {
		Mapper m = (Mapper)_instances.get(name);
		if (m == null) {
			m = new Mapper();
			_instances.put(name, m);
		}
		return m;
	}

	/**
	 * loads an external configuration file with handler classes
	 * 
	 * @param fileName
	 * @return true if the file was new or modified and was loaded
	 * @return false if it was already loaded
	 * @throws ComponentException
	 */
	public boolean loadExternal(String fileName) throws ComponentException {
		BufferedReader br = null;
		try {
			File f = FileResolver.getFile(fileName);
			br = new BufferedReader(new FileReader(f));

			String line;
			// A file is reloaded only when its timestamp differs from the last load. An unchanged
			// file is skipped even when a different fileName is passed, because one timestamp is
			// kept per mapper.
			long lastModified = f.lastModified();

			if (lastModified != _lastModified) {
				while ((line = br.readLine()) != null) {
					line = line.trim();
					// Each non-blank line that does not start with # is read as a fully qualified
					// class name. Lines are trimmed first, so an indented # still counts as a
					// comment.
					if (!line.startsWith("#") && line.length() > 0)
						register(Class.forName(line));
				}
				// The timestamp is recorded only after every class has registered. If any line
				// fails, the next call reads the whole file again.
				_lastModified = lastModified;

				return true;
			}

			return false;
		} catch (IOException e) {
			throw new ComponentException(e);
		} catch (ClassNotFoundException e) {
			// The message names both the class that could not be found and the file that listed
			// it.
			throw new ComponentException
			(
				"The class: "+e.getMessage()
				+" that was defined in the file: "+fileName+" could not be resolved!"
			);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
				}
			}
		}
	}

	private void register(Class clazz) throws ComponentException {
		if (clazz == null || ! (xmlHandlerClass == null ? (xmlHandlerClass = XMLHandler.class) : xmlHandlerClass).isAssignableFrom(clazz))
			throw new ComponentException("Invalid class: "+clazz.getName());

		try {
			// The key is read from the public static XML_NAME field; field.get(null) needs that
			// field to be static. A class that has no such field ends in a ComponentException.
			Field field = clazz.getField("XML_NAME");
			String name = (String) field.get(null);
			// A second class with the same XML_NAME replaces the earlier one. Reloading a file can
			// therefore override the default handlers.
			_classes.put(name, clazz);
		} catch (IllegalArgumentException e) {
			throw new ComponentException(e);
		} catch (SecurityException e) {
			throw new ComponentException(e);
		} catch (IllegalAccessException e) {
			throw new ComponentException(e);
		} catch (NoSuchFieldException e) {
			throw new ComponentException(e);
		}
	}

	/**
	 * Returns the class registered with the name passed
	 * @param name
	 * @return the class object associated to the xml name key
	 */
	public Class get(String name) {
		return (Class) _classes.get(name);
	}

	/**
	 * Returns an Enumeration of the XML names registered in the mapper
	 * @return the registered XML names
	 */
	public Enumeration getNames() {
		return _classes.keys();
	}
	
	@SuppressWarnings("rawtypes")
	static Class classForName(String clazz) {
		try {
			return Class.forName(clazz);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
