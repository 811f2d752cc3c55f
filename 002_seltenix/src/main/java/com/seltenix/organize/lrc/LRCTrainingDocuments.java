package com.seltenix.organize.lrc;

import java.io.Serializable;

/**
 * <code>LRCTrainingDocuments</code> represents the training documents for LRC. 
 * 
 * @see LRCEventListener
 *
 */
public class LRCTrainingDocuments implements Serializable {
    private java.lang.String[] _rel;    
    private java.lang.String[] _irrel;
    private boolean _vdkVgwFormat;
public LRCTrainingDocuments() {
    super();
}
    /**
     * Retrieves an array of relevant document keys.
     *
     * @return String[] An array of relevant document keys.
     */
    public java.lang.String[] getRelevantDocuments() {
        // Returns null until a setter is called; the stored array is shared, not copied.
        return(_rel);
    }
    /**
     * Retrieves an array of irrelevant document keys.
     *
     * @return String[] An array of irrelevant document keys.
     */
    public java.lang.String[] getIrrelevantDocuments() {
        return(_irrel);
    }
    /**
     * Sets the relevant document keys in an array.
     *
     * @param keys An array of relevant document keys.
     */
    public void setRelDocKeys(java.lang.String[] keys) {
        _rel = keys;
    }
    /**
     * Sets the irrelevant document keys in an array.
     *
     * @param keys   An array of irrelevant document keys.
     */
    public void setIrrelDocKeys(java.lang.String[] keys) {
        _irrel = keys;
    }
    /**
     * Sets whether the documents are referenced by VDK full IDs or VGW document IDs.
     *
     * @param b  boolean
     */
    public void setVDKVgwFormat(boolean b) {
        _vdkVgwFormat = b;
    }
    /**
     * Returns whether the documents are referenced by VDK full IDs or VGW document IDs.
     *
     * @return  boolean
     */
    public boolean isVDKVgwFormat() {
        return(_vdkVgwFormat);
    }
}
