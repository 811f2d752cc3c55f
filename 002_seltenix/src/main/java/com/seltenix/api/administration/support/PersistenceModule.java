/*
 * Stores a persistence module's type as an int code and renders it by name in toString. Subclasses
 * such as the DMPS, LDAP and user-defined modules pass their own code through the protected
 * constructors. They also add their own settings on top of the modified tracking inherited from
 * AdminSupport.
 */
package com.seltenix.api.administration.support;

public class PersistenceModule extends AdminSupport
{

    // default definition of PersistenceModule types
    public final static int UNKNOWN_PERSISTENCE_MODULE               = 0;
    public final static int LDAP_PERSISTENCE_MODULE                     = 1;
    public final static int DMPS_PERSISTENCE_MODULE                  = 2;
    public final static int USERDEFINED_PERSISTENCE_MODULE            = 3;
    public final static String UNKNOWN_PERSISTENCE_MODULE_STR            = "UNKNOWN";
    public final static String LDAP_PERSISTENCE_MODULE_STR                  = "LDAP";
    public final static String DMPS_PERSISTENCE_MODULE_STR               = "DMPS";
    public final static String USERDEFINED_PERSISTENCE_MODULE_STR         = "USERDEFINED";

    // Verbosity levels
    public final static String LOGLEVEL_FATAL             = "fatal";
    public final static String LOGLEVEL_ERROR             = "error";
    public final static String LOGLEVEL_WARNING           = "warning";
    public final static String LOGLEVEL_STATUS            = "status";
    public final static String LOGLEVEL_VERBOSE           = "verbose";


    // Attributes
    private int                 m_persistenceType        = UNKNOWN_PERSISTENCE_MODULE;

    /**
     * Every constructor ends in setPersistenceType, so a new object starts with its modified flag
     * set.
     */
    public PersistenceModule()
    {
        super(null);

        setPersistenceType(UNKNOWN_PERSISTENCE_MODULE);
    }

    /**
     * Lets a subclass fix its type code at construction, for example DMPS_PERSISTENCE_MODULE (2).
     */
    protected PersistenceModule(int _persistenceType)
    {
        super();

        setPersistenceType(_persistenceType);
    }

    /**
     * The base state is copied from _pm, but the type code comes from the argument, not from _pm.
     */
    protected PersistenceModule(PersistenceModule _pm, int _persistenceType)
    {
        super(_pm);

        setPersistenceType(_persistenceType);
    }

    public AdminSupport duplicate()
    {
        return new PersistenceModule();
    }

    public int getPersistenceType()
    {
        return m_persistenceType;
    }

    /**
     * No range check is made, so any int is stored. The modified flag is set even when the value
     * does not change.
     */
    protected void setPersistenceType(int _persistenceType)
    {
        setModified(true);

        m_persistenceType  = _persistenceType;
    }

    /**
    * Dumps the contents of the PersistenceModule to a string.
    * @return - String containing the name=value pairs.
    */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        String pmType = null;

        sb.append( super.toString() );
        
        switch ( m_persistenceType )
        {
            case LDAP_PERSISTENCE_MODULE:
                pmType = LDAP_PERSISTENCE_MODULE_STR;
                break;
            case DMPS_PERSISTENCE_MODULE:
                pmType = DMPS_PERSISTENCE_MODULE_STR;
                break;
            case USERDEFINED_PERSISTENCE_MODULE:
                pmType = USERDEFINED_PERSISTENCE_MODULE_STR;
                break;
            // Covers UNKNOWN_PERSISTENCE_MODULE and any code outside 1–3. For example, a type of 7
            // prints as "UNKNOWN".
            default:
                pmType = UNKNOWN_PERSISTENCE_MODULE_STR;
                break;
        }

        sb.append("  Persistence Type        :").append(pmType).append("\n");

        return sb.toString();

    }

}
