/*
 * Names each gateway kind as a lowercase string constant; implementers such as CreateIndexArg can
 * use these names unqualified.
 */
package com.seltenix.admin.das.index;

/**
 * Contains a list of all the possible Gateway Types
 */
public interface GatewayTypes {
    public static final String GATEWAY_UNKNOWN = "";
    public static final String GATEWAY_FILESYS = "filesys";
    public static final String GATEWAY_WEB = "web";
    public static final String GATEWAY_NOTES = "notes";
    public static final String GATEWAY_EXCHANGE = "exchange";
    public static final String GATEWAY_ODBC = "odbc";
    public static final String GATEWAY_DOCUMENTUM = "documentum";
};
