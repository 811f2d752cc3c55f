package com.seltenix.component.components.data.utils;

import com.seltenix.component.framework.XMLHandlerWithCharacterData;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Holds the view options of an index: its alias, display alias, ignore flag
 * and the options of its repositories.
 */
public class AuthenticationViewOptions implements XMLHandlerWithCharacterData, Serializable {
  
  public final static String XML_NAME = "AuthenticationViewOptions";
    
  private String _name;
  private String _alias;
  private boolean _ignore;
  
  /**
   * Created on first add; keys have the form "moduleID:name".
   */
  Hashtable _reps;
  
  /**
   * sets the index's alias
   * @param characters   the index's alias
   */  
  public void setCharacterData(String characters) {
    // Blank character data is ignored, so whitespace between XML tags does not clear an alias
    // already set.
    if (characters == null)
      return;
    if (characters.trim().length() > 0)
      _name = characters;
  }

  /**
   * sets the index's alias
   * @param alias   the index's alias
   */  
  public void setIndexAlias(String alias) {
    _name = alias;
  }

  public void setDisplayAlias(String alias) {
    _alias = alias;
  }
  
  public String getDisplayAlias() {
    // Falls back to the index alias when no display alias is set.
    return _alias == null ? getIndexAlias() : _alias;
  }
  
  public boolean ignore() { return _ignore; }
  
  /**
   * returns the index's alias
   * @return the index's alias
   *
   */
  public String getIndexAlias() {
    return _name;
  }
  
  public void setIgnore(boolean b) {
	  _ignore = b;
  }
  
  /**
   * add display alias and module id to index for fedsearch results
   * @param fv   the repository which to display during a fedsearch
   */
  public void addRepositoryViewOptions(RepositoryViewOptions fv) {
    if (_reps == null)
      _reps = new Hashtable();
    // A second repository with the same module id and name replaces the first.
    _reps.put(fv.getModuleID() + ":" + fv.getName(), fv);
  }
  
  /**
   * returns the options defined for a repository
   * @return aliases and ids for that repository
   *
   */
  public RepositoryViewOptions getRepositoryViewOptionsFor(String repositoryName, short moduleid) {
    // Lookups build the same "moduleid:name" key that addRepositoryViewOptions stores, with the
    // short module id as its decimal text.
    if (_reps == null)
      return null;
    return (RepositoryViewOptions)_reps.get(moduleid + ":" + repositoryName);
  } 
}
