/*
 * Finds and loads an ini file: one method adds the extension to a name, the other reads the whole
 * file into one string.
 */
package com.seltenix.index;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

class IniFile {

    /**
     * Method to append the .ini extension if missing.
     */
    String appendExtIni(String section){
        if (section == null)
            return null;

        int length = section.length();
        // Names of four characters or fewer always get the suffix, so ".ini" becomes ".ini.ini".
        // The check ignores case, so "A.INI" is kept.
        if (length > 4) {
            if (section.substring(length - 4).equalsIgnoreCase(".ini"))
                return section;
        }
        return section + ".ini";
    }

    /**
     * Method to read the ini file and convert it into a string.
     */
    String getBuffer(String filePath) throws IOException {
        String line;
        String buffer = "";

        File iniFile = new File(filePath);

        if (iniFile.exists() && iniFile.canRead()) {
            FileReader fr = new FileReader(iniFile);
            BufferedReader br = new BufferedReader(fr);
            while ((line = br.readLine()) != null) {
                // Each line is rejoined with CRLF whatever the file used. An empty file gives "".
                buffer += line + "\r\n";
            }
            br.close();
        } else {
            // A missing or unreadable file fails here rather than returning an empty buffer.
            throw new IOException("Can't read " + iniFile);
        }
        return buffer;
    }
}
