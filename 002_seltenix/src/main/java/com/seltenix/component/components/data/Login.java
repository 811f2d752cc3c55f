/*
 * Collects a user name, password, domain and extra credential names through setters, then
 * refreshHandler logs the user in through a BasicAuthenticationHandler and redirects once the
 * login succeeds. drawXml either re-runs refreshHandler when autologin is on, or takes a local
 * "refer" request parameter, decides whether to redirect, and writes ErrorState and
 * BasicCredentials elements. The credential fields and _referPage are state shared by both
 * methods, and they are cleared after each redirect so stale values are not resubmitted. With
 * collection detection on, the search indices seen before and after the login are compared and the
 * new ones are added to the search handler.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.BasicAuthenticationHandler;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.Index;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.xml.VXMLGenerator;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Authentication component. Collects the user's login credentials, logs the
 * user in through the authentication handler and redirects to the refer page
 * once the login has succeeded.
 *
 * @see Logoff
 */
public class Login extends Component {

    public static final String XML_NAME = "LoginComponent";

    /**
     * When true and the handler is a SearchHandler, refreshHandler takes a snapshot of the indices
     * before logging in and adds any new ones afterwards.
     */
    boolean _detectCollection = false;

    private String _user;
    private String _password;
    private String domain;
    /**
     * Extra credential parameter names passed to login; as a HashSet, duplicate names collapse and
     * their order is not fixed.
     */
    private HashSet userParamCredential;
    protected String _referPage; /* where to go back to upon login */
    protected String _defaultReferPage; /* where to go when no refer page is given */
    protected int _maxRetries = 5;
    /**
     * Set when a login attempt returns false; drawXml then writes "loginerror" and skips its
     * redirect.
     */
    protected boolean _errorState;
    /**
     * Set by drawXml when already logged in while a refer page is present; it blocks the redirect
     * branch and yields "authorityerror" unless _errorState is also set.
     */
    protected boolean _authorityError;
    private BasicAuthenticationHandler _auth;
    /**
     * Extension key/value pairs from setExtensionKey, applied to the handler before each login
     * attempt.
     */
    private Hashtable _k2xkeys;
    private boolean _autologin;
    protected boolean _ignoreRefer;

    public Login() {
        super();
        userParamCredential = new HashSet();
    }

    public String getDataComponentName()
            throws ComponentException {
        return XML_NAME;
    }

    public String getFormMethod() {
        return "post";
    }

    public void init(Handler handler)
            throws ComponentException {
        // Kept only for setTicket; any other handler type makes the cast throw ClassCastException.
        _auth = (BasicAuthenticationHandler) handler;
    }

    public void refreshHandler(Handler handler)
            throws ComponentException {

        SearchHandler sHandler = null;
        Index[] indices = null;
        // The snapshot must be taken before login so that indices made visible by the login can be
        // found by comparison afterwards.
        if (_detectCollection && handler instanceof SearchHandler) {
            sHandler = (SearchHandler) handler;
            indices = sHandler.getAllIndices();
        }

        // if we have a user/password, then it means
        // we've come from the login page

        if (_user == null || _password == null) {
            // Without both credentials there is nothing to submit, so no login and no redirect
            // happen.
            return;
        }

        // Clears the previous failure so each attempt is judged on its own result.
        _errorState = false;

        boolean successfulLogin = false;
        BasicAuthenticationHandler bah = (BasicAuthenticationHandler) handler;

        // if we are not logged in

        if (!bah.isLoggedIn()) {

            bah.setMaxRetries(_maxRetries);
            // Old keys are invalidated before the current ones are applied, so keys from an
            // earlier attempt are not carried into this login.
            bah.invalidateExtensionKeys();
            if (_k2xkeys != null) {
                Enumeration keys = _k2xkeys.keys();
                while (keys.hasMoreElements()) {
                    String key = (String) keys.nextElement();
                    bah.setExtensionKey(key, (String) _k2xkeys.get(key));
                }
            }

            try {

                // A false result keeps the credentials and only sets _errorState; an exception
                // clears them before rethrowing, so a later refresh returns early instead of
                // submitting them again.
                successfulLogin = bah.login(_user, _password, domain, getUserParamCredentials());
                if (!successfulLogin) {
                    _errorState = true;
                }

            } catch (ComponentException e) {
                _user = null;
                _password = null;
                domain = null;
                throw e;
            }

        }
        else {
            // An existing session counts as success, so collection detection and the redirect
            // still run.
            successfulLogin = true;
        }

        if (successfulLogin) {
            // add any collections that became available through the login
            if (_detectCollection && sHandler != null && indices != null) {
                Index[] indexes = sHandler.getAllIndices();
                // Only runs when the count grew: with 3 indices before and 5 after, the 3 old
                // names go into the table and the 2 names missing from it are added.
                if (indexes.length > indices.length) {
                    Hashtable hash = new Hashtable();
                    for (int i=0;i<indices.length;i++) {
                        hash.put(indices[i].getIndexName(), indices[i]);
                    }
                    for (int i=0;i<indexes.length;i++) {
                        if (!hash.containsKey(indexes[i].getIndexName())) {
                            sHandler.addIndex(indexes[i].getIndexName());
                        }
                    }
                }
            }

            // With _ignoreRefer set, or no refer page, the default is used; if that is null too,
            // no redirect happens and the credentials stay set.
            if(_ignoreRefer || _referPage == null){
                _referPage = _defaultReferPage;
            }
            if (_referPage != null){
                getApp().redirect(_referPage);
                _user = null;
                _password = null;
                domain = null;
                _referPage = null;
            }

        }
    }

    /**
     * Loaded by name on the first getSupportedHandlers call and cached afterwards.
     */
    static Class searchHandlerClass;

    static Class basicAuthenticationHandlerClass;

    public Class[] getSupportedHandlers()
            throws ComponentException {
        return new Class[]{
            searchHandlerClass == null ? (searchHandlerClass = classForName("com.seltenix.component.handlers.SearchHandler")) : searchHandlerClass,
                    basicAuthenticationHandlerClass == null ? (basicAuthenticationHandlerClass = classForName("com.seltenix.component.handlers.BasicAuthenticationHandler")) : basicAuthenticationHandlerClass};
    }

    /**
     * Adds "User" and "Domain" to the superclass rules.
     */
    public Vector getSupportedRules() throws ComponentException {
        Vector v = super.getSupportedRules();
        v.addElement("User");
        v.addElement("Domain");
        return v;
    }

    public boolean drawXml(VXMLGenerator gen, Handler handler) throws ComponentException {

        // this is here to allow the user to be logged in again with
        // the same credentials details that were used earlier

        if (_autologin) {
            // Failures are swallowed and true is returned, so in autologin mode no ErrorState or
            // credential XML is written.
            try {
                refreshHandler(handler);
            } catch (Exception e) {
                // ignore
            }
            return true;
        }

        BasicAuthenticationHandler bah = (BasicAuthenticationHandler) handler;

        // if the current request has a refer page then use it

        String refer = getApp().getServlet().getParameter("refer");
        if (refer != null && isLocalReference(refer)) {
            _referPage = refer;
        }

        // check for security errors - if we are already logged in and the
        // _referPage has been passed, flag an authority error

        if (bah.isLoggedIn() && _referPage != null) {
            // generate an authority error
            _authorityError = true;
        }


        // if already logged in then redirect to the default refer page

        if (bah.isLoggedIn() && _referPage == null) {
            // Already logged in with no refer page: redirect to the default if one is set,
            // otherwise draw nothing and return true.
            if(_defaultReferPage != null ){
                getApp().redirect(_defaultReferPage);
                _user = null;
                _password = null;
                domain = null;
                _referPage = null;
            }
        } else {
            // re-check whether we are still logged in
            bah.checkLoginStatus();

            // The redirect runs only if the last attempt did not fail and no authority error was
            // flagged.
            if (!_errorState && !_authorityError) {

                if (bah.isLoggedIn()) {

                    if (_referPage == null) {
                        _referPage = _defaultReferPage;
                    }

                    getApp().redirect(_referPage);
                    _user = null;
                    _password = null;
                    domain = null;
                    _referPage = null;
                }
            }

            // ErrorState is always written in this branch and stays empty when neither flag is
            // set.
            gen.openTag("ErrorState");
            if (_errorState) {
                gen.setCharactersData("loginerror");
            } else if (_authorityError) {
                gen.setCharactersData("authorityerror");
            }
            gen.closeTag();

            // Writes the user and domain back so the form can be prefilled; the password is not
            // emitted.
            if (handler instanceof BasicAuthenticationHandler) {
                gen.openTag("BasicCredentials");
                gen.openTag("Credential");
                gen.setAttribute("Name", "User");
                gen.setAttribute("ID", getPrefixNameSpace("User"));
                gen.setCharactersData(getUser());
                gen.closeTag();
                gen.openTag("Credential");
                gen.setAttribute("Name", "Domain");
                gen.setAttribute("ID", getPrefixNameSpace("Domain"));
                gen.setCharactersData(getDomain());
                gen.closeTag();
                gen.closeTag();
            }
        }

        return true;

    }

    private static boolean isLocalReference(String ref) {
        if (ref.replace('\\', '/').startsWith("//")) {
            return false;
        }
        try {
            URI uri = new URI(ref);
            return uri.getScheme() == null && uri.getRawAuthority() == null;
        } catch (URISyntaxException e) {
            return false;
        }
    }

    public String getPassword() {
        return _password;
    }

    public void setPassword(String p) {
        _password = p;
    }

    public String getUser() {
        return _user;
    }

    public void setUser(String u) {
        _user = u;
    }

    /**
     * Returns a new array on each call, in HashSet iteration order.
     */
    public String[] getUserParamCredentials() {
        return (String[]) userParamCredential.toArray(new String[userParamCredential.size()]);
    }

    public void addUserParamCredential(String u) {
        userParamCredential.add(u);
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String d) {
        domain = d;
    }

    public void setDefaultReferPage(String s) {
        _defaultReferPage = s;
    }

    /**
     * Sets the maximum number of retries passed to the authentication handler
     * before a login is attempted.
     *
     * @param maxRetries the maximum number of retries.
     */
    public void setMaximumRetries(int maxRetries) {
        _maxRetries = maxRetries;
    }

    /**
     * Requires init to have run first; before that _auth is null and this throws
     * NullPointerException.
     */
    public void setTicket(String ticket) {
        _auth.setTicket(ticket);
    }

    /**
     * Expects "key" and "value" entries; a repeated key overwrites the earlier value, and a
     * missing entry makes Hashtable.put throw NullPointerException.
     */
    public void setExtensionKey(Properties prop) {
        if (_k2xkeys == null) {
            _k2xkeys = new Hashtable();
        }
        _k2xkeys.put(prop.getProperty("key"), prop.getProperty("value"));
    }

    public void setAutoLogin(boolean autologin) {
        _autologin = autologin;
    }

    public void setIgnoreRequestRefer(boolean ignoreRefer) {
        _ignoreRefer = ignoreRefer;
    }

    public void setDetectAndAddNewAvailableCollections(boolean detect) {
        _detectCollection = detect;
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so callers do not have to
     * handle ClassNotFoundException.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
