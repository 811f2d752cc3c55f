/*
 * Holds the text of one string cell in a report row and writes it as character data.
 */
package com.seltenix.reporting.impl;

import com.seltenix.reporting.TokenString;
import com.seltenix.services.reporting.xmit.K2OdkPIReportTokenString;
import com.seltenix.xml.VXMLGenerator;

public class TokenStringImpl implements TokenString
{
    private String string;

    public TokenStringImpl( K2OdkPIReportTokenString tok )
    {
        string = tok.string;
    }

    /**
     * @see com.seltenix.reporting.Token#writeXml(com.seltenix.xml.VXMLGenerator)
     */
    public void writeXml( VXMLGenerator gen )
    {
        // Writes the text inside whatever element the caller has open, such as a Value element of
        // a section row.
        gen.setCharactersData( string );
    }

    /**
     * the string
     * @return string
     */
    public String getString()
    {
        return string;
    }

}
