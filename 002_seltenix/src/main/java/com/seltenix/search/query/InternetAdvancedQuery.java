package com.seltenix.search.query;

/*======================================================================*
 * Query using the Internet_Advanced parser.
 *
 *======================================================================*/

public class   InternetAdvancedQuery extends InternetStyleQuery

	{
	/**
	 * This constant shadows InternetStyleQuery.parser_string; getParserString is overridden to
	 * return it.
	 */
	public static final String parser_string = "Internet_Advanced";
	/*----------------------------------------------------------------  
	* Constructs a new query with the given query string.
	*----------------------------------------------------------------*/
	public InternetAdvancedQuery(String query)
		{
		super(query);
		}
	/**
	 * Relies on InternetStyleQuery's no-arg constructor, so the query string starts as null.
	 */
	public InternetAdvancedQuery()
		{	}
	
	public String getParserString()
		{ return parser_string; }
	}
