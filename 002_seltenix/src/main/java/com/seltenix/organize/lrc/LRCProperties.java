package com.seltenix.organize.lrc;

import com.seltenix.organize.VdkField;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

public class LRCProperties implements Serializable, Cloneable {
    private double _lowThresh;
    private double _hiThresh;
    private boolean _disableUseParent;
    private int _maxNumTpEv;
    private int _maxNumIter;
    private double _penalty;
    private double _catThresh;
    
    private Vector _colls;
    private Vector _flds;
    
    /**
     * Transient; readObject gives a deserialized instance an empty listener list.
     */
    private transient Vector _lsnrs;

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        _lsnrs = new Vector();
    }
    
public LRCProperties() {
    // This stores the fraction 0.003, which is what setDocFreqLowThreshold(0.3) would also
    // produce.
    _lowThresh = 0.003;
    _hiThresh = 0.8;
    _maxNumTpEv = 1024;
    _maxNumIter = 50;
    _penalty = 1.0;
    _colls = new Vector();
    _flds = new Vector();
    
    _lsnrs = new Vector();
}
/**
 * Returns the low threshold for document frequency. 
 * Words that occur only 1 to this parameter times will not be considered
 * topic evidence.
 * 
 * @return      double
 */
public double getDocFreqLowThreshold() {
    synchronized(this) {
            return _lowThresh;
    }
}
/**
 * Sets the lower threshold for document frequency, given as a percentage.
 * Words that occur only 1 to this parameter times will not be considered
 * topic evidence.
 *
 * @param threshold    double
 */
public void setDocFreqLowThreshold(double threshold) {
    synchronized(this) {
            // The setter takes a percentage but stores a fraction: 25 is stored as 0.25, and the
            // getter returns 0.25.
            _lowThresh = threshold / 100.0;
    }
}
/**
 * Returns the upper threshold for document frequency. 
 * Words that occur in more than this parameter number of the documents will not be considered
 * topic evidence.
 *
 * @return  double
 */
public double getDocFreqUpThreshold() {
    synchronized(this) {
            return _hiThresh;
    }
}
/**
 * Sets the upper threshold for document frequency, given as a percentage.
 * Words that occur in more than this parameter number of the documents will not be considered
 * topic evidence.
 *
 * @param    threshold    double
 */
public void setDocFreqUpThreshold(double threshold) {
    synchronized(this) {
            // The same percent-to-fraction rule applies here: the default 0.8 matches
            // setDocFreqUpThreshold(80).
            _hiThresh = threshold / 100.0;
    }
}
/**
 * Adds a collection to the vector of collections to be included in the LRC process.
 *
 * @param collection       A collection name.
 */
public void addCollection(java.lang.String collection) {
    synchronized(this) {
            _colls.addElement(collection);
    }
}
/**
 * Returns an array of collection names to be included in the LRC process.
 *
 * @return  String[]
 */
public java.lang.String[] getCollections() {
    // This getter does not lock, so a concurrent addCollection can change the size between
    // allocation and copyInto.
    java.lang.String[] strs = new java.lang.String[_colls.size()];
    _colls.copyInto(strs);
    return(strs);
}
/**
 * Adds a VDK field to the vector of fields.
 *
 * @param field   A VdkField object to add to the vector of fields.
 */
public void addVdkField(VdkField field) {
    synchronized(this) {
            _flds.addElement(field);
    }
}
/**
 * Returns an array of VDK fields.
 *
 * @return      com.seltenix.organize.VdkField[]
 */
public VdkField[] getVdkFields() {
    VdkField[] strs = new VdkField[_flds.size()];
    _flds.copyInto(strs);
    return(strs);
}
/**
 * Determines if the parent of a topic will be included as evidence when classifying. 
 * If true, disable this feature.
 *
 * @param disableIt     boolean
 */
public void setDisableUseParent(boolean disableIt) {
    synchronized(this) {
            _disableUseParent = disableIt;
    }
}
/**
 * Returns whether or not the parent of a topic will be included as evidence when classifying. 
 * If true, this feature is disabled.
 *
 * @return  boolean
 */
public boolean isUseParentDisabled() {
    return((boolean)_disableUseParent);
}
/**
 * Sets the maximum number of topic evidences that will be created or updated during
 * the training process. 
 *
 * @param maxNumEvidences   int
 */
public void setMaxNumTopicEvidences(int maxNumEvidences) {
    synchronized(this) {
            _maxNumTpEv = maxNumEvidences;
    }
}
/**
 * Returns the maximum number of topic evidences that will be created or updated during
 * the training process. 
 *
 * @return  int
 */
public int getMaxNumTopicEvidences() {
    return _maxNumTpEv;
}
/**
 * Sets the maximum number of iterations allowed each time a topic model is updated.
 *
 * @param maxNumIter    int
 */
public void setMaxNumIter(int maxNumIter) {
    synchronized(this) {
            _maxNumIter = maxNumIter;
    }
}
/**
 * Returns the maximum number of iterations allowed each time a topic model is updated.
 *
 * @return  int
 */
public int getMaxNumIter() {
    return _maxNumIter;
}
/**
 * Sets the threshold below which no documents are classified into a 
 * specific category.
 *
 * @param threshold double
 */
public void setCategoryThreshold(double threshold) {
    synchronized(this) {
            _catThresh = threshold;
    }
}
/**
 * Gets the threshold below which no documents are classified into a 
 * specific category.
 *
 * @return  double
 */
public double getCategoryThreshold() {
    synchronized(this) {
        return _catThresh;
    }
}
/**
 * Sets the penalty used to downweight documents assigned incorrectly in the training process.
 *
 * @param penalty double
 */
public void setPenalty(double penalty) {
    synchronized(this) {
            _penalty = penalty;
    }
}
/**
 * Gets the penalty used to downweight documents assigned incorrectly in the training process.
 *
 * @return double
 */
public double getPenalty() {
    synchronized(this) {
        return _penalty;
    }
}
/**
 * Adds an event listener for specific LRC events.
 *
 * @param lrcel        LRCEventListener object
 */
public void addLRCEventListener(LRCEventListener lrcel) {
    // Listener changes do not lock; duplicates are kept and will be notified twice.
    _lsnrs.addElement(lrcel);
}
/**
 * Removes all event listeners for LRC events.
 */
public void removeLRCEventListeners() {
    _lsnrs.removeAllElements();
}
/**
 * Retrieves an ordered list of event listeners for specific LRC events.
 *
 * @return             Vector of event listener objects
 */
public Vector getLRCEventListeners() {
    // The live Vector is returned, not a copy, so callers can change the listener set.
    return(_lsnrs);
}

    /**
     * Makes a shallow copy of this object. The copy shares the event listeners
     * of the original.
     */
    public Object clone() throws java.lang.CloneNotSupportedException 
    {
        // The _colls and _flds Vectors are copied so the clone's settings are its own.
        LRCProperties o = ((LRCProperties) super.clone());
        o._colls = (Vector) this._colls.clone();
        o._flds = (Vector) this._flds.clone();
        // Copied explicitly so the clone shares the listeners, and the events fired by
        // DefaultTopicImpl reach them.
        o._lsnrs = this._lsnrs;
        return o;
    }
}
