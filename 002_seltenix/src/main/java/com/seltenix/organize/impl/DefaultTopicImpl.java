package com.seltenix.organize.impl;

import com.seltenix.organize.OrganizeRuntimeException;
import com.seltenix.organize.lrc.LRCEvent;
import com.seltenix.organize.lrc.LRCEventListener;
import com.seltenix.organize.lrc.LRCException;
import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.organize.lrc.LRCTrainingDocuments;
import com.seltenix.organize.topicset.Topic;
import com.seltenix.organize.topicset.TopicException;
import com.seltenix.organize.topicset.TopicProperties;
import com.seltenix.organize.topicset.Topicset;
import com.seltenix.organize.xmit.lrc.K2ODKLrcOperateArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOperateArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOperateOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcGetInfoArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcUpdateArg;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.impl.TaxonomyImpl;
import com.seltenix.search.query.Query;
import com.seltenix.services.ServiceManager;
import com.seltenix.util.FileHelper;
import com.seltenix.xmit.ServerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
 * Default implementation for the Topic interface.
 *
 * @see         com.seltenix.organize.topicset.Topic
 */
public class DefaultTopicImpl implements Topic, Serializable {
    
    /** Name of the topic. */
    private String _name;
    
    /** Topic set to which it belongs. */
    private Topicset _parent;

public DefaultTopicImpl(String topicName, Topicset topicSet) {
    _name = topicName;
    _parent = topicSet;
}
/**
 * Gets the name of the topic.
 *
 * @return      Name of topic.
 */
public String getName() {
    return _name;
}
/**
 * Gets the topic set that owns this topic.
 *
 * @return  A TopicSet object.
 */
public Topicset getTopicSet() {
    return _parent;
}
/**
 * Gets topic information from the server.
 *
 * @return  A TopicProperties object.
 */
public TopicProperties getProperties() throws IOException, TopicException {
    K2ODKTpsetTpcGetInfoArg args = new K2ODKTpsetTpcGetInfoArg();
        
    args._name = _name;
        
    // The parent must be a DefaultTopicsetImpl; any other Topicset implementation fails here with
    // a ClassCastException.
    args._tpsetHandle = ((DefaultTopicsetImpl) _parent).getHandle();
    args._charMap = "utf8";
        
    try {
        return ServiceManager.getODKABCService(((DefaultTopicsetImpl) _parent)._ctx).topicGetInfo(args);
    } catch (ServerException x) {
        int code = x.getCode();
        // Error -5014 is raised as the unchecked OrganizeRuntimeException; every other server code
        // becomes a checked TopicException.
        if (code == -5014) {
            throw new OrganizeRuntimeException(code, x.getMessage());
        } else {
            throw new TopicException(code, x.getMessage());
        }
    }
}

/**
 * Updates this topic by an LRC operation for the specified category.
 * Registered LRC event listeners are notified before and after the operation.
 *
 * @param props  The LRC properties; if null, nothing is done.
 * @param category  The category to train from, or null.
 *
 * @throws IOException If a connection cannot be established.
 * @throws LRCException If the server reports an LRC error.
 * @throws TopicException If the server reports any other error.
 */
public void update(LRCProperties props, Category category) throws IOException, TopicException, LRCException {
    
    // A null props makes the whole update a no-op: no server call and no listener events.
    if (props != null) {
        K2ODKLrcOperateArg args = new K2ODKLrcOperateArg();
        
        // Cloning under the props lock gives a consistent snapshot, because every LRCProperties
        // setter also locks on the same object.
        synchronized (props) {
        try {            
            // If cloning fails, the trace is printed and the call still goes ahead with
            // args._props unset.
            args._props = (LRCProperties) props.clone();
        } catch (CloneNotSupportedException cnsx) {
            cnsx.printStackTrace();
        }
        }
            
        args._action = 3;
        args._charSet = "utf8";
            
        args._tpsetHandle = ((DefaultTopicsetImpl) _parent).getHandle();
        args._tpcName = _name;
        // True marks a category-based training run; the documents overload sends false.
        args._cat = true;
        // With no category, _cats and _tax keep their defaults and the server gets no category.
        if (category != null) {
            args._cats = new String[1];
            args._cats[0] = category.getID();
            args._tax = ((TaxonomyImpl) category.getTaxonomy()).getHandle();
        }

        try {
            // Listeners get the start event before the server call; the completed event fires only
            // if LRCOperate returns normally, so a failed run sends no end event.
            fireLRCStartedEvent(props);
            ServiceManager.getODKABCService(((DefaultTopicsetImpl) _parent)._ctx).LRCOperate(args);
            fireLRCCompletedEvent(props);
        } catch (ServerException x) {
            int code = x.getCode();
            if (code == -5014) {
                throw new OrganizeRuntimeException(code, x.getMessage());
            } else if (code >= -19668 && code <= -19653) {
                // codes in this range are reported as LRC errors
                throw new LRCException(code, x.getMessage());
            } else {
                throw new TopicException(code, x.getMessage());
            }
        }
    }
    
}

/**
 * Trains this topic in non-category mode, from the given training documents, under the same
 * rules as the category overload.
 */
public void update(LRCProperties props, LRCTrainingDocuments docs) throws IOException, TopicException, LRCException {

    if (props != null) {
        K2ODKLrcOperateArg args = new K2ODKLrcOperateArg();
    
        synchronized (props) {
        try {            
            args._props = (LRCProperties) props.clone();
        } catch (CloneNotSupportedException cnsx) {
            cnsx.printStackTrace();
        }
        }
        
        args._action = 3;
        args._charSet = "utf8";
        
        args._tpsetHandle = ((DefaultTopicsetImpl) _parent).getHandle();
        args._tpcName = _name;
        args._cat = false;
        args._docs = docs;
    
        try {
            fireLRCStartedEvent(props);
            ServiceManager.getODKABCService(((DefaultTopicsetImpl) _parent)._ctx).LRCOperate(args);
            fireLRCCompletedEvent(props);
        } catch (ServerException x) {
            int code = x.getCode();
            if (code == -5014) {
                throw new OrganizeRuntimeException(code, x.getMessage());
            } else if (code >= -19668 && code <= -19653) {
                throw new LRCException(code, x.getMessage());
            } else {
                throw new TopicException(code, x.getMessage());
            }
        }
    }
}

/**
 * Updates this topic using the specified VQL query.
 *
 * @param query  The VQL query object used to update the topic.
 *
 * @throws IOException If a connection cannot be established.
 * @throws TopicException If the server reports an error.
 */
public void update(Query query) throws IOException, TopicException {
    K2ODKTpsetTpcUpdateArg args = new K2ODKTpsetTpcUpdateArg();
    
    // A null query sends null text and a null parser rather than throwing.
    args._queryText = (query == null) ? null : query.toString();
    args._topicName = _name;
    
    args._parser = (query == null) ? null : query.getParserString();
    args._tpsetHandle = ((DefaultTopicsetImpl) _parent).getHandle();

    try {
        ServiceManager.getODKABCService(((DefaultTopicsetImpl) _parent)._ctx).updateTopic(args);
    } catch (ServerException x) {
        int code = x.getCode();
        if (code == -5014) {
            throw new OrganizeRuntimeException(code, x.getMessage());
        } else {
            throw new TopicException(code, x.getMessage());
        }
    }
}

/**
 * Uses name matching and parent matching to compare two topics.
 *
 * @return  If the two topics are identical, returns "true"; if they are different, returns "false".
 *
 * @param obj  The other Topic which this Topic is compared to.
 */
public boolean equals(Object obj) {
    // Any object that is not a Topic, or a topic with a null name or topic set, compares unequal
    // instead of throwing.
    try {
        if (obj == null) return false;
        
        // Equality is by name and topic set; hashCode uses the name, so equal topics share a
        // hash bucket.
        Topic o = (Topic) obj;
        if (o.getName().equals(_name)) {
            if (o.getTopicSet().equals(_parent)) {
                return true;
            }
            return false;
        }
        return false;
    } catch (ClassCastException x) {
        return false;
    } catch (NullPointerException x) {
        return false;
    }
    
}

/**
 * Returns a hash code based on the topic name, consistent with equals.
 *
 * @return  The hash code of this topic.
 */
public int hashCode() {
    return (_name == null) ? 0 : _name.hashCode();
}

/**
 * Exports this topic to a .OTL format file.
 *
 * @param file  The output file.
 * @param isAppend  Sets the export flag 0x10 when true.
 *
 * @throws IOException If a connection cannot be established.
 * @throws TopicException When the specified file is null or does not permit write, or if the server reports an error.
 */
public void exportOTL(File file, boolean isAppend) throws IOException, TopicException {
    if (file == null) {
        throw new TopicException(-14, "Topic set export OTL: cannot write to null file.");
    }
    // The file is created if absent so that canWrite, which is false for a missing file, can be
    // checked.
    if (!file.exists()) {
        FileHelper.createNewFile(file);
    }
    if (!file.canWrite()) {
        throw new TopicException(-14, "Topic set export OTL: cannot write to specified local file.");
    }
    
    K2ODKTpsetOperateArg args = new K2ODKTpsetOperateArg();
    args._action = 2;
    args._charMap = "utf8";

    DefaultTopicsetImpl tps = (DefaultTopicsetImpl) _parent;
    args._tpsetHandle = tps.getHandle();
    args._topicName = getName();
    args._otlFile = file;
    
    short flag = 0;
    if (isAppend) {
        // Flag 0x10 is set only when isAppend is true; otherwise all flags are zero.
        flag |= 0x10;
    }
    args._flags = flag;
    
    K2ODKTpsetOperateOut result = null;
    
    try {
        result = ServiceManager.getODKABCService(((DefaultTopicsetImpl) _parent)._ctx).tpsetOperate(args);
        
        // A new FileOutputStream truncates the file, so the server result replaces whatever the
        // file held.
        FileOutputStream fout = new FileOutputStream(file);
        fout.write(result._data);
        fout.flush();
        fout.close();
    } catch (ServerException x) {
        int code = x.getCode();
        if (code == -5014) {
            // the topic set handle is dropped on this error
            tps._handle = null;
            throw new OrganizeRuntimeException(code, x.getMessage());
        } else {
            throw new TopicException(code, x.getMessage());
        }
    }
}

    /* 
     * Notifies the listeners that the LRC operation has ended.
     */
    protected void fireLRCCompletedEvent(LRCProperties props) {
        
        // The live listener Vector is read directly, so listeners are called in the order they
        // were added.
        final Vector lsnrs = props.getLRCEventListeners();
        LRCEvent lrce = new LRCEvent(this);

        for (int i = 0; i < lsnrs.size(); i++) {
            LRCEventListener l = (LRCEventListener) lsnrs.elementAt(i);
            
            l.endLRCOperation(lrce);
        }
    }

    protected void fireLRCStartedEvent(LRCProperties props) {
        
        final Vector lsnrs = props.getLRCEventListeners();
        LRCEvent lrce = new LRCEvent(this);

        for (int i = 0; i < lsnrs.size(); i++) {
            LRCEventListener l = (LRCEventListener) lsnrs.elementAt(i);
            
            l.beginLRCOperation(lrce);
        }
    }
    
   /**
     * Returns the topic name and parent topic set information.
     *
     * @return The topic name and parent topic set information.
     */
    public String toString() {
        return _parent + ":" + _name;
    }
}
