package com.seltenix.search.coll.impl;

import com.seltenix.search.document.AbstractDocument;
import com.seltenix.search.document.impl.FieldData;

import java.util.Vector;

public class DocumentImpl extends AbstractDocument {
    /**
     * Null names or values are dropped; each value is appended under its name, lower-cased as
     * getFields looks it up, so one field can hold several values.
     */
    public void addField(String fn, String fv) {
        if ((fn == null) || (fv == null)) return;
        fn = fn.toLowerCase();
        Vector v = (Vector) _fields.get(fn);
        if (v == null) {
            v = new Vector();
            _fields.put(fn, v);
        }
        FieldData d = new FieldData();
        d.setValue(fv);
        v.addElement(d);
    }


}
