package com.seltenix.api.administration.support;

/**
 * The DctmJobCriteria class contains the criteria details of a Documentum collection job.
 * Only the criteria common to all gateways are kept.
 *
 * @see JobCriteria
 */
public class DctmJobCriteria extends JobCriteria {

    /**
     * Constructs a new, blank instance of the DctmJobCriteria.
     */
    public DctmJobCriteria() {
    }

    /**
     * Constructs a new instance of the DctmJobCriteria which is initialised with the object data
     * of the given DctmJobCriteria.
     */
    public DctmJobCriteria(DctmJobCriteria jc) {
        // All state lives in JobCriteria, so copying is left to its copy constructor.
        super(jc);
    }

    /**
     * Creates a deep copy of the current DctmJobCriteria.
     *
     * @return A new DctmJobCriteria with the same object data as the current object
     */
    public AdminSupport duplicate() {
        // Built with this class's constructor so the copy keeps the DctmJobCriteria type and casts
        // by callers hold.
        return new DctmJobCriteria(this);
    }

    /**
     * Reset DctmJobCriteria to indicate that there has been no new updates after
     * the last save() call.
     */
    public void reset(){
        // No fields of its own; reset only passes to JobCriteria.
        super.reset();
    }

    /**
     * Returns the object data of this instance of the DctmJobCriteria in a string.
     */
    public String toString() {
        return (super.toString());
    }
}
