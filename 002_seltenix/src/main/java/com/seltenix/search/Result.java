package com.seltenix.search;

import java.io.Serializable;

// Result - results of a search or browse
public class Result implements Serializable {

    /**
     * Search cluster results.
     */
    Clusters clustersObj;
    /*
     * AuthenticationFailures object
     */
    AuthenticationFailures authFs;

    /**
     * number of documents found in the search
     */
    public int docsFound;

    /**
     * number of documents searched, (may be greater than docsFound)
     */
    public int docsSearched;

    /**
     * the first document in the list of result documents
     */
    public int docsStart;

    /**
     * the maximum document in the list of result documents
     */
    public int docsEnd;

    /**
     * documents found in the search
     */
    Documents documentsObj;

    /**
     * warning code returned with this result
     */
    short warningCode;

    /**
     * A warning message returned with this result.
     */
    String warningMessage;

    /**
     * search time
     */
    int searchTime;

    /**
     * page document is on
     */
    public int pageNumber;

    /**
     * URLs for pages
     */
    public String[] pageURLs;

    /**
     * the 1-origined document number
     */
    public int resultStart;

    private VSearch vs;

    Result(VSearch v) {
        this.vs = v;
    }

    // Docs found:
    public Documents documents() {
        return documentsObj;
    }

    /**
     * Returns the same object as documents().
     */
    public Documents pagedocs() {
        return documentsObj;
    }

    // return a document identified by position:
    public Document docAtPos(int i) {
        // The position is absolute. It is shifted by the VSearch's docsStart, not by this Result's
        // docsStart field. With a start of 11, docAtPos(11) is the first stored document.
        return (Document) documentsObj.elementAt(i - vs.docsStart);
    }

    // Number of docs returned
    int Count() {
        return documentsObj.size();
    }

    public Clusters clusters() {
        // Clusters exist only when clustering was requested on the VSearch. Otherwise every call
        // throws.
        if (vs.clusteringAsked == false)
            throw new RuntimeException(
                    "Result.clusters can only be used if VSearch.clustering was set up");

        // Built on first use and reused on later calls.
        if (clustersObj == null)
            clustersObj = new Clusters(vs, vs.clusterObj);
        return clustersObj;
    }

    void setAuthFailures(AuthenticationFailures fails) {
        this.authFs = fails;
    }

    /**
     * AuthenticationFailures list for failed collections.
     * 
     * @return authentication failures object
     */
    public AuthenticationFailures failedCollections() {
        return authFs;
    }

    public String id() {
        // Always returns this fixed hint text, not an identifier.
        return "use VSearch.id()";
    }

    public short getWarningCode() {
        return warningCode;
    }

    public String getWarningMessage() {
        // A missing message is reported as an empty string, never null.
        if (warningMessage == null)
            return "";
        else
            return warningMessage;
    }

    public int getSearchTime() {
        return searchTime;
    }
}
