package com.seltenix.reporting;

import com.seltenix.xml.XMLStreamable;

import java.util.Properties;

/**
 * interface for the logging data report
 */
public interface Report extends XMLStreamable
{
    /**
     * Returns the method name of the report
     *
     *
     * @return method name
     */
    public String getMethodName();

    /**
     * The title of the report.
     *
     *
     * @return the report title
     */
    public String getTitle();

    /**
     * The date/time the report was generated on.
     *
     *
     * @return the date the report was generated on.
     */
    public String getGeneratedOn();

    /**
     * The time elapsed to generate the report.
     *
     *
     * @return elapsed time
     */
    public String getDuration();

    /**
     * Returns the column names
     *
     *
     * @return column names
     */
    public String[] getColumnNames();

    /**
     * Returns the number of sections
     *
     *
     * @return number of sections
     */
    public int getNumSections();

    /**
     * Returns a section
     *
     *
     * @param i index of section requested
     *
     * @return  the requested section
     */
    public Section getSection(int i);

    /**
     * Returns totals
     *
     *
     * @return totals
     */
    public String[] getTotals();

    /**
     * Return collections
     *
     *
     * @return collections
     */
    public String[] getCollections();

    /**
     * Return KTrees
     *
     *
     * @return ktrees
     */
    public String[] getKTrees();

    /**
     * Return PIs
     *
     *
     * @return PIs
     */
    public String[] getPIs();

    /**
     * Return Servers
     *
     *
     * @return servers
     */
    public String[] getServers();

    /**
     * Return filters
     *
     *
     * @return filters
     */
    public Properties getFilters();
}
