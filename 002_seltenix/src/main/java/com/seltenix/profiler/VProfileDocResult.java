package com.seltenix.profiler;

import com.seltenix.profiler.requests.VProfileNetDocResult;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class to contain the results of evaluating a single document
 * against 1 or more ProfileNets or an entire profile.
 * <br>
 * This class functions as a wrapper to the query hits of the
 * VProfileNetDocResult objects, keyed by Profile Net alias.
 * @see com.seltenix.profiler.requests.VProfileNetDocResult
 */

public class VProfileDocResult
	extends VProfileObject
{
	/**
	 * Package-private: results are only built by the profile during evaluation.
	 */
	VProfileDocResult()
	{
		super();
		mResults = new Hashtable();
		mDocument = null;
		mNumHits = 0;
	}
	
	void addProfileNetDocResult(String profileNetName, VProfileNetDocResult result)
	{
		// A second result for the same alias replaces the first, but its hits are still added to
		// the total, so the count can exceed the stored hits.
		mResults.put(profileNetName, result);
		addNumHits(result.getNumHits());
	}

	VProfileNetDocResult getProfileNetDocResult(String profileNetName)
	{
		return (VProfileNetDocResult)mResults.get(profileNetName);
	}
	
	Hashtable getResults()
	{
		return mResults;
	}
	 
	/**
	 * Returns an enumeration of all of the query hits in the document,
	 * from all successful Profile Nets.
	 * <br>
	 * @return Enumeration Contains the query hits.
	 */
	public Enumeration getQueryHitEnum()
	{
		// Each call returns a fresh enumeration that starts at the first net.
		return new QueryHitEnum();
	}
	
    /**
     * Gets an <em>IEnumerator</em> of all query hits in the document across
     * all successful Profile Networks.
     * <br> 
     * @return Object Contains the query hits.
     * @exception VProfileException if the enumerator cannot be created
     */
	public Object getQueryHitIEnumerator()
		throws VProfileException
	{
		Object enumerator;
		Vector v = new Vector();
		for (Enumeration e = new QueryHitEnum(); e.hasMoreElements();)
		{
			v.addElement(e.nextElement());	
		}
		try
		{
			Class[] types = {Class.forName("java.util.Vector")};

			Object variant = Class.forName("com.seltenix.com.CEnumVariant").
				getConstructor(types).newInstance(new Object[]{v});
			
			Method getEnumerator = variant.getClass().getMethod("GetEnumerator", null);
			
			enumerator = getEnumerator.invoke(variant, null);
		}
		catch (Exception e)
		{
			throw new VProfileException((short) -2460, e.getMessage());
		}
		return enumerator;
	}
	
	/**
	 * Returns the QueryHit enumeration for the results
     * from a given Profile Network alias. If there are no results for
     * the alias, the query hits of all Profile Networks are returned.
     * <br> 
	 * @param alias String -- The Profile Network Alias.
	 */
	public Enumeration getQueryHitEnum(String alias)
	{
		 // An unknown alias falls back to the hits of all nets rather than an empty enumeration.
		 VProfileNetDocResult result =
			 (VProfileNetDocResult)mResults.get(alias);
		 if (result == null) return new QueryHitEnum();
		 return result.getQueryHitEnum();
	}
	
	/**
	 * Returns an IEnumerator of the query hits for the results from a given
     * Profile Network alias.
	 * <br> 
	 * @param alias String -- The Profile Network Alias.
	 */
	public Object getQueryHitIEnumerator(String alias)
		throws VProfileException
	{
		Object enumerator;
		Enumeration e = getQueryHitEnum(alias);
		Vector v = new Vector();
		while (e.hasMoreElements())
		{
			v.addElement(e.nextElement());	
		}
		try
		{
			Class[] types = {Class.forName("java.util.Vector")};
			Object variant = Class.forName("com.seltenix.com.CEnumVariant").
				getConstructor(types).newInstance(new Object[]{v});
			Method getEnumerator = variant.getClass().getMethod("GetEnumerator", null);
			enumerator = getEnumerator.invoke(variant, null);
		}
		catch (Exception ex)
		{
			throw new VProfileException((short) -2460, ex.getMessage());
		}
		return enumerator;
	}
	
	/**
	 * Releases the Handles to all query hits in this result, for all successful
	 * Profile Networks
	 */
	public void releaseHandle()
	{
		VProfileNetDocResult result = null;
		clearExceptions();
		// Releases continue after a failure; exceptions from earlier calls on this object are
		// cleared first.
		for (Enumeration e = mResults.keys();e.hasMoreElements();)
		{
			String alias = (String)e.nextElement();
			result = (VProfileNetDocResult)mResults.get(alias);
			try
			{
				result.releaseHandle();
			}
			catch(VProfileException vE)
			{
				vE.setServerAlias(result.getServerAlias());
				vE.setProfileNetAlias(result.getProfileNetAlias());
				this.addException(vE);
			}
			catch(IOException ioE)
			{
				this.addException(ioE);
			}
		}
	}
	
	/**
	 * Returns the actual instance of the document from which these results are derived.
	 * (The instance is on the client side.)
	 * 
	 * @return VProfileDocument  The document
	 */
	public VProfileDocument getDocument()
	{
		return mDocument;
	}
	
	void setDocument(VProfileDocument document)
	{
		mDocument = document;
	}
	
	/**
	 * Gets the total number of query hits in all the ProfileNets of the Profile. 
	 * @return int number of query hits
	 */
	public int getNumHits()
	{
		return mNumHits;
	}
	
	void addNumHits(int numHits)
	{
		mNumHits += numHits;
	}

	/**
	 * Gets the number of query hits in the specified ProfileNet
	 * @param profileNetAlias String  the alias of the ProfileNet upon which to return
	 * the number of query hits.
	 * @return int  the number of query hits in that Profile Net.
	 */
	public int getNumHits(String profileNetAlias)
	{
		// Throws NullPointerException if the alias has no result in this object.
		return getProfileNetDocResult(profileNetAlias).getNumHits();
	}

	/**
	 * Chains the query hit enumerations of all Profile Net results.
	 */
	class QueryHitEnum implements java.util.Enumeration 
	{
		QueryHitEnum()
		{
			mProfileNetEnum = VProfileDocResult.this.mResults.elements();
			mQueryHitEnum = null;
			// With no net results, mQueryHitEnum stays null and the enumeration is empty.
			if (mProfileNetEnum.hasMoreElements())
			{
				mQueryHitEnum = ((VProfileNetDocResult)mProfileNetEnum.nextElement()).getQueryHitEnum();	
			}
		}
				
		public boolean hasMoreElements()
		{
			if (mQueryHitEnum == null) return false;
			if (mQueryHitEnum.hasMoreElements()) return true;
			// look for another enumeration with query hits
			while (mProfileNetEnum.hasMoreElements())
			{
				mQueryHitEnum = ((VProfileNetDocResult)mProfileNetEnum.nextElement()).getQueryHitEnum();
				if (mQueryHitEnum.hasMoreElements()) return true;
			}
			return false;
		}
	
		public Object nextElement()
		{
			// Valid only after hasMoreElements returned true; with no results this throws
			// NullPointerException.
			return mQueryHitEnum.nextElement();
		}
	
		private Enumeration mProfileNetEnum = null;
		private Enumeration mQueryHitEnum = null;
	}
		
		
	private Hashtable mResults;
	private VProfileDocument mDocument;
	private int mNumHits;
}
