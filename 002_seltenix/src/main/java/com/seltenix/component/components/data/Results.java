package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.components.data.utils.FieldData;
import com.seltenix.component.components.data.utils.ShowFieldData;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.HighlightParameter;
import com.seltenix.component.handlers.PassageBasedSummary;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.component.handlers.impl.SearchHandlerImpl;
import com.seltenix.net.MbEncoder;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.document.CategoryField;
import com.seltenix.search.document.Field;
import com.seltenix.xml.VXMLGenerator;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * This class handles the default searching
 * implementation for the servlet. It implements
 * the Component class and returns the search results
 * in the VXMLDocument and renders it based
 * on the XSL Stylesheet associated with the Component.
 */
public class Results extends Component {
//{{{ Constants

    /** Xml name for this component. */
    public static final String XML_NAME = "ResultsComponent";

//}}}

//{{{ Members

    /** The list of fields to show in the results.*/
    private Vector _fields;

    /** Whether or not to fetch for all null queries. */
    private boolean _fetchNullQuery = true;

    /** Whether pbs is enabled or not. */
    private boolean _pbsenabled = false;

    /** The PBS Field Data.*/
    private FieldData _pbsFieldData;

    /** Whether or not to check to see if the fields contain HTML. */
    private boolean _containsHTML;

    /** The pbs structure */
    private PassageBasedSummary pbs;

    /** The fields that have to be hightlighted. */
    private Vector highlights;

    /** Cached class object for the SearchHandler interface. */
    static Class searchHandlerClass;

//}}}

//{{{ Constructors

    /**
     * Constructor to create an instance of this class.
     */
    public Results() {
        _fields = new Vector();
        highlights = new Vector();
    }

//}}}

//{{{ Methods

    /**
     * Get the name of this data component.
     */
    public String getDataComponentName() throws ComponentException {
        return XML_NAME;
    }

    /**
     * Initializes the SearchHandler with the available field data.
     */
    public void init(Handler handler) throws ComponentException {
        SearchHandler sHandler = (SearchHandler) handler;

        // Add all the required fields first.
        Enumeration en = _fields.elements();
        // Fields are registered first, then highlights, then the summary parameters, and the page
        // is reset last, so the handler starts from its first page with the new settings.
        while (en.hasMoreElements()) {
            sHandler.addField(((FieldData) en.nextElement()).getName());
        }

        // Now add all the highlights
        en = highlights.elements();
        while (en.hasMoreElements()) {
            sHandler.addHighlight((HighlightParameter) en.nextElement());
        }
        
        // Set the pbs parameters
        if (pbs != null)
            sHandler.setPassageBasedSummary(pbs);

        sHandler.resetPage();
    }

    /**
     * Resets the search handler instance with the necessary requests for data or
     * information only at refresh time.
     */
    public void refreshHandler(Handler handler) throws ComponentException {
        SearchHandler sHandler = (SearchHandler) handler;

        // Check if pbs has to be added or removed
        ShowFieldData fData = getField("vdkpbsummary");
        // Nothing is changed unless a passage based summary has been configured. The enabled flag
        // alone has no effect here.
        if (pbs != null) {
            if (_pbsenabled) {
                sHandler.setPassageBasedSummary(pbs);
                boolean showPBS = false;
                if (fData != null && fData.isVisible())
                    showPBS = true;
                // The summary field is made visible, or added if absent, only when it is not
                // already shown. The handler's field list is then rebuilt from every entry in
                // _fields, including hidden ones.
                if (!showPBS) {
                    if (fData == null)
                        addShowField(new ShowFieldData("vdkpbsummary", null));
                    else
                        fData.setVisible(true);
                    if (handler instanceof SearchHandlerImpl) {
                        String[] fields = new String[_fields.size()];
                        for (int i = 0; i < _fields.size(); i++) {
                            fields[i] = ((FieldData) _fields.elementAt(i)).getName();
                        }

                        ((SearchHandlerImpl) handler).setFields(fields);
                    }
                }
            }
            else {
                // When disabled, the summary is cleared from the handler. Only the fields still
                // marked visible are sent to it, so the hidden summary field drops out of the
                // list.
                sHandler.setPassageBasedSummary(null);
                if (fData != null)
                    fData.setVisible(false);
                if (handler instanceof SearchHandlerImpl) {
                    String[] fields = new String[_fields.size()];
                    int count = 0;
                    for (int i = 0; i < _fields.size(); i++) {
                        // Every element of _fields is cast to ShowFieldData here. A null entry or
                        // a plain FieldData would fail at this point.
                        ShowFieldData field = (ShowFieldData) _fields.elementAt(i);
                        if (field.isVisible())
                            fields[count++] = field.getName();
                    }

                    // count is at most _fields.size(). The copy trims the unused tail of the
                    // array.
                    String[] newList = new String[count];
                    System.arraycopy(fields, 0, newList, 0, count);
                    fields = null;
                    ((SearchHandlerImpl) handler).setFields(newList);
                }
            }
        }
    }

    /**
     * Sets whether or not the Passage Based Summary should be
     * displayed in the results.
     */
    public void setEnablePassageBasedSummary(boolean enable) {
        _pbsenabled = enable;
    }

    /**
     * The Results object needs to know the passage based summary
     * parameters.
     */
    public void setPassageBasedSummary(String name, Properties props) throws ComponentException {
        // Setting the parameters turns the summary on. setEnablePassageBasedSummary can turn it
        // off afterwards.
        _pbsenabled = true; // PBS is enabled by default when it is set
        // The defaults are 512 for Bytes and 3 for Count. props must not be null. Non-numeric
        // values throw NumberFormatException, and in that case the enabled flag has already been
        // set to true.
        pbs = new PassageBasedSummary(Integer.parseInt(props.getProperty("Bytes", "512")), Integer.parseInt(props.getProperty("Count", "3")));
    }

    /**
     * Returns the pbs structure
     */
    public PassageBasedSummary getPassageBasedSummary() {
        return pbs;
    }

    /**
     * Returns the vector which contains the highlight parameters
     */
    public Vector getHighlights() {
        // This returns the live vector, so changes made by callers affect later searches and
        // writes.
        return highlights;
    }

    /**
     * This function covers highlighted fields. The Highlight function
     * uses the parameters Start, End and Name. It adds
     * the parameter to a vector.
     * @param name The name of this highlight
     * @param data The properties for this highlight
     * @throws ComponentException If the highlight field name is empty
     */
    public void addHighlightField(String name, Properties data) throws ComponentException {
        if (data == null)
            return;
        // Get the start and the end
        String start = (String) data.getProperty("Start");
        String end = (String) data.getProperty("End");
        String field = (String) data.getProperty("Name");
        // Only the field name is required. A highlight missing Start or End is dropped silently,
        // with no error.
        if (field == null || field.trim().length() < 1) {
            throw new ComponentException("Highlight field name is empty for " + getName() + " component");
        }

        // Check if start and end are not null before adding the highlighted field
        if (start != null && end != null) {
            HighlightParameter hp = new HighlightParameter(field, start, end);
            highlights.addElement(hp);
        }
    }

    /**
     * Add a show field to the result component.
     * @param field The field to add.
     */
    public void addShowField(ShowFieldData field) throws ComponentException {
        _fields.addElement(field);
        // A null field is still stored in the list. Only named fields are checked for the summary
        // field, matched without regard to case. A later match replaces the earlier one.
        if (field != null) {
            if (field.getName() != null && field.getName().equalsIgnoreCase("vdkpbsummary"))
                _pbsFieldData = field;
        }
    }

    /**
     * Returns the ShowFieldData for the field with the given name.
     *
     * @param fieldName The name of the field to get
     * @return returns the field specified or null if it doesn't exist.
     */
    public ShowFieldData getField(String fieldName) {
        for (int i = 0; i < _fields.size(); i++) {
            ShowFieldData field = (ShowFieldData) _fields.elementAt(i);
            // Null entries are skipped and names are compared without regard to case. Stored
            // fields must have a non-null name.
            if (field != null && field.getName().equalsIgnoreCase(fieldName))
                return field;
        }

        return null;
    }

    /**
     * Add a list of fields to be set as visible on this component. Any fields not specified
     * in the list are off.
     * @param names The names of the fields to add.
     */
    public void setShowFields(String names[]) throws ComponentException {
        // All fields are hidden first, so any field not named in the array ends up hidden. Names
        // not yet known are appended as new show fields, and each new field keeps its insertion
        // order.
        for (int i = 0; i < _fields.size(); i++)
            ((ShowFieldData) _fields.elementAt(i)).setVisible(false);

        // names must not be null. An empty array simply hides every field.
        for (int i = 0; i < names.length; i++) {
            ShowFieldData field = getField(names[i]);
            if (field == null)
                addShowField(new ShowFieldData(names[i], null));
            else
                field.setVisible(true);
        }
    }

    /**
     * Get the list of fields that currently can be shown in the result component.
     * @return An array of the field names.
     */
    public String[] getFieldNames() {
        String names[] = new String[_fields.size()];
        for (int i = 0; i < _fields.size(); i++)
            names[i] = ((FieldData) _fields.elementAt(i)).getName();

        return names;
    }

    /**
     * Return the list of field data for this component.
     * @return A vector of FieldData data objects
     */
    public Vector getFields() {
        // This is the live list. Changes made through it change what init and drawXml use.
        return _fields;
    }

    /**
     * Draws the xml data into the VXMLDocument using the fields available.
     * @throws ComponentException If there is any error during transformation
     */
    public boolean drawXml(VXMLGenerator doc, Handler handler) throws ComponentException {
        boolean result = false;
        SearchHandler sHandler = (SearchHandler) handler;

        // Null searches produce no output at all, not even the attributes, when fetching for null
        // queries is turned off.
        if (!getFetchNullQuery() && isNullSearch(sHandler)) {
            return false;
            // if the ResultComponent return properties is not set to return null or
            // a null search was done then do not process further
        }

        AbstractDocument[] docs = sHandler.getDocs();
        if (docs == null || docs.length == 0) {
            result = false;
        }
        else {
            result = true;
            String serverpath = handler.getApp().getServlet().getServerPath();
            String context = handler.getApp().getServlet().getRequestURI();
            // The context is the request URI up to, but not including, its last '/'. For example,
            // "/app/search" gives "/app" and "/search" gives "". "/" is used only when the URI has
            // no slash.
            int index = context.lastIndexOf('/');

            String vspath = null;
            if (index != -1)
                vspath = context.substring(0, index);
            else
                vspath = "/";

            doc.setAttribute("base", sHandler.getBase());
            doc.setAttribute("serverpath", serverpath);
            doc.setAttribute("context", vspath);

            // This enumeration is read later, for the AvailableFields list. It is replaced before
            // the per-document field loop.
            Enumeration en = _fields.elements();
            if (sHandler.getQuery() != null) {
                doc.openTag("Query");
                doc.setCharactersData(sHandler.getQuery().toString());
                doc.closeTag();

                doc.openTag("QueryParser");
                if (sHandler.getQuery().getParserString() != null)
                    doc.setCharactersData(sHandler.getQuery().getParserString());
                doc.closeTag();
            }

            doc.openTag("PBSEnabled");
            doc.setCharactersData("" + _pbsenabled);
            doc.closeTag();

            doc.openTag("AvailableFields");
            while (en.hasMoreElements()) {
                FieldData data = (FieldData) en.nextElement();
                doc.openTag("Field");
                doc.setAttribute("Name", data.getName());
                // Path carries the field name encoded with the application charset. Name carries
                // it raw.
                doc.setAttribute("Path", MbEncoder.encode(data.getName(), getApp().getCharset()));
                doc.setAttribute("Alias", data.getAlias());
                doc.closeTag();
            }

            doc.closeTag();

            int i = 0;
            try {
                // i is advanced alongside j but is not read.
                for (int j = 0; j < docs.length; i++, j++) {
                    AbstractDocument doc1 = docs[j];

                    doc.openTag("Document");
                    // key is the encoded document key and ukey is the same key unencoded.
                    doc.setAttribute("key", URLEncode(doc1.getDocKey()));
                    doc.setAttribute("ukey", doc1.getDocKey());
                    doc.setAttribute("ID", doc1.getDocID() + "");
                    doc.setAttribute("score", doc1.getScore() + "");

                    en = _fields.elements();
                    while (en.hasMoreElements()) {
                        FieldData data = (FieldData) en.nextElement();

                        String field = data.getName();

                        doc.openTag("Field");
                        doc.setAttribute("name", field);

                        // A document with no values for a field still gets an empty Field element,
                        // so every Document lists the same fields in the same order.
                        Field[] fields = doc1.getFields(field);
                        if (fields != null) {
                            for (int k = 0; k < fields.length; k++) {
                                writeField(doc, data, fields[k]);
                            }
                        }
                        doc.closeTag();
                    }

                    doc.closeTag();
                }
            }
            catch (ComponentException ee) {
                throw ee;
            }
            catch (Exception e) {
                throw new ComponentException(e.getMessage());
            }
        }

        return result;
    }

    /**
     * Sets the maximum number of documents that are returnable in a search.
     * @param handler The held Handler instance.
     * @param maxDocs The maximum number of documents returnable in a search.
     */
    public void setMaxDocs(Handler handler, int maxDocs) throws ComponentException {
        ((SearchHandler) handler).setMaximumReturnableDocuments(maxDocs);
    }

    public int getMaxDocs(Handler handler) throws ComponentException {
        return ((SearchHandler) handler).getMaximumReturnableDocuments();
    }
    

    /**
     * This Search component only supports the search handler.
     * @return One element array for <code>SearchHandler</code>.
     */
    public Class[] getSupportedHandlers() throws ComponentException {
        // The SearchHandler class is looked up once and kept in a static field. A concurrent first
        // call may load it twice, which yields the same Class.
        return new Class[] { searchHandlerClass != null ? searchHandlerClass : (searchHandlerClass = loadClass("com.seltenix.component.handlers.SearchHandler")) };
    }

    /**
     * This Search component supports the SortBy and NumPerPage rules
     * @return new vector with pre-defined values and the super rules.
     */
    public Vector getSupportedRules() throws ComponentException {
        // The rules from the parent class come first, and SortBy and NumPerPage are appended to
        // them.
        Vector supported = super.getSupportedRules();
        supported.addElement("SortBy");
        supported.addElement("NumPerPage");
        return supported;
    }

    /**
     * Gets the number of documents to show per page.
     * @param handler The held Handler instance.
     * @return The number of documents to show per page.
     */
    public int getNumPerPage(Handler handler) {
        return ((SearchHandler) handler).getRange();
    }

    /**
     * Sets the number of documents shown per page.
     * @param handler The held Handler instance.
     * @param numPerPage The number of documents shown.
     */
    public void setNumPerPage(Handler handler, int numPerPage) throws ComponentException {
        SearchHandler sHandler = (SearchHandler) handler;
        // Values below 1 are rejected before the handler is changed.
        if (numPerPage < 1)
            throw new ComponentException("The number per page for '" + getName() + "' component must be at least 1. Current=" + numPerPage);

        sHandler.setRange(numPerPage);
    }

    /**
     * Gets the sort by field name.
     * @param handler The held Handler instance.
     * @return The sortby field name
     */
    public String getSortBy(Handler handler) throws ComponentException {
        return ((SearchHandler) handler).getSortSpec();
    }

    /**
     * Sets the sort asc by field name.
     * @param handler The held <code>SearchHandler</code> instance.
     * @param by The name of the field to sort ascending by.
     */
    public void setSortBy(Handler handler, String by) throws ComponentException {
        ((SearchHandler) handler).sortByField(by);
    }


    /**
     * sets whether or not to fetch for all null queries.
     * @param flag The whether to fetch null queries flag
     */
    public void setFetchNullQuery(boolean flag) {
        _fetchNullQuery = flag;
    }

    /**
     * Returns whether or not to fetch for null queries.
     * @return The fetch null query flag
     */
    public boolean getFetchNullQuery() {
        return _fetchNullQuery;
    }

    /**
     * Checks to see if this search is a null search
     * @return whether or not this search is a null search
     */
    protected boolean isNullSearch(SearchHandler sHandler) {
        boolean nullQuery = false;

        if (sHandler.getQuery() == null) {
            nullQuery = true;
        }
        else if (sHandler.getQuery().toString() == null) {
            nullQuery = true;
        }
        else if (sHandler.getQuery().toString().trim().equals("")) {
            nullQuery = true;
        }
        else if (sHandler.getQuery().toString().trim().equals("*")) {
            nullQuery = true;
        }

        // A search counts as null only when both the query and the search term are empty or "*". A
        // real value in either one makes it a normal search.
        if (!nullQuery)
            return false; // if a query was supplied then assume it isn't a null search

        // no query was supplied, so check whether the search-string is "*" or empty as well
        if (sHandler.getSearchTerm() == null)
            return true;

        if (sHandler.getSearchTerm().trim().equals(""))
            return true;

        if (sHandler.getSearchTerm().trim().equals("*"))
            return true;

        return false;
    }

    /**
     * Writes the field data into the argument document.
     * @param doc The document to write the data to.
     * @param data The field data to write.
     * @param field The actual field and its data.
     */
    public void writeField(VXMLGenerator doc, FieldData data, Field field) throws UnsupportedEncodingException, IOException {
        String fvalue = field.getValue();
        doc.openTag("value");

        if (field instanceof CategoryField) {
            doc.setAttribute("categoryScore", ((CategoryField) field).getCategoryScore());
        }

        // Values treated as HTML are written unchanged; others get highlight markers kept raw and the rest normalized
        if ((_containsHTML && data.containsHTML() != 0) || data.containsHTML() == 1) {
            doc.setCharactersData(fvalue);
        }
        else {

            int nEndVal = 0;
            int nStartOff = 0;

            String name = data.getName();
            Vector hl = new Vector();
            String start = null;
            String end = null;

            Enumeration en = highlights.elements();
            // When no highlight applies, hl stays empty. The loop then runs once and writes the
            // whole value normalized.
            while (en.hasMoreElements()) {
                HighlightParameter hp = (HighlightParameter) en.nextElement();
                // Only the first highlight whose field name matches exactly, including case, is
                // used for this field.
                if (hp.getField().equals(name)) {
                    start = hp.getStart();
                    end = hp.getEnd();
                    break;
                }
            }

            if (start != null)
                hl.addElement(start);
            if (end != null)
                hl.addElement(end);

            // This walks the value and splits it at the highlight markers. Each pass finds the
            // earliest start or end marker at or after nStartOff. The text before it is written
            // normalized, the marker itself is written raw, and the scan moves past the marker.
            // For example, with value "a<b>c</b>", start "<b>" and end "</b>", the output is "a",
            // "<b>", "c", "</b>". The loop then stops with nothing left to write.
            while (nEndVal != -1) {
                int nMinI = fvalue.length();
                String strMatch = null;
                for (int j = 0; j < hl.size(); j++) {
                    String current = (String) hl.elementAt(j);
                    // The search runs on a lower-cased copy of the value, so markers only match
                    // when they are given in lower case. The index found is then used to cut the
                    // original, un-lowered value.
                    int mtchIdx = fvalue.toLowerCase().indexOf(current, nStartOff);
                    if (mtchIdx != -1 && mtchIdx < nMinI) {
                        strMatch = current;
                        nMinI = mtchIdx;
                    }
                }
                if (strMatch != null) {
                    String tmpStr;
                    tmpStr = fvalue.substring(nStartOff, nMinI);
                    doc.setCharactersData(VXMLGenerator.normalize(tmpStr));
                    doc.setCharactersData(strMatch);
                    nStartOff = nMinI + strMatch.length();
                }
                else {
                    nEndVal = -1;
                    String tmpstr;
                    // This skips writing an empty trailing chunk when the last marker ended the
                    // value.
                    if (nStartOff != fvalue.length()) {
                        tmpstr = fvalue.substring(nStartOff);
                        doc.setCharactersData(VXMLGenerator.normalize(tmpstr));
                    }
                }
            }
        }
        doc.closeTag();
    }

//}}}

//{{{ Helpers

    /**
     * Gets the charmap to use from the environment
     */
    private String getCharmap() throws UnsupportedEncodingException {
        return getApp().getCharset();
    }

    /**
     * Helper function to encode the given string.
     */
    private String URLEncode(String original) throws ComponentException {
        String encoded;
        try {

            encoded = MbEncoder.encode(original, getCharmap());
        }
        catch (Exception e) {
            // Any encoding failure is wrapped as a ComponentException.
            throw new ComponentException(e);
        }

        return encoded;
    }

    /**
     * Sets whether or not to check to see if each field contains HTML
     * @param flag Whether or not to check if each field contains HTML
     */
    public void setContainsHTML(boolean flag) {
        _containsHTML = flag;
    }

//}}}

    /**
     * Loads the class with the given name, turning a missing class into a NoClassDefFoundError.
     */
    static Class loadClass(String aName) {
        try {
            return Class.forName(aName);
        }
        catch (ClassNotFoundException ex) {
            // A missing class is reported as an Error rather than a checked exception, so callers
            // need not declare it.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

}
