package com.seltenix.api.administration.support;

/**
 * The NotesJobCriteria class contains the criteria details of a Lotus Notes collection job.
 * Only the criteria common to all gateways are kept.
 *
 * @see JobCriteria
 */
public class NotesJobCriteria extends JobCriteria {

    /**
     * Constructs a new, blank instance of the NotesJobCriteria.
     */
    public NotesJobCriteria() {
    }

    /**
     * Constructs a new instance of the NotesJobCriteria which is initialised with the object data
     * of the given NotesJobCriteria.
     */
    public NotesJobCriteria(NotesJobCriteria jc) {
        // The copy is done entirely by the JobCriteria copy constructor.
        super(jc);
    }

    /**
     * Creates a deep copy of the current NotesJobCriteria.
     *
     * @return A new NotesJobCriteria with the same object data as the current object
     */
    public AdminSupport duplicate() {
        // Built with this class's own constructor so the duplicate keeps the NotesJobCriteria type
        // for callers that cast it.
        return new NotesJobCriteria(this);
    }

    /**
     * Reset NotesJobCriteria to indicate that there has been no new updates after
     * the last save() call.
     */
    public void reset(){
        // Only JobCriteria state exists, so reset just passes up.
        super.reset();
    }

    /**
     * Returns the object data of this instance of the NotesJobCriteria in a string.
     */
    public String toString() {
        return (super.toString());
    }
}
