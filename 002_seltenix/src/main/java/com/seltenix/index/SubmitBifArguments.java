package com.seltenix.index;

/**
 * This class represents the SubmitBifArguments
 * object argument for the SDX.
 */
public class SubmitBifArguments
{

    /**
     * Indicates that the processed contents of the bif file
     * should be inserted into the collection.
     */
    public static final byte INSERT_MODE = 0;

    /**
     * Indicates that the processed contents of the bif file
     * should update the collection.
     */
    public static final byte UPDATE_MODE = 1;

    /**
     * Indicates that the processed contents of the bif file
     * should modify the collection.
     */
    public static final byte MODIFY_MODE = 2;

    /**
     * Indicates that the processed contents of the bif file
     * should be deleted from the collection.
     */
    public static final byte DELETE_MODE = 3;

    /**
     * Indexed by the mode constants 0 to 3.
     */
    private String[] SubmModes = {
        "INSERT_MODE",
        "UPDATE_MODE",
        "MODIFY_MODE",
        "DELETE_MODE"
    };

    /**
     * Indicates the end of the file contents.
     */
    public static final String Coll_Eod = "<<EOD>>";


    /**
     * The job name for the SDX.
     */
    public String jobName;

    /**
     * The indexer specification, in the format host:port.
     */
    public String indxSpec;

    /**
     * The name of the bif file.
     */
    public String bifFileName;

    /**
     * The contents of the bif file.
     */
    public String[] content;

    /**
     * The character set for the submit process
     */
    public String charset = null;

    /**
     * The submit size.
     */
    public int submitSize = 0;

    /**
     * The mode of submitting the bif file.
     */
    public byte mode = INSERT_MODE;


    /**
     * The constructor.
     */
    public SubmitBifArguments()
    {
    }

    /**
     * The constructor.
     */
    public SubmitBifArguments(String jName, String indxSpecs, String bfName,
                              String[] content, int size, byte mode)
    {
        jobName = jName;
        indxSpec = indxSpecs;
        bifFileName = bfName;
        this.content = content;
        // The size is stored as given and is not checked against the content.
        submitSize = size;
        this.mode = mode;
    }
    
    /**
     * The constructor.
     */
    public SubmitBifArguments(String jName, String indxSpecs, String bfName,
                              String[] content, int size, byte mode, String charset)
    {
        jobName = jName;
        indxSpec = indxSpecs;
        bifFileName = bfName;
        this.content = content;
        submitSize = size;
        this.mode = mode;
        this.charset = charset;
    }
}
