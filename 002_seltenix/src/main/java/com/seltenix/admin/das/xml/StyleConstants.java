/*
 * Defines two short code groups for styles, state and type, each with 0 meaning Unknown. The
 * groups share numbers, so a value is read together with its field.
 */
package com.seltenix.admin.das.xml;

//===============================================
// StyleConstants interface
//===============================================
public interface StyleConstants
{
 // StyleState_...
 public static final short StyleState_Unknown = 0;
 public static final short StyleState_Store = 1;
 public static final short StyleState_Active = 2;

 // StyleType_...
 public static final short StyleType_Unknown = 0;
 public static final short StyleType_New = 1;
 public static final short StyleType_Edit = 2;
 public static final short StyleType_Clone = 3;
}
