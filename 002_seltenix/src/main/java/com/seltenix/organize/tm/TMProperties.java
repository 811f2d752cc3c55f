/*
 * Serializable, cloneable settings holder for a TM run. It holds the noise reduction and depth
 * control factors, a term cap, term selection and concept labeling codes, collection names and a
 * list of TMEventListener objects. Setters and addCollection lock on the instance. The listener
 * Vector is transient, so it is not serialized and is null after deserialization until
 * addTMEventListener recreates it. A clone gets its own collection list but shares the listener
 * list.
 */
package com.seltenix.organize.tm;

import java.io.Serializable;
import java.util.Vector;

public class TMProperties implements Serializable, Cloneable
{
    protected boolean _vdkVgwKeyFormat;
    /**
     * Collection names in insertion order; addElement does no duplicate check, so a name added
     * twice appears twice.
     */
    protected Vector _colls;
    protected int _maxNumTerm;
    protected double _noiseRdctnFac;
    protected double _depthCntrlFac;
    protected short _termSelCrit;
    protected short _cncptLbllMthd;
    private transient Vector _lsnrs;
    /**
     * Codes kept in _termSelCrit; the field starts at 0, so a fresh instance reports
     * TERM_SEL_CRITERIA_TERMFREQ.
     */
    public static final short TERM_SEL_CRITERIA_TERMFREQ = 0;
    public static final short TERM_SEL_CRITERIA_DOCFREQ = 1;
    public static final short TERM_SEL_CRITERIA_TFIDF = 2;
    /**
     * Codes kept in _cncptLbllMthd; IMPORTANT_TERMS is 0, so it, not WORDNET, is what a fresh
     * instance reports.
     */
    public static final short CONCEPT_LABEL_METHOD_WORDNET = 1;
    public static final short CONCEPT_LABEL_METHOD_IMPORTANT_TERMS = 0;

    /**
     * Starts with a term cap of 2000, both factors at 0.0, and empty collection and listener
     * lists.
     */
    public TMProperties()
    {
        _maxNumTerm = 2000;
        _colls = new Vector();
        _lsnrs = new Vector();
    }

    public void setNoiseReductionFactor(double d)
    {
        synchronized(this)
        {
            _noiseRdctnFac = d;
        }
    }

    public double getNoiseReductionFactor()
    {
        double d;
        synchronized(this)
        {
            d = _noiseRdctnFac;
        }
        return d;
    }

    public void setDepthControlFactor(double d)
    {
        synchronized(this)
        {
            _depthCntrlFac = d;
        }
    }

    public double getDepthControlFactor()
    {
        double d;
        synchronized(this)
        {
            d = _depthCntrlFac;
        }
        return d;
    }

    public void setMaxTerms(int i)
    {
        synchronized(this)
        {
            _maxNumTerm = i;
        }
    }

    public int getMaxTerms()
    {
        return _maxNumTerm;
    }

    public void setTermSelCriteria(short criteria)
    {
        synchronized(this)
        {
            _termSelCrit = criteria;
        }
    }

    public short getTermSelCriteria()
    {
        return _termSelCrit;
    }

    public void addCollection(String s)
    {
        synchronized(this)
        {
            _colls.addElement(s);
        }
    }

    /**
     * Copies into a new array sized to the current count, so an empty list gives a zero-length
     * array and later additions do not show up in it.
     */
    public String[] getCollections()
    {
        String collections[] = new String[_colls.size()];
        _colls.copyInto(collections);
        return collections;
    }

    public void setConceptLabelingMethod(short method)
    {
        synchronized(this)
        {
            _cncptLbllMthd = method;
        }
    }

    public short getConceptLabelingMethod()
    {
        return _cncptLbllMthd;
    }

    public void addTMEventListener(TMEventListener tmeventlistener)
    {
        if(_lsnrs == null)
            _lsnrs = new Vector();
        _lsnrs.addElement(tmeventlistener);
    }

    public void removeTMEventListeners()
    {
        _lsnrs.removeAllElements();
    }

    /**
     * Returns the live Vector, not a copy, so a caller's changes to it also change the listeners
     * of this object and of any clone.
     */
    public Vector getTMEventListeners()
    {
        return _lsnrs;
    }

    public Object clone()
        throws CloneNotSupportedException
    {
        TMProperties tmproperties = (TMProperties)super.clone();
        // super.clone already copies this reference; both objects share one listener Vector. The
        // _colls Vector is copied so the clone's collections are its own.
        tmproperties._lsnrs = _lsnrs;
        tmproperties._colls = (Vector)_colls.clone();
        return tmproperties;
    }
}
