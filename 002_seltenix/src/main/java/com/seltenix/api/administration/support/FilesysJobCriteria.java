package com.seltenix.api.administration.support;

/**
 * The FilesysJobCriteria class contains the criteria details specific to a filesystem collection.
 * The details include file path details and base document criteria details.
 *
 *
 * @see JobCriteria
 * @see DocumentJobCriteriaDetail
 */
public class FilesysJobCriteria extends JobCriteria {
    /**
     * Both flags default to false in the blank constructor and are carried over by the copy
     * constructor.
     */
    private boolean                     m_followSymbolicLink;
    private boolean                     m_detectDuplicateFile;
    /**
     * Held as a private copy. It is copied on get and on set, so outside holders cannot change it
     * in place.
     */
    private DocumentJobCriteriaDetail   m_documentCriteriaDetail = null;

    /**
     * Constructs a new, blank instance of the FilesysJobCriteria and set the constraints to their
     * default values.
     *
     */
    public FilesysJobCriteria() {
        m_followSymbolicLink    = false;
        m_detectDuplicateFile   = false;
    }

    /**
     * Constructs a new instance of the FilesysJobCriteria which is initialised with the objcet data
     * of the given FilesysJobCriteria.  In other words, the new instance will have the same defaults
     * settings as the given FilesysJobCriteria.
     *
     */
    public FilesysJobCriteria(FilesysJobCriteria fjc) {
        // The base JobCriteria state is copied before the fields of this class.
        super(fjc);
        if (null!=fjc) {
            m_followSymbolicLink    = fjc.getFollowSymbolicLink();
            m_detectDuplicateFile   = fjc.getDetectDuplicateFile();
            // The getter returns a new detail object, so the copy does not share it with the
            // source.
            m_documentCriteriaDetail= fjc.getDocumentCriteriaDetails();
        }
    }

    /**
     * Creates a deep copy of the current FilesysJobCriteria.
     *
     * @return A new FilesysJobCriteria with the same default object data of the current object
     */
    public AdminSupport duplicate() {
        // Produces an independent FilesysJobCriteria; changing the copy's document detail leaves
        // this one unchanged.
        return new FilesysJobCriteria(this);
    }

    /**
     * Returns the Document criteria details for this default document criteria.
     *
     * @return The document criteria details.  If none, null is returned.
     *
     * @see #setDocumentCriteriaDetails
     * @see DocumentJobCriteriaDetail
     */
    public DocumentJobCriteriaDetail getDocumentCriteriaDetails() {
        DocumentJobCriteriaDetail djcd = null;
        // With no detail set, null is returned rather than an empty detail.
        if (null!=m_documentCriteriaDetail) {
            djcd = new DocumentJobCriteriaDetail(m_documentCriteriaDetail);
        }

        return ( (DocumentJobCriteriaDetail) djcd );
    }

    /**
     * Sets the Document criteria details for this document criteria.
     *
     * @param dcd The new document criteria details setting.
     *
     * @see #getDocumentCriteriaDetails
     * @see DocumentJobCriteriaDetail
     */
    public void setDocumentCriteriaDetails(DocumentJobCriteriaDetail dcd) {
        // Cleared first, so passing null removes any earlier detail.
        m_documentCriteriaDetail = null;
        if (null!=dcd) {
            m_documentCriteriaDetail = new DocumentJobCriteriaDetail(dcd);
        }

        // Marked modified on every call, including a null argument.
        setModified(true);
    }

    /**
     * Returns true if the symbolic link is to be followed.  If false is
     * returned, references to files or directories that are symbolic links
     * are ignored.
     *
     * @return true indicates to follow the symbolic link, false indicates otherwise
     *
     * @see #setFollowSymbolicLink
     */
    public boolean getFollowSymbolicLink() {
        return (m_followSymbolicLink);
    }

    /**
     * Sets the indicator if symbolic link is to be followed.  Setting the
     * indicator to false will results references to files or directories that
     * are symbolic links to be ignored.
     *
     * @param fsl The flag indicates to follow the symbolic link or not, where true indicates to follow the smybolic link, false otherwise
     *
     * @see #getFollowSymbolicLink
     */
    public void setFollowSymbolicLink(boolean fsl) {
        // Marked modified on every call, even when the flag keeps its value.
        setModified(true);
        m_followSymbolicLink = fsl;
    }
    
    /**
     * Returns true if the symbolic link is to be followed.  If false is
     * returned, references to files or directories that are symbolic links
     * are ignored.
     *
     * @return true indicates to follow the symbolic link, false indicates otherwise
     *
     * @see #setFollowSymbolicLink
     */
    public boolean isFollowSymbolicLink() {
        // Same field as getFollowSymbolicLink; the two accessors always agree.
        return (m_followSymbolicLink);
    }

    /**
     * Returns true if duplicate file detection is set, else false is returned.
     *
     * @return true indicates duplicate file detection is set, false indicates otherwise
     *
     * @see #setDetectDuplicateFile
     */
    public boolean getDetectDuplicateFile() {
        return (m_detectDuplicateFile);
    }

    /**
     * Sets the duplicate file detection.
     *
     * @param ddf The flag to set duplicate file detection, true indicates a duplicate file detection is automatically set, false indicates otherwise.
     *
     * @see #getDetectDuplicateFile
     */
    public void setDetectDuplicateFile(boolean ddf) {
        // Marked modified on every call, even when the flag keeps its value.
        setModified(true);
        m_detectDuplicateFile = ddf;
    }
    
    /**
     * Returns true if duplicate file detection is set, else false is returned.
     *
     * @return true indicates duplicate file detection is set, false indicates otherwise
     *
     * @see #setDetectDuplicateFile
     */
    public boolean isDetectDuplicateFile() {
        // Same field as getDetectDuplicateFile; the two accessors always agree.
        return (m_detectDuplicateFile);
    }

    /**
     * Reset FilesysJobCriteria to indicate that there has been no new updates after 
     * the last save() call.
     *
     */
    public void reset(){
        // The base reset runs first. The nested detail keeps its own change state, so it is reset
        // as well.
        super.reset();
        if (m_documentCriteriaDetail != null) {
            m_documentCriteriaDetail.reset();
        }
    }

    /**
     * Returns the default object data of this instance of the FilesysJobCriteria in a string.
     *
     * @return This instance's default object data in a String format.
     */
    public String toString() {
        StringBuffer text = new StringBuffer();

        text.append(super.toString());
        text.append("  Follow Symbolic Link     :").append(m_followSymbolicLink).append("\n");
        text.append("  Detect Duplicate File    :").append(m_detectDuplicateFile).append("\n");
        // A missing detail prints as "null".
        text.append("  Document Job Criteria    :").append(m_documentCriteriaDetail).append("\n");
        return (text.toString());
    }
}
