package com.seltenix.recommend;

import com.seltenix.search.query.Query;

import java.io.Serializable;

public class AdaptiveRanker implements Serializable, Cloneable
{
    private String _userID;
    private String _docKey;
    private Query _query;
    /**
     * Starts at 0, which is K2VdkOnlySearch, so a new ranker defaults to a plain search.
     */
    private short _searchType;
     
    public static final short K2VdkOnlySearch    = 0;
    public static final short K2ARSearch  = 1;
    public static final short K2RecommendDocs  = 2;
    public static final short K2SimilarDocs  = 3;
    
    /**
     * Sets the search type. This is one of the <code>static final short</code>
     * values defined in this class:
     * <ul>
     * <li><code>K2VdkOnlySearch</code> - request a normal VDK search
     * <li><code>K2ARSearch</code> - request a normal recommendation style
     * search
     * <li><code>K2RecommendDocs</code> - request recommended documents
     * <li><code>K2SimilarDocs</code> - request a conceptual search, finding
     * documents similar to the example document 
     * </ul>
     * <b>Default value: {@link #K2VdkOnlySearch}
     * 
     * @param sType one of the search type constants of this class
     * 
     */
    public void setSearchType(short sType)
    {
        // The value is stored as given; nothing checks it against the four constants.
        _searchType = sType;
    }
    
    public short getSearchType()
    {
        return _searchType;
    }

    public void setUserID(String userID)
    {
        _userID = userID;
    }

    public String getUserID()
    {
    	return _userID;
    }

    /**
     * Sets the query to be used by the RE for AR search
     * and recommendation.
     * 
     * @param query Query to be used to retrieve recommended documents from 
     * the RE
     */
    public void setREQuery(Query query)
    {
        _query = query;
    }   

    /**
     * Gets query for RE
     * 
     * @return Query used for RE retrieval
     */
    public Query getQueryForRE()
    {
        return _query;
    }   

    /**
     * Set document for similarity search/recommendation.
     * 
     * @param docKey Document ID to be used for recommendation
     */
    public void setExampleDocument(String docKey)
    {
        _docKey = docKey;
    }

    public String getExampleDocument()
    {
        return _docKey;
    }
    
     public Object clone() throws java.lang.CloneNotSupportedException
    {
        // super.clone copies fields shallowly; the query is cloned so the copy can change its
        // query without touching this one's. Strings need no copy.
        AdaptiveRanker s = (AdaptiveRanker) super.clone();
		
        if (_query != null) {
			s._query = (Query) _query.clone();
		}
        
        return s;
    }      
     
}
