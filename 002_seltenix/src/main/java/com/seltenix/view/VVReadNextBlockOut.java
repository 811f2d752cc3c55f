package com.seltenix.view;

/**
 * Out-argument of {@link VView#readNextDocBlock(VVDocument)}: the next block of a document.
 */
public class VVReadNextBlockOut
{
    /** the block's content */
    public byte[] buffer;
    /** true for the last block of the document */
    public boolean isLastBlock;
    /** the VDK error code of the read, 0 when none */
    public short vdkErrorCode;
    /** the VDK error message of the read */
    public String vdkErrorMsg;
    /** the character set of the content */
    public String vcharset;

    /**
     * @return true for the last block of the document
     */
    public boolean isLastBlock()
    {
        // Reads the public field, so the method and the field always give the same value.
        return isLastBlock;
    }
}
