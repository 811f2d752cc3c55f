package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.das.DAS;
import com.seltenix.administration.VAdmin;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.VAdministration;

/**
 * This class contains static fnctions used to translate the API types of certain valsues of DAS
 * objects to the underlying XMIT values.
 */
public class VA_VAdminHelper {


  /**
   * 
   * Returns the underlying xmit value of a index type.
   * 
   * @param type
   * @return type as a short
   */
  public static final short getXmitIndexType(String type) {
    // Any string not listed, including null, maps to 0, the same value as "unknown"; equals is
    // called on the literal so a null type never throws.
    int value = 0;
    if ("collection".equals(type)) {
      value = 1;
    } else if ("tree".equals(type)) {
      value = 2;
    } else if ("parametric".equals(type)) {
      value = 3;
    } else if ("recommendation".equals(type)) {
      // Recommendation and topicset are out of numeric order here: recommendation is 5 and
      // topicset is 4, matching getApiIndexType.
      value = 5;
    } else if ("topicset".equals(type)) {
      value = 4;
    } else if ("unknown".equals(type)) {
      value = 0;
    }
    return (short) value;
  }


  /**
   * Returns the api value of an index type.
   * 
   * @param type
   * @return type as a string
   */
  public static final String getApiIndexType(short type) {
    // Inverse of getXmitIndexType; any code outside 1 to 5 becomes "unknown", so a round trip of
    // an unlisted string yields "unknown".
    String value = null;
    switch (type) {
      case 1:
        value = "collection";
        break;
      case 2:
        value = "tree";
        break;
      case 3:
        value = "parametric";
        break;
      case 4:
        value = "topicset";
        break;
      case 5:
        value = "recommendation";
        break;
      case 0:
      default:
        value = "unknown";
    }
    return value;
  }


  /**
   * Returns the underlying state value corresponding to the type.
   * 
   * @param state
   * @return state
   */
  public static final short getXmitIndexState(String state) {
    // Unlisted or null states fall back to 3, which reads back as "unknown"; note that online is 2
    // and hidden is 1, not in declaration order.
    int value = 3;
    if ("online".equals(state)) {
      value = 2;
    }
    else if ("offline".equals(state)) {
      value = 0;
    }
    else if ("hidden".equals(state)) {
      value = 1;
    }
    else if ("unknown".equals(state)) {
      value = 3;
    }
    return (short) value;
  }


  /**
   * Returns the API value corresponding to the state.
   * 
   * @param state
   * @return state
   */
  public static final String getApiIndexState(short state) {
    // Every short outside 0 to 2 reads as "unknown", so this never returns null.
    String value = null;
    switch (state) {
      case 2:
        value = "online";
        break;
      case 0:
        value = "offline";
        break;
      case 1:
        value = "hidden";
        break;
      case 3:
      default:
        value = "unknown";
    }
    return (value);
  }


  /**
   * Returns the service state.
   * 
   * @param state
   * @return state
   */
  public static String getApiServiceState(short state) {
    // Both 0 and any unlisted code read as "Not Available", so the two cannot be told apart from
    // the result.
    String value = null;
    switch (state) {
      case 0:
        value = "Not Available";
        break;
      case 1:
        value = "Starting";
        break;
      case 2:
        value = "Stopping";
        break;
      case 3:
        value = "Running";
        break;
      case 4:
        value = "Stopped";
        break;
      default:
        value = "Not Available";
    }

    return value;
  }

  /**
   * Returns the service configuration state.
   * 
   * @param state
   * @return configuration state
   */
  public static String getConfiguredState(short state) {
    // These codes differ from getApiServiceState: here 1 is "Running" and 0 is "Stopped", so the
    // two state spaces must not be mixed.
    String configState = null;

    switch (state) {

      case 1:
        configState = "Running";
        break;
      case 2:
        configState = "Manual";
        break;
      case 0:
        configState = "Stopped";
        break;
      default:
        configState = "Not Available";
    }
    return configState;
  }


  /**
   * Returns the document access value for the type.
   * 
   * @param access
   * @return access type
   */
  public static final short getXmitDocumentAccess(String access) {
    // Unlisted or null access strings become 0, which reads back as "public".
    int value = 0;
    if ("public".equals(access)) {
      value = 0;
    }
    else if ("secure".equals(access)) {
      value = 1;
    }
    else if ("anonymous".equals(access)) {
      value = 2;
    }
    return (short) value;
  }


  /**
   * Returns the API document access type corresponding to the access value given.
   * 
   * @param access
   * @return access
   */
  public static final String getApiDocumentAccess(short access) {
    // Unlike the other readers, an unknown code here becomes "anonymous" rather than an "unknown"
    // value.
    String value = null;
    switch (access) {
        // Note, the default value will resolve to "anonymous"
      case 0:
        value = "public";
        break;
      case 1:
        value = "secure";
        break;
      case 2:
      default:
        value = "anonymous";
    }
    return (value);
  }


  /**
   * Returns the index type corresponding to the given value.
   * 
   * @param type
   * @return type
   */
  public static final short getXmitJobIndexType(int type) {
    // Maps job index type codes 5, 6, 7, 11, 12 onto index types 1 to 5; anything else becomes 0,
    // which getApiIndexType reads as "unknown".
    int value = 0;
    switch (type) {
      case 5:
        value = 1;
        break;
      case 6:
        value = 2;
        break;
      case 7:
        value = 3;
        break;
      case 11:
        value = 4;
        break;
      case 12:
        value = 5;
    }

    return (short) value;
  }

  /**
   * Returns the job value for an index type.
   * 
   * @param type
   * @return type
   */
  public static final int getApiJobIndexType(short type) {
    // Inverse of getXmitJobIndexType; codes outside 1 to 5 return 0, which getXmitJobIndexType
    // also maps back to 0.
    int value = 0;
    switch (type) {
      case 1:
        value = 5;
        break;
      case 2:
        value = 6;
        break;
      case 3:
        value = 7;
        break;
      case 4:
        value = 11;
        break;
      case 5:
        value = 12;
        break;
    }
    return value;
  }

  /**
   * Returns the API value of a job state.
   * 
   * @param state
   * @return state
   */
  public static final String getApiJobState(short state) {
    // Codes 0 to 12 are listed; anything else reads as "unknown", so the result is never null.
    String value = null;
    switch (state) {
      case 0:
        value = "created";
        break;
      case 1:
        value = "inactive";
        break;
      case 2:
        value = "running";
        break;
      case 3:
        value = "paused";
        break;
      case 4:
        value = "stopping";
        break;
      case 5:
        value = "stopped";
        break;
      case 6:
        value = "finished";
        break;
      case 7:
        value = "scheduled";
        break;
      case 8:
        value = "aborted";
        break;
      case 9:
        value = "purging";
        break;
      case 10:
        value = "deleting";
        break;
      case 11:
        value = "interrupted";
        break;
      case 12:
        value = "aborting";
        break;
      default:
        value = "unknown";
    }

    return (value);
  }

  /**
   * Returns the schedule frequency for an index.
   * 
   * @param frequency
   * @return frequency
   */
  public static final short getXmitJobScheduleFrequency(int frequency) {
    // The API frequency is one higher than the xmit value, for example 3 becomes 2; values outside
    // 1 to 8 become 0, the same as 1.
    int value = 0;
    switch (frequency) {
      case 1:
        value = 0;
        break;
      case 2:
        value = 1;
        break;
      case 3:
        value = 2;
        break;
      case 4:
        value = 3;
        break;
      case 5:
        value = 4;
        break;
      case 6:
        value = 5;
        break;
      case 7:
        value = 6;
        break;
      case 8:
        value = 7;
        break;
    }

    return (short) value;
  }

  /**
   * Returns the schedule frequency corresponding to the value.
   * 
   * @param frequency
   * @return frequency
   */
  public static final int getApiJobScheduleFrequency(short frequency) {
    // Inverse of getXmitJobScheduleFrequency, adding one, for example 2 becomes 3; codes outside 0
    // to 7 return 0, which is not a valid API frequency.
    int value = 0;
    switch (frequency) {
      case 0:
        value = 1;
        break;
      case 1:
        value = 2;
        break;
      case 2:
        value = 3;
        break;
      case 3:
        value = 4;
        break;
      case 4:
        value = 5;
        break;
      case 5:
        value = 6;
        break;
      case 6:
        value = 7;
        break;
      case 7:
        value = 8;
        break;
    }

    return value;
  }

  /**
   * Returns the week value corresponding to the day of week.
   * 
   * @param weekday
   * @return day of week
   */
  public static final short getXmitJobScheduleWeekday(String weekday) {
    // Unlisted or null weekdays become 0, the same as "sunday".
    int value = 0;
    if ("sunday".equals(weekday)) {
      value = 0;
    }
    else if ("monday".equals(weekday)) {
      value = 1;
    }
    else if ("tuesday".equals(weekday)) {
      value = 2;
    }
    else if ("wednesday".equals(weekday)) {
      value = 3;
    }
    else if ("thursday".equals(weekday)) {
      value = 4;
    }
    else if ("friday".equals(weekday)) {
      value = 5;
    }
    else if ("saturday".equals(weekday)) {
      value = 6;
    }
    return (short) value;
  }

  /**
   * Returns the day of week corresponding to the value.
   * 
   * @param weekday
   * @return day
   */
  public static final String getApiJobScheduleWeekday(short weekday) {
    // Codes outside 0 to 6 leave the value null, so callers must handle a null result.
    String value = null;
    switch (weekday) {
      case 0:
        value = "sunday";
        break;
      case 1:
        value = "monday";
        break;
      case 2:
        value = "tuesday";
        break;
      case 3:
        value = "wednesday";
        break;
      case 4:
        value = "thursday";
        break;
      case 5:
        value = "friday";
        break;
      case 6:
        value = "saturday";
        break;
    }
    return value;
  }


  /**
   * Returns the week of month corresponding to the week value.
   * 
   * @param week
   * @return week
   */
  public static final short getXmitJobScheduleWeekOfMonth(String week) {
    // Unlisted or null strings become 0, the same as "first week".
    int value = 0;

    if ("first week".equals(week)) {
      value = 0;
    }
    else if ("second week".equals(week)) {
      value = 1;
    }
    else if ("third week".equals(week)) {
      value = 2;
    }
    else if ("fourth week".equals(week)) {
      value = 3;
    }
    else if ("last week".equals(week)) {
      value = 4;
    }

    return (short) value;
  }


  /**
   * Returns the week of month corresponding to the week value.
   * 
   * @param week
   * @return week
   */
  public static final String getApiJobScheduleWeekOfMonth(short week) {
    // Codes outside 0 to 4 return null.
    String value = null;
    switch (week) {
      case 0:
        value = "first week";
        break;
      case 1:
        value = "second week";
        break;
      case 2:
        value = "third week";
        break;
      case 3:
        value = "fourth week";
        break;
      case 4:
        value = "last week";
        break;
    }

    return (value);
  }


  /**
   * Returns the log level for the service value.
   * 
   * @param level
   * @return level
   */
  public static final short getXmitServiceLogLevel(String level) {
    // Unlisted or null levels default to 3, the same as "status"; a higher number means more
    // verbose.
    int value = 3;

    if ("verbose".equals(level)) {
      value = 4;
    }
    else if ("status".equals(level)) {
      value = 3;
    }

    else if ("warning".equals(level)) {
      value = 2;
    }

    else if ("error".equals(level)) {
      value = 1;
    }
    else if ("fatal".equals(level)) {
      value = 0;
    }

    return (short) value;
  }


  /**
   * Returns the service level.
   * 
   * @param level
   * @return level
   */
  public static final String getApiServiceLogLevel(short level) {
    // Codes outside 0 to 4 read as "status", matching the default used by getXmitServiceLogLevel.
    String value = null;
    switch (level) {
      case 0:
        value = "fatal";
        break;
      case 1:
        value = "error";
        break;
      case 2:
        value = "warning";
        break;
      case 3:
        value = "status";
        break;
      case 4:
        value = "verbose";
        break;
      default:
        value = "status";
    }
    return (value);
  }


  /**
   * Returns the login module value.
   * 
   * @param module
   * @return login module
   */
  public static final String getApiLoginModule(short module) {
    // Codes outside 1 to 4, including 0, return null.
    String value = null;

    switch (module) {
      case 1:
        value = "WINDOWS";
        break;
      case 2:
        value = "UNIX";
        break;
      case 3:
        value = "LDAP";
        break;
      case 4:
        value = "USERDEFINED";
        break;
    }

    return (value);
  }


  /**
   * Returns the persistence module value.
   * 
   * @param module
   * @return module
   */
  public static final String getApiPersistenceModule(short module) {
    // "LDAP" and "USERDEFINED" have different codes here than in getApiLoginModule; codes outside
    // 1 to 3 return null.
    String value = null;

    switch (module) {
      case 1:
        value = "DMPS";
        break;
      case 2:
        value = "LDAP";
        break;
      case 3:
        value = "USERDEFINED";
        break;
    }

    return (value);
  }


  /**
   * Returns the underlying service type.
   * 
   * @param type
   * @return xmit type
   */
  public static final short getXmitServiceType(int type) {
    // The API and xmit service type numbering are not in the same order, for example 2 becomes 4
    // and 13 becomes 3; unlisted types become 0.
    int value = 0;
    switch (type) {
      case 1:
        value = 1;
        break;
      case 2:
        value = 4;
        break;
      case 3:
        value = 5;
        break;
      case 4:
        value = 2;
        break;
      case 10:
        value = 8;
        break;
      case 13:
        value = 3;
        break;
    }

    return (short) value;
  }


  /**
   * Returns the VAdmin object for a VAdministration object.
   * 
   * @param administration
   * @return VAdmin
   * @throws Exception
   */
  public static VAdmin getVAdmin(VAdministration administration) throws Exception {
    // Fails with a ConfigurationException before any field of the administration object is read.
    if (administration == null) {
      throw new ConfigurationException("VAdministration is not connected or initialized.");
    }
    // A new VAdmin is built on every call and carries the host, port, timeout, character map and
    // ticket of the administration object.
    VAdmin vadmin = new VAdmin();

    vadmin.setServerSpec
      (administration.getAdminHostName(), administration.getAdminPort());
    vadmin.setTimeout(administration.getTimeout());
    vadmin.setCharSet(administration.getCharacterMap());
    vadmin.setK2Ticket(administration.getTicket());
    return vadmin;
  }


  /**
   * Returns the DAS object for a VAdministration object. The DAS is associated to the VAdmin.
   * 
   * @param administration
   * @return DAS
   * @throws Exception
   */
  public static DAS getDas(VAdministration administration) throws Exception {
    // Repeated here so the same ConfigurationException is thrown even though getVAdmin also
    // checks.
    if (administration == null) {
      throw new ConfigurationException("VAdministration is not connected or initialized.");
    }
    // The DAS comes from a VAdmin created for this call only.
    VAdmin vadmin = getVAdmin(administration);
    return vadmin.getDAS();
  }
}
