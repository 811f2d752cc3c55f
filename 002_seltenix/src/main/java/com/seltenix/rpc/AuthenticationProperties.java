package com.seltenix.rpc;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Used to identify security credentials used with authentication.
 */
public class AuthenticationProperties implements Serializable, Cloneable {

  /**
     * Security user parameter.
     */
  private String _usrParam;

  /**
     * Optional security domain for the login
     */
  private String _domain;

  /**
     * Optional extension credential hash.
     */
  private Hashtable _extensionCredential;

  /**
     * Constructor
     */
  public AuthenticationProperties() {
    // Always created here, so getExtensionCredential never returns null for an instance made by
    // this constructor.
    _extensionCredential = new Hashtable();
  }

  /**
     * Gets the security check domain.
     */
  public String getDomain() {
    return _domain;
  }

  /**
     * Gets the security check user parameter.
     */
  public String getUserParam() {
    return _usrParam;
  }

  /**
     * Sets the security domain.
     */
  public void setDomain(String domain) {
    _domain = domain;
  }

  /**
     * Sets the user parameter.
     */
  public void setUserParam(String parameter) {
    _usrParam = parameter;
  }

  /**
     * Sets an extension credential by name and value
     */
  public void setExtensionCredential(String name, String value) {
    // Hashtable rejects null names and values with a NullPointerException.
    _extensionCredential.put(name, value);
  }

  /**
     * Gets the extension credentials.
     */
  public Hashtable getExtensionCredential() {
    // The live table is returned, so changes made by the caller also change these properties.
    return _extensionCredential;
  }
}
