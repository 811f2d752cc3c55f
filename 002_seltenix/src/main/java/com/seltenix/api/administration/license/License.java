package com.seltenix.api.administration.license;

/**
 * <p>This class is the Administration representation of a K2 license key.  It contains both a license key and
 * the organization associated with that key.</p>
 * <p>A K2 license is a character string that represents the permissions given to the holder.  K2 Service license keys 
 * permit the addition of K2 services, such as an extra application server; K2 Human Language 
 * Gateway license keys permit the addition of language gateways that increase the number of human languages which are supported (i.e. an English and a German gateway); K2 Application keys permit new K2 Application Interface feature packs to be added (such a m-Power) to the system.</p>
 * 
 */
public class License
{

   /*
   * the K2 license key
   */
  private String m_licenseKey = null;

  /*
   * the organization that holds the K2 license key
   */
  private String m_organization = null;

  /**
   * Empty constructor for class.
   */
  public License()
  {
  }

  /**
   * Constructor that allows specification of the license key and the organization.
   *
   * @param licenseKey the K2 license text key
   * @param organization the organization that holds that K2 license key
   */
  public License(String licenseKey,
                 String organization)
  {
    // No check is made here; either argument may be null, which makes equals return false for this
    // instance.
    m_licenseKey = licenseKey;
    m_organization = organization;
  }

  /**
   * Retrieves the license key as an individual string.
   *
   * @return the K2 license text key as a character string.
   */
  public String getLicenseKey()
  {
    return m_licenseKey;
  }

  /**
   * Retrieves the organization that holds this license key.
   *
   * @return the organization name as a character string.
   */
  public String getOrganization()
  {
    return m_organization;
  }

  /**
   * Sets the license key for this License instance.
   *
   * @param licenseKey the K2 license text key as a character string.
   */
  public void setLicenseKey(String licenseKey)
  {
    m_licenseKey = licenseKey;
  }

  /**
   * Sets the organization name for this License instance.
   *
   * @param organization the organization that holds this license key.
   */
  public void setOrganization(String organization)
  {
    m_organization = organization;
  }

  /**
   *   Check whether two License instances are identical.
   *
   * @param obj  the object to compare against
   */
  public boolean equals(Object obj)
  {
    boolean result = false;

    // Only another License can be equal; any other type, including null, falls through with false.
    if (obj instanceof License) {
      License otherLicense = (License)obj;
      // If any of the four fields is null the result is false, so a License with a null key or
      // organization is never equal even to itself.
      if (m_licenseKey != null
          && m_organization != null
          && otherLicense.m_licenseKey != null
          && otherLicense.m_organization != null)
      {
        result = m_licenseKey.equals(otherLicense.m_licenseKey) &&
                 m_organization.equals(otherLicense.m_organization);
      }
      else
      {
        result = false;
      }
    }
    return result;
  }

  /**
   *   Retrieve this object's hash code.  This
   *   is based on the hash of the license key
   *   and the organization name.
   */
  public int hashCode()
  {
    // This local is never read; the hash comes from the concatenated key and organization.
    String hashString = null;

    // A null field is appended as the text "null", so a null key and the key "null" hash alike;
    // equal licenses always get equal hashes.
    return new StringBuffer().append(m_licenseKey).append(m_organization).toString().hashCode();
  }
}
