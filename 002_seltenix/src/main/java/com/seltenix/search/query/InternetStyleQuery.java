package com.seltenix.search.query;

/*======================================================================*
 * Query using the Internet parser.
 *
 *======================================================================*/

public class   InternetStyleQuery extends Query

	{
	/**
	 * Subclasses declare their own parser_string and override getParserString.
	 */
	public static final String parser_string = "Internet";
	/*----------------------------------------------------------------  
	* Constructs a new query with the given query string.
	*----------------------------------------------------------------*/
	public InternetStyleQuery(String query)
		{
		super(query);
		}
		
	public InternetStyleQuery()
		{ this(null);	}
		
	public String getParserString()
		{ return parser_string; }
		
	}
