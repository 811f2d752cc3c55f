/*
 * Emits a reset action for the current component set by writing a "resetUrl" attribute, which the
 * application builds from this component's name. It declares the search handler as the only
 * handler it serves; that class is loaded by name on first request and cached in a static field.
 * Init and refresh do nothing.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.xml.VXMLGenerator;

/**   The reset component is used to generate
  * a Reset action for the current component set.<BR>
  */
public class Reset extends Component {
    public static final String XML_NAME = "ResetComponent";
    public String getDataComponentName () throws ComponentException {
        return XML_NAME;
    }
    public void init (Handler H) throws ComponentException {
    }
    public void refreshHandler (Handler H) throws ComponentException {
    }
    // Class ref for Handlers we can service.
    static Class searchHandlerClass;
    public Class[] getSupportedHandlers () throws ComponentException {
        // The class is looked up only while the static field is null, and later calls reuse it.
        return new Class [] {
            searchHandlerClass == null ?
                              (searchHandlerClass = loadClassByName ("com.seltenix.component.handlers.SearchHandler")) :
                              searchHandlerClass
        };
    }
    public boolean drawXml (VXMLGenerator XML, Handler H) throws ComponentException {
        XML.setAttribute ("resetUrl", getApp().getResetUrl (getName()));
        return true;
    }
    static Class loadClassByName (String reference) {
        try {
            return Class.forName(reference);
        } catch (ClassNotFoundException e) {
            // A missing class surfaces as an Error, so callers catching ComponentException do not
            // see it.
            throw new NoClassDefFoundError (e.getMessage());
        }
    }
}
