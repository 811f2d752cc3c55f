package com.seltenix.search;

/**
 * An {@code TxUser} is an {@link com.seltenix.search.TxEntity TxEntity} representing
 * the user and session associated with a search transaction.
 *
 * @see com.seltenix.search.TxDoc
 * @see com.seltenix.search.TxQuery
 * @see com.seltenix.search.TxRaw
 * @see com.seltenix.search.TxEntity
 *
 */
public class TxUser extends TxEntity {

    // ****************************************************************
    // ** Constants ***************************************************
    // ****************************************************************
    /** Default value to hide user id's. Set to {@code Subtransaction.HIDE_TARGET_UNSPECIFIED}. */
    public static final int HIDE_USER_UNSPECIFIED =
            Subtransaction.HIDE_TARGET_UNSPECIFIED;
    // ****************************************************************
    // ** Instance Variables ******************************************
    // ****************************************************************
    private boolean hideUser = false;
    /**
     * This flag records whether hide was given explicitly; when it is false, getHideUser reports
     * HIDE_TARGET_UNSPECIFIED and hideUser is ignored.
     */
    private boolean hideUserSpecified = false;
    private boolean immutable = false;

    // ****************************************************************
    // ** Constructors ************************************************
    // ****************************************************************
    /**
     * Constructor to create an {@code TxUser} with a general user id and a specified
     * "hide" setting.
     *
     *
     * @param userId a non-null string with an identifier for a user.
     *
     * @param  hide whether the server should hide this user id.
     *
     * @see com.seltenix.search.Subtransaction
     *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException, such as a null
     *             value for {@code userId}.
     */
    public TxUser(String userId, boolean hide)
            throws TxException {

        // Inherit
        super(userId, ENTITY_USER);

        // Hide is fixed here together with the id; because immutable is then set, setHideUser can
        // no longer change it.
        this.hideUserSpecified = true;
        this.hideUser = hide;

        this.immutable = true;

    }

    /**
     * Package-local Constructor to create a new TxUser from an existing TxUser.
     *
     *
     * @param oldTxUser is an existing TxUser.
     *
     *
     * @see com.seltenix.search.Subtransaction
     *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException, such as a null
     *             value for {@code userId}.
     */
    TxUser(TxUser oldTxUser) throws TxException {

        // Inherit without URL escaping
        super(ENTITY_USER);

        // setUserId validates the copied id and locks the object itself, so a source without an id
        // makes this constructor throw.
        this.setUserId(oldTxUser.getUserId());

        // The three-way hide state is rebuilt from the source's int value; any value other than
        // UNSPECIFIED or TRUE is treated as FALSE.
        if (oldTxUser.getHideUser() == Subtransaction.HIDE_TARGET_UNSPECIFIED) {
            this.hideUserSpecified = false; // Not strictly necessary, since it is preset
        } else if (oldTxUser.getHideUser() == Subtransaction.HIDE_TARGET_TRUE) {
            this.hideUser = true;
            this.hideUserSpecified = true;
        } else {
            this.hideUser = false;
            this.hideUserSpecified = true;
        }

        // This assignment repeats what setUserId already did; the copy is immutable either way.
        this.immutable = true;

    }

    /**
     * Constructor to create an {@code TxUser} with a general user id.
     * Uses the server default setting for hideUser.
     *
     *
     * @param userId a non-null string with an identifier for a user.
     *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException, such as a null
     *             value for {@code userId}.
     */
    public TxUser(String userId) throws TxException {

        // Inherit
        super(userId, ENTITY_USER);

        // Leaving hide unspecified lets the server decide whether to hide the user id.
        this.hideUserSpecified = false; // Not strictly necessary, since it is preset
        this.hideUser = false;

        this.immutable = true;

    }

    /**
     * Constructor to create an {@code TxUser} with a general user id and a
     * specified "hide" setting.
     *
     *
     * @param urlStringsMode Signifies whether URL-encoded strings are used
     *                   for the other arguments.
     *
     * @param userId a non-null string with an identifier for a user.
     *
     * @param  hide whether the server should hide this user id.
     *
     * @see com.seltenix.search.Subtransaction
     *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException, such as a null
     *             value for {@code userId}.
     */
    public TxUser(boolean urlStringsMode, String userId, boolean hide)
            throws TxException {

        // Inherit
        super(urlStringsMode, userId, ENTITY_USER);

        this.hideUserSpecified = true;
        this.hideUser = hide;

        this.immutable = true;

    }

    /**
     * Constructor to create an {@code TxUser} with a general user id and
     * server-set default "hide" setting.
     *
     *
     * @param urlStringsMode Signifies whether URL-encoded strings are used
     *                   for the other arguments.
     *
     * @param userId a non-null string with an identifier for a user.
     *
     *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException caused by a null
     *             value for {@code userId}.
     */
    public TxUser(boolean urlStringsMode, String userId) throws TxException {

        // Inherit
        super(urlStringsMode, userId, ENTITY_USER);

        this.hideUserSpecified = false; // Not strictly necessary, since it is preset
        this.hideUser = false;

        this.immutable = true;

    }

    /**
     * Default constructor for {@code TxUser}.
     *
     * @exception  com.seltenix.search.TxException if one
     *             encounters a
     *             RecommendationException.
     *
     *
     */
    public TxUser() throws TxException {

        // Inherit without URL escaping
        super(ENTITY_USER);

    }

    // ****************************************************************
    // ** Other Methods ***********************************************
    // ****************************************************************
    /**
     * Tells the server whether or not to conceal this user's user
     * identifier.
     *
     *
     * @param  hide if {@code true}, then the server hides 
     *             this user ID. If {@code false}, then the server
     *             will reveal this user ID.
     *
     * @exception  com.seltenix.search.TxException if this instance has
     *             already become immutable.
     *
     */
    public void setHideUser(boolean hide) throws TxException {

        // After any id-setting constructor or setUserId, hide can no longer change; on a
        // default-constructed user it must therefore be set before the id.
        if (this.immutable) {
            throw new TxException(
                    "Attempt to modify a TxUser after it has become immutable");
        }

        // An explicit call always marks the value as specified, even when hide is false.
        this.hideUser = hide;

        this.hideUserSpecified = true;

    }

    /**
     * Assigns a (general) user identifier to this {@code TxUser} instance.
     * This can be fetched using {@code TxUser.getUserId()}.
     *
     *
     * @param  userId is a non-null identifier String.
     *
     * @exception com.seltenix.search.TxException if one may not
     *             invoke {@code setUserId()}
     *             on any instances created using one of the constructors
     *             that already specifies a user id.
     *
     * @see com.seltenix.search.TxUser#getUserId
     * @see com.seltenix.search.TxUser#setHideUser
     */
    public void setUserId(String userId) throws TxException {

        if (this.immutable) {
            throw new TxException(
                    "Attempt to modify a TxUser after it has become immutable");
        }

        // The null and empty checks happen here, before TxEntity.setIdentifier runs its own
        // checks, so the messages are specific to TxUser.
        if (userId == null) {
            throw new TxException(
                    "Attempt to set user id to an invalid setting: " + userId);
        }

        if (userId.length() == 0) {
            throw new TxException(
                    "Attempt to set user id to an invalid setting: " + userId);
        }

        super.setIdentifier(userId);

        // The user id can be set only once; after that, both the id and the hide setting are
        // locked.
        this.immutable = true;

    }

    /**
     * Retrieves the identifier for this {@code TxUser}.
     *
     * @return  the string which will be used to identify this user.
     *          If it is {@code null}, the user id has not yet been set.
     *
     * @see com.seltenix.search.TxUser#setUserId
     * @see com.seltenix.search.TxUser#setHideUser
     */
    public String getUserId() {

        return super.getIdentifier();

    }

    /**
     * Get the current state of whether or not user id's are hidden.
     *
     * Returns a {@code int} value of either {@code Subtransaction.HIDE_TARGET_TRUE}
     * or {@code Subtransaction.HIDE_TARGET_FALSE}, or 
     * {@code Subtransaction.HIDE_TARGET_UNSPECIFIED}.
     *
     * @see com.seltenix.search.Subtransaction#HIDE_TARGET_FALSE
     * @see com.seltenix.search.Subtransaction#HIDE_TARGET_TRUE
     * @see com.seltenix.search.TxUser#HIDE_USER_UNSPECIFIED
     */
    public int getHideUser() {

        // The two booleans are collapsed into one of the three Subtransaction HIDE_TARGET values.
        if (this.hideUserSpecified) {
            return this.hideUser ? Subtransaction.HIDE_TARGET_TRUE : Subtransaction.HIDE_TARGET_FALSE;
        } else {
            return Subtransaction.HIDE_TARGET_UNSPECIFIED;
        }
    }

    /**
     * Extracts a string representation of the TxUser instance.
     *
     *
     * @return  Returns a {@code String} object containing the user
     *          identifier and the entityType, id, 
     *          queryString, queryParser, and raw members of the
     *          parent {@code TxEntity} class, all as strings. Here is a
     *          typical output format if a user id was set to "user42":
     *
     *
     *  <pre><blockquote> <SAMP>    entityType: 0
     *    id: user42
     *    queryString: null
     *    queryParser: null
     *    featureTermArray:
     *      null
     *    featureWtArray:
     *      null
     *    raw: false
     *    </SAMP>
     *
     * </blockquote></pre>
     *
     * &nbsp;&nbsp;&nbsp;
     *
     * @see com.seltenix.search.TxUser#getUserId
     *
     */

    public String toString() {

        return new StringBuffer("    entityType: ")
                .append(this.getType())
                .append("\n    id: ")
                .append(this.getUserId())
                .append("\n    queryString: ")
                .append("null")
                .append("\n    queryParser: ")
                .append("null")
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
    /**
     * Returns true if and only if this TxUser meets the object's
     * invariants. For private use of class methods.
     */
    boolean repOk() {

        // A user is valid only when it has a non-empty id; the hide state does not affect
        // validity.
        if (this.getUserId() == null) {
            return false;
        }

        if (this.getUserId().length() <= 0) {
            return false;
        }

        return true;

    }
}
