package com.seltenix.reporting.impl;

import com.seltenix.reporting.TokenTable;
import com.seltenix.services.reporting.xmit.K2OdkPIReportTokenTable;
import com.seltenix.xml.VXMLGenerator;

import java.util.Vector;

/**
 * Represents a table token built from a K2OdkPIReportTokenTable
 */
public class TokenTableImpl implements TokenTable
{
    public String[] m_columnNames;
    private Vector m_rows = new Vector();
    public String[] m_totals;

    public TokenTableImpl( K2OdkPIReportTokenTable table )
    {
        m_columnNames = table.colNames;
        m_totals = table.totals;

        String[] tmp = table.values;
        int rowCount = table.rowCount;
        // The column count comes from the column names, so table.values must hold rowCount times
        // colCount strings. For example, 2 rows and 3 columns need 6 values, and row 1 is values 3
        // to 5.
        int colCount = m_columnNames.length;

        for (int i = 0; i < rowCount; i++) {
            String[] row = new String[colCount];
            System.arraycopy( tmp, i * colCount, row, 0, colCount );
            m_rows.addElement( row );
        }

    }

    /**
     * @see com.seltenix.reporting.Token#writeXml(com.seltenix.xml.VXMLGenerator)
     */
    public void writeXml( VXMLGenerator gen )
    {
        // ColumnNames
        gen.arrayTag("Column", m_columnNames);

        // Rows
        gen.openTag("Rows");
        gen.setAttribute("count", m_rows.size());

        for (int row=0; row<m_rows.size(); row++) {
            String[] rowData = (String[]) m_rows.elementAt(row);

            gen.openTag("Row" );
            gen.setAttribute("number", row );

            for (int col=0; col<rowData.length; col++) {
                // Each cell gets its column index as its position.
                gen.simpleTagWithPos(col, "Value", rowData[col] );
            }

            gen.closeTag();
        }
        gen.closeTag();

        // Totals
        gen.openTag("Totals");

        // Throws if the table carried no totals array.
        for (int i=0; i<m_totals.length; i++) {
            gen.simpleTagWithPos(i, "Value", m_totals[i] );
        }

        gen.closeTag();
    }


    /**
     * get the column names
     * @return string[] of names
     */
    public String[] getColumnNames()
    {
        return m_columnNames;
    }


    /**
     * Get the number of rows in the table
     * @return number of rows
     */
    public int getNumRows()
    {
        return m_rows.size();
    }


    /**
     * Get a particular row
     * @param i index of row
     * @return the row as string[]
     */
    public String[] getRow( int i )
    {
        return (String[]) m_rows.elementAt( i );
    }


    /**
     * Get the totals.
     * @return totals
     */
    public String[] getTotals()
    {
        return m_totals;
    }

}
