package com.seltenix.search.query;

/*======================================================================*
 * Query using an arbitrary, caller-specified parser.
 *
 *======================================================================*/

public class GenericQuery extends Query

	{
	/*----------------------------------------------------------------  
	* Constructs a new query with the given query string and no parser.
	*----------------------------------------------------------------*/
	public GenericQuery(String query)
		{
		// No parser is set, so getParserString returns null until setParserString is called.
		this(query, null);
		}
		
	/*----------------------------------------------------------------  
	* Constructs a new Query using the given parser as the default 
	*  query parser.
	*----------------------------------------------------------------*/
	public GenericQuery(String query, String parser)
		{
		super(query);
		_parserString = parser;
		}
		
	public GenericQuery()
		{ this(null);	}

	/*----------------------------------------------------------------  
	* Sets the name of the parser to be used with this query.
	*----------------------------------------------------------------*/
	public void setParserString(String parser)
		{
		_parserString = parser;
		}
	
	public String getParserString()
		{
		return _parserString;
		}
	
       /**
        * May be null; every other Query subclass returns a fixed name instead.
        */
       private String _parserString;
	}
