package com.seltenix.component.components.data.utils;

import com.seltenix.component.framework.XMLHandlerWithCharacterData;

import java.io.Serializable;

/**
 * Holds the view options of a repository: its name, display alias,
 * module id and ignore flag.
 */
public class RepositoryViewOptions implements XMLHandlerWithCharacterData, Serializable {
  
  public final static String XML_NAME = "RepositoryViewOptions";
    
  private String _name;
  private String _alias;
  /**
   * Stored as text and used with the name to form the lookup key in AuthenticationViewOptions.
   */
  private String _moduleid;
  private boolean _ignore = false;
  
  /**
   * sets the repository's name (collection name)
   * @param characters   the repository's name 
   */  
  public void setCharacterData(String characters) {
    // Blank character data is ignored so whitespace cannot clear a name already set.
    if (characters == null)
      return;
    if (characters.trim().length() > 0)
      _name = characters;
  }
  
  /**
   * sets the repository's name
   * @param name   the repository's name
   */
  public void setName(String name) {
    _name = name;
  }

  /**
   * sets the fedsearch alias for a repository
   * @param alias   the repository's fedsearch alias
   */
  public void setDisplayAlias(String alias) {
    _alias = alias;
  }
  
  public String getDisplayAlias() {
    // Falls back to the repository name when no display alias is set.
    return _alias == null ? getName() : _alias;
  }
  
  public String getName() { return _name; }
  
  /**
   * sets the repository's module id
   * @param moduleid   the repository's module id
   *
   */
  public void setModuleID(String moduleid) {
    _moduleid = moduleid;
  }

  public void setIgnore(boolean b) {
	_ignore = b;
  }

  public String getModuleID() {
    return _moduleid;
  }
  
  public boolean getIgnore() {
	return _ignore;
  }
}
