package com.seltenix.api.administration.license;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.info.LicenseConstants;
import com.seltenix.admin.das.info.LicenseInfo;
import com.seltenix.admin.das.info.LicenseInfoArray;
import com.seltenix.admin.das.info.LicenseKeyInfo;
import com.seltenix.admin.das.xml.K2ServerServiceInfo;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.vadmin.VA_VAdminHelper;
import com.seltenix.xmit.StreamException;

import java.io.IOException;

/**
 * <p>This class is responsible for managing and retrieving the K2 licensing information and entitlement
 * from a K2 server.  A K2 server has a single, merged K2 license key representing licenseable K2 components.
 * This class allows applications to check and retrieve information about the K2 licensing.</p>
 * <p>A K2 license is a character string that represents the permissions given to the holder.  K2 Service license keys 
 * permit the addition of K2 services, such as an extra application server; K2 Human Language 
 * Gateway license keys permit the addition of language gateways that increase the number of human languages which are supported (i.e. an English and a German gateway); K2 Application keys permit new K2 Application Interface feature packs to be added (such a m-Power) to the system.</p>
 * <p>The <code>compareLicenseInformation</code> method can be used to compare a new license with the host
 * license currently installed, and <code>setHostLicense</code> installs a new host license.  The
 * <code>checkHostLicense</code> method determines whether a license alias is installed on a particular K2
 * administration server's host.</p>
 */
public class LicenseHelper
{
    /**
   * This is a <code>VA_Service</code> aliased license type that is unknown.
   */
  public static final short LICENCETYPE_UNKNOWN = 0;

  /**
   * This is a <code>VA_Service</code> aliased license type that refers to a K2 license service key.
   */
  public static final short LICENCETYPE_SERVICE = 1;

  /**
   * This is a <code>VA_Service</code> aliased license type that refers to a K2 license gateway key.
   */
  public static final short LICENCETYPE_GATEWAY = 2;

  /**
   * This is a <code>VA_Service</code> aliased license type that refers to a K2 license application key.
   */
  public static final short LICENCETYPE_APPLICATION = 3;

  /**
   * This is a <code>VA_Service</code> aliased license type that refers to a K2 license locale key or human language pack.
   */
  public static final short LICENCETYPE_LOCALE = 4;

  /**
   * This is the list of textual descriptions of the different K2 license types.
   */
  public static final String[] LICENCETYPES = LicenseConstants.licenseTypes;

  /**
   * This value represents a K2 license state that is unknown.
   */
  public static final short LICENCESTATE_UNKNOWN = 0;

  /**
   * This value represents a K2 license state that has no K2 license installed.
   */
  public static final short LICENCESTATE_NONE = 1;

  /**
   * This value represents a K2 license state that has an invalid K2 license installed.
   */
  public static final short LICENCESTATE_INVALID = 2;

  /**
   * This value represents a K2 license state that is valid and installed.
   */
  public static final short LICENCESTATE_VALID = 3;

  /**
   * This value represents a K2 license state that is valid and installed but
   * only for evaluation purposes.
   */
  public static final short LICENCESTATE_TRIAL = 4;

  /**
   * This value represents a K2 license state for which the K2 license has expired.
   */
  public static final short LICENCESTATE_EXPIRED = 5;

  /**
   * This value represents a K2 license state that indicates that the number of host versus
   * the number of licensed hosts has been exceeded.
   */
  public static final short LICENCESTATE_EXCEEDED = 6;

  /**
   * This is the list of textual descriptions of the different host license states.
   */
  public static final String[] LICENCESTATES = LicenseConstants.licenseStates;

  /**
   * These values are compared directly against LicenseInfo install states in isValidLicense.
   */
  public static final short INSTALLSTATE_UNKNOWN = 0;
  public static final short INSTALLSTATE_INSTALLED = 1;
  public static final short INSTALLSTATE_UNINSTALLED = 2;

  /**
   * This is the list of textual descriptions of the different K2 license installation states.
   */
  public static final String[] INSTALLSTATES = LicenseConstants.installStates;

    /**
     * Passed as the queryState argument of getHostLicenseInformation.
     */
    public static final short LICENCEQUERYSTATE_UNAVAILABLE = 0; //unavailable only
    public static final short LICENCEQUERYSTATE_AVAILABLE = 1; //available only
    public static final short LICENCEQUERYSTATE_ANY = 2; //any status

  /**
   *   Retrieves the K2 license currently installed on a K2 host.
   *
   *  @param  instance Represents a remote K2 administration server
   *  @param  alias The alias of the K2 host machine
   *  @return The <code>License</code> instance which represents the composite
   *          license key installed on the K2 host.
   *  @throws LicenseException Thrown in the event of an error while
   *          retrieving the properties of the <code>License</code> for the
   *          specified K2 host.
   */
  public static License retrieveHostLicense(
    VAdministration instance,
    String alias)
    throws
      LicenseException
  {
    License result = null;
    if (alias == null)
    {
      throw new LicenseException("The Host Alias must be supplied in order to retrieve the host license.");
    }
    else
    {
      try
      {
        // Null key and organization ask only for the host's installed license; a null reply leaves
        // the result null.
        LicenseKeyInfo info = VA_VAdminHelper.getDas(instance).getLicenseInfo(alias, null, null);
        if (info != null)
        {
          result = new License();
          result.setLicenseKey(info.getHostLicenseKey());
          result.setOrganization(info.getHostOrgName());
        }
      }
      catch (IOException e)
      {
        // Each failure is rewrapped with its message only; the original exception and stack are
        // dropped.
        throw new LicenseException(e.getMessage());
      }
      catch (AdminException e)
      {
        throw new LicenseException(e.getMessage());
      }
      catch (StreamException e)
      {
        throw new LicenseException(e.getMessage());
      }
      catch (Exception e)
      {
        throw new LicenseException(e.getMessage());
      }
    }
    return result;
  }

  /**
   * Sets the K2 license on a remote K2 host.
   * @param instance Represents a remote K2 administration server (<code>VAdministration</code>).
   * @param alias The alias of the K2 host machine
   * @param lic The new <code>License</code> instance that is to be installed on the K2 host.
   * @exception LicenseException Thrown in case of an error while setting the
   * <code>License</code> on the specified K2 host.
   */
  public static void setHostLicense(
    VAdministration instance,
    String alias,
    License lic)
    throws
      LicenseException
  {
    if (alias == null)
    {
      throw new LicenseException("The Host Alias must be supplied in order to set the host license.");
    }
    else
    {
      // A null lic throws NullPointerException here, before the key and organization checks.
      if (lic.getLicenseKey() == null)
      {
        throw new LicenseException("The new license key must be supplied in order to set the host license.");
      }
      else
      {
        if (lic.getOrganization() == null)
        {
          throw new LicenseException("The organization must be supplied in order to set the host license.");
        }
        else
        {
          try
          {
            // The key and organization are sent as given; empty strings pass these null checks.
            VA_VAdminHelper.getDas(instance).setLicenseInfo(alias, lic.getLicenseKey(), lic.getOrganization());
          }
          catch (IOException e)
          {
            throw new LicenseException(e.getMessage());
          }
          catch (AdminException e)
          {
            throw new LicenseException(e.getMessage());
          }
          catch (StreamException e)
          {
            throw new LicenseException(e.getMessage());
          }
          catch (Exception e)
          {
            throw new LicenseException(e.getMessage());
          }
        }
      }
    }
  }

  /**
   * Retrieves the list of hosts on which a K2 license alias is installed.
   * @param instance Represents a remote K2 administration server (<code>VAdministration</code>).
   * @param alias The K2 license alias.
   * @return String[] an array of strings returned by the administration server for the license alias.
   * @throws LicenseException Thrown in the event of an error while
   *          retrieving the license information from the administration server.
   */
  public static String[] getLicenseHostList(
    VAdministration instance,
    String alias)
    throws
      LicenseException
  {
    // Unlike checkHostLicense, an empty alias is accepted here.
    if (alias == null)
    {
      throw new LicenseException("The license alias must be supplied.");
    }
    String[] result = null;
    try
    {
        result = VA_VAdminHelper.getDas(instance).getLicenseServiceInfo(
                alias,
                null);
    }
    catch (IOException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (AdminException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (StreamException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (Exception e)
    {
      throw new LicenseException(e.getMessage());
    }
    return result;
  }

  /**
   * Determines whether a K2 license alias is currently installed on the specified K2 administration server's K2 host.
   * @param instance Represents a remote K2 administration server (<code>VAdministration</code>).
   * @param adminAlias the alias of the host upon which to check for the alias
   * @param licenseAlias the alias of the K2 <code>VA_Service</code> to check
   * @return boolean if true, then the licenseAlias is installed on the host; if false, then the
   *          licenseAlias is not installed on the K2 host.
   * @throws LicenseException Thrown in the event of an error while
   *          retrieving the license information for the
   *          specified K2 host.
   */
  public static boolean checkHostLicense(
    VAdministration instance,
    String adminAlias,
    String licenseAlias)
    throws
      LicenseException
  {
    if (adminAlias == null || adminAlias.length() == 0)
    {
      throw new LicenseException("The administration server alias must be supplied.");
    }
    if (licenseAlias == null || licenseAlias.length() == 0)
    {
      throw new LicenseException("The license alias must be supplied.");
    }
    boolean result = false;
    String[] license = null;
    try
    {
        // Passing the admin alias restricts the lookup to that host.
        license = VA_VAdminHelper.getDas(instance).getLicenseServiceInfo(
                licenseAlias,
                adminAlias);
      // Exactly one returned entry means installed; zero or several give false, and a null array
      // throws and becomes a LicenseException.
      result = license.length == 1;
    }
    catch (IOException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (AdminException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (StreamException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (Exception e)
    {
      throw new LicenseException(e.getMessage());
    }
    return result;
  }

  /**
   *   Retrieves the K2 <code>VA_Service</code> aliased licensing entitlement information for a K2 host,
   *   filtered by license type, query state and organization.
   *   @param instance represents a remote K2 administration server
   *   @param alias the alias of the host object representing the target K2 host
   *   @param licenseType which <code>VA_Service</code> types to filter for the results
   *   @param queryState signifies whether only available or unavailable aliases should be returned; one of
   *          LICENCEQUERYSTATE_ANY, LICENCEQUERYSTATE_AVAILABLE or LICENCEQUERYSTATE_UNAVAILABLE
   *   @param organization the name of the organization from which the licenses are issued
   *   @return an array holding aliased licensing information for the host
   *   @throws LicenseException
   *          thrown in the event of an error in accessing the remote K2 administration server
   */
  public static LicenseInformation[] getHostLicenseInformation(
    VAdministration instance,
    String alias,
    short licenseType,
    short queryState,
    String organization)
    throws
      LicenseException
  {
    if (alias == null)
    {
      throw new LicenseException("The host alias must be supplied.");
    }
    LicenseInformation[] result = null;
    try
    {
      // Filtering by type, query state and organization is done by the server; the arguments pass
      // through unchanged.
      LicenseInfoArray list = VA_VAdminHelper.getDas(instance).checkLicenseInfo(
             alias,
             licenseType,
             queryState,
             organization);
      result = new LicenseInformation[list.getCount()];
      LicenseInfo info = null;
      for (int i = 0; i < result.length; i++)
      {
        info = (LicenseInfo)list.elementAt(i);
        result[i] = new LicenseInformation();
        result[i].setAlias(info.getAlias());
        result[i].setDescription(info.getDescription());
        // The install state is narrowed to short to match LicenseInformation.
        result[i].setInstallState((short)info.getInstallState());
        result[i].setLicenseState(info.getLicenseState());
        result[i].setLicenseInformation(info.getInfo());
        result[i].setLicenseType(info.getType());
      }
    }
    catch (IOException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (AdminException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (StreamException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (Exception e)
    {
      throw new LicenseException(e.getMessage());
    }
    return result;
  }

  /**
   *   Retrieves the aliased license information installed on a K2 host, followed by
   *   the host's differing license entries.
   *
   *  @param instance represents a remote K2 administration server
   *  @param hostAlias the alias of the K2 host machine
   *  @return an array holding aliased licensing information for the host
   *  @throws LicenseException thrown in the event of an error in accessing the remote K2 administration server
   */
  public static LicenseInformation[] getHostLicenseInformation(
    VAdministration instance,
    String hostAlias)
    throws
      LicenseException
  {
    if (hostAlias == null)
    {
      throw new LicenseException("The Host Alias must be supplied in order to get the host license information.");
    }
    else
    {
      LicenseInformation[] result = null;
      try
      {
        // A null reply is not checked here and ends up as a LicenseException.
        LicenseKeyInfo info = VA_VAdminHelper.getDas(instance).getLicenseInfo(hostAlias, null, null);
        LicenseInfoArray lia = info.getLicenseArray();
        LicenseInfoArray dha = info.getDiffHostLicenseArray();
        // Sized for both arrays: with 3 installed and 2 differing entries, indices 0-2 hold the
        // license array and 3-4 the host differences.
        result = new LicenseInformation[lia.getCount() + dha.getCount()];
        LicenseInfo info2 = null;
        for (int i = 0; i < lia.getCount(); i++)
        {
          info2 = (LicenseInfo)lia.elementAt(i);
          result[i] = new LicenseInformation();
          result[i].setAlias(info2.getAlias());
          result[i].setDescription(info2.getDescription());
          result[i].setInstallState((short)info2.getInstallState());
          result[i].setLicenseState(info2.getLicenseState());
          result[i].setLicenseInformation(info2.getInfo());
          result[i].setLicenseType(info2.getType());
        }
        for (int i = 0; i < dha.getCount(); i++)
        {
          // entries follow those of the license array
          int k = lia.getCount() + i;
          info2 = (LicenseInfo)dha.elementAt(i);
          result[k] = new LicenseInformation();
          result[k].setAlias(info2.getAlias());
          result[k].setDescription(info2.getDescription());
          result[k].setInstallState((short)info2.getInstallState());
          result[k].setLicenseState(info2.getLicenseState());
          result[k].setLicenseInformation(info2.getInfo());
          result[k].setLicenseType(info2.getType());
        }
      }
      catch (IOException e)
      {
        throw new LicenseException(e.getMessage());
      }
      catch (AdminException e)
      {
        throw new LicenseException(e.getMessage());
      }
      catch (StreamException e)
      {
        throw new LicenseException(e.getMessage());
      }
      catch (Exception e)
      {
        throw new LicenseException(e.getMessage());
      }
      return result;
    }
  }
  /**
   *   Retrieves the aliased entitlement information for an input licence key.
   *
   *  @param instance represents a remote K2 administration server;<code>VAdministration</code>
   *  @param lic the input license key and organization
   *  @return an array holding the aliased license information of the input license key
   *  @throws LicenseException thrown in the event of an error in accessing the remote K2 administration server
   */
  public static LicenseInformation[] getLicenseInformation(
    VAdministration instance,
    License lic)
    throws
      LicenseException
  {
    if (lic.getLicenseKey() == null)
    {
      throw new LicenseException("The license key must be supplied.");
    }
    else
    {
      if (lic.getOrganization() == null)
      {
        throw new LicenseException("The organization must be supplied.");
      }
      else
      {
        LicenseInformation[] result = null;
        try
        {
          // The input key is evaluated against the administration server's own alias, not a
          // caller-chosen host.
          LicenseKeyInfo info = VA_VAdminHelper.getDas(instance).getLicenseInfo(
            instance.getAdminAlias(),
            lic.getLicenseKey(),
            lic.getOrganization());
          LicenseInfoArray lia = info.getLicenseArray();
          LicenseInfoArray dia = info.getDiffInputLicenseArray();
          // Result holds the license array followed by the input-side differences, in that order.
          result = new LicenseInformation[lia.getCount() + dia.getCount()];
          LicenseInfo info2 = null;
          for (int i = 0; i < lia.getCount(); i++)
          {
            info2 = (LicenseInfo)lia.elementAt(i);
            result[i] = new LicenseInformation();
            result[i].setAlias(info2.getAlias());
            result[i].setDescription(info2.getDescription());
            result[i].setInstallState((short)info2.getInstallState());
            result[i].setLicenseState(info2.getLicenseState());
            result[i].setLicenseInformation(info2.getInfo());
            result[i].setLicenseType(info2.getType());
          }
          for (int i = 0; i < dia.getCount(); i++)
          {
            // entries follow those of the license array
            int k = lia.getCount() + i;
            info2 = (LicenseInfo)dia.elementAt(i);
            result[k] = new LicenseInformation();
            result[k].setAlias(info2.getAlias());
            result[k].setDescription(info2.getDescription());
            result[k].setInstallState((short)info2.getInstallState());
            result[k].setLicenseState(info2.getLicenseState());
            result[k].setLicenseInformation(info2.getInfo());
            result[k].setLicenseType(info2.getType());
          }
        }
        catch (IOException e)
        {
          throw new LicenseException(e.getMessage());
        }
        catch (AdminException e)
        {
          throw new LicenseException(e.getMessage());
        }
        catch (StreamException e)
        {
          throw new LicenseException(e.getMessage());
        }
        catch (Exception e)
        {
          throw new LicenseException(e.getMessage());
        }
        return result;
      }
    }
  }

    /**
     *   Retrieves the aliased differences between a K2 host's installed K2 license key and a new license key.
     *
     *  @param instance represents a remote K2 administration server
     *  @param alias The name of the host bound to a K2 administration service
     *  @param license The new license key that would be installed on the K2 host.
     *  @return the comparison between the input and the host license
     *  @throws LicenseException Thrown in the event of an error while
     *          retrieving the properties of the <code>License</code> for the
     *          specified K2 host.
     */
  public static LicenseComparison compareLicenseInformation(
    VAdministration instance,
    String alias,
    License license)
    throws
      LicenseException
  {

      LicenseComparison result = null;
    if (alias == null)
    {
      throw new LicenseException("The host alias must be supplied.");
    }
    if (license.getLicenseKey() == null)
    {
        throw new LicenseException("The license key must be supplied.");
    }
    if (license.getOrganization() == null)
    {
        throw new LicenseException("The organization must be supplied.");
    }
    try
    {
      // Created before the remote call, but any failure throws, so a partly filled comparison is
      // never returned.
      result = new LicenseComparison();
      LicenseKeyInfo info = VA_VAdminHelper.getDas(instance).getLicenseInfo(
        alias,
        license.getLicenseKey(),
        license.getOrganization());
      LicenseInfoArray lia = info.getLicenseArray();
      LicenseInfo info2 = null;
      LicenseInformation LI = null;
      for (int i = 0; i < lia.getCount(); i++)
      {
        info2 = (LicenseInfo)lia.elementAt(i);
        LI = new LicenseInformation();
        LI.setAlias(info2.getAlias());
        LI.setDescription(info2.getDescription());
        LI.setInstallState((short)info2.getInstallState());
        LI.setLicenseState(info2.getLicenseState());
        LI.setLicenseInformation(info2.getInfo());
        LI.setLicenseType(info2.getType());
        // Aliases are hashtable keys, so a repeated alias keeps only the last entry, and a null
        // alias throws and becomes a LicenseException.
        result.m_similarities.put(info2.getAlias(), LI);
      }
      LicenseInfoArray dia = info.getDiffInputLicenseArray();
      for (int i = 0; i < dia.getCount(); i++)
      {
        info2 = (LicenseInfo)dia.elementAt(i);
        LI = new LicenseInformation();
        LI.setAlias(info2.getAlias());
        LI.setDescription(info2.getDescription());
        LI.setInstallState((short)info2.getInstallState());
        LI.setLicenseState(info2.getLicenseState());
        LI.setLicenseInformation(info2.getInfo());
        LI.setLicenseType(info2.getType());
        result.m_inputDifferences.put(info2.getAlias(), LI);
      }
      LicenseInfoArray dha = info.getDiffHostLicenseArray();
      for (int i = 0; i < dha.getCount(); i++)
      {
        info2 = (LicenseInfo)dha.elementAt(i);
        LI = new LicenseInformation();
        LI.setAlias(info2.getAlias());
        LI.setDescription(info2.getDescription());
        LI.setInstallState((short)info2.getInstallState());
        LI.setLicenseState(info2.getLicenseState());
        LI.setLicenseInformation(info2.getInfo());
        LI.setLicenseType(info2.getType());
        result.m_hostDifferences.put(info2.getAlias(), LI);
      }
    }
    catch (IOException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (AdminException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (StreamException e)
    {
      throw new LicenseException(e.getMessage());
    }
    catch (Exception e)
    {
      throw new LicenseException(e.getMessage());
    }
    return result;
  }

  /**
   *   Retrieves the processor assignment of a K2 server, made up of the starting
   *   processor identifier and the number of processors to which the server is assigned.
   *
   *  @param instance represents a remote K2 administration server;<code>VAdministration</code>
   *  @param serverAlias represents the alias of the server for which this instance represents
   *  @return the processor assignment, or null if no server information is found
   *  @exception LicenseException thrown in the event of an error in accessing the remote K2 administration server
   *  @see K2ServerServiceInfo
   */
  public static ServerCpuAssignment retrieveServerCpuAssignment(
    VAdministration instance,
    String serverAlias)
    throws
      LicenseException
  {
      ServerCpuAssignment csa = null;

    // Unlike the other methods, no alias check is made; the remote lookup decides what a null
    // alias means.
    try
    {
      K2ServerServiceInfo inf = VA_VAdminHelper.getDas(instance).getXML().getServerServiceInfo(serverAlias);
      if (inf != null)
      {
        // The alias of the returned assignment is not set and stays null.
        csa = new ServerCpuAssignment();
        csa.setNumProcessors(inf.numProcessors);
        csa.setStartProcessorId(inf.startProcessorId);
      }
    }
    catch (Exception e)
    {
      throw new LicenseException(e.getMessage());
    }
    return csa;
  }

  /**
   *   Helper method to peform the license state checking.  Returns true if the license information is
   *   installed and its state is valid, trial or none.
   */
  public static boolean isValidLicense(LicenseInfo license)
  {
    // LICENCESTATE_NONE counts as valid here alongside VALID and TRIAL; an uninstalled or unknown
    // install state is always false.
    if (license.getInstallState() == INSTALLSTATE_INSTALLED &&
        (license.getLicenseState() == LICENCESTATE_VALID ||
         license.getLicenseState() == LICENCESTATE_TRIAL ||
         license.getLicenseState() == LICENCESTATE_NONE)
       )
    {
      return true;
    }
    return false;
  }
}
