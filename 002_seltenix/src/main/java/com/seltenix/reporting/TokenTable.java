package com.seltenix.reporting;

/**
 * A report value that is a table of its own.
 */
public interface TokenTable extends Token
{
    /**
     * @return the column names
     */
    public String[] getColumnNames();

    /**
     * @return the number of rows
     */
    public int getNumRows();

    /**
     * @param i index of the row requested
     * @return the values of the row
     */
    public String[] getRow( int i );

    /**
     * @return the table totals
     */
    public String[] getTotals();
}
