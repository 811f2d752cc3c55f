/*
 * Gathers the options of a tree category search into the K2TreeCatSearchArguments held in k2args,
 * except field names, which go to the owning VSearch. When vs.urlStringsMode is on, every string
 * argument is first URL-decoded with vs.charMap, so callers in that mode must pass encoded text.
 * The mode is read from vs on each call, so the value at call time decides whether decoding
 * happens.
 */
package com.seltenix.search;

import com.seltenix.k2.K2Pair;
import com.seltenix.k2.K2TreeCatSearchArguments;
import com.seltenix.search.util.URLDecoder;

import java.util.Vector;

/**
 * TreeCatSearchArguments is for tree categories search
 */
public class TreeCatSearchArguments {

    VSearch vs;

    K2TreeCatSearchArguments k2args = new K2TreeCatSearchArguments();

    private Vector dKeys;

    String[] docKeys;

    TreeCatSearchArguments(VSearch v) {
        vs = v;
    }
    
    // set the trees supported;
    public void setTrees(java.lang.String[] trees) {
        // Decoding writes back into the caller's array, so after the call the caller's array holds
        // decoded names.
        if (vs.urlStringsMode && trees != null) {
            for (int i = 0; i < trees.length; ++i) {
                trees[i] = URLDecoder.decode(trees[i], vs.charMap);
            }
        }
        k2args.setTrees(trees);
    }
    
    // set the extra fields supported:
    public void setFields(java.lang.String[] fields) {
        if (fields != null) {
            for (int i = 0; i < fields.length; ++i) {
                if (vs.urlStringsMode)
                    fields[i] = URLDecoder.decode(fields[i], vs.charMap);
                // Each field is handed to vs.addField rather than stored in k2args; the array
                // entry is decoded in place first.
                vs.addField(fields[i]);
            }
        }

    }
    // add a field supported:
    public void addField(java.lang.String field) {
        if (vs.urlStringsMode) {
            field = URLDecoder.decode(field, vs.charMap);
        }
        vs.addField(field);
    }

    public void setMaxCatCount(int max) {
        k2args.setMaxCatCount(max);
    }

    public void setSubCatAll(boolean value) {
        k2args.setSubCatAll(value);
    }

    public void setCatSearchQuery(java.lang.String query) {
        if (vs.urlStringsMode) {
            query = URLDecoder.decode(query, vs.charMap);
        }
        k2args.setQuery(query);
    }

    public void setCatSearchDocKey(java.lang.String docKey) {

        if (vs.urlStringsMode) {
            docKey = URLDecoder.decode(docKey, vs.charMap);
        }
        k2args.setDocKey(docKey);

    }

    /**
     * Keys build up across calls, and the full list is sent again each time: after adding a and
     * then b, k2args receives [a, b]. setCatSearchDocKey sets a single key through
     * k2args.setDocKey instead.
     */
    public void addCatSearchDocKey(java.lang.String docKey) {
        if (dKeys == null)
            dKeys = new Vector();

        if (vs.urlStringsMode) {
            docKey = URLDecoder.decode(docKey, vs.charMap);
        }

        dKeys.addElement(docKey);
        String[] keys = new String[dKeys.size()];
        dKeys.copyInto(keys);
        k2args.setDocKeys(keys);
    }

    public void setScopeCategory(java.lang.String scopeCategory) {

        if (vs.urlStringsMode) {
            scopeCategory = URLDecoder.decode(scopeCategory,
                    vs.charMap);
        }
        k2args.setScopeCategory(scopeCategory);
    }

    public int getCatMaxHits() {
        return k2args.getMaxHits();
    }

    public void setCatMaxHits(int hits) {
        k2args.setMaxHits(hits);
    }

    public int getCatMaxSearchTime() {
        return k2args.getMaxSearchTime();
    }

    public void setCatMaxSearchTime(int time) {
        k2args.setMaxSearchTime(time);
    }

    /**
     * Add query log entry defined by queryStart and queryString.
     * 
     * @param queryStart
     *            starting location in interim query text
     * @param queryString
     *            query string for this entry
     */
    public void addQueryLogEntry(java.lang.String queryStart,
            java.lang.String queryString) {
        // Both parts of the pair are decoded on their own before the pair is built, so in URL mode
        // the log entry holds decoded text.
        if (vs.urlStringsMode) {
            queryStart = URLDecoder.decode(queryStart,
                    vs.charMap);
        }

        if (vs.urlStringsMode) {
            queryString = URLDecoder.decode(queryString,
                    vs.charMap);
        }

        K2Pair queryLogElement = new K2Pair(queryStart, queryString);
        k2args.addQueryLogK2Pair(queryLogElement);
    }

}
