package com.seltenix.api.filter;

/**
 * The SummaryInfo class provides access to the summary information or document
 * statistics. When isDateTimeType() is true, the summary info type is a date 
 * and time value, available through getDateTime().
 * 
 */
public class SummaryInfo
{
    /**
     * No setters exist; every field stays at its default until filled.
     */
    private boolean m_isValid       = false;
    private String  m_sumInfoType   = null;
    private byte[]  m_data          = null;
    private String  m_elementName   = null;
    private String  m_dateTime      = null;
    
    /**
     * Returns the summary information status.
     * 
     * @return TRUE summary information or document statistics being 
     * returned is valid,  FALSE if not.
     */
    public boolean getIsValid()
    {
        return m_isValid;
    }

    /**
     * Returns the summary information type as a string.
     * 
     * @return The summary information type or document 
     * statistics type.
     */
    public String getSumInfoType()
    {
        return m_sumInfoType;
    }

    /**
     * Returns the summary information type value.
     * 
     * @return The summary info or document statistics data.
     */
    public byte[] getData()
    {
        // The internal array is returned directly.
        return m_data;
    }

    /**
     * Returns the summary infomation's XML element name.
     * 
     * @return The summary infomation XML element  name or null of no such
     * name is defined.
     */
    public String getElementName()
    {
        return m_elementName;
    }
    
    /**
     * Returns whether the summary information type is KV_DateTime.
     * 
     * @return TRUE if the value is a date/time and FALSE
     * if not.
     */
    public boolean isDateTimeType()
    {
        // A null type is treated as not a date/time, and the name match ignores case, so
        // "kv_datetime" also matches.
        if (m_sumInfoType != null)
        {
            if ((m_sumInfoType.compareToIgnoreCase("KV_DateTime")) == 0)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the date and time. When isDateTimeType()
     * is true then summary info type is a time and date 
     * value.
     * 
     * @return The date and time.
     */
    public String getDateTime()
    {
        // This is meaningful only when isDateTimeType() returns true.
        return m_dateTime;
    }
}
