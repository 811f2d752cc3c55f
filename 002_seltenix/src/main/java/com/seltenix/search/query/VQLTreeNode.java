package com.seltenix.search.query;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.tree.TreeNode;

/**
 * A node of a VQL query tree: its data (operator, modifiers, text) and its children.
 * organize.impl.VQLMutableTreeNode adds the editing methods.
 */
public class VQLTreeNode implements TreeNode, Serializable
{
	protected VQLTreeNode _parent;
	protected VQLNodeData _data;
	/**
	 * Created with the node and never replaced, so getChildCount and isLeaf can use it without a
	 * null check.
	 */
	protected Vector _children = new Vector();

	public TreeNode getChildAt(int childIndex)
	{
		return (TreeNode) _children.elementAt(childIndex);
	}

	public int getChildCount()
	{
		return _children.size();
	}

	public TreeNode getParent()
	{
		return _parent;
	}

	public int getIndex(TreeNode node)
	{
		return _children.indexOf(node);
	}

	/**
	 * Always true, so a node with no children is a leaf that can still take children.
	 */
	public boolean getAllowsChildren()
	{
		return true;
	}

	public boolean isLeaf()
	{
		return _children.isEmpty();
	}

	public Enumeration children()
	{
		return _children.elements();
	}
}
