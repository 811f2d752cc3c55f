package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.IndexConfiguration;
import com.seltenix.api.administration.ParametricIndexConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.relation.K2Admin;
import com.seltenix.api.administration.relation.K2Parametric;
import com.seltenix.api.administration.relation.PhysicalIndex;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.JobIndex;
import com.seltenix.api.administration.support.ServerIndex;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Class implementing a parametric index, as well as its relationship
 *  to other entities.  This class will be used to add new parametric
 *  indexes into the K2 domain.
 *
 * @see com.seltenix.api.administration.relation.K2Parametric
 */
public class ParametricImpl implements K2Parametric, Serializable {
    
    /**
     * Null until set by the alias constructor; hashCode folds null in as "parametric_null", and
     * equals treats two null aliases as equal.
     */
    private String m_alias=null;
    private String m_description=null;
    private boolean m_newEntity = false;
    
    /**
     * Plain flag with no effect inside this class; callers read and set it through isInternal and
     * setInternal.
     */
    private boolean m_internal = false; 
        
    /**
     * The four relationship vectors start empty and are never null; every whole-list setter swaps
     * in a new Vector instead of changing the old one.
     */
    private Vector m_hostList= new Vector(); 
    private Vector m_attachedToList = new Vector(); 
    private Vector m_associatedJobs = new Vector();
    private Vector m_physicalIndexList= new Vector();

    public ParametricImpl() { 
    }
    
    public ParametricImpl(String alias) { 
        m_alias = alias;
    }    
    
    public boolean isInternal() {
        return m_internal;
    }
    
    public void setInternal(boolean value) {
        m_internal = value;
    }
    
    /**
     * Get the alias name of this parametric index.
     *
     * @return <code>String</code> alias name of this parametric index.
     */
    public String getAlias(){
        return m_alias;
    }

    /**
     * Get the description of this parametric index.
     *
     * @return <code>String</code> description of the parametric index.
     */
    public String getDescription(){
        return m_description;
    }

    /**
     * Set the description of this parametric index.
     *
     * @param value - A <code>String</code> containing the parametric index
     * description.
     */
    public void setDescription(String value) {
        m_description = value;
    }

    public boolean isNewEntity() {
        return m_newEntity;
    }
    
    /**
     * Boxed view of the same flag as isNewEntity, paired with the Boolean setter below.
     */
    public Boolean getNewEntity() {
        return new Boolean(m_newEntity);
    }
    
    /**
     * A null argument leaves the flag unchanged rather than clearing it.
     */
    public void setNewEntity( Boolean value) {
        if (value!=null)
            m_newEntity = value.booleanValue();
    }

    public String getEntityTypeString(){
        return "parametric";
    }

    public int getEntityType(){
        // Fixed type code for parametric entities, paired with the "parametric" string above.
        return 7;
    }

    /**
     * Both arguments are checked here so a null fails with a readable ConfigurationException
     * before the lookup by this object's alias.
     */
    public IndexConfiguration getConfiguration(VAdministration vadmin,String hostAlias) throws ConfigurationException {    
        if (vadmin == null)
            throw new ConfigurationException("VAdministration object is null. You must first establish a connection to the K2 Master Administration Server with the VAdministration object passed to this method.");        
        if (hostAlias == null)
            throw new ConfigurationException("Administration Server alias is null. You must identify the Administration Server on which the " + this.getEntityTypeString() + " '" + this.getAlias() + "' exists.");
        return ParametricIndexConfiguration.getConfiguration(vadmin,hostAlias,this.getAlias());
    }

    /**
     * Unlike getConfiguration, no null checks here; the new configuration carries only alias, host
     * alias and description, not the relationship lists.
     */
    public IndexConfiguration createConfiguration(VAdministration vadmin,String hostAlias) throws ConfigurationException {
    
        ParametricIndexConfiguration config = new ParametricIndexConfiguration(vadmin);
        config.setAlias(getAlias());
        config.setHostAlias(hostAlias);    
        config.setDescription(getDescription());
        return config;
    }

    public JobIndex createNewJobIndexObject() {
        return new JobIndex();
    }

    /**
     * Get an array of Administration Server relationships for this parametric index.
     *
     * @return <code>K2Admin[]</code>
     */
    synchronized public K2Admin [] getHostList(){
        // Create an array with the vector's size.
        K2Admin [] hostList = new K2Admin [m_hostList.size()];

        // Copy the items in the vector into this array.
        m_hostList.copyInto( hostList );

        // Return the filled array.
        return( hostList );
    }    

    /**
     * Get the specified Administration Server relationships for this parametric index.
     * @param index - The vector index.
     *
     * @return <code>K2Admin</code>
     */
    synchronized public K2Admin getHostList(int index) throws ArrayIndexOutOfBoundsException {
        // Out-of-range indexes throw ArrayIndexOutOfBoundsException from Vector.elementAt.
        return    (K2Admin) (m_hostList.elementAt(index));
    }
    
    /**
     * Set an array of Administration Server relationships for this parametric index.
     *
     * @param value - A <code>K2Admin[]</code>
     */
    synchronized public void setHostList(K2Admin [] value) {
        // A null array clears the list; null entries are dropped, so the stored list can be
        // shorter than the argument and later indexes shift down.
        if (null != value){
            // Create a new vector instance of this size.
            m_hostList = new Vector( value.length);
            // Fill it with the data in the passed array.
            // Make sure we do not copy empty/null elements.

            for (int i = 0; i < value.length; i++)
                if (null != value[i])
                   m_hostList.addElement( (Object)value[i]);
            }
        else // Empty list.
            m_hostList = new Vector();
    }

    /**
     * Set the specified Administration Server relationships for this parametric index.
     *
     * @param index - The vector index.
     * @param value - A <code>K2Admin</code>
     */
    synchronized public void setHostList(int index, 
                                         K2Admin value) 
            throws ArrayIndexOutOfBoundsException 
    {
        // Single-slot writes go through VectorHelper so every relationship list follows the same
        // index rules.
        VectorHelper.setVector(m_hostList, index, value);
    }

    /**
     * Get the physical index for this parametric index on the specified K2 Administration
     * Server.
     *
     * @param hostAlias - A <code>String</code> K2 Administration Server alias.
     */
    synchronized public PhysicalIndex getPhysicalIndex( String hostAlias ) {
        // Scans every entry without stopping, so if several physical indexes share a host alias
        // the last match wins; null when none match or the list is empty.
        PhysicalIndex p = null;
        
        for (int i=0; i < m_physicalIndexList.size(); i++) {
            PhysicalIndex c = (PhysicalIndex) m_physicalIndexList.elementAt(i);

            // Entries must have a non-null host alias or this throws; a null hostAlias argument
            // never matches.
            if ( c.getHostAlias().equals( hostAlias ) ) {
                p = c;
            }
        }
        
        return p;
    }

    /**
     * Get array of physical index for this parametric index.
     */
    synchronized public PhysicalIndex [] getPhysicalIndexList(){
        // Create an array with the vector's size.
        PhysicalIndex [] list = new PhysicalIndex [m_physicalIndexList.size()];

        // Copy the items in the vector into this array.
        m_physicalIndexList.copyInto( list );

        // Return the filled array.
        return( list );
    }

    /**
     * Get the specified physical index for this parametric index.
     * @param index - The vector index.
     */
    synchronized public PhysicalIndex getPhysicalIndexList(int index) throws ArrayIndexOutOfBoundsException {
        // Out-of-range indexes throw ArrayIndexOutOfBoundsException from Vector.elementAt.
        return (PhysicalIndex) (m_physicalIndexList.elementAt(index));
    }

    /**
     * Set an array of physical index for this parametric index.
     *
     * @param value - A <code>PhysicalIndex[]</code>
     */
    synchronized public void setPhysicalIndexList(PhysicalIndex[] value) {
        // A null array clears the list; null entries are skipped, so positions can differ from the
        // argument array.
        if (null != value){
            // Create a new vector instance of this size.
            m_physicalIndexList = new Vector( value.length);
            // Fill it with the data in the passed array.
            // Make sure we do not copy empty/null elements.
            for (int i = 0; i < value.length; i++)
                if (null != value[i])
                    m_physicalIndexList.addElement( (Object)value[i]);
            }
        else // Empty list.
            m_physicalIndexList = new Vector();
    }

    /**
     * Set the specified physical index for this parametric index.
     *
     * @param index - The vector index.
     * @param value - A <code>PhysicalIndex</code>
     */
    synchronized public void setPhysicalIndexList(int index, PhysicalIndex value) throws ArrayIndexOutOfBoundsException 
    {
        VectorHelper.setVector(m_physicalIndexList, index, value);
    }

    
    /**
     * Factory for the ServerIndex type; getAttachedToList uses its runtime class to type the
     * returned array.
     */
    public ServerIndex createNewServerIndexObject() {
        return new ServerIndex();
    }
    
    /**
     * Get an array of host/server index for this parametric index.
     *
     * @return <code>ServerIndex[]</code>
     */
    synchronized public ServerIndex [] getAttachedToList(){
        // Create an array with the vector's size, typed by the server index class in use.
        ServerIndex [] list = (ServerIndex[]) Array.newInstance( this.createNewServerIndexObject().getClass(), m_attachedToList.size());

        // Copy the items in the vector into this array.
        m_attachedToList.copyInto( list );

        // Return the filled array.
        return( list );
    }

    /**
     * Get the specified host/server index for this parametric index.
     * @param index - The vector index.
     *
     * @return <code>ServerIndex</code>
     */
    synchronized public ServerIndex getAttachedToList(int index) throws ArrayIndexOutOfBoundsException {
        // Out-of-range indexes throw ArrayIndexOutOfBoundsException from Vector.elementAt.
        return    (ServerIndex) (m_attachedToList.elementAt(index));
    }

    /**
     * Set an array of host/server index for this parametric index.
     *
     * @param value - A <code>ServerIndex[]</code>
     */
    synchronized public void setAttachedToList(ServerIndex[] value) {
        
        // A null array clears the list; null entries are skipped.
        if (null != value){
            // Create a new vector instance of this size.
            m_attachedToList = new Vector( value.length);
            // Fill it with the data in the passed array.
            // Make sure we do not copy empty/null elements.

            for (int i = 0; i < value.length; i++)
                if (null != value[i])
                   m_attachedToList.addElement( (Object)value[i]);
            }
        else // Empty list.
            m_attachedToList = new Vector();
    }

    /**
     * Set the specified host/server index for this parametric index.
     *
     * @param index - The vector index.
     * @param value - A <code>ServerIndex</code>
     */
    synchronized public void setAttachedToList(int index, ServerIndex value) throws ArrayIndexOutOfBoundsException {
        VectorHelper.setVector(m_attachedToList, index, value);
    }

    /**
     * Get  an array of associated K2 jobs for this parametric index.
     *
     * @return <code>JobIndex[]</code>
     */
    synchronized public JobIndex [] getAssociatedJobList(){
        
        // Create an array with the vector's size.
        JobIndex [] list = new JobIndex [m_associatedJobs.size()];

        // Copy the items in the vector into this array.
        m_associatedJobs.copyInto(list);

        // Return the filled array.
        return list;
    }

    /**
     * Get the specified associated K2 job for this parametric index.
     *
     * @param index - The vector index.
     * @return <code>JobIndex</code>
     *
     */
    synchronized public JobIndex getAssociatedJobList(int index)         throws ArrayIndexOutOfBoundsException {
        // Out-of-range indexes throw ArrayIndexOutOfBoundsException from Vector.elementAt.
        return (JobIndex) (m_associatedJobs.elementAt(index));
    }

    /**
     * Set an array of associated K2 jobs for this parametric index.
     *
     * @param value - A <code>JobIndex[]</code>
     */
    synchronized public void setAssociatedJobList(JobIndex [] value) {
        
        // A null array clears the list; null entries are skipped.
        if (null != value){
            // Create a new vector instance of this size.
            m_associatedJobs = new Vector( value.length);
            // Fill it with the data in the passed array.
            // Make sure we do not copy empty/null elements.

            for (int i = 0; i < value.length; i++)
                if (null != value[i])
                   m_associatedJobs.addElement( (Object)value[i]);
            }
        else // Empty list.
            m_associatedJobs = new Vector();
    }

    /**
     * Set the specified associated K2 job for this parametric index.
     *
     * @param index - The vector index.
     * @param value - A <code>JobIndex</code>
     */
    synchronized public void setAssociatedJobList(int index, JobIndex value) throws ArrayIndexOutOfBoundsException {
        VectorHelper.setVector( m_associatedJobs, index, value);
    }
    
    /**
     * Clears (sets to empty lists) all relationships.
     * New relationship lists must be added here as well.
     */
    public void clearRelationships() {
        // Not synchronized itself, but each setter locks separately, so another thread can see
        // some lists cleared and others not.
        try {
            setHostList( null );
            setAssociatedJobList( null );
            setAttachedToList( null );
            setPhysicalIndexList( null );
        } catch (Exception e) {}
    }
    
    /**
    *  @return A brief representation of this object.
    */
     public String toString() {
        // Returns null when no alias has been set.
        return this.getAlias();
     }
   
    /**
     * Built from the alias with a type prefix so it matches equals, which compares only the alias.
     */
    public int hashCode() {
            StringBuffer sb = null;
            sb = new StringBuffer();
            sb.append("parametric_");
            sb.append(this.m_alias);
            return sb.toString().hashCode();
    }
    
    public boolean equals(Object obj){
            boolean isEqual = false;
            if (obj instanceof ParametricImpl) {
                ParametricImpl param = (ParametricImpl)obj;
                isEqual = false;
                // Two null aliases compare equal; a null alias on only one side compares unequal.
                isEqual = java.util.Objects.equals(param.m_alias, this.m_alias);
            }
            return isEqual;
    }
    
}
