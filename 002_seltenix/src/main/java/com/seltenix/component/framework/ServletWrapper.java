/*
 * Lets framework code reach the request, response and page scope without touching servlet types.
 * getInstance builds the concrete wrapper for a page; after that, parameters, attributes and paths
 * are read, and output, forwards, redirects and headers are issued, through the abstract methods,
 * each of which reports failure as ComponentException. The static helpers need no wrapper instance
 * and pass their arguments unchanged to the Java implementation.
 */
package com.seltenix.component.framework;

import com.seltenix.component.framework.java.ServletWrapperJava;

/**
 * Wraps the servlet features the framework uses. ServletWrapperJava implements it over a JSP
 * PageContext; the static members delegate to the ServletWrapperJava statics of the same name.
 */
public abstract class ServletWrapper {

    /**
     * Wraps the given PageContext.
     */
    public static ServletWrapper getInstance(Object pageContext) throws ComponentException {
        // The argument is cast without a check, so an object that is not a PageContext throws
        // ClassCastException here rather than ComponentException; null passes the cast.
        return new ServletWrapperJava((javax.servlet.jsp.PageContext) pageContext);
    }

    public static boolean isJava() {
        // Fixed at true, so code that branches on it always takes the Java path.
        return true;
    }

    /**
     * Static, so these helpers work before any PageContext is wrapped.
     */
    public static boolean match(String regexp, String str) throws ComponentException {
        return ServletWrapperJava.match(regexp, str);
    }

    public static String getEnvironmentVariable(String name) throws ComponentException {
        return ServletWrapperJava.getEnvironmentVariable(name);
    }

    public static void parse(XMLParser callback, String strXmlFile) throws ComponentException {
        ServletWrapperJava.parse(callback, strXmlFile);
    }

    public static XslTransformer getXslTransformer() throws ComponentException {
        return ServletWrapperJava.getXslTransformer();
    }

    public abstract java.io.Writer getWriter(String encoding) throws ComponentException;

    public abstract java.io.OutputStream getOutputStream() throws ComponentException;

    public abstract Object getAttribute(String name) throws ComponentException;

    public abstract void setAttribute(String name, Object value) throws ComponentException;

    public abstract String getRootPath() throws ComponentException;

    public abstract String getParameter(String paramName) throws ComponentException;

    public abstract String[] getParameterValues(String paramName) throws ComponentException;

    public abstract String[] getParameterNames() throws ComponentException;

    public abstract String getRequestURI() throws ComponentException;

    public abstract String getServerPath() throws ComponentException;

    public abstract void forward(String fileName) throws ComponentException;

    public abstract void redirect(String url) throws ComponentException;

    public abstract void setContentType(String type) throws ComponentException;

    public abstract void setCharacterEncoding(String charset) throws ComponentException;

    public abstract void addHeader(String headerName, String headerValue) throws ComponentException;
}
