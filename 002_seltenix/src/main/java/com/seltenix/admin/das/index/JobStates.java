/*
 * Numeric job state codes shared by the classes that implement this interface, plus display names
 * for the non-negative codes.
 */
package com.seltenix.admin.das.index;

public interface JobStates
{

    /**
     * Negative codes have no entry in the name table.
     */
    public final static short RESERVED                    = -2;
    public final static short UNKNOWN                    = -1;
    public final static short CREATED                    = 0;
    public final static short INACTIVE                    = 1;
    public final static short RUNNING                    = 2;
    public final static short PAUSED                    = 3;
    public final static short STOPPING                    = 4;
    public final static short STOPPED                    = 5;
    public final static short FINISHED                    = 6;
    public final static short SCHEDULED                    = 7;
    public final static short ABORTED                    = 8;
    public final static short PURGING                    = 9;
    public final static short DELETING                    = 10;
    public final static short INTERRUPTED                    = 11;
    public final static short ABORTING                    = 12;

    /**
     * Indexed by state code, with position 0 for CREATED through position 12 for ABORTING, so a
     * new code needs its name at the matching position.
     */
    public final static String jobStates[] =
    {
        "Created",	"Inactive", "Running", "Paused", "Stopping",
        "Stopped", "Finished", "Scheduled", "Aborted", "Purging",
        "Deleting", "Interrupted", "Aborting"
    };

}
