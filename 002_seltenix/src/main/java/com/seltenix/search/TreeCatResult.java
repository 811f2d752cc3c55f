/*
 * Gives a read-only view of a K2TreeCatResult. Most getters delegate straight to it, and
 * getErrorMessage turns a null message into an empty string. The per-tree categories are exposed
 * both as the raw K2TreeCategories array and wrapped in a TreeCategoriesList built once in the
 * constructor.
 */
package com.seltenix.search;

import com.seltenix.k2.K2Error;
import com.seltenix.k2.K2TreeCatResult;
import com.seltenix.k2.K2TreeCategories;

import java.io.Serializable;

/**
 * TreeCatResult gives the result of a TreeCatSearchArguments request.
 */
public class TreeCatResult implements Serializable {

    int searchTime;

    K2TreeCatResult res;

    K2TreeCategories[] catsPerTree;

    TreeCategoriesList catListPerTree;

    TreeCatResult(K2TreeCatResult r) {
        res = r;
        catsPerTree = r.getCatsPerTree();
        // Wrapped once here, so repeated getCategoryListPerTree calls return the same list object.
        catListPerTree = new TreeCategoriesList(r.getCatsPerTree());
    }

    public int getDocStart() {
        return res.getDocStart();
    }

    public int getDocPage() {
        return res.getDocPage();
    }

    public int getNumHit() {
        return res.getNumHit();
    }

    public int getNumProc() {
        return res.getNumProc();
    }

    public K2Error getErrorCode() {
        return res.getErrorCode();
    }

    public String getErrorMessage() {
        if (res.getErrorMessage() == null)
            return "";
        return res.getErrorMessage();
    }

    public K2TreeCategories[] getCatsPerTree() {
        return catsPerTree;
    }

    // the matched categories per tree:
    public TreeCategoriesList getCategoryListPerTree() {
        return catListPerTree;
    }

    public int getSearchTime() {
        return res.getSearchTime();
    }
}
