package com.seltenix.profiler;

import com.seltenix.profiler.requests.VProfileUtil;

import java.io.IOException;
import java.io.Serializable;

/**
 * This class is used by Application to specify the unfixed query attributes.
 */
public class VProfileQueryAttributes
{
    private String mQuery;
    private String mQueryParser;
    /**
     * Numeric fields default to 0. For score precision, 0 equals
     * VProfileScorePrecision.Score_Precision_16.
     */
    private int mThreshold;
    private short mScorePrecision;
    private long mStartSerialId;
    private long mStopSerialId;
    private byte[] mAppData;
    private String mCatID;
    private String mCatAlias;
    private String mTaxFileName;
    private String mTaxName;
    private String mPrimaryParent;
    private String mPrimaryPath;
    private String mCustomStr;
    private int mCustomInt;

    /**
     * The query stays null, so validate fails until setQuery is called.
     */
    public VProfileQueryAttributes()
    {
    }

    /**
     * The Query String must always be specified in this constructor.
     */
    public VProfileQueryAttributes(String queryStr)
    {
        mQuery = queryStr;
    }

    public void setQueryParser(String queryParser)
    {
        mQueryParser = queryParser;
    }

    public String getQueryParser()
    {
        return mQueryParser;
    }

    public void setStopSerialId(long stopId)
    {
        mStopSerialId=stopId;
    }
    public long getStopSerialId()
    {
        return mStopSerialId;
    }
    public void setStartSerialId(long startId)
    {
        mStartSerialId=startId;
    }

    public long getStartSerialId()
    {
        return mStartSerialId;
    }

    public void setScorePrecision(short scorePrecision)
    {
        mScorePrecision = scorePrecision;
    }

    public short getScorePrecision()
    {
        return mScorePrecision;
    }

    public void setThreshold(int threshold)
    {
        mThreshold = threshold;
    }

    public int getThreshold()
    {
        return mThreshold;
    }

    public void setQuery(String queryStr)
    {
        mQuery = queryStr;
    }

    public String getQuery()
    {
        return mQuery;
    }
    /**
     * Fails when no query string has been specified.
     */
    void validate() throws VProfileException
    {
        // Only the query string is required, and only null is rejected. An empty string passes
        // this check.
        if (mQuery == null) {
            throw new VProfileException((short) -2451);
        }
    }
    public byte[] getAppDataByteArray()
    {
        return mAppData;
    }
    public void setAppDataByteArray(byte[] val)
    {
        // Unlike VProfileQuery, null is stored as given. App data is also null until it is set.
        mAppData = val;
    }
    public void setAppDataObject(Serializable val) throws IOException
    {
        mAppData = VProfileUtil.objectToByteArray(val);
    }
    public Object getAppDataObject() throws IOException, VProfileException
    {
        // If no app data has been set, a null array is passed on.
        return VProfileUtil.byteArrayToObject(mAppData);
    }

    /**
     * Returns the catAlias.
     * @return String
     */
    public String getCatAlias() {
        return mCatAlias;
    }

    /**
     * Returns the catID.
     * @return String
     */
    public String getCatID() {
        return mCatID;
    }

    /**
     * Returns the customInt.
     * @return int
     */
    public int getCustomInt() {
        return mCustomInt;
    }

    /**
     * Returns the customStr.
     * @return String
     */
    public String getCustomStr() {
        return mCustomStr;
    }

    /**
     * Returns the primaryParent.
     * @return String
     */
    public String getPrimaryParent() {
        return mPrimaryParent;
    }

    /**
     * Returns the primaryPath.
     * @return String
     */
    public String getPrimaryPath() {
        return mPrimaryPath;
    }

    /**
     * Returns the TaxFileName.
     * @return String
     */
    public String getTaxFileName() {
        return mTaxFileName;
    }

    /**
     * Returns the TaxName.
     * @return String
     */
    public String getTaxName() {
        return mTaxName;
    }

    /**
     * Sets the catAlias.
     * @param catAlias The catAlias to set
     */
    public void setCatAlias(String catAlias) {
        mCatAlias = catAlias;
    }

    /**
     * Sets the catID.
     * @param catID The catID to set
     */
    public void setCatID(String catID) {
        mCatID = catID;
    }

    /**
     * Sets the customInt.
     * @param customInt The customInt to set
     */
    public void setCustomInt(int customInt) {
        mCustomInt = customInt;
    }

    /**
     * Sets the customStr.
     * @param customStr The customStr to set
     */
    public void setCustomStr(String customStr) {
        mCustomStr = customStr;
    }

    /**
     * Sets the primaryParent.
     * @param primaryParent The primaryParent to set
     */
    public void setPrimaryParent(String primaryParent) {
        mPrimaryParent = primaryParent;
    }
    /**
     * Sets the primaryPath.
     * @param primaryPath The primaryPath to set
     */
    public void setPrimaryPath(String primaryPath) {
        mPrimaryPath = primaryPath;
    }

    /**
     * Sets the TaxFileName.
     * @param taxFileName The taxFileName to set
     */
    public void setTaxFileName(String taxFileName) {
        mTaxFileName = taxFileName;
    }

    /**
     * Sets the TaxName.
     * @param taxName The taxName to set
     */
    public void setTaxName(String taxName) {
        mTaxName = taxName;
    }
}
