package com.seltenix.organize;

/**
 * Index server info class representing the status information for the
 * index server.
 *
 *
 *
 *
 */

public interface IndexServerInfo
{


    /**
     * Returns the alias for the indexing server being queried
     *
     * @return alias name of the indexing server
     */
    public String getAlias();

    /**
     * Returns the description for the indexing server
     *
     * @return server description
     */
    public String getDescription();
    
    
    /************************Thread counts***********************/
    /**
     * Returns number of threads on the index server that
     * service synchronous requests.
     *
     */
    public int getSynchronousThreadCount();


    /**
     * Returns  number of  threads  on the index server that
     * service asynchronous requests. Typically, these are 
     * asynchronous indexing requests.
     */
    public int getASynchronousThreadCount();

    
    
    /*********************WorkSpaces***************************/

    /**
     * Returns an array of work space names containing status information.
     * @return An array of Strings representing the work space names loaded
     * into the indexserver.
     */
    public String[] getWorkSpaceNames();


    /**
     * Returns a WorkSpaceInfo for the Work space with the specified name.
     * @return WorkSpaceInfo
     */
    public WorkSpaceInfo getWorkSpaceInfo(String wsName);



}
