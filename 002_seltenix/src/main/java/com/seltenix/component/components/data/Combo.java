/*
 * Groups other components of the same Application by name and drives them as one. init and
 * refreshHandler pass the same handler to each member in the order the members were added, and
 * drawXml writes one Component element per member holding that member's own rendered output.
 * Members are looked up through the Application on every call, so each name must be registered
 * there by the time these run.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.Application;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.xml.VXMLGenerator;

import java.util.Vector;

public class Combo extends Component {
	public static final String XML_NAME = "ComboComponent";
    Vector _componentsNames = new Vector();
    
    public Combo() {
    }
    
    public String getDataComponentName() throws ComponentException {
        return XML_NAME;
    }

    public void init(Handler h) throws ComponentException {
        Component[] comps = getComponents();
        for (int i=0; i<comps.length; i++) {
            comps[i].init(h);
        }
    }
    
    public void refreshHandler(Handler h) throws ComponentException {
        Component[] comps = getComponents();
        for (int i=0; i<comps.length; i++) {
            comps[i].refreshHandler(h);
        }
    }

    /**
     * Declares only the base Handler type, looked up once and cached in this static field.
     */
    private static Class handlerClass;
    public Class[] getSupportedHandlers() throws ComponentException {
        return new Class[] {
            (handlerClass != null) ? handlerClass : 
                (handlerClass = loadClass("com.seltenix.component.handlers.Handler"))
        };
    }

    public boolean drawXml(VXMLGenerator xml, Handler h) throws ComponentException {
        Component[] comps = getComponents();
        for (int i=0; i<comps.length; i++) {
            xml.openTag("Component");
            xml.setAttribute("type", Application.getXMLName(comps[i]));
            xml.setAttribute("name", comps[i].getName());
            // The Application draws the member, and its output is wrapped in CDATA so that markup
            // travels as text inside this element.
            xml.setCharactersData(VXMLGenerator.cdata(getApp().drawComponent(comps[i])), false);
            
            xml.closeTag();
        }
        
		return true;
    }
    
    /**
     * Duplicate names are ignored, so each member is initialised, refreshed and drawn once per
     * call.
     */
    public void addComponent(String componentName) throws ComponentException {
        if (!_componentsNames.contains(componentName)) {
            _componentsNames.addElement(componentName);    
        }
    }

    /**
     * Builds a new array on each call, in the order the names were added.
     */
    protected Component[] getComponents() throws ComponentException {
        Component[] cs = new Component[_componentsNames.size()];
        for (int i=0; i<_componentsNames.size(); i++) {
            String componentName = (String) _componentsNames.elementAt(i);
            cs[i] = getApp().getComponent(componentName);
        }
        return cs;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
