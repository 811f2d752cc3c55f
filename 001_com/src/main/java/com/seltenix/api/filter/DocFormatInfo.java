package com.seltenix.api.filter;

/**
 * The DocFormatInfo class contains information about the format of a 
 * document. The information provided details the overall document and display
 * format, the version of format and different configuration parts of the 
 * document and document encoding.
 * 
 */
public class DocFormatInfo
{
    /**
     * Each attribute is a single bit, so one attributes value can carry several of them at once;
     * 0x05, for example, means encrypted and AppleSingle encoded.
     */
    private static final long DOCATTRIBUTES_ENCRYPTED          = 0x01;  //< This document is encrypted.
    private static final long DOCATTRIBUTES_MACBINARYENCODED   = 0x02;  //< This document is MacBinary encoded.
    private static final long DOCATTRIBUTES_APPLESINGLEENCODED = 0x04;  //< This document is AppleSingle encoded.
    private static final long DOCATTRIBUTES_APPLEDOUBLEENCODED = 0x08;  //< This document is AppleDouble encoded.
    private static final long DOCATTRIBUTES_WANGGDLENCODED     = 0x10;  //< This document is Wang GDL encoded.

    private String            m_documentClass      = null;
    private String            m_documentFormat     = null;
    private long              m_formatVersion      = 0L;
    /**
     * This starts at 0, so every is... method returns false until the field is filled.
     */
    private long              m_documentAttributes = 0L;
    
    /**
     * Returns document format information's document class.
     * 
     * @return The document class of the document format.
     */
    public String getDocumentClass()
    {
        return m_documentClass;
    }
    /**
     * Returns document format information's document format.
     * 
     * @return The document format of the document format information.
     */
    public String getDocumentFormat()
    {
        return m_documentFormat;
    }
    /**
     * Returns document format information's format version.
     * 
     * @return The format version of the document format information.
     */
    public long getFormatVersion()
    {
        return m_formatVersion;
    }
    
    /**
     * Returns information whether the document is encrypted or not.
     * 
     * @return TRUE if document is encrypted, FALSE if not.
     */
    public boolean isEncrypted()
    {
        // This masks out one bit, so other set bits do not affect the result; with attributes
        // 0x03, both this and isMacBinaryEncoded return true.
        if ((m_documentAttributes & DOCATTRIBUTES_ENCRYPTED) ==
            DOCATTRIBUTES_ENCRYPTED)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns information whether the document is binary encoded or not.
     * 
     * @return TRUE if document is binary encoded, FALSE if not.
     */
    public boolean isMacBinaryEncoded()
    {
        if ((m_documentAttributes & DOCATTRIBUTES_MACBINARYENCODED) ==
            DOCATTRIBUTES_MACBINARYENCODED)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns information whether the document is apple single encoded or not.
     * 
     * @return TRUE if document is is apple single encoded, FALSE if not.
     */
    public boolean isAppleSingleEncoded()
    {
        if ((m_documentAttributes & DOCATTRIBUTES_APPLESINGLEENCODED) ==
            DOCATTRIBUTES_APPLESINGLEENCODED)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns information whether the document is apple double encoded or not.
     * 
     * @return TRUE if document is is apple double encoded, FALSE if not.
     */
    public boolean isAppleDoubleEncoded()
    {
        if ((m_documentAttributes & DOCATTRIBUTES_APPLEDOUBLEENCODED) ==
            DOCATTRIBUTES_APPLEDOUBLEENCODED)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * Returns information whether the document is Wang GDL encoded or not.
     * 
     * @return TRUE if document is is Wang GDL encoded, FALSE if not.
     */
    public boolean isWangGDLencoded()
    {
        // This bit is tested in the same way as the others and is independent of the Mac and Apple
        // encoding bits.
        if ((m_documentAttributes & DOCATTRIBUTES_WANGGDLENCODED) ==
            DOCATTRIBUTES_WANGGDLENCODED)
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
