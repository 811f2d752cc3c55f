/*
 * Compiles XSLT stylesheets once into shared Templates and reuses them across calls and instances,
 * recompiling a stylesheet only when its file's last-modified time differs from the one recorded
 * at compile time. A static initializer switches the JAXP factory to XSLTC when that class can be
 * loaded, then builds the single factory. transform fetches the cached Templates through
 * getTranslet, which checks freshness with hasChanged, then runs a fresh Transformer over the XML
 * string and returns the output as a string.
 */
package com.seltenix.component.framework.java;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.FileResolver;
import com.seltenix.component.framework.ViewParams;
import com.seltenix.component.framework.XslTransformer;

import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.HashMap;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

public class TransletCache implements XslTransformer 
{
    /**
     * Built once in the static block, after the property change, so that
     * TransformerFactory.newInstance picks up XSLTC when the property could be set.
     */
    private static TransformerFactory _tFactory;
    /**
     * Keyed by stylesheet name; it holds the same keys as _xslFileStamp once a stylesheet has been
     * compiled.
     */
    private static HashMap _xslToTranslet;
    /**
     * Holds the file's lastModified value at the time each stylesheet was compiled.
     */
    private static HashMap _xslFileStamp;

    /*
     * Tries to turn this very useful option on:
     *   javax.xml.transform.TransformerFactory=org.apache.xalan.xsltc.trax.TransformerFactoryImpl
     *
     * This will effectively turn on Xalan XSLTC engine which improves performance
     * a lot.
     *
     * If the setting is refused, a WARNING is sent to standard output.
     */
    static {
        final String transletFactory = "org.apache.xalan.xsltc.trax.TransformerFactoryImpl";
        final String propertyToChange = "javax.xml.transform.TransformerFactory";
        
        // Set only when the XSLTC class is on the classpath; otherwise the system property is left
        // untouched and the default factory is used.
        boolean tryToChangeProperty = false;

        try {
            if (Class.forName(transletFactory) != null) {
                tryToChangeProperty = true;
            }
        } catch (java.lang.ClassNotFoundException e) {
            // Do nothing
        }
        
        if (tryToChangeProperty) {
            String currentValue = System.getProperty(propertyToChange);
            // Writes the property only when it is unset or different, so an existing identical
            // setting triggers no setProperty call.
            if (currentValue == null || !currentValue.equals(transletFactory)) {
                try {
                    System.setProperty(propertyToChange, transletFactory);
                } catch (java.lang.SecurityException e) {
                    System.out.println("WARNING: Could not add a System Property due to security policy of the web server.\nThe Component Framework will not be able to use XSLTC, which may affect the performance.\nTo fix it, please change the security policies or add -D" + propertyToChange + "=" + transletFactory + " to the JVM parameters");
                }
            }
        }

        // Construct this last, so that if the system ever decides to change
        // the XSLT engine, it takes into account the new default
        _tFactory = TransformerFactory.newInstance();

        // initialize xslt to translet map
        _xslToTranslet = new HashMap();

        // initialize xslt file date map
        _xslFileStamp = new HashMap();
    }

	/**
	 * Returns true when no stamp is recorded yet or the file's current lastModified differs; e.g.
	 * a stored 1000 with the file now at 2000 gives true, while 1000 and 1000 gives false.
	 */
	public static boolean hasChanged(String xslName)
	    throws ComponentException {
		Long lastModified = (Long) _xslFileStamp.get(xslName);
		if (lastModified != null) {
			File f = FileResolver.getFile(xslName);
			if (lastModified.longValue() == f.lastModified()) {
				return false;
			}
		}
		return true;
	}

    /**
     * Synchronized on the class so that the check, the compile and both map updates for a
     * stylesheet happen as one step.
     */
    public static synchronized Templates getTranslet(String xslName)
     throws ComponentException {
        try {
            Templates xsltTransformer = (Templates) _xslToTranslet.get(xslName);
            if (xsltTransformer == null || hasChanged(xslName)) {
                File xslFile = FileResolver.getFile(xslName);
                Long lastModified = new Long(xslFile.lastModified());
                _xslFileStamp.put(xslName, lastModified);

                Source xsltSource = new StreamSource(xslFile);
                xsltTransformer = _tFactory.newTemplates(xsltSource);
                _xslToTranslet.put(xslName, xsltTransformer);
            }
            return xsltTransformer;
        } catch (TransformerConfigurationException ex) {
            throw new ComponentException(ex);
        }
    }

	public String transform(String xslName, String xmlData, ViewParams params)
	    throws ComponentException {
		try {
			Templates t = getTranslet(xslName);
			// A new Transformer is made per call because a Templates object may be shared between
			// threads but a Transformer may not.
			Transformer xslTransformer = t.newTransformer();
			if (params != null) {
				String[] names = params.getNames();
				for (int i = 0; i < names.length; i++) {
					// Every parameter is passed to the stylesheet as its string value.
					String value = params.getStringAttribute(names[i]);
					xslTransformer.setParameter(names[i], value);
				}
			}
			StringWriter w = new StringWriter();
			Source xsltSource = new StreamSource(new StringReader(xmlData));
			Result result = new StreamResult(w);
			xslTransformer.transform(xsltSource, result);
			return w.toString();
		} catch (TransformerException ex) {
			throw new ComponentException(ex);
		}
	}
}
