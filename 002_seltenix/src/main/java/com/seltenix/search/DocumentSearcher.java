package com.seltenix.search;

import com.seltenix.recommend.AdaptiveRanker;
import com.seltenix.search.query.Query;

import java.io.IOException;

/**
 *<P>
 *Interface for classes which perform searches.</P>
 */

public interface DocumentSearcher extends QueryLogger {

    /**
     * Sort spec code for sorting by document score.
     */
    final static short SORTSPEC_DOC_SCORE = 3;

    /**
     * Sort spec code for sorting by a document field.
     */
    final static short SORTSPEC_DOC_FIELD = 4;


    /**
     * Sets the maximum number of documents for the search.
     */
    void setMaxDoc(long maxDoc);

    long getMaxDoc();

    /**
     *see {@link DocumentSearcher#getSourceQuery}
     */
    void setSourceQuery(Query q);

    /**
     * Returns the source query of this searcher.
     */

    Query getSourceQuery();



    /**
     * Returns the sort specification string used for searches.
     */
    String getSortSpec();

    /**
    *see {@link DocumentSearcher#getSortSpec}
    */
    void setSortSpec(String sortSpec);

    /**
    * Sets the date output format used for date values in the results.
    */
    void setDateOutputFormat(String dateOutputFormat);

    /** see {@link DocumentSearcher#setDateOutputFormat} */
    String getDateOutputFormat();

    /**
     * Returns the adaptive ranker used by this searcher.
     */
    AdaptiveRanker getAdaptiveRanker();

    /**
     * Runs the given query and returns its result set.
     */
    VResultSet search(Query q) throws IOException, SearchException;

    /**
     * Declared so implementations can be cloned through the interface.
     */
    Object clone() throws CloneNotSupportedException;



}
