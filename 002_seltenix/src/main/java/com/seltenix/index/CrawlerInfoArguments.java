package com.seltenix.index;

/**
 * Invocation arguments for <code>get crawler[s] info</code> methods
 */
class CrawlerInfoArguments extends IdxServerInfoArguments
{
	/**
	 * Either value may be null; a null job name picks the full-collection layout in CrawlerInfo.
	 */
	public CrawlerInfoArguments(String inJobName,String inServerName)
    {
        super();
        jobName = inJobName;
        serverName = inServerName;
    }
}
