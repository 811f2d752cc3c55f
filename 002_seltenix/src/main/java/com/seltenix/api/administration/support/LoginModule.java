/*
 * Represents a login module identified by an integer type code, with a string label for each code
 * and a set of log level names. The type is set through the constructors and the protected
 * setLoginType. setLoginType calls setModified(true) without checking the value, so every
 * constructor ends by calling it. toString turns the code back into its label.
 */
package com.seltenix.api.administration.support;

public class LoginModule extends AdminSupport{

    public static final int UNKNOWN_LOGIN_MODULE = 0;
    public static final int NT_LOGIN_MODULE = 1;
    public static final int UNIX_LOGIN_MODULE = 2;
    public static final int LDAP_LOGIN_MODULE = 3;
    public static final int USERDEFINED_LOGIN_MODULE = 4;

    public static final String UNKNOWN_LOGIN_MODULE_STR = "UNKNOWN";
    public static final String NT_LOGIN_MODULE_STR= "WINDOWS";
    public static final String UNIX_LOGIN_MODULE_STR= "UNIX";
    public static final String LDAP_LOGIN_MODULE_STR= "LDAP";
    public static final String USERDEFINED_LOGIN_MODULE_STR= "USERDEFINED";

    public static final String LOGLEVEL_FATAL = "fatal";
    public static final String LOGLEVEL_ERROR = "error";
    public static final String LOGLEVEL_WARNING = "warning";
    public static final String LOGLEVEL_STATUS = "status";
    public static final String LOGLEVEL_VERBOSE = "verbose";

    private int m_loginType = UNKNOWN_LOGIN_MODULE;

    protected LoginModule(
        int loginType)
    {
        setLoginType(loginType);
     }

    /**
     * Passes the reference to the superclass constructor, then sets the given type, which may
     * differ from the reference's own type.
     */
    protected LoginModule(
        LoginModule ldapReference,
        int loginType)
    {
        super(ldapReference);
        setLoginType(loginType);
     }
    
    public LoginModule()
    {
        super(null);
        setLoginType(UNKNOWN_LOGIN_MODULE);
    }

    /**
     * Always constructs a plain LoginModule, so duplicating a subclass instance yields a
     * LoginModule rather than the subclass.
     */
    @Override
    public AdminSupport duplicate() {
        // The copy carries the base state and login type of this object.
        return new LoginModule(this, m_loginType);
    }

    public int getLoginType()
    {
        return m_loginType;
    }

    protected void setLoginType(int loginType){
        setModified(true);
        m_loginType = loginType;
    }

    public String toString()
    {
        StringBuffer buff = new StringBuffer();
        buff.append(super.toString());
        String loginType = null;
        // Codes outside 1 to 4 fall through to the default, so 0 and, for example, 7 both print
        // UNKNOWN.
        switch(m_loginType) {
        case LoginModule.NT_LOGIN_MODULE:
            loginType = NT_LOGIN_MODULE_STR;
            break;
        case LoginModule.UNIX_LOGIN_MODULE:
            loginType = UNIX_LOGIN_MODULE_STR;
            break;
        case LoginModule.LDAP_LOGIN_MODULE:
            loginType = LDAP_LOGIN_MODULE_STR;
            break;
        case LoginModule.USERDEFINED_LOGIN_MODULE:
            loginType = USERDEFINED_LOGIN_MODULE_STR;
            break;
        case LoginModule.UNKNOWN_LOGIN_MODULE:
        default:
            loginType = UNKNOWN_LOGIN_MODULE_STR;
            break;
        }
        buff.append("  Login Type              :").append(loginType).append("\n");
        return buff.toString();
    }
}
