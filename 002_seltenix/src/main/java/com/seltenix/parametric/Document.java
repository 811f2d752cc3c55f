/*
 * Holds the fields of one fetched document, keyed by lower-cased field name, with each name
 * mapping to a Vector of FieldData values in the order they were added. ParametricResult fills it
 * through putField. The getters lower-case the name they are given, so lookups ignore case. They
 * turn stored values into strings or into EnumImpl objects that carry the value's separator.
 */
package com.seltenix.parametric;

import com.seltenix.parametric.view.impl.EnumImpl;
import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.document.impl.FieldData;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Document extends AbstractDocument implements Serializable, Cloneable {

    Document() {

    }

    /**
     * Appends rather than replaces, so a field with several values keeps all of them; the first
     * value for a name creates its Vector.
     */
    void putField(String key, FieldData value) {
        key = key.toLowerCase();
        Vector v = (Vector) _fields.get(key);
        if (v == null) {
            v = new Vector();
            _fields.put(key, v);
        }
        v.addElement(value);
    }

    /**
     * Builds a new EnumImpl on each call, so repeated calls to the getters return separate
     * objects.
     */
    private static EnumImpl convert(FieldData fd) {
        EnumImpl fa = new EnumImpl();
        fa.setName(fd.getValue());
        // The view's separator, set on the value by ParametricResult, splits the attribute.
        fa.setSeparator(fd.getSeparator());
        return fa;
    }

    /**
     * Gets the string values of a field.
     */
    public String[] getFieldValues(String field) {
        field = field.toLowerCase();
        // An unknown field gives null, not an empty array.
        Vector v = (Vector) _fields.get(field);
        if (v != null) {
            String[] ss = new String[v.size()];
            for (int i = 0; i < v.size(); i++) {
                FieldData fd = (FieldData) v.elementAt(i);
                ss[i] = fd.getValue();
            }
            return ss;
        } else {
            return null;
        }
    }

    /**
     * Gets the field enumeration of a field.
     */
    public FieldEnum[] getFieldEnums(String field) {
        field = field.toLowerCase();
        Vector v = (Vector) _fields.get(field);
        if (v != null) {
            FieldEnum[] ss = new FieldEnum[v.size()];
            for (int i = 0; i < ss.length; i++) {
                FieldData fd = (FieldData) v.elementAt(i);
                ss[i] = convert(fd);
            }
            return ss;
        } else {
            return null;
        }
    }

    /**
     * Groups the values of the document field by attribute name.
     * Each entry maps an attribute name to a Vector of its attribute enums:
     *     Attr1 --> Vector (AttrEnum1, ...), Attr2 --> Vector (...), ...
     */
    public Hashtable getAttributeHash(String inField) {
        // Unlike the other getters, an absent field gives an empty Hashtable rather than null.
        // Values are grouped by the attribute name that EnumImpl derives from each value and its
        // separator, and keep their fetched order inside each group.
        inField = inField.toLowerCase();
        Hashtable returnHash = new Hashtable();

        Vector v = (Vector) _fields.get(inField);

        if (v != null) {
            int enumCount = v.size();
            for (int i = 0; i < enumCount; i++) {
                FieldData fd = (FieldData) v.elementAt(i);
                EnumImpl fc = convert(fd);
                String attrName = fc.getAttributeName();
                Vector attrEnums = (Vector) returnHash.get(attrName);

                if (attrEnums == null) {
                    attrEnums = new Vector();
                    returnHash.put(attrName, attrEnums);
                }
                attrEnums.addElement(fc);

            }
        }

        return returnHash;
    }

    /**
     * Get enumeration for the document field.
     */
    public FieldAttribute[] getAttributes(String field) {
        field = field.toLowerCase();
        Vector v = (Vector) _fields.get(field);
        if (v != null) {
            FieldAttribute[] ss = new FieldAttribute[v.size()];
            for (int i = 0; i < ss.length; i++) {
                FieldData fd = (FieldData) v.elementAt(i);
                // EnumImpl serves as both FieldEnum and FieldAttribute, so this method and
                // getFieldEnums build the same kind of objects.
                ss[i] = convert(fd);
            }
            return ss;
        } else {
            return null;
        }
    }

    /**
     * Names come back lower-cased and in the table's own key order, which need not match the order
     * in which they were fetched.
     */
    public String[] getFetchedFields() {
        Enumeration keys = _fields.keys();
        String[] fields = new String[_fields.size()];

        int i = 0;
        while (keys.hasMoreElements())
            fields[i++] = (String) keys.nextElement();

        return fields;
    }

    public String toString() {
        // Writes one line per field: the name, a tab, then each value followed by a comma; for
        // example, title with values a and b gives "title:\ta,b,".
        StringBuffer sb = new StringBuffer(500);
        Enumeration keys = _fields.keys();
        while (keys.hasMoreElements()) {
            String field = (String) keys.nextElement();
            Vector v = (Vector) _fields.get(field);
            sb.append(field + ":\t");
            if (v != null)
                for (int i = 0; i < v.size(); i++) {
                    FieldData fd = (FieldData) v.elementAt(i);
                    String value = fd.getValue();
                    sb.append(value + ",");
                }
            sb.append("\n");
        }
        return sb.toString();
    }

}
