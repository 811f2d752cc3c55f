package com.seltenix.com;

import com.ms.lang.RegKey;
import com.ms.lang.RegKeyException;

public class MSRegistry {

    /** reads a system environment variable from the registry
    */
    public static String _getRegSysEnvironment(String key, String defVal) {
        // A missing key returns defVal through getStringValue; a failure to open or read the key
        // also returns defVal, so callers cannot tell the two apart.
        try {
            RegKey regkey = new RegKey(
                    RegKey.getRootKey(2), // HKEY_LOCAL_MACHINE
                    "System\\CurrentControlSet\\Control\\Session Manager\\Environment", // regkey to query
                    1); // read mode
            String res = 
                regkey.getStringValue(key, defVal);
            return (res);
        } catch (RegKeyException e) {
            // Throw away exception and return the current default
            return defVal;
        }
    }

    /** reads a Java VM system property from the registry
    */
    public static String _getProperty(String key, String defVal) {
        // Same fallback rules as _getRegSysEnvironment, applied to a different registry path.
        try {
            RegKey regkey = new RegKey(
                    RegKey.getRootKey(2), // HKEY_LOCAL_MACHINE
                    "SOFTWARE\\Microsoft\\Java VM\\System Properties", // regkey to query
                    1); // read mode
            String res = 
                regkey.getStringValue(key, defVal);
            return (res);
        } catch (RegKeyException e) {
            // Throw away exception and return the current default
            return defVal;
        }
    }
} /* MSRegistry */
