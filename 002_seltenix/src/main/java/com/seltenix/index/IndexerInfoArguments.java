package com.seltenix.index;

/**
 * This class represents the IndexerInfoArguments
 * object for the SDX.
 */
class IndexerInfoArguments extends IdxServerInfoArguments
{

    /**
     * The constructor.
     */
    public IndexerInfoArguments(String jName, String sName)
    {
        // Sets the same fields the two-argument superclass constructor would set.
        jobName = jName;
        serverName = sName;
    }

}
