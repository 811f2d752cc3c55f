package com.seltenix.api.administration.relation;

import java.io.Serializable;

/**
 * This class represents an entry in the list of brokers known
 * to another broker in the system.
**/
public class ExternalBroker implements Serializable {

  /*
  **  Internal representation of an external broker
  */
  private String m_alias       = null;
  /**
   * Every field may be null until it is set; there is no constructor that enforces an alias.
   */
  private String m_description = null;
  private String m_serverSpec  = null;
  private String m_version     = null;

  /**
   *   METHOD: getAlias
   *
   *   DESCRIPTION: Retrieves the alias of the external broker referenced
   *   by this class.
   *
   *  @return a String
  **/
  public String getAlias(){
    return m_alias;
  }

   
  /**
   *   METHOD: getDescription
   *
   *   DESCRIPTION: Returns the description String for the
   *   external broker referenced by this object.
   *
   *  @return a String
  **/
  public String getDescription(){
    return m_description;
  }

  
  /**
   *   METHOD: getServerSpec
   *
   *   DESCRIPTION: Returns the server spec String for the
   *   external broker referenced by this object.
   *
   *  @return a String
  **/
  public String getServerSpec(){
    return m_serverSpec;
  }

  
  /**
   *   METHOD: setAlias
   *   DESCRIPTION: Sets the alias of the external broker referenced
   *   by this class.
   *
   *   @param alias a String
  **/
  public void setAlias(String alias){
    m_alias = alias;
  }

  
  /**
   *   METHOD: setDescription
   *
   *   DESCRIPTION: Sets the description String for the
   *   external broker referenced by this object.
   *
   *  @param description a String
  **/
  public void setDescription(String description){
    m_description = description;
  }

  
  /**
   *   METHOD: setServerSpec
   *
   *   DESCRIPTION: Sets the server spec String for the
   *   external broker referenced by this object.
   *
   *  @param serverSpec a String
  **/
  public void setServerSpec(String serverSpec){
    m_serverSpec = serverSpec;
  }

  
  /**
   *   METHOD: getVersion
   *
   *   DESCRIPTION: Returns the version String for the
   *   external broker referenced by this object.
   *
   *  @return a String
  **/
  public String getVersion(){
    return m_version;
  }

  
  /**
   *   METHOD: setVersion
   *
   *   DESCRIPTION: Sets the version String for the
   *   external broker referenced by this object.
   *
   *  @param version a String
  **/
  public void setVersion(String version){
    m_version = version;
  }

  
  /**
   *   METHOD: toString
   *
   *   DESCRIPTION: Prints the object out as a String.
   *   It returns the alias String for the
   *   external broker referenced by this object.
   *
   *   @return a String
  **/
  public String toString(){
    // This returns null when no alias has been set.
    return m_alias;
  }

  
  /**
   *   METHOD: hashCode
   *
   *   DESCRIPTION: Returns a hashcode based on the alias of the object.
   *
   *   @return an int
  **/
  public int hashCode(){
    // The alias must be set before this object is placed in a hash-based collection; otherwise
    // this throws NullPointerException.
    return m_alias.hashCode();
  }

  
  /**
   *   METHOD: equals
   *
   *   DESCRIPTION: Returns true if the object passed in is an
   *   ExternalBroker object and it's alias is the same as the
   *   alias of the current object. It returns false otherwise.
   *
   *   @return a boolean
  **/
  public boolean equals(Object obj){

    boolean result = false;

    // The alias alone decides equality; description, server spec and version are ignored. A null
    // alias on the other object throws, and a null obj is simply false because instanceof rejects
    // it.
    if((obj instanceof ExternalBroker)) {
      result = ((ExternalBroker)obj).m_alias.equals(m_alias);
    }

    return result;
  }

}
