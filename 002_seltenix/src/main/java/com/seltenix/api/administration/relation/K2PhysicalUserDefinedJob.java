package com.seltenix.api.administration.relation;

/**
 * Physical job that runs an external command. The command holds the executable only, and the
 * arguments are stored separately. Nothing here checks that the executable exists.
 */
public interface K2PhysicalUserDefinedJob extends PhysicalJob {
    /**
     * Gets the physical job for the command string or
     * the command (without arguments)
     * <p/>
     * The physical command is required to invoke a user-defined
     * job; it should be total the path that is to be invoked
     * via the system.  This does not validate the existence
     * of the command-line executable.
     *
     * @return String. Cannot be null
     */
    String getCommand();

    /**
     * Sets the physical job for the command string or
     * the command (without arguments)
     * <p/>
     * The physical command is required to invoke a user-defined
     * job; it should be total the path that is to be invoked
     * via the system.  This does not validate the existence
     * of the command-line executable.
     *
     * @param command String. Cannot be null
     */
    void setCommand(String command);


    /**
     * Gets the arguments used by the command to invoke the user-defined job.
     * <p/>
     * The physical command is required
     *
     * @return String. Can be null
     */
    String getCommandArgument();

    /**
     * Sets the arguments used by the command to invoke the user-defined job.
     * <p/>
     * The physical command is required
     *
     * @param commandArgument String. Can be null
     */
    void setCommandArgument(String commandArgument);

    /**
     * Gets the job tag of the user-defined job.
     *
     * @return String. Can be null
     */
    String getJobTag();

    /**
     * Sets the job tag of the user-defined job.
     *
     * @param jobTag String. Can be null
     */
    void setJobTag(String jobTag);
} // end K2PhysicalUserDefinedJob
