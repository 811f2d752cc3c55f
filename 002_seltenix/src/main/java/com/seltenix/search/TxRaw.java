package com.seltenix.search;

import com.seltenix.search.util.URLDecoder;

import java.util.StringTokenizer;

/**
  * An {@code TxRaw} is a collection of additional terms
  * that someone might bind together with a query to augment
  * it for the purpose of finding something similar to it.
  * These terms may be words, concepts, or other features.
  *
  * @see com.seltenix.search.TxDoc
  * @see com.seltenix.search.TxQuery
  * @see com.seltenix.search.TxUser
  * @see com.seltenix.search.TxEntity
  *
  */

public class TxRaw extends TxEntity {

    // ****************************************************************
    // ** Instance Variables ******************************************
    // ****************************************************************

    private boolean immutable = false;

    // ****************************************************************
    // ** Constructors ************************************************
    // ****************************************************************

    /**
    * Default constructor for TxRaw to be used to specify "raw" search terms
    * to expand on a query or on a document.
    *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException.
    *
    */
    public TxRaw() throws TxException {

        // Inherit without URL escaping
        super(ENTITY_RAW);
    }


    /**
    * Constructor for {@code TxRaw} that specifies whether or not
    * URL-encoded strings will be used in the other methods.
    *
    * @param urlStringsMode Signifies whether URL-encoded strings are used
    *                   for arguments.
    *
    * @exception  com.seltenix.search.TxException if one
    *             encounters a
    *             RecommendationException.
    */

    public TxRaw(boolean urlStringsMode)
            throws TxException {

        // The mode is set after construction and applies to terms passed to the addFeature and
        // addFeatures methods.
        super(ENTITY_RAW);
        setUrlStringsMode(urlStringsMode);

    }


    // ****************************************************************
    // ** Other Methods ***********************************************
    // ****************************************************************

    /**
    * Add a term to this set of "raw" search terms, using the
    * default weight (1001).
    *
     * @param  term a non-null feature term.
     *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException while adding the term.
    */

    public void addFeature(String term) throws TxException {

        // This overload skips the empty-term check that addFeature(String, int) performs.
        if (this.immutable) {
            throw new TxException(
                    "Attempt to modify a TxRaw after it has been added to a Subtransaction, and is hence immutable");
        }

        if (this.getUrlStringsMode()) {
            term = URLDecoder.decode(term);
        }

        Features fs = this.getFeatures();

        try {
            // 1001 is the default feature weight
            fs.addElement(new Feature(term, 1001));
        } catch (RecommendationException e) {
            throw new TxException(
                    "Unexpected exception: trouble adding a feature with a default weight to the list of Features in this TxRaw: " +
                    e.getMessage());
        }

        this.setFeatures(fs);

    }

    /**
    * Add a term to this set of "raw" search terms.
    *
    * @param  term a non-null feature term.
    *
    * @param  weight a relative weight to assign to this term.
    *             The weight must be an integer
    *             between 1 and 100, or the default weight 1001.
    *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException caused by a null value of
     *             {@code term}, or by an invalid value for {@code weight}.
    *
    */

    public void addFeature(String term, int weight) throws TxException {

        // Features can no longer be added once markImmutable has succeeded.
        if (this.immutable) {
            throw new TxException(
                    "Attempt to modify a TxRaw after it has been added to a Subtransaction, and is hence immutable");
        }

        if (this.getUrlStringsMode()) {
            // The term is decoded before validation, so the empty-term check applies to the
            // decoded text.
            term = URLDecoder.decode(term);
        }

        if ( (term == null) || (term.length() == 0) ) {
            throw new TxException(
                "Attempt to add a null or zero-length term or non 0-100 weight to a TxRaw.");
        }

        // 1001 is the default feature weight
        if (weight != 1001 &&
                (weight <= 0 || weight > 100)) {
            throw new TxException(
                "Attempt to add a null or zero-length term or non 0-100 weight to a TxRaw.");
        }

        // The same Features object is changed in place and then stored back with setFeatures.
        Features fs = this.getFeatures();

        try {
            fs.addElement(new Feature(term, weight));
        } catch (RecommendationException e) {
            throw new TxException(
                "Unexpected exception: trouble adding a feature to the list of Features in this TxRaw: " +
                e.getMessage());
        }

        this.setFeatures(fs);

    }

    /**
    * Add a term to this set of "raw" search terms.
    * This is the same as calling
    * {@code addFeatures(String,String,int)}
    * with the default weight (1001).
    *
     * @param  terms a string of terms delimited by the characters in
     *            {@code delim}. Null and zero length substrings,
     *            and empty terms, are ignored (trimmed).
     *
     * @param  delim a string of characters which delimit terms in
     *            {@code terms}. Usually spaces,commas, and newlines.
     *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException caused by a null value of
     *             {@code terms} or {@code delim} or invalid value for {@code weight}.
     *
    */

    public void addFeatures(String terms, String delim) throws TxException {

        addFeatures(terms, delim, 1001);

    }

    /**
    * Add the specified feature terms and associated weight to the set
    * of "raw" terms, using the given weight. Any existing
    * features are preserved.
    *
     * @param  terms a non-null String of tokens delimited by the
     *               characters in {@code delim}.
     *
     * @param  delim a non-null String of delimiter characters.
     *
     * @param  weight a relative weight to assign to this term.
     *                The weight must be an integer between 1 and 100
     *                or the default weight 1001.
     *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException caused by a null value of
     *             {@code term}, or by an invalid value for {@code weight}.
     *
    */

    public void addFeatures(String terms, String delim, int weight)
            throws TxException {

        if (this.immutable) {
            throw new TxException(
                    "Attempt to modify a TxRaw after it has been added to a Subtransaction, and is hence immutable");
        }

        // Both terms and delim are decoded before tokenising, so an encoded delimiter such as a
        // comma works as a delimiter.
        if (this.getUrlStringsMode()) {
            terms = URLDecoder.decode(terms);
            delim = URLDecoder.decode(delim);
        }

        if (terms == null || terms.length() == 0) {
            throw new TxException(
                "Attempt to add a null or zero-length terms or delim, or non 0-100 weight to a TxRaw.");
        }

        if (delim == null || delim.length() == 0) {
            throw new TxException(
                "Attempt to add a null or zero-length terms or delim, or non 0-100 weight to a TxRaw.");
        }

        // 1001 is the default feature weight
        if (weight != 1001 &&
                (weight <= 0 || weight > 100)) {
            throw new TxException(
                    "Attempt to add a null or zero-length terms or delim, or non 0-100 weight to a TxRaw.");
        }

        // StringTokenizer never returns empty tokens, so with "a,,b" and the delimiter "," only
        // "a" and "b" are added.
        StringTokenizer st = new StringTokenizer(terms, delim);
        Features fs = this.getFeatures();

        try {
            while (st.hasMoreTokens()) {
                String next = st.nextToken();

                // If a RecommendationException is thrown partway through the loop, the features
                // added before it remain in fs.
                if (next.length() > 0) {
                    fs.addElement(new Feature(next, weight));
                }
            }
        } catch (RecommendationException e) {
            throw new TxException(
                "Unexpected exception: trouble adding a feature to the list of Features in this TxRaw: " +
                e.getMessage());
        }

        this.setFeatures(fs);

    }

    /**
    * Returns a {@code String} object containing the names and weights of the
    * features and the entityType, id, queryString, queryParser,
    * and raw members of the parent {@code TxEntity} class.
    *
    * @return  a string of the form:
    *  <pre><blockquote> <SAMP>    entityType: ent_type_number
    *    id: null
    *    queryString: null
    *    queryParser: null
    *    featureArray:
    *      number_of_features elements:</TT>
    *       feature_term, feature_wt</TT>
    *       <I>... ... ...</I><//TT></SAMP>
    * &nbsp;&nbsp;&nbsp; where the last several lines repeat {@code number_of_features}
    * times. {@code ent_type_number} is the number signifying the type of the
    * {@code TxEntity}.
    *
    * </blockquote></pre>
    *
    */

    public String toString() {

        StringBuffer sb = new StringBuffer("    entityType: ");
        sb.append(this.getType());
        sb.append("\n    id: ");
        sb.append("null"); // This is always null for a TxRaw
        sb.append("\n    queryString: ");
        sb.append("null"); // This is always null for a TxRaw
        sb.append("\n    queryParser: ");
        sb.append("null"); // This is always null for a TxRaw
        sb.append("\n    featureArray:\n      ");
        Features fs = this.getFeatures();
        sb.append(fs.getCount());
        sb.append(" elements:");

        // Features is indexed from 1, so loop position i reads element i + 1; for a count of 2
        // that means At(1) and At(2).
        for (int i = 0; i < fs.getCount(); i++) {
          int index = i + 1;
          Feature nextFeat = fs.At(index);
          sb.append("\n      ");
          sb.append(nextFeat.getTerm());
          sb.append(", ");
          sb.append(nextFeat.getWeight());
          sb.append("\n");
        }

        sb.append("    raw: ");
        sb.append("false");
        sb.append("\n");

        return sb.toString();

    }

    // ****************************************************************
    // ** Private Methods *********************************************
    // ****************************************************************

    void markImmutable() throws TxException {
        // Only a raw entity with at least one feature can be locked; an empty one causes a
        // TxException.
        if (this.repOk() == true) {
            this.immutable = true;
            return;
        } else {
            throw new TxException(
                "Not a valid TxRaw to be added as a source to a Subtransaction.");
        }
    }

    /** Returns true if this TxRaw holds at least one feature. */
    boolean repOk() {

        Features fs = this.getFeatures();

        if (fs.getCount() <= 0) {
            return false;
        }

        return true;
    }

}
