package com.seltenix.view;

/**
 * Holds the node type codes that the constructor copies into startArgs.nodeType and that
 * getNodeType returns.
 */
public class K2NodeType {
	
	/**
    * <code>K2NODETYPE_Coll</code>
    * Node is a Collection node (by definition a leaf).
    */
	public static final short K2NodeType_Coll = 0x0000;

	/**
	* <code>K2NODETYPE_Tree</code>
	* Node is a Tree node.
	*/
	public static final short K2NodeType_Tree = 0x0001;
}
