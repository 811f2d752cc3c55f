/*
 * Holds document filtering criteria for a job: minimum and maximum document size, path length, and
 * four string lists of MIME types and MIME expressions to include or exclude. Each list has a
 * whole-array getter and setter and an indexed getter and setter, the indexed setter delegating to
 * AdminHelper.setVector. Every list setter raises both that list's changed flag and the inherited
 * modified flag, and reset() clears all of them. The copy constructor rebuilds each list through
 * its setter, so a copy starts with all four list flags raised.
 */
package com.seltenix.api.administration.support;

import java.util.Vector;

public class DocumentJobCriteriaDetail extends AdminSupport
{
    /**
     * The size and path fields take any Integer or null, with no range check; toString labels the
     * sizes in KB.
     */
    private Integer m_minDocumentSize         = null;
    private Integer m_maxDocumentSize         = null;
    private Integer m_pathLength              = null;
    /**
     * The lists start empty and never become null, since a null array passed to a setter is
     * replaced by a new empty Vector.
     */
    private Vector   m_mimeIncludeList  = new Vector();
    private Vector   m_mimeExcludeList  = new Vector();
    private Vector   m_mimeExpressionIncludeList  = new Vector();
    private Vector   m_mimeExpressionExcludeList  = new Vector();
    /**
     * Each list flag is raised by either setter of its list and lowered only by reset().
     */
    private boolean   m_mimeIncludeListChanged = false;
    private boolean   m_mimeExcludeListChanged = false;
    private boolean   m_mimeExpressionIncludeListChanged = false;
    private boolean   m_mimeExpressionExcludeListChanged = false;

    public DocumentJobCriteriaDetail()
    {
        super();
    }

    // copy constructor
    public DocumentJobCriteriaDetail(DocumentJobCriteriaDetail values)
    {
        // super call
        super(values);

        // copy values
        if(null != values) {
            // These getters return new Integer objects, so the copy shares no wrappers with the
            // source.
            m_minDocumentSize         = values.getMinDocSize();
            m_maxDocumentSize         = values.getMaxDocSize();
            m_pathLength       = values.getPathLength();

            // The getter always returns an array, never null, so this branch runs for every source
            // and the setter call raises the list flag and modified flag on the copy.
            if(null != values.getMimeIncludeList()) {
                String[] tempString =new String[values.getMimeIncludeList().length];
                // The getter already returns a new array, so this second copy only feeds the
                // setter a separate array.
                System.arraycopy(values.getMimeIncludeList(), 0, tempString, 0, values.getMimeIncludeList().length);

                setMimeIncludeList(tempString);
            }

            if(null != values.getMimeExcludeList()) {
                String[] tempString =new String[values.getMimeExcludeList().length];
                System.arraycopy(values.getMimeExcludeList(), 0, tempString, 0, values.getMimeExcludeList().length);

                setMimeExcludeList(tempString);
            }

            if(null != values.getMimeExpressionIncludeList()) {
                String[] tempString =new String[values.getMimeExpressionIncludeList().length];
                System.arraycopy(values.getMimeExpressionIncludeList(), 0, tempString, 0, values.getMimeExpressionIncludeList().length);

                setMimeExpressionIncludeList(tempString);
            }

            if(null != values.getMimeExpressionExcludeList()) {
                String[] tempString =new String[values.getMimeExpressionExcludeList().length];
                System.arraycopy(values.getMimeExpressionExcludeList(), 0, tempString, 0, values.getMimeExpressionExcludeList().length);

                setMimeExpressionExcludeList(tempString);
            }

        }
    }

    // AdminSupport implementation
    public AdminSupport duplicate()
    {
        // Via the copy constructor, so the duplicate always comes back with its modified flag and
        // list flags raised.
        return(new DocumentJobCriteriaDetail(this));
    }

    // MaxDocSize
    public Integer getMaxDocSize() {
        Integer retValue = null;
        if(null != m_maxDocumentSize)
            retValue = new Integer(m_maxDocumentSize.intValue());
        return retValue;
    }
    public void setMaxDocSize(Integer newMaxDocSize) {
        // create copy
        m_maxDocumentSize = null;
        if(null != newMaxDocSize)
            m_maxDocumentSize = new Integer(newMaxDocSize.intValue());

        // The modified flag is raised even when the argument is null and the size is cleared.
        setModified(true);
    }

    // MinDocSize
    public Integer getMinDocSize() {
        Integer retValue = null;
        if(null != m_minDocumentSize)
            retValue = new Integer(m_minDocumentSize.intValue());
        return retValue;
    }
    public void setMinDocSize(Integer newMinDocSize) {
        // create copy
        m_minDocumentSize = null;
        if(null != newMinDocSize)
            m_minDocumentSize = new Integer(newMinDocSize.intValue());

        setModified(true);
    }

    // PathLength
    public Integer getPathLength() {
        Integer retValue = null;
        if(null != m_pathLength)
            retValue = new Integer(m_pathLength.intValue());
        return retValue;
    }
    public void setPathLength(Integer newPathLength) {
        // create copy
        m_pathLength = null;
        if(null != newPathLength)
            m_pathLength = new Integer(newPathLength.intValue());

        setModified(true);
    }

    // MimeIncludeList
    public String[] getMimeIncludeList() {
        // An empty list gives a zero-length array rather than null.
        String[] retValue = new String[m_mimeIncludeList.size()];
        m_mimeIncludeList.copyInto(retValue);
        return (String[])retValue;
    }
    public String getMimeIncludeList(int index) throws ArrayIndexOutOfBoundsException {
        // An index outside 0 to size minus one throws from elementAt.
        return (String)m_mimeIncludeList.elementAt(index);
    }
    /**
     * Null entries are dropped, so {"text/plain", null, "text/html"} stores two items; a null
     * array empties the list.
     */
    public void setMimeIncludeList(String[] newMimeIncludeList) {
        // check for null array of string values
        if(null != newMimeIncludeList) {
            // create a new object
            m_mimeIncludeList = new Vector(newMimeIncludeList.length);
            for(int i = 0; i < newMimeIncludeList.length; i++) {

                // skip null entries
                if(null != newMimeIncludeList[i])
                    m_mimeIncludeList.addElement(newMimeIncludeList[i] );
            }
        }
        else
            m_mimeIncludeList = new Vector();

        // set the changed flags
        m_mimeIncludeListChanged = true;

        setModified(true);
    }
    /**
     * With a list of two items, index 5 appends at position 2, a negative index such as
     * AdminHelper.NEW_LIST_ITEM inserts at position 0, and any other index replaces. A null value
     * removes the item at a valid index, throws for an invalid index on a non-empty list, and
     * returns quietly on an empty list. The flags are raised only if setVector does not throw.
     */
    public void setMimeIncludeList(int index, String value) throws ArrayIndexOutOfBoundsException {

        // go set the value
        AdminHelper.setVector(m_mimeIncludeList, index, value);

        // set the changed flags
        m_mimeIncludeListChanged = true;

        setModified(true);
    }

    // MimeExcludeList
    public String[] getMimeExcludeList() {
        // Same array copy behavior as getMimeIncludeList.
        String[] retValue = new String[m_mimeExcludeList.size()];
        m_mimeExcludeList.copyInto(retValue);
        return (String[])retValue;
    }
    public String getMimeExcludeList(int index) throws ArrayIndexOutOfBoundsException {
        return (String)m_mimeExcludeList.elementAt(index);
    }
    /**
     * Same null-skipping and empty-on-null rules as setMimeIncludeList.
     */
    public void setMimeExcludeList(String[] newMimeExcludeList) {
        // check for null array of string values
        if(null != newMimeExcludeList) {
            // create a new object
            m_mimeExcludeList = new Vector(newMimeExcludeList.length);
            for(int i = 0; i < newMimeExcludeList.length; i++) {

                // skip null entries
                if(null != newMimeExcludeList[i])
                    m_mimeExcludeList.addElement(newMimeExcludeList[i] );
            }
        }
        else
            m_mimeExcludeList = new Vector();

        // set the changed flags
        m_mimeExcludeListChanged = true;

        setModified(true);
    }
    /**
     * Same append, insert, replace and delete rules as setMimeIncludeList(int, String).
     */
    public void setMimeExcludeList(int index, String value) throws ArrayIndexOutOfBoundsException {

        // go set the value
        AdminHelper.setVector(m_mimeExcludeList, index, value);

        // set the changed flags
        m_mimeExcludeListChanged = true;

        setModified(true);
    }

    // MimeExpressionIncludeList
    public String[] getMimeExpressionIncludeList() {
        // Same array copy behavior as getMimeIncludeList.
        String[] retValue = new String[m_mimeExpressionIncludeList.size()];
        m_mimeExpressionIncludeList.copyInto(retValue);
        return (String[])retValue;
    }
    public String getMimeExpressionIncludeList(int index) throws ArrayIndexOutOfBoundsException {
        return (String)m_mimeExpressionIncludeList.elementAt(index);
    }
    /**
     * Same null-skipping and empty-on-null rules as setMimeIncludeList.
     */
    public void setMimeExpressionIncludeList(String[] newMimeExpressionIncludeList) {
        // check for null array of string values
        if(null != newMimeExpressionIncludeList) {
            // create a new object
            m_mimeExpressionIncludeList = new Vector(newMimeExpressionIncludeList.length);
            for(int i = 0; i < newMimeExpressionIncludeList.length; i++) {

                // skip null entries
                if(null != newMimeExpressionIncludeList[i])
                    m_mimeExpressionIncludeList.addElement(newMimeExpressionIncludeList[i] );
            }
        }
        else
            m_mimeExpressionIncludeList = new Vector();

        // set the changed flags
        m_mimeExpressionIncludeListChanged = true;

        setModified(true);
    }
    /**
     * Same append, insert, replace and delete rules as setMimeIncludeList(int, String).
     */
    public void setMimeExpressionIncludeList(int index, String value) throws ArrayIndexOutOfBoundsException {

        // go set the value
        AdminHelper.setVector(m_mimeExpressionIncludeList, index, value);

        // set the changed flags
        m_mimeExpressionIncludeListChanged = true;

        setModified(true);
    }

    // MimeExpressionExcludeList
    public String[] getMimeExpressionExcludeList() {
        // Same array copy behavior as getMimeIncludeList.
        String[] retValue = new String[m_mimeExpressionExcludeList.size()];
        m_mimeExpressionExcludeList.copyInto(retValue);
        return (String[])retValue;
    }
    public String getMimeExpressionExcludeList(int index) throws ArrayIndexOutOfBoundsException {
        return (String)m_mimeExpressionExcludeList.elementAt(index);
    }
    /**
     * Same null-skipping and empty-on-null rules as setMimeIncludeList.
     */
    public void setMimeExpressionExcludeList(String[] newMimeExpressionExcludeList) {
        // check for null array of string values
        if(null != newMimeExpressionExcludeList) {
            // create a new object
            m_mimeExpressionExcludeList = new Vector(newMimeExpressionExcludeList.length);
            for(int i = 0; i < newMimeExpressionExcludeList.length; i++) {

                // skip null entries
                if(null != newMimeExpressionExcludeList[i])
                    m_mimeExpressionExcludeList.addElement(newMimeExpressionExcludeList[i] );
            }
        }
        else
            m_mimeExpressionExcludeList = new Vector();

        // set the changed flags
        m_mimeExpressionExcludeListChanged = true;

        setModified(true);
    }
    /**
     * Same append, insert, replace and delete rules as setMimeIncludeList(int, String).
     */
    public void setMimeExpressionExcludeList(int index, String value) throws ArrayIndexOutOfBoundsException {

        // go set the value
        AdminHelper.setVector(m_mimeExpressionExcludeList, index, value);

        // set the changed flags
        m_mimeExpressionExcludeListChanged = true;

        setModified(true);
    }

    // reset function
    public void reset()
    {
        // The lists themselves are kept; only the modified flag and the four change flags are
        // lowered.
        super.reset();
        m_mimeIncludeListChanged = false;
        m_mimeExcludeListChanged = false;
        m_mimeExpressionIncludeListChanged = false;
        m_mimeExpressionExcludeListChanged = false;
    }

    // toString method
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append(super.toString());

        buf.append("  Minimum document Size(KB):").append(m_minDocumentSize).append("\n");
        buf.append("  Maximum document Size(KB):").append(m_maxDocumentSize).append("\n");
        buf.append("  Path Length              :").append(m_pathLength).append("\n");
        // The Vectors print in their own bracketed form, such as [text/plain, text/html].
        buf.append("  MIME Include list        :").append(m_mimeIncludeList).append("\n");
        buf.append("  MIME Exclude list        :").append(m_mimeExcludeList).append("\n");
        buf.append("  MIME Expr Include list   :").append(m_mimeExpressionIncludeList).append("\n");
        buf.append("  MIME Expr Exclude list   :").append(m_mimeExpressionExcludeList).append("\n");

        return buf.toString();
    }
}
