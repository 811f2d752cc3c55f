package com.seltenix.search.query;

/*======================================================================*
 * Query using the Internet_AdvancedWeb parser.
 *
 *======================================================================*/

public class   InternetAdvancedWebQuery extends InternetStyleQuery

	{
	/**
	 * This constant shadows InternetStyleQuery.parser_string; getParserString is overridden to
	 * return it.
	 */
	public static final String parser_string = "Internet_AdvancedWeb";
	/*----------------------------------------------------------------  
	* Constructs a new query with the given query string.
	*----------------------------------------------------------------*/
	public InternetAdvancedWebQuery(String query)
		{
		super(query);
		}
	/**
	 * Query string starts null through the superclass no-arg constructor.
	 */
	public InternetAdvancedWebQuery()
		{	}
	
	public String getParserString()
		{ return parser_string; }
	}
