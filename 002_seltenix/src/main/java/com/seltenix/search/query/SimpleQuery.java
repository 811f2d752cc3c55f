package com.seltenix.search.query;

/*======================================================================*
 * Query using the simple parser.
 *
 *======================================================================*/

public class SimpleQuery extends Query

	{
	public static final String parser_string = "simple";
	/*----------------------------------------------------------------  
	* Constructs a new query with the given query string.
	*----------------------------------------------------------------*/
	public SimpleQuery(String query)
		{
		super(query);
		}
		
	public SimpleQuery()
		{	this(null);	}
		
	public String getParserString()
		{
		return parser_string;
		}
		
	}
