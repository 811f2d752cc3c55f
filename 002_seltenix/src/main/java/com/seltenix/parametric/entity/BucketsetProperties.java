package com.seltenix.parametric.entity;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

public class BucketsetProperties
    extends Properties
    implements Serializable {

    public BucketsetProperties() {
        this(null);
    }

    public BucketsetProperties(Properties p) {
        // The empty-string defaults are written first, so a key present in p overwrites them while
        // a missing key keeps its default.
        setVDKField("");
        setXMLField("");
        setDelimiter("");
        setType("String");

        if (p != null) {
            Enumeration e = p.keys();
            while (e.hasMoreElements()) {
                Object key = e.nextElement();
                // Every key in p is copied, including keys with no accessor here, so
                // getPropertyNames may list more than the known properties.
                Object val = p.get(key);
                put(key, val);
            }
        }
    }

    /**
     * Gets the index storage data type
     */
    public String getType() {
        return (String) get("type");
    }

    /**
     * Sets the index storage data type
     *
     * @param type type of bucketset
     */
    public void setType(String type) {
        put("type", type);
    }

    /**
     * Sets the VDK field name to utilize for creating this BucketSet. Default
     * is ""
     */
    public void setVDKField(String e) {
        put("vdkField", e);
    }

    public String getVDKField() {
        return (String) get("vdkField");
    }

    /**
     * Sets the XML field name to utilize for creating this BucketSet. Default
     * is ""
     */
    public void setXMLField(String e) {
        put("xmlField", e);
    }

    public String getXMLField() {
        return (String) get("xmlField");
    }

    public String getSeparator() {
        return (String) get("separator");
    }

    public void setSeparator(String s) {
        put("separator", s);
    }

    /**
     * Delimeter used for separating multiple data values.
     */
    public void setDelimiter(String s) {
        put("delimiter", s);
    }

    /**
     * Delimeter used for separating multiple data values.
     */
    public String getDelimiter() {
        return (String) get("delimiter");
    }

    /**
     * Delimiter used to separate multiple bucket values per object.
     *
     * @param s delimiter
     */
    public void setBucketMapDelimiter(String s) {
        put("bucketMapDelimiter", s);
    }

    /**
     * Delimiter used to separate multiple bucket values per object.
     *
     * @return a String value
     */
    public String getBucketMapDelimiter() {
        return (String) get("bucketMapDelimiter");
    }

    public String[] getPropertyNames() {
        // The cast fails if a key that is not a String was put into this table directly.
        String[] names = new String[size()];
        int i = 0;
        Enumeration e = keys();
        while (e.hasMoreElements()) {
            names[i++] = (String) e.nextElement();
        }

        return names;
    }

}
