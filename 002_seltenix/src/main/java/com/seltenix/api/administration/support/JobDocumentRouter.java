package com.seltenix.api.administration.support;

import java.util.Vector;

/**
 * JobDocumentRouter is used to hold the information associated with the
 * use of document routers on collector job (or host).  The router type
 * indicates the kind of router mechanism a collector job uses.
 * <p>It is not necessary for the user to construct or do anything with
 * instances of this class besides retrieving them from a secondary <i>host</i>
 * or <i>collections</i> object and pass them to methods of the 
 * <code>Administration</code> class.
 * <p>A flag (<i>modified</i>), indicates if a member variable has
 * been set and thus should be sent to the server when calling an
 * administration method.
 * 
 * @see         Administration
 * @see         AdminSupport
 * @see         SecCollectionSite
 * @see         Host
 * @see         JobRule
 */
public class JobDocumentRouter 
	extends AdminSupport {

	/**
	 * These codes identify the router mechanism. The setter does not validate them, so any short
	 * value can be stored.
	 */
	public static final short ROUTERTYPE_ROUNDROBIN = 1;
	public static final short ROUTERTYPE_BOUNDCRAWLINDEX = 2;
	public static final short ROUTERTYPE_MIMEBASED = 3;
	public static final short ROUTERTYPE_RULEBASED = 4;
	public static final short ROUTERTYPE_PROFILEBASED = 5;
   
	/**
	 * The default is 1, which is ROUTERTYPE_ROUNDROBIN.
	 */
	private short m_routerType = 1;
	private Vector m_jobRuleList = new Vector();
	private boolean m_jobRuleListChanged = false;
   
	// =======================================================================
	/**
	 * Constructs a <code>JobDocumentRouter</code> object.
	 */
	public JobDocumentRouter() {}
   
	// =======================================================================
	/**
	 * Construct a <code>JobDocumentRouter</code> object by making a deep copy
	 * of another <code>JobDocumentRouter</code> object.
	 * 
	 * @param rt		Object to copy.
	 */
	public JobDocumentRouter(JobDocumentRouter rt) {
		super(rt);
		if (null != rt) {
			m_routerType = rt.getRouterType();
			// This check is always true, since getJobRuleList never returns null. The copy is
			// shallow, so the JobRule objects are shared with the source.
			if (null != rt.getJobRuleList()) {
				JobRule[] list = new JobRule[rt.getJobRuleList().length];
				System.arraycopy(rt.getJobRuleList(), 0, list, 0, rt.getJobRuleList().length);
				setJobRuleList(list);
			}
		}
	}
	
	public AdminSupport duplicate() {
		return new JobDocumentRouter(this);
	}
	
	// =======================================================================
	/**
	 * Returns the DocumentRouter type.
	 * 
	 * @see             #ROUTERTYPE_ROUNDROBIN
	 * @see             #ROUTERTYPE_BOUNDCRAWLINDEX
	 * @see             #ROUTERTYPE_MIMEBASED
	 * @see             #ROUTERTYPE_RULEBASED
	 * @see             #ROUTERTYPE_PROFILEBASED
	 * @see             #setRouterType
	 */
	public short getRouterType() {
		return m_routerType;
	}

	/**
	 * Sets the DocumentRouter type property.
	 * 
	 * @param type     Router type
	 * 
	 * @see #getRouterType
	 */
	public void setRouterType( short type ) {
		// Values outside 1 to 5 are stored as given. toString then prints no router-type line for
		// them.
		m_routerType = type;
		setModified(true);
	}
   
	// =======================================================================
	/**
	 * Returns the job rules of the document router on a collector job (or host).
	 * 
	 * @return          Array of job rules; empty if none are set.
	 * 
	 * @see #setJobRuleList
	 */
	public JobRule[] getJobRuleList() {
      
		JobRule[] rtn = new JobRule[m_jobRuleList.size()];
      
		m_jobRuleList.copyInto(rtn);
			
		return ((JobRule[])rtn);
	}

	public JobRule getJobRuleList(int i)
		throws ArrayIndexOutOfBoundsException {
		return ((JobRule)m_jobRuleList.elementAt(i));
	}
   
	/**
	 * Sets the list of job rules.
	 * 
	 * @param jobRule     Job rule array, or <code>null</code> to clear the list.
	 * 
	 *@see #getJobRuleList
	 */
	public void setJobRuleList(JobRule[] jobRule) {
		if (null != jobRule) {
			m_jobRuleList = new Vector(jobRule.length);
			for (int i = 0; i < jobRule.length; i++) {
				if (null != jobRule[i]) {
					m_jobRuleList.addElement(jobRule[i]);
				}
			}
		} else {
			m_jobRuleList = new Vector();
		}
		m_jobRuleListChanged = true;
		setModified(true);
	}

	/**
	 * Sets one of the job rules.
	 *
	 * @param i         Array index.
	 * @param list      A job rule.
	 * 
	 * @see #getJobRuleList
	 */
	public void setJobRuleList(int i, JobRule list)
		throws ArrayIndexOutOfBoundsException {
		AdminHelper.setVector(m_jobRuleList, i, list);
		m_jobRuleListChanged = true;
		setModified(true);
	}
   
	// =======================================================================
	/**
	 * This method must be called after an administration method has executed
	 * successfully on the server.
	 * 
	 * @see Administration
	 */
	public void reset() {
		// The superclass state is cleared first, then this object's own flag, and then every
		// rule's modified flag. This is needed because shared rules would otherwise still report
		// changes.
		super.reset();
		m_jobRuleListChanged = false;
		for (int i = 0; i < m_jobRuleList.size(); i++) {
			((JobRule)m_jobRuleList.elementAt(i)).setModified(false);
		}
	}
   
	// =======================================================================
	/**
	 * Returns a human readable representation of this class.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
      
		buffer.append(super.toString());
		// ROUTERTYPE_PROFILEBASED has no case here, so it falls into the default and prints no
		// router-type line.
		switch (m_routerType) {
		case ROUTERTYPE_ROUNDROBIN:
			buffer.append("  Router Type              :").append("round robin").append("\n");
			break;
			
		case ROUTERTYPE_BOUNDCRAWLINDEX:
			buffer.append("  Router Type              :").append("bound crawler index").append("\n");
			break;
			
		case ROUTERTYPE_MIMEBASED:
			buffer.append("  Router Type              :").append("mime based").append("\n");
			break;
			
		case ROUTERTYPE_RULEBASED:
			buffer.append("  Router Type              :").append("rule based").append("\n");
			break;
			
		default:
			break;
		}
		buffer.append("  Job Rules                :").append(m_jobRuleList).append("\n");
		return (buffer.toString());
	}
}
