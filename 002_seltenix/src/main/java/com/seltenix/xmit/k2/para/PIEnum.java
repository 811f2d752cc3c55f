package com.seltenix.xmit.k2.para;

import java.io.Serializable;

/**
 * One value of a browsed bucket set with its document count.
 */
public class PIEnum implements Serializable {
    public String value;
    /**
     * A long, so counts beyond the int range fit.
     */
    public long hits;
}
