package com.seltenix.api.administration.relation;

/**
 * Checked exception raised when a relationship between entities cannot be made or removed, for
 * example by detachRelationship.
 */
public class RelationshipException extends Exception {
    /**
     * Basic exception for use by the package when a relationship cannot be completed.
     *
     */
    public RelationshipException() {
        super();
    }

    /**
     * Basic exception for use by the package when a relationship cannot be completed.
     *
     * @param    msg -- reason why relationship cannot be completed
     */
    public RelationshipException(String msg) {
        super(msg);
    }
}
