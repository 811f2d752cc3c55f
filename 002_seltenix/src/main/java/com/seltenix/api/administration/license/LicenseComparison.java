package com.seltenix.api.administration.license;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>This class represents the comparison or difference between two K2 licenses.  If one is to compare
 * an input license key to the one already installed on a K2 host, this instance would be returned.  The
 * differences between the K2 licenses can then be examined using the <code>getSimilarities</code> and
 * <code>getDifferences</code> methods.  The license information associated with a particular alias can be retrieved
 * using the <code>getInputLicenseInformation</code> and <code>getHostLicenseInformation</code> methods.
 * This is useful in the case when a license alias is different between two K2 licenses.</p>
 *
 */
public class LicenseComparison
{

   /*
   * hashtable of items that are the same between two licenses
   */
  Hashtable m_similarities = new Hashtable();

  /*
   * hashtable of items that differ in the input license
   */
  Hashtable m_inputDifferences = new Hashtable();

  /*
   * hashtable of items that differ in the host license
   */
  Hashtable m_hostDifferences = new Hashtable();

  /**
   * Retrieves a list of aliases which have the same license information for a particular alias.
   *
   * @return a list of aliases that have the same properties for the input and host license
   */
  public String[] getSimilarities()
  {
    String[] XX;

    // Sized from the similarities table, so an empty comparison yields an empty array rather than
    // null.
    XX = new String[m_similarities.size()];

    if (m_similarities.size() > 0)
    {
      int j;
      Enumeration alias;

      j = 0;

      // Hashtable key order is unspecified, so callers must not rely on the order of aliases
      // returned.
      alias = m_similarities.keys();
      while (alias.hasMoreElements())
      {
        XX[j] = (String)alias.nextElement();
        j = j + 1;
      }
    }

    return XX;
  }

  /**
   * Retrieves a list of aliases which have different parameters between the input and host aliased license information.
   *
   * @return a list of aliases that have different properties for the input and host license
   */
  public String[] getDifferences()
  {
    String[] XX;

    // Only the input-side differences are listed; aliases that differ only in the host table are
    // not returned here.
    XX = new String[m_inputDifferences.size()];

    if (m_inputDifferences.size() > 0)
    {
      int j;
      Enumeration alias;

      j = 0;

      alias = m_inputDifferences.keys();
      while (alias.hasMoreElements())
      {
        XX[j] = (String)alias.nextElement();
        j = j + 1;
      }
    }

    return XX;
  }

  /**
   * Retrieves aliased license information for the input license key for the specified alias.
   *
   * @param alias the license alias to look up
   * @return the aliased license information from the input license key
   */
  public LicenseInformation getInputLicenseInformation(String alias)
  {
    LicenseInformation LI;

    LI = null;
    // Similar aliases are stored once and serve both the input and host lookups; null is returned
    // for an alias found in neither table.
    if (m_similarities.containsKey(alias))
    {
      LI = (LicenseInformation)m_similarities.get(alias);
    }
    else
    {
      LI = (LicenseInformation)m_inputDifferences.get(alias);
    }

    return LI;
  }

  /**
   * Retrieves aliased license information for the host license key for the specified alias.
   *
   * @param alias the license alias to look up
   * @return the aliased license information from the host license key
   */
  public LicenseInformation getHostLicenseInformation(String alias)
  {
    LicenseInformation LI;

    LI = null;
    // Falls back to the host-side differences, so an alias known only on the input side returns
    // null here.
    if (m_similarities.containsKey(alias))
    {
      LI = (LicenseInformation)m_similarities.get(alias);
    }
    else
    {
      LI = (LicenseInformation)m_hostDifferences.get(alias);
    }

    return LI;
  }
}
