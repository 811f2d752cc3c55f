package com.seltenix.xmit.k2;

/**
 * Class that houses the current K2 protocol versioning. 
 * <p>
 * The K2 Version is a release number coded as String m.mm
 * */

public class K2Version {
    // Hide the constructor
    private K2Version() { }

    /**
     * Always returns the fixed text "6.00" in the m.mm form.
     */
    public static String currentVersion()    {
	return("6.00");
    }
}
