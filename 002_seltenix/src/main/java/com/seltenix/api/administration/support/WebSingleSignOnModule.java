package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

import java.util.Vector;

/**
 * <p>
 * Defines Url patterns for individual Single Sign On Modules.
 * </p>
 */
public class WebSingleSignOnModule extends AdminSupport
{

    /**
     * Inclusive bounds applied to the connection min, max and step values when they are not zero.
     */
    private static final short    CONNECTION_LOWBOUND  = 1;
    private static final short    CONNECTION_HIGHBOUND = 100;

    /** The Tivoli Access Manager agent name. */
    private String                m_agentName          = null;

    /** The shared secret to authenticate with the Tivoli Access Manager third-party agent. */
    private String                m_sharedSecret       = null;

    /** The m_sharedSecretEncrypted variable is a flag that indicates whether the shared secret is encrypted. */
    private boolean               m_sharedSecretEncrypted = false;

    /**
     * The secure URL to authenticate user information used by system to
     * participate in single signon attempts.
     */
    private String                m_authenticationURL  = null;

    /** The Tivoli Access Manager policy server address. */
    private String                m_policyServerIP     = null;

    /** An Integer object that represents the Tivoli Access Manager authentication port. */
    private Integer               m_authenticationPort = null;

    /** An Integer object that represents the Tivoli Access Manager authorization port. */
    private Integer               m_authorizationPort  = null;

    /** An Integer object that represents the Tivoli Access Manager accounting port. */
    private Integer               m_accountingPort     = null;

    /**
     * A Short object that represents the minimum number of standing
     * connections to open to the Tivoli Access Manager authentication
     * server.
     */
    private Short                 m_connectionMin      = null;

    /**
     * A Short object that represents the maximum number of standing
     * connections to open to the Tivoli Access Manager authentication
     * server.
     */
    private Short                 m_connectionMax      = null;

    /**
     * A Short object that represents how to increase the number of
     * standing connections to open to the Tivoli Access Manager
     * authentication server.
     */
    private Short                 m_connectionStep     = null;

    /**
     * A Short object that represents the number of seconds (time-out)
     * before a connection to the Tivoli Access Manager authentication
     * server is re-established.
     */
    private Short                 m_timeOut            = null;

    /**
     * A flag to denote whether this XML administration interface makes a
     * call to "pre-authenticate" a user before the normal Single Sign-On
     * process begins.
     */
    private boolean               m_usePreAuthentication = false;

    /** A list of URL patterns that used to identify the type of authentication. */
    private Vector                m_urlPatternList     = new Vector();

    /**
     * URL patterns for identifying specific Single Sign On modules have
     * been modified.
     */
    private boolean               m_urlPatternListChange = false;

    /**
     * Every field keeps its default: null strings and numbers, false flags and an empty URL
     * pattern list.
     */
    public WebSingleSignOnModule()
    {}

    /**
     * <p>
     * Constructor that creates a copy of a WebSingleSignOnModule object.
     * </p>
     * 
     * @param webSingleSignOnModule
     *            The WebSingleSignOnModule object to construct from.
     */
    public WebSingleSignOnModule( WebSingleSignOnModule webSingleSignOnModule )
    {
        // The ports, the timeout and the URL pattern list are copied along with the other
        // settings.
        super( webSingleSignOnModule );
        if ( null != webSingleSignOnModule )
        {
            this.setAgentName( webSingleSignOnModule.getAgentName() );
            this.setSharedSecret( webSingleSignOnModule.getSharedSecret() );
            this.setSharedSecretEncrypted( webSingleSignOnModule.getSharedSecretEncrypted() );
            this.setAuthenticationURL( webSingleSignOnModule.getAuthenticationURL() );
            this.setPolicyServerIP( webSingleSignOnModule.getPolicyServerIP() );
            // Assigned directly, skipping the setters' range checks, because the source values
            // already passed those checks when they were set.
            this.m_connectionMin = webSingleSignOnModule.getConnectionMin();
            this.m_connectionMax = webSingleSignOnModule.getConnectionMax();
            this.m_connectionStep = webSingleSignOnModule.getConnectionStep();
            this.m_authenticationPort = webSingleSignOnModule.getAuthenticationPort();
            this.m_authorizationPort = webSingleSignOnModule.getAuthorizationPort();
            this.m_accountingPort = webSingleSignOnModule.getAccountingPort();
            this.m_timeOut = webSingleSignOnModule.getTimeOut();
            this.m_urlPatternList = new Vector( webSingleSignOnModule.m_urlPatternList );
            this.setUsePreAuthentication( webSingleSignOnModule.getUsePreAuthentication() );
        }
    }

    /**
     * <p>
     * Returns a copy of this WebSingleSignOnModule object.
     * </p>
     * 
     * @return The copy object.
     */
    public AdminSupport duplicate()
    {
        return new WebSingleSignOnModule( this );
    }

    /**
     * <p>
     * Returns the Tivoli Access Manager agent name.
     * </p>
     * 
     * @return The Tivoli Access Manager agent name.
     */
    public String getAgentName()
    {
        return m_agentName;
    }

    /**
     * <p>
     * Sets the Tivoli Access Manager agent name.
     * </p>
     * 
     * @param agentName
     *            The Tivoli Access Manager agent name.
     */
    public void setAgentName( String agentName )
    {
        m_agentName = agentName;
        setModified( true );
    }

    /**
     * <p>
     * Returns a boolean flag that indicates whether the Tivoli Access Manager
     * agent password is encrypted.
     * </p>
     * 
     * @return A boolean object that indicates if the Tivoli Access Manager
     *         agent password is encrypted.
     */
    public Boolean getSharedSecretEncrypted()
    {
        // Returns a new Boolean on every call, never null.
        return new Boolean( m_sharedSecretEncrypted );
    }

    /**
     * <p>
     * Returns a boolean flag that indicates whether the Tivoli Access Manager
     * agent password is encrypted.
     * </p>
     * 
     * @return A boolean object that indicates if the Tivoli Access Manager
     *         agent password is encrypted.
     */
    public boolean isSharedSecretEncrypted()
    {
        return m_sharedSecretEncrypted;
    }

    /**
     * <p>
     * Sets a boolean flag that indicates whether the Tivoli Access Manager
     * agent password is encrypted.
     * </p>
     * 
     * @param isEncrypted
     *            True if the Tivoli Access Manager agent password is encrypted.
     */
    public void setSharedSecretEncrypted( Boolean isEncrypted )
    {
        // A null argument leaves the flag unchanged, and unlike the other setters this one does
        // not mark the object modified.
        if ( isEncrypted != null )
        {
            m_sharedSecretEncrypted = isEncrypted.booleanValue(); 
        }
    }

    /**
     * <p>
     * Returns the shared secret used to authenticate with the Tivoli Access
     * Manager third-party agent.
     * </p>
     * 
     * @return The shared secret used to authenticate with the Tivoli Access
     *         Manager third-party agent.
     */
    public String getSharedSecret()
    {
        return m_sharedSecret;
    }

    /**
     * <p>
     * Sets the shared secret used to authenticate with the Tivoli Access
     * Manager third-party agent.
     * </p>
     * 
     * @param sharedSecret
     *            The shared secret shared by the ePM server and the TAM policy
     *            server.
     */
    public void setSharedSecret( String sharedSecret )
    {
        m_sharedSecret = sharedSecret;
        setModified( true );
    }

    /**
     * <p>
     * Returns the secure URL to authenticate user information used by system to
     * participate in single signon attempts.
     * </p>
     * 
     * @return The secure URL to authenticate user information.
     */
    public String getAuthenticationURL()
    {
        return m_authenticationURL;
    }

    /**
     * <p>
     * Sets the secure URL to authenticate user information used by system to
     * participate in single signon attempts.
     * </p>
     * 
     * @param authenticationURL
     *            URL to authenticate user information.
     */
    public void setAuthenticationURL( String authenticationURL )
    {
        m_authenticationURL = authenticationURL;
        setModified( true );
    }

    /**
     * <p>
     * Returns Tivoli Access Manager policy server address.
     * </p>
     * 
     * @return The Tivoli Access Manager policy server address.
     */
    public String getPolicyServerIP()
    {
        return m_policyServerIP;
    }

    /**
     * <p>
     * Sets the Tivoli Access Manager policy server address.
     * </p>
     * 
     * @param policyServerIP
     *            The Tivoli Access Manager policy server address.
     */
    public void setPolicyServerIP( String policyServerIP )
    {
        m_policyServerIP = policyServerIP;
        setModified( true );
    }

    /**
     * <p>
     * Returns the Tivoli Access Manager authentication port.
     * </p>
     * 
     * @return The Tivoli Access Manager authentication port.
     */
    public Integer getAuthenticationPort()
    {
        Integer localPort = null;
        if ( null != m_authenticationPort )
        {
            // A new Integer is returned, so the caller never holds the stored instance.
            localPort = new Integer( m_authenticationPort.intValue() );
        }
        return localPort;
    }

    /**
     * <p>
     * Sets the Tivoli Access Manager authentication port.
     * </p>
     * 
     * @param authPort
     *            The Tivoli Access Manager authentication port.
     * @throws ConfigurationException
     *             Thrown when authPort is negative.
     */
    public void setAuthenticationPort( Integer authPort )
            throws ConfigurationException
    {
        // Cleared before the check, so a value that fails the check leaves the port null rather
        // than its old value.
        m_authenticationPort = null;
        if ( null != authPort )
        {
            // The modified flag is not set when this check throws.
            checkPositiveValue( authPort );
            m_authenticationPort = new Integer( authPort.intValue() );
        }
        setModified( true );
    }

    /**
     * <p>
     * Returns the Tivoli Access Manager authorization port.
     * </p>
     * 
     * @return The Tivoli Access Manager authorization port.
     */
    public Integer getAuthorizationPort()
    {
        Integer localPort = null;
        if ( null != m_authorizationPort )
        {
            localPort = new Integer( m_authorizationPort.intValue() );
        }
        return localPort;
    }

    /**
     * <p>
     * Sets the Tivoli Access Manager authorization port.
     * </p>
     * 
     * @param authPort
     *            The Tivoli Access Manager authorization port.
     * @throws ConfigurationException
     *             Thrown when authPort is negative.
     */
    public void setAuthorizationPort( Integer authPort )
            throws ConfigurationException
    {
        // Cleared first, so a rejected value leaves the port null.
        m_authorizationPort = null;
        if ( null != authPort )
        {
            checkPositiveValue( authPort );
            m_authorizationPort = new Integer( authPort.intValue() );
        }
        setModified( true );
    }

    /**
     * <p>
     * Returns the Tivoli Access Manager accounting port.
     * </p>
     * 
     * @return The Tivoli Access Manager accounting port.
     */
    public Integer getAccountingPort()
    {
        Integer localPort = null;
        if ( null != m_accountingPort )
        {
            localPort = new Integer( m_accountingPort.intValue() );
        }
        return localPort;
    }

    /**
     * <p>
     * Sets the Tivoli Access Manager accounting port.
     * </p>
     * 
     * @param authPort
     *            The Tivoli Access Manager accounting port.
     * @throws ConfigurationException
     *             Thrown when authPort is negative.
     */
    public void setAccountingPort( Integer authPort )
            throws ConfigurationException
    {
        // Cleared first, so a rejected value leaves the port null.
        m_accountingPort = null;
        if ( null != authPort )
        {
            checkPositiveValue( authPort );
            m_accountingPort = new Integer( authPort.intValue() );
        }
        setModified( true );
    }

    /**
     * <p>
     * Returns the minimum number of standing connections to open to the Tivoli
     * Access Manager authentication server.
     * </p>
     * 
     * @return The minimum number of standing connections to open to the Tivoli
     *         Access Manager authentication server.
     */
    public Short getConnectionMin()
    {
        Short localConn = null;
        if ( null != m_connectionMin )
        {
            localConn = new Short( m_connectionMin.shortValue() );
        }
        return localConn;
    }

    /**
     * <p>
     * Sets the minimum number of standing connections to open to the Tivoli
     * Access Manager authentication server.
     * </p>
     * 
     * @param connMin
     *            The minimum number of standing connections.
     * @throws ConfigurationException
     *             Thrown when connMin is non-zero and outside the allowed range.
     */
    public void setConnectionMin( Short connMin )
            throws ConfigurationException
    {
        // Cleared before validation, so an out-of-range value leaves the minimum unset.
        m_connectionMin = null;
        if ( null != connMin )
        {
            // Zero is accepted without the range check; any other value must lie from 1 to 100.
            // For example, 0 and 100 are stored, while 101 and -1 are rejected.
            if ( connMin.shortValue() != 0 )
            {
                checkRangeValue( connMin, CONNECTION_LOWBOUND, CONNECTION_HIGHBOUND );
            }
            m_connectionMin = new Short( connMin.shortValue() );
        }
        setModified( true );
    }

    /**
     * <p>
     * Returns the maximum number of standing connections to open to the Tivoli
     * Access Manager authentication server.
     * </p>
     * 
     * @return The maximum number of standing connections to open to the Tivoli
     *         Access Manager authentication server.
     */
    public Short getConnectionMax()
    {
        Short localConn = null;
        if ( null != m_connectionMax )
        {
            localConn = new Short( m_connectionMax.shortValue() );
        }
        return localConn;
    }

    /**
     * <p>
     * Sets the maximum number of standing connections to open to the Tivoli
     * Access Manager authentication server.
     * </p>
     * 
     * @param connMax
     *            The maximum number of standing connections.
     * @throws ConfigurationException
     *             Thrown when connMax is non-zero and outside the allowed range.
     */
    public void setConnectionMax( Short connMax )
            throws ConfigurationException
    {
        // Cleared first, so a rejected value leaves the maximum null. Nothing here compares the
        // maximum with the minimum.
        m_connectionMax = null;
        if ( null != connMax )
        {
            // Zero skips the 1 to 100 range check.
            if ( connMax.shortValue() != 0 )
            {
                checkRangeValue( connMax, CONNECTION_LOWBOUND, CONNECTION_HIGHBOUND );
            }
            m_connectionMax = new Short( connMax.shortValue() );
        }
        setModified( true );
    }

    /**
     * <p>
     * Returns how to increase the number of standing connections to open to the
     * Tivoli Access Manager authentication server.
     * </p>
     * 
     * @return How to increase the number of standing connections to open to the
     *         Tivoli Access Manager authentication server
     */
    public Short getConnectionStep()
    {
        Short localConn = null;
        if ( null != m_connectionStep )
        {
            localConn = new Short( m_connectionStep.shortValue() );
        }
        return localConn;
    }

    /**
     * <p>
     * Sets how to increase the number of standing connections to open to the
     * Tivoli Access Manager authentication server.
     * </p>
     * 
     * @param connStep
     *            How to increase the number of standing connections.
     * @throws ConfigurationException
     *             Thrown when connStep is non-zero and outside the allowed range.
     */
    public void setConnectionStep( Short connStep )
            throws ConfigurationException
    {
        // Cleared first, so a rejected value leaves the step null.
        m_connectionStep = null;
        if ( null != connStep )
        {
            // Zero skips the 1 to 100 range check.
            if ( connStep.shortValue() != 0 )
            {
                checkRangeValue( connStep, CONNECTION_LOWBOUND, CONNECTION_HIGHBOUND );
            }
            m_connectionStep = new Short( connStep.shortValue() );
        }
        setModified( true );
    }

    /**
     * <p>
     * Returns the number of seconds (time-out) before a connection to the
     * Tivoli Access Manager authentication server is re-established.
     * </p>
     * 
     * @return The number of seconds (time-out) before a connection to the
     *         Tivoli Access Manager authentication server is re-established.
     */

    public Short getTimeOut()
    {
        Short localTimeOut = null;
        if ( null != m_timeOut )
        {
            localTimeOut = new Short( m_timeOut.shortValue() );
        }
        return localTimeOut;
    }

    /**
     * <p>
     * Sets the number of seconds (time-out) before a connection to the Tivoli
     * Access Manager authentication server is re-established.
     * </p>
     * 
     * @param timeout
     *            The number of seconds (time-out) before a connection to the
     *            Tivoli Access Manager authentication server is re-established.
     * @throws ConfigurationException
     *             Thrown when timeout is negative.
     */
    public void setTimeOut( Short timeout )
            throws ConfigurationException
    {
        // Cleared first, so a rejected value leaves the timeout null.
        m_timeOut = null;
        if ( null != timeout )
        {
            checkPositiveValue( timeout );
            m_timeOut = new Short( timeout.shortValue() );
        }
        setModified( true );
    }

   /**
    *
    * A flag to denote whether this XML administration interface makes a
    * call to "pre-authenticate" a user before the normal Single Sign-On
    * process begins.
    * @return true if we are going to authenticate user before the normal
    * Single Sign-On process begins.
    */

   public boolean isUsePreAuthentication()
   {
      return(this.m_usePreAuthentication);
   }

   /**
    *
    * A flag to denote whether this XML administration interface makes a
    * call to "pre-authenticate" a user before the normal Single Sign-On
    * process begins.
    * @return true if we are going to authenticate user before the normal
    * Single Sign-On process begins.
    */

   public Boolean getUsePreAuthentication()
   {
      return(new Boolean(this.m_usePreAuthentication));
   }

   /**
    *
    * A flag to denote whether this XML administration interface makes a
    * call to "pre-authenticate" a user before the normal Single Sign-On
    * process begins.
    * @param newUsePreAuthentication true if we are going to authenticate user
    * before the normal Single Sign-On process begins.
    */

   public void setUsePreAuthentication(Boolean newUsePreAuthentication)
   {
      // Null leaves the flag unchanged and does not mark the object modified.
      if (newUsePreAuthentication != null)
      {
         this.m_usePreAuthentication = newUsePreAuthentication.booleanValue();
         setModified(true);
      }
   }

   /**
    *
    * URL patterns for identifying Single Sign On Module types. URL pattern
    * identifies the Single Sign On Module types to use for authentication. For
    * eg: if URL pattern is http://host.example/*, Single Sign On Module is identified
    * using URL http://host.example.
    * Note: A * denotes a wild card.
    * @return URL patterns being used to identify Single Sign On types.
    */

   public String[] getURLPatternList()
   {
      String[] list;

      list = new String[m_urlPatternList.size()];
      m_urlPatternList.copyInto(list);

      return((String[])list);
   }

   /**
    *
    * URL pattern for a specific Single Sign On module type identified by the
    * index into the array.
    * @param value The index of the URL pattern in the array.
    * @return URL pattern identifying a Single Sign On module type.
    * @exception ArrayIndexOutOfBoundsException if the number is
    * out of range for the array.
    */

   public String getURLPatternList(int value)
      throws ArrayIndexOutOfBoundsException
   {
      return((String)m_urlPatternList.elementAt(value));
   }

   /**
    *
    * URL pattern for modifying the entire array of Single Sign On module types.
    * This method is used to identify Single Sign On modules modified on the
    * Administration interface.
    * @param newURLPatternList The array of URL patterns.
    */

   public void setURLPatternList(String[] newURLPatternList)
   {
      if (null != newURLPatternList)
      {
         m_urlPatternList = new Vector(newURLPatternList.length);
         for (int lcv = 0; lcv < newURLPatternList.length; lcv++)
         {
            // Null patterns are skipped, so later patterns shift to lower indexes.
            if (null != newURLPatternList[lcv])
               m_urlPatternList.addElement(newURLPatternList[lcv]);
         }
      }
      else
         m_urlPatternList = new Vector();

      // Marked modified even when the array is null, which empties the list.
      setModified(true);
      m_urlPatternListChange = true;
   }

   /**
    *
    * URL pattern for a Single Sign On module type identified by the
    * index into the array. This is used to indicate that single element in the
    * existing array has been modified.
    * @param index The index of the URL pattern in the array.
    * @param newURLPatternList The Single Sign On module type modified and identified
    * by its URL pattern.
    * @exception ArrayIndexOutOfBoundsException if the number is
    * out of range for the array.
    */

   public void setURLPatternList(int index, String newURLPatternList)
      throws ArrayIndexOutOfBoundsException
   {
      // The change flag is raised before the write, so it stays set even if the index is out of
      // range and the write throws.
      m_urlPatternListChange = true;
      AdminHelper.setVector(m_urlPatternList, index, newURLPatternList);
      setModified(true);
   }

   /**
    *
    * Returns the String representation of the object.
    * @return The String representation of the object.
    */

   public String toString()
   {
      StringBuffer sb = new StringBuffer();

      sb.append(super.toString());
      sb.append("  Agent Name                          :").append(m_agentName).append("\n");
      // The shared secret is masked; only whether it is set is shown.
      sb.append("  Shared Secret                       :").append(null == m_sharedSecret ? "null" : "********").append("\n");
      sb.append("  Shared Secret Encrypted?            :").append(this.m_sharedSecretEncrypted ? "Yes" : "No").append("\n");
      sb.append("  Authentication URL                  :").append(m_authenticationURL).append("\n");
      sb.append("  Policy Server IP                    :").append(m_policyServerIP).append("\n");
      sb.append("  Authentication Port                 :").append(m_authenticationPort).append("\n");
      sb.append("  Authorization Port                  :").append(m_authorizationPort).append("\n");
      sb.append("  Accounting Port                     :").append(m_accountingPort).append("\n");
      sb.append("  Connection Pool Size Min            :").append(m_connectionMin).append("\n");
      sb.append("  Connection Pool Size Max            :").append(m_connectionMax).append("\n");
      sb.append("  Connection Pool Size Step           :").append(m_connectionStep).append("\n");
      sb.append("  Connection Time Out                 :").append(m_timeOut).append("\n");
      sb.append("  Use Pre-Authentication?             :").append(this.m_usePreAuthentication ? "Yes" : "No").append("\n");
      sb.append("  URL Patterns                        :").append(m_urlPatternList).append("\n");

      return( sb.toString() );
   }
}
