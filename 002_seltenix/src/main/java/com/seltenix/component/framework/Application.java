/*
 * Runs a configurable web UI layer: it reads an XML config of named components and handlers,
 * validates and initializes them, then for each request applies URL and form parameters to them
 * and renders components as XML or HTML forms. setRequest must run before draw or drawXml on each
 * request. It reloads the config when the file changes. It restores handler state from the URL
 * when the request's sbn differs from the stored counter. It then pushes "component:property"
 * parameters into components and runs site navigation. Rendering and redirects share per-request
 * state: the sbn counter, the cached base URL, user params and the error and redirect flags.
 * Handler state travels between pages as URL parameters and hidden form fields built by
 * getBaseUrl.
 */
package com.seltenix.component.framework;

import com.seltenix.component.components.Component;
import com.seltenix.component.components.ViewComponent;
import com.seltenix.component.handlers.CollHandler;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PIHandler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.net.Connection;
import com.seltenix.net.MbEncoder;
import com.seltenix.parametric.ParaDocumentSearcher;
import com.seltenix.search.Result;
import com.seltenix.search.VResultSet;
import com.seltenix.search.VSearch;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.xml.VXMLGenerator;

import java.io.File;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Implements XMLHandler because parse registers this instance as the singleton handler for the
 * element named XML_NAME.
 */
public class Application implements XMLHandler {
	/**
	 * Read reflectively by getXMLName, so every component and handler class used here needs its
	 * own public static XML_NAME.
	 */
	public static final String XML_NAME = "Application";

	// all the components that exist in VComponents.cls
	private static Component[] _existingComponents = null;

	// all the handlers that exist in VComponents.cls
	private static Handler[] _existingHandlers = null;

	/**
	 * Component name to Component; parse replaces the whole table on each config reload.
	 */
	private Hashtable _components;
	/**
	 * Handler name to Handler; restoreHandlersFromRequest swaps entries for fresh cached copies
	 * whose state is restored from the request.
	 */
	private Hashtable _handlers;
	private String _appName;
	private String _configPath;
	/**
	 * Config file timestamp at the last parse; setting it to 0 forces refreshConfig to reparse.
	 */
	private long _lastModifiedConfig;
	private String _rootPath;
	private ErrorHandlers _errorHandler;
	private SiteNavigation _siteNavigation;
	private ServletWrapper _servlet;
	/**
	 * Set when handleException redirects to an error page; draw and drawXml then return "" until
	 * the next setRequest clears it.
	 */
	private boolean _errorOccured;
	private String _requestURI;
	private String _version = "V6.1.1";
	private String _charset;
	/**
	 * Sequence number written into forms and URLs; comparing it with the request's sbn decides
	 * whether handler state must be rebuilt from the URL.
	 */
	private int _sbn = 0;
	/**
	 * Page recorded by redirect, consumed and cleared by checkRedirection.
	 */
	private String _redirectPage = null;
	/**
	 * Once a redirect has been sent, draw and drawXml return "" for the rest of the request.
	 */
	private boolean _redirectInProgress = false;
	/**
	 * Cached query-string suffix from getBaseUrl; reset to null at the start of each request so it
	 * is rebuilt once per request.
	 */
	private String _baseUrl;

	// map between the handler names and their stored url state.
	private Hashtable _baseUrlHandlers;
	/**
	 * Extra parameters from addUserParam, emitted as hidden inputs and URL parameters; replaced at
	 * the end of setRequest, so only params added after that call reach the page.
	 */
	private Hashtable _userParams;
	/**
	 * Cache from component id to its handlers; cleared whenever handler objects are replaced,
	 * because the cached arrays would still point at the old ones.
	 */
	private Hashtable _handlersForComponents;
	private boolean _noEscaping = false;
	/**
	 * Static, so it is shared by every Application; each setRequest overwrites it from
	 * ServletWrapper.
	 */
	private static XslTransformer _transformer;
	/**
	 * Replaced with an empty Properties on each setRequest, so entries last for one request.
	 */
	private Properties _queryLogEntries;
	private String _encryption;

	private static final String COMPONENTS_FILE_NAME = "VComponents.cls";

	/**
	 * rootPath is concatenated directly, so it must end with a separator; e.g. rootPath "/web/"
	 * and appName "shop" give "/web/config/shop.xml" on a '/' system.
	 */
	public Application(String appName, String rootPath)
			throws ComponentException {
		this();
		_rootPath = rootPath;
		_appName = appName;
		_configPath = getConfigPath() + appName + ".xml";
	}

	/**
	 * Only creates empty tables; nothing is read from the config until refreshConfig runs in the
	 * first setRequest.
	 */
	public Application() {
		_components = new Hashtable();
		_handlers = new Hashtable();
		_baseUrlHandlers = new Hashtable();
		_handlersForComponents = new Hashtable();
		_userParams = new Hashtable();
		_queryLogEntries = new Properties();
	}

	/**
	 * Reads the public static XML_NAME field; get(null) works because the field is static, and
	 * every reflective failure, such as a class without the field, becomes a ComponentException.
	 */
	public static String getXMLName(Class c) throws ComponentException {
		try {
			Field classNameField = c.getField("XML_NAME");
			return (String) classNameField.get(null);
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
	 * A null object yields null rather than an exception.
	 */
	public static String getXMLName(Object o) throws ComponentException {
		if (o == null) {
			return null;
		} else {
			return getXMLName(o.getClass());
		}
	}

	/**
	 * Returns all the components that are defined in the VComponents.cls file.
	 * 
	 * @return all the components that appear in VComponents.cls
	 * @throws ComponentException
	 */
	private static Component[] getAllExistingComponents()
			throws ComponentException {
		// Lazy load; one call fills both static arrays, so the handler and component lists always
		// come from the same read.
		if (_existingComponents == null) {
			fetchExistingHandlersAndComponents();
		}
		return _existingComponents;
	}

	private static Handler[] getAllExistingHandlers() throws ComponentException {
		// Shares its loader with getAllExistingComponents, so whichever is called first loads
		// both.
		if (_existingHandlers == null) {
			fetchExistingHandlersAndComponents();
		}
		return _existingHandlers;
	}

	/**
	 * Reads the VComponent.cls file, loads the handlers and the components that
	 * it defines.
	 * 
	 * @throws ComponentException
	 */
	@SuppressWarnings("deprecation")
	private static void fetchExistingHandlersAndComponents()
			throws ComponentException {
		// Reads the class list from the base config directory given by getBaseConfig, not from the
		// application's own config directory.
		try {
			Vector componentsTemp = new Vector();
			Vector handlersTemp = new Vector();
			Mapper mapper = new Mapper();
			mapper.loadExternal(getBaseConfig() + File.separator
					+ COMPONENTS_FILE_NAME);
			Enumeration componentNames = mapper.getNames();
			while (componentNames.hasMoreElements()) {
				String componentName = (String) componentNames.nextElement();
				Class c = (Class) mapper.get(componentName);
				// Each mapped class is created with its no-argument constructor. An object that is
				// neither Handler nor Component is dropped. One that is both counts only as a
				// Handler, because that test comes first.
				Object object = c.newInstance();
				if (object instanceof Handler) {
					Handler handler = (Handler) object;
					handlersTemp.addElement(handler);
				} else if (object instanceof Component) {
					Component component = (Component) object;
					componentsTemp.addElement(component);
				}
			}
			// The static arrays are assigned only after the loop, so a failed instantiation leaves
			// them null and the next call tries the whole load again.
			_existingComponents = new Component[componentsTemp.size()];
			componentsTemp.copyInto(_existingComponents);
			_existingHandlers = new Handler[handlersTemp.size()];
			handlersTemp.copyInto(_existingHandlers);
		} catch (InstantiationException e) {
			throw new ComponentException(e);
		} catch (IllegalAccessException e) {
			throw new ComponentException(e);
		}
	}

	/**
	 * For each handler which appears in the VComponents.cls file, lists the
	 * relevant components for that handler.
	 * 
	 * @return - a hashtable: key = the xml name of the handler; value = a list
	 *         of the relevant components
	 * @throws ComponentException
	 */
	public static Hashtable getHandlersToComponentsRelation()
			throws ComponentException {
		// Example: if a component lists class A as supported and a handler's class extends A,
		// isAssignableFrom is true and the component's XML name goes into that handler's array.
		Hashtable result = new Hashtable();

		Handler[] allExistingHandlers = getAllExistingHandlers();
		Component[] allExistingComponents = getAllExistingComponents();
		for (int i = 0; i < allExistingHandlers.length; i++) {
			Handler handler = allExistingHandlers[i];
			Vector componentTypes = new Vector();

			for (int j = 0; j < allExistingComponents.length; j++) {
				Component component = allExistingComponents[j];
				// As in validateComponentAndHandler, a null supported handler list means the
				// component accepts any handler.
				Class[] contexts = component.getSupportedHandlers();
				// The component is added once without checking handler classes.
				if (contexts == null) {
					componentTypes.addElement(Application.getXMLName(component));
					continue;
				}
				for (int k = 0; k < contexts.length; k++) {
					if (contexts[k].isAssignableFrom(handler.getClass())) {
						String componentTypeXmlName = Application
								.getXMLName(component);
						componentTypes.addElement(componentTypeXmlName);
					}
				}
			}
			String[] componentTypesArray = new String[componentTypes.size()];
			componentTypes.copyInto(componentTypesArray);
			result.put(Application.getXMLName(handler), componentTypesArray);
		}
		return result;
	}

	/**
	 * Returns a relation (table) between the components which appear in
	 * VComponents.cls and their rules.
	 * 
	 * @return Hashtable: key = the XML name of the component; value = a table
	 *         containing the relevant rules for that component. Key = the name
	 *         of the rule; value = the type of the rule.
	 * @throws ComponentException
	 */
	@SuppressWarnings("rawtypes")
	public static Hashtable getSupportedRulesForComponents()
			throws ComponentException {
		// Only components with at least one supported rule get an entry. Rule types are
		// Class.toString values, e.g. "class java.lang.String" for a String property or "int" for
		// a primitive.
		Hashtable df = new Hashtable();
		Component[] allExistingComponents = getAllExistingComponents();
		for (int i = 0; i < allExistingComponents.length; i++) {
			Component component = allExistingComponents[i];
			Vector rulesDefined = component.getSupportedRules();
			if (rulesDefined.size() > 0) {
				Hashtable rulesTable = new Hashtable();
				df.put(Application.getXMLName(component), rulesTable);
				for (int j = 0; j < rulesDefined.size(); j++) {
					String rule = (String) rulesDefined.elementAt(j);
					Class propertyClass = Invoker.getPropertyTypeFromObject(
							(Object) component, rule);
					rulesTable.put(rule, propertyClass.toString());
				}
			}
		}
		return df;
	}

	/**
	 * Returns a table, which contains the components that are defined in
	 * VComponents.cls and their names.
	 * 
	 * @return - Hashtable: key = the xml name of the component; value = the
	 *         type name of the component.
	 * @throws ComponentException
	 */
	public static Hashtable getComponentXMLNamesMapping()
			throws ComponentException {
		// Keyed by XML name, so two components sharing an XML name leave only the last one's data
		// component name.
		Hashtable result = new Hashtable();
		Component[] allExistingComponents = getAllExistingComponents();
		for (int i = 0; i < allExistingComponents.length; i++) {
			result.put(Application.getXMLName(allExistingComponents[i]),
					allExistingComponents[i].getDataComponentName());
		}
		return result;
	}

	/**
	 * Directory for the app XML, the per-app class list and the XSL files used by drawComponent.
	 */
	public String getConfigPath() {
		return _rootPath + "config" + File.separator;
	}

	/**
	 * Check the xml config file for changes and reload it if necessary.
	 * 
	 * @return true if the file was reloaded
	 * @throws ComponentException
	 */
	private boolean refreshConfig() throws ComponentException {
		// Called at the start of every setRequest, so config edits take effect on the next request
		// without a restart.
		boolean changed = false;
		String ComponentsClsFilePath = getConfigPath()
				+ COMPONENTS_FILE_NAME;
		Mapper mapper = Mapper.getInstance(_appName);
		// When the per-app Mapper's loadExternal returns true, the stored timestamp is zeroed so
		// the XML config below is reparsed as well.
		if (mapper.loadExternal(ComponentsClsFilePath)) {
			_lastModifiedConfig = 0;
		}
		long lastModifed = new File(_configPath).lastModified();
		// File.lastModified returns 0 for a missing file, which is reported here as a missing
		// configuration.
		if (lastModifed == 0) {
			throw new ComponentException("The configuration file: "
					+ _configPath + " doesn't exist.");
		}
		if (lastModifed != _lastModifiedConfig) {
			// The component-to-handler cache is cleared before parse because parse builds new
			// handler objects.
			_handlersForComponents.clear();
			parse();
			// The order matters: parse fills the tables, init validates and initializes them, and
			// only then is the new timestamp stored and HandlersCache given the new handlers, the
			// source of later fresh copies.
			init();
			_lastModifiedConfig = lastModifed;
			HandlersCache handlersCache = HandlersCache
					.getInstance(_configPath);
			handlersCache.onLoadConfig(_handlers, lastModifed);
			changed = true;
		}
		return changed;
	}

	/**
	 * parse the config xml file
	 * 
	 * @throws ComponentException
	 */
	private void parse() throws ComponentException {

		// New tables rather than clear(), so the tables from the previous load are dropped whole.
		_components = new Hashtable();
		_handlers = new Hashtable();
		File configFile = new File(_configPath);
		if (!configFile.exists()) {
			throw new ComponentException("The file " + _configPath
					+ " doesn't exist.");
		}
		XMLParser parser = new XMLParser(Mapper.getInstance(_appName));
		parser.registerSingeltonHandler(XML_NAME, this);
		parser.parse(this, _configPath);
	}

	/**
	 * Every component must belong to at least one handler. It is validated and initialized once
	 * per handler, in Hashtable enumeration order.
	 */
	public void init() throws ComponentException {
		Enumeration componentNames = _components.keys();
		while (componentNames.hasMoreElements()) {
			String name = (String) componentNames.nextElement();
			Component component = (Component) _components.get(name);
			Handler[] handlers = getHandlersForComponent(name);
			if (handlers.length == 0) {
				throw new ComponentException("'" + name
						+ "' must be refered in at least one context");
			}
			for (int i = 0; i < handlers.length; i++) {
				validateComponentAndHandler(component, handlers[i]);
				component.init(handlers[i]);
			}
		}
	}

	/**
	 * Checks if the class of the handler is one of the classes that the
	 * component can use (if yes then the components does it's test in the
	 * running time...)
	 * 
	 * @param component
	 * @param handler
	 * @throws ComponentException
	 *             if the handler is not supported by the component
	 */
	private void validateComponentAndHandler(Component component,
			Handler handler) throws ComponentException {
		// A null array means any handler class is accepted; otherwise the handler's class must be
		// the listed class or a subclass of it.
		Class[] types = component.getSupportedHandlers();
		if (types == null) {
			// all the classes of handlers are OK for this component.
			return;
		}
		Class handlerClass = handler.getClass();
		for (int i = 0; i < types.length; i++) {
			if (types[i].isAssignableFrom(handlerClass)) {
				return;
			}
		}
		throw new ComponentException("The component '" + component.getName()
				+ "' from type '" + getXMLName(component)
				+ "' is not supported for the context '" + getXMLName(handler)
				+ "'");
	}

	/**
	 * Sets the request for all the components and all the handlers that the
	 * application includes.
	 * 
	 * @param request
	 *            - the user's request
	 * @throws ComponentException
	 */
	public synchronized void setRequest(ServletWrapper request,
			boolean setContentType) throws ComponentException {
		// The whole sequence runs under the instance lock, as do draw and drawXml, so one
		// request's state is not mixed with another's on the same Application.
		try {
			// Per-request state is reset before refreshConfig so that stale redirect, error or URL
			// data cannot leak from the previous request.
			_errorOccured = false;
			_redirectInProgress = false;
			_servlet = request;
			_baseUrl = null;
			_baseUrlHandlers.clear();
			_queryLogEntries = new Properties();
			_transformer = ServletWrapper.getXslTransformer();
			// Must come before any use of _components or _handlers, since a reload replaces them.
			boolean refreshed = refreshConfig();
			// Defaults to UTF-8 when no charset was set, so the encoding calls below and MbEncoder
			// always receive a charset.
			if (_charset == null || _charset.length() == 0) {
				_charset = "UTF-8";
			}
			_servlet.setCharacterEncoding(_charset);
			if (setContentType) {
				_servlet.setContentType("text/html;charset=" + _charset);
			}
			_servlet.addHeader("Cache-Control", "no-cache, must-revalidate");
			_servlet.addHeader("Pragma", "no-cache");
			_requestURI = request.getRequestURI();
			// After a reload the counter restarts at 0. A request carrying, say, sbn=5 then
			// differs and makes handlers be rebuilt from the URL.
			if (refreshed) {
				_sbn = 0;
			}
			// A missing sbn counts as 0; a non-numeric one makes Integer.parseInt throw
			// NumberFormatException, which the ComponentException catch below does not handle.
			int requestSbn = 0;
			String sbn = request.getParameter("sbn");
			if (sbn != null) {
				requestSbn = Integer.parseInt(sbn);
			}
			// Trace: this request has sbn=2 and _sbn is 2, so the in-memory handlers are kept;
			// _sbn++ makes it 3, and the forms carry 3. A stale page (back button) sends 2 against
			// 3, so handler state is restored from its URL.
			if (requestSbn != _sbn) {
				// clear the cache for the components.
				_handlersForComponents.clear();
				restoreHandlersFromRequest();
				_sbn = requestSbn;
			}
			// Each component gets setRequestBefore once per handler, or once with null when no
			// handler contains it.
			Enumeration componentNames = _components.keys();
			while (componentNames.hasMoreElements()) {
				String componentName = (String) componentNames.nextElement();
				Component component = (Component) _components.get(componentName);
				Handler[] handlers = getHandlersForComponent(componentName);
				if (handlers.length > 0) {
					for (int i = 0; i < handlers.length; i++) {
						component.setRequestBefore(request, handlers[i]);
					}
				} else {
					component.setRequestBefore(request, null);
				}
			}
			// Parameters named "component:property" go to that component's property under each of
			// its handlers. "res:size=20" sets size on "res". The first colon splits, so "a:b:c"
			// targets property "b:c". An unknown prefix makes getComponent throw, which goes to
			// handleException.
			String[] s = request.getParameterNames();
			for (int i = 0; i < s.length; i++) {
				String key = s[i];
				int index = key.indexOf(":");
				if (index != -1) {
					String[] values = request.getParameterValues(key);
					String componentName = key.substring(0, index);
					String propertyName = key.substring(index + 1);
					String componentTypeName = componentName;
					Component component = getComponent(componentTypeName);
					if (component != null) {
						Handler[] handlers = getHandlersForComponent(componentTypeName);
						for (int j = 0; j < handlers.length; j++) {
							Invoker.setPropertyToObject(handlers[j], component,
									propertyName, values, null);
						}
					}
				}
			}
			// draw writes the component's name as a hidden "cid" field, so a submitted form
			// refreshes that component under each of its handlers.
			String[] ids = request.getParameterValues("cid");
			if (ids != null) {
				for (int i = 0; i < ids.length; i++) {
					Component component = getComponent(ids[i]);
					Handler[] handlers = getHandlersForComponent(ids[i]);
					for (int j = 0; j < handlers.length; j++) {
						component.refreshHandler(handlers[j]);
					}
				}
			}
			// do the navigation after the parameters of the components was set.
			if (_siteNavigation != null) {
				// Navigation runs after properties and refreshes so its rules see the values from
				// this request.
				_siteNavigation.checkRulesAndNavigate(ids);
			}

			// now all the parameters were set and the object where was
			// refreshed
			// should be refreshed.
			componentNames = _components.keys();
			while (componentNames.hasMoreElements()) {
				String name = (String) componentNames.nextElement();
				Component component = (Component) _components.get(name);
				Handler[] handlers = getHandlersForComponent(name);
				if (handlers.length > 0) {
					for (int i = 0; i < handlers.length; i++) {
						component.setRequestAfter(request, handlers[i]);
					}
				} else {
					component.setRequestAfter(request, null);
				}
			}
			// A requested redirect is used only when isLocalPage accepts it; it is sent by
			// checkRedirection below.
			String redirect = request.getParameter("cuiredirect");
			if (redirect != null && isLocalPage(redirect)) {
				redirect(redirect);
			}
			// Incremented before checkRedirection and any drawing, so the redirect URL and all
			// forms and links built later carry the new number.
			_sbn++;
			checkRedirection();
			// Clears params from the previous page; params added after this call are the ones
			// drawn for this request.
			_userParams = new Hashtable();
		} catch (ComponentException e) {
			handleException(e);
		}
	}

	private static boolean isLocalPage(String page) {
		String p = page.trim();
		if (p.startsWith("//") || p.startsWith("\\") || p.startsWith("/\\")) {
			return false;
		}
		boolean inPath = true;
		for (int i = 0; i < p.length(); i++) {
			char c = p.charAt(i);
			if (c < 0x20 || c == 0x7f) {
				return false;
			}
			if (c == '/' || c == '?' || c == '#') {
				inPath = false;
			} else if (c == ':' && inPath) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The URL goes through getUrlBase so the target page gets sbn and handler state. The pending
	 * page is cleared first, and _redirectInProgress makes later draw calls return "".
	 */
	private void checkRedirection() throws ComponentException {
		if (_redirectPage != null) {
			String url = getUrlBase(_redirectPage);
			_redirectPage = null;
			_redirectInProgress = true;
			_servlet.redirect(url);
		}
	}

	/**
	 * get a copy of all the handlers from the cache and restore their state
	 * from the request
	 * 
	 * @throws ComponentException
	 */
	public void restoreHandlersFromRequest() throws ComponentException {
		// Called when the request's sbn does not match. Every handler is replaced by a fresh copy
		// from HandlersCache, and its state comes from the request parameter named after the
		// handler, the name getBaseUrl writes. With no such parameter the fresh copy keeps its
		// default state.
		Enumeration names = _handlers.keys();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			Handler original = (Handler) HandlersCache.getInstance(_configPath)
					.getFreshCopyHandler(name);
			String key = original.getName();
			String state = _servlet.getParameter(key);
			if (state != null) {
				original.restoreState(new UrlStorage(state, _charset));
			}
			addHandler(original);
		}
	}

	/**
	 * 
	 * @param id
	 *            of the component
	 * @return the array of all the handlers for that component
	 */
	public Handler[] getHandlersForComponent(String id) {
		// Empty arrays are cached too. The cache stays valid until handlers are replaced in
		// refreshConfig or setRequest.
		Handler[] result = (Handler[]) _handlersForComponents.get(id);
		if (result == null) {
			Vector temp = new Vector();
			Enumeration names = _handlers.keys();
			while (names.hasMoreElements()) {
				String key = (String) names.nextElement();
				Handler handler = (Handler) _handlers.get(key);
				if (handler.containsComponent(id)) {
					temp.addElement(handler);
				}
			}
			result = new Handler[temp.size()];
			temp.copyInto(result);
			_handlersForComponents.put(id, result);
			return result;
		} else {
			return result;
		}
	}

	/**
	 * Names come in Hashtable enumeration order, which is unspecified.
	 */
	public String[] getComponentNames() throws ComponentException {
		String[] result = new String[_components.size()];
		int count = 0;
		Enumeration components = _components.elements();
		while (components.hasMoreElements()) {
			Component next = (Component) components.nextElement();
			result[count++] = next.getName();
		}
		return result;
	}

	/**
	 * Throws for a null or unknown id; it never returns null.
	 */
	public Component getComponent(String id) throws ComponentException {
		if (id == null) {
			throw new ComponentException("Null component name.");
		}
		Component result = (Component) _components.get(id);
		if (result == null) {
			throw new ComponentException("Component: '" + id
					+ "' not found in the config file.");
		} else {
			return result;
		}
	}

	/**
	 * An explicit primary context must name a loaded handler, else getHandler returns null and the
	 * exception below is thrown. Without one, the first handler from getHandlersForComponent is
	 * used, which depends on Hashtable order.
	 */
	public Handler getPrimaryHandler(String id) throws ComponentException {
		Component component = getComponent(id);
		Handler primaryHandler = null;
		if (component.getPrimaryContext() != null) {
			primaryHandler = getHandler(component.getPrimaryContext());
		} else {
			Handler[] handlers = getHandlersForComponent(id);
			if ((handlers != null) && (handlers.length > 0)) {
				primaryHandler = handlers[0];
			}
		}
		if (primaryHandler == null) {
			throw new ComponentException("'" + id
					+ "' component should be declared in at least one context");
		}
		return primaryHandler;
	}

	/**
	 * Wraps the component's output in an element named by its data component name, with encoded
	 * name, urlBase and noEscaping attributes. If component.drawXml returns false, "" is returned
	 * and the tag is left unclosed.
	 */
	public synchronized String drawXml(String id) throws ComponentException {
		try {
			if (_errorOccured) {
				return "";
			}
			if (_redirectInProgress) {
				return "";
			}
			if (id == null || id.length() == 0) {
				throw new ComponentException(
						"Missing component name in VComponent.drawXml() method");
			}
			Handler primaryHandler = getPrimaryHandler(id);
			Component component = getComponent(id);
			VXMLGenerator xmlGen = new VXMLGenerator();
			xmlGen.openTag(component.getDataComponentName());
			xmlGen.setAttribute("componentName", MbEncoder.encode(component
					.getName(), _charset));
			xmlGen.setAttribute("urlBase", component.getUrlBase());
			xmlGen.setAttribute("noEscaping", _noEscaping ? "yes" : "no");
			boolean drawn = component.drawXml(xmlGen, primaryHandler);
			if (!drawn) {
				return "";
			}
			xmlGen.closeTag();
			// Sends any redirect recorded while drawing, after the XML has been generated.
			checkRedirection();
			return xmlGen.getXML();
		} catch (ComponentException e) {
			return handleException(e);
		}
	}

	/**
	 * Produces the HTML form around a component. The hidden sbn, user params, handler state and
	 * cid fields make the next submission restore the same state in setRequest.
	 */
	public synchronized String draw(String id) throws ComponentException {
		try {
			if (_errorOccured) {
				return "";
			}
			if (_redirectInProgress) {
				return "";
			}
			if (id == null || id.length() == 0) {
				throw new ComponentException(
						"Missing component name in VComponent.draw() method");
			}
			Component component = getComponent(id);
			StringWriter resultStringWriter = new StringWriter();

			// The component is drawn first so that an empty result produces no form at all.
			String componentResult = drawComponent(component);

			// do not draw the form tag for empty component.
			if (componentResult.length() > 0) {
				// The form posts back to the current page. Its id is the normalized component name
				// with spaces turned into underscores, followed by "Form".
				resultStringWriter.write("<form method=\""
						+ component.getFormMethod() + "\" action=\""
						+ getPageURI() + "\" id=\""
						+ VXMLGenerator.normalize(component.getName()).replace(
								' ', '_') + "Form\" style=\"margin: 0px; padding: 0px\">");
				resultStringWriter.write("<input type=\"hidden\" name=\"sbn\" value=\""
						+ _sbn + "\"/>\n");

				Enumeration keys = _userParams.keys();
				while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					String value = (String) _userParams.get(key);
					resultStringWriter.write("<input type=\"hidden\" name=\""
							+ VXMLGenerator.normalize(key) + "\" value=\""
							+ VXMLGenerator.normalize(value) + "\"/>\n");
				}
				// Called for its side effect of filling _baseUrlHandlers, which the loop below
				// reads.
				getBaseUrl();
				keys = _baseUrlHandlers.keys();
				while (keys.hasMoreElements()) {
					String key = (String) keys.nextElement();
					String value = (String) _baseUrlHandlers.get(key);
					resultStringWriter.write("<input type=\"hidden\" name=\""
							+ VXMLGenerator.normalize(key) + "\" value=\""
							+ VXMLGenerator.normalize(value) + "\"/>\n");
				}
				String componentName = component.getName();
				resultStringWriter.write("<input type=\"hidden\" name=\"cid\" value=\""
						+ VXMLGenerator.normalize(componentName) + "\"/>\n");
				resultStringWriter.write(componentResult);

				resultStringWriter.write("\n</form>");
			}
			checkRedirection();
			return resultStringWriter.toString();
		} catch (ComponentException e) {
			return handleException(e);
		}
	}

	/**
	 * With an XSL file, the component's drawXml output is transformed by the stylesheet under the
	 * config directory. A ViewComponent draws native markup instead, and any other component
	 * without XSL is an error.
	 */
	public String drawComponent(Component component)
			throws ComponentException {
		if (component.getXsl() != null) {
			String xml = drawXml(component.getName());
			if (xml == "") {
				return "";
			}
			String xslFile = getConfigPath() + component.getXsl();
			return _transformer.transform(xslFile, xml, component
					.getViewParams());
		} else if (component instanceof ViewComponent) {
			Handler primaryHandler = getPrimaryHandler(component.getName());
			ViewComponent viewCom = (ViewComponent) component;
			VXMLGenerator nativeXmlGen = new VXMLGenerator(false);
			boolean drawn = viewCom.drawNative(nativeXmlGen, primaryHandler);
			if (!drawn) {
				return "";
			}
			return nativeXmlGen.getXML();
		} else {
			throw new ComponentException(
					"Can't draw a data component without an XSL file specification: "
							+ component.getName());
		}
	}

	/**
	 * If the error handler maps the exception to a page, the error flag is set and the request is
	 * sent there with refer set to the current URI. For "err.jsp" and "/p.jsp" the page is
	 * "err.jsp?refer=/p.jsp", then sbn and state are added by getUrlBase. Otherwise the exception
	 * is rethrown.
	 */
	String handleException(ComponentException e) throws ComponentException {
		if (_errorHandler != null) {
			String errorPage = (String) _errorHandler.testException(e);
			if (errorPage != null) {
				_errorOccured = true;
				String url = getUrlBase(errorPage + "?refer="
						+ getPageURI());
				_servlet.redirect(url);
				_redirectPage = null;
				return "";
			}
		}
		throw e;
	}

	// setters and getters
	public String getVersion() {
		return _version;
	}

	public void setVersion(String version) {
		_version = version;
	}

	public String getCharset() {
		return _charset;
	}

	public void setCharset(String charset) {
		_charset = charset;
	}

	public void setNoEscaping(boolean n) {
		_noEscaping = n;
	}

	/**
	 * validate runs before the put, so a handler that fails it is not added. A handler with an
	 * existing name replaces the old one.
	 */
	public void addHandler(Handler handler) throws ComponentException {
		handler.setApp(this);
		handler.validate();
		_handlers.put(handler.getName(), handler);
	}

	/**
	 * A component with an existing name replaces the previous one.
	 */
	public void addComponent(Component component) {
		component.setApp(this);
		_components.put(component.getName(), component);
	}

	/**
	 * Built once per request: "&k=v" for each user param, then "&name=state" for each handler
	 * whose storeState against its cached copy yields a non-empty result. Values are appended as
	 * they are, and the leading "&" lets getUrlBase append after sbn.
	 */
	private String getBaseUrl() throws ComponentException {
		if (_baseUrl == null) {
			StringBuffer result = new StringBuffer();
			Enumeration keys = _userParams.keys();
			while (keys.hasMoreElements()) {
				String key = (String) keys.nextElement();
				String value = (String) _userParams.get(key);
				result.append("&");
				result.append(key);
				result.append("=");
				result.append(value);
			}
			Enumeration names = _handlers.keys();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				Handler freshCopy = getHandler(name);
				Handler cachedCopy = (Handler) HandlersCache.getInstance(
						_configPath).getCachedHandler(name);
				UrlStorage urlStorage = new UrlStorage(_charset);
				freshCopy.storeState(urlStorage, cachedCopy);
				String urlState = urlStorage.toString(false);
				if (urlState != null && urlState.length() > 0) {
					// The toString(false) form is kept for hidden form inputs, while the URL gets
					// the toString(true) form.
					_baseUrlHandlers.put(freshCopy.getName(), urlState);
					result.append("&");
					result.append(freshCopy.getName());
					result.append("=");
					result.append(urlStorage.toString(true));
				}
			}
			_baseUrl = result.toString();
		}
		return _baseUrl;
	}

	/**
	 * Adds a cid parameter, so the next setRequest calls refreshHandler on that component's
	 * handlers.
	 */
	public String getResetUrl(String componentName) throws ComponentException {
		String dummUrl = getResetUrl();
		String url;
		if (dummUrl.indexOf("?") == -1) {
			url = dummUrl + "?";
		} else {
			url = dummUrl + "&";
		}
		url = url + "&cid=" + componentName;
		return url;
	}

	/**
	 * Page URI plus user params only. With no sbn the request counts as 0, which normally differs
	 * from _sbn, and with no state parameters every handler is restored as a fresh default copy.
	 */
	public String getResetUrl() throws ComponentException {
		StringBuffer url = new StringBuffer();
		url.append(getPageURI());
		Enumeration keys = _userParams.keys();
		boolean markerNotInserted = true;
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			String value = (String) _userParams.get(key);
			if (markerNotInserted) {
				url.append("?");
				markerNotInserted = false;
			} else {
				url.append("&");
			}
			url.append(key);
			url.append("=");
			url.append(value);
		}
		return url.toString();
	}

	public String getUrlBase() throws ComponentException {
		return getUrlBase(getPageURI());
	}

	// returns the url: page?sbn=XX&userParm=value&sessionstate
	public String getUrlBase(String page) throws ComponentException {
		String url = page;
		if (url.indexOf("?") == -1) {
			url += "?";
		} else {
			url += "&";
		}
		url += "sbn=" + _sbn;
		String baseUrl = getBaseUrl();

		if (baseUrl != null && baseUrl.length() > 0) {
			url += baseUrl;
		}
		return url;
	}

	/**
	 * Only records the page; checkRedirection sends it at the end of setRequest or after a draw.
	 */
	public void redirect(String page) throws ComponentException {
		if (page != _requestURI) {
			_redirectPage = page;
		}
	}

	public String getPageURI() {
		return _requestURI;
	}

	public Handler getHandler(String handlerName) {
		return (Handler) _handlers.get(handlerName);
	}

	/**
	 * These accessors cast the named handler to the type they need; a handler of another type
	 * throws ClassCastException, and an unknown name gives null and then NullPointerException.
	 */
	public synchronized ParaDocumentSearcher getPISearcher(String handlerName)
			throws ComponentException {
		PIHandler handler = (PIHandler) getHandler(handlerName);
		return handler.getSearcher();
	}

	public synchronized VSearch getCollSearcher(String handlerName)
			throws ComponentException {
		CollHandler handler = (CollHandler) getHandler(handlerName);
		return handler.getSearcher();
	}

	public synchronized Result getCollResults(String handlerName)
			throws ComponentException {
		CollHandler handler = (CollHandler) getHandler(handlerName);
		return handler.getResults();
	}

	public synchronized VResultSet getPIResultSet(String handlerName)
			throws ComponentException {
		PIHandler handler = (PIHandler) getHandler(handlerName);
		return handler.getResultSet();
	}

	public synchronized AbstractDocument[] getDocs(String handlerName)
			throws ComponentException {
		SearchHandler handler = (SearchHandler) getHandler(handlerName);
		return handler.getDocs();
	}

	/**
	 * Entries go into the Properties that setRequest replaces, so they are collected per request.
	 */
	public synchronized void addQueryLogEntry(String key, String value)
			throws ComponentException {
		_queryLogEntries.put(key, value);
	}

	// Read the query log entries
	public Properties getQueryLogEntries() {
		return _queryLogEntries;
	}

	public void addUserParam(String key, String value)
			throws ComponentException {
		_userParams.put(key, value);
	}

	/**
	 * Static registration: the key is given to both Connection and VSearch, so it applies across
	 * all applications.
	 */
	public static void addEncryptionKey(String keyName, char[] keyValue) {
		Connection.addEncryptionKey(keyName, keyValue);
		VSearch.addEncryptionKey(keyName, keyValue);
	}

	public void setEncryption(String encryption) {
		_encryption = encryption;
	}

	@SuppressWarnings("deprecation")
	public String getEncryption() {
		return _encryption;
	}

	public void setErrorHandler(ErrorHandlers errorHandler) {
		_errorHandler = errorHandler;
	}

	public void setSiteNavigation(SiteNavigation appNavigation)
			throws ComponentException {
		_siteNavigation = appNavigation;
		appNavigation.setApp(this);
	}

	public ServletWrapper getServlet() {
		return _servlet;
	}

	public void setViewParam(String id, String paramName, Object paramValue)
			throws ComponentException {
		Component component = getComponent(id);
		component.getViewParams().setAttribute(null, paramName, paramValue);
	}

	/**
	 * Component names take priority; only when getComponent throws is the id looked up as a
	 * handler, which may yield null.
	 */
	private Object getComponentOrHandler(String id) throws ComponentException {
		Object obj;
		try {
			obj = getComponent(id);
		} catch (ComponentException e) {
			obj = getHandler(id);
		}
		return obj;
	}

	/**
	 * A component's property is set once per handler it belongs to; a handler's own property is
	 * set with a null context.
	 */
	@SuppressWarnings("deprecation")
	public void setParam(String id, String paramName, Object paramValue,
			@SuppressWarnings("rawtypes") java.util.Properties controls)
			throws ComponentException {
		Object comp = getComponentOrHandler(id);

		if (comp == null) {
			throw new ComponentException("setParam: The name '" + id
					+ "' is not found in the configuration xml file.");
		}
		if (comp instanceof Component) {
			Handler[] handlers = getHandlersForComponent(id);
			for (int i = 0; i < handlers.length; i++) {
				Invoker.setPropertyToObject(handlers[i], comp, paramName,
						paramValue, controls);
			}
		} else {
			Invoker.setPropertyToObject(null, comp, paramName, paramValue,
					controls);
		}
	}

	public void setParam(String id, String paramName, Object paramValue)
			throws ComponentException {
		setParam(id, paramName, paramValue, null);
	}

	// not include the controls
	public Object getParam(String id, String paramName)
			throws ComponentException {
		Object comp = getComponentOrHandler(id);

		if (comp == null) {
			throw new ComponentException("getParam: The name '" + id
					+ "' is not found in the configuration xml file.");
		}
		Handler context = null;
		if (comp instanceof Component) {
			context = getPrimaryHandler(id);
		}
		return Invoker.getPropertyFromObject(context, comp, paramName);
	}

	/**
	 * May return null when the environment variable is unset, which getBaseAppFile checks.
	 */
	public static String getBaseConfig() throws ComponentException {
		return ServletWrapper.getEnvironmentVariable("VERITY_VCOMPONENTS_CONFIG");
	}

	/**
	 * Only the file name survives: "conf/a/x.xsl" becomes the base config directory plus separator
	 * plus "x.xsl"; without a base config the path is returned unchanged.
	 */
	public static String getBaseAppFile(String relativePath)
			throws ComponentException {
		if (getBaseConfig() != null) {
			File realFile = new File(relativePath);
			return getBaseConfig() + File.separator + realFile.getName();
		} else {
			return relativePath;
		}

	}

	/**
	 * Lets every handler currently in the table do its end-of-page cleanup.
	 */
	public void endOfPageCleanup() throws ComponentException {
		Enumeration names = _handlers.keys();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			Handler original = (Handler) _handlers.get(name);
			original.endOfPageCleanup();
		}
	}
}
