package com.seltenix.search.query;

import java.io.Serializable;

/*======================================================================*
 * Instances of this class correspond to nodes in Verity Query Language (VQL).
 * These objects hold the node's name, weight, modifiers, operator,
 * topic expansion description and query expressions.
 *
 *======================================================================*/

public class VQLNodeData implements Serializable,Cloneable

	{
	private String	_name;
	private float		_weight;
	/**
	 * Set and returned by reference, not copied.
	 */
	private VQLTreeNodeModifier _modifiers[];

	private boolean			_expandedTpc;
	private String			_tpsetName;
	private String			_field;
	private String			_zone;
	private String			_evidence;
	private String			_nodeExpression;
	private String			_nodeExpressionRecursive;

	private VQLTreeNodeOperator _operator;

	/**------------------------------------------------------------ 
	* True if this node represents an expanded topic.
	*------------------------------------------------------------*/
	public	boolean 		isNodeExpanded()		{ return _expandedTpc;		}
	/**------------------------------------------------------------ 
	*  Returns the topicset from which this node was created.
	*------------------------------------------------------------*/
	public	String		getTopicsetName() 		{ return _tpsetName; 		}
	/**------------------------------------------------------------ 
	*  Returns an object representing the operator (connector) 
	* between this node and its sibling.
	*------------------------------------------------------------*/
	public	VQLTreeNodeOperator getOperator()			{ return _operator;		}
	/**------------------------------------------------------------ 
	*  Returns the name associated with this node.
	*------------------------------------------------------------*/
	public	String		getName()						{ return _name; 			}
	/**------------------------------------------------------------ 
	*  Returns the weight value associated with this node.
	*------------------------------------------------------------*/
	public	float		getWeight()					{ return _weight;			}
	/**------------------------------------------------------------ 
	*  Returns an array of modifier objects tied to this node.
	*------------------------------------------------------------*/
	public	VQLTreeNodeModifier[] getModifiers() 	{ return _modifiers; 	}
	/**------------------------------------------------------------ 
	*  Returns the name of the field for the query pattern 
	* when there is an explicit source for that pattern.
	*------------------------------------------------------------*/
	public	String		getFieldName() 		{ return _field; 			}
	/**------------------------------------------------------------
	* Returns the name of the zone tied to this node. 
	*------------------------------------------------------------*/
	public	String		getZoneName()			{ return _zone;			}
	/**------------------------------------------------------------
	* Returns the evidence of the node. 
	*------------------------------------------------------------*/
	public	String		getEvidence()			{ return _evidence;		}
	/**------------------------------------------------------------
	* Returns the query expression associated with this node.
	*------------------------------------------------------------*/
	public	String		getNodeExpression()	{ return _nodeExpression;	}
	/**------------------------------------------------------------ 
	*  Returns an expression representing the query tied to this
	* node including its children, if any.
	*------------------------------------------------------------*/
	public	String		getNodeExpressionRecursive()
												{ return _nodeExpressionRecursive;		}
												
	public void setIsNodeExpanded(boolean b)
		{
		_expandedTpc = b;
		}
	public void setNodeExpression(String expr)
		{
		_nodeExpression = expr;
		}
	public void setEvidence(String evidence)
		{
		_evidence = evidence;
		}
	public void setZoneName(String name)
		{
		_zone = name;
		}
	public void setFieldName(String name)
		{ 
		_field = name;
		}
	public void setModifiers(VQLTreeNodeModifier[] mods)
		{
		_modifiers = mods;
		}
	public void setWeight(float f)
		{
		_weight = f;
		}
	public void setName(String s)
		{
		_name = s;
		}
	public void setOperator(VQLTreeNodeOperator op)
		{
		_operator = op;
		}
	public void setTopicsetName(String name)
		{
		_tpsetName = name;
		}
	public void setNodeExpressionRecursive(String expr)
		{
		_nodeExpressionRecursive = expr;
		}
		
	/*------------------------------------------------------
	* Get the string representation of the VQLNodeData object 
	* associated, in our case is node expression.
	*------------------------------------------------------*/
	public String toString()
		{
		// Null when no expression has been set.
		return getNodeExpression();
		}
	}
