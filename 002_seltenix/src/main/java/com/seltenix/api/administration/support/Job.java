package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

/**
 * Job object provides access to fetch the alias name. Job must have a server
 * parent object, since it requires the alias of the server to handle the job
 * object.
 * <p>It is not necessary for the user to construct or do anything with
 * instances of this class besides retrieving them from a their
 * <blockquote>
 *   <code>server</code>
 * </blockquote>
 * object and pass them to the methods of the <code>Administration</code> class.
 * <p>A flag (<i>modified</i>), indicates if a member variable has
 * been set and thus should be sent to the server when calling an
 * administration method.
 * <p>Index types: 5 = collection, 6 = tree, 7 = parametric.
 * 
 * @see         Administration
 * @see         AdminSupport
 * @see         Server
 */
public class Job
   extends AdminSupport {
   
   private String m_jobAlias = null;
   private String m_hostAlias = null;
   /**
    * The default is 5 (collection), so a new Job always holds a valid type without calling the
    * setter.
    */
   private int    m_indexType = 5;
   
   // =======================================================================
   /**
    * Constructs a <code>Job</code> object.
    */
   public Job() { }

   // =======================================================================
   /**
    * Constructs a <code>Job</code> object.
    * 
    * @param hostAlias   Server host alias.
    * @param jobAlias    Collector job alias.
    */
   public Job(String hostAlias, String jobAlias) {
      // This constructor does not mark the object modified, unlike the setters.
      m_hostAlias = hostAlias;
      m_jobAlias = jobAlias;
   }

   // =======================================================================
   /**
    * Constructs a <code>Job</code> object by making a deep copy of another
    * <code>Job</code> object.
    * 
    * @param j          Object to copy.
    */
   public Job(Job j) {
	   super(j);
	   if (null != j) {
		   m_jobAlias  = j.getJobAlias();
		   m_hostAlias = j.getHostAlias();
		   // The value is copied as is, with no validation, because the source already holds a
		   // value from 5 to 7.
		   m_indexType = j.getIndexType();
	   }
   }
   
   public AdminSupport duplicate() {
	   return new Job(this);
   }
   
   // =======================================================================
   /**
    * Returns a job alias name.
    */                         
   public String getJobAlias() {
      String v = null;
      
      if (null != m_jobAlias) {
         v = new String(m_jobAlias);
      }
      return (v);
   }

   /**
    * Sets a job alias name.
    * 
    * @param jobAlias    Job alias name.
    */                         
   public void setJobAlias(String jobAlias) {
      m_jobAlias = null;
      if (null != jobAlias) {
         m_jobAlias = new String(jobAlias);
      }
      setModified(true);
   }

   // =======================================================================
   /**
    * Returns a server host alias name.
    */
   public String getHostAlias() {
      String v = null;
      
      if (null != m_hostAlias) {
         v = new String(m_hostAlias);
      }
      return (v);
   }
   
   /**
    * Sets a server host alias name.
    * 
    * @param alias    Server host alias name.
    */
   public void setHostAlias(String alias) {
      m_hostAlias = null;
      if (null != alias) {
         m_hostAlias = new String(alias);
      }
      setModified(true);
   }
   
   // =======================================================================
   /**
    * Returns the job type.
    * 
    * @return int     Job type.
    * 
    * @see #setIndexType
    */
   public int getIndexType() {
      return m_indexType;
   }
   
   /**
    * Sets the job type.
    * 
    * @param type     Job type.
    * 
    * @see #getIndexType
    */
   public void setIndexType(int type) throws ConfigurationException {
      // Only 5, 6 and 7 are accepted. Any other value throws, and in that case the type and the
      // modified flag stay unchanged.
      switch(type) {
         case 5:
            m_indexType = type;
            break;
         case 6:
            m_indexType = type;
            break;
         case 7:
            m_indexType = type;
            break;
         default:
            throw (new ConfigurationException("Invalid job type"));
      }
      setModified(true);
   }

   // =======================================================================   
   /**
    * Returns a human readable representation of the object.
    */
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      
      buffer.append(super.toString());
      buffer.append("  Host Alias               :").append(m_hostAlias).append("\n");
      buffer.append("  Job   Alias              :").append(m_jobAlias).append("\n");
      // The default branch cannot be reached through the setter, but it prints nothing if the
      // field ever holds another value.
      switch(m_indexType) {
         case 5:                  
            buffer.append("  Index Type               :").append("Collection").append("\n");
            break;
         case 6:
            buffer.append("  Index Type               :").append("Tree").append("\n");
            break;
         case 7:
            buffer.append("  Index Type               :").append("Parametric").append("\n");
            break;
         default:
            break;
      }
      return (buffer.toString());
   }

   public int hashCode() {
	   // The "_" separator keeps ("ab","c") from hashing the same way as ("a","bc").
	   return new StringBuffer().append(m_hostAlias).append("_").append(m_jobAlias).toString().hashCode();
   }
   
   public boolean equals(Object obj) {
	   boolean same = false;
	   Job j;
	   
	   if (obj instanceof Job) {
		   j = (Job)obj;
		   // A Job with any null alias is unequal to everything, including itself. Such a Job
		   // therefore cannot be found by equals in collections.
		   if (null == j.m_hostAlias || null == m_hostAlias || null == j.m_jobAlias || null == m_jobAlias) {
			   same = false;
		   } else {
			   same = (j.m_hostAlias.equals(m_hostAlias) && j.m_jobAlias.equals(m_jobAlias));
		   }
	   }
	   return (same);
   }
}
