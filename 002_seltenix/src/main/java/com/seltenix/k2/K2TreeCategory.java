/*
 * Holds one matched category as public fields with getters. Its parents are K2TreeCategory objects
 * too, so a caller can walk up the chain from a match.
 */
package com.seltenix.k2;

/**
 * A category matched by a tree category search.
 */
public class K2TreeCategory
{
	public String treeName, id, name;
	public int score;
	public String[] fields;
	public boolean leaf;
	public K2TreeCategory[] parents;

	public String getTreeName() { return treeName; }
	public String getID() { return id; }
	public String getName() { return name; }
	public int getScore() { return score; }
	public String[] getFields() { return fields; }
	public boolean isLeaf() { return leaf; }
	public K2TreeCategory[] getParents() { return parents; }
}
