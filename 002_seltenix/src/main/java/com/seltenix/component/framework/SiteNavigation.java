/*
 * Collects redirect rules per component and, when asked, redirects the application to the page of
 * the first rule whose property conditions all hold. setRule files each rule into one of two maps.
 * Ordinary rules are tried only for the component names passed to checkRulesAndNavigate, while
 * EvaluateAlways rules are tried for every component the application reports. setApp must run
 * before any checking, since every later step reads components and handlers from the stored
 * application.
 */
package com.seltenix.component.framework;

import com.seltenix.component.components.Component;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class SiteNavigation implements XMLHandler {
	public static final String XML_NAME = "SiteNavigation";

	/**
	 * Map with the rules to verify, keyed by component name
	 */
	private Hashtable _componentsRulesHash = new Hashtable();
	/**
	 * Rules flagged EvaluateAlways, with the same layout as the map above: component id to a
	 * Vector of RuleItem in insertion order.
	 */
	private Hashtable _componentsRulesHashAlways = new Hashtable();

	private Application _app;

	public void setApp(Application app) throws ComponentException {
		_app = app;
		// Reads every rule property once and discards the value, so any exception from that lookup
		// surfaces here at setup rather than during navigation.
		check(_componentsRulesHash.keys(), _componentsRulesHash);
		check(_componentsRulesHashAlways.keys(), _componentsRulesHashAlways);
	}

	public void checkRulesAndNavigate(String[] componentNames) throws ComponentException {
		final Hashtable componentsRulesHash = _componentsRulesHash;
		if (componentsRulesHash.size() > 0)
			evalRules(componentNames, componentsRulesHash);

		final Hashtable componentsRulesHashAlways = _componentsRulesHashAlways;
		// This pass runs whether or not the first pass redirected.
		if (componentsRulesHashAlways.size() > 0) {
			String[] names = _app.getComponentNames();
			evalRules(names, componentsRulesHashAlways);
		}
	}

	private void check(Enumeration e, Hashtable rulesHash) throws ComponentException {
		while (e.hasMoreElements()) {
			String componentId = (String)e.nextElement();
			Component component = _app.getComponent(componentId);
			Vector rulesEls = (Vector)rulesHash.get(componentId);
			for (int i = 0; i < rulesEls.size(); i++) {
				RuleItem re = (RuleItem)rulesEls.elementAt(i);
				Enumeration rulesValues = re.attributes.keys();
				while (rulesValues.hasMoreElements()) {
					String aName = (String)rulesValues.nextElement();
					Invoker.getPropertyFromObject(_app.getPrimaryHandler(componentId), component, aName);
				}
			}
		}
	}

	/**
	 * @param cName
	 *            el nombre del componente
	 * @param rule
	 *            las reglas para esa cName
	 */
	private boolean tryRule(String cName, RuleItem rule) throws ComponentException {
		Component comp = _app.getComponent(cName);
		if (comp == null) {
			throw new ComponentException("SiteNavigation: the component '" + cName + "' doesn't exists");
		}
		// Every attribute must pass; a rule with no attributes left after setRule returns true and
		// always redirects.
		for (Enumeration e = rule.attributes.keys(); e.hasMoreElements();) {
			final String aName = (String)e.nextElement();
			final String checkElement = (String) rule.attributes.get(aName);

			Object ans = Invoker.getPropertyFromObject(_app.getPrimaryHandler(cName), comp, aName);

			// The property value is converted to String[]; the String[] class is looked up once
			// and cached in stringArrayClass.
			String[] transformElementToString = (String[]) Invoker.transformObjectType(stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, ans);
			if ((transformElementToString == null || checkElement == null) && (transformElementToString != null || checkElement != null))
				return false;
			// Only single-valued properties can match; for example a value converted to {"a","b"}
			// fails the rule.
			if (transformElementToString.length != 1)
				return false;

			final boolean match = ServletWrapper.match(checkElement, transformElementToString[0]);
			if (!match) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Eval rules redirection
	 * 
	 * @param componentNames
	 * @throws ComponentException
	 */
	public void evalRules(String[] componentNames, Hashtable rulesHash) throws ComponentException {
		if (componentNames != null)
			for (int cindex = 0; cindex < componentNames.length; cindex++) {
				// Components are tried in array order and their rules in the order setRule added
				// them; the first passing rule redirects and ends the whole evaluation.
				Vector rulesEls = (Vector)rulesHash.get(componentNames[cindex]);
				if (rulesEls != null)
					for (int j = 0; j < rulesEls.size(); j++) {
						RuleItem re = (RuleItem)rulesEls.elementAt(j);
						if (tryRule(componentNames[cindex], re)) {						
							_app.redirect(re.page);
							return;
						}
					}
			}
	}

	public void setRule(String page, Properties attributes) throws ComponentException {
		String cname = attributes.getProperty("Component");
		String always = attributes.getProperty("EvaluateAlways", "f");
		if (cname == null)
			throw new ComponentException("SiteNavigation: Each rule must have a 'Component' attribute associate with");

		Vector rulesEls;

		// Any value beginning with a lowercase t, such as "true", selects the always map; the
		// default "f" selects the ordinary one.
		if (always.startsWith("t")) {
			rulesEls = (Vector)_componentsRulesHashAlways.get(cname);
		} else {
			rulesEls = (Vector)_componentsRulesHash.get(cname);
		}

		if (rulesEls == null) {
			rulesEls = new Vector();
			if (always.startsWith("t"))
				_componentsRulesHashAlways.put(cname, rulesEls);
			else
				_componentsRulesHash.put(cname, rulesEls);
		}
		// The caller's Properties object is modified and kept, so only the conditions to compare
		// remain as its keys.
		attributes.remove("Component");
		attributes.remove("EvaluateAlways");
		RuleItem re = new RuleItem();
		re.componentId = cname;
		re.page = page;
		re.attributes = attributes;
		rulesEls.addElement(re);
	}
	
	static Class stringArrayClass;
	
	@SuppressWarnings("rawtypes")
	static Class classForName(String clazz) {
		try {
			return Class.forName(clazz);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
