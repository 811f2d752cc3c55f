package com.seltenix.reporting;

import com.seltenix.xml.XMLStreamable;

/**
 * One section of a report: rows of tokens.
 */
public interface Section extends XMLStreamable
{
    /**
     * @return the number of rows
     */
    public int getNumRows();

    /**
     * @param i index of the row requested
     * @return the tokens of the row, one per report column
     */
    public Token[] getRow( int i );
}
