/*
 * Adds what an index needs to the common entity settings: a storage path, an index type limited to
 * five codes, and a cleanup-on-delete flag. The cleanup flag is set just before the inherited
 * delete() runs. For a saved index with no explicit path, getAbsolutePath asks the live
 * administration connection for the default data path. reset() only clears the modified flag.
 */
package com.seltenix.api.administration;

import com.seltenix.api.administration.vadmin.VA_VAdminConnection;

public abstract class IndexConfiguration
    extends EntityConfiguration {
    /** Index type of a collection index */
    public static final int INDEXTYPE_COLLECTION = 5;
    /** Index type of a tree index */
    public static final int INDEXTYPE_TREE = 6;
    /** Index type of a parametric index */
    public static final int INDEXTYPE_PARAMETRIC = 7;
	
	/** Index type of a topic set */
	public static final int INDEXTYPE_TOPICSET = 11;
	/** Index type of a recommendation index */
	public static final int INDEXTYPE_RECOMMENDATION = 12;

    /** String signifying a public access index */
    public static final String ACCESS_PUBLIC = "public";
    /** String signifying a secure access index */
    public static final String ACCESS_SECURE = "secure";
    /** String signifying a anonymous access index */
    public static final String ACCESS_ANONYMOUS = "anonymous";

    public IndexConfiguration(Configurable persistence) throws
        ConfigurationException {
        super(persistence);

        m_path = null;
        m_indexType = 0;
        m_cleanupOnDelete = false;

    }

    /**
     * Sets the cleanup flag first, so it is already in place when the inherited delete() passes
     * this object to the persistence layer.
     */
    public final void delete(boolean cleanOnDelete) throws
        ConfigurationException {

        setCleanOnDelete(cleanOnDelete);

        delete();

    }

    /**
     * Unlike most setters, this does not mark the index modified.
     */
    public void setCleanOnDelete(boolean value) {
        m_cleanupOnDelete = value;
    }

    public boolean getCleanOnDelete() {
        return (m_cleanupOnDelete);
    }

    public boolean isCleanOnDelete() {
        return (m_cleanupOnDelete);
    }

    /**
     * For a saved index, returns the stored path when it is non-empty. For a null or empty path it
     * asks the admin connection for the default data path, and throws if there is no connection or
     * it is not connected. An unsaved index always throws, even when a path is set.
     */
    public String getAbsolutePath() throws ConfigurationException {
        String path = getPath();

        if (!isNewlyCreated()) {
            if (null == path || 0 == path.length()) {
                VA_VAdminConnection connection = null;
                VAdministration     administration
                    = getPersistenceLayer().getConnection();

                if (null == administration || !administration.isConnected()) {
                    String msg =
                        "Connection not established to the K2 System. Could not retrieve default path.";
                    throw new ConfigurationException(msg);
                }

                // The cast requires the admin connection to be a VA_VAdminConnection; any other
                // class raises ClassCastException.
                connection = (VA_VAdminConnection) administration.
                    getAdminConnection();
                path = connection.getDefaultDataPath(this);
            }
        } else {
            throw new ConfigurationException(
                "Cannot get absolute path because index has not been created yet.");
        }

        return (path);
    }

    public String getPath() {
        String copy = null;

        if (null != m_path) {
            copy = new String(m_path);
        }

        return (copy);
    }

    /**
     * Passing null clears the path, so a saved index then falls back to the default data path in
     * getAbsolutePath.
     */
    public void setPath(String value) {
        setModified(true);
        m_path = null;

        if (null != value) {
            m_path = new String(value);
        }

        return;
    }

    public void reset() {
        setModified(false);

        return;
    }

    /**
     * Types outside the five known codes, including the initial 0, get no heading. The path is
     * printed straight from the field, so a null path shows as "null".
     */
    public String toString() {
        StringBuffer b = new StringBuffer();

        switch (getIndexType()) {
            case INDEXTYPE_COLLECTION:
                b.append("Collection Index\n");
                b.append("================");

                break;

            case INDEXTYPE_TREE:
                b.append("Tree Index\n");
                b.append("==========");

                break;

            case INDEXTYPE_PARAMETRIC:
                b.append("Parametric Index\n");
                b.append("================");

                break;
			case INDEXTYPE_TOPICSET:
                b.append("A Topic Set\n");
                b.append("================");

                break;	
			case INDEXTYPE_RECOMMENDATION:
                b.append("Recommendation Index\n");
                b.append("================");

                break;	

        }

        b.append(super.toString());
        b.append("Path                  : ").append(m_path).append("\n");

        return (b.toString());
    }

    protected int getIndexType() {
        return (m_indexType);
    }

    /**
     * Accepts only 5, 6, 7, 11 and 12, the same values as the matching ENTITY_ codes. Any other
     * value throws and leaves the type unchanged.
     */
    protected void setIndexType(int type) throws ConfigurationException {
        if (INDEXTYPE_COLLECTION != type &&
            INDEXTYPE_TREE != type &&
            INDEXTYPE_PARAMETRIC != type 
		&&
            INDEXTYPE_TOPICSET != type &&
            INDEXTYPE_RECOMMENDATION != type
			) {
            throw new ConfigurationException("Invalid index type entered");
        }

        m_indexType = type;

        return;
    }

    private String m_path;
    private int m_indexType;
    private boolean m_cleanupOnDelete;
}
