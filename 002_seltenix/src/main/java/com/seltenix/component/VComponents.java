package com.seltenix.component;

import com.seltenix.component.framework.Application;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.ServletWrapper;
import com.seltenix.parametric.ParaDocumentSearcher;
import com.seltenix.search.Result;
import com.seltenix.search.VResultSet;
import com.seltenix.search.VSearch;
import com.seltenix.search.document.AbstractDocument;

import java.util.Properties;

// Here we will simply create an instance of Application                
public class VComponents {
    /**
     * When true, one instance per URI is kept as a request/session attribute and reused; when
     * false every call builds a fresh Application.
     */
    public static boolean useSession = true;
    private Application _app;
    /**
     * Shared by all URIs, so creating an instance for one URI blocks creation for any other.
     */
    private static Object _mutex = new Object();

    private VComponents(String URI, String localDir) throws ComponentException {
        _app = new Application(URI, localDir);
    }

    /* set the stateful object -- the application will be stored at "URI" */
    public static VComponents getInstance(Object request, String URI, boolean refreshComponentResultSet) throws ComponentException {
        ServletWrapper rq = ServletWrapper.getInstance(request);
        VComponents v = null;

        // The attribute is read once without the lock and again inside it, so two concurrent first
        // calls for the same URI create and store only one instance.
        if (useSession) {
            v = (VComponents) rq.getAttribute(URI);
            if (v == null) {
                synchronized (_mutex) {
                    v = (VComponents) rq.getAttribute(URI);
                    if (v == null) {
                        v = new VComponents(URI, rq.getRootPath());
                        rq.setAttribute(URI, v);
                    }
                }
            }
        } else {
            v = new VComponents(URI, rq.getRootPath());
        }
        // Runs on every call, cached or new, so the Application always sees the current request
        // before any draw or param call.
        v._app.setRequest(rq, refreshComponentResultSet);
        return v;
    }

    /* set the stateful object -- the application will be stored at "applicationURI" */
    public static VComponents getInstance(Object request, String applicationURI) throws ComponentException {
        // Defaults refreshComponentResultSet to true.
        return getInstance(request, applicationURI, true);
    }

    public String draw(String name) throws ComponentException {
        return _app.draw(name);
    }

    public String drawXml(String name) throws ComponentException {
        return _app.drawXml(name);
    }

    public void setViewParam(String name, String key, Object val) throws ComponentException {
        _app.setViewParam(name, key, val);
    }

    /**
     * setParam: this method allows you to send some instructions to a particular component
     *
     * @param name String
     * @param key String
     * @param val Object
     * @throws ComponentException
     * @see #setParamWithSubValues(java.lang.String, java.lang.String, java.lang.Object, java.util.Properties)
     */
    public void setParam(String name, String key, Object val) throws ComponentException {
        _app.setParam(name, key, val);
    }

    /**
     * setParamWithSubValues: this method allows you to send some instructions to a particular component,
     * along with some "attributes" (properties) that are related to this instruction.
     *
     * @param name String
     * @param key String
     * @param val Object
     * @param params Properties
     * @throws ComponentException
     */
    public void setParamWithSubValues(String name, String key, Object val, Properties params) throws ComponentException {
        _app.setParam(name, key, val, params);
    }

    public Object getParam(String name, String key) throws ComponentException {
        return _app.getParam(name, key);
    }

    public String getStatefulUrl(String componentName) throws ComponentException {
        return _app.getUrlBase(componentName);
    }

    public void addUserParam(String key, String value) throws ComponentException {
        _app.addUserParam(key, value);
    }

    public void endOfPageCleanup() throws ComponentException {
        _app.endOfPageCleanup();
    }

    public VSearch getCollSearcher(String componentName) throws ComponentException {
        return _app.getCollSearcher(componentName);
    }

    public Result getCollResults(String componentName) throws ComponentException {
        return _app.getCollResults(componentName);
    }

    public ParaDocumentSearcher getPISearcher(String componentName) throws ComponentException {
        return _app.getPISearcher(componentName);
    }

    public VResultSet getPIResultSet(String componentName) throws ComponentException {
        return _app.getPIResultSet(componentName);
    }

    public AbstractDocument[] getDocs(String componentName) throws ComponentException {
        return _app.getDocs(componentName);
    }

    public void addQueryLogEntry(String logName, String key) throws ComponentException {
        _app.addQueryLogEntry(logName, key);
    }

    /**
     * Add an encryption key to decrypt secured collection
     *
     * @param id    The ID of the key
     * @param key   The encryption key
     */
    public static void addEncryptionKey( String id, char key[] ) {
        // Static, so the key is registered on Application for every instance, not only this one.
        Application.addEncryptionKey( id, key );
    }

    /**
     * Set the ID of the encryption key to use to decrypt secured collection
     *
     * @param id  The ID of the key
     */
    public void setEncryption( String id ) {
        // Selects by ID a key that must already have been added through addEncryptionKey.
        _app.setEncryption( id );
    }
}
