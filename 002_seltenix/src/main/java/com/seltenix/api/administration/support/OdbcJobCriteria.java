package com.seltenix.api.administration.support;

/**
 * The OdbcJobCriteria class contains the criteria details of an ODBC collection job.
 * Only the criteria common to all gateways are kept.
 *
 * @see JobCriteria
 */
public class OdbcJobCriteria extends JobCriteria {

    /**
     * Constructs a new, blank instance of the OdbcJobCriteria.
     */
    public OdbcJobCriteria() {
    }

    /**
     * Constructs a new instance of the OdbcJobCriteria which is initialised with the object data
     * of the given OdbcJobCriteria.
     */
    public OdbcJobCriteria(OdbcJobCriteria jc) {
        // JobCriteria holds every field and copies them in its constructor.
        super(jc);
    }

    /**
     * Creates a deep copy of the current OdbcJobCriteria.
     *
     * @return A new OdbcJobCriteria with the same object data as the current object
     */
    public AdminSupport duplicate() {
        // Returns an OdbcJobCriteria so a caller's cast of the duplicate holds.
        return new OdbcJobCriteria(this);
    }

    /**
     * Reset OdbcJobCriteria to indicate that there has been no new updates after
     * the last save() call.
     */
    public void reset(){
        // No fields here; reset is left to JobCriteria.
        super.reset();
    }

    /**
     * Returns the object data of this instance of the OdbcJobCriteria in a string.
     */
    public String toString() {
        return (super.toString());
    }
}
