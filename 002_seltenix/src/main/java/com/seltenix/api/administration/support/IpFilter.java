package com.seltenix.api.administration.support;

/**
 * IpFilter object provides access to fetch an IP address and IP mask.
 * <p>It is not necessary for the user to construct or do anything with
 * instances of this class besides retrieving them from a their
 * <blockquote>
 *   <code>system</code>
 * </blockquote>
 * object and pass them to the methods of the <code>Administration</code> class.
 * <p>A flag (<i>modified</i>), indicates if a member variable has
 * been set and thus should be sent to the server when calling an
 * administration method.
 * 
 * @see         Administration
 * @see         AdminSupport
 */
public class IpFilter
   extends AdminSupport {
   
   /**
    * Both fields are compared in equals and hashCode. A null field is a legitimate, distinct
    * state.
    */
   private String m_ipAddress = null;
   private String m_mask = null;
   
   // =======================================================================
   /**
    * Constructs an IpFilter object.
    */
   public IpFilter() { }
   
   // =======================================================================
   /**
    * Constructs an IpFilter object by making a deep copy of
    * another IpFilter.
    * 
    * @param ip	Object to copy.
    */
   public IpFilter(IpFilter ip) {
	   super(ip);
	   if (null != ip) {
		   m_ipAddress = ip.getIpAddress();
		   m_mask = ip.getIpMask();
	   }
   }

   // =======================================================================
   /**
    * Returns a copy of this object made with the copy constructor.
    */
   public AdminSupport duplicate() {
      return new IpFilter(this);
   }

   // =======================================================================   
   /**
    * Retrieve the IP address of a client.
    * 
    * @return The IP address as a <code>String</code>.
    *
    * @see #setIpAddress
    */
   public String getIpAddress() {
      String v = null;
      
      if (null != m_ipAddress) {
         v = new String(m_ipAddress);
      }
      return (v);
   }
   
   /**
    * Sets an IP address.
    * 
    * @param value   IP address as a <code>String</code>.
    *
    * @see #getIpAddress
    */
   public void setIpAddress(String value) {
      // The modified flag is set even when the value is null, so clearing the address still counts
      // as a change.
      setModified(true);
      m_ipAddress = null;
      if (null != value) {
         m_ipAddress = new String(value);
      }
   }
   
   // =======================================================================   
   /**
    * Retrieve the IP mask.
    * 
    * @return The IP mask as a <code>String</code>.
    *
    * @see #setIpMask
    */
   public String getIpMask() {
      String v = null;
      
      if (null != m_mask) {
         v = new String(m_mask);
      }
      return (v);
   }
   
   /**
    * Sets an IP mask.
    * 
    * @param value   IP mask as a <code>String</code>.
    *
    * @see #getIpMask
    */
   public void setIpMask(String value) {
      setModified(true);
      m_mask = null;
      if (null != value) {
         m_mask = new String(value);
      }
   }
   
    // =======================================================================   
   /**
    * Calculate the hash code for this object.
    */
   public int hashCode() {
      String s = null;
      StringBuffer sb = new StringBuffer();
      // A null field is appended as the text "null". Different pairs can therefore collide, for
      // example "1.2" + "3" and "1.23" + "", but equal objects still hash equally.
      sb.append(m_ipAddress).append(m_mask);
      return sb.toString().hashCode();
   }

   // =======================================================================
   /**
    * Reports whether some other object is "equal to"
    * this <code>IpFilter</code> object.
    *
    * @return     <CODE>true</CODE> indicates that this <code>IpFilter</code> is
    *             the same as the obj argument; <code>false</code> otherwise.
    */
   public boolean equals(Object obj) {
      boolean same = false;
      IpFilter c = null;
      if (obj instanceof IpFilter) {
         c = (IpFilter)obj;
         // This branch is taken when either field of the other object is null. Two filters are
         // equal only when the null patterns match, and any non-null fields must be equal too.
         if (c.m_ipAddress == null || c.m_mask == null) {
            if (m_ipAddress != null && m_mask != null) {
               same = (m_ipAddress.equals(c.m_ipAddress) && m_mask.equals(c.m_mask));
            } else if ((c.m_ipAddress == null && m_ipAddress != null) ||
                       (c.m_ipAddress != null && m_ipAddress == null) ||
                       (c.m_mask == null && m_mask != null) ||
                       (c.m_mask != null && m_mask == null)) {
               same = false;
            } else {
               // Here both objects have null in the same positions and any remaining non-null
               // field is compared. For example, two filters with all fields null are equal.
               same = ((m_ipAddress == null || m_ipAddress.equals(c.m_ipAddress)) &&
                       (m_mask == null || m_mask.equals(c.m_mask)));
            }
         } else {
            // The other object's fields are both non-null, so equals on them cannot throw. A null
            // field on this side simply yields false.
            same = (c.m_ipAddress.equals(m_ipAddress) && c.m_mask.equals(m_mask));
         }
      }
      return (same);
   }

   // =======================================================================   
   /**
    * Returns a human readable representation of this object.
    */
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      
      buffer.append(super.toString());
      buffer.append("  IP Address               :").append(m_ipAddress).append("\n");
      buffer.append("  IP Mask                  :").append(m_mask).append("\n");
      return (buffer.toString());
   }

}
