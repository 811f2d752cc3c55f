/*
 * Wraps the categories matched in one tree from a K2TreeCategories: it copies the tree context and
 * document key and wraps the matched categories in a TreeCategoryList. The string getters return
 * an empty string for null.
 */
package com.seltenix.search;

import com.seltenix.k2.K2TreeCategories;

/**
 * the matched categories of one tree
 */
public class TreeCategories {

    String docKey;

    public String treeContext;

    public TreeCategoryList cat;

    TreeCategories(K2TreeCategories c) {
        treeContext = c.getTreeContext();
        docKey = c.getDocKey();
        cat = new TreeCategoryList(c.getMatchedCatsInTree());
    }

    public String getDocKey() {
        if (docKey == null)
            return "";
        return docKey;
    }

    public String getTreeContext() {
        if (treeContext == null)
            return "";
        return treeContext;
    }

    public TreeCategoryList getMatchedCatsInTree() {
        return cat;
    }

}
