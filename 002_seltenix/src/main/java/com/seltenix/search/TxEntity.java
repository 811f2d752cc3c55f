package com.seltenix.search;

/**
 * An abstract base type for either a {@code TxDoc}, a {@code TxUser}, a {@code TxQuery},
 * or a {@code TxRaw}.
 * 
 */
public abstract class TxEntity extends Entity {

    // ****************************************************************
    // ** Constants ***************************************************
    // ****************************************************************

    /**
     * Specifies that the type of the associated {@code Entity} is unset or unrecognized.
     *
     */

    public static final int ENTITY_ARBITRARY = -1;

    /**
     * Specifies that the associated {@code Entity} is a TxUser.
     *
     */

    public static final int ENTITY_USER = 0;

    /**
     * Specifies that the associated {@code Entity} is a TxDoc.
     *
     */

    public static final int ENTITY_DOC = 1;

    /**
     * Specifies that the associated {@code Entity} is a TxQuery.
     *
     */

    public static final int ENTITY_QUERY = 2;

    /**
     * Specifies that the associated {@code Entity} is a TxRaw.
     *
     */

    public static final int ENTITY_RAW = 3;

    // ****************************************************************
    // ** Constructors ************************************************
    // ****************************************************************

    // Abstract class - Use constructors from derived classes

    // Not intended to be used directly, so no doc for it.

    public TxEntity(boolean urlStringsMode, String identifier, int type)
                throws TxException {

        // The URL strings mode is set to the caller's value first so that setEntityID can apply
        // any URL decoding to the identifier.
        setUrlStringsMode(urlStringsMode);

        // Null or empty identifiers are rejected here; only user and doc entities carry an
        // identifier, so query and raw types go through the int-only constructor.
        if (identifier == null || identifier.length() == 0) {
            throw new TxException(
                    "Attempt to create a TxEntity doc or user with a null or zero-length identifier.");
        }

        if (type != ENTITY_USER && type != ENTITY_DOC) {
            throw new TxException(
                    "Attempt to create a TxEntity with type mismatch.");
        }

        // The identifier is stored while the caller's URL strings mode is in effect, so a
        // URL-encoded identifier is handled the way the caller asked.
        this.setEntityID(identifier);

        // The mode is turned off before the type is set, so the literal "user" or "doc" is stored
        // exactly as written.
        setUrlStringsMode(false);

        if (type == ENTITY_USER) {
            this.setEntityType("user");
        } else {
            this.setEntityType("doc");
        }

        // The caller's mode is restored so that later setters on the instance behave as the caller
        // requested.
        setUrlStringsMode(urlStringsMode);

        return;
    }


    /**
     * This constructor never touches the URL strings mode, so the identifier is stored under
     * whatever mode is already in effect.
     */
    public TxEntity(String identifier, int type)
                throws TxException {

        if (identifier == null || identifier.length() == 0) {
            throw new TxException(
                    "Attempt to create a TxEntity doc or user with a null or zero-length identifier.");
        }

        if (type != ENTITY_USER && type != ENTITY_DOC) {
            throw new TxException(
                    "Attempt to create a TxEntity with type mismatch.");
        }

        setEntityID(identifier);

        if (type == ENTITY_USER) {
            setEntityType("user") ; 
        } else {
            setEntityType("doc") ;
        }

        return;
    }



    // Not intended to be used directly, so no doc for it.

    public TxEntity(int type)
                throws TxException {

        // Every known type except ENTITY_ARBITRARY is accepted here, because the identifier is
        // left unset and is not checked.
        if (type != ENTITY_USER && type != ENTITY_DOC &&
                type != ENTITY_QUERY && type != ENTITY_RAW) {
            throw new TxException(
                    "Attempt to create a TxEntity with type mismatch.");
        }

        // The identifier starts out as null; subclasses fill it in later, for example with the
        // query string.
        setEntityID(null);

        switch (type)
        {
	      case ENTITY_USER: setEntityType("user") ; break ;
	      case ENTITY_DOC:  setEntityType("doc")  ; break ;
	      case ENTITY_QUERY: setEntityType("query") ; break ;
	      case ENTITY_RAW: setEntityType("raw") ; break ;
        }
    }

    // ****************************************************************
    // ** Other Methods ***********************************************
    // ****************************************************************

    /**
     * Set the identifier of this TxEntity.
     *
     * @param   identifier has a new identifier. This must be
     *             of the same type as was specified in the original constructor
     *             for this instance.
     *
     * @exception  TxException if this entity is not a user or doc entity,
     *             or the identifier is null or of zero length.
     *
     * @see com.seltenix.search.TxUser
     * @see com.seltenix.search.TxDoc
     */

    void setIdentifier(String identifier)
                throws TxException {

        // The identifier can only be replaced by a non-empty value, and only on user or doc
        // entities.
        if (identifier == null || identifier.length() == 0) {
            throw new TxException(
                    "Attempt to set identifer to a null or zero-length string.");
        }

        String entityType = this.getEntityType();

        // A null type is turned into an empty string so the checks below fail with a type mismatch
        // rather than a NullPointerException.
        if (null == entityType) {
            entityType = "";
        }

        if ( !(entityType.equals("user")) && !(entityType.equals("doc")) ) {
            throw new TxException(
                    "Attempt to set identifier with a TxEntity type mismatch.");
        }

        this.setEntityID(identifier);

        return;
    }

    /**
     * Fetch the identifier for this TxEntity.
     *
     * @return  Returns the string containing the identifier for this
     *          TxEntity instance or {@code null} if it has not been set.
     *
     */

    String getIdentifier() {

        return this.getEntityID();
    }

    /**
     * Get the type of the TxEntity.<br><br>Valid values include:<ul>
     *
     * <li>{@code ENTITY_USER}</li>
     * <li>{@code ENTITY_DOC}</li>
     * <li>{@code ENTITY_QUERY}</li>
     * <li>{@code ENTITY_RAW}</li></ul>
     *
     * @return Returns an {@code int} signifying the type of the TxEntity,
     *         or -1 if the type is unset or unrecognized.
     *
     */

    public int getType() {

        // The result starts at ENTITY_ARBITRARY (-1); any type string not matched below, as well
        // as a null one, returns -1.
        int returnVal = -1 ; 

	String entityType = this.getEntityType();

	if ( null == entityType)
	  return returnVal ;

	if ( entityType.equals("user") )
	  returnVal = ENTITY_USER ; 

	if ( entityType.equals("doc") )
	  returnVal = ENTITY_DOC ; 

	if ( entityType.equals("query") )
	  returnVal = ENTITY_QUERY ; 

	if ( entityType.equals("raw") )
	  returnVal = ENTITY_RAW ; 

        return returnVal;
    }

    /**
     * Extract a string representation of the TxEntity instance.
     *
     * @return a {@code String} object that has a textual representation
     * of this TxEntity instance (of unspecified format and content).
     *
     */
    abstract public String toString();

    // ****************************************************************
    // ** Private Methods *********************************************
    // ****************************************************************

    abstract boolean repOk();
}
