/*
 * Builds a tree of TreeNode objects from separator-delimited paths, keeping every node in nodeHash
 * under its path without a trailing separator. getNode is the single place that creates nodes,
 * making missing ancestors on the way, and insertTreeView feeds it the paths and hit counts of a
 * tree view. Expansion settings go to the root node and the child limit is stored here, and both
 * are read when toXml renders the root node.
 */
package com.seltenix.component.framework;

import com.seltenix.parametric.PIException;
import com.seltenix.parametric.ParametricException;
import com.seltenix.parametric.entity.TreePath;
import com.seltenix.parametric.view.KTreeView;
import com.seltenix.parametric.view.PIBrowseException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class TreeModel {

	protected HashMap nodeHash = null;

	protected String startPath = null;

	protected String separator = "/";

	protected String pathPrefix = "";

	protected TreeNode rootNode = null;

	/**
	 * -1 means no limit on the children written per node by TreeNode.writeXml.
	 */
	private int _maxChildren = -1;

	private String _charset;
	
	public TreeModel(KTreeView treeView, String charset) throws ParametricException, PIException {
		this(treeView.getAvailPaths(), null, treeView.getSeparator(), charset);
	}

	public TreeModel(TreePath[] treePath, String pathPrefix, String separator, String charset) {
		_charset = charset;
		if (pathPrefix == null) {
			pathPrefix = "";
		}
		this.pathPrefix = pathPrefix;
		this.separator = separator;
		this.nodeHash = new HashMap();
		this.rootNode = new TreeNode(this, this.pathPrefix, null);
		this.nodeHash.put(this.pathPrefix, this.rootNode);
		insertTreeView(treePath);
	}

	public void insertTreeView(KTreeView treeView) throws PIBrowseException {
		TreePath[] treePath = treeView.getAvailPaths();
		insertTreeView(treePath);
	}

	public void insertTreeView(TreePath[] treePath) {
		for (int i = 0; i < treePath.length; i++) {
			int hits = (int) treePath[i].getHitCount();
			TreeNode node = getNode(treePath[i].toStringForm());
			// setHits overwrites, so a path listed twice keeps the later count, and ancestors
			// created only implicitly stay at zero hits.
			node.setHits(hits);
			// If the node created is in the root add up the hits to the
			// root node.
			int swipe = 0;
			// Only when the prefix is empty are top-level hits summed into the root node.
			if (pathPrefix.length() == swipe) {
				if (node.getParent() == rootNode) {
					rootNode.addHits(hits);
				}
			}
		}
	}

	public int getDepth() {
		Iterator it = nodeHash.values().iterator();
		int max = 0;
		while (it.hasNext()) {
			TreeNode node = (TreeNode) it.next();
			int level = node.getLevel();
			max = (level > max) ? level : max;
		}
		return max;
	}

	public String[] getPaths() {
		String[] paths = new String[nodeHash.size()];
		Iterator it = nodeHash.keySet().iterator();
		int i = 0;
		// Order follows the HashMap iteration, not tree order.
		while (i < paths.length && it.hasNext()) {
			paths[i] = (String) it.next();
			i++;
		}
		return paths;
	}

	public TreeNode getRootNode() {
		return rootNode;
	}

	public String getSeparator() {
		return separator;
	}

	public int getSize() {
		return nodeHash.size();
	}

	public boolean containsNode(String path) {
		String separator = getSeparator();
		if (path.endsWith(separator)) {
			path = path.substring(0, path.length() - separator.length());
		}
		return nodeHash.containsKey(path);
	}

	public TreeNode getNode(String path) {
		TreeNode node;
		String parentPath;
		TreeNode parent = null;
		boolean endsWithSep = false;
		parent = rootNode;
		final String separator = getSeparator();
		if (path.endsWith(separator)) {
			path = path.substring(0, path.length() - separator.length());
			endsWithSep = true;
		}
		// Example: a new path "a/b" creates "a" first by recursion, with the root as parent since
		// "a" holds no separator; a path starting with the separator, such as "/x", also gets the
		// root as parent.
		node = (TreeNode) nodeHash.get(path);
		if (node == null) {
			if (path.indexOf(this.separator) > 0) {
				parentPath = path.substring(0, path.lastIndexOf(this.separator));
				parent = getNode(parentPath);
			}
			node = new TreeNode(this, path, parent);
			nodeHash.put(path, node);
			// A trailing separator flags a node whose children are not yet loaded; the flag is set
			// only when the node is first created.
			node.setEndsWithSep(endsWithSep);
		}
		return node;
	}

	public void setExpandedNode(HashSet expandedNodes) {
		rootNode.setExpanded(expandedNodes);
	}

	public void setExpandedByDepth(int depth) {
		rootNode.setExpandedByDepth(depth);
	}

	public String toXml() throws ComponentException {
		return rootNode.toXml();
	}

	public void setMaxChidlren(int maxChildren) {
		_maxChildren = maxChildren;
	}

	public int getMaxChildren() {
		return _maxChildren;
	}

	public String getCharset() {
		return _charset;
	}

}
