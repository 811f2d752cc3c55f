/*
 * Defines numeric codes in prefix-named groups: service types, online status, service states,
 * signals, admin signals, a launch option, log levels, profile net states and admin access types.
 * Every group with more than one member starts at 0 and counts up with no gaps. The same number
 * therefore appears in many groups and only has meaning together with the field it is stored in.
 * All are shorts except LAUNCHOPTION_WINDOWDESKTOP, which is an int set to 1. Implementing this
 * interface, as ServiceStatusLog does, brings the names into scope unqualified.
 */
package com.seltenix.admin.das.xml;

//===============================================
//ServiceConstants interface
//===============================================
public interface ServiceConstants
{
 // ServiceType_...
 public static final short ServiceType_Unknown = 0;
 /**
  * ServiceType codes run contiguously from 0 (Unknown) to 8. A value outside that range matches
  * none of them.
  */
 public static final short ServiceType_Admin = 1;  	// AdminEngine
 public static final short ServiceType_Ticket = 2; 	// Ticket server
 public static final short ServiceType_Spider = 3; 	// Spider
 public static final short ServiceType_Broker = 4; 	// Query broker
 public static final short ServiceType_Server = 5;
 public static final short ServiceType_ViewServer = 6; 	// View server
 public static final short ServiceType_SearchServer = 7; 	// Search server
 public static final short ServiceType_Index = 8; 	// Index

 /**
  * Three values from 0 to 2. Offline and Online share the numbers 0 and 1 with other groups such
  * as ProfileNet.
  */
 public static final short Service_Offline	= 0;
 public static final short Service_Online = 1;
 public static final short Service_NotAvailable = 2;

 // ServiceState_...
 public static final short ServiceState_HostNA = 0;
 /**
  * ServiceState codes run from 0 to 4. Value 0 is HostNA here, not a stopped state.
  */
 public static final short ServiceState_ServiceStarting = 1;
 public static final short ServiceState_ServiceStopping = 2;
 public static final short ServiceState_ServiceRunning = 3;
 public static final short ServiceState_ServiceStopped = 4;

 // SignalType_...
 public static final short SignalType_HotRestart = 0;
 public static final short SignalType_ColdRestart = 1;
 public static final short SignalType_Shutdown = 2;
 /**
  * Codes 0 to 2 match AdminSignalType by name and number. Code 3 is Kill here but WSRefresh in
  * AdminSignalType, so a signal value must be read with its group.
  */
 public static final short SignalType_Kill = 3;

 // AdminSignalType_...
 public static final short AdminSignalType_HotRestart = 0;
 public static final short AdminSignalType_ColdRestart = 1;
 public static final short AdminSignalType_Shutdown = 2;
 public static final short AdminSignalType_WSRefresh = 3;
 /**
  * The only admin signal with no counterpart in SignalType, taking the next free code after
  * WSRefresh.
  */
 public static final short AdminSignalType_RestartAllServers = 4;

 // LaunchOption
 public static final int LAUNCHOPTION_WINDOWDESKTOP = 1;

 // LogLevel_...
 public static final short LogLevel_Fatal = 0;
 /**
  * Log levels run without gaps from 0 (Fatal) to 4 (Verbose).
  */
 public static final short LogLevel_Error = 1;
 public static final short LogLevel_Warning = 2;
 public static final short LogLevel_Status = 3;
 public static final short LogLevel_Verbose = 4;

 // ProfileNet
 public static final short ProfileNet_Offline = 0;
 public static final short ProfileNet_Online = 1;
 public static final short ProfileNet_Hidden = 2;

 // AdminAccessType_...
 public static final short AdminAccessType_Public = 0;
 /**
  * Two access codes, 0 for Public and 1 for Secure. No other value is defined.
  */
 public static final short AdminAccessType_Secure = 1;
}
