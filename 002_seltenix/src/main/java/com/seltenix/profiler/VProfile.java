package com.seltenix.profiler;

import com.seltenix.com.CEnumVariant;
import com.seltenix.profiler.k2server.K2Server;
import com.seltenix.profiler.requests.VProfileDocResults;
import com.seltenix.profiler.requests.VProfileNetDocResult;
import com.seltenix.profiler.requests.VProfileNetDocResults;
import com.seltenix.xmit.k2.server.ProfilerImpl;
import com.seltenix.xmit.k2.server.ServerInfoImpl;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class which represents a K2 Profile.  This is the main class
 * for the Verity K2 Profiling API for Java.
 *<p></p>
 * A Profile is essentially a collection of one or more
 * Profile Networks ({@link com.seltenix.profiler.VProfileNet}).
 * You can evaluate documents against all Profile
 * Networks in the profile with a single call.
 *<p></p>
 * A Profile might be as simple as a single Profile
 * Network.
 *<p></p>
 * Exceptions are discussed in
 * {@link com.seltenix.profiler.VProfileException}.
 *<p></p>
 * This is an example of how to use the API.
 *<blockquote><pre>
 * try {
 *   String serverAlias = "alias:1024@user/password@k2server.example:900"; 
 *   VProfile profile = new VProfile(serverAlias);
 *   profile.addProfileNet("Finance");
 *	 VProfileBufferDocument doc = new VProfileBufferDocument("foo");
 *   VProfileDocResult result = profile.evaluateDocument(doc);
 *   System.out.println(result.getNumHits() + " QueryHits");
 * 
 *   Enumeration e = result.getQueryHitEnum();
 *   while (e.hasMoreElements()) {
 *     Object queryHit = e.nextElement();
 *     System.out.println(queryHit);
 *    }
 * } catch (VProfileException profileException) {
 *   System.out.println(profileException.getMessage());
 *   profileException.printStackTrace();
 * }
 *</pre></blockquote>
 *
 * @see com.seltenix.profiler.VProfileNet
 * @see com.seltenix.profiler.VProfileException
 *
 */

public class VProfile extends VProfileObject
{
	/**
	 * Default constructor. The connection string must be set
	 * before using.
	 * Use {@link com.seltenix.profiler.VProfile#setServerSpec(java.lang.String) setServerSpec()} to set the 
	 * connection string after this call.
	 */
	public VProfile()
	{
		super();
		// Keyed by Profile Net alias, so each alias appears at most once; Hashtable rejects null
		// keys and values.
		mProfileNets = new Hashtable();
	}
	
	/**
	 * Constructor with an argument of the connection string to
	 * a K2 Profiler Service process. For example:
	 * "Profile:1024@server.example:900"
	 * @param serverSpec String.  The server connect string. 
	 *		  <I>alias:port@server:configport</I>
	 */
	public VProfile(String serverSpec)
	{
		this();
		// The spec is only stored here; the server is not contacted until a request is made.
		this.setServerSpec(serverSpec);
	}
	
	/**
	 * Returns a list of the aliases of the ProfileNets currently
	 * included in this profile.
	 * @return Enumeration  A list of the names of 
	 *					  the ProfileNets
	 *					  that are currently profile members.
	 */
	public Enumeration getProfileNetAliases()
	{
		return mProfileNets.keys();
	}

	/**
	 * Returns a IEnumerator object of the aliases of the ProfileNet objects currently included in this Profile
	 * @return Object An IEnumerator object of the aliases of the ProfileNet
	 * objects currently included in the Profile
	 * @exception VProfileException if the enumerator cannot be created
	 */
	public Object getProfileNetAliasesIEnumerator() throws VProfileException
	{	
		Object enumerator;
		try
			{
			// The enumerator class is loaded by name, so this class links without it; any lookup
			// or invocation failure is reported as error -2460.
			Class[] types = {Class.forName("java.util.Hashtable")};
			Object variant = Class.forName("com.seltenix.com.CEnumVariant").
				getConstructor(types).newInstance(new Object[]{mProfileNets});
			Method getEnumerator = variant.getClass().getMethod("GetEnumerator", null);
			enumerator = getEnumerator.invoke(variant, null);
			}
		catch (Exception e)
			{
			// The cause's message is carried along, but the original exception is not kept as the
			// cause.
			throw new VProfileException((short) -2460, e.getMessage());
			}
		return enumerator;
	}
	
	/**
	 * Sets / Resets the "Highlight Enable" Flag for this Profile and all
     * Profile Networks associated with it.<br>
     * <br>
     * If set to <em>false</em>, the handles of the results returned by
     * <em>evaluateDocument</em> or <em>evaluateDocumentBatch</em>
     * are invalidated.<br>
     * <br>
     * By default, the flag is set to <em>false</em>.
     * 
	 * @param highlightEnable boolean -- set to <em>true</em> to obtain
     * 								highlight information, <em>false</em>
     * 								to not highlight.
     * 
	 * @see com.seltenix.profiler.requests.VProfileNetDocResult
	 * @see com.seltenix.profiler.VProfileHighlight  
	 */
	public void setHighlightEnable(boolean highlightEnable)
	{
		mHighlightEnable = highlightEnable;
		// Nets added later pick up the flag in addProfileNet, so every member stays in step with
		// this setting.
		for (Enumeration e = mProfileNets.elements(); e.hasMoreElements();)
		{
			VProfileNet net = (VProfileNet) e.nextElement();
			net.setHighlightEnable(mHighlightEnable);
		}
	}

	/**
	 * Returns the "Highlight Enable" boolean flag status for this Profile.
	 * 
	 * @return  boolean   -- in effect for this Profile
	 * 		
     * @see #setHighlightEnable(boolean)
	 * @see com.seltenix.profiler.VProfileHighlight  
	 */
	public boolean getHighlightEnable()
	{
		return mHighlightEnable;
	}
	
	/**
	 * Adds all the ProfileNets from the K2 Profiler Service server
	 * for this profile.
	 * @exception VProfileException
	 * @exception java.io.IOException 
	 */
	public void addAllProfileNetsFromServer()
		throws VProfileException, IOException
	{
		// Checked before any server call, so a missing connection setup fails here rather than
		// inside the loop.
		validateRequestBasic();
		Enumeration profileNetAliases = getAllProfileNetAliasesFromServer();
		while (profileNetAliases.hasMoreElements())
		{
			// addProfileNet ignores aliases already present, so a repeated server listing or an
			// earlier manual add does not replace an existing net.
			addProfileNet((String) profileNetAliases.nextElement());
		}
		// reset the highlight flag if necessary
		if (mHighlightEnable)
		{
			for (Enumeration e = mProfileNets.elements(); e.hasMoreElements();)
			{
				VProfileNet net = (VProfileNet) e.nextElement();
				net.setHighlightEnable(mHighlightEnable);
			}
		}
	}

	/**
	 * Returns a list of the aliases of all of the ProfileNets which
	 * this K2 Profiler Service server has configured.
	 * @return Enumeration  A list of all ProfileNet names currently 
	 *					  configured on this K2 Profiler Service process (server).
	 * @exception VProfileException
	 * @exception java.io.IOException 
	 */
	public Enumeration getAllProfileNetAliasesFromServer()
		throws VProfileException, IOException
	{

		validateRequestBasic();
		Vector result = new Vector();
		try
		{
			// A new server connection is built for each call, using the timeout, user and
			// character set of this profile's context.
			K2Server k2Server = new K2Server(getServerSpec());
			k2Server.setTimeout(getContext().getTimeout());
			k2Server.setK2user(getUser()); 
			k2Server.setCharSet(getCharSet());
			ServerInfoImpl[] serverInfo = k2Server.getServerInformation();
			for (int i=0; i<serverInfo.length; i++){
				ProfilerImpl[] profilers = serverInfo[i].profilers;
				// Names from every server entry are flattened into one list in server order;
				// duplicates across entries are kept.
				for (int n=0; n<profilers.length; n++)
					result.addElement(profilers[n].name);
			}
				
		}
		catch (Exception e)
		{
			throw new VProfileException((short) -2457, e.getMessage()); 
		}
		return result.elements();
	}

	/**
	 * Returns a IEnumerator object of all of the ProfileNets names
	 * currently configured on this server.
	 * This is analogous to 
	 * {@link com.seltenix.profiler.VProfile#getAllProfileNetAliasesFromServer() getAllProfileNetAliasesFromServer()}
	 * @return Object An IEnumerator of all ProfileNet names 
	 * currently configured on this K2 Profiler Service process (server)
	 * @exception VProfileException
	 * @exception java.io.IOException 
	 */
	public Object getAllProfileNetAliasesFromServerIEnumerator()
		throws VProfileException, IOException
	{
		Object enumerator;
		validateRequestBasic();
		// Filled directly rather than through reflection; only the GetEnumerator call below is
		// made reflectively.
		CEnumVariant result = new CEnumVariant();
		try
		{
			K2Server k2Server = new K2Server(getServerSpec());
			k2Server.setTimeout(getContext().getTimeout());
			k2Server.setK2user(getUser());
			k2Server.setCharSet(getCharSet());
			ServerInfoImpl[] serverInfo = k2Server.getServerInformation();
			for (int i=0; i<serverInfo.length; i++){
				ProfilerImpl[] profilers = serverInfo[i].profilers;
				for (int n=0; n<profilers.length; n++)
					result.addElement(profilers[n].name);
			}
				
		}
		catch (Exception e)
		{
			throw new VProfileException((short) -2457, e.getMessage()); 
		}
		// Kept apart from the fetch above so that a server failure (-2457) can be told apart from
		// an enumerator failure (-2460).
		try
		{
			Method getEnumerator = Class.forName("com.seltenix.com.CEnumVariant").getMethod("GetEnumerator", null);
			enumerator = getEnumerator.invoke(result, null);
		}
		catch (Exception e)
		{
			throw new VProfileException((short) -2460, e.getMessage());
		}
		return enumerator;
	}
	
	/**
	 * Adds the named Profile Net to the profile.
	 * This ProfileNet must already be defined on the server.<br>
	 * <br>
	 * If a Profile Net already exists in this Profile, an
     * exception won't be thrown; adding the Profile Net
     * &quot;again&quot; is simply a no-op.
	 * @param profileNetAlias String Name of the ProfileNet
	 */
	public void addProfileNet(String profileNetAlias)
	{
		// Adding an alias already in the profile does nothing, so the existing net and its state
		// are kept.
		if (!mProfileNets.containsKey(profileNetAlias))
		{	
			VProfileNet net = new VProfileNet(getContext(), profileNetAlias);
			// reset the highlight flag if necessary
			if (mHighlightEnable) net.setHighlightEnable(mHighlightEnable);
			mProfileNets.put(profileNetAlias, net);
		}
	}
	
	/**
	 * Removes the named Profile Net from the Profile.
	 * 
	 * @param profileNetAlias String alias of ProfileNet to remove.
	 */
	public void removeProfileNet(String profileNetAlias)
	{
	   // Removing an alias that is not present does nothing.
	   mProfileNets.remove(profileNetAlias);
	}

	/**
	 * Evaluates the document against all the
     * Profile Networks in the Profile.
	 * The result object (VProfileDocResult) contains every query hit
	 * from all of the Profile Networks of which this Profile is
	 * comprised.
	 * <p>
	 * If no Profile Nets exist, or the document is null, an exception
	 * will be thrown.
	 * <p>
	 * If there are no hits, you will get a valid VProfileDocResult
	 * object which contains zero query hits.  
	 * <p>
     * Exceptions raised by individual Profile Networks are not thrown;
     * they are collected and can be retrieved from this Profile after
     * the call.
     * <p>
	 * @param doc VProfileDocument  The document to evaluate against
	 *		  all the ProfileNet in the profile
	 * @return VProfileDocResult The result set of query hits.
	 * @exception com.seltenix.profiler.VProfileException error in invoking the request.
	 * @see com.seltenix.profiler.VProfileDocResult				
	 * @see com.seltenix.profiler.VProfileException
	 */
	public VProfileDocResult
		evaluateDocument(VProfileDocument doc)
		throws VProfileException
	{
		// Throws -2453 when the profile has no nets, before the null document check.
		validateRequest();
		if (doc == null) throw new VProfileException((short) -2455);
		VProfileDocResult result;
		result = new VProfileDocResult();
		// Exceptions belong to the latest evaluation only; earlier ones are discarded here.
		clearExceptions();
		for (Enumeration e = mProfileNets.elements(); e.hasMoreElements();)
		{
			VProfileNet profileNet = (VProfileNet) e.nextElement();
			VProfileNetDocResult profileNetDocResult = null;
			try
			{
				// A failure in one net is recorded and the loop goes on, so the result may hold
				// only the nets that succeeded.
				profileNetDocResult = profileNet.evaluateDocument(doc);
				result.addProfileNetDocResult(profileNet.getProfileNetAlias(), profileNetDocResult);
				result.setDocument(doc);
				// Handles are invalidated only after the result has been added, so hit counts
				// still count toward the total.
				if (!mHighlightEnable) profileNetDocResult.setHandleInvalid();
			}
			catch (VProfileException profEx)
			{
				// The alias is attached so that callers can tell which net failed among the
				// collected exceptions.
				profEx.setProfileNetAlias(profileNet.getProfileNetAlias());
				this.addException(profEx);
			}
			catch (IOException ioEx)
			{
				this.addException(ioEx);
			}
		}

		return result;
	}

	/**
	 * Evaluates an ordered collection of documents.
     * Returns a collection of VProfileDocResults -- one result for each
     * document, in the order of the documents parameter.
     * <p>
	 * The result object (VProfileDocResult) contains every query hit
	 * from all of the Profile Networks of which this Profile is
	 * comprised.
	 * If no Profile Nets exist, or the list is null, an exception will be thrown.
	 * If there are no hits, you will get a valid VProfileDocResult
	 * object which contains zero query hits.
     * <p>
     * Exceptions raised by individual Profile Networks, and a non-zero
     * status of any single result, are not thrown; they are collected
     * and can be retrieved from this Profile after the call.
	 * @param docList List of VProfileDocument objects
	 * @return Collection of VProfileDocResult Objects
	 * @exception VProfileException
	 */
	public Vector evaluateDocumentBatch(Vector docList)
		throws VProfileException
	{
		validateRequest();
		if (docList == null) throw new VProfileException((short) -2455);
		VProfileDocResults results = new VProfileDocResults();
		clearExceptions();
		// Each net evaluates the whole batch in a single call; results are rearranged per document
		// afterwards.
		for (Enumeration e = mProfileNets.elements(); e.hasMoreElements();)
		{
			VProfileNet profileNet = (VProfileNet) e.nextElement();
			String profileNetAlias = profileNet.getProfileNetAlias();
			try
			{
				VProfileNetDocResults netResults = profileNet.evaluateDocumentBatch(docList);
				results.addProfileNetDocResults(profileNetAlias, netResults);
				// if highlight not enabled, take out highlight info
				if (!mHighlightEnable) netResults.setHandleInvalid();
			}
			catch (VProfileException vE)
			{
				vE.setProfileNetAlias(profileNet.getProfileNetAlias());
				addException(vE);
			}
			catch (IOException ioE)
			{
				addException(ioE);
			}
		}
		// Built from the list size, so every net that succeeded is expected to return one result
		// per document, in input order.
		return constructVProfileDocResultVector(results, docList.size());
	}

	/**
	 * Evaluates an array of documents.
     * Returns an array of VProfileDocResults -- one result for each document
     * evaluated.
     * <p>
     * This is equivalent to calling the <em>Vector</em> version of
     * <em>evaluateDocumentBatch</em> with the documents of the array.
     * <p>
	 * The result object (VProfileDocResult) contains every query hit
	 * from all of the Profile Networks of which this Profile is
	 * comprised.
	 * If no Profile Nets exist, an exception will be thrown.
	 * If there are no hits, you will get a valid VProfileDocResult
	 * object which contains zero query hits.
	 * @param docArray   the documents to evaluate
	 * @return Array of VProfileDocResult Objects
	 * @exception VProfileException
	 */

	public VProfileDocResult[] evaluateDocumentBatch(VProfileDocument[] docArray)
		throws VProfileException
	{
		// Checked before validateRequest, so a null array gives -2455 even when the profile has no
		// nets.
		if (docArray == null) throw new VProfileException((short) -2455);
		Vector docs = new Vector();
		for (int i=0; i<docArray.length; i++)
		{
			// Null elements are passed through unchanged; checking them is left to the net
			// evaluation.
			docs.addElement(docArray[i]);
		}
		Vector v = evaluateDocumentBatch(docs);
		// The Vector overload never returns null, so this is only a guard.
		if (v == null) return null;
		VProfileDocResult[] result = new VProfileDocResult[v.size()];
		for (int i=0; i<v.size(); i++)
		{
			result[i] = (VProfileDocResult)v.elementAt(i);
		}
		return result;
	}
	
    private boolean mHighlightEnable = false;
	private Hashtable mProfileNets;
	
	 /**
	  *  Re-construct the DocResults Collection into a vector of VProfileDocResult
	  */
	private Vector constructVProfileDocResultVector(VProfileDocResults docResults, int size)
	{
		VProfileDocResult docResult;
		VProfileNetDocResults profileNetDocResults;
		VProfileNetDocResult profileNetDocResult;

		Vector v = new Vector();
		// A net that returned fewer than size results makes elementAt throw
		// ArrayIndexOutOfBoundsException.
		for (int ndx = 0; ndx<size; ndx++)
		{
			docResult = new VProfileDocResult();
			for (Enumeration e = docResults.getResults().elements(); e.hasMoreElements();)
			{
				profileNetDocResults = (VProfileNetDocResults)e.nextElement();
				profileNetDocResult = (VProfileNetDocResult)profileNetDocResults.getResults().elementAt(ndx);
				// If the status of the VProfileNetDocResult is anything except OK, make
				// an exception for it
				if (profileNetDocResult.getStatus() != 0)
				{
					VProfileException ex = new VProfileException((short)profileNetDocResult.getStatus());
					ex.setProfileNetAlias(profileNetDocResult.getProfileNetAlias());
					ex.setServerAlias(profileNetDocResult.getServerAlias());
					ex.setDocument(profileNetDocResult.getDocument());
					this.addException(ex);
				}
				docResult.addProfileNetDocResult(profileNetDocResult.getProfileNetAlias(), profileNetDocResult);
				// All nets are expected to report the same document for a given index, so the
				// first non-null one is used.
				if (docResult.getDocument() == null) // only set the document for the first ProfileNetDocResult
				{
					docResult.setDocument(profileNetDocResult.getDocument());
				}
			}
			v.addElement(docResult);
		}
		return v;
	}


	/**
	 * Adds the "at least one net" rule (-2453) on top of the basic connection checks.
	 */
	private void validateRequest() throws VProfileException
	{
		validateRequestBasic();
		if (mProfileNets.size() == 0) throw new VProfileException((short) -2453);
	}
}
