package com.seltenix.profiler;

import com.seltenix.profiler.requests.PrfGetInfoRequest;
import com.seltenix.profiler.requests.PrfGetInfoResponse;
import com.seltenix.profiler.requests.PrfSaveRequest;
import com.seltenix.profiler.requests.PrfSetInfoRequest;
import com.seltenix.profiler.requests.QryGetInfoRequest;
import com.seltenix.profiler.requests.QryGetInfoResponse;
import com.seltenix.profiler.requests.QryNewRequest;
import com.seltenix.profiler.requests.QryNewResponse;
import com.seltenix.profiler.requests.QryRemoveRequest;
import com.seltenix.profiler.requests.VProfileMethod;
import com.seltenix.profiler.requests.VProfileUtil;
import com.seltenix.rpc.RemoteContext;

import java.io.IOException;
import java.io.Serializable;

/**
*   Profiler Network Replica Object.
*
*   Represents a Profiler Network on an Verity Profile Server.
*/
public class VProfileNetReplica extends VProfileObject
{
    /**
     * One profile network on one server. The counters, arrays, parser default and app data are a
     * local cache that getInfo fills and setInfo sends back; nothing refreshes them automatically.
     */
    private String mPrfAlias;
    private String mServerAlias;
    private long mLastSerialId;
    private long mNumDocsProcessed;
    private long mNumHits;
    private long mNumDropped;
    private long mNumQueries;
    private String mQueryParserDefault;
    private byte mAppData[];
    private String mFieldNameArray[];
    private long mQueryIDs[];
    private String mDescriptionArray[];
    private String mKBSearchArray[];
    /**
    *   Constructs a VProfileNetReplica object using the given server
    *   specification, profile network name and the server alias name.
    *   @param srvSpec Server specification.
    *   @param prfAlias Profile Network name.
    *   @param srvAlias Server alias name.
    */
    public VProfileNetReplica(String srvSpec, String prfAlias, String srvAlias)
    {
        //Call super
        super();
        //Set server specification
        setServerSpec(srvSpec);
        //Set the server alias and profile network aliases
        mServerAlias = srvAlias;
        mPrfAlias = prfAlias;
        // Starts as an empty array rather than null, so getAppDataByteArray and setInfo have a
        // value before getInfo runs.
        mAppData = new byte[0];
    }

    /**
    *   Constructs this profile network instance using the given RemoteContext
    *   object.
    *   @param context RemoteContext object.
    */
    VProfileNetReplica(RemoteContext context, String prfAlias, String srvAlias)
    {
        super();
        setContext(context);
        mServerAlias = srvAlias;
        mPrfAlias = prfAlias;
        mAppData = new byte[0];
    }

    /**
     * Constructs a VProfileNetReplica object.
     */
    public VProfileNetReplica()
    {
        super();
        mAppData = new byte[0];
    }

    /**
     * Postavlja vrijednosti atributa ovog objekta korištenjem argumenta
     * @param response sadrži vrijednosti atributa
     */
    private void updateFieldsUsingResponse(PrfGetInfoResponse response)
    {
        // Overwrites every cached field, including values changed through setters but not yet sent
        // with setInfo.
        mLastSerialId = response.getLastSerialId();
        mNumDocsProcessed = response.getNumDocsProcessed();
        mNumHits = response.getNumHits();
        mNumDropped = response.getNumDropped();
        mNumQueries = response.getNumQueries();
        mFieldNameArray = response.getFieldNameArray();
        mQueryIDs = response.getQueryIDs();
        // Taken from the response without the null check that setAppDataByteArray applies.
        mAppData = response.getAppData();
        mDescriptionArray = response.getDescriptionArray();
        mKBSearchArray = response.getKBSearchArray();
        mQueryParserDefault = response.getQueryParserDefault();
    }

    /**
    *   Returns the profile network alias associated with this object.
    */
    public String getProfileNetAlias()
    {
        return (mPrfAlias);
    }

    /**
    *   Sets the profile network alias.
    */
    public void setProfileNetAlias(String prfAlias)
    {
        // Changes only the local alias. Later requests address the new name; nothing is renamed on
        // the server.
        mPrfAlias = prfAlias;
    }

    /**
    *   Returns the server alias associated with this object.
    */
    public String getServerAlias()
    {
        return (mServerAlias);
    }

    /**
    *   Sets the server alias.
    */
    public void setServerAlias(String srvAlias)
    {
        // Only redirects later requests to another server.
        mServerAlias = srvAlias;
    }


    /**
     *   Returns the description array of knowledge bases to serve queries
     * for this profile network.
     */
    public String []getDescriptionArray()
    {
        // Null until getInfo has run.
        return(mDescriptionArray);
    }

    /**
     *   Returns the KBS search array of knowledge bases to serve queries
     * for this profile network.
     */
    public String[] getKBSearchArray()
    {
        return(mKBSearchArray);
    }

    /**
    *   Sets the query parser default.
    *   @param queryparser New query parser default.
    */
    public void setQueryParserDefault(String queryparser)
    {
        mQueryParserDefault = queryparser;
    }

    /**
    *   Returns the current query parser default value for this profile
    *   network.
    */
    public String getQueryParserDefault()
    {
        return (mQueryParserDefault);
    }

    /**
    * Sets the highest or last processed serial id.
    *   @param serialId Last processed serial id.
    */
    public void setLastSerialId(long serialId)
    {
        // Local only; it reaches the server on the next setInfo.
        mLastSerialId = serialId;
    }

    /**
    *   Returns the last processed serial id.
    */
    public long getLastSerialId()
    {
        return (mLastSerialId);
    }

    /**
    *   Sets the count of documents processed.
    *   @param count Number of documents processed.
    */
    public void setNumDocsProcessed(long count)
    {
        mNumDocsProcessed = count;
    }

    /**
    *   Returns the count of documents processed.
    *   @return Number of documents processed.
    */
    public long getNumDocsProcessed()
    {
        return (mNumDocsProcessed);
    }

    /**
    *   Sets the number of hits for this profile network.
    *   @param hits Number of hits.
    */
    public void setNumHits(long hits)
    {
        mNumHits = hits;
    }

    /**
    *   Returns the number of hits.
    *   @return Number of hits for all queries for this profiler in aggregate.
    */
    public long getNumHits()
    {
        return (mNumHits);
    }

    /**
    *   Sets the total number of messages dropped.
    *   @param number Number of messages.
    */
    public void setNumDropped(long number)
    {
        mNumDropped = number;
    }

    /**
    *   Returns the total number of messages dropped.
    *   @return Number of messages dropped.
    */
    public long getNumDropped()
    {
        return (mNumDropped);
    }

    /**
    *   Returns number of queries associated with this profile network.
    *   @return Number of queries.
    */
    public long getNumQueries()
    {
        return (mNumQueries);
    }

    /**
    *   Returns an array of field names defined for this profile network.
    *   @return Field names array.
    */
    public String[] getFieldNameArray()
    {
        return (mFieldNameArray);
    }

    /**
    *   Returns an array of queryIDs (long) defined for this profile network.
    *   @return QueryID array.
    */
    public long[] getQueryIDs()
    {
        return (mQueryIDs);
    }

    /**
    *   Returns a byte array representing application data for this profile
    *   network.
    */
    public byte[] getAppDataByteArray()
    {
        return (mAppData);
    }

    /**
    *   Sets the array of bytes representing application defined data on the
    *   server.
    *   @param appData Application defined data.
    */
    public void setAppDataByteArray(byte[] appData)
    {
        // Null is stored as an empty array, matching the constructors. A non-null array is kept by
        // reference, so changing it afterwards changes what setInfo sends.
        if (appData == null)
            mAppData = new byte[0];
        else
            mAppData = appData;
    }

    /**
    *   Sets the Serializable object as represented in the byte array
    */
    public void setAppDataObject(Serializable appData) throws IOException
  {
        // If serialization throws IOException, the assignment never happens and the previous bytes
        // stay.
        mAppData = VProfileUtil.objectToByteArray(appData);
  }

    /**
    *   Converts the byte array in application data into an Object and returns
    *   it.
    */
    public Object getAppDataObject()
        throws IOException,VProfileException
  {
        // Reads whatever mAppData holds now, so call getInfo first to see the server's data.
        return(VProfileUtil.byteArrayToObject(mAppData));
  }


    /**
    *   Sends this object's profile network state to the server.
    */
    public void setInfo()
        throws VProfileException,IOException
    {
        //Validate the state of the object
        validateRequest();
        //Call the server and update the profile network state
        PrfSetInfoRequest request = new PrfSetInfoRequest();
        // Sends the cached counters, serial id, parser default and app data together. Values never
        // fetched or set go out as 0 or null and replace the server's values. Field names, query
        // IDs, descriptions and KB search arrays are not sent.
        request.setPrfAlias(mPrfAlias);
        request.setServerAlias(mServerAlias);
        request.setCharSet(getCharSet());
        request.setUser(getUser());
        request.setQueryParserDefault(mQueryParserDefault);
        request.setNumDocsProcessed(mNumDocsProcessed);
        request.setNumDropped(mNumDropped);
        request.setNumHits(mNumHits);
        request.setLastSerialId(mLastSerialId);
        request.setAppData(mAppData);
        // No response object is passed, so the cache is not refreshed from the server.
        VProfileMethod.execute(getContext(), request,null);
    }

    /**
    *   Adds a query to be processed by the server using the query atributes
    *   supplied.
    *   The query is added to this profile network alias and server.
    *   This method calls K2QryNew ZAPI API.
    *   @param queryAttr Query attributes.
    */
    public VProfileQuery addQuery(VProfileQueryAttributes queryAttr)
        throws VProfileException,IOException
    {
        //Validate state of the object
        validateRequest();
        // Checked before validate, so a missing argument gives -2451 rather than a
        // NullPointerException.
        if (queryAttr == null)
            throw new VProfileException((short)-2451);
        //Validate query attributes
        queryAttr.validate();
        //Now construct K2QryNew command
        QryNewRequest request = new QryNewRequest();
        request.setPrfAlias(mPrfAlias);
        request.setServerAlias(mServerAlias);
        request.setCharSet(getCharSet());
        request.setUser(getUser());
        request.setQuery(queryAttr.getQuery());
        request.setQueryParser(queryAttr.getQueryParser());
        request.setScorePrecision(queryAttr.getScorePrecision());
        request.setThreshold(queryAttr.getThreshold());
        request.setStartSerialId(queryAttr.getStartSerialId());
        request.setStopSerialId(queryAttr.getStopSerialId());
        request.setAppData(queryAttr.getAppDataByteArray());
        request.setCatID(queryAttr.getCatID());
        request.setCatAlias(queryAttr.getCatAlias());
        request.setTaxFileName(queryAttr.getTaxFileName());
        request.setTaxName(queryAttr.getTaxName());
        request.setPrimaryParent(queryAttr.getPrimaryParent());
        request.setPrimaryPath(queryAttr.getPrimaryPath());
        request.setCustomStr(queryAttr.getCustomStr());
        request.setCustomInt(queryAttr.getCustomInt());
        //Invoke the command
        QryNewResponse response = new QryNewResponse();
        VProfileMethod.execute(getContext(),request,response);
        //Construct VProfileQuery object
        VProfileQuery profileQuery= new VProfileQuery(response.getQueryID(),queryAttr.getQuery(),
                                         getContextCopy(),mPrfAlias,mServerAlias);
        // The returned query carries a context copy and the aliases current at this call. Later
        // changes to this replica do not affect it.
        return (profileQuery);
    }

    /**
    *   Retrieves the information regarding the given query ID.
    *   This method calls K2QryGetInfo ZAPI API.
    *   @param queryId Query ID to look for.
    */
    public VProfileQuery getQuery(long queryId)
        throws VProfileException,IOException
    {
        //Validate state of the object.
        validateRequest();
        //Now construct K2QryGetInfo command
        QryGetInfoRequest request = new QryGetInfoRequest();
        request.setPrfAlias(mPrfAlias);
        request.setServerAlias(mServerAlias);
        request.setQueryId(queryId);
        request.setCharSet(getCharSet());
        request.setUser(getUser());
        //Execute command
        QryGetInfoResponse response = new QryGetInfoResponse();
        VProfileMethod.execute(getContext(),request,response);
        VProfileQuery qry = new VProfileQuery(
                                    queryId,getContextCopy(),
                                    mPrfAlias,mServerAlias,response);
        // The query is built from the response for the ID the caller gave.
        return (qry);
    }

    /**
    *   Removes the query with the given query ID.
    *   This method calls K2QryRemove ZAPI API.
    *   @param queryId Query ID to remove.
    */
    public void removeQuery(long queryId)
        throws VProfileException,IOException
    {
        //Validate the state of the object
        validateRequest();
        //Now construct K2QryRemove command
        QryRemoveRequest request = new QryRemoveRequest();
        request.setPrfAlias(mPrfAlias);
        request.setServerAlias(mServerAlias);
        request.setCharSet(getCharSet());
        request.setQueryId(queryId);
        request.setUser(getUser());
        //Execute command.
        VProfileMethod.execute(getContext(), request, null);
    }

    /**
    *   Saves the profile network alias on the server.
    *   This method calls K2PrfSave ZAPI API.
    */
    public void save()
        throws VProfileException,IOException
    {
        //Validate the state of the object
        validateRequest();
        //Now construct K2PrfSave command
        PrfSaveRequest request = new PrfSaveRequest();
        request.setPrfAlias(mPrfAlias);
        request.setServerAlias(mServerAlias);
        request.setCharSet(getCharSet());
        request.setUser(getUser());
        //Execute command
        VProfileMethod.execute(getContext(), request, null);
    }

    /**
    *   This method retrieves information about the profile network, and
    *   updates the internal variables.
    *   This method is similar to K2PrfGetInfo ZAPI API.
    *   @param withFieldNames Return field names.
    *   @param withQueries Return query attributes.
    */
    public void getInfo(boolean withFieldNames, boolean withQueries)
        throws VProfileException,IOException
    {
        //Validate the state of the profile network.
        validateRequest();
        //Call the server and update the profile network state
        short rf = 10;
        // Each flag is sent as 11 when the caller asks for that data, and 10 otherwise.
        short rq = 10;
        if (withFieldNames)
            rf = 11;
        if (withQueries)
            rq = 11;
        PrfGetInfoRequest request = new PrfGetInfoRequest();
        request.setPrfAlias(mPrfAlias);
        request.setServerAlias(mServerAlias);
        request.setCharSet(getCharSet());
        request.setUser(getUser());
        request.setRequestFieldNames(rf);
        request.setRequestQueries(rq);
        PrfGetInfoResponse response = new PrfGetInfoResponse();
        VProfileMethod.execute(getContext(), request, response);

        // Reached only if execute returns normally; a failed call leaves the cache as it was.
        updateFieldsUsingResponse(response);
    }

    /**
    *   Validate the basic requirements necessary before making a request to
    *   the server.
    */
    protected void validateRequestBasic() throws VProfileException
    {
        //Validate parent's attributes
        super.validateRequestBasic();
        //Validate this object's parameters
        if (getProfileNetAlias() == null) {
            // Only null is rejected here; an empty alias passes, whereas VProfileNet rejects it.
            throw new VProfileException((short)-2453);
        }
    }

    /**
    *   Validates requests made through this object instance.
    */
    private void validateRequest() throws VProfileException
    {
        //Validate this object's and parent's attributes
        validateRequestBasic();
        //Validate object state.
        if (getServerAlias() == null) {
            // Without a server alias no server can be addressed, so every server call is refused
            // with -2454.
            throw new VProfileException((short)-2454);
        }
    }
}
