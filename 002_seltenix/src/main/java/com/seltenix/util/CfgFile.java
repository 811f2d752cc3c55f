package com.seltenix.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class manages the configuration/initialization file format similar to Windows ini file.
 * 
 * The files have the following characteristics: The file consists of a number of
 * sections, each marked by a name in square brackets (such as [Settings]). Below
 * each unique section in any order, are a number of name=value pairs. Lines starting
 * with the ';' character are ignored.
 * 
 * These files can be manipulated as four(4) distinct dimensions. They are: global name value pairs,
 * a cfg section, a name value pair residing in a section, and (f) an entire cfg file. They are maintained
 * in an internal data structure as a collection of <section name, section data> pairs. The section data is
 * a Hashtable of <name, value> pairs. Pairs found before the first section's Hashtable are the global
 * pairs.
 * 
 * Many operations expand macros in values, first against the pairs of the
 * value's own scope and then against the global pairs.
 * 
 */
public class CfgFile {

    /**
     * The default initial size of the Hashtable objects
     */
    private static final int DEFAULT_TABLE_SZ = 60;

    /**
     * The Hashtable of all global [name, value] pairs.
     */
    private Hashtable m_globals = new Hashtable(DEFAULT_TABLE_SZ);

    /**
     * The Hashtable of section collection. Each item in the collection
     * is a section name, and the value for a section name is a Hashtable
     * of [name, value] pairs for the scope of the section.
     */
    private Hashtable m_sections = new Hashtable(DEFAULT_TABLE_SZ);

    /**
     * Set by every mutation, and cleared only when finalize writes the file out.
     */
    private boolean m_isModified = false;

    /**
     * application designates whether the file is opened
     */
    private boolean m_isOpen = false;

    /**
    * The path name of the underlying configuration file, as passed to open().
    */
    private String m_filename;

    /**
    * The java.io.File referring to the underlying configuration file.
    */
    private File m_cfgFile;

    /**
     * Constructor used to load an existing configuration file from a disk.
     * To create an empty object use default constructor, CfgFile.
     */
    public CfgFile(String filename) throws IOException {
        open(filename);
    }

    /**
     * Constructor used to load an existing configuration file from an open Reader object.
     * To create an empty object use default constructor, CfgFile.
     */
    public CfgFile(Reader reader) throws IOException {
        read(reader);
    }

    /**
     * Creates an empty CfgFile object.
     */
    public CfgFile() {
    }

    /**
     * Returns false, and leaves the object empty and not open, when the file does not exist. A
     * second call after a successful open throws.
     */
    public synchronized boolean open(String filename) throws IOException {

        if (m_isOpen)
        {
            throw new IOException("File " + filename + " is already open");
        }

        // see if the file exists and cause it to be read if so.

        if (fileExists(filename))
        {
            readFile();
            m_isOpen = true;
        }
        return m_isOpen;
    }

    /**
     * Causes the CfgFile file to write the file, if any changes have been made.
     */
    public synchronized void flush() throws IOException {
        // Writing is delegated to finalize, so the garbage collector may also run it.
        finalize();
    }

    /**
     * Dumps globals, section, and name/value pairs to stdout - for debugging.
     */
    public void dump() throws IOException {
        // Both dumps print expanded values, not the raw text of the file.
        String gcfg[][] = globals();

        if (gcfg != null) {
            System.out.println("GLOBALS:");
            for (int i = 0; i < gcfg.length; i++)
            {
                System.out.println("   name=" + gcfg[i][0] + " value=" + gcfg[i][1]);
            }
        }

        for (Enumeration keys = m_sections.keys(); keys.hasMoreElements();) {
            String section = keys.nextElement().toString();
            System.out.println("Section=[" + section + "]");
            String keys2[][] = getSection(section);
            if (keys2 != null) {
                for (int j = 0; j < keys2.length; j++)
                {
                    System.out.println("   name=" + keys2[j][0] + " value=" + keys2[j][1]);
                }
            }
        }
    }

    /**
     * Returns the value of a name/value pair in a section of the CfgFile,
     * or null if the section or the name is not found.
     *
     * Macros in the value are expanded against the pairs of the section,
     * then against the global pairs.
     */
    public String get(String section, String name) {
        Hashtable cs = (Hashtable) m_sections.get(section);
        if (cs != null) {
            String value = (String) cs.get(name);
            if (value != null)
            {
                // A value that names a missing section or key yields null. An empty value can
                // never be stored, because read and put skip it.
                return expand(value, cs);
            }
        }
        return null;
    }

    /**
     * Returns the string value of a name/value pair located in the global
     * section of the CfgFile. If that name is not found, null is returned.
     *
     * Macros in the value are resolved against the global pairs.
     *
     */
    public String getGlobal(String name) {
        String value = null;

        if (m_globals != null) {
            value = (String) m_globals.get(name);
            if (value != null)
            {
                return expand(value, m_globals);
            }
        }
        return null;
    }

    /**
     * Returns all the key, value pairs for a given section name. If the section
     * is not found or empty, a null value is returned. An array of 2 item arrays is
     * returned. each array is a <key, value> pair representing one entry.
     *
     * The same macro expansion holds here as with get().
     */
    public synchronized String[][] getSection(String name) {
        String pairs[][];
        Hashtable cs = (Hashtable) m_sections.get(name);

        if (cs == null)
        {
            return null;
        }
        if (cs.size() == 0)
        {
            return null;
        }

        pairs = hashtableToArray(cs);
        // Each value is expanded against its own section first and then against the globals, as in
        // get.
        for (int i = 0; i < cs.size(); i++)
        {
            pairs[i][1] = expand(pairs[i][1], cs);
        }
        return pairs;
    }

    /**
     * Returns all the global key, value pairs of the CfgFile. Global
     * items are defined prior to any item in square brackets [...].
     * If there are not any globals to return, a null is returned.
     * An array of 2 item array is returned, each item is a
     * <key,value> pair representing one entry.
     *
     * Macros in the values are resolved against the global pairs.
     */
    public synchronized String[][] globals() {
        String pairs[][];

        if (m_globals.size() == 0)
        {
            return null;
        }
        pairs = hashtableToArray(m_globals);

        for (int i = 0; i < m_globals.size(); i++)
        {
            pairs[i][1] = expand(pairs[i][1], m_globals);
        }
        return pairs;
    }

    /**
     * Returns an array of all section names found in the CfgFile,
     * or null if there are none.
     */
    public synchronized String[] sections() {
        String sections[];
        int size = m_sections.size();
        if (size == 0)
        {
            return null;
        }
        int loop = 0;

        sections = new String[size];
        for (Enumeration i = m_sections.keys(); i.hasMoreElements();) {
            sections[loop++] = i.nextElement().toString();
        }
        return sections;
    }

    /**
     * Changes the value for a name in a section. If the section is not
     * found, the section is added to the CfgFile.
     */
    public synchronized void put(String section, String name, String value) {
        Hashtable cs = (Hashtable) m_sections.get(section);

        // With a null section name no table is created, so a non-null name and value then reach
        // cs.put with cs null and throw a NullPointerException.
        if (cs == null && section != null)
        {
            cs = new Hashtable(DEFAULT_TABLE_SZ);
            m_sections.put(section, cs);
            m_isModified = true;
        }
        // A null name or value is silently ignored and does not mark the file modified.
        if (name != null && value != null)
        {
            cs.put(name, value);
            m_isModified = true;
        }
    }

    /**
     * Adds a global name/value pair to the CfgFile. If the name matches an
     * existing name in the CfgFile, it's value is changed to the supplied
     * value.
     */
    public synchronized void putGlobal(String name, String value) {
        if (name != null && value != null) {
            m_globals.put(name, value);
            m_isModified = true;
        }
    }

    /**
     * Adds a section name to the CfgFile.
     */
    public synchronized void putSection(String section) {
        Hashtable cs = (Hashtable) m_sections.get(section);
        if (cs == null && section != null) {
            m_sections.put(section, new Hashtable(DEFAULT_TABLE_SZ));
            m_isModified = true;
        }
    }

    /**
     * Removes a specific name from a section in the CfgFile file.
     */
    public void remove(String section, String name) {
        Hashtable cs = (Hashtable) m_sections.get(section);

        if (cs != null) {
            cs.remove(name);
            // Marks the file modified even when the name was absent.
            m_isModified = true;
        }
    }

    /**
     * Removes a specific name/value pair in the CfgFile from the
     * global scope.
     */
    public void removeGlobal(String name) {
        if (m_globals != null) {
            m_globals.remove(name);
            m_isModified = true;
        }
    }

    /**
     * Removes a specific section from the CfgFile.
     */
    public void removeSection(String section) {
        Hashtable cs = (Hashtable) m_sections.get(section);
        m_sections.remove(section);
        // The file is marked modified whether or not the section existed.
        cs = null;
        m_isModified = true;
    }

    /*-------------------------------------------------------------------------
 * C F G F I L E : E N T R Y   P O I N T
 *------------------------------------------------------------------------*/

    /**
  * The first parameter names the configuration file to load; with no
  * parameters, or with "-" as the first one, it is loaded from stdin.
  *
  * With fewer than two parameters the configuration is dumped to stdout.
  *
  * Otherwise the remaining parameters are taken as section name, key pairs
  * and the value of each key is printed to stdout.
  */
    public static void main(String[] parms) throws IOException {
        CfgFile cf = null;

        if (parms.length >= 1 && parms[0].equals("-") == false) {
            cf = new CfgFile(parms[0]);
        } else // no parameters
        {
            cf = new CfgFile(new InputStreamReader(System.in));
        }
        if (parms.length >= 2)
        {
            // The parameters after the first are read in pairs, so a trailing odd parameter is
            // ignored. For example, "f.cfg s a s b" prints the values of a and b in section s.
            for (int i = 1; i + 1 < parms.length; i += 2)
            {
                System.out.println(cf.get(parms[i], parms[i + 1]));
            }
        } 
        else
        {
            cf.dump();
        }
    }

    /*-------------------------------------------------------------------------
 * C F G F I L E : I N T E R N A L   M E T H O D S
 *------------------------------------------------------------------------*/

    /**
     * Writes the resulting CfgFile file back to disk. if any changes were made.
     */
    protected void finalize() throws IOException {
        // Writes the pairs to name.new, moves the current file to name.old and then renames .new
        // over the name. The effect is that a failed write leaves the original file in place.
        if (m_isModified && m_filename != null) {
            String cfgName = m_filename;
            String tempNewName;
            String tempOldName;
            File tmpCfg;
            BufferedWriter tcfgFile;
            FileWriter fout;

            // For example, cfgName "app.cfg" gives "app.cfg.new" and then "app.cfg.old". The
            // renameTo results are not checked.
            tempNewName = cfgName + ".new";
            tmpCfg = new File(tempNewName);
            tmpCfg.delete();
            fout = new FileWriter(tempNewName);
            tcfgFile = new BufferedWriter(fout);

            try {
                for (Enumeration names = m_globals.keys(); names.hasMoreElements();) {
                    String key = names.nextElement().toString();
                    String value = (String) m_globals.get(key);
                    // Globals are written before any section header, so reading the file back
                    // restores them as globals.
                    tcfgFile.write(key + "=" + value);
                    tcfgFile.newLine();
                }

                for (Enumeration sections = m_sections.keys(); sections.hasMoreElements();) {
                    String section = sections.nextElement().toString();
                    tcfgFile.write("[" + section + "]");
                    tcfgFile.newLine();
                    Hashtable hh = (Hashtable) m_sections.get(section);
                    for (Enumeration names = hh.keys(); names.hasMoreElements();) {
                        String key = names.nextElement().toString();
                        tcfgFile.write(key + "=" + hh.get(key));
                        tcfgFile.newLine();
                    }
                }
                tcfgFile.close();
            } finally {
                // close the output writer.
                if (tcfgFile != null)
                {
                    try {
                        tcfgFile.close();
                    } catch (IOException ignore) {
                    }
                }
            }
            tempOldName = cfgName + ".old";
            tmpCfg = new File(tempOldName);
            tmpCfg.delete();
            // m_cfgFile is set only by fileExists, together with m_filename, so an object built
            // from a Reader or the empty constructor does not reach here.
            m_cfgFile.renameTo(tmpCfg);
            tmpCfg = new File(tempNewName);
            tmpCfg.renameTo(new File(cfgName));
            m_isModified = false;
        }
    }

    /**
     * Section pairs take priority because they are expanded first. Any macro left over is then
     * resolved against the globals.
     */
    private String expand(String value, Hashtable t) {
        // expand macros: search the given hashtable, then global hashtable.

        if (t != null)
        {
            value = MacroExpand.expand(value, t);
        }

        if (value != null)
        {
            value = MacroExpand.expand(value, m_globals);
        }

        return value;
    }

    private boolean fileExists(String filename) throws IOException {
        boolean rtn;

        m_filename = filename;
        m_cfgFile = new File(filename);
        // A missing file is not an error. A path that is a directory or cannot be read throws.
        if (!m_cfgFile.exists())
        {
            return false;
        }

        rtn = m_cfgFile.isFile();
        if (rtn == false)
        {
            throw new IOException("Cfg: " + filename + " is not a file");
        }

        rtn = m_cfgFile.canRead();
        if (rtn == false)
        {
            throw new IOException("Cfg: file is unreadable: " + filename);
        }

        return true;
    }

    private static String[][] hashtableToArray(Hashtable ht) {
        int row = 0;

        // The rows follow the hashtable's enumeration order, which is unspecified.
        String array[][] = new String[ht.size()][2];

        for (Enumeration i = ht.keys(); i.hasMoreElements();)
        {
            array[row][0] = i.nextElement().toString();
            array[row][1] = ht.get(array[row][0]).toString();
            row++;
        }
        return array;
    }

    private void read(Reader fin)
        throws IOException
    {
        String key, val;
        int eq;

        BufferedReader BRin = new BufferedReader(fin);

        String line;
        Hashtable cs = null;
        while ((line = BRin.readLine()) != null) {
            // Skip empty lines

            if (line.length() <= 0)
            {
                continue;
            }

            // See if we have a section name

            switch (line.charAt(0)) {
            case ';' : // Comment line, so ignore it
                continue;

            case '[' : // This line looks like a section header

                String section = line.trim();
                int slen = section.length();

                // A '[' line without a closing ']' is ignored, and later pairs stay in the
                // previous scope. A header that repeats a section name replaces the earlier
                // section's pairs.
                if (section.charAt(slen - 1) == ']') {
                    cs = new Hashtable(DEFAULT_TABLE_SZ);
                    m_sections.put(section.substring(1, slen - 1), cs);
                }
                continue;

            default : // Otherwise, this is a like a name/value pair
                      // either global or in section.
                if (cs == null)
                    cs = m_globals;

                // Look for the equals sign.  If not found, ignore, otherwise
                // put the name/value pair into the section hash table.

                if ((eq = line.indexOf('=')) >= 0) {
                    // Only the first '=' splits the line, so a value may itself contain '='. Empty
                    // values are dropped, and a repeated key keeps its last value.
                    key = line.substring(0, eq).trim();
                    val = line.substring(eq + 1).trim();
                    if (val != null && val.length() > 0) {
                        cs.put(key, val);
                    }
                }
                continue;
            }
        }
    }

    private void readFile()
    throws IOException
    {
        FileReader fin = new FileReader(m_cfgFile);

		try{
			read(fin);
		}
       	finally
       	{
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
