/*
 * Copies another Properties into a new set; null, or the no-argument constructor, yields an empty
 * one.
 */
package com.seltenix.parametric.entity;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Properties;

/**
 * The properties of a taxonomy, as the server reports them.
 */
public class TaxonomyProperties
    extends Properties
    implements Serializable {

    public TaxonomyProperties() {
        this(null);
    }

    public TaxonomyProperties(Properties p) {
        if (p != null) {
            // Hashtable.keys enumerates only direct entries, so defaults of p are not copied;
            // values are shared, not cloned.
            Enumeration e = p.keys();
            while (e.hasMoreElements()) {
                Object key = e.nextElement();
                put(key, p.get(key));
            }
        }
    }
}
