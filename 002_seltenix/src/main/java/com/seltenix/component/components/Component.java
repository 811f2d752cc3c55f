/*
 * Base type for the page components an Application drives: a subclass gets its Application through
 * setApp and a non-empty name through setName, then takes part in the init, refreshHandler,
 * setRequestBefore and setRequestAfter steps before drawXml writes its XML through the generator.
 * Name, XSL, primary context and view parameters are plain per-instance state, while the
 * Application supplies the base URL and charset used to build stateful links.
 */
package com.seltenix.component.components;

import com.seltenix.component.framework.Application;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.ServletWrapper;
import com.seltenix.component.framework.ViewParams;
import com.seltenix.component.framework.XMLHandler;
import com.seltenix.component.handlers.Handler;
import com.seltenix.net.MbEncoder;
import com.seltenix.xml.VXMLGenerator;

import java.util.Vector;

public abstract class Component implements XMLHandler {
    private String _name;
    private String _xsl;
    private String _primaryContext;
    private Application _app;
    private ViewParams _viewParams;

    public final void setApp(Application a) {
        _app = a;
    }

    /**
     * Qualifies a key with this component's name, so a component named "search" turns "q" into
     * "search:q".
     */
    protected String getPrefixNameSpace(String name) {
        return getName() + ":" + name;
    }

    public abstract void init(Handler handler) throws ComponentException;

    /**
     * The request hooks and refreshHandler do nothing here; subclasses override only the ones they
     * need.
     */
    public void refreshHandler(Handler h) throws ComponentException {
    }

    public abstract Class[] getSupportedHandlers() throws ComponentException;

    public void setRequestBefore(ServletWrapper rq, Handler h) throws ComponentException {
    }

    public void setRequestAfter(ServletWrapper rq, Handler h) throws ComponentException {
    }

    public abstract boolean drawXml(VXMLGenerator xml, Handler h) throws ComponentException;

    // this is the name for any component of this type --
    // ie: all collection searcher component have the same dataComponentName
    public abstract String getDataComponentName() throws ComponentException;

    /**
     * Returns a fresh empty Vector on each call, so a caller can add to it without affecting any
     * other result.
     */
    public Vector getSupportedRules() throws ComponentException {
        return new Vector();
    }

    /**
     * Needs setApp to have run first; appends "&cid=" and this component's name, URL-encoded in
     * the application's charset, to the application's base URL.
     */
    public String getUrlBase() throws ComponentException {
        return _app.getUrlBase() + "&cid=" + MbEncoder.encode(_name, getApp().getCharset());
    }

    public String getUrlBase(String name) throws ComponentException {
        return _app.getUrlBase(name) + "&cid=" + MbEncoder.encode(_name, getApp().getCharset());
    }

    public String getFormMethod() {
        return "get";
    }

    public final String getName() {
        return _name;
    }

    /**
     * Null or empty names are rejected with a ComponentException that names the component's XML
     * type.
     */
    public final void setName(String name) throws ComponentException {
        if (name == null || name.length() == 0) {
            throw new ComponentException("The name for " + Application.getXMLName(this) + " cannot be empty");
        }
        _name = name;
    }

    public final void setXsl(String xsl) {
        _xsl = xsl;
    }

    public final String getPrimaryContext() {
        return _primaryContext;
    }

    public final void setPrimaryContext(String primaryContext) {
        _primaryContext = primaryContext;
    }

    public Application getApp() {
        return _app;
    }

    public String getXsl() {
        return _xsl;
    }

    public void setViewParam(ViewParams viewParam) {
        _viewParams = viewParam;
    }

    public void addViewParam(String key, Object obj) {
        getViewParams().setAttribute(null, key, obj);
    }

    /**
     * Creates the ViewParams on first use, so addViewParam works even when setViewParam was never
     * called.
     */
    public ViewParams getViewParams() {
        if (_viewParams == null) {
            _viewParams = new ViewParams();
        }
        return _viewParams;
    }
}
