package com.seltenix.api.filter;

/**
 * The MetadataInfo is used to return metadata information and is accessed using
 * the ExtSubFileMetadata member function, getMetadataInfo().
 * 
 */
public class MetadataInfo
{
    /**
     * Data and type are meaningful only when this flag is true.
     */
    private boolean m_isDataValid = false;
    private int     m_dataID      = 0;
    private String  m_dataType    = null;
    private byte[]  m_data        = null;
    private String  m_dataName    = null;
    private String  m_dateTime    = null;
    
    /**
     * Returns whether the data and data type values are valid. When FALSE,
     * the data and data type should not be used since it is not provided 
     * by file format filter.
     * 
     * @return TRUE if data and data type are provided, FALSE if not.
     */
    public boolean isDataValid()
    {
        return m_isDataValid;
    }
    
    /**
     * Returns the data ID identifer.
     */
    public int getDataID()
    {
        return m_dataID;
    }
    
    /**
     * Returns the data type. When isDataValid is FALSE, the value of the
     * data type returned will be NULL.
     * 
     * @return The data type where a value of NULL 
     * if isDataValid() returned FALSE.
     */
    public String getDataType()
    {
        return m_dataType;
    }
    
    /**
     * Returns the metadata content. When isDataValid is FALSE, the value of the
     * data content returned will be NULL.
     * 
     * @return The metadata content or a value of NULL if isDataValid() returned 
     * FALSE.
     */
    public byte[] getData()
    {
        // The internal array is returned directly.
        return m_data;
    }
    
    /**
     * Returns the metadata name.
     * 
     * @return The metadata name.
     */
    public String getDataName()
    {
        return m_dataName;
    }
    
    /**
     * The comparison ignores case and treats a null type as not a date/time.
     */
    public boolean isDateTimeType()
    {
        if (m_dataType != null)
        {
            if ((m_dataType.compareToIgnoreCase("KVMetadata_DateTime")) == 0)
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * This is meant to be read when isDateTimeType() returns true.
     */
    public String getDateTime()
    {
        return m_dateTime;
    }
}
