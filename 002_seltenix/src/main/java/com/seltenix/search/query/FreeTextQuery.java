package com.seltenix.search.query;

/*======================================================================*
 * Query using the freetext parser.
 *
 *======================================================================*/
	
public class FreeTextQuery extends Query

	{
	/**
	 * Parser name returned for every instance.
	 */
	public static final String parser_string = "freetext";
	/*----------------------------------------------------------------  
	* Constructs a new query with the given query string.
	*----------------------------------------------------------------*/
	public FreeTextQuery(String query)
		{
		super(query);
		}
	public FreeTextQuery()
		{ this(null);	}
       
	public String getParserString()
		{
		return parser_string;
		}
       
	}
