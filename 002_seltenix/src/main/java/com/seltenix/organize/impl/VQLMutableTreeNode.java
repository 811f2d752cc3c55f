package com.seltenix.organize.impl;

import com.seltenix.search.query.VQLNodeData;
import com.seltenix.search.query.VQLTreeNode;

import java.io.Serializable;

import javax.swing.tree.MutableTreeNode;

/**
 * VQLMutableTreeNode is an implementation of MutableTreeNode that is specific to VQL trees. The difference between this
 * class and the VQLTreeNode lies in how to handle the VQLNodeData specifically.
 * 
 * @see MutableTreeNode
 *
 */
public class VQLMutableTreeNode extends VQLTreeNode implements MutableTreeNode, Serializable, Cloneable {

    /**
     * Removes this node instance from its _parent, if the _parent is a MutableTreeNode. This method is a
     * convenience method for MutableTreeNode.remove(this).
     */
    public void removeFromParent() {
        if (_parent instanceof MutableTreeNode) {
            ((MutableTreeNode) _parent).remove(this);
        }
    }

    /**
     * Sets the _parent of this node. newParent must be a VQLTreeNode or null.
     * 
     * @param newParent  new _parent of this node
     */
    public void setParent(MutableTreeNode newParent) {
        // Any non-VQLTreeNode parent throws ClassCastException; null is allowed and detaches the
        // node.
        _parent = (VQLTreeNode) newParent;
    }

    /**
     * Sets the value of the node, which must be a VQLNodeData.
     * 
     * @param object  node value
     */
    public void setUserObject(Object object) {
        // A value that is not a VQLNodeData throws ClassCastException, and the old data is kept.
        _data = (VQLNodeData) object;

    }

    /**
     * A convenience method for #setUserObject.
     * 
     * @see #setUserObject
     * @param data  the new data value
     */
    public void setVQLNodeData(VQLNodeData data) {
        setUserObject(data);
    }

    /**
     * Adds child to the receiver at index. child will be messaged with setParent().
     * 
     * @param child  the MutableTreeNode to add as a child to the receiver
     * @param index  the index of where to insert the child
     */
    public void insert(MutableTreeNode child, int index) {
        if (child != null) {
            // The child is inserted before setParent is called; an index out of range throws
            // before the parent changes. A null child is ignored.
            _children.insertElementAt(child, index);
            child.setParent(this);
        }
    }

    /**
     * Removes the child at index from the receiver.
     * 
     * @param index  the index of the child to remove
     */
    public void remove(int index) {
        // Reading before removing makes an invalid index throw with the children unchanged.
        Object o = _children.elementAt(index);
        _children.removeElementAt(index);

        if (o != null && o instanceof MutableTreeNode) {
            ((MutableTreeNode) o).setParent(null);
        }
    }

    /**
     * Removes node from the receiver.
     * 
     * @param node  the node to remove
     */
    public void remove(MutableTreeNode node) {
        if (node != null) {
            _children.removeElement(node);
            // The parent is cleared even when the node was not a child of this node.
            node.setParent(null);
        }
    }

    /**
     * Adds newChild to the _children of this node.
     *
     * @param newChild    Child to be added.
     */
    public void addChild(VQLTreeNode newChild) {
        if (newChild != null) {
            _children.addElement(newChild);

            // Non-mutable children are added but keep their old parent link.
            if (newChild instanceof MutableTreeNode) {
                ((MutableTreeNode) newChild).setParent(this);
            }
        }
    }

    /**
     * Retrieves the string value of this node.
     *
     */
    public String toString() {
        if (_data != null) {
            return _data.toString();
        }

        // A node with no data returns null rather than a string.
        return null;
    }
}
