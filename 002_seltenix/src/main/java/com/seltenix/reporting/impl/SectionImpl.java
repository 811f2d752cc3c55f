/*
 * Turns one report section into rows of tokens and writes them as XML. The constructor reads the
 * flat, row-major token array using the report's column type array and wraps each cell as a string
 * or table token. It then slices the tokens into one Token array per row. writeXml writes the
 * name, the description, numbered rows of positioned values and the totals, and toXML caches that
 * output.
 */
package com.seltenix.reporting.impl;

import com.seltenix.reporting.Section;
import com.seltenix.reporting.Token;
import com.seltenix.services.reporting.xmit.K2OdkPIReportToken;
import com.seltenix.services.reporting.xmit.K2OdkPIReportTokenString;
import com.seltenix.services.reporting.xmit.K2OdkPIReportTokenTable;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportSectionOut;
import com.seltenix.xml.VXMLGenerator;

import java.util.Vector;

public class SectionImpl implements Section
{
    private String m_xml;
    private String m_name;
    private String m_description;
    private Vector m_rows = new Vector();
    private String[] m_totals;
    /**
     * Type code 0 means a string token and 1 a table token; each row is as wide as this array is
     * long.
     */
    private int[] m_typeArray;

    public SectionImpl( K2OdkPIRunReportSectionOut sectionOut,int[] typeArray )
    {
        m_name = sectionOut.name;
        m_description = sectionOut.description;
        m_typeArray = typeArray;
        int rowCount = sectionOut.rowCount;

        // values must hold at least rowCount times the column count entries, or the loops below
        // throw ArrayIndexOutOfBoundsException.
        K2OdkPIReportToken[] originalTokenList = sectionOut.values;
        Token[] tokenList = new Token[originalTokenList.length];

        // tmp walks the cells in row-major order; with rowCount 2 and typeArray {0, 1}, cells 0
        // and 2 become string tokens and cells 1 and 3 become table tokens.
        int tmp = 0;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < typeArray.length; j++) {
                switch (typeArray[j]) {
                    case 0:
                        tokenList[tmp] = new TokenStringImpl( (K2OdkPIReportTokenString) originalTokenList[tmp] );
                        break;
                    case 1:
                        tokenList[tmp] = new TokenTableImpl( (K2OdkPIReportTokenTable) originalTokenList[tmp] );
                        break;
                    // Any other code leaves that slot null, while tmp still advances so the later
                    // cells stay aligned.
                    default:
                        break;
                }
                tmp++;
            }
        }

        int rowLength = typeArray.length;
        for (int i = 0; i < rowCount; i++) {
            Token[] row = new Token[rowLength];
            // Row i is the slice that starts at i * rowLength; in the example above, row 1 copies
            // cells 2 and 3.
            System.arraycopy( tokenList, i * rowLength, row, 0, rowLength );
            m_rows.addElement( row );
        }

        m_totals = sectionOut.totals;
    }


    public String getName()
    {
        return m_name;
    }

    public String getDescription()
    {
        return m_description;
    }

    public int getNumRows()
    {
        return m_rows.size();

    }

    public Token[] getRow( int i )
    {
        return (Token[]) m_rows.elementAt( i );
    }

    public String[] getTotals()
    {
        return m_totals;
    }

    /**
     * pos is written as the section's number attribute; ReportImpl passes the section's index,
     * while toXML passes 0.
     */
    public void writeXml( VXMLGenerator gen, int pos )
    {
        // Section
        gen.openTag("Section");
        gen.setAttribute("number", pos );
        gen.simpleTag("Name", m_name );
        gen.simpleTag("Description", m_description );

        /* Rows */
        gen.openTag("Rows");
        gen.setAttribute("count", m_rows.size() );

        for (int row=0; row<m_rows.size(); row++) {
            Token[] rowData  = (Token[]) m_rows.elementAt(row);

            gen.openTag("Row");
            gen.setAttribute("number", row);

            for (int col=0; col<rowData.length; col++) {
                gen.openTag("Value");
                gen.setAttribute("pos", col );

                // Each token writes its own content inside the open Value element, either
                // character data or a nested table.
                rowData[col].writeXml(gen);

                gen.closeTag(); //elem
            }

            gen.closeTag(); //row
        }
        gen.closeTag(); //rows
        /* Rows */

        /* Totals */
        gen.openTag("Totals");
        for (int i=0; i<m_totals.length; i++) {
            gen.simpleTagWithPos( i, "Value", m_totals[i] );
        }
        gen.closeTag();
        /* Totals */

        // Section
        gen.closeTag();
    }

    public String toXML()
    {
        if (null == m_xml) {
            VXMLGenerator gen = new VXMLGenerator();

            writeXml( gen, 0 );

            m_xml = gen.getXML();
        }

        return m_xml;

    }



}
