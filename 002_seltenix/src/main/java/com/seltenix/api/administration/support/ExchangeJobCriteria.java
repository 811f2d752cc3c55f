package com.seltenix.api.administration.support;

/**
 * The ExchangeJobCriteria class contains the criteria details of an Exchange collection job.
 * Only the criteria common to all gateways are kept.
 *
 * @see JobCriteria
 */
public class ExchangeJobCriteria extends JobCriteria {

    /**
     * Constructs a new, blank instance of the ExchangeJobCriteria.
     */
    public ExchangeJobCriteria() {
    }

    /**
     * Constructs a new instance of the ExchangeJobCriteria which is initialised with the object data
     * of the given ExchangeJobCriteria.
     */
    public ExchangeJobCriteria(ExchangeJobCriteria jc) {
        // Every field is held by JobCriteria, whose copy constructor does the copying.
        super(jc);
    }

    /**
     * Creates a deep copy of the current ExchangeJobCriteria.
     *
     * @return A new ExchangeJobCriteria with the same object data as the current object
     */
    public AdminSupport duplicate() {
        // Uses this class's copy constructor so the result is still an ExchangeJobCriteria and a
        // caller's cast holds.
        return new ExchangeJobCriteria(this);
    }

    /**
     * Reset ExchangeJobCriteria to indicate that there has been no new updates after
     * the last save() call.
     */
    public void reset(){
        // Adds nothing to JobCriteria.reset, as there is no state here.
        super.reset();
    }

    /**
     * Returns the object data of this instance of the ExchangeJobCriteria in a string.
     */
    public String toString() {
        return (super.toString());
    }
}
