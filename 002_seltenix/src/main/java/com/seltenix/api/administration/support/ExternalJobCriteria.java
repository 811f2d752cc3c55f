package com.seltenix.api.administration.support;

/**
 * The ExternalJobCriteria class contains the criteria details of an external (user-written) gateway collection job.
 * Only the criteria common to all gateways are kept.
 *
 * @see JobCriteria
 */
public class ExternalJobCriteria extends JobCriteria {

    /**
     * Constructs a new, blank instance of the ExternalJobCriteria.
     */
    public ExternalJobCriteria() {
    }

    /**
     * Constructs a new instance of the ExternalJobCriteria which is initialised with the object data
     * of the given ExternalJobCriteria.
     */
    public ExternalJobCriteria(ExternalJobCriteria jc) {
        // JobCriteria holds all the state, so its copy constructor does the whole copy.
        super(jc);
    }

    /**
     * Creates a deep copy of the current ExternalJobCriteria.
     *
     * @return A new ExternalJobCriteria with the same object data as the current object
     */
    public AdminSupport duplicate() {
        // Returns an ExternalJobCriteria, not a plain JobCriteria, so callers can cast the
        // duplicate back.
        return new ExternalJobCriteria(this);
    }

    /**
     * Reset ExternalJobCriteria to indicate that there has been no new updates after
     * the last save() call.
     */
    public void reset(){
        // Nothing to clear beyond what JobCriteria.reset clears.
        super.reset();
    }

    /**
     * Returns the object data of this instance of the ExternalJobCriteria in a string.
     */
    public String toString() {
        return (super.toString());
    }
}
