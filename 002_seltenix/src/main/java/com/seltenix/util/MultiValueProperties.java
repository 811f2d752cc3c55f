package com.seltenix.util;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <P>MultiValueProperties is an object representing a collection of name/value pairs.
 * Unlike java.util.Properties, values may occur more than once for a corresponding
 * name.  When loading, the name/value pair may be separated either with '='
 * or with a space.</P>
 *
 * <P>A property (name/value pair) may occur more than once in the collection
 * (ie:  audit=okay, audit=failure).</P>
 */
public class MultiValueProperties implements java.lang.Cloneable, java.io.Serializable
{
    /**
     * Each name maps to a Vector of its values in the order they were added. A present name always
     * has a Vector, never a bare String.
     */
    private Hashtable _hash = new Hashtable();


    /**
     * Creates an empty MultiValueProperties object.
     */
    public MultiValueProperties()
    {
    }

    /**
     * <P>Enumerates the list of property names.</P>
     *
     * @return Enumeration of property names.
     */
    public Enumeration propertyNames()
    {
        // The order of names follows the Hashtable, not the order they were added.
        return _hash.keys();
    }

    /**
     * <P>Adds the specified name/value pair.</P>
     *
     * @param name the property name.
     * @param value the property value.
     */
    public void addProperty(String name, String value)
    {
        // The lock makes the get-then-put a single step, so two threads adding the first value for
        // one name do not each create a Vector and lose one.
        synchronized (this)
        {
            Vector v = (Vector) _hash.get(name);
            if (v == null)
            {
                v = new Vector();
                _hash.put(name, v);
            }
            // Duplicates are kept: adding audit=okay twice stores two entries.
            v.addElement(value);
        }
    }

    /**
     * <P>Sets the specified name's value to the specified single value.
     * If the name previously had multiple values this will replace them.</P>
     *
     * @param name the property name.
     * @param value the value for the associated name.
     */
    public void setProperty(String name, String value)
    {
        setProperties(name, new String[]{value});
    }

    /**
     * <P>Sets the specified name's value to the specified list of values.
     * If the name previously had values assigned to it, those values are
     * replaced by the list of values passed in.  A null list is ignored.</P>
     *
     * @param name the property name.
     * @param values the values for the associated name.
     */
    public void setProperties(String name, String[] values)
    {
        Vector v;

        // A null array leaves the existing values untouched. An empty array replaces them with an
        // empty Vector, so the name stays present with no values.
        if (values != null)
        {
            // The Vector is filled before the lock is taken, so the lock covers only the put.
            v = new Vector();
            for (int j = 0; j < values.length; j++)
                v.addElement(values[j]);
            synchronized (this)
            {
                _hash.put(name, v);
            }
        }
    }

    /**
     * <P>Returns <tt>true</tt> if there are no properties in this
     * object.</P>
     *
     * @return <tt>true</tt> if there are no properties in this object.
     */
    public boolean isEmpty()
    {
        return _hash.isEmpty();
    }

    /**
     * <P>Returns <tt>true</tt> if the given property name is in this
     * object.
     *
     * @param name property name to check
     * @return <tt>true</tt> if the given property name is in this object
     */
    public boolean containsName(String name)
    {
        return _hash.containsKey(name);
    }

    /**
     * <P>Removes the specified property by name.</P>
     *
     * @param name the property to remove.
     * @return the array of values associated with the specified property.
     */
    public String[] remove(String name)
    {
        // Returns a copy of the values. A missing name gives null, not an empty array.
        Vector v = (Vector) _hash.remove(name);
        if (v != null)
        {
            String[] ary = new String[v.size()];
            v.copyInto(ary);
            return ary;
        }
        return null;
    }

    /** <P>Clears (removes all properties) this MultiValueProperties object.</P> */
    public void clear()
    {
        _hash.clear();
    }

    /** <P>Gets the properties in this MultiValueProperties object for a given property name.</P> */
    public String[] getProperties(String name)
    {
        // The returned array is a copy, so changing it does not change the stored values.
        Vector v = (Vector) _hash.get(name);
        if (v != null)
        {
            String[] ary = new String[v.size()];
            v.copyInto(ary);
            return ary;
        }
        return null;
    }

    /**
     * <P>Returns the number of different property names.</P>
     *
     * @return the number of different property names.
     */
    public int numPropertyNames()
    {
        // Example: a={b,c} and b={e} gives 2 here and 3 from size().
        return _hash.size();
    }

    /**
     * <P>Returns the number of properties.</P>
     *
     * @return the number of properties.
     */
    public int size()
    {
        Vector v;
        int count = 0;
        // Counts every value under every name, duplicates included.
        for (Enumeration e = _hash.elements(); e.hasMoreElements();)
        {
            v = (Vector) e.nextElement();
            count += v.size();
        }
        return count;
    }

    /**
     * <P>Reads a property list (name and value pairs) from an input stream.</P>
     *
     * @param inStream the input stream.
     * @exception  IOException if an error occurred when reading from the input stream.
     */
    public void load(InputStream inStream) throws IOException
    {
        // Existing properties are dropped first, so load replaces rather than merges. The stream
        // is not closed.
        _hash.clear();
        // Lines are decoded with the platform default charset.
        BufferedReader inBR = new BufferedReader(new InputStreamReader(inStream));
        String line = inBR.readLine();
        while (line != null)
        {
            // Lines are trimmed before the tests, so an indented "#" line is still a comment.
            line = line.trim();
            if (line.startsWith("#"))
            {
                // comment line
            }
            else if (line.length() == 0)
            {
                // blank line
            }
            else
            {
                // The split is at the first '=' only, so a value may contain '=': "url=a=b" gives
                // name "url" and value "a=b". Neither part is trimmed, so "a = b" gives name "a "
                // and value " b".
                int indexOfEqual = line.indexOf('=');
                if (indexOfEqual != -1)
                {
                    this.addProperty(line.substring(0, indexOfEqual), line.substring(indexOfEqual + 1));
                }
                else
                {
                    // space delimiter:
                    int indexOfSpace = line.indexOf(' ');
                    // A line with neither '=' nor a space, such as a bare name, is dropped without
                    // notice. Tabs do not count as a separator.
                    if (indexOfSpace != -1)
                        this.addProperty(line.substring(0, indexOfSpace), line.substring(indexOfSpace + 1));
                }
            }
            line = inBR.readLine();
        }
    }

    /**
     * <P>Writes this property list (name and value pairs) to the output
     * stream in such a format that the <code>load</code> method can then read
     * it using an input stream.</P>
     *
     * @param outStream the output stream.
     * @param header the string to be output as a header to the options file.
     */
    public void store(OutputStream outStream, String header) throws IOException
    {
        // PrintWriter uses the platform default charset and does not throw on write errors; they
        // show only through checkError. outStream is not closed.
        PrintWriter oStream = new PrintWriter(outStream);
        String key;
        Vector v;
        if (header != null)
        {
            // The '#' prefix makes load skip the header and the date line below it.
            oStream.println("#" + header);
        }
        Date today = new Date(System.currentTimeMillis());
        oStream.println("#" + today.toString());
        // One line is written per value, so a name with two values appears twice and load reads
        // both back through addProperty.
        for (Enumeration e = _hash.keys(); e.hasMoreElements();)
        {
            key = (String) e.nextElement();
            v = (Vector) _hash.get(key);
            for (int j = 0; j < v.size(); j++)
            {
                String tempValue = (String) v.elementAt(j);
                oStream.println(key + "=" + tempValue);
            }
        }
        oStream.flush();
    }

    /**
     * <P>Returns a String representation of the properties.
     * In the form {name1=value1, name1=value2, name2=value3}
     * Each of the properties is separated by a comma and a space and the
     * entire representation is contained in the {}'s.</P>
     *
     * @return the String representation of properties.
     */
    public String toString()
    {
        StringBuffer sbuf = new StringBuffer();
        String key;
        Vector v;
        sbuf.append("{");
        int count = 0;
        // count is the number of keys already finished. A comma follows every pair except the last
        // value of the last key. Example: a={b,c} and b={e} give "{a=b, a=c, b=e}".
        int numkeys = _hash.size();
        for (Enumeration e = _hash.keys(); e.hasMoreElements();)
        {
            key = (String) e.nextElement();
            v = (Vector) _hash.get(key);
            for (int j = 0; j < v.size(); j++)
            {
                String temp = (String) v.elementAt(j);
                if (count == 0 && j == 0)
                    sbuf.append(key + "=" + temp);
                else
                    sbuf.append(" " + key + "=" + temp);
                if (count < numkeys - 1 || j < v.size() - 1)
                    sbuf.append(",");
            }
            count++;
        }
        sbuf.append("}");
        return sbuf.toString();
    }

    /** <P>Clones this MultiValueProperties object.</P> */
    public Object clone() throws CloneNotSupportedException
    {
        MultiValueProperties result = (MultiValueProperties) super.clone();
        if (_hash != null)
        {
            // Hashtable.clone copies only the table, so each value Vector is copied as well to keep
            // the two objects independent.
            result._hash = (Hashtable) this._hash.clone();
            for (Enumeration e = this._hash.keys(); e.hasMoreElements();)
            {
                Object key = e.nextElement();
                result._hash.put(key, ((Vector) this._hash.get(key)).clone());
            }
        }
        return result;
    }

    /** for testing purposes */
    public static void main(String[] args) throws Exception
    {
        // Stores five pairs under three names, clears the object, then reloads the file and prints
        // it to show the pairs come back.
        MultiValueProperties test = new MultiValueProperties();
        test.addProperty("a", "b");
        test.addProperty("a", "c");
        test.addProperty("b", "e");
        test.addProperty("b", "d");
        test.addProperty("c", "f");
        FileOutputStream fos = new FileOutputStream("c:\\test.prop");
        test.store(fos, "my header");
        fos.flush();
        fos.close();
        test.clear();
        FileInputStream fs = new FileInputStream("c:\\test.prop");
        test.load(fs);
        fs.close();
        System.out.println(test);
    }
}
