/*
 * Holds the settings that tie an index to a job: host, job and index aliases, a job host alias, an
 * index type, a job type and a primary flag. The alias and type setters call setModified(true),
 * while setPrimaryIndex leaves that flag alone. The host, job and index aliases are copied into
 * new String objects on the way in and on the way out, so callers never share the stored instance.
 * The job host alias is stored and returned exactly as given. The copy constructor reads a source
 * through its getters, and duplicate is built on it; equals and hashCode both combine the aliases
 * and the two types.
 */
package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

public class JobIndex extends AdminSupport{

    /**
     * Index type codes accepted by setIndexType; toString prints each one as a word, for example
     * 11 as TopicSet.
     */
    public static final int INDEXTYPE_COLLECTION = 5;
    public static final int INDEXTYPE_TREE = 6;
    public static final int INDEXTYPE_PARAMETRIC = 7;
    public static final int INDEXTYPE_TOPICSET = 11;
    public static final int INDEXTYPE_RECOMMENDATION = 12;
    private String m_indexAlias = null;
    private String m_hostAlias = null;
    private int m_indexType = INDEXTYPE_COLLECTION;
    private String m_jobAlias = null;
    private String m_jobHostAlias = null;
    /**
     * Stays at zero until setJobType stores 8 or 9, since this field has no initializer.
     */
    private int m_jobType;
    private boolean m_primaryIndex = false;

    public JobIndex()
    {
    }
    
    
    /**
     * A null source leaves every field at its declared default, for example index type 5 and
     * primary flag false.
     */
    public JobIndex(
        JobIndex hostReference)
    {
        super(hostReference);
        if (null != hostReference) {
            m_jobAlias = hostReference.getJobAlias();
            m_indexAlias = hostReference.getIndexAlias();
            m_hostAlias = hostReference.getHostAlias();
            m_jobHostAlias = hostReference.getJobHostAlias();
            m_indexType = hostReference.getIndexType();
            m_jobType = hostReference.getJobType();
            m_primaryIndex = hostReference.isPrimaryIndex();
        }
    }

    public AdminSupport duplicate() {
        return new JobIndex(this);
    }
    

    public String getIndexAlias()
    {
        String retval = null;
        if (null != m_indexAlias) {
            retval = new String(m_indexAlias);
        }
        return retval;
    }

    
    /**
     * Passing null clears the alias; in both cases the object is marked modified, even when the
     * value is unchanged.
     */
    public void setIndexAlias(
        String indexAlias)
    {
        m_indexAlias = null;
        if (null != indexAlias) {
            m_indexAlias = new String(indexAlias);
        }
        setModified(true);
    }


    public String getJobAlias()
    {
        String retval = null;
        if (null != m_jobAlias) {
            retval = new String(m_jobAlias);
        }
        return retval;
   }

    
    public void setJobAlias(
        String jobAlias)
    {
        m_jobAlias = null;
        if (null != jobAlias) {
            m_jobAlias = new String(jobAlias);
        }
        setModified(true);
    }


    public String getHostAlias()
    {
        String retval = null;
        if (null != m_hostAlias) {
            retval = new String(m_hostAlias);
        }
        return retval;
    }


    public void setHostAlias(
        String hostAlias)
    {
        m_hostAlias = null;
        if (null != hostAlias) {
            m_hostAlias = new String(hostAlias);
        }
        setModified(true);
    }

    public String getJobHostAlias()
    {
        return m_jobHostAlias;
    }

   
    public void setJobHostAlias(
        String jobHostAlias)
    {
        m_jobHostAlias = jobHostAlias;
        setModified(true);
   }

    public int getIndexType()
    {
        return m_indexType;
    }

    
    /**
     * Only the five INDEXTYPE codes are stored and mark the object modified; any other value, such
     * as 8, throws and leaves the current type as it was.
     */
    public void setIndexType(
        int indexType)
        throws ConfigurationException
    {
        switch (indexType) {
        case INDEXTYPE_COLLECTION:
        case INDEXTYPE_TREE:
        case INDEXTYPE_PARAMETRIC:
        case INDEXTYPE_TOPICSET:
        case INDEXTYPE_RECOMMENDATION:
            m_indexType = indexType;
            setModified(true);
            break;
        default:
            throw new ConfigurationException("Invalid job type");
        }
    }


    public int getJobType()
    {
        return m_jobType;
    }

    
    /**
     * Only 8 or 9 are stored; any other value is ignored without an exception and without marking
     * the object modified.
     */
    public void setJobType(
        int jobType)
    {
    	if (jobType == 8 || jobType == 9)
        m_jobType = jobType;
    }
    
    /**
	 * Check if this is a primary index on the job.
	 * @return boolean
	 */
	public boolean isPrimaryIndex() {
		return m_primaryIndex;
	}
    
	public boolean getPrimaryIndex() {
		return m_primaryIndex;
	}

	/**
	 * Set the primary index flag.
	 * @param primaryIndex boolean
	 */
	public void setPrimaryIndex(boolean primaryIndex) {
		// The primary flag does not mark the object modified.
		m_primaryIndex = primaryIndex;
	}
    
    
    public String toString()
    {
        StringBuffer buff = new StringBuffer();

        buff.append(super.toString());
        buff.append("  Host Alias               :").append(m_hostAlias).append("\n");
        buff.append("  Index Alias              :").append(m_indexAlias).append("\n");

        // m_indexType can only hold one of the five codes, so exactly one Index Type line is
        // written.
        switch (m_indexType) {
        case INDEXTYPE_COLLECTION:
            buff.append("  Index Type               :").append("Collection").append("\n");
            break;
        case INDEXTYPE_TREE:
            buff.append("  Index Type               :").append("Tree").append("\n");
            break;
        case INDEXTYPE_PARAMETRIC:
            buff.append("  Index Type               :").append("Parametric").append("\n");
            break;
        case INDEXTYPE_TOPICSET:
            buff.append("  Index Type               :").append("TopicSet").append("\n");
            break;
        case INDEXTYPE_RECOMMENDATION:
            buff.append("  Index Type               :").append("Recommendation").append("\n");
            break;
        }

        return buff.toString();
    }
    
    
    /**
     * Builds one string from host alias, job alias, job type, index alias and index type, then
     * hashes it; a null alias appends "null". For example "h", "j", 8, "i", 5 give "hj8i5". The
     * job host alias and primary flag are left out, so objects that differ only in those fields
     * hash alike.
     */
    public int hashCode()
    {
        StringBuffer retval = new StringBuffer();
        retval.append(m_hostAlias);
        retval.append(m_jobAlias).append(m_jobType);
        retval.append(m_indexAlias).append(m_indexType);
        return retval.toString().hashCode();
    }


    public boolean equals(
        Object object)
    {
        boolean retval = false;
        if (object instanceof JobIndex) {
            JobIndex jobIndex = (JobIndex)object;
            // Any null among these four aliases, this object's job host alias or the other
            // object's index alias makes the result false, so the comparison below never
            // dereferences those values. The primary flag is not compared.
            if (null == jobIndex.m_hostAlias
                || null == m_hostAlias
                || null == jobIndex.m_jobAlias
                || null == m_jobAlias
                || null == m_jobHostAlias
                || null == jobIndex.m_indexAlias) {
                retval = false;
            }
            else {
                // A null m_indexAlias on the other object is handled above, so it cannot reach
                // this comparison.
                retval = jobIndex.m_hostAlias.equals(m_hostAlias) && m_jobHostAlias.equals(jobIndex.m_jobHostAlias) && jobIndex.m_jobAlias.equals(m_jobAlias) && jobIndex.m_indexAlias.equals(m_indexAlias) && jobIndex.m_jobType == m_jobType && jobIndex.m_indexType == m_indexType;
            }
        }
        return retval;
    }
}
