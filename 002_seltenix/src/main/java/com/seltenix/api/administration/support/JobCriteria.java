package com.seltenix.api.administration.support;

import java.util.Vector;

/**
 * JobCriteria is a common abstract class to provide attributes needed by
 * the three different collection types (Verity, LDAP and remote locations).
 * <p>It is not necessary for the user to construct or do anything with
 * instances of this class besides retrieving them from a their
 * collection object and pass them to methods of the <code>Administration</code> class.
 * <p>A flag (<i>modified</i>), indicates if a member variable has
 * been set and thus should be sent to the server when calling an
 * administration method.
 * 
 * @see         Administration
 * @see         AdminSupport
 * @see         JobCriteriaLdap
 * @see         JobCriteriaEntry
 * @see         JobCriteriaEntryContent
 * @see         JobCriteriaRemoteLocation
 */
public abstract class JobCriteria
   extends AdminSupport {
   
   /**
    * These flags record whether a list was replaced or edited since the last reset(). They are
    * kept separately from the general modified flag.
    */
   private boolean m_includeListChanged = false;
   private boolean m_excludeListChanged = false;
   private boolean m_expressionIncludeListChanged = false;
   private boolean m_expressionExcludeListChanged = false;
   
   private String  m_refreshTime = null;
   private String  m_lmd = null;
   /**
    * The lists are never null. A null input becomes an empty Vector, so the getters always return
    * an array.
    */
   private Vector  m_includeList = new Vector();
   private Vector  m_excludeList = new Vector();
   private Vector  m_expressionIncludeList = new Vector();
   private Vector  m_expressionExcludeList = new Vector();
   private String  m_query = null;
   
   // =======================================================================
   /**
    * Constructs a <code>JobCriteria</code> object.
    */
   public JobCriteria() {}
   
   // =======================================================================
   /**
    * Constructs a <code>JobCriteria</code> object by making a deep copy of 
    * another <code>JobCriteria</code> object.
    * 
    * @param c        Object to copy.
    */
   public JobCriteria(JobCriteria c) {
	   super(c);
	   if (null != c) {
		   // Copying through the setters marks the copy as modified and sets its list-changed
		   // flags, whatever the state of the source.
		   setRefreshTime(c.getRefreshTime());
		   setLastModifiedDate(c.getLastModifiedDate());
		   setQuery(c.getQuery());
		   // This check is always true, because the getters never return null. Only the arraycopy
		   // does real work.
		   if (null != c.getIncludeList()) {
			   String[] list = new String[c.getIncludeList().length];
			   System.arraycopy(c.getIncludeList(), 0, list, 0, c.getIncludeList().length);
			   setIncludeList(list);
		   }
		   if (null != c.getExcludeList()) {
			   String[] list = new String[c.getExcludeList().length];
			   System.arraycopy(c.getExcludeList(), 0, list, 0, c.getExcludeList().length);
			   setExcludeList(list);
		   }
		   if (null != c.getExpressionIncludeList()) {
			   String[] list = new String[c.getExpressionIncludeList().length];
			   System.arraycopy(c.getExpressionIncludeList(), 0, list, 0, c.getExpressionIncludeList().length);
			   setExpressionIncludeList(list);
		   }
		   if (null != c.getExpressionExcludeList()) {
			   String[] list = new String[c.getExpressionExcludeList().length];
			   System.arraycopy(c.getExpressionExcludeList(), 0, list, 0, c.getExpressionExcludeList().length);
			   setExpressionExcludeList(list);
		   }
	   }
   }
   
   // =======================================================================
   /**
    * Gets the number of minutes between the refreshes of this collection.
    *
    * @return       Number of minutes as a <code>String</code>.  Null if not set.
    * 
    * @see #setRefreshTime
    */
   public String getRefreshTime() {
     String v = null;
     
      if  (null != m_refreshTime) {
         v = new String(m_refreshTime);
      }
      return (v);
   }
  
   /**
    * Sets the number of minutes between the refreshes of this collection.
    *
    * @param minutes    Number of minutes as a <code>String</code>. Null to reset value.
    * 
    * @see #getRefreshTime
    */
   public void setRefreshTime(String minutes) {
      // Clearing to null is a change too, so the modified flag is set in both cases.
      m_refreshTime = null;
      
      if  (null != minutes) {
         m_refreshTime = new String(minutes);
      }
      setModified(true);
   }
   
   // =======================================================================
   /**
    * Returns the timestamp of this collection's last modified date property.
    */
   public String getLastModifiedDate() {
      String v = null;
      
      if  (null != m_lmd) {
         v = new String(m_lmd);
      } 
      return (v);
   }

   /**
    * Sets the timestamp of this collection's last modified date property.
    * 
    * @param lmd     The last modified date as a <code>String</code>.
    * 
    * @see #getLastModifiedDate
    */
   public void setLastModifiedDate(String lmd) {
      m_lmd = null;
      
      if  (null != lmd) {
         m_lmd = new String(lmd);
      } 
      setModified(true);
   }

   // =======================================================================
   /**
    * Returns an array of objects from which the namespace begins.
    */
   public String[] getIncludeList() {

      // The internal Vector is copied into a new array, so changes to the result do not affect
      // this object.
      String[] list = new String[m_includeList.size()];
      
      m_includeList.copyInto(list);
      return ((String[])list);
   }
   
   /**
    * An index outside 0 to size()-1 throws ArrayIndexOutOfBoundsException from Vector.elementAt.
    */
   public String getIncludeList(int i) 
	   throws ArrayIndexOutOfBoundsException {
		  return ((String)m_includeList.elementAt(i));
   }
   
   /**
    * Sets an array of objects from which the namespace is to start.
    * 
    * @param objects   String array of objects.  Null to clear.
    * 
    * @see #getIncludeList
    * @see #setIncludeList(int, String)
    */
   public void setIncludeList(String[] objects) {
	  if (null != objects) {
		  // A new Vector replaces the old list instead of clearing it, which also keeps earlier
		  // arrays from aliasing it.
		  m_includeList = new Vector(objects.length);
		  for (int i = 0; i < objects.length; i++) {
			  // Null entries are dropped, so the stored list can be shorter than the input. For
			  // example, {"a", null, "b"} is stored as 2 elements.
			  if (null != objects[i]) {
				  m_includeList.addElement(objects[i]);
			  }
		  }
	  } else {
		  m_includeList = new Vector();
	  }
      m_includeListChanged = true;
      setModified(true);
   }
   
   /**
    * Sets one of the objects from which the namespace is to start.
    * 
    * @param i         Array index.
    * @param list      String value, or <code>null</code>.
    * 
    * @see #getIncludeList
    * @see #setIncludeList(String[])
    */
   public void setIncludeList(int i, String list)
	   throws ArrayIndexOutOfBoundsException {
	   // Whether AdminHelper.setVector grows the list or accepts null is decided there, so the
	   // throws clause here depends on it.
	   AdminHelper.setVector(m_includeList, i, list);
		m_includeListChanged = true;
      setModified(true);
   }

   // =======================================================================
   /**
    * Returns an array of objects from which the namespace is to stop.
    */
   public String[] getExcludeList() {
	   
	   String[] rtn = new String[m_excludeList.size()];
	   
	   m_excludeList.copyInto(rtn);
      return ((String[])rtn);
   }

   public String getExcludeList(int i)
	   throws ArrayIndexOutOfBoundsException {
		  return ((String)m_excludeList.elementAt(i));
   }
   
   /**
    * Sets the array of objects from which the namespace is to stop.
    * 
    * @param objects  The array of stop points.  Null to clear the list.
    * 
    * @see #getExcludeList
    */
   public void setExcludeList(String[] objects) {
	  if (null != objects) {
		  m_excludeList = new Vector(objects.length);
		  for (int i = 0; i < objects.length; i++) {
			  if (null != objects[i]) {
				  m_excludeList.addElement(objects[i]);
			  }
		  }
	  } else {
		  m_excludeList = new Vector();
	  }
      m_excludeListChanged = true;
      setModified(true);
   }
   
   /**
    * Sets one of the objects from which the namespace is to stop.
    * 
    * @param i         Array index.
    * @param list      String value, or <code>null</code>.
    * 
    * @see #getExcludeList
    * @see #setExcludeList(String[])
    */
   public void setExcludeList(int i, String list)
	   throws ArrayIndexOutOfBoundsException {
	   AdminHelper.setVector(m_excludeList, i, list);
		m_excludeListChanged = true;
      setModified(true);
   }

   // =======================================================================
   /**
    * Returns an array of regular expressions controlling which objects 
    * the namespace continues into.
    */
   public String[] getExpressionIncludeList( ) {
	   
	   String[] rtn = new String[m_expressionIncludeList.size()];
	   
	   m_expressionIncludeList.copyInto(rtn);
      return ((String[])rtn);
   }
   
   public String getExpressionIncludeList(int i)
	   throws ArrayIndexOutOfBoundsException {
		  return ((String)m_expressionIncludeList.elementAt(i));
   }
   
   /**
    * Sets the array of regular expressions controlling which objects 
    * the namespace continues into.
    * 
    * @param expressions   Regular expression array.  Null to clear list.
    * 
    * @see #getExpressionIncludeList
    * @see #setExpressionIncludeList(int, String)
    */
   public void setExpressionIncludeList(String[] expressions) {
	  if (null != expressions) {
		  m_expressionIncludeList = new Vector(expressions.length);
		  for (int i = 0; i < expressions.length; i++) {
			  if (null != expressions[i]) {
				  m_expressionIncludeList.addElement(expressions[i]);
			  }
		  }
	  } else {
		  m_expressionIncludeList = new Vector();
	  }
		m_expressionIncludeListChanged = true;
      setModified(true);
   }
   
   /**
    * Sets one of the regular expressions controlling which objects 
    * the namespace continues into.
    * 
    * @param i         Array index.
    * @param list      String value, or <code>null</code>.
    * 
    * @see #getExpressionIncludeList
    * @see #setExpressionIncludeList(String[])
    */
   public void setExpressionIncludeList(int i, String list)
	   throws ArrayIndexOutOfBoundsException {
	   AdminHelper.setVector(m_expressionIncludeList, i, list);
		m_expressionIncludeListChanged = true;
      setModified(true);
   }

   // =======================================================================
   /**
    * Returns an array of regular expressions controlling which objects 
    * the namespace doesn't traverse into.
    */
   public String[] getExpressionExcludeList() {
	   
	   String[] rtn = new String[m_expressionExcludeList.size()];
	   
	   m_expressionExcludeList.copyInto(rtn);
      return ((String[])rtn);

   }
   
   public String getExpressionExcludeList(int i)
	   throws ArrayIndexOutOfBoundsException {
		  return ((String)m_expressionExcludeList.elementAt(i));
   }
   
   /**
    * Sets an array of regular expressions controlling which objects 
    * the namespace doesn't traverse into.
    * 
    * @param expressions   Regular expressions to add.  Null to clear list.
    * 
    * @see #getExpressionExcludeList
    * @see #setExpressionExcludeList(int, String)
    */
   public void setExpressionExcludeList(String[] expressions) {
	   // The modified flag is set both before and after the replacement. The first call does not
	   // change the result.
	   setModified(true);
	  if (null != expressions) {
		  m_expressionExcludeList = new Vector(expressions.length);
		  for (int i = 0; i < expressions.length; i++) {
			  if (null != expressions[i]) {
				  m_expressionExcludeList.addElement(expressions[i]);
			  }
		  }
	  } else {
		  m_expressionExcludeList = new Vector();
	  }
		m_expressionExcludeListChanged = true;
      setModified(true);
   }
   
   /**
    * Sets one of the regular expressions controlling which objects 
    * the namespace doesn't traverse into.
    * 
    * @param i         Array index.
    * @param list      String value, or <code>null</code>.
    * 
    * @see #getExpressionExcludeList
    * @see #setExpressionExcludeList(String[])
    */
   public void setExpressionExcludeList(int i, String list)
	   throws ArrayIndexOutOfBoundsException {
	   AdminHelper.setVector(m_expressionExcludeList, i, list);
		m_expressionExcludeListChanged = true;
      setModified(true);
   }

   // =======================================================================
   /**
    * Returns the TSQL statement describing what content to index.
    */
   public String getQuery() {
	   String v = null;
	   
	   if (null != m_query) {
		   v = new String(m_query);
	   }
	   return (v);
   }

   /**
    * Sets the TSQL statement describing what content to index.
    * 
    * @param query   TSQL statement as a <code>String</code>.
    * 
    * @see #getQuery
    */
   public void setQuery(String query) {
	   m_query = null;
	   
	   if (null != query) {
		   m_query = new String(query);
	   }
      setModified(true);
   }
   
   // =======================================================================
   /**
    * Clears the list change flags.
    */
   public void reset() {
	   // Only the list flags are cleared here. super.reset() is not called, so the modified flag
	   // from AdminSupport is left as it was.
	   m_includeListChanged = false;
	   m_excludeListChanged = false;
	   m_expressionIncludeListChanged = false;
	   m_expressionExcludeListChanged = false;
   }

   // =======================================================================
   /**
    * Returns a human readable representation of the object.
   */
  public String toString() {
     StringBuffer buffer = new StringBuffer();
     
     buffer.append(super.toString());
     buffer.append("  Refresh Time             :").append(m_refreshTime).append("\n");
     buffer.append("  Last Modified Date       :").append(m_lmd).append("\n");
     // A Vector prints in its bracketed form, for example [a, b].
     buffer.append("  Include List             :").append(m_includeList).append("\n");
     buffer.append("  Exclude List             :").append(m_excludeList).append("\n");
     buffer.append("  Expression Include List  :").append(m_expressionIncludeList).append("\n");
     buffer.append("  Expression Exclude List  :").append(m_expressionExcludeList).append("\n");
     buffer.append("  Query                    :").append(m_query).append("\n");
     return (buffer.toString());
  }
}
