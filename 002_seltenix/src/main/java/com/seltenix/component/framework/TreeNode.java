/*
 * Represents one node of a TreeModel: its last path segment as name, its hit count, depth level
 * and child list, and renders itself and its expanded descendants as nested Node XML elements. A
 * node joins its parent's child list on construction, and changeParent and setLevel keep the
 * levels of a moved subtree consistent. Expansion flags set by setExpanded or setExpandedByDepth
 * decide which children writeXml descends into.
 */
package com.seltenix.component.framework;

import com.seltenix.net.MbEncoder;
import com.seltenix.xml.VXMLGenerator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class TreeNode implements Comparable {

	protected String name;

	protected String displayName;

	protected String path;

	protected int hits;

	protected int level;

	protected ArrayList children;

	protected TreeNode parent;
	
	protected TreeModel treeModel = null;
	
	protected String separator = "/";
	
	protected boolean endsWithSep = false;
	
	protected boolean expanded = true;
	
	protected String _charset; 

	protected TreeNode(TreeModel treeModel, String path, TreeNode parent) {
		this.hits = 0;
		this.path = path;
		this.parent = parent;
		this.treeModel = treeModel;
		this.separator = treeModel.getSeparator();
		// The name is the text after the last separator; for "a/b/c" it is "c", and a path without
		// a separator is used whole.
		int index = path.lastIndexOf(this.separator);
		if (index >= 0) {
			this.name = path.substring(index + separator.length());
		} else {
			this.name = path;
		}

		this.displayName = this.name;
		this.children = new ArrayList();
		if (parent != null) {
			parent.children.add(this);
			this.level = parent.level + 1;
		} else {
			this.level = 0;
		}
		this._charset = treeModel.getCharset();
	}

	protected TreeNode addChild(String name) {
		String newPath = this.path + this.separator + name;
		TreeNode newNode = new TreeNode(treeModel, newPath, this);
		return newNode;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public TreeModel getTree() {
		return treeModel;
	}

	public TreeNode[] getChildren() {
		TreeNode[] nodes = new TreeNode[children.size()];
		children.toArray(nodes);
		return nodes;
	}

	public String getPath() {
		return path;
	}

	public TreeNode getParent() {
		return parent;
	}


	public String getDisplayName() {
		return displayName;
	}

	public String getName() {
		return name;
	}

	public int getHitCount() {
		return hits;
	}

	public int getChildCount() {
		return children.size();
	}

	public int getLevel() {
		return level;
	}

	public boolean hasChildren() {
		return endsWithSep || children.size() > 0;
	}

	/**
	 * False only for a node flagged with a trailing separator that has no children yet.
	 */
	public boolean isLoaded() {
		return children.size() > 0 || ! endsWithSep;
	}	
	
	void addHits(int hits) {
		this.hits += hits;
	}

	void setHits(int hits) {
		this.hits = hits;
	}

	/**
	 * Orders by descending hits, then by case-insensitive name: a node with 3 hits compared with
	 * one with 5 returns 5 - 3 = 2, so it sorts after.
	 */
	public int compareTo(Object o) {
		TreeNode node = (TreeNode) o;
		if (node.hits == this.hits) {
			return this.name.toLowerCase().compareTo(node.name.toLowerCase());
		} else {
			return node.hits - this.hits;
		}
	}

	protected void decrementLevel() {
		this.level--;
		Iterator it = children.iterator();
		while (it.hasNext()) {
			((TreeNode) it.next()).decrementLevel();
		}
	}

	protected void incrementLevel() {
		this.level++;
		Iterator it = children.iterator();
		while (it.hasNext()) {
			((TreeNode) it.next()).incrementLevel();
		}
	}

	public void changeParent(TreeNode newParent) {
		this.parent.removeChild(this);
		newParent.children.add(this);
		this.parent = newParent;
		// Reassigns the level of this node and, recursively, of its descendants to match the new
		// position.
		setLevel(newParent.level + 1);
	}

	public void removeChild(TreeNode node) {
		TreeNode[] children = this.getChildren();
		for (int i = 0; i < children.length; i++) {
			if (children[i].path.equals(node.path)) {
				this.children.remove(i);
			}
		}
	}

	protected void setLevel(int level) {
		this.level = level;
		if (hasChildren()) {
			Iterator it = children.iterator();
			while (it.hasNext()) {
				((TreeNode) it.next()).setLevel(level + 1);
			}
		}
	}

	public void setEndsWithSep(boolean b) {
		endsWithSep = b;
	}

	/**
	 * True when this node is any ancestor of the given node, found by walking up its parent chain;
	 * the comparison is by identity, since equals is not overridden in this class.
	 */
	public boolean isParent(TreeNode node) {
		if(node == null){
			return false;
		}
		TreeNode parent = node.getParent();
		if(this.equals(parent)){
			return true;
		}
		return isParent(parent);
	}

	public void setExpanded(HashSet expandedNodes) {
		// Descends only into expanded nodes, so flags inside a collapsed subtree keep whatever
		// value they had before.
		expanded = expandedNodes.contains(path);
		if (expanded) {
			TreeNode[] children = getChildren();
			for (int i = 0; i < children.length; i++) {
				children[i].setExpanded(expandedNodes);
			}
		}
	}

	public void setExpandedByDepth(int depth) {
		// Depth 2 expands this node and its children and collapses the grandchildren; a negative
		// depth never reaches zero and expands the whole subtree.
		if (depth != 0) {
			expanded = true;
			TreeNode[] children = getChildren();
			for (int i = 0; i < children.length; i++) {
				children[i].setExpandedByDepth(depth - 1);
			}
		} else {
			expanded = false;
		}
	}

	public boolean isExpanded(){
		return expanded;
	}
	
	private void writeXml(VXMLGenerator generator) throws ComponentException {		
			generator.openTag("Node");
			generator.setAttribute("name", displayName);
			generator.setAttribute("path", MbEncoder.encode(path, _charset));			
			generator.setAttribute("hits", hits);
			generator.setAttribute("hasChildren", hasChildren() ? "Y" : "N");
			generator.setAttribute("expanded", expanded ? "Y" : "N");
			if (expanded) {
				int maxChildren = treeModel.getMaxChildren();
				TreeNode[] children = getChildren();
				// With maxChildren at -1 the bound i != -1 never stops the loop; otherwise, for 12
				// children and a limit of 10, ten Node elements are written and More carries "2".
				for (int i = 0; i < children.length && i != maxChildren; i++) {
					children[i].writeXml(generator);
				}
				if (maxChildren != -1 && children.length > maxChildren) {
					generator.simpleTag("More", (children.length - maxChildren) + "");
				}
			}
			generator.closeTag();
	}

	public String toXml() throws ComponentException {
		VXMLGenerator generator = new VXMLGenerator();
		writeXml(generator);
		return generator.getXML();
	}
	

}
