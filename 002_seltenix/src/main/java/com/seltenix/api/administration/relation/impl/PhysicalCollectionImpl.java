/*
 * Holds where one collection index sits on one host: its host and index aliases, path, style
 * alias, gateway, description, a list of related physical indexes and a statistics object. Both
 * equals and hashCode use the host alias, the index alias and the fixed type "collection". These
 * objects can serve as keys in hash-based collections only while those aliases stay unchanged
 * after insertion. The related-index list is guarded by the object's monitor. The array setter
 * rebuilds it from scratch, and the array getter hands back a new array on each call; the string
 * fields are read and written without locking.
 */
package com.seltenix.api.administration.relation.impl;

import com.seltenix.api.administration.relation.K2PhysicalCollection;
import com.seltenix.api.administration.relation.PhysicalIndex;
import com.seltenix.api.administration.relation.VectorHelper;
import com.seltenix.api.administration.support.CollectionStatistics;
import com.seltenix.api.administration.vadmin.VA_CollectionStatisticsContainer;

import java.io.Serializable;
import java.util.Vector;

/**
 * Class implementing a physical collection relationship.
 *
 * You can add this new collection's physical collection into the K2 domain.
 *
 * @see com.seltenix.api.administration.relation.K2PhysicalCollection
 */
public class PhysicalCollectionImpl implements K2PhysicalCollection, Serializable {
    private String m_indexAlias = null;
    private String m_hostAlias = null;
    private String m_description = null;
    private String m_path = null;
    private String m_stylesetAlias = null;
    private String m_gateway = null;
    /**
     * When filled through the array setter, this holds only non-null PhysicalIndex entries, in the
     * order given.
     */
    private Vector m_relatedIndexList = new Vector();
    /**
     * Starts as an empty container, so a fresh object does not return null from
     * getCollectionStatistics; setCollectionStatistics can still store null.
     */
    private CollectionStatistics m_collectionStatistics = new VA_CollectionStatisticsContainer();
    
    public PhysicalCollectionImpl() {
    } 

    // Copy constructor; the statistics object is shared with the source, not copied.
    public PhysicalCollectionImpl( PhysicalCollectionImpl p ) {
        // A null source leaves every field at its default.
        if (null != p) {
            m_indexAlias = p.getIndexAlias();
            m_hostAlias = p.getHostAlias();
            m_description = p.getDescription();
            m_path = p.getPath();
            m_stylesetAlias = p.getStyleAlias();
            m_gateway = p.getGateway();
            m_collectionStatistics = p.getCollectionStatistics();
            try {
                // Copies through the array getter, so this object gets its own Vector holding the
                // same PhysicalIndex elements; any exception here is swallowed.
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
        return "collection";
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
    
    public String getStyleAlias(){
        return m_stylesetAlias;
    }
    public void setStyleAlias(String value){
        m_stylesetAlias = value; 
    }
    
    public String getGateway(){
        return m_gateway;
    }
    public void setGateway(String value){
        m_gateway = value;
    }
    
    synchronized public PhysicalIndex [] getRelatedIndexList(){
        // Builds a new array on each call, so resizing or overwriting it does not touch the stored
        // list, though the elements are the same objects.
        PhysicalIndex [] list = new PhysicalIndex [m_relatedIndexList.size()];
        m_relatedIndexList.copyInto( list );
        return list ;
    }
    
    /**
     * Throws ArrayIndexOutOfBoundsException for an index outside 0 to size minus 1.
     */
    synchronized public PhysicalIndex getRelatedIndexList(int index) throws ArrayIndexOutOfBoundsException {
        return (PhysicalIndex) (m_relatedIndexList.elementAt(index));
    }
    
    synchronized public void setRelatedIndexList(PhysicalIndex [] value) {
        if (null != value){
            // Null slots are skipped, so indexes can shift: [a, null, b] is stored with size 2 and
            // b at index 1.
            m_relatedIndexList = new Vector( value.length);
            
            for (int i = 0; i < value.length; i++)
                if (null != value[i])
                    m_relatedIndexList.addElement( (Object)value[i]);
        }
        else
            m_relatedIndexList = new Vector();
    }

    synchronized public void setRelatedIndexList(int index, PhysicalIndex value) throws ArrayIndexOutOfBoundsException {
     	VectorHelper.setVector(m_relatedIndexList, index, value);
     }

    public CollectionStatistics getCollectionStatistics() {
        return m_collectionStatistics;
    }
    
    public void setCollectionStatistics( CollectionStatistics value ) {
        m_collectionStatistics = value;
    }
    
    public int hashCode() {
        // The key text is host_index_collection: host "h1" and index "idx" give
        // "h1_idx_collection". A null alias appends the text "null", so hashing still works when
        // equals would return false.
        StringBuffer sb = null;
        sb = new StringBuffer();
        sb.append(this.getHostAlias());
        sb.append("_");
        sb.append(this.getIndexAlias());
        sb.append("_");
        sb.append(this.getIndexType());
        return sb.toString().hashCode();
    }
    
    public boolean equals(Object obj){
        boolean isEqual = false;
        // Accepts any PhysicalIndex, not just this class; a PhysicalParametricImpl with the same
        // aliases still differs because its type string is "parametric".
        if (obj instanceof PhysicalIndex) {
            PhysicalIndex cp = (PhysicalIndex)obj;
            
            // A missing host or index alias on either side makes the objects unequal.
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
        sb.append("  Physical Collection       ").append("\n");
        sb.append("  Host Alias               :").append(this.getHostAlias()).append("\n");
        sb.append("  Index Alias              :").append(this.getIndexAlias()).append("\n");
        // Prints a fixed capitalized label rather than the lowercase value used for identity.
        sb.append("  Index Type               :").append("Collection").append("\n");
        return sb.toString();
    }


 }
