/*
 * Builds a report object from a K2OdkPIRunReportOut and renders it as XML. The constructor copies
 * the scalar fields and wraps each section in a SectionImpl that shares the report's column type
 * array. It then splits the server, collection, PI and tree lists out of the argument properties
 * and removes those keys, so only filter arguments remain. writeXml writes the report, filters,
 * columns, sections and totals into one VXMLGenerator, and toXML builds that output once and
 * caches it.
 */
package com.seltenix.reporting.impl;

import com.seltenix.reporting.Report;
import com.seltenix.reporting.Section;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportOut;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportSectionOut;
import com.seltenix.util.StringHelper;
import com.seltenix.xml.VXMLGenerator;

import java.util.Enumeration;
import java.util.Properties;

public class ReportImpl implements Report
{
    /**
     * Keys looked up in the argument properties; each one is listed in REMOVE_ARGS and dropped
     * from the filters by the constructor.
     */
    public static final String GRANULARITY = "Period";
    public static final String START_DATE = "StartDate";
    public static final String END_DATE = "EndDate";
    public static final String MAX_RESULTS = "N";
    public static final String SUB_TABLE_MAX_RESULTS = "TopN";
    public static final String SERVERS = "Servers";
    public static final String COLLECTIONS = "Colls";
    public static final String PI = "PIs";
    public static final String KTREE = "Trees";
    public static final String TIMEZONE = "TimeZone";

    // arguments that are really report data
    private static final String[] REMOVE_ARGS = {GRANULARITY, START_DATE, END_DATE, MAX_RESULTS, SUB_TABLE_MAX_RESULTS,
                                                 SERVERS, COLLECTIONS, PI, KTREE, TIMEZONE};
    private String m_xml;
    private String m_methodName;
    private String m_title;
    public String m_generatedOn;
    public String m_duration;
    public String m_granularity;
    private String[] m_columnNames;
    private SectionImpl[] m_sections;
    private Properties m_args;
    private String[] m_totals;
    private String[] m_servers, m_collections, m_pis, m_ktrees;
    /**
     * Column type codes, passed by reference to every section so all sections split their rows
     * with the same column count.
     */
    private int[] typeArray;

    /**
     * Requires out.sections and out.args to be non-null, since their length and getProperty are
     * used without checks.
     */
    public ReportImpl( K2OdkPIRunReportOut out )
    {
        m_methodName = out.methodName;
        m_title = out.reportTitle;
        m_generatedOn = out.generatedOn;
        m_duration = out.duration;
        m_columnNames = out.colNames;
        typeArray = out.typeArray;

        K2OdkPIRunReportSectionOut[] sections = out.sections;

        m_sections = new SectionImpl[sections.length];
        for (int i = 0; i < m_sections.length; i++) {
            m_sections[i] = new SectionImpl(sections[i], typeArray);
        }

        m_totals = out.totals;

        // m_args is the same Properties object as out.args, so the removals below also change the
        // transfer object's arguments.
        m_args = out.args;
        // The lists and the granularity are read before the loop below removes their keys; in the
        // other order each lookup would return null.
        m_servers = StringHelper.explode(m_args.getProperty(SERVERS));
        m_collections = StringHelper.explode(m_args.getProperty(COLLECTIONS));
        m_pis = StringHelper.explode(m_args.getProperty(PI));
        m_ktrees = StringHelper.explode(m_args.getProperty(KTREE));
        m_granularity = m_args.getProperty(GRANULARITY);

        // removing report data from filter
        for (int i = 0; i < REMOVE_ARGS.length; i++) {
            // Whatever keys remain are what getFilters returns and what writeXml writes under
            // Filters.
            m_args.remove(REMOVE_ARGS[i]);
        }
    }

    /**
     * Returns method name
     *
     *
     * @return method name
     */
    public String getMethodName()
    {
        return m_methodName;
    }

    /**
     * Returns the report's title
     *
     *
     * @return report title
     */
    public String getTitle()
    {
        return m_title;
    }

    /**
     * Returns report compilation date/time
     *
     *
     * @return date/time string
     */
    public String getGeneratedOn()
    {
        return m_generatedOn;
    }

    /**
     * Returns how long it took to produce the report.
     *
     *
     * @return duration
     */
    public String getDuration()
    {
        return m_duration;
    }

    /**
     * Returns the column names
     *
     *
     * @return column names
     */
    public String[] getColumnNames()
    {
        // The array is returned as stored, not copied, so changes made by a caller show up in this
        // report.
        return m_columnNames;
    }

    /**
     * Returns the number of sections
     *
     *
     * @return number of sections
     */
    public int getNumSections()
    {
        return m_sections.length;
    }

    /**
     * Returns a section
     *
     *
     * @param i index of section requested
     *
     * @return  the requested section
     */
    public Section getSection( int i )
    {
        // The index must be from 0 to getNumSections() - 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        return m_sections[i];
    }

    /**
     * Returns totals
     *
     *
     * @return totals
     */
    public String[] getTotals()
    {
        return m_totals;
    }

    /**
     * Return collections
     *
     *
     * @return collections
     */
    public String[] getCollections()
    {
        return m_collections;
    }

    /**
     * Return KTrees
     *
     *
     * @return ktrees
     */
    public String[] getKTrees()
    {
        return m_ktrees;
    }

    /**
     * Return PIs
     *
     *
     * @return PIs
     */
    public String[] getPIs()
    {
        return m_pis;
    }

    /**
     * Return Servers
     *
     *
     * @return servers
     */
    public String[] getServers()
    {
        return m_servers;
    }

    /**
     * Return filters
     *
     *
     * @return filters
     */
    public Properties getFilters()
    {
        return m_args;
    }

    /**
     * Every openTag below is matched by a closeTag in reverse order, so a new element must keep
     * the tags nested.
     */
    public void writeXml( VXMLGenerator gen )
    {
        // report node
        gen.openTag("Report");

        gen.simpleTag( "MethodName", m_methodName );
        gen.simpleTag( "Title", m_title );
        gen.simpleTag( "GeneratedOn", m_generatedOn );
        gen.simpleTag( "Duration", m_duration );
        gen.simpleTag( "Granularity", m_granularity );

        gen.arrayTag( "Server", m_servers );
        gen.arrayTag( "Collection", m_collections );
        gen.arrayTag( "PI", m_pis );
        gen.arrayTag( "KTree", m_ktrees );

        /* Filters aka Args */
        gen.openTag("Filters");

        // Each remaining argument becomes a tag named after its key, in the Properties enumeration
        // order, which is not sorted.
        for (Enumeration e = m_args.keys(); e.hasMoreElements();) {
            String key = (String) (e.nextElement());

            gen.simpleTag(key, (String) (m_args.get(key)));
        }

        gen.closeTag();  // filters
        /* Filters aka Args */

        /* Column names aka Sections heading */
        gen.arrayTag("Column", m_columnNames);

        /* Sections */
        gen.openTag("Sections");

        // With no sections, an empty Sections element is written without a count attribute, and
        // each section receives its index as its number.
        if (m_sections != null && m_sections.length > 0) {
            gen.setAttribute("count", m_sections.length);

            for (int i = 0; i < m_sections.length; i++) {
                m_sections[i].writeXml(gen, i);
            }
        }

        gen.closeTag();  // sections list
        /* Sections */

        /* Totals */
        gen.openTag("Totals");

        for (int i = 0; i < m_totals.length; i++) {
            gen.simpleTagWithPos(i, "Value", m_totals[i]);
        }

        gen.closeTag();

        /* Totals */

        // report node
        gen.closeTag();
    }

    /**
     * The XML is built on the first call and cached, so later changes to the public fields or to
     * the returned arrays do not appear in it.
     */
    public String toXML()
    {
        if (null == m_xml) {
            VXMLGenerator gen = new VXMLGenerator();

            writeXml( gen );

            m_xml = gen.getXML();
        }

        return m_xml;
    }

}
