package com.seltenix.reporting;

import com.seltenix.xml.VXMLGenerator;

/**
 * A token is sometimes a java.lang.String an other times a Table.
 * Here just a common parent for both
 */
public interface Token
{
    /**
     * Each token writes its own content into the element that the caller opened.
     */
    public void writeXml( VXMLGenerator gen );
}
