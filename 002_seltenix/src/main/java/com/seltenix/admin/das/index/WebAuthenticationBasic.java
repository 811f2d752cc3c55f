/*
 * Holds basic web authentication settings (start URL, realm, user name and password) on top of
 * AdminSupport. Each setter also raises the AdminSupport modified flag. The copy constructor goes
 * through the setters, so a copy made from a non-null source ends up marked modified, and
 * duplicate relies on that constructor.
 */
package com.seltenix.admin.das.index;

import com.seltenix.api.administration.support.AdminSupport;

public class WebAuthenticationBasic extends AdminSupport {
	
	private String m_startURL = null;
	private String m_realm = null;
	private String m_username = null;
	private String m_password = null;

	public WebAuthenticationBasic() {
		super();
	}

	public WebAuthenticationBasic(WebAuthenticationBasic authentication) {
		super(authentication);
		// With a null source all four fields stay null.
		if (null != authentication) {
			setStartURL(authentication.getStartURL());
			setRealm(authentication.getRealm());
			setUsername(authentication.getUsername());
			setPassword(authentication.getPassword());
		}
	}

	public AdminSupport duplicate() {
		return new WebAuthenticationBasic(this);
	}

	public String getStartURL() {
		return m_startURL;
	}
	
	/**
	 * Marks the object as modified, as do the realm, username and password setters.
	 */
	public void setStartURL(String name) {
		m_startURL = name;
		setModified(true);
	}
	
	public String getRealm() {
		return m_realm;
	}
	
	public void setRealm(String name) {
		m_realm = name;
		setModified(true);
	}
	
	public String getUsername() {
		return m_username;
	}
	
	public void setUsername(String name) {
		m_username = name;
		setModified(true);
	}
	
	public String getPassword() {
		return m_password;
	}
	
	public void setPassword(String name) {
		m_password = name;
		setModified(true);
	}
}
