package com.seltenix.index;

import com.seltenix.com.CEnumVariant;

import java.util.Vector;

/**
 * Objects of this type represent enumerated variants 
 * that point to objects.
 */
public class ObjectEnum extends CEnumVariant
{
    ObjectEnum() {
    }

    ObjectEnum(Object[] o) {
        // Passes the array straight to the CEnumVariant constructor.
        super(o);
    }

    ObjectEnum(Vector v) {
        super(v);
    }
}
