package com.seltenix.api.administration.license;

/**
 * <p>This class holds the licensing information that pertains to a particular <code>VA_Service</code> or K2
 * product and whether it is currently entitled for use.</p>
 * <p>A K2 license is a character string that represents the permissions given to the holder.  K2 Service license keys 
 * permit the addition of K2 services, such as an extra application server; K2 Human Language 
 * Gateway license keys permit the addition of language gateways that increase the number of human languages which are supported (i.e. an English and a German gateway); K2 Application keys permit new K2 Application Interface feature packs to be added (such a m-Power) to the system.</p>
 *
 */
public class LicenseInformation
{
  /*
   * the K2 <code>VA_Service</code> alias that this instance applies to such as "eunicodegw"
   */
  private String m_alias;

  /*
   * the description of the <code>VA_Service</code> alias
   */
  private String m_description;

  /*
   * the licensing information for the <code>VA_Service</code> such as number of entitled languages
   */
  private String m_licenseInformation;

  /*
   * the type of this referenced K2 <code>VA_Service</code>; one of the LICENCETYPE_ values of <code>LicenseHelper</code>
   */
  private short m_licenseType;

  /*
   * the state of the license such as EXCEEDED, TRIAL, VALID by <code>LicenseHelper</code>
   */
  private short m_licenseState;

  /*
   * the installation state of the license; one of the INSTALLSTATE_ values of <code>LicenseHelper</code>
   */
  private short m_installState;

  /**
   * Retrieve a unique identifying alias for this K2 license information object.  The alias may be that of a K2 product or service
   * such as "acl".<br>
   * Each instance of this class has an alias associated with it such as "acl". Each aliased license information reflects an
   * aliased <code>VA_Service</code> product license entry found within a host's composite K2 license key.
   * @return String which identifies a K2 <code>VA_Service</code>
   */
  public String getAlias()
  {
    return m_alias;
  }

  /**
   * Retrieves the explanatory description of the license.
   * @return the text explanation of the K2 license
   */
  public String getDescription()
  {
    return m_description;
  }

  /**
   * Retrieves the installation status of the K2 license.  Refer
   * to the values specified for <code>INSTALLSTATE_xxx</code> for
   * a list of values.
   * @see LicenseHelper#INSTALLSTATE_INSTALLED
   * @see LicenseHelper#INSTALLSTATE_UNINSTALLED
   * @return short the <code>INSTALLSTATE</code> constant
   */
  public short getInstallState()
  {
    return m_installState;
  }

  /**
   * Retrieves the license information associated with the <code>LicenseInformation</code> instance which
   * holds such matters as the quantity of a licenseable item that the
   * the host is licensed for (such as the number of entitled languages).
   * @return a textual representation of the license information
   */
  public String getLicenseInformation()
  {
    return m_licenseInformation;
  }

  /**
   * Indicates whether this K2 <code>LicenseInformation</code> has
   * a valid, a trial, 0 licenses or an expired license.  The
   * state of license is explained in {@link LicenseHelper#LICENCESTATES}.
   * @see LicenseHelper#LICENCESTATES
   * @see LicenseHelper
   * @return the state of the K2 license such as <code>LICENCESTATE_EXPIRED</code>
   */
  public short getLicenseState()
  {
    // Holds one of the LICENCESTATE_ values of LicenseHelper, stored as given without range
    // checks.
    return m_licenseState;
  }

  /**
   * Retrieves the type of K2 <code>VA_Service</code>.
   * @see LicenseHelper#LICENCETYPES
   * @see LicenseHelper
   *@return the type of the K2 service
   */
  public short getLicenseType()
  {
    return m_licenseType;
  }

  /**
   * Sets the K2 <code>VA_Service</code> alias.
   * @param alias the identifying alias to set for the K2 license
   */
  public void setAlias(String alias)
  {
    m_alias = alias;
  }

  /**
   * Sets the description of the K2 license alias.
   * @param description the descriptive text of the alias.
   */
  public void setDescription(String description)
  {
    m_description = description;
  }

  /**
   * Sets the license installation status of the K2 license.
   * @param installState the install status of the K2 <code>VA_Service</code>
   */
  public void setInstallState(short installState)
  {
    // No check is made that the value is one of the INSTALLSTATE_ constants.
    m_installState = installState;
  }

  /**
   * Sets the license information output (entitled qualities).
   * @param licenseInformation information such as "1 language", etc...
   */
  public void setLicenseInformation(String licenseInformation)
  {
    m_licenseInformation = licenseInformation;
  }

  /**
   * Sets the current state of the K2 license.
   *
   * @param licenseState the state of the K2 license
   */
  public void setLicenseState(short licenseState)
  {
    m_licenseState = licenseState;
  }

  /**
   * Sets the type of K2 license.
   * @param licenseType the type of K2 license
   */
  public void setLicenseType(short licenseType)
  {
    // Expected to be one of the LICENCETYPE_ values; any short is accepted.
    m_licenseType = licenseType;
  }

  /**
   * Retrieves the aliased license information that this object represents.
   */
  public String toString()
  {
    String result = null;

    // Six fields joined by colons in the order alias, description, information, type, state,
    // install state; null text fields print as "null".
    return new StringBuffer().append(m_alias).append(":").append(m_description).append(":").append(m_licenseInformation).append(":").append(m_licenseType).append(":").append(m_licenseState).append(":").append(m_installState).toString();
  }
}
