/*
 * Holds the settings of one category as string entries in a private Properties table keyed by the
 * constants below, plus a separate table of user-defined properties and a set of ConceptWord
 * objects keyed by their word. Setters turn values into strings (booleans become "Yes" or "No",
 * doubles their decimal text) and getters turn them back, falling back to null, false or 0.0 when
 * an entry is absent or does not parse. The catId, refCat, enumstring, parent, created and
 * modified keys have getters but no setters here, so they are filled only through the table from
 * getPreDefinedProperties.
 */
package com.seltenix.parametric.entity;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class CategoryProperties implements Serializable {
    public static final String CAT_NAME = "catName";
    private static final String CAT_ID = "catId";
    private static final String REF_CAT = "refCat";
    public static final String DESC = "description";
    public static final String RULE = "rule";
    public static final String THRESHOLD = "threshold";
    public static final String UPPER_THRESHOLD = "UpperThreshold";
    public static final String REFINING = "refining";
    public static final String SORT_CHILDREN = "sortChildren";
    public static final String AUTO_CAT_EXTRACT = "autoCatExtract";
    public static final String AUTO_CAT_FIELD = "autoCatField";
    public static final String AUTO_CAT_DELIM = "autoCatDelim";
    public static final String AUTO_CAT_HIER_DELIM = "autoCatHierDelim";
    public static final String AUTO_CAT_PREFIX_IGNORE = "autoCatPrefixIgnore";
    public static final String CREATE_DATE = "created";
    public static final String MODIFIED_DATE = "modified";
    private static final String ENUM_STRING = "enumstring";
    private static final String PARENT_CATID = "parent";
    private Properties _props = new Properties();
    private Properties _userProps;
    /**
     * One entry per distinct word text.
     */
    private Hashtable _cwords = new Hashtable();

    /**
     * Every setter writes through here; Properties rejects null values, so a null argument throws
     * NullPointerException, except in setRule, which removes the entry instead.
     */
    private void put(String k, String v) {
        _props.put(k, v);
    }

    private void remove(String k) {
        _props.remove(k);
    }

    private Object get(String k) {
        return _props.get(k);
    }

    public CategoryProperties() {
        _userProps = new Properties();
    }

    public Date getCreatedDate() {
        // Pattern is day, abbreviated month name, four-digit year and a 12-hour clock with an
        // AM/PM marker, read in the default locale; a new formatter per call keeps calls from
        // sharing a SimpleDateFormat, which is not thread-safe.
        DateFormat dformat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        ParsePosition ppos = new ParsePosition(0);
        String cdate = (String) get(CREATE_DATE);
        if (cdate == null) {
            return null;
        }
        try {
            // This overload returns null rather than throwing when the text does not match, so
            // unparsable text also yields null; text after a matched date is ignored.
            Date date = dformat.parse(cdate, ppos);
            return date;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same parsing as getCreatedDate, applied to the modified entry.
     */
    public Date getLastModifiedDate() {
        DateFormat dformat = new SimpleDateFormat("dd-MMM-yyyy hh:mm:ss a");
        ParsePosition ppos = new ParsePosition(0);
        String cdate = (String) get(MODIFIED_DATE);
        if (cdate == null) {
            return null;
        }
        try {
            Date date = dformat.parse(cdate, ppos);
            return date;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setDescription(String s) {
        put(DESC, s);
    }

    public void setRule(String rule) {
        // A null or empty rule removes the entry, so getRule then returns null rather than an
        // empty string.
        if (rule == null || rule.length() == 0) {
            remove(RULE);
        }
        else {
            put(RULE, rule);
        }
    }

    public String getEnumString() {
        return (String) get(ENUM_STRING);
    }

    public void setThreshold(double d) {
        // Concatenation stores Double.toString text, e.g. 1 becomes "1.0", which getThreshold
        // parses back to the same value.
        put(THRESHOLD, d + "");
    }

    public void setUpperThreshold(double d) {
        put(UPPER_THRESHOLD, d + "");
    }

    public void setRefining(boolean b) {
        // isRefining reads back only "Yes" and "No" and treats any other entry, or none, as false.
        String val = "No";
        if (b) {
            val = "Yes";
        }
        put(REFINING, val);
    }

    public void setAutoCategoryField(String s) {
        put(AUTO_CAT_FIELD, s);
    }

    public void setAutoCategoryDelimiter(String s) {
        put(AUTO_CAT_DELIM, s);
    }

    public void setAutoHierarchyDelimiter(String s) {
        put(AUTO_CAT_HIER_DELIM, s);
    }

    public void setAutoCategoryExtractSource(String s) {
        put(AUTO_CAT_EXTRACT, s); // area to use for extraction
    }

    public void setAutoCategoryPrefixIgnore(String s) {
        put(AUTO_CAT_PREFIX_IGNORE, s); // prefix(es) to ignore on the extracted value(s)
    }

    public void setSortChildren(boolean b) {
        String val = "No";
        if (b) {
            val = "Yes";
        }
        put(SORT_CHILDREN, val);
    }

    public String getDescription() {
        return (String) get(DESC);
    }

    public String getRule() {
        return (String) get(RULE);
    }

    public double getThreshold() {
        String val = (String) get(THRESHOLD);
        try {
            // A missing entry makes Double.valueOf throw NullPointerException and non-numeric text
            // throws NumberFormatException; both return 0.0, which is indistinguishable from a
            // stored zero.
            return Double.valueOf(val).doubleValue();
        } catch (Exception e) {
            return 0.0;
        }

    }

    public double getUpperThreshold() {
        String val = (String) get(UPPER_THRESHOLD);
        try {
            return Double.valueOf(val).doubleValue();
        } catch (Exception e) {
            return 0.0;
        }

    }

    public boolean isRefining() {
        String val = (String) get(REFINING);
        if ("No".equals(val)) {
            return false;
        }
        if ("Yes".equals(val)) {
            return true;
        }

        return false;
    }

    public String getAutoCategoryField() {
        return (String) get(AUTO_CAT_FIELD);
    }

    public String getAutoCategoryDelimiter() {
        return (String) get(AUTO_CAT_DELIM);
    }

    public String getAutoHierarchyDelimiter() {
        return (String) get(AUTO_CAT_HIER_DELIM);
    }

    public String getAutoCategoryExtractSource() {
        return (String) get(AUTO_CAT_EXTRACT);
    }

    public String getAutoCategoryPrefixIgnore() {
        return (String) get(AUTO_CAT_PREFIX_IGNORE);
    }

    public boolean sortChildren() {
        String val = (String) get(SORT_CHILDREN);
        if ("No".equals(val)) {
            return false;
        }
        if ("Yes".equals(val)) {
            return true;
        }
        return false;
    }

    public void setCatName(String name) {
        put(CAT_NAME, name);
    }

    public String getCatName() {
        return (String) get(CAT_NAME);
    }

    public String getCatID() {
        return (String) get(CAT_ID);
    }

    public boolean isRefCat() {
        String val = (String) get(REF_CAT);
        try {
            // Boolean.valueOf is true only for "true" in any letter case and does not throw on
            // null, so an absent entry or a "Yes" entry reads as false.
            return Boolean.valueOf(val).booleanValue();
        } catch (Exception e) {
            return false;
        }

    }

    public String getParentID() {
        return (String) get(PARENT_CATID);
    }

    // ConcepWord operations

    public void addConceptWord(ConceptWord c) {
        // Keyed by word, so adding a word already present replaces the earlier entry even if its
        // weight differs; a null word throws NullPointerException.
        _cwords.put(c.getWord(), c);
    }

    public void removeConceptWord(String word) {
        _cwords.remove(word);
    }

    public void removeAllConceptWords() {
        _cwords.clear();
    }

    public ConceptWord[] getConceptWords() {
        // Builds a new array each call, in Hashtable enumeration order, which is not insertion
        // order.
        ConceptWord[] newcwords = new ConceptWord[_cwords.size()];
        int i = 0;
        for (Enumeration e = _cwords.elements(); e.hasMoreElements(); ) {
            newcwords[i++] = (ConceptWord) e.nextElement();
        }
        return newcwords;
    }

    // User property operations
    public Properties getUserProperties() {
        // Returns the live table, so changes to it affect this object.
        return _userProps;
    }

    public void setUserProperties(Properties props) {
        // A null argument is replaced by an empty table, which keeps getUserProperties from
        // returning null.
        if (props != null) {
            _userProps = props;
        } else {
            _userProps = new Properties();
        }
    }

    // other operations
    public Properties getPreDefinedProperties() {
        // Returns the live table, so writes through it bypass the setters' conversions.
        return _props;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(_props.toString() + "\n");
        String up = (_userProps == null) ? null : _userProps.toString();
        sb.append("user props: " + up + "\n");
        ConceptWord[] cwords = getConceptWords();
        if (_cwords != null) {
            for (int i = 0; i < cwords.length; i++) {
                sb.append("concept word " + i + ": " + cwords[i].toString() +
                          "\n");
            }
        }
        else {
            sb.append("no concept words.");
        }

        return sb.toString();
    }
}
