package com.seltenix.component.framework;

/*
 * Under Tomcat, this JVM option should be added to improve the performance of
 * XSLT transformation:   -Djavax.xml.transform.TransformerFactory=org.apache.xalan.xsltc.trax.TransformerFactoryImpl
 *
 */
public interface XslTransformer {
    /**
     * Applies the named stylesheet to the XML string and returns the output; the parameters may be
     * null.
     */
    public String transform(String xslName, String xmlData, ViewParams params) throws ComponentException;
}
