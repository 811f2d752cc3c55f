package com.seltenix.search.query;

/*======================================================================*
 * Query using the Internet_Basic parser.
 *
 *======================================================================*/

public class   InternetBasicQuery extends InternetStyleQuery

	{
	/**
	 * This constant shadows InternetStyleQuery.parser_string; getParserString is overridden to
	 * return it.
	 */
	public static final String parser_string = "Internet_Basic";
	/*----------------------------------------------------------------  
	* Constructs a new query with the given query string.
	*----------------------------------------------------------------*/
	public InternetBasicQuery(String query)
		{
		super(query);
		}
	/**
	 * Query string starts null through the superclass no-arg constructor.
	 */
	public InternetBasicQuery()
		{ }
	
	public String getParserString()
		{ return parser_string; }
	}
