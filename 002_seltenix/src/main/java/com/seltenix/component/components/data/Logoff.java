/*
 * Logs the user off on every refresh through a BasicAuthenticationHandler and, when a destination
 * is configured, redirects there. drawXml writes nothing itself; it returns false once the handler
 * reports that the user is logged out.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.BasicAuthenticationHandler;
import com.seltenix.component.handlers.Handler;
import com.seltenix.xml.VXMLGenerator;

/**
 * Authentication component that logs the user off and optionally redirects
 * to a destination page.
 *
 * @see Login
 */
public class Logoff extends Component {

    public static final String XML_NAME = "LogoffComponent";

    private String _command;
    private String _destination;

    public Logoff() {
        super();
    }

    public void setCommand(String command) {
        _command = command;
    }

    public String getDataComponentName()
            throws ComponentException {
        return XML_NAME;
    }

    /**
     * Empty; unlike Login, this component keeps no reference to the handler.
     */
    public void init(Handler handler)
            throws ComponentException {
    }

    public void refreshHandler(Handler handler)
            throws ComponentException {
        // Any handler other than a BasicAuthenticationHandler makes this cast throw
        // ClassCastException.
        BasicAuthenticationHandler bah = (BasicAuthenticationHandler) handler;

        bah.logoff();

        // The logoff has already run at this point; without a destination no redirect happens and
        // the page renders as usual.
        if (_destination != null) {
            getApp().redirect(_destination);
        }

    }

    /**
     * Loaded by name on the first getSupportedHandlers call and cached afterwards.
     */
    static Class basicAuthenticationHandlerClass;

    public Class[] getSupportedHandlers()
            throws ComponentException {
        return new Class[]{
            basicAuthenticationHandlerClass == null ? (basicAuthenticationHandlerClass = classForName("com.seltenix.component.handlers.BasicAuthenticationHandler")) : basicAuthenticationHandlerClass};
    }

    public boolean drawXml(VXMLGenerator gen, Handler handler) throws ComponentException {
        BasicAuthenticationHandler bah = (BasicAuthenticationHandler) handler;
        // The result follows the handler's login state after refreshHandler has run.
        if (!bah.isLoggedIn()) {
            // not logged in
            return false;
        } else {
            return true;
        }
    }

    public void setDestination(String destination) {
        _destination = destination;
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
