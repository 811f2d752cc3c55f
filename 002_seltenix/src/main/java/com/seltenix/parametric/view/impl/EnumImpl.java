/*
 * Represents one value from a browse response: its name, hit count, the separator in force when it
 * was loaded, and its category properties. The name is read as "attribute, separator, value, …" to
 * give the attribute name and value that `EnumContainer` groups by.
 */
package com.seltenix.parametric.view.impl;

import com.seltenix.parametric.FieldAttribute;
import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.entity.CategoryProperties;

import java.io.Serializable;
import java.util.Properties;

public class EnumImpl implements FieldEnum, FieldAttribute, Serializable
{
    private String name;
    private long hitCount = 0;
    private String sep;
    private CategoryProperties _prop;

    public void setUserProperties (CategoryProperties pProp) {
        _prop = pProp;
    }

    /**
     * Delegates to the stored `CategoryProperties`, so one must have been set.
     */
    public Properties  getUserProperties () {
        return _prop.getUserProperties();
    }

    public CategoryProperties getCategoryProperties() {
        return _prop;
    }

    public void setSeparator(String psChar)
    {
        this.sep = psChar;
    }

    public void setName(String psName)
    {
        this.name = psName;
    }


    public void setHitCount(long pHitCount)
    {
        this.hitCount = pHitCount;
    }

    public String getName()
    {
        return name;
    }

    public long getHitCount()
    {
        return hitCount;
    }

    public String getAttributeName()
    {
        // With separator ":", "color:red" gives "color". A name without the separator is returned
        // whole.
        int llIndex = name.indexOf(sep);
        if ( llIndex == -1 )
            return name;
        return  name.substring(0, llIndex );
    }

    public String getAttributeValue()
    {
        String lsVal = null;

        try    {
            // Takes the text between the first and second separator, so "color:red:x" gives "red"
            // and "color:red" also gives "red". With no separator, or on an exception such as a
            // null name, the result is "".
            int llIndex = name.indexOf(sep);

            if ( llIndex != -1 )    {
                int llSepLen = sep.length();
                int llNxt = name.indexOf( sep , llIndex + llSepLen );

                if ( llNxt != -1 )
                    lsVal = name.substring( llIndex + llSepLen, llNxt );
                else    {
                    lsVal = name.substring( llIndex + llSepLen );
                }
            }
        }
        catch (Exception ex) {
                return "";
        }

        if (lsVal == null)
            return "";
        return  lsVal;
    }

    public String toString()
    {
        return name;
    }
}
