/*
 * Holds one operator of a VQL parse tree: a name fixed at construction, an integer argument and an
 * optional type. Instances are attached to nodes as the connector between siblings. toString
 * always includes the argument, even when it was never set, and adds the type only when one is
 * present.
 */
package com.seltenix.search.query;

import java.io.Serializable;

/*======================================================================*
 * The parse tree operator object.
 *
 *======================================================================*/

public class VQLTreeNodeOperator implements Serializable, Cloneable

	{
  private String _opName;
  /**
   * An int rather than an object, so it reads 0 when setOperatorArg is never called.
   */
  private int _opArg;
  protected String _opType;

  public VQLTreeNodeOperator(String name)
  	{ 
    _opName = name;
  	}

  public String getName() 
  	{ 
    return _opName; 
  	}
  public void setOperatorArg(int arg)
  	{
    _opArg = arg;
  	}
  public int getOperatorArg() 
  	{ 
    return _opArg; 
  	}
  public void setOperatorType(String type)
  	{
    _opType = type;
  	}
  public String getOperatorType()
  	{
    return _opType;
  	}
  /*------------------------------------------------------
   * Get the string representation of the Operator object 
   * associated.
   *------------------------------------------------------*/
  public String toString() 
  {
    String type;
    // Operator "op" with argument 3 and no type renders "<op/3>"; with type "t" it renders
    // "<op/3/t>".
    type = (_opType == null)?"":"/"+_opType;
    type = "<"+_opName+"/"+_opArg+type+">";
    return type;

  }
  }
