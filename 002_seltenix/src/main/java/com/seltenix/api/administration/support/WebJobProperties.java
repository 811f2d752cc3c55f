package com.seltenix.api.administration.support;

import java.util.Vector;

/**
 *
 * An object of this class contains the configuration values for a web
 * gateway job.
 * See {@link GatewayJobProperties GatewayJobProperties} for more
 * information on how to use this class.
 */

public class WebJobProperties
  extends GatewayJobProperties
{
  /**
   *
   * When set to <code>true</code>, the NO-CACHE parsing option for this job
   * is set to true.
   */

  private boolean m_noCache = false;

  /**
   *
   * When set to <code>true</code>, the RE-PARSE parsing option for this job
   * is set to true.
   */

  private boolean m_reparse = false;

  /**
   *
   * The network settings specifically for a web job.
   *
   * @serial
   */

  private NetworkSetting m_networkSetting = null;

  /**
   *
   * The job criteria specifically for a web job.
   *
   * @serial
   */

  private WebJobCriteria m_jobCriteria = null;

  /**
   *
   * An array of form authentication methods used to log on to web sites.
   *
   * @serial
   */

  private Vector m_webAuthenticationFormList = new Vector();

  /**
   *
   * An array of single sign-on modules used to access site pages.
   *
   * @serial
   */

  private Vector m_webSingleSignOnModuleList = new Vector();

  /**
   * Indicates whether something in the
   * getWebAuthenticationFormList array changed.
   */

  private boolean m_webAuthenticationFormListChanged = false;

  /**
   * Indicates whether something in the
   * getWebSingleSignOnModuleList array changed.
   */

  private boolean m_webSingleSignOnModuleListChanged = false;

  ////////////////////////////////////////////////////////////////////////
  //////////////////////// PUBLIC CONSTRUCTORS ///////////////////////////
  ////////////////////////////////////////////////////////////////////////

  /**
   *
   * Constructs a new, empty WebJobProperties object.
   */

  public WebJobProperties() { }

  /**
   *
   * Constructs a new WebJobProperties object as a copy of
   * the provided WebJobProperties object.
   */

  public WebJobProperties(WebJobProperties wjp)
  {
    // The superclass copies its own state first; a null source is passed through, so the null
    // check below guards only this class's fields.
    super(wjp);
    
    if (null != wjp)
    {
      // Each setter stores its own copy and marks this object modified, so a copy starts out
      // modified even when the source was not.
      this.setJobCriteria(wjp.getJobCriteria());
      this.setNoCache(wjp.getNoCache());
      this.setReparse(wjp.getReparse());
      this.setNetworkSetting(wjp.getNetworkSetting());
      // The setter builds a new Vector but stores the same form objects as the source, so the two
      // jobs share the form instances.
      this.setWebAuthenticationFormList(wjp.getWebAuthenticationFormList());
      this.setWebSingleSignOnModuleList(wjp.getWebSingleSignOnModuleList());
    }
  }

  ///////////////////////////////////////////////////////////////////////
  /////////////////////////// FROM PARENT CLASS /////////////////////////
  ///////////////////////////////////////////////////////////////////////

  /**
   *
   * Returns a copy of this WebJobProperties object as
   * an AdminSupport object.
   *
   * @return A copy of this WebJobProperties object as an
   *         AdminSupport object.
   */

  public AdminSupport duplicate()
  {
    // The copy constructor copies the single sign-on modules along with the other settings.
    return (new WebJobProperties(this));
  }

  /**
   *
   * Returns the gateway type for a WebJobProperties object.
   *
   * @return The gateway type, which is the String "web".
   */

  public String getGatewayType( ) { return("web"); }

  //////////////////////////////////////////////////////////////////////////
  //////////////////////////// PUBLIC METHODS //////////////////////////////
  //////////////////////////////////////////////////////////////////////////

  /**
   *
   * Returns a deep copy of the job criteria for a web job.
   *
   * @return A deep copy of the job criteria for a web job, or null if
   *         none exists.
   */

  public WebJobCriteria getJobCriteria()
  {
    // A fresh copy is returned on each call, so changes to it do not reach this job until it is
    // passed back to setJobCriteria.
    WebJobCriteria wjc = null;
    if (null != m_jobCriteria)
      wjc = new WebJobCriteria(m_jobCriteria);
    
    return(wjc);
  }

  /**
   *
   * Sets the job criteria for this WebJobProperties object.
   *
   * @param jobCriteria The new job criteria, or null to delete the
   *                    existing criteria.
   */

  public void setJobCriteria(WebJobCriteria jobCriteria)
  {
    // Cleared first so that a null argument removes the criteria instead of leaving the old value.
    m_jobCriteria = null;
    if (null != jobCriteria)
      m_jobCriteria = new WebJobCriteria(jobCriteria);
    setModified(true);
  }

  /**
   *
   * Returns whether the NO-CACHE parsing option is set for this job.
   *
   * @return <code>true</code> if the NO-CACHE parsing option is set for this job,
   *         <code>false</code> otherwise.
   */

  public boolean getNoCache() { return(m_noCache); }

  /**
   *
   * Sets whether the NO-CACHE parsing option is set for this job.
   *
   * @param newNoCache When <code>true</code>, the NO-CACHE parsing option
   *                   is set for this job.  This parsing option forces the
   *                   ORE to parse and cache its summaries up until it has
   *                   reached the document entry point (i.e., HTML documents
   *                   at the sub-frame level).  When <code>false</code>
   *                   (the default), the job parses and caches summaries
   *                   for all entry points (i.e., HTML frames files and
   *                   documents at the sub-frame level).
   */

  public void setNoCache(boolean newNoCache)
  {
    // Marked modified even when the new value equals the old one.
    setModified(true);
    m_noCache = newNoCache;
  }

  /**
   *
   * Returns whether the NO-CACHE parsing option is set for this job.
   *
   * @return <code>true</code> if the NO-CACHE parsing option is set for this job,
   *         <code>false</code> otherwise.
   */

  public boolean isNoCache() { return(m_noCache); }

  /**
   *
   * Returns whether the RE-PARSE parsing option is set for this job.
   *
   * @return <code>true</code> if the RE-PARSE parsing option is set for this job,
   *         <code>false</code> otherwise.
   */

  public boolean getReparse() { return(m_reparse); }

  /**
   *
   * Sets whether the RE-PARSE parsing option is set for this job.
   *
   * @param newReparse When <code>true</code>, the RE-PARSE parsing option
   *                   is set for this job.  This parsing option forces the
   *                   ORE to parse a content item even if it has been
   *                   previously parsed.
   */

  public void setReparse(boolean newReparse)
  {
    setModified(true);
    m_reparse = newReparse;
  }

  /**
   *
   * Returns whether the RE-PARSE parsing option is set for this job.
   *
   * @return <code>true</code> if the RE-PARSE parsing option is set for this job,
   *         <code>false</code> otherwise.
   */

  public boolean isReparse() { return(m_reparse); }

  /**
   *
   * Returns a deep copy of the network settings for this job.
   *
   * @return A deep copy of the network settings for this job, or null if
   *         none is set.
   */

  public NetworkSetting getNetworkSetting()
  {
    NetworkSetting ns = null;

    // Copied on read so callers cannot change the stored settings in place.
    if (null != m_networkSetting)
      ns = new NetworkSetting(m_networkSetting);
    
    return(ns);
  }

  /**
   *
   * Sets the network settings for this job.
   *
   * @param newNetworkSetting A copy of this network settings object is stored
   *                          in the job.
   */

  public void setNetworkSetting(NetworkSetting newNetworkSetting)
  {
    // Cleared first so that null deletes the stored settings.
    m_networkSetting = null;
    if (null != newNetworkSetting)
      m_networkSetting = new NetworkSetting(newNetworkSetting);
    setModified(true);
  }

  /**
   *
   * Returns the web authentication forms for this job.
   *
   * @return The web authentication forms for this job.
   */

  public WebAuthenticationForm[] getWebAuthenticationFormList()
  {
    WebAuthenticationForm[] list;

    // The array is sized to the current count, so an empty list gives a zero-length array, never
    // null.
    list = new WebAuthenticationForm[m_webAuthenticationFormList.size()];
    m_webAuthenticationFormList.copyInto(list);

    return((WebAuthenticationForm[])list);
  }

  /**
   *
   * Returns the specified web authentication form for this job.
   *
   * @param value The number of the web authentication form to return.
   *
   * @return The value of the specified web authentication form for this job, or
   *         null if the value is not set.
   *
   * @exception ArrayIndexOutOfBoundsException if the value parameter
   *            specifies an index that does not exist.
   */

  public WebAuthenticationForm getWebAuthenticationFormList(int value)
    throws ArrayIndexOutOfBoundsException
  {
    // elementAt throws ArrayIndexOutOfBoundsException for an index outside 0 to size - 1.
    return((WebAuthenticationForm)m_webAuthenticationFormList.elementAt(value));
  }

  /**
   *
   * Sets the web authentication forms for this job.
   *
   * @param newWebAuthenticationFormList An array of web authentication forms
   *                                     to set for this job.
   */

  public void setWebAuthenticationFormList(WebAuthenticationForm[] newWebAuthenticationFormList)
  {
    if (null != newWebAuthenticationFormList)
    {
      // A new Vector replaces the old one rather than clearing it, so arrays already returned by
      // the getter are unaffected.
      m_webAuthenticationFormList = new Vector(newWebAuthenticationFormList.length);
      for (int lcv = 0; lcv < newWebAuthenticationFormList.length; lcv++)
      {
        // Null entries are skipped, so the stored list can be shorter than the array passed in,
        // and later indexes shift down. For example, {a, null, b} is stored as {a, b}, and b is
        // then at index 1.
        if (null != newWebAuthenticationFormList[lcv])
          m_webAuthenticationFormList.addElement(newWebAuthenticationFormList[lcv]);
      }
    }
    else
      m_webAuthenticationFormList = new Vector();

    // The list flag is raised before the general modified flag; reset() clears both.
    m_webAuthenticationFormListChanged = true;
    setModified(true);
  }

  /**
   *
   * Sets the specified web authentication form for this job.
   *
   * @param index The number of the web authentication form to set.
   * @param newWebAuthenticationFormList The web authentication form to
   *                                     store at that position.
   *
   * @exception ArrayIndexOutOfBoundsException if the index parameter
   *            specifies an index that does not exist.
   */

  public void setWebAuthenticationFormList(int index, WebAuthenticationForm newWebAuthenticationFormList)
    throws ArrayIndexOutOfBoundsException
  {
    // Writes at an existing position; the exception is thrown for an index that does not exist.
    AdminHelper.setVector(m_webAuthenticationFormList, index, newWebAuthenticationFormList);
    m_webAuthenticationFormListChanged = true;
    setModified(true);
  }

  /**
   *
   * Returns the single sign-on modules for this job.
   *
   * @return The single sign-on modules for this job.
   */

  public WebSingleSignOnModule[] getWebSingleSignOnModuleList()
  {
    WebSingleSignOnModule[] list;

    // The array is sized to the current count, so an empty list gives a zero-length array.
    list = new WebSingleSignOnModule[m_webSingleSignOnModuleList.size()];
    m_webSingleSignOnModuleList.copyInto(list);

    return((WebSingleSignOnModule[])list);
  }

  /**
   *
   * Returns the specified single sign-on module for this job.
   *
   * @param value The number of the single sign-on module to return.
   *
   * @return The value of the specified single sign-on module for this job, or
   *         null if the value is not set.
   *
   * @exception ArrayIndexOutOfBoundsException if the value parameter
   *            specifies an index that does not exist.
   */

  public WebSingleSignOnModule getWebSingleSignOnModuleList(int value)
    throws ArrayIndexOutOfBoundsException
  {
    return((WebSingleSignOnModule)m_webSingleSignOnModuleList.elementAt(value));
  }

  /**
   *
   * Sets the single sign-on modules for this job.
   *
   * @param newWebSingleSignOnModuleList An array of single sign-on modules
   *                                     to set for this job.
   */

  public void setWebSingleSignOnModuleList(WebSingleSignOnModule[] newWebSingleSignOnModuleList)
  {
    if (null != newWebSingleSignOnModuleList)
    {
      // Replaces the Vector so arrays handed out earlier stay as they were.
      m_webSingleSignOnModuleList = new Vector(newWebSingleSignOnModuleList.length);
      for (int lcv = 0; lcv < newWebSingleSignOnModuleList.length; lcv++)
      {
        // Null modules are dropped, which shifts the indexes of the later entries.
        if (null != newWebSingleSignOnModuleList[lcv])
          m_webSingleSignOnModuleList.addElement(newWebSingleSignOnModuleList[lcv]);
      }
    }
    else
      m_webSingleSignOnModuleList = new Vector();

    m_webSingleSignOnModuleListChanged = true;
    setModified(true);
  }

  /**
   *
   * Sets the specified single sign-on module for this job.
   *
   * @param index The number of the single sign-on module to set.
   * @param newWebSingleSignOnModuleList The single sign-on module to
   *                                     store at that position.
   *
   * @exception ArrayIndexOutOfBoundsException if the index parameter
   *            specifies an index that does not exist.
   */

  public void setWebSingleSignOnModuleList(int index, WebSingleSignOnModule newWebSingleSignOnModuleList)
    throws ArrayIndexOutOfBoundsException
  {
    AdminHelper.setVector(m_webSingleSignOnModuleList, index, newWebSingleSignOnModuleList);
    m_webSingleSignOnModuleListChanged = true;
    setModified(true);
  }

  /**
   * Clears the change flags for this job and everything it holds, so the current state counts as
   * unmodified. The no-cache and reparse values are left as they are.
   */
  public void reset()
  {
    super.reset();

    // The nested objects are reset in place, since the getters only hand out copies.
    if (null != m_networkSetting)
      m_networkSetting.reset();

    if (null != m_jobCriteria)
      m_jobCriteria.reset();

    m_webAuthenticationFormListChanged = false;
    // Every stored element is non-null, because the array setters skip nulls, so the cast and call
    // here do not meet null from that path.
    for (int lcv = 0; lcv < m_webAuthenticationFormList.size(); lcv++)
    {
      WebAuthenticationForm waf = (WebAuthenticationForm)m_webAuthenticationFormList.elementAt(lcv);
      waf.setModified(false);
    }
    m_webSingleSignOnModuleListChanged = false;
    for (int lcv = 0; lcv < m_webSingleSignOnModuleList.size(); lcv++)
    {
      WebSingleSignOnModule wssom = (WebSingleSignOnModule)m_webSingleSignOnModuleList.elementAt(lcv);
      wssom.setModified(false);
    }
  }

  /**
   * The nested objects and the lists are printed through their own toString methods.
   */
  public String toString()
  {
    StringBuffer sb = new StringBuffer();

    sb.append(super.toString());
    sb.append("  No Cache                 :").append(m_noCache).append("\n");
    sb.append("  Reparse                  :").append(m_reparse).append("\n");
    sb.append("  Network Settings         :").append(m_networkSetting).append("\n");
    sb.append("  Job Criteria             :").append(m_jobCriteria).append("\n");
    sb.append("  Authentication Forms     :").append(m_webAuthenticationFormList).append("\n");
    sb.append("  Single Sign On Modules   :").append(m_webSingleSignOnModuleList).append("\n");

    return(sb.toString());
  }
}
