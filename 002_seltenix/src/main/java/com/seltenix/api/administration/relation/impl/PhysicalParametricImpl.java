/*
 * Records where one parametric index sits on one host: its host and index aliases, path,
 * description, a list of related physical indexes and a parametric statistics object. Both equals
 * and hashCode rest on the host alias, the index alias and the fixed type "parametric", so a
 * PhysicalCollectionImpl with the same aliases does not match. The related-index list is guarded
 * by the object's monitor; when filled from an array, it keeps only the non-null entries, in
 * order. The other fields are read and written without locking.
 */
package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.relation.K2PhysicalParametric;
import com.seltenix.api.administration.relation.PhysicalIndex;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.ParametricIndexStatistics;
import com.seltenix.api.administration.vadmin.VA_ParametricIndexStatisticsContainer;

import java.io.Serializable;
import java.util.Vector;

/**
 * Class implementing a physical Parametric index relationship.
 *
 * You can add this new parametric index's physical parametric index into the K2 domain.
 *
 * @see com.seltenix.api.administration.relation.K2PhysicalParametric
 */
public class PhysicalParametricImpl implements K2PhysicalParametric, Serializable {
    private String m_indexAlias = null;
    private String m_hostAlias = null;
    private String m_description = null;
    private String m_path = null;
    private Vector m_relatedIndexList = new Vector();
    /**
     * Starts as an empty container, so getParametricStatistics returns non-null on a fresh object
     * until null is set explicitly.
     */
    private ParametricIndexStatistics m_parametricStatistics = new VA_ParametricIndexStatisticsContainer();
    
    public PhysicalParametricImpl() {
    } 

    // Copy constructor; the statistics object is shared with the source, not copied.
    public PhysicalParametricImpl( PhysicalParametricImpl p ) {
        // A null source leaves every field at its default.
        if (null != p) {
            m_indexAlias = p.getIndexAlias();
            m_hostAlias = p.getHostAlias();
            m_description = p.getDescription();
            m_path = p.getPath();
            m_parametricStatistics = p.getParametricStatistics();
            try {
               // Copies through the array getter, giving this object its own Vector with the same
               // elements; exceptions are swallowed.
               setRelatedIndexList( p.getRelatedIndexList());
            } catch (Exception e){}
        }
    }
    
    public String getIndexAlias(){
        return m_indexAlias;
    }
    
    public void setIndexAlias(String value){
        m_indexAlias = value;
    }
    
    public String getHostAlias(){
        return m_hostAlias;
    }
    
    public void setHostAlias(String value){
        m_hostAlias = value;
    }
    
     public String getIndexType(){
        return "parametric";
    }

    public String getDescription(){
        return m_description;
    }

    public void setDescription(String value){
        m_description = value; 
    }

    public String getPath(){
        return m_path;
    }
    
    public void setPath(String value){
        m_path = value;
    }    
   
    synchronized public PhysicalIndex [] getRelatedIndexList(){
        // Builds a new array on each call, so callers cannot change the stored list through it.
        PhysicalIndex [] list = new PhysicalIndex [m_relatedIndexList.size()];
        m_relatedIndexList.copyInto( list );
        return list ;
    }
    
    synchronized public PhysicalIndex getRelatedIndexList(int index) throws ArrayIndexOutOfBoundsException {
        // Out-of-range indexes throw ArrayIndexOutOfBoundsException.
        return (PhysicalIndex) (m_relatedIndexList.elementAt(index));
    }
     
    synchronized public void setRelatedIndexList(PhysicalIndex [] value) {
        if (null != value){
            // A null array empties the list, and null slots are skipped: [a, null, b] leaves size
            // 2 with b at index 1.
            m_relatedIndexList = new Vector( value.length);
            
            for (int i = 0; i < value.length; i++)
                if (null != value[i])
                    m_relatedIndexList.addElement( (Object)value[i]);
        }
        else
            m_relatedIndexList = new Vector();
    }

    synchronized public void setRelatedIndexList(int index, PhysicalIndex v) throws ArrayIndexOutOfBoundsException {
        VectorHelper.setVector(m_relatedIndexList, index, v);
    }

    public ParametricIndexStatistics getParametricStatistics() {
        return m_parametricStatistics;
    }
    
    public void setParametricStatistics( ParametricIndexStatistics value ) {
        m_parametricStatistics = value;
    }
    
    public int hashCode() {
        StringBuffer sb = null;
        sb = new StringBuffer();
        // Yields host_index_parametric, for example "h1_idx_parametric"; null aliases append
        // "null" rather than failing.
        sb.append(this.getHostAlias());
        sb.append("_");
        sb.append(this.getIndexAlias());
        sb.append("_");
        sb.append(this.getIndexType());
        return sb.toString().hashCode();
    }
    
    public boolean equals(Object obj){
        boolean isEqual = false;
        // Any PhysicalIndex can match, provided its type string is also "parametric".
        if (obj instanceof PhysicalIndex) {
            PhysicalIndex cp = (PhysicalIndex)obj;
            
            // Unequal whenever either side lacks a host or index alias.
            if( cp.getHostAlias()==null || this.getHostAlias()==null ||
                cp.getIndexAlias()==null || this.getIndexAlias()==null  )
                return false;
                
            isEqual = cp.getHostAlias().equals(this.getHostAlias()) && 
                      cp.getIndexAlias().equals(this.getIndexAlias()) && 
                      cp.getIndexType().equals(this.getIndexType());
        }
        return isEqual;
    }
    
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("  Physical Parametric       ").append("\n");
        sb.append("  Host Alias               :").append(this.getHostAlias()).append("\n");
        sb.append("  Index Alias              :").append(this.getIndexAlias()).append("\n");
        // Prints a fixed capitalized label instead of calling getIndexType.
        sb.append("  Index Type               :").append("Parametric").append("\n");
        return sb.toString();
    }

 }
