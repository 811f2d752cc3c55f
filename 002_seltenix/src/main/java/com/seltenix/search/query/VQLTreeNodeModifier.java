/*
 * Holds one modifier of a VQL parse tree node: a name fixed at construction plus an optional type
 * and argument set later. toString renders the name and argument in angle brackets and leaves the
 * type out of that text.
 */
package com.seltenix.search.query;

import java.io.Serializable;

/*======================================================================*
 * VQL parse tree modifier object.
 *
 *======================================================================*/
public class VQLTreeNodeModifier implements Serializable, Cloneable

	{
  private String _modName;
  private String _modType;
  private String _modArg;
  
  public VQLTreeNodeModifier(String name) 
  	{ 
   _modName = name;
  	}

  public void setModifierType(String type)
  	{
  	_modType = type;
  	}
  public String getModifierType()
  	{
  	return _modType;
  	}
    
  public String getName() 
  	{ 
   return _modName; 
  	}
  
  public void setModifierArg(String arg)
  	{
   _modArg = arg;
  	}
  /**
   * Returns null until setModifierArg has been called.
   */
  public String getModiferArg() 
  	{ 
   return _modArg; 
  	} 
	 
  /*------------------------------------------------------
   * Get the string representation of the Modifier object 
   * associated.
   *------------------------------------------------------*/
  public String toString() 
  	{ 
   String arg;
   // A missing argument gives just the name, so a modifier named "m" renders "<m>", and with
   // argument "x" it renders "<m/x>".
   arg = (_modArg == null)? "":"/"+_modArg;
   arg = "<"+_modName+arg+">";
   return arg; 
  	} 
  }
