package com.seltenix.api.administration.support;

/**
 * The WindowsDomainInformation stores information describing a Windows NT
 * user domain.
 *
 */

public class WindowsDomainInformation extends AdminSupport
{

   /**
    * Constant for an unknown authorization type for enumerating user
    * groups for display in the interface
    *
    */

   public static final int LoginNTGroupAuthType_Unknown = 0;

   /**
    * Constant for no authorization type for enumerating user groups
    * for display in the interface
    *
    */

   public static final int LoginNTGroupAuthType_None = 1;

   /**
    * Constant for an authorization type for enumerating user groups
    * for display in the interface that includes all other authorization
    * types
    *
    */

   public static final int LoginNTGroupAuthType_All = 2;

   /**
    * Constant for an authorization type for enumerating user groups
    * for display in the interface that enumerates Document
    * authorization types. Document authorizations specify
    * groups or users whose authority to list content in a collection
    * will be used to determine whether members of that group or
    * users will be allowed to access the content in the interface.
    *
    */

   public static final int LoginNTGroupAuthType_Document = 3;

   /**
    * Constant for an authorization type for enumerating user groups
    * for display in the interface that enumerates Index
    * authorization types.  Index authorizations specify
    * groups or users who will be allowed to interact with the index
    * in the interface.
    *
    */

   public  static final int LoginNTGroupAuthType_Index = 4;

   /**
    * Constant for an unknown user group enumeration type
    * for display in the interface
    *
    */

   public static final int LoginNTUserGroupEnumType_Unknown = 0;

   /**
    * Constant for no user group enumeration type
    * for display in the interface
    *
    */

   public static final int LoginNTUserGroupEnumType_None = 1;

   /**
    * Constant for user group enumeration type
    * for display in the interface that enumerates all user groups
    *
    */

   public static final int LoginNTUserGroupEnumType_All = 2;

   /**
    * Constant for user group enumeration type
    * for display in the interface that enumerates global user groups
    *
    */

   public static final int LoginNTUserGroupEnumType_Global = 3;

   /**
    * Constant for user group enumeration type
    * for display in the interface that enumerates local user groups
    *
    */

   public static final int LoginNTUserGroupEnumType_Local = 4;

   /**
    * name of the Windows NT user domain whose information this object stores.
    *
    * @serial
    */

   private String m_name = null;

   /**
    * controller address of the Windows NT user domain whose
    * information this object stores.
    *
    */

   private String m_controller = null;

   /**
    * The type of group to enumerate for the group authorization
    * type
    *
    */

   private int m_userGroupEnumType;

   /**
    * The authorization type specifying which group
    * authorizations to enumerate
    *
    */

   private int m_userGroupAuthType;

   /**
    *
    * Constructs a new, empty WindowsDomainInformation object.
    *
    */

   public WindowsDomainInformation() {}

   /**
    *
    * Constructs a copy of the provided WindowsDomainInformation object.
    *
    */

   public WindowsDomainInformation(WindowsDomainInformation info)
   {
       // Reads from info directly, so a null argument throws NullPointerException. The superclass
       // state comes from its no-argument constructor, not from info.
       m_name = info.m_name;
       m_controller = info.m_controller;
       m_userGroupEnumType = info.m_userGroupEnumType;
       m_userGroupAuthType = info.m_userGroupAuthType;
   }

   /**
    *
    * returns a copy of this WindowsDomainInformation object
    *
    */

   public AdminSupport duplicate()
   {
       return(new WindowsDomainInformation(this));
   }

   /**
    *
    * Returns the controller address of the user domain
    * whose information this object stores
    *
    * @return the controller address of the user domain
    * whose information this object stores
    */

   public String getController() {
       return m_controller;
   }

   /**
    * Sets the controller address of the user domain
    * whose information this object stores
    */

   public void setController(String controller) {
       // Unlike the other support setters, none of the setters in this class mark the object
       // modified.
       m_controller = controller;
   }

   /**
    *
    * Returns the name of the user domain
    * whose information this object stores
    *
    * @return the name of the user domain
    * whose information this object stores
    */

   public String getName() {
       return m_name;
   }

   /**
    * Sets the name of the user domain
    * whose information this object stores
    */

   public void setName(String name) {
       m_name = name;
   }

   /**
    *
    * Returns the type of group authorizations
    * to enumerate
    *
    * @return The type of group authorizations
    * to enumerate
    */

   public int getUserGroupAuthType() {
       return m_userGroupAuthType;
   }

   /**
    *
    * Sets the type of group authorizations
    * to enumerate
    *
    */

   public void setUserGroupAuthType(int userGroupAuthType) {
       // Any int is stored without a check against the LoginNTGroupAuthType constants.
       m_userGroupAuthType = userGroupAuthType;
   }

   /**
    *
    * Returns the type of groups to enumerate for the group authorizations
    * type
    *
    * @return The type of groups to enumerate for the group authorizations
    * type
    */

   public int getUserGroupEnumType() {
       return m_userGroupEnumType;
   }

   /**
    *
    * Sets the type of groups to enumerate for the group authorizations
    * type
    *
    */

   public void setUserGroupEnumType(int userGroupEnumType) {
       // Any int is stored without a check against the LoginNTUserGroupEnumType constants.
       m_userGroupEnumType = userGroupEnumType;
   }

   /**
    * Describes this object's contents in String format.
    *
    * @return String describing this object's contents.
    */

   public String toString()
   {
      StringBuffer sb = new StringBuffer();
      sb.append(super.toString());
      // The fields are joined on one line, with no line breaks between them.
      sb.append("  Name : ").append(m_name);
      sb.append("  Controller : ").append(m_controller);
      sb.append("  Auth Type : ");
      // A value that matches no constant prints nothing after the label.
      switch(m_userGroupAuthType) {
          case LoginNTGroupAuthType_Unknown : sb.append("Unknown"); break;
          case LoginNTGroupAuthType_All : sb.append("All"); break;
          case LoginNTGroupAuthType_Document : sb.append("Document"); break;
          case LoginNTGroupAuthType_Index : sb.append("Index"); break;
          // None is the last case, so it needs no break.
          case LoginNTGroupAuthType_None : sb.append("None");
      }
      sb.append("  Enum Type : ");
      // A value that matches no constant prints nothing after the label.
      switch(m_userGroupEnumType) {

          case LoginNTUserGroupEnumType_Unknown : sb.append("Unknown"); break;
          case LoginNTUserGroupEnumType_All : sb.append("All"); break;
          case LoginNTUserGroupEnumType_Global : sb.append("Global"); break;
          case LoginNTUserGroupEnumType_Local : sb.append("Local"); break;
          case LoginNTUserGroupEnumType_None : sb.append("None");
      }

      return(sb.toString());
   }
}
