package com.seltenix.com;

import java.util.Enumeration;
import java.util.Vector;

public class CEnumVariant extends Vector {

  /** Creates an empty collection */
  public CEnumVariant() {
    super();
  } /* ctor */

  /** Create a collection from another collection */
  public CEnumVariant(Vector c) {
    // Preallocates capacity to the source size, then copies elements in enumeration order; a null
    // source throws NullPointerException.
    super(c.size());
    Enumeration e = c.elements();
    while (e.hasMoreElements()) {
      addElement(e.nextElement());
    }
  } /* ctor */

  /** Create a collection from an array */
  public CEnumVariant(Object[] a) {
    // Elements are added in array order, and null entries are kept.
    super(a.length);
    for (int i=0; i<a.length; i++) {
      addElement(a[i]);
    }
  } /* ctor */

  /**
   * Same as size().
   */
  public int getCount() {
    return size();
  } /* getCount */

} /* CEnumVariant */
