package com.seltenix.profiler.requests;

import com.seltenix.xmit.k2.K2ServerError;

/**
 * This class contains the error code descriptions for all of the
 * profile server error codes.
 *
 */
public class VProfileError 
{
    // Server error codes.
    static final short VdkPrfErrMemory           = (short)-410;
    /**
     * VdkPrfErrCreate and VdkPrfErrExecCreate are given no description in the static block below.
     */
    static final short VdkPrfErrCreate           = (short)-411;
    static final short VdkPrfErrExecCreate       = (short)-412;
    static final short VdkPrfErrDocSource        = (short)-413;
    static final short VdkPrfErrParser           = (short)-414;
    static final short VdkPrfErrThroughput       = (short)-415;
    static final short VdkPrfErrDocSpec          = (short)-416;
    static final short VdkPrfErrQuerySyntax      = (short)-417;
    static final short VdkPrfErrMaxProfiles      = (short)-418;
    static final short VdkPrfErrQueryDefinition  = (short)-419;
    static final short VdkPrfErrPersistStore     = (short)-420;
    static final short VdkPrfErrPersistLoad      = (short)-421;
    static final short VdkPrfErrDocAccessDenied  = (short)-422;
    static final short VdkPrfMsgZoneSyntax       = (short)410;
    static final short VdkPrfMsgBadTopicName     = (short)411;
    static final short VdkPrfMsgBadTopicDef      = (short)412;
    
	
    // Client error codes.
    
    /**
     * A stream exception occurred in the xmit subsystem while communicating
     * with the server.
     */
    public static final short STREAM_EXCEPTION_IN_XMIT                        = (short)-2450;
    
    /**
     * A null query or null query text was provided for a new query.
     */
    public static final short NULL_QUERY                                      = (short)-2451;
    
    /**
     * The server specification provided is not valid.
     */
    public static final short INVALID_SERVER_SPEC                             = (short)-2452;
    
    /**
     * The profile net alias associated with the profile net is missing/NULL.
     */
    public static final short MISSING_PROFILENET_ALIAS                        = (short)-2453;
    
    /**
     * The server alias associated with the profile net is missing.
     */
    public static final short MISSING_SERVER_ALIAS                            = (short)-2454;
    
    /**
     * The input document source for evaluation is null.
     */
    public static final short NULL_INPUT_DOCUMENT_SOURCE                      = (short)-2455;
    
    /**
     * The response from the server was not valid for the request.
     */
    public static final short INVALID_RESPONSE_FROM_SERVER                    = (short)-2456;
    
    /**
     * Getting server info from the server returned an error.
     */
    public static final short GET_SERVER_INFO_ERROR                           = (short)-2457;
    
    /**
     * The serialized app data could not be converted to an object.
     */
    public static final short APP_DATA_CONVERSION_ERROR                       = (short)-2458;
    
    /**
     * Highlighting was requested with a document evaluation handle that had already been released.
     */
    public static final short INVALID_DOCEVAL_HANDLE                          = (short)-2459;
    
    /**
     * An IEnumerator object could not be created.
     */
    public static final short IENUMERATOR_CONVERSION_ERROR                    = (short)-2460;

    /**
     * The descriptions are registered with K2ServerError when this class is loaded, so code that
     * looks up a description must cause this class to load first.
     */
    static
    {
        K2ServerError.addErrorCodeDescription(VdkPrfErrMemory, "Out of memory.");
        K2ServerError.addErrorCodeDescription(VdkPrfErrDocSource, "Bad VdkDocSource specified.");
        K2ServerError.addErrorCodeDescription(VdkPrfErrParser, "Bad query parser.");
        K2ServerError.addErrorCodeDescription(VdkPrfErrThroughput, "Maximum throughput exceeded.");
        K2ServerError.addErrorCodeDescription(VdkPrfErrDocSpec, "Bad VdkDocSpec specified.");
        K2ServerError.addErrorCodeDescription(VdkPrfErrQuerySyntax, "Syntax error parsing query.");
        K2ServerError.addErrorCodeDescription(VdkPrfErrMaxProfiles, "Maximum number of queries loaded.");
        K2ServerError.addErrorCodeDescription(VdkPrfErrQueryDefinition, "Query cannot be exported.");
        K2ServerError.addErrorCodeDescription(VdkPrfErrPersistStore, "Write error in Persistent Store.");
        K2ServerError.addErrorCodeDescription(VdkPrfErrPersistLoad, "Read error in Persistent Load.");
        K2ServerError.addErrorCodeDescription(VdkPrfErrDocAccessDenied, "Document Access Denied.");
        K2ServerError.addErrorCodeDescription(VdkPrfMsgZoneSyntax, "Invalid syntax for zone query.");
        K2ServerError.addErrorCodeDescription(VdkPrfMsgBadTopicName, "Query referenced invalid topic.");
        K2ServerError.addErrorCodeDescription(VdkPrfMsgBadTopicDef, "Query referenced topic with no definition.");

        K2ServerError.addErrorCodeDescription(STREAM_EXCEPTION_IN_XMIT, "Stream exception while communicating with server.");
        K2ServerError.addErrorCodeDescription(NULL_QUERY, "Null query or null query text provided as input for new query.");
        K2ServerError.addErrorCodeDescription(INVALID_SERVER_SPEC, "Invalid serverSpec provided.");
        K2ServerError.addErrorCodeDescription(MISSING_PROFILENET_ALIAS, "Profile net alias not provided.");
        K2ServerError.addErrorCodeDescription(MISSING_SERVER_ALIAS, "Server alias not provided.");
        K2ServerError.addErrorCodeDescription(NULL_INPUT_DOCUMENT_SOURCE, "Null input document source for evaluation.");
        K2ServerError.addErrorCodeDescription(INVALID_RESPONSE_FROM_SERVER, "Invalid response obtained from server.");
        K2ServerError.addErrorCodeDescription(GET_SERVER_INFO_ERROR, "Error while trying to get server info.");
        K2ServerError.addErrorCodeDescription(APP_DATA_CONVERSION_ERROR, "Error converting app data to object.");
        K2ServerError.addErrorCodeDescription(INVALID_DOCEVAL_HANDLE, "The document evaluation handle has been released on the server.  " +
                                                                      "It cannot be used for highlighting.");
        K2ServerError.addErrorCodeDescription(IENUMERATOR_CONVERSION_ERROR, "Unable to create IEnumerator object.");
    }

}
