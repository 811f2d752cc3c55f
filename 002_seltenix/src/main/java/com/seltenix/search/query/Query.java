package com.seltenix.search.query;

import java.io.Serializable;

/*======================================================================*
 * Instances of this class hold parameters for specifying a 
 * search in a collection.
 * 
 * The search subclasses add a specific parser that handles 
 * boolean and state information present in the query string. 
 * <BR><BR><STRONG>see:</STRONG>	SimpleQuery
 *======================================================================*/

public	abstract	class	Query	implements	Serializable, Cloneable
	{
	protected	String	_queryString;
	private	int 	_precision;
	private	int	_threshold;
	
	/**
	 * Package-private, so only query classes in this package can subclass it.
	 */
	Query(String query)
		{
		_queryString = query;
		}

	/*----------------------------------------------------------------------
  	* This method sets/replaces the internal query string with the new one.
  	*---------------------------------------------------------------------*/
	public void setQuery(String q)
		{
		_queryString = q;
		}
       
	/*---------------------------------------------------------------------
	 * Creates and returns a new query for the specified string.
	 *---------------------------------------------------------------------*/
       public static Query buildQuery(String query)
		{
		// Always builds a SimpleQuery, which uses the "simple" parser.
		return new SimpleQuery(query);
		}
       
	/*----------------------------------------------------------------------
	*  Returns the name of the parser associated with this query.
	*---------------------------------------------------------------------*/
	public abstract String getParserString();

	/*----------------------------------------------------------------------
	*  Constructs the string representation of this query object.
	*---------------------------------------------------------------------*/
	public String toString()
		{	return _queryString;	}

	/*----------------------------------------------------------------------
	* Set the precision of the query to one of the following:
	*  Query.Precision_1bit
	*  Query.Precision_8bit
	*  Query.Precision_16bit
	*  Query.Precision_32bit
	*---------------------------------------------------------------------*/
	public void setPrecision(int precision)
		{
		// Expected to be one of the Precision_ constants, but any int is stored unchecked. The
		// default 0 equals Precision_16bit.
		_precision = precision;
		}
       
	/*----------------------------------------------------------------------
	* Gets the precision of the query.
	*---------------------------------------------------------------------*/
       public int getPrecision()
		{
		return _precision;
		}

	/*----------------------------------------------------------------------
	 * Sets the threshold value of query.
	 *---------------------------------------------------------------------*/
       public void setThreshold(int newvalue)
		{
		_threshold = newvalue;
		}

	/*----------------------------------------------------------------------
    	* Gets the threshold of the query.
    	*---------------------------------------------------------------------*/
       public int getThreshold()
		{
		return _threshold;
		}
       
	/*----------------------------------------------------------------------
	* Clones the Query object with it's options and query string
	*---------------------------------------------------------------------*/
	public Object clone() throws CloneNotSupportedException
		{
		// A shallow copy; the query string is shared, which is harmless because String is
		// immutable.
		return super.clone();
		}
       
	public static final int Precision_32bit	= -1;
	public static final int Precision_16bit	= 0;
	public static final int Precision_8bit	= 1;
	public static final int Precision_1bit	= 2;

	}
