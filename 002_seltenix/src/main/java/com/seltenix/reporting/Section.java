package com.seltenix.reporting;

import com.seltenix.xml.XMLStreamable;

/**
 * One section of a report: named rows of tokens and the section's totals.
 */
public interface Section extends XMLStreamable
{
    /**
     * @return the section name
     */
    public String getName();

    /**
     * @return the section description
     */
    public String getDescription();

    /**
     * @return the number of rows
     */
    public int getNumRows();

    /**
     * @param i index of the row requested
     * @return the tokens of the row, one per report column
     */
    public Token[] getRow( int i );

    /**
     * @return the section totals
     */
    public String[] getTotals();
}
