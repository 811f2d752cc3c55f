package com.seltenix.diag;

// ***************************************************************************
//
// class Diagnostic
//                                  
// Container class for static/global variables that we use for various
// diagnostic purposes.  
// 
// ****************************************************************************

public class Diagnostic {

	static public boolean ON = false;

	static {
		// Only a case-insensitive "on" turns diagnostics on; any other value, or none, leaves them
		// off.
		String stringFromUserSetting = System.getProperty("com.seltenix.diag");
		if (stringFromUserSetting != null && 
				(stringFromUserSetting.equalsIgnoreCase("on"))) {
			ON = true;
		} else {
			ON = false;
		}
	}


}
