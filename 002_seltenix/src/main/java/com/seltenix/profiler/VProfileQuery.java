/*
 * VProfileQuery keeps a client-side copy of one query's attributes on a profile server, addressed
 * by its query id together with a profile net alias and a server alias. Setters change only the
 * local fields. setInfo pushes most of them to the server in a QrySetInfoRequest. getInfo pulls
 * them back through a QryGetInfoRequest and overwrites the fields via updateFieldsUsingResponse.
 * Both calls check the object with validateRequestBasic first and go through the RemoteContext
 * held by the base class.
 */
package com.seltenix.profiler;

import com.seltenix.profiler.requests.QryGetInfoRequest;
import com.seltenix.profiler.requests.QryGetInfoResponse;
import com.seltenix.profiler.requests.QrySetInfoRequest;
import com.seltenix.profiler.requests.VProfileMethod;
import com.seltenix.profiler.requests.VProfileUtil;
import com.seltenix.rpc.RemoteContext;

import java.io.IOException;
import java.io.Serializable;

public class VProfileQuery extends VProfileObject
{
    /**
     * Together with mServerAlias and mQueryId, this alias is copied into every request this class
     * builds, so all three must be set before setInfo or getInfo.
     */
    private String mPrfAlias;
    private String mServerAlias;
    private String mQryText;
    private int mThreshold;
    private short mScorePrecision;
    private long mStartSerialId;
    private long mStopSerialId;
    private long mNumHits;
    private long mNumDropped;
    /**
     * The only writer of this field is updateFieldsUsingResponse, so its value comes only from a
     * server response and setInfo never sends it.
     */
    private long mLastSerialId;
    /**
     * No setter exists for the query id, so only the constructors that take one can give it a
     * non-zero value.
     */
    private long mQueryId;
    private String mCatID;
    private String mCatAlias;
    private String mTaxFileName;
    /**
     * The constructors start this as an empty array rather than null, so getAppDataByteArray and
     * getAppDataObject have bytes to work on before any data is set.
     */
    private byte[] mAppData;
    private String mTaxName;
    private String mPrimaryParent;
    private String mPrimaryPath;
    private String mCustomStr;
    private int mCustomInt;

    /**
     * The server spec, id and aliases are set here, but no context is stored. All other attributes
     * keep Java defaults (0 or null) until setters or getInfo fill them.
     */
    public VProfileQuery(long queryID,
                         String serverSpec,
                         String prfAlias,
                         String serverAlias)
    {
        setServerSpec(serverSpec);
        mQueryId = queryID;
        mServerAlias = serverAlias;
        mPrfAlias = prfAlias;
        mAppData = new byte[0];
    }

    /**
     * Aliases and server spec stay null and the query id stays 0 here. The aliases can be set
     * afterwards, but the id cannot.
     */
    public VProfileQuery()
    {
        mAppData = new byte[0];
    }

    /**
     * @param queryID
     * @param qryText
     * @param serverSpec
     * @param prfAlias
     * @param serverAlias
     */
    VProfileQuery(long queryID,
                    String qryText,
                    String serverSpec,
                    String prfAlias,
                    String serverAlias)
    {
        this(queryID, serverSpec, prfAlias, serverAlias);
        mQryText = qryText;

    }

    /**
     * The server spec is read from the context before the context itself is stored, so both stay
     * consistent for later requests.
     */
    VProfileQuery(long queryId,
                String qryText,
                RemoteContext context,
                String prfAlias,
                String serverAlias)
    {
        this(queryId, qryText, context.getServerSpec(), prfAlias, serverAlias);
        setContext(context);
    }

    /**
     * This chains to the constructor without query text, because updateFieldsUsingResponse
     * supplies the text along with every other attribute from the response.
     */
    VProfileQuery(long queryId,
            RemoteContext context,
            String prfAlias,
            String serverAlias,
            QryGetInfoResponse response)
    {
        this(queryId, context.getServerSpec(), prfAlias, serverAlias);
        setContext(context);
        updateFieldsUsingResponse(response);
    }

    /**
     * Every attribute field is overwritten, which discards any unsent local edits. The query id
     * and the two aliases are left alone. The app data is taken as returned, without the
     * null-to-empty substitution that setAppDataByteArray applies.
     */
    void updateFieldsUsingResponse(QryGetInfoResponse response)
    {
        mThreshold = response.getThreshold();
        mStartSerialId = response.getStartSerialId();
        mStopSerialId = response.getStopSerialId();
        mNumHits = response.getNumHits();
        mNumDropped = response.getNumDropped();
        mLastSerialId = response.getLastSerialId();
        mScorePrecision = response.getScorePrecision();
        mQryText = response.getQueryText();
        mCatID = response.getCatID();
        mCatAlias = response.getCatAlias();
        mTaxFileName = response.getTaxFileName();
        mAppData = response.getQueryAppData();
        mTaxName = response.getTaxName();
        mPrimaryParent = response.getPrimaryParent();
        mPrimaryPath = response.getPrimaryPath();
        mCustomStr = response.getCustomStr();
        mCustomInt = response.getCustomInt();
    }

    /**
     * Returns the queryId.
     * @return long
     */
    public long getQueryId()
    {
        return mQueryId;
    }

    /**
     * @return name of this object's associated net
     * Applications should not have to use this method
     */
    public String getProfileNetAlias()
    {
        return mPrfAlias;
    }

    public void setProfileNetAlias(String alias)
    {
        mPrfAlias = alias;
    }

    /**
     * @return alias of server where this object resides
     * Applications should not have to use this method
     */
    public String getServerAlias()
    {
        return mServerAlias;
    }

    public void setServerAlias(String alias)
    {
        mServerAlias = alias;
    }
    /**
     * @return query Threshold
     */
    public int getThreshold()
    {
        return mThreshold;
    }

    /**
     * @param threshold
     */
    public void setThreshold(int threshold)
    {
        mThreshold = threshold;
    }

    /**
     * @return query ScorePrecision
     */
    public short getScorePrecision()
    {
        return mScorePrecision;
    }

    /**
     * @param scorePrecision
     * Possible values for score precision are
     * VProfileScorePrecision.Score_Precision_32,
     * VProfileScorePrecision.Score_Precision_16,
     * VProfileScorePrecision.Score_Precision_8,
     * VProfileScorePrecision.Score_Precision_1

     */
    public void setScorePrecision(short scorePrecision)
    {
        mScorePrecision = scorePrecision;
    }

    /**
     * @return query Startserialid
     */
    public long getStartSerialId()
    {
        return mStartSerialId;
    }

    /**
     * @param startSerialId
     */
    public void setStartSerialId(long startSerialId)
    {
        mStartSerialId = startSerialId;
    }

    /**
     * @return query StopSerialid
     */
    public long getStopSerialId()
    {
        return mStopSerialId;
    }

    /**
     * @param stopSerialId
     */
    public void setStopSerialId(long stopSerialId)
    {
        mStopSerialId = stopSerialId;
    }

    /**
     * @return query NumHits
     */
    public long getNumHits()
    {
        return mNumHits;
    }

    /**
     * @param numHits
     */
    public void setNumHits(long numHits)
    {
        mNumHits = numHits;
    }

    /**
     * @return query NumDropped
     */
    public long getNumDropped()
    {
        return mNumDropped;
    }

    /**
     * @param numDropped
     */
    public void setNumDropped(long numDropped)
    {
        mNumDropped = numDropped;
    }

    /**
     * @return query LastSerialid
     */

    public long getLastSerialId()

    {

        return mLastSerialId;

    }

    /**
     * @return query Text
     */
    public String getQueryText()
    {
        return mQryText;
    }

    /**
     * @return the category ID.
     */

    public String getCatID()

    {

        return mCatID;

    }

    /**
     * @param cat_id the catID.
     */
    public void setCatID(String cat_id)
    {
        mCatID = cat_id;
    }

    /**
     * @return the category Alias.
     */

    public String getCatAlias()

    {

        return mCatAlias;

    }

    /**
     * @param cat_alias
     */

    public void setCatAlias(String cat_alias)

    {

        mCatAlias=cat_alias;

    }

    /**
     * @return TaxFileName
     */
    public String getTaxFileName()
    {
        return mTaxFileName;
    }

    /**
     * @param txFileName
     */
    public void setTaxFileName(String txFileName)
    {
        mTaxFileName = txFileName;
    }

    public byte[] getAppDataByteArray()
    {
        return mAppData;
    }
    public void setAppDataByteArray(byte[] val)
    {
        // Null is mapped to an empty array so mAppData keeps the non-null state set by the
        // constructors.
        if (val == null) {
            mAppData = new byte[0];
        }
        else {
            // The caller's array is stored by reference, so later changes to it show up in this
            // query and in the next setInfo.
            mAppData = val;
        }
    }
    public void setAppDataObject(Serializable val) throws IOException
    {
        // The assignment happens only after serialization returns, so an IOException leaves the
        // previous app data in place.
        mAppData = VProfileUtil.objectToByteArray(val);
    }
    public Object getAppDataObject() throws IOException, VProfileException
    {
        // Each call deserializes the stored bytes again, so every call returns a separate object.
        return VProfileUtil.byteArrayToObject(mAppData);
    }

    /**
     * Sends the attributes of this query to the server.
     */
    public void setInfo() throws VProfileException, IOException
    {
        // The check runs before any request is built, so a failure sends nothing.
        validateRequestBasic();

        QrySetInfoRequest req = new QrySetInfoRequest();
        req.setPrfAlias(mPrfAlias);
        req.setServerAlias(mServerAlias);
        req.setQueryId(mQueryId);
        req.setUser(getUser());

        // The counters and serial range are sent back along with the descriptive fields. The query
        // text, score precision and last serial id are never sent by this method, so changing them
        // locally has no effect on the server.
        req.setThreshold(mThreshold);
        req.setNumDropped(mNumDropped);
        req.setNumHits(mNumHits);
        req.setStartSerialId(mStartSerialId);
        req.setStopSerialId(mStopSerialId);
        req.setAppData(mAppData);
        req.setCatID(mCatID);
        req.setCatAlias(mCatAlias);
        req.setTaxFileName(mTaxFileName);
        req.setTaxName(mTaxName);
        req.setPrimaryParent(mPrimaryParent);
        req.setPrimaryPath(mPrimaryPath);
        req.setCustomStr(mCustomStr);
        req.setCustomInt(mCustomInt);

        // No response object is passed here, so the server's reply is not read and the local
        // fields stay as they were sent.
        VProfileMethod.execute(getContext(), req, null);
    }
    /**
     * Fetches the attributes of this query from the server.
     */
    public void getInfo() throws VProfileException, IOException
    {
        validateRequestBasic();

        QryGetInfoRequest req = new QryGetInfoRequest();
        req.setPrfAlias(mPrfAlias);
        req.setServerAlias(mServerAlias);
        req.setQueryId(mQueryId);
        // Only the get request carries the character set, presumably so the server can encode the
        // returned strings.
        req.setCharSet(getCharSet());
        req.setUser(getUser());

        QryGetInfoResponse res = new  QryGetInfoResponse();

        VProfileMethod.execute(getContext(), req, res);

        // Fields are overwritten only after execute returns normally. If it throws, the object
        // keeps its previous values.
        updateFieldsUsingResponse(res);

    }
    /**
     * get custom integer.
     * @return customInt
     */
    public int getCustomInt() {
        return mCustomInt;
    }

    /**
     * get custom string.
     * @return customStr
     */
    public String getCustomStr() {
        return mCustomStr;
    }

    /**
     * get primary parent.
     * @return PrimaryParent
     */
    public String getPrimaryParent() {
        return mPrimaryParent;
    }
    /**
     * get primary path.
     * @return PrimaryPath
     */
    public String getPrimaryPath() {
        return mPrimaryPath;
    }

    /**
     * get taxonomyName
     * @return TaxName
     */
    public String getTaxName() {
        return mTaxName;
    }

    /**
     * set custom integer
     * @param customValue
     */
    public void setCustomInt(int customValue) {
        mCustomInt = customValue;
    }
    /**
     * set custom string
     * @param sValue
     */
    public void setCustomStr(String sValue) {
        mCustomStr = sValue;
    }
    /**
     * set primary parent
     * @param pParent
     */
    public void setPrimaryParent(String pParent) {
        mPrimaryParent = pParent;
    }
    /**
     * set primary path
     * @param pPath
     */
    public void setPrimaryPath(String pPath) {
        mPrimaryPath = pPath;
    }

    /**
     * set taxonomy Name
     * @param txName
     */
    public void setTaxName(String txName) {
        mTaxName = txName;
    }
}
