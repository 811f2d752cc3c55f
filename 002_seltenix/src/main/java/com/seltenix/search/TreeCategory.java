/*
 * Copies one matched category from a K2TreeCategory: tree name, id, name, score, leaf flag, and
 * the fields after the first two. It keeps the source object so getParents can wrap its parent
 * list on demand. The string getters turn null into an empty string.
 */
package com.seltenix.search;

import com.seltenix.k2.K2TreeCategory;

import java.io.Serializable;

public class TreeCategory implements Serializable {
    String treeName;

    String categoryID;

    String categoryName;

    int score;

    String[] fields;

    boolean isLeaf;

    private TreeCategoryList parents;

    K2TreeCategory myK2;

    TreeCategory(K2TreeCategory c) {
        treeName = c.getTreeName();
        categoryID = c.getID();
        categoryName = c.getName();
        score = c.getScore();
        String[] flds = c.getFields();
        // skip the first two fields
        if (flds != null && flds.length > 2) {
            fields = new String[flds.length - 2];
            for (int i = 0; i < flds.length - 2; i++) {
                fields[i] = flds[i + 2];
            }
        }
        if (fields == null)
            fields = new String[0];
        isLeaf = c.isLeaf();
        myK2 = c;
    }

    public String getTreeName() {
        if (treeName == null)
            return "";
        return treeName;
    }

    public String getID() {
        if (categoryID == null)
            return "";
        return categoryID;
    }

    public String getCategoryID() {
        if (categoryID == null)
            return "";
        return categoryID;
    }

    public String getName() {
        if (categoryName == null)
            return "";
        return categoryName;
    }

    public String[] getFields() {
        if (fields == null)
            return new String[0];
        return fields;
    }

    /**
     * An index outside 0..getFieldCount()-1 throws ArrayIndexOutOfBoundsException.
     */
    public String getFieldAt(int i) {
        if (fields[i] == null)
            return "";
        return fields[i];
    }

    public int getFieldCount() {
        return fields.length;
    }

    public int getScore() {
        return score;
    }

    public boolean isLeaf() {
        return isLeaf;
    }

    public TreeCategoryList getParents() {
        // Builds a new list on every call and overwrites the parents field.
        parents = new TreeCategoryList(myK2.getParents());
        return parents;
    }
}
