package com.seltenix.component.framework.java;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.ServletWrapper;
import com.seltenix.component.framework.XMLParser;
import com.seltenix.component.framework.XslTransformer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

/**
 * Create a Wrapper of a servlet specific features
 * It encaptulates base servlet functionalities. 
 * At this level, its a Java specific overriding.
 */
public class ServletWrapperJava extends ServletWrapper {
    private javax.servlet.jsp.PageContext   _context;
    private javax.servlet.http.HttpServletRequest _request;
    private javax.servlet.http.HttpServletResponse _response;
    private javax.servlet.http.HttpSession _session;

    public ServletWrapperJava(PageContext context) throws ComponentException {
        if(context == null)
        {
          // Fails early because every other member reads from this context.
          throw new ComponentException("The pageContext object passed was null");
        }
        _context = context;
        _session = (javax.servlet.http.HttpSession) _context.getSession();
        _request = (javax.servlet.http.HttpServletRequest) _context.getRequest();
        _response = (javax.servlet.http.HttpServletResponse) _context.getResponse();
    }
    
    /**
     * Gets the writer for writing out the result, setting the response encoding
     * when the response implementation supports it.
     */
    public java.io.Writer getWriter(String encoding) throws ComponentException {
        try {
          // setCharacterEncoding is looked up reflectively so this still runs on servlet
          // implementations lacking it; any failure is ignored and the writer is returned anyway.
          if(_response.getClass()
                                                .getMethod("setCharacterEncoding"
                                                           ,new Class[]{(stringClass == null)
                                                                        ?stringClass = loadClass("java.lang.String")
                                                                        :stringClass})
                                                .invoke(_response, new Object[]{encoding}) != null){}
        } catch (Exception exc) {
        }    
        // The JSP writer is returned whether or not the encoding could be set.
        return _context.getOut();
    }
    
    /**
     * Get the output stream of the servlet wrapper implementation
     */
    public java.io.OutputStream getOutputStream() throws ComponentException {
        try {
          return _response.getOutputStream();
        } catch (IOException ex) {
          throw new ComponentException(ex);
        }    
    }
    
    /**
     * get Attribute
     * @return the object
     */
    public Object getAttribute(String name) throws ComponentException {
        return _session.getAttribute(name);
    }

    /** 
     *    set attribute
     */
    public void setAttribute(String name, Object value) throws ComponentException {
        _session.setAttribute(name, value);
    }

    /**
     * Get the root path of servlet application
     * @return the root path of servlet application
     */
    public String getRootPath() throws ComponentException {
        String rootPath = _context.getServletContext().getRealPath("/");
        // Callers can append a relative file name directly to the returned path.
        if (!rootPath.endsWith(File.separator)) {
            rootPath += File.separator;
        }
        return rootPath;
    }
        
    /**
     * Get the HTTP request parameter values
     */
    public String[] getParameterValues(String paramName) throws ComponentException {    
      return _request.getParameterValues(paramName);
    }
           
    /**
     * Get the HTTP request parameter
     */
    public String getParameter(String paramName) throws ComponentException {
      return _request.getParameter(paramName);
    }
         
    /**
    * Return the URI of the request
    */
    public String getRequestURI() throws ComponentException {
      return _request.getRequestURI();
    }
       
    /**
     * Get the scheme, host and port part of the request URL
     */
    public String getServerPath() throws ComponentException {
        String path = _request.getRequestURL().toString();
        if(path == null)
        {
          return null;
        }
        int secondSlashIndex = path.indexOf("/", path.indexOf("://") + 3);
        if (secondSlashIndex == -1) {
           // no path part
            return path;
        }
        return path.substring(0, secondSlashIndex);
    }

    /**
     * Returns an array of String objects containing the names of the parameters contained in the HTML request submitted
     */
    public String[] getParameterNames() throws ComponentException {
        Enumeration names = _request.getParameterNames();
        java.util.Vector paramNameList = new java.util.Vector();
        while (names.hasMoreElements()) {
            paramNameList.addElement(names.nextElement());
        }
        String[] paramNames = new String[paramNameList.size()];
        // Returns an empty array when the request has no parameters.
        paramNameList.copyInto(paramNames);
        return paramNames;
    }  
  
    /**
     * Forward the request to specified file
     * @param fileName the specified file name like: "/hts/buy.jsp"
     */
    public void forward(String fileName) throws ComponentException {
        try {
          _context.forward(fileName);
        } catch (ServletException ex) {
          throw new ComponentException(ex);
        } catch (IOException ex) {
          throw new ComponentException(ex);
        }
    }
    
    /**
     * Redirect to specified URL
     */
     public void redirect(String url) throws ComponentException {
        try {
          _response.sendRedirect(url);
        } catch (IOException ex) {
          throw new ComponentException(ex);
        }    
     }        

    /**
     * Sets the Content-Type header to the given type.
     * @param type the given type.
     */ 
      
    public void setContentType(String type) throws ComponentException {
      _response.setContentType(type);
    }    
          
    /**
     * sets the character encoding of the body of the request, 
     * for example, to UTF-8. 
     *
     * @param charset the character encoding.
     */    
    public void setCharacterEncoding(String charset) throws ComponentException {
      try {
        _request.setCharacterEncoding(charset);
      } catch (UnsupportedEncodingException ex) {
        throw new ComponentException(ex);
      }   
    }       
   
    /** 
     * add headerName and headerValue to the HTTP header
     */
	public void addHeader(String headerName, String headerValue) throws ComponentException {
      _response.addHeader(headerName, headerValue);
    }
    
    /**
     * Utility method to match reg exp. with a string.
     * @param regexp the reg exp. to check against
     * @param str the string
     */
    public static boolean match(String regexp, String str) throws ComponentException {
       return str.matches(regexp);
    }
    
    /** 
     *   get environment property
     */
    public static String getEnvironmentVariable(String name) throws ComponentException {
      return System.getProperty(name);
    }
    
    public static void parse(XMLParser callback , String strXmlFile) throws ComponentException {
      XmlParserJava obj = new XmlParserJava(callback);
      obj.parse(strXmlFile);
    }
    public static XslTransformer getXslTransformer() throws ComponentException {
        return new TransletCache();
    }
    
    static Class loadClass(String strClassName)
    {
     try
     {
      return Class.forName(strClassName);
     }
     catch(ClassNotFoundException e)
     {
        // A missing core class is reported as an Error, not a checked exception.
        throw new NoClassDefFoundError(e.getMessage());
     }
    }
    
    /**
     * Cached lazily by getWriter; a race only loads the same class twice.
     */
    static Class  stringClass;      
}
