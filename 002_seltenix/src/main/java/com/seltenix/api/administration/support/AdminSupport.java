/*
 * Base class for the serializable admin settings objects, tracking two flags: a modified flag and
 * an empty flag. Subclasses must supply duplicate(), and the shown subclasses build their copies
 * through copy constructors that call this class's copy constructor first, so the modified flag
 * carries over. Setters in subclasses raise the modified flag, and reset() lowers it again. The
 * protected check helpers let subclasses reject out-of-range numbers with a ConfigurationException
 * before storing them.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.io.Serializable;

public abstract class AdminSupport implements Serializable {
    /**
     * Raised by subclass setters and lowered only by reset() or setModified(false).
     */
    private boolean m_changed = false;
    /**
     * Marks an object built from a null source; isEmpty() reports it and toString prints an
     * empty-contents line for it.
     */
    private boolean m_nullObj = false;

    public AdminSupport()
    {}

    // copy constructor
    public AdminSupport(AdminSupport value)
    {
        // A null source does not fail; it yields an object flagged as both modified and empty.
        if(null == value)
        {
            // set flags for null object
            m_changed = true;
            m_nullObj = true;
        }
        else
        {
            // Only the modified flag is taken from the source; the empty flag is set to false for
            // any non-null source, even one that is itself flagged empty.
            m_changed = value.getModified();
            m_nullObj = false;
        }
    }

    // ensure sub classes implement a duplication method
    public abstract AdminSupport duplicate();

    public boolean getModified() {
        return(m_changed);
    }

    public void setModified(boolean changed) {
        m_changed = changed;
    }

    public boolean isModified() {
        return(m_changed);
    }

    public boolean getEmpty() {
        return(m_nullObj);
    }

    public void setEmpty(boolean isEmpty) {
        m_nullObj = isEmpty;
    }

    public boolean isEmpty() {
        return(m_nullObj);
    }

    // reset function
    public void reset()
    {
        // Only the modified flag is cleared; the empty flag is kept, and subclasses extend this to
        // clear their own flags.
        setModified(false);
    }

    /**
     * Zero passes, since only values below zero fail; a null argument fails on the unboxing call
     * with a NullPointerException.
     */
    protected void checkPositiveValue(Short value) throws ConfigurationException
    {
        if(value.shortValue() < 0)
            throw new ConfigurationException("Value must be a positive value");
    }

    protected void checkPositiveValue(Integer value) throws ConfigurationException
    {
        if(value.intValue() < 0)
            throw new ConfigurationException("Value must be a positive value");
    }

    protected void checkPositiveValue(java.lang.Long value) throws ConfigurationException
    {
        if(value.longValue() < 0)
            throw new ConfigurationException("Value must be a positive value");
    }

    protected void checkRangeValue(Short value, short low, short high) throws ConfigurationException
    {
        // Both bounds are inclusive: with low 0 and high 10, a value of 10 passes and 11 or -1
        // throws.
        if(value.shortValue() < low  || value.intValue() > high)
            throw new ConfigurationException("Value must be a value with a range of " + low + " to " + high);
    }

    protected void checkRangeValue(Integer value, int low, int high) throws ConfigurationException
    {
        if(value.intValue() < low  || value.intValue() > high)
            throw new ConfigurationException("Value must be a value with a range of " + low + " to " + high);
    }

    protected void checkRangeValue(Long value, long low, long high) throws ConfigurationException
    {
        if(value.longValue() < low  || value.longValue() > high)
            throw new ConfigurationException("Value must be a value with a range of " + low + " to " + high);
    }

    public String toString()
    {
        // Output starts with a newline and the Changed line, and subclasses append their own lines
        // after calling this.
        StringBuffer buf = new StringBuffer();
        buf.append("\n");
        buf.append("  Changed                 :").append(getModified()).append("\n");

        if(isEmpty())
            buf.append("\n").append("  <Empty Contents>        :").append("\n");

        return buf.toString();
    }
}
