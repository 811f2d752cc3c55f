package com.seltenix.search;

/**
  * An {@code TxQuery} is a type of {@link com.seltenix.search.TxEntity TxEntity}
  * representing a query expressed using one of the query parsers
  * supported by the server.
  *
  * @see com.seltenix.search.TxDoc
  * @see com.seltenix.search.TxRaw
  * @see com.seltenix.search.TxUser
  * @see com.seltenix.search.TxEntity
  *
  */

public class TxQuery extends TxEntity {

    // ****************************************************************
    // ** Constants ***************************************************
    // ****************************************************************
    /** Default query parser, currently set to be {@code "FreeText"}. */

    public static final String DEFAULT_PARSER = "FreeText";

    // ****************************************************************
    // ** Instance Variables ******************************************
    // ****************************************************************

    private boolean immutable = false;

    // ****************************************************************
    // ** Constructors ************************************************
    // ****************************************************************

    /**
      * Constructor to create a TxQuery with a
      * specified query string, using {@code DEFAULT_PARSER}.
      *
      * @param queryString the query string to use for this query.
      *                    This must be a non-null value.
      * @exception  com.seltenix.search.TxException if one
      *             encounters a
      *             RecommendationException caused by a null value of
      *             {@code queryString}.
      *
      * @see com.seltenix.search.TxQuery#DEFAULT_PARSER
      */
    public TxQuery(String queryString) throws TxException {

        // Inherit without URL escaping
        super(ENTITY_QUERY);

        // Only null is rejected here; an empty query string is accepted.
        if (queryString == null) {
            throw new TxException(
                "Attempt to create a TxQuery with null queryString.");
        }

        // The query string is kept in the inherited entity identifier slot, which is why
        // getQueryString reads getEntityID.
        this.setEntityID(queryString);

        try {
            // A RecommendationException from setting the parser is rethrown as a TxException, so
            // only TxException reaches the caller.
            this.setQueryParser(DEFAULT_PARSER);
        } catch (RecommendationException e) {
            throw new TxException(e.getMessage());
        }

        // Once the query string is set the object is locked, and setQueryString will throw from
        // then on.
        this.immutable = true;

    }

    /**
      * Constructor to create an {@code TxQuery} with a
      * specified query string. By default, <TT><CODE>
      * urlStringsMode</TT></CODE> is set to {@code false}.
      *
      * @param queryString the query string to use for this query.
      *                    This must be a non-null value.
      * @param queryParser the name of the query parser to use for
      *                    interpreting {@code queryString}. If
      *                    {@code queryParser} is {@code null} or the name of
      *                    a query parser not supported by the server
      *                    you intend to send this to, then a machine
      *                    recommendation will be attempted at the time
      *                    of Subtransaction submission.
      *
      * @exception  com.seltenix.search.TxException if one
      *             encounters a
      *             RecommendationException caused by a null value of
      *             {@code queryString}.
      *
      * @see com.seltenix.search.TxQuery#DEFAULT_PARSER
      */
    public TxQuery(String queryString, String queryParser)
            throws TxException {

        // Inherit
        super(ENTITY_QUERY);

        if (queryString == null) {
            throw new TxException(
                "Attempt to create a TxQuery with null queryString.");
        }

        this.setEntityID(queryString);

        try {
            this.setQueryParser(queryParser);
        } catch (RecommendationException e) {
            throw new TxException(e.getMessage());
        }

        this.immutable = true;

    }

    /**
      * Constructor to create an {@code TxQuery} with a
      * specified query string, using {@code DEFAULT_PARSER}.
      *
      * @param  urlStringsMode Signifies whether URL-encoded strings are used
      *                   for the other arguments.
      * @param queryString the query string to use for this query.
      *                    This must be a non-null value.
      *
      * @exception  com.seltenix.search.TxException if one
      *             encounters a
      *             RecommendationException caused by a null value of
      *             {@code queryString}.
      *
      * @see com.seltenix.search.TxQuery#DEFAULT_PARSER
      */
    public TxQuery(boolean urlStringsMode, String queryString)
            throws TxException {

        // Inherit
        super(ENTITY_QUERY);

        // The caller's mode is applied before the query string is stored, so the string is decoded
        // the way the caller asked.
        setUrlStringsMode(urlStringsMode);

        if (queryString == null) {
            throw new TxException(
                "Attempt to create a TxQuery with null queryString.");
        }

        setEntityID(queryString);

        // The mode is turned off while the literal DEFAULT_PARSER is set, so it is not
        // URL-decoded, and is restored afterwards.
        setUrlStringsMode(false);

        try {
            this.setQueryParser(DEFAULT_PARSER);
        } catch (RecommendationException e) {
            throw new TxException(e.getMessage());
        }

        setUrlStringsMode(urlStringsMode);

        this.immutable = true;

    }

    /**
      * Constructor to create an {@code TxQuery} with a
      * specified query string and query parser.
      *
      * @param  urlStringsMode Signifies whether URL-encoded strings are used
      *                   for the other arguments.
      * @param queryString the query string to use for this query.
      *                    This must be a non-null value.
      * @param queryParser the name of the query parser to use for
      *                    interpreting {@code queryString}. If
      *                    {@code queryParser} is {@code null} or the name of
      *                    a query parser not supported by the server
      *                    you intend to send this to, then a machine
      *                    recommendation will be attempted at the time
      *                    of Subtransaction submission.
      *
      * @exception  com.seltenix.search.TxException if one
      *             encounters a
      *             RecommendationException caused by a null value of
      *             {@code queryString}.
      *
      * @see com.seltenix.search.TxQuery#DEFAULT_PARSER
      */
    public TxQuery(boolean urlStringsMode, String queryString,
                   String queryParser) throws TxException {

        // Inherit
        super(ENTITY_QUERY);

        // Unlike the other urlStringsMode constructor, the mode stays on while queryParser is set,
        // so the parser name is treated in URL mode as well.
        setUrlStringsMode(urlStringsMode);

        if (queryString == null) {
            throw new TxException(
                "Attempt to create a TxQuery with null queryString.");
        }

        this.setEntityID(queryString);

        try {
            this.setQueryParser(queryParser);
        } catch (com.seltenix.search.RecommendationException e) {
            throw new TxException(e.getMessage());
        }

        this.immutable = true;
    }

    /**
      * Default constructor to create an {@code TxQuery}, using
      *  {@code DEFAULT_PARSER}.
      *
      *
      * @exception com.seltenix.search.TxException if one
      *             encounters a
      *             RecommendationException.
      *
      * @see com.seltenix.search.TxQuery#DEFAULT_PARSER
      */

    public TxQuery() throws TxException {

        // Inherit without URL escaping
        super(ENTITY_QUERY);

        // The no-argument form leaves the query string null and the object mutable, so
        // setQueryString can be called exactly once afterwards.
        try {
            setQueryParser(DEFAULT_PARSER);
        } catch (RecommendationException e) {
            throw new TxException(e.getMessage());
        }
    }

    // ****************************************************************
    // ** Other Methods ***********************************************
    // ****************************************************************

    /**
      * Sets the query string for this {@code TxQuery}.
      *
      * @param  queryString the query string to use for this query.
      *                     This must be a non-null value.
      *
      * @exception com.seltenix.search.TxException if one
      *             encounters a
      *             RecommendationException caused by a null value of
      *             {@code queryString}. This is thrown automatically if
      *             one attempts to setQueryString on a constructed TxQuery.
      */

    public void setQueryString(String queryString) throws TxException {

        // The query string can be set at most once per instance, and never after any constructor
        // that took a query string.
        if (this.immutable) {
            throw new TxException(
                "Attempt to modify a TxQuery after it has become immutable");
        }

        if (queryString == null) {
            throw new TxException(
                "Attempt to set the query string with null queryString.");
        }

        this.setEntityID(queryString);

        // Setting the query string locks the instance against any further changes.
        this.immutable = true;

    }

    /**
      * Fetches the string containing a query question for this TxQuery.
      *
      * @return a String object containing the textual description of
      *         the query which the server will interpret
      *         using the indicated query parser. Returns {@code null}
      *         if one has not been set yet for a newly created TxQuery.
      *
      */

    public String getQueryString() {

        return this.getEntityID();

    }

    public String toString() {

        // The fixed "null" and "false" fields keep this output in the same shape as the other
        // TxEntity types' toString output.
        return new StringBuffer("    entityType: ")
            .append(this.getType())
            .append("\n    id: ")
            .append("null")
            .append("\n    queryString: ")
            .append(this.getEntityID())
            .append("\n    queryParser: ")
            .append(this.getQueryParser())
            .append("\n    featureTermArray:\n      ")
            .append("null")
            .append("\n    featureWtArray:\n      ")
            .append("null")
            .append("\n    raw: ")
            .append("false")
            .append("\n").toString();

    }

    // ****************************************************************
    // ** Private Methods *********************************************
    // ****************************************************************

    /** Returns true if both the query string and the query parser are set. */
    boolean repOk() {
        // Both the query string and the parser must be non-null; an empty query string still
        // counts as valid.
        if ((this.getEntityID() == null) || (this.getQueryParser() == null)) {
            return false;
        }
        return true;
    }
}
