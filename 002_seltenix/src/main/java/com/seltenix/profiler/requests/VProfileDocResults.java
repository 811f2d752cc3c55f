package com.seltenix.profiler.requests;

import com.seltenix.profiler.VProfileException;
import com.seltenix.profiler.VProfileObject;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The VProfileDocResults class is used to return the results of a
 * document evaluation.  It is made up of a collection 
 * of VProfileNetDocResults objects, held in a hashtable keyed by
 * string, with VProfileNetDocResults objects as elements.
 */
public class VProfileDocResults extends VProfileObject
{
    /**
     * The hashtable object containing VProfileNetDocResults elements,
     * keyed by string.
     */
    private Hashtable mResults;

    /**
     * VProfileDocResults constructor.  Creates an empty hashtable container
     * for VProfileNetDocResults objects.
     */
    public VProfileDocResults()
    {
        super();
        mResults = new Hashtable();
    }
		
    /**
     * Add an element to the hashtable. 
     *
     * @param key the key into the hashtable.
     * @param docResults the VProfileNetDocResults element associated with the key.
     */
    public void addProfileNetDocResults(String key, 
                                           VProfileNetDocResults docResults)
    {
        // Putting an existing key replaces the earlier results object, and Hashtable throws on a
        // null key or value.
        mResults.put(key, docResults);
    }

    /**
     * Retrieve an element in the container.
     *
     * @param key the lookup value for the results object.
     *
     * @return the results object for the given key, or null if the key
     *         is not found.
     */
    public VProfileNetDocResults getProfileNetDocResults(String key)
    {
        // Returns null for a key that is not present.
        return (VProfileNetDocResults)mResults.get(key);
    }
	
    /**
     * Get an enumeration of the query matches across all of the VProfileNetDocResults
     * objects in the hashtable.
     *
     * @return a query hit enumeration
     */
    public Enumeration getQueryHitEnum()
    {
        return new QueryHitEnum();
    }
	
    /**
     * Get the underlying hashtable.
     *
     * @return the hashtable containing VProfileNetDocResults objects.
     */
    public Hashtable getResults()
    {
        // Returns the live table, not a copy, so changes made by callers affect this object.
        return mResults;
    }
	
    /**
     * Release all of the VProfileNetDocResults objects in the hashtable.  
     */
    public void releaseHandle()
    {
        // Releases every entry even if some fail; each failure is recorded with addException
        // instead of stopping the loop.
        Enumeration keys;
        String key;
        VProfileNetDocResults netResult;

        // Exceptions from any earlier release are cleared first, so afterwards only this call's
        // failures remain.
        clearExceptions();
        keys = mResults.keys();

        while(keys.hasMoreElements())
        {
            key = (String)keys.nextElement();

            netResult = (VProfileNetDocResults)mResults.get(key);
            try 
            {
                netResult.releaseHandle();
            }
            catch (VProfileException netException)
            {
                addException(netException);
            }
            catch (IOException ioException)
            {
                addException(ioException);
            }
        }
    }
	
    /**
     * Chains the query hit enumerations of every results object in the table into one enumeration.
     */
    class QueryHitEnum implements Enumeration
    {
        private Enumeration mProfileNetEnum = null;
        private Enumeration mQueryHitEnum = null;
		
        /**
         * Starts on the first results object; if the table is empty, mQueryHitEnum stays null and
         * no hits are reported.
         */
        QueryHitEnum()
        {
            mProfileNetEnum = mResults.elements();
            VProfileNetDocResults netResult = null;
			
            if (mProfileNetEnum.hasMoreElements())
            {
                netResult = (VProfileNetDocResults)mProfileNetEnum.nextElement();
                mQueryHitEnum = netResult.getQueryHitEnum();
            }
        }
		
        public boolean hasMoreElements()
        {
            VProfileNetDocResults netResult = null;

            // A null inner enumeration means the table was empty when this enumeration was built.
            if (mQueryHitEnum == null)
                return false;
			
            if (mQueryHitEnum != null && mQueryHitEnum.hasMoreElements())
                return true;

            // Skips results objects that have no hits until one with hits is found or the table
            // runs out.
            while (mProfileNetEnum.hasMoreElements() )
            {
                netResult = (VProfileNetDocResults)mProfileNetEnum.nextElement();
                mQueryHitEnum = netResult.getQueryHitEnum();

                if (mQueryHitEnum.hasMoreElements())
                {
                    return true;
                }
            }

            return false;
        }
		
        /**
         * Valid only after hasMoreElements returns true; that call is what moves on to the next
         * results object.
         */
        public Object nextElement()
        {
            return mQueryHitEnum.nextElement();			
        }
    }
}
