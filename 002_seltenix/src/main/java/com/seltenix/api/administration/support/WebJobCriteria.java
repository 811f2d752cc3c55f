package com.seltenix.api.administration.support;

import java.util.Vector;

/**
 * Class for managing Web-based job criteria detail. 
 *
 * Web job criteria details are required for filing Web job.
 *
 */
public class WebJobCriteria extends JobCriteria
{
    private boolean m_followDuplicate = false;
    private boolean m_httpsEnabled = false;
    private boolean m_noDocumentRobot = false;
    private boolean m_noRobot = false;
    private boolean m_unlimited = false;
    private boolean m_indexCGI = false;
    private boolean m_javascriptOK = false;
    private boolean m_noDuplicationDetection = false;
    private boolean m_collectAnchorText = false;
    private boolean m_collectLinkInfo = false;
    private Short m_jumps = null;
    private String m_expression = null;
    private Vector m_skipExpressionList = new Vector();
    private Vector m_indSkipExpressionList = new Vector();
    private Vector m_domainList = new Vector();
    private Vector m_hostList = new Vector();
    private DocumentJobCriteriaDetail m_documentCriteriaDetail = null;
    private boolean m_skipExpressionListChanged = false;
    private boolean m_indSkipExpressionListChanged = false;
    private boolean m_domainListChanged = false;
    private boolean m_hostListChanged = false;


    /**
     * Default empty constructor
     */
    public WebJobCriteria() { 
    } 

    /**
     * Creates a deep copy of the specified object. 
     *
     * @param webJobCriteria object to copy
     */
    public WebJobCriteria(WebJobCriteria webJobCriteria) {
        // Scalars are assigned directly and the lists go through their setters, so the copy's
        // list-changed flags become true.
        super(webJobCriteria);
        if (null != webJobCriteria) {
            this.m_followDuplicate=webJobCriteria.getFollowDuplicate(); 
            this.m_httpsEnabled=webJobCriteria.getHttpsEnabled(); 
            this.m_noDocumentRobot=webJobCriteria.getNoDocumentRobot(); 
            this.m_noRobot=webJobCriteria.getNoRobot(); 
            this.m_unlimited=webJobCriteria.getUnlimited(); 
            this.m_indexCGI=webJobCriteria.getIndexCGI();
            this.m_javascriptOK=webJobCriteria.getJavascriptOK();
            this.m_collectAnchorText=webJobCriteria.getCollectAnchorText();
            this.m_collectLinkInfo=webJobCriteria.getCollectLinkInfo();
            this.m_noDuplicationDetection=webJobCriteria.getNoDuplicationDetection(); 

            // getJumps and getDocumentCriteriaDetails already return new objects, so the copy owns
            // its own instances.
            this.m_jumps = webJobCriteria.getJumps();
            this.m_expression = webJobCriteria.getNoFollowExpression();
            this.m_documentCriteriaDetail = webJobCriteria.getDocumentCriteriaDetails(); 

            // The getters return arrays, possibly empty, never null, so these blocks always run.
            if (null != webJobCriteria.getSkipExpressionList()) {
                // SkipExpression objects are shared between source and copy; only the array is
                // new.
                SkipExpression [] skipExpressions = new SkipExpression[webJobCriteria.getSkipExpressionList().length];
                System.arraycopy(webJobCriteria.getSkipExpressionList(), 0, skipExpressions, 0, webJobCriteria.getSkipExpressionList().length);
                setSkipExpressionList(skipExpressions);
            }
            if (null != webJobCriteria.getIndSkipExpressionList()) {
                SkipExpression [] skipExpressions = new SkipExpression[webJobCriteria.getIndSkipExpressionList().length];
                System.arraycopy(webJobCriteria.getIndSkipExpressionList(), 0, skipExpressions, 0, webJobCriteria.getIndSkipExpressionList().length);
                setIndSkipExpressionList(skipExpressions);
            }
            if (null != webJobCriteria.getDomainList()) {
                String [] domainList = new String[webJobCriteria.getDomainList().length];
                System.arraycopy(webJobCriteria.getDomainList(), 0, domainList, 0, webJobCriteria.getDomainList().length);
                setDomainList(domainList);
            }

            if (null != webJobCriteria.getHostList()) {
                String [] hostList = new String[webJobCriteria.getHostList().length];
                System.arraycopy(webJobCriteria.getHostList(), 0, hostList, 0, webJobCriteria.getHostList().length);
                setHostList(hostList);
            }
        }
    }

    /**
     * Makes a deep copy of this WebJobCriteria object.
     *
     * @return object that contains the copied WebJobCriteria object
     */
    public AdminSupport duplicate() {
        return new WebJobCriteria(this); 
    }

    /**
     * Gets whether duplicate documents that point to different URLs 
     * should be followed
     *
     * @return  true if duplicate documents should be 
     *		followed; otherwise, false
     */
    public boolean getFollowDuplicate() { 
        return m_followDuplicate;
    } 

    /**
     * Sets whether duplicate documents that point to different URLs 
     * should be followed
     *
     * @param value  Pass true to follow duplicate documents. Otherwise, false.
     */
    public void setFollowDuplicate(boolean value) { 
        // Here setModified runs before the assignment; the order makes no difference since neither
        // step can fail.
        setModified(true); 
        this.m_followDuplicate=value; 
    } 

    /**
     * Returns if documents that point to different URLs 
     * should be followed
     *
     * @return  true if duplicate documents should be 
     *		followed; otherwise, false
     */
    public boolean isFollowDuplicate() { 
        return m_followDuplicate;
    } 

    /**
     * Gets whether to follow URLs that start with https
     *
     * @return  true if https should be followed; otherwise, false
     */
    public boolean getHttpsEnabled() { 
        return m_httpsEnabled;
    } 

    /**
     * Sets whether to follow URLs that start with https
     *
     * @param value  Pass true to follow HTTPS links. Otherwise, false.
     */
    public void setHttpsEnabled(boolean value) { 
        setModified(true); 
        this.m_httpsEnabled=value; 
    } 

    /**
     * Returns whether to follow URLs that start with https
     *
     * @return  true if HTTPS links should be followed; otherwise, false.
     */
    public boolean isHttpsEnabled() { 
        return m_httpsEnabled;
    } 

    /**
     * Gets whether to ignore ROBOT meta tags in the HTML of the documents 
     * that you file.
     *
     * @return  true if ROBOT meta tags should be ignored; 
     *		otherwise, false.
     */
    public boolean getNoDocumentRobot() { 
        return m_noDocumentRobot;
    } 

    /**
     * Sets whether to ignore ROBOT meta tags in the HTML of the documents 
     * that you file.
     *
     * @param value  Pass true to ignore robot directions. Otherwise, false.
     */
    public void setNoDocumentRobot(boolean value) { 
        setModified(true); 
        this.m_noDocumentRobot=value; 
    } 

    /**
     * Returns whether to ignore ROBOT meta tags in the HTML of the documents 
     * that you file.
     *
     * @return  true if ROBOT meta tags should be ignored; otherwise, false.
     */
    public boolean isNoDocumentRobot() { 
        return m_noDocumentRobot;
    } 

    /**
     * Gets whether files named robot.txt should be ignored
     *
     * @return  true if robot.txt files should be ignored; otherwise, false
     */
    public boolean getNoRobot() { 
        return m_noRobot;
    } 

    /**
     * Sets whether files named robot.txt should be ignored
     *
     * @param value  Pass true to ignore robot files. Otherwise, false.
     */
    public void setNoRobot(boolean value) { 
        setModified(true); 
        this.m_noRobot=value; 
    } 

    /**
     * Returns if files named robot.txt should be ignored
     *
     * @return  true if robot.txt files should be ignored; otherwise, false
     */
    public boolean isNoRobot() { 
        return m_noRobot;
    } 


    /**
     * Gets the unlimited flag of the job.
     *
     * @return  the unlimited flag
     */
    public boolean getUnlimited() { 
        return m_unlimited;
    } 

    /**
     * Sets the unlimited flag of the job.
     *
     * @param value  the unlimited flag
     */
    public void setUnlimited(boolean value) { 
        setModified(true); 
        this.m_unlimited=value; 
    } 

    /**
     * Returns the unlimited flag of the job.
     *
     * @return  the unlimited flag
     */
    public boolean isUnlimited() { 
        return m_unlimited;
    } 


    /**
     * Gets whether a job should index Common Gateway Interface(CGI) pages.
     *
     * @return  true if CGI pages should be indexed; otherwise, false
     */
    public boolean getIndexCGI() { 
        return m_indexCGI;
    } 

    /**
     *  Sets whether a job should index Common Gateway Interface(CGI) pages.
     *
     * @param value  Pass true to index CGI pages. Otherwise, false.
     */
    public void setIndexCGI(boolean value) { 
        setModified(true); 
        this.m_indexCGI=value; 
    } 


    /**
     * Returns whether a job should index Common Gateway Interface(CGI) pages.
     *
     * @return  true if CGI pages should be indexed; otherwise, false
     */
    public boolean isIndexCGI() { 
        return m_indexCGI;
    } 


    /**
     * Gets whether Javascript pages should be indexed.
     *
     * @return  true if Javascript pages should be indexed; otherwise, false.
     */
    public boolean getJavascriptOK() { 
        return m_javascriptOK;
    } 

    /**
     * Sets whether Javascript pages should be indexed.
     *
     * @param value  Pass true to index Javascript pages. Otherwise, false.
     */
    public void setJavascriptOK(boolean value) { 
        setModified(true); 
        this.m_javascriptOK=value; 
    } 

    /**
     * Returns whether Javascript pages should be indexed.
     *
     * @return  true if Javascript pages should be indexed; otherwise, false.
     */
    public boolean isJavascriptOK() { 
        return m_javascriptOK;
    } 


     /**
     * Gets whether the crawler collects the text of anchor tags.
     * Anchor tags associate a label with a link: <a href="page.html">label</a>
     *
     * @return  true if anchor text should be collected; otherwise, false
     */
    public boolean getCollectAnchorText() { 
        return m_collectAnchorText;
    } 

    /**
     * Sets whether the crawler collects the text of anchor tags.
     * Anchor tags associate a label with a link: <a href="page.html">label</a>
     *
     * @param value  Pass true to collect anchor tag text. Otherwise, false.
     */
    public void setCollectAnchorText(boolean value) { 
        setModified(true); 
        this.m_collectAnchorText=value; 
    } 


    /**
     * Returns whether the crawler collects the text of anchor tags.
     * Anchor tags associate a label with a link: <a href="page.html">label</a>
     *
     * @return  true if anchor text should be collected; otherwise, false
     */
    public boolean isCollectionAnchorText() { 
        return m_collectAnchorText;
    } 


    /**
     * Gets whether to collect the link information the crawler finds while
     * crawling through the Web.
     *
     * @return  true if link information should be collected;
     *				otherwise, false
     */
    public boolean getCollectLinkInfo() { 
        return m_collectLinkInfo;
    } 

    /**
     * Sets whether to collect the link information the crawler finds while
     * crawling through the Web.
     *
     * @param value  Pass true to collect link information. Otherwise, false.
     */
    public void setCollectLinkInfo(boolean value) { 
        setModified(true); 
        this.m_collectLinkInfo=value; 
    } 


    /**
     * Returns whether to collect the link information the crawler finds while
     * crawling through the Web.
     *
     * @return  true if link information should be collected;
     *				otherwise, false
     */
    public boolean isCollectLinkInfo() { 
        return m_collectLinkInfo;
    } 


    /**
     * Gets whether to skip duplication detection while collecting documents.
     * If this option is set, document duplication is not taken 
     * into consideration.
     *
     * @return  true if duplication detection should not be performed;
     *          otherwise, false
     */
    public boolean getNoDuplicationDetection() { 
        return m_noDuplicationDetection;
    } 

    /**
     * Sets whether to skip duplication detection while collecting documents.
     * If this option is set, document duplication is not taken 
     * into consideration.
     *
     * @param value  Pass true to skip duplication detection. Otherwise, false.
     */
    public void setNoDuplicationDetection(boolean value) { 
        setModified(true); 
        this.m_noDuplicationDetection=value; 
    } 
    
    /**
     * Returns whether to skip duplication detection while collecting documents.
     * If this option is set, document duplication is not taken 
     * into consideration.
     *
     * @return  true if duplication detection should not be performed;
     *          otherwise, false
     */
    public boolean isNoDuplicationDetection() { 
        return m_noDuplicationDetection;
    } 

    /**
     * Gets the number of links away from the initial URL  to follow. 
     *
     * @return  number of links to follow
     */
    public Short getJumps() { 
        Short value = null;
        // Returns a fresh Short; null means no jump limit has been set.
        if (null != m_jumps) value = new Short(m_jumps.shortValue()); 
        return value;
    } 

    /**
     * Sets the number of links away from the initial URL  to follow. 
     *
     * @param value number of links to follow, or null
     */
    public void setJumps(Short value) { 
        // Clearing first lets a null argument remove the limit.
        m_jumps = null;
        if (null != value) m_jumps = new Short(value.shortValue()); 
        setModified(true); 
    } 

    /**
     * Gets the DocumentJobCriteriaDetail object that contains document 
     * collection details for the document that you file and search for.
     *
     * @return  DocumentJobCriteriaDetail object that contains document 
     * collection details
     */
    public DocumentJobCriteriaDetail getDocumentCriteriaDetails() {
        DocumentJobCriteriaDetail value = null;
        // Returns a copy, so changes made through the returned object do not reach this criteria
        // until it is set again.
        if (null != m_documentCriteriaDetail) value = new DocumentJobCriteriaDetail(m_documentCriteriaDetail); 
        return value;
    }


    /**
     * Sets the DocumentJobCriteriaDetail object that contains document 
     * collection details for the document that you file and search for.
     *
     * @param value  DocumentJobCriteriaDetail object that contains document 
     * collection details
     */
    public void setDocumentCriteriaDetails(DocumentJobCriteriaDetail value) {
        m_documentCriteriaDetail = null; 
        if (null != value) {
            // The argument is copied, so the caller can keep changing its own object without
            // effect here.
            m_documentCriteriaDetail = new DocumentJobCriteriaDetail(value); 
	    }
		
	setModified(true); 
    }




    /**
     * Gets a regular expression that causes the crawler to follow only those 
     * links that match the user-supplied regular expression or do not
     *
     * @return  regular expression
     */
    public String getNoFollowExpression() { 
        String value = null; 
        // Returns a new String; null means no expression is set.
        if (null != m_expression) value = new String(m_expression); 
        return value;
    } 

    /**
     * Sets the regular expression that causes the crawler to follow only those 
     * links that match the user-supplied regular expression or do not
     *
     * @param value  regular expression
     */
    public void setNoFollowExpression(String value) { 
        m_expression = null;
        if (null != value) m_expression = new String(value); 
        setModified(true); 
    } 

    /**
     * Gets an array of SkipExpression objects that contain regular expressions 
     * that exclude documents that match them
     *
     * @return  an array of SkipExpression objects 
     */
    public SkipExpression[] getSkipExpressionList() {
        // A new array each call; elements are shared with the stored list.
        SkipExpression tmpSkipExpressions[] = 
        new SkipExpression[m_skipExpressionList.size()]; 

        m_skipExpressionList.copyInto(tmpSkipExpressions); 
        return (SkipExpression[])tmpSkipExpressions;
    }

    /**
     * Gets the SkipExpression object at the specified index
     *  
     * Index starts at 0 (zero) for the first SkipExpression.
     *
     * @param index  index of the object to return
     *
     * @return  SkipExpression object at the specified index 
     *
     * @exception ArrayIndexOutOfBoundsException occurs if an index is selected that 
     *		are outside the array boundaries
     */
    public SkipExpression getSkipExpressionList(int index) throws ArrayIndexOutOfBoundsException
    {
    	return (SkipExpression)m_skipExpressionList.elementAt(index);    
    }

    /**
     * Sets an array of SkipExpression objects that contain regular expressions 
     * that exclude documents that match them
     *
     * @param value an array of SkipExpression objects 
     */
    public void setSkipExpressionList(SkipExpression[] value) { 
        if (null != value) {
            // Null entries are dropped, so later positions shift down; a null array clears the
            // list.
            m_skipExpressionList = new Vector(value.length); 
            for (int i = 0; i < value.length; i++) {
                if (null != value[i]) m_skipExpressionList.addElement(value[i]);
            }
        } else {
            m_skipExpressionList = new Vector(); 
        }
        setModified(true);
        m_skipExpressionListChanged=true;
    } 

    /**
     * Sets the SkipExpression object at the specified index
     *  
     * Value can also be null.Index for SkipExpression starts at 
     * 0 (zero).
     *
     * @param index  index of the SkipExpression to change
     * @param value  new SkipExpression value
     *
     * @exception ArrayIndexOutOfBoundsException occurs if an index is selected that 
     *		are outside the array boundaries.
     */
    public void setSkipExpressionList(int index, SkipExpression value)
        throws ArrayIndexOutOfBoundsException {
        // The index setter passes the value to AdminHelper.setVector unfiltered, so it can store
        // null where the array setter would not.
        AdminHelper.setVector(m_skipExpressionList,index,value);
        setModified(true); 
        m_skipExpressionListChanged=true;
    } 


    /**
     * Gets an array of SkipExpression objects that contain regular expressions 
     * that exclude documents that match them
     *
     * @return  an array of SkipExpression objects 
     */
    public SkipExpression[] getIndSkipExpressionList() {
        // Same rules as the skip expression list, kept in a separate vector with its own changed
        // flag.
        SkipExpression tmpSkipExpressions[] = 
        new SkipExpression[m_indSkipExpressionList.size()]; 

        m_indSkipExpressionList.copyInto(tmpSkipExpressions); 
        return (SkipExpression[])tmpSkipExpressions;
    }


    /**
     * Gets the SkipExpression object at the specified index
     *  
     * Index starts at 0 (zero) for the first SkipExpression.
     *
     * @param index  index of the object to return
     *
     * @return  SkipExpression object at the specified index 
     *
     * @exception ArrayIndexOutOfBoundsException occurs if an index is selected that 
     *		are outside the array boundaries
     */
    public SkipExpression getIndSkipExpressionList(int index) throws ArrayIndexOutOfBoundsException
    {
    	return (SkipExpression)m_indSkipExpressionList.elementAt(index);    
    }


    /**
     * Sets an array of SkipExpression objects that contain regular expressions 
     * that exclude documents that match them
     *
     * @param value an array of SkipExpression objects 
     */
    public void setIndSkipExpressionList(SkipExpression[] value) { 
        if (null != value) {
            // Null entries are dropped and a null array clears this list.
            m_indSkipExpressionList = new Vector(value.length); 
            for (int i = 0; i < value.length; i++) {
                if (null != value[i]) m_indSkipExpressionList.addElement(value[i]);
            }
        } else {
            m_indSkipExpressionList = new Vector(); 
        }
        setModified(true);
        m_indSkipExpressionListChanged=true;
    } 


    /**
     * Sets the SkipExpression object at the specified index
     *  
     * Value can also be null.Index for SkipExpression starts at 
     * 0 (zero).
     *
     * @param index  index of the SkipExpression to change
     * @param value  new SkipExpression value
     *
     * @exception ArrayIndexOutOfBoundsException occurs if an index is selected that 
     *		are outside the array boundaries.
     */
    public void setIndSkipExpressionList(int index, SkipExpression value)
        throws ArrayIndexOutOfBoundsException {
        AdminHelper.setVector(m_indSkipExpressionList,index,value);
        setModified(true); 
        m_indSkipExpressionListChanged=true;
    } 


    /**
     * Gets an array of domain URLs.
     *
     * @return  a array of domain URLs  
     */
    public String[] getDomainList() {
        // New array each call; changing it does not alter the stored domains.
        String tmpDomains[] = 
        new String[m_domainList.size()]; 

        m_domainList.copyInto(tmpDomains); 
        return (String[])tmpDomains;
    }


    /**
     * Gets the domain URL at the specified index
     *  
     * Index starts at 0 (zero) for the first a domain URL.
     *
     * @param index  index of the object to return
     *
     * @return  domain URL at the specified index 
     *
     * @exception ArrayIndexOutOfBoundsException occurs if an index is selected that 
     *		are outside the array boundaries
     */
    public String getDomainList(int index) throws ArrayIndexOutOfBoundsException
    {
    	return (String)m_domainList.elementAt(index);    
    }


    /**
     * Sets an array of domain URLs. Null entries are skipped.
     *
     * @param value a array of domain URLs  
     */
    public void setDomainList(String[] value) {
        if (null != value) {
            // Null entries are skipped; an array of ["a", null, "b"] stores 2 domains at indexes 0
            // and 1.
            m_domainList = new Vector(value.length); 
            for (int i = 0; i < value.length; i++) {
                if (null != value[i]) m_domainList.addElement(value[i]);
            }
        } else {
            m_domainList = new Vector(); 
        }
        setModified(true);

        m_domainListChanged=true;
    } 

    /**
     * Sets the domain URL at the specified index
     *  
     * Value is a domain URL.
     *
     * @param index  index of the object to change
     * @param value  new domain URL 
     *
     * @exception ArrayIndexOutOfBoundsException occurs if an index is selected that 
     *		are outside the array boundaries
     */
    public void setDomainList(int index, String value) throws ArrayIndexOutOfBoundsException {
        AdminHelper.setVector(m_domainList,index, value);
        setModified(true); 
        m_domainListChanged=true;
    } 
    

    /**
     * Gets an array of host URLs.
     *
     * @return  an array of host URLs
     */
    public String[] getHostList() {
        String tmpHosts[] = 
        new String[m_hostList.size()]; 

        m_hostList.copyInto(tmpHosts); 
        return (String[])tmpHosts;
    }



    /**
     * Gets the host URL at the specified index
     *  
     * Index starts at 0 (zero) for the first a host URL.
     *
     * @param index  index of the object to return
     *
     * @return  host URL at the specified index 
     *
     * @exception ArrayIndexOutOfBoundsException occurs if an index is selected that 
     *		are outside the array boundaries
     */
    public String getHostList(int index) throws ArrayIndexOutOfBoundsException
    {
    	return (String)m_hostList.elementAt(index);    
    }


    /**
     * Sets an array of host URLs. Null entries are skipped.
     *
     * @param value a array of host URLs  
     */
    public void setHostList(String[] value) {
        if (null != value) {
            // Null entries are skipped and a null array clears the host list.
            m_hostList = new Vector(value.length); 
            for (int i = 0; i < value.length; i++) {
                if (null != value[i]) m_hostList.addElement(value[i]);
            }
        } else {
            m_hostList = new Vector(); 
        }
        setModified(true);
        m_hostListChanged=true;
    } 


    /**
     * Sets the host URL at the specified index
     *  
     * Value is a host URL.
     *
     * @param index  index of the object to change
     * @param value  new host URL 
     *
     * @exception ArrayIndexOutOfBoundsException occurs if an index is selected that 
     *		are outside the array boundaries
     */
    public void setHostList(int index, String value) throws ArrayIndexOutOfBoundsException {
        // setModified is called on both sides of the update, so the object is marked modified even
        // if setVector throws.
        setModified(true);
        AdminHelper.setVector(m_hostList,index, value);
        setModified(true); 
        m_hostListChanged=true;
    } 
    

    /**
     * Resets Web Job Criteria object.
     */
    public void reset() { 
        // Clears the superclass state first, then the four list-changed flags here; the boolean
        // options and list contents are kept.
        super.reset();
        // The form field list flag of WebAuthenticationForm has no matching reset in that class.
        m_skipExpressionListChanged=false; 
        m_indSkipExpressionListChanged=false; 
        m_domainListChanged=false; 
        m_hostListChanged=false; 
        // The detail object is reset as well when present; a null detail is skipped.
        if (m_documentCriteriaDetail != null) {
            m_documentCriteriaDetail.reset(); 
        } 
    } 


    /**
     * Returns list of Web job criteria objects.
     *
     * @return string of Web job criteria objects
     */
    public String toString(){
        StringBuffer buffer = new StringBuffer();

        buffer.append(super.toString());  

        buffer.append("  Follow Duplicate         :");
        buffer.append(m_followDuplicate).append("\n");

        buffer.append("  HTTPS enabled            :");
        buffer.append(m_httpsEnabled).append("\n");

        buffer.append("  No Document ROBOT tags   :");
        buffer.append(m_noDocumentRobot).append("\n");

        buffer.append("  No robot.txt             :");
        buffer.append(m_noRobot).append("\n");

        buffer.append("  Unlimited                :");
        buffer.append(m_unlimited).append("\n");

        buffer.append("  Index CGI pages          :");
        buffer.append(m_indexCGI).append("\n");

        buffer.append("  Index javascript pages   :");
        buffer.append(m_javascriptOK).append("\n");

        buffer.append("  Collect Anchor Text      :");
        buffer.append(m_collectAnchorText).append("\n");

        buffer.append("  Collect Link Info        :");
        buffer.append(m_collectLinkInfo).append("\n");

        buffer.append("  No Duplication Detection :");
        buffer.append(m_noDuplicationDetection).append("\n");

        buffer.append("  Indexing Depth (jumps)   :");
        // A missing jump limit prints as null.
        buffer.append(m_jumps).append("\n");

        buffer.append("  No Follow Expression     :");
        buffer.append(m_expression).append("\n");

        buffer.append("  Skip Expression List     :");
        buffer.append(m_skipExpressionList).append("\n");

        buffer.append("  Ind Skip Expression List :");
        buffer.append(m_indSkipExpressionList).append("\n");

        buffer.append("  Domain List              :");
        buffer.append(m_domainList).append("\n");

        buffer.append("  Host List                :");
        buffer.append(m_hostList).append("\n");

        buffer.append("  Document Job Criteria    :");
        // Prints the detail through its own toString, or null when none is set.
        buffer.append(m_documentCriteriaDetail).append("\n");


        return buffer.toString();
    } 
}
