package com.seltenix.profiler.requests;

/**
 * The VProfileDocumentType interface provides constants which
 * identify the various types of documents which can be used
 * in document evaluation requests.
 */
public interface VProfileDocumentType
{
    /**
     * These values are sent as the document type short and must match the server's numbering.
     */
    public static final short VDocSourceType_Invalid     = 0x0000;
    public static final short VDocSourceType_Filename    = 0x0001;
    public static final short VDocSourceType_Gateway     = 0x0002;
    public static final short VDocSourceType_Buffer      = 0x0003;
    public static final short VDocSourceType_TokenArray  = 0x0004;
    public static final short VDocSourceType_Collection  = 0x0005;
    public static final short VDocSourceType_Tree        = 0x0006;
}
