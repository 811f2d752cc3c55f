package com.seltenix.search.info;

/*======================================================================*
 * Contains information about an index associated with a collection.
 *
 *======================================================================*/

public interface AbstractIndexInfo
	{
	/*----------------------------------------------------------------
     * Returns the path of the index.
     *----------------------------------------------------------------*/
		public abstract String getPath();

	/*----------------------------------------------------------------
     * Returns the locale of the index.
     *----------------------------------------------------------------*/
		public abstract String getLocale();
		
	/*----------------------------------------------------------------
     * Returns the character set of the index.
     *----------------------------------------------------------------*/
		public abstract String getCharSet();
		
	/*----------------------------------------------------------------
     * Returns the index alias
     *----------------------------------------------------------------*/
		public abstract String getAlias();
		
	/*----------------------------------------------------------------
     * Returns the index description
     *----------------------------------------------------------------*/
		public abstract String getDescription();
		
	/*----------------------------------------------------------------
     * Gets the state of the index
     *----------------------------------------------------------------*/
		public abstract short getState();
	}
