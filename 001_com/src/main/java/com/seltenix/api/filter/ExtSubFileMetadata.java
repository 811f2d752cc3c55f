package com.seltenix.api.filter;

/**
 * The ExtSubFileMetadata class holds the metadata retrieved from an opened 
 * sub-file and provides access to it by calling getMetadataInfo(). The array 
 * may contain metadata, summary information or document statistics.
 * 
 */
public class ExtSubFileMetadata
{
    /**
     * This field has package access and no initializer beyond null, so the array may be null when
     * no metadata is set.
     */
    MetadataInfo[] m_metadata = null;
    private boolean m_isCharsetConverted = false;
    
    /**
     * Returns the retrieved metadata.
     * 
     * @return The metadata of the sub-file.
     */
    public MetadataInfo[] getMetadataInfo()
    {
        // The internal array is returned directly.
        return m_metadata;
    }
    /**
     * Returns whether the extracted text has been converted to a different character 
     * set or not.
     * 
     * @return TRUE if the text has been character converted, FALSE if not.
     */
    public boolean isCharsetConverted()
    {
        return m_isCharsetConverted;
    }
}
