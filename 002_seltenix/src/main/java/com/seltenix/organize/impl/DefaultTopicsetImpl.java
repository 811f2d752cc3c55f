/*
 * Drives one topic set that lives on the server, identified by the handle it holds. Each operation
 * puts that handle, and usually the "utf8" character map, into an argument object. It then calls
 * the ODKABC service obtained from ServiceManager for the stored context. Any ServerException is
 * routed through topicError; on the invalid-handle code, topicError clears the handle, so isClosed
 * turns true. LRC creation also notifies the listeners registered on the LRCProperties before and
 * after the call, and again on a warning. The create calls turn the topic names the server returns
 * into DefaultTopicImpl objects that point back to this set.
 */
package com.seltenix.organize.impl;

import com.seltenix.organize.K2IndexerContext;
import com.seltenix.organize.OrganizeRuntimeException;
import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.lrc.LRCEvent;
import com.seltenix.organize.lrc.LRCEventListener;
import com.seltenix.organize.lrc.LRCException;
import com.seltenix.organize.lrc.LRCNotAllTopicsCreatedEvent;
import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.organize.lrc.LRCTrainingDocuments;
import com.seltenix.organize.lrc.LRCWarningEvent;
import com.seltenix.organize.topicset.Topic;
import com.seltenix.organize.topicset.TopicException;
import com.seltenix.organize.topicset.TopicNotFoundException;
import com.seltenix.organize.topicset.Topicset;
import com.seltenix.organize.xmit.lrc.K2ODKLrcOperateArg;
import com.seltenix.organize.xmit.lrc.K2ODKLrcOperateOut;
import com.seltenix.organize.xmit.topicset.K2ODKTopicsFromAutoExtractArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCloseArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCommitArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetCreateTpcFromCWArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetGetInfoArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetGetInfoOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOperateArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetOperateOut;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcDeleteArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcGetInfoArg;
import com.seltenix.organize.xmit.topicset.K2ODKTpsetTpcNewArg;
import com.seltenix.parametric.entity.Category;
import com.seltenix.parametric.entity.impl.TaxonomyImpl;
import com.seltenix.rpc.transport.InvalidArgumentException;
import com.seltenix.xmit.k2.K2ServerError;
import com.seltenix.search.query.Query;
import com.seltenix.search.query.VQLTreeException;
import com.seltenix.search.query.VQLTreeNode;
import com.seltenix.services.ServiceManager;
import com.seltenix.util.FileHelper;
import com.seltenix.xmit.ServerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * Default implementation for the Topicset interface; the server calls follow DefaultTopicImpl.
 *
 * @see         com.seltenix.organize.topicset.Topicset
 */
public class DefaultTopicsetImpl implements Topicset, Serializable {

    /** Flags of the auto-extract call (method "71"): recursive, and the source of the names. */
    private static final long AutoExtractOpt_Recursive = 0x01;
    /**
     * The flags combine by OR. Meta, Path or URL picks where names come from, and Recursive is
     * added on top; for example, Meta with Recursive gives 0x03, and URL with Recursive gives
     * 0x09.
     */
    private static final long AutoExtractOpt_Meta = 0x02;
    private static final long AutoExtractOpt_Path = 0x04;
    private static final long AutoExtractOpt_URL = 0x08;

    /**
     * Passed to ServiceManager.getODKABCService on every server call, so each call goes to the
     * service of this context.
     */
    K2IndexerContext _ctx;
    /** The server's topic set handle; null once closed or invalidated. */
    String _handle;
    private String _name;
    private WorkSpace _ws;

/**
 * Values are stored as given; a null handle makes the instance count as closed from the start.
 */
public DefaultTopicsetImpl(K2IndexerContext ctx, String name, String handle, WorkSpace ws) {
    _ctx = ctx;
    _name = name;
    _handle = handle;
    _ws = ws;
}

public String getHandle() {
    return _handle;
}

public WorkSpace getParentWorkSpace() {
    return _ws;
}

public String getName() {
    return _name;
}

/**
 * The handle becomes null through close() or through topicError on an invalid handle. Methods
 * other than close() do not check this and would send the null handle.
 */
public boolean isClosed() {
    return _handle == null;
}

/**
 * Maps a server error: -5014 drops the handle and is raised unchecked, any other code becomes a
 * TopicException.
 */
private TopicException topicError(ServerException x) {
    // Callers write "throw topicError(x)". For the invalid-handle code, the throw inside this
    // method happens first, so the caller's throw is never reached and the unchecked exception
    // escapes methods that declare only TopicException.
    int code = x.getCode();
    if (code == K2ServerError.K2IdxErr_InvalidHandle) {
        _handle = null;
        throw new OrganizeRuntimeException(code, x.getMessage());
    }
    return new TopicException(code, x.getMessage());
}

private K2ODKTpsetGetInfoOut getInfo() throws IOException, TopicException {
    K2ODKTpsetGetInfoArg args = new K2ODKTpsetGetInfoArg();
    args._handle = _handle;
    args._charMap = "utf8";
    try {
        return ServiceManager.getODKABCService(_ctx).tpsetGetInfo(args);
    } catch (ServerException x) {
        throw topicError(x);
    }
}

/**
 * Asks the server; a failure reads as not encrypted.
 */
public boolean isEncrypted() {
    // An OrganizeRuntimeException from topicError is unchecked and not caught here, so an invalid
    // handle still escapes this method instead of reading as false.
    try {
        return getInfo()._encrypted;
    } catch (IOException x) {
        return false;
    } catch (TopicException x) {
        return false;
    }
}

public void close() throws IOException, TopicException {
    // Closing an already-closed set is a no-op and makes no server call.
    if (isClosed())
        return;
    K2ODKTpsetCloseArg args = new K2ODKTpsetCloseArg();
    args._handle = _handle;
    try {
        ServiceManager.getODKABCService(_ctx).closeTpset(args);
        // The handle is cleared only after the server call succeeds. After any other server error
        // the handle is kept, so close can be tried again.
        _handle = null;
    } catch (ServerException x) {
        throw topicError(x);
    }
}

private K2ODKTpsetOperateOut operate(K2ODKTpsetOperateArg args) throws IOException, TopicException {
    // The handle and character map are written into the caller's args, so callers set only the
    // action, flags and files.
    args._tpsetHandle = _handle;
    args._charMap = "utf8";
    try {
        return ServiceManager.getODKABCService(_ctx).tpsetOperate(args);
    } catch (ServerException x) {
        throw topicError(x);
    }
}

public void purge() throws IOException, TopicException {
    K2ODKTpsetOperateArg args = new K2ODKTpsetOperateArg();
    // Purge sends the action alone, with no flags or files.
    args._action = K2ODKTpsetOperateArg.K2OdkTpsetOperateType_Purge;
    operate(args);
}

public Topic createTopic(String name, Query query) throws IOException, TopicException {
    K2ODKTpsetTpcNewArg args = new K2ODKTpsetTpcNewArg();
    args._tpsetHandle = _handle;
    args._topicName = name;
    args._charMap = "utf8";
    // A null query sends a null text and a null parser.
    args._queryText = (query == null) ? null : query.toString();
    args._parser = (query == null) ? null : query.getParserString();
    try {
        ServiceManager.getODKABCService(_ctx).createTopic(args);
    } catch (ServerException x) {
        throw topicError(x);
    }
    // The topic object is built locally from the requested name, not from anything in the reply.
    return new DefaultTopicImpl(name, this);
}

/**
 * Runs an LRC create operation (method "66") and returns the topics the server created.
 */
private Topic[] lrcCreate(LRCProperties props, short action, String tpcName,
        LRCTrainingDocuments docs, Category[] cats) throws IOException, TopicException, LRCException {
    // Null properties are rejected before anything is sent.
    if (props == null)
        throw new LRCException(K2ServerError.K2Error_InvalidArgs, "Null LRC properties.");
    K2ODKLrcOperateArg args = new K2ODKLrcOperateArg();
    // The lock on props keeps out other code that also synchronizes on it while the copy is made.
    // The clone is what travels to the server, while listeners are still read from the original
    // props.
    synchronized (props) {
    try {
        args._props = (LRCProperties) props.clone();
    } catch (CloneNotSupportedException cnsx) {
        cnsx.printStackTrace();
    }
    }
    args._action = action;
    args._charSet = "utf8";
    args._tpsetHandle = _handle;
    args._tpcName = tpcName;
    args._docs = docs;
    // _cat is true for any non-null array, even an empty one. createTopics and
    // createTopicsRecursive always pass an array, so _cat is false only for createTopic with
    // training documents.
    args._cat = (cats != null);
    if (cats != null && cats.length > 0) {
        args._cats = new String[cats.length];
        for (int i = 0; i < cats.length; i++)
            args._cats[i] = cats[i].getID();
        // Only the first category's taxonomy handle is sent, for all the listed category ids.
        args._tax = ((TaxonomyImpl) cats[0].getTaxonomy()).getHandle();
    }
    try {
        // A rejected argument object becomes an LRCException with K2Error_InvalidArgs before any
        // listener is notified.
        args.validArg();
    } catch (InvalidArgumentException iax) {
        throw new LRCException(K2ServerError.K2Error_InvalidArgs, iax.getMessage());
    }
    K2ODKLrcOperateOut out;
    try {
        // The begin event is fired before the call, and the end event only after a successful
        // reply; a ServerException skips the end event.
        fireLRCEvent(props, new LRCEvent(this), true);
        out = ServiceManager.getODKABCService(_ctx).LRCOperate(args);
        fireLRCEvent(props, new LRCEvent(this), false);
    } catch (ServerException x) {
        int code = x.getCode();
        // Codes from -19668 to -19653 become an LRCException directly, bypassing topicError, so
        // the handle is kept.
        if (code >= -19668 && code <= -19653)
            throw new LRCException(code, x.getMessage());
        throw topicError(x);
    }
    // A null name list from the server yields an empty array.
    Topic[] topics = toTopics(out._tpcNames);
    // The listeners come from the caller's props, not from the clone that was sent. All of them
    // receive the same warning object.
    if (out._warningCode != 0) {
        // 19651: some topics were created and others failed
        LRCWarningEvent warning = (out._warningCode == K2ServerError.OdkWarnLrcNotAllTopicsCreated)
            ? new LRCNotAllTopicsCreatedEvent(this, topics) : new LRCWarningEvent(this);
        // The warning code is narrowed to short.
        warning.setWarningCode((short) out._warningCode);
        Vector lsnrs = props.getLRCEventListeners();
        for (int i = 0; i < lsnrs.size(); i++)
            ((LRCEventListener) lsnrs.elementAt(i)).handleWarningEvent(warning);
    }
    return topics;
}

private void fireLRCEvent(LRCProperties props, LRCEvent lrce, boolean begin) {
    // Listeners are called in Vector order; begin selects beginLRCOperation or endLRCOperation for
    // every listener.
    Vector lsnrs = props.getLRCEventListeners();
    for (int i = 0; i < lsnrs.size(); i++) {
        LRCEventListener l = (LRCEventListener) lsnrs.elementAt(i);
        if (begin)
            l.beginLRCOperation(lrce);
        else
            l.endLRCOperation(lrce);
    }
}

private Topic[] toTopics(String[] names) {
    // Returning an empty array instead of null lets callers test length before reading topics[0].
    if (names == null)
        return new Topic[0];
    Topic[] topics = new Topic[names.length];
    for (int i = 0; i < names.length; i++)
        topics[i] = new DefaultTopicImpl(names[i], this);
    return topics;
}

public Topic createTopic(String name, LRCProperties props, LRCTrainingDocuments docs)
        throws IOException, TopicException, LRCException {
    Topic[] topics = lrcCreate(props, K2ODKLrcOperateArg.OdkLrcOperateType_CreateTopic, name, docs, null);
    // If the server returns no names, a topic object is still built from the requested name.
    return topics.length > 0 ? topics[0] : new DefaultTopicImpl(name, this);
}

public Topic[] createTopics(LRCProperties props, Category[] categories)
        throws IOException, TopicException, LRCException {
    // A null categories argument is turned into an empty array. That sends _cat true with no
    // category ids and no taxonomy handle.
    return lrcCreate(props, K2ODKLrcOperateArg.OdkLrcOperateType_CreateTopic, null, null,
        categories == null ? new Category[0] : categories);
}

public Topic[] createTopicsRecursive(LRCProperties props, Category category)
        throws IOException, TopicException, LRCException {
    return lrcCreate(props, K2ODKLrcOperateArg.OdkLrcOperateType_CreateTopicRecursive, null, null,
        category == null ? new Category[0] : new Category[] { category });
}

private Topic[] createFromCW(Category category, boolean recursive) throws IOException, TopicException {
    // A null category is rejected as a TopicException before any server call.
    if (category == null)
        throw new TopicException(K2ServerError.K2Error_InvalidArgs, "Null category.");
    K2ODKTpsetCreateTpcFromCWArg args = new K2ODKTpsetCreateTpcFromCWArg();
    args._charMap = "utf8";
    args._handle = _handle;
    // The category's taxonomy must be a TaxonomyImpl, or the cast throws ClassCastException.
    args._taxHandle = ((TaxonomyImpl) category.getTaxonomy()).getHandle();
    args._catId = category.getID();
    args._recursive = recursive;
    try {
        return toTopics(ServiceManager.getODKABCService(_ctx).createTopicUsingCW(args)._tpcNames);
    } catch (ServerException x) {
        throw topicError(x);
    }
}

public Topic createTopicFromCW(Category category) throws IOException, TopicException {
    Topic[] topics = createFromCW(category, false);
    // Returns null when the server created nothing, unlike the LRC createTopic, which falls back
    // to the requested name.
    return topics.length > 0 ? topics[0] : null;
}

public Topic[] createTopicsFromCWRecursive(Category category) throws IOException, TopicException {
    return createFromCW(category, true);
}

/**
 * Auto-extract call (method "71"): names are the starting categories, field and delimiters
 * come from meta data, or the path separator from document paths (URLs when option is set).
 */
private Topic[] autoExtract(LRCProperties props, long flags, String[] names, String field,
        String catDelim, String hierDelim, String prefixIgnore) throws RemoteException, TopicException {
    // Here props is passed as is, without cloning, and no listener events are fired.
    K2ODKTopicsFromAutoExtractArg args = new K2ODKTopicsFromAutoExtractArg();
    args.setCharSet("utf8");
    args._tpsetHandle = _handle;
    args.flags = flags;
    args._categoryNames = names;
    args._props = props;
    args._autoCatField = field;
    args._autoCatCatDelim = catDelim;
    args._autoCatHierDelim = hierDelim;
    args._autoCatPrefixIgnore = prefixIgnore;
    try {
        // A rejected argument object becomes a TopicException with K2Error_InvalidArgs, and
        // nothing is sent.
        args.validArg();
    } catch (InvalidArgumentException iax) {
        throw new TopicException(K2ServerError.K2Error_InvalidArgs, iax.getMessage());
    }
    try {
        return toTopics(ServiceManager.getODKABCService(_ctx).topicsFromAutoExtract(args)._topicNames);
    } catch (ServerException x) {
        throw topicError(x);
    }
}

public Topic[] createTopicsFromMetaRecursive(LRCProperties props, String name, String field,
        String catDelim, String hierDelim) throws RemoteException, TopicException {
    // Sends 0x03 (Meta with Recursive) with the single starting name.
    return autoExtract(props, AutoExtractOpt_Meta | AutoExtractOpt_Recursive, new String[] { name },
        field, catDelim, hierDelim, null);
}

public Topic[] createTopicsFromMeta(LRCProperties props, String[] names, String field,
        String catDelim, String hierDelim) throws RemoteException, TopicException {
    return autoExtract(props, AutoExtractOpt_Meta, names, field, catDelim, hierDelim, null);
}

public Topic[] createTopicsFromPath(LRCProperties props, String[] paths, String separator, boolean useUrl)
        throws RemoteException, TopicException {
    // useUrl chooses 0x08 over 0x04. The separator travels as the hierarchy delimiter, while the
    // field and category delimiter stay null.
    return autoExtract(props, useUrl ? AutoExtractOpt_URL : AutoExtractOpt_Path, paths,
        null, null, separator, null);
}

public Topic[] createTopicsFromPathRecursive(LRCProperties props, String path, String separator, boolean useUrl)
        throws RemoteException, TopicException {
    // Example: useUrl false gives 0x04 | 0x01 = 0x05.
    return autoExtract(props, (useUrl ? AutoExtractOpt_URL : AutoExtractOpt_Path) | AutoExtractOpt_Recursive,
        new String[] { path }, null, null, separator, null);
}

public void removeTopic(String name) throws IOException, TopicNotFoundException, TopicException {
    K2ODKTpsetTpcDeleteArg args = new K2ODKTpsetTpcDeleteArg();
    args._tpsetHandle = _handle;
    args._topicName = name;
    args._charMap = "utf8";
    try {
        ServiceManager.getODKABCService(_ctx).deleteTopic(args);
    } catch (ServerException x) {
        // A missing topic is checked first and reported as TopicNotFoundException; only other
        // codes reach topicError.
        if (x.getCode() == K2ServerError.OdkErrTpsetTpcFindFail)
            throw new TopicNotFoundException(x.getCode(), x.getMessage());
        throw topicError(x);
    }
}

/**
 * Imports an OTL file. The three options set the import flags precedence (0x1), reset (0x2)
 * and warn on undefined items (0x4). With a key file the topic set is encrypted from the OTL file
 * instead (operate action 4).
 */
public void importOTL(File file, boolean precedence, boolean reset, boolean warnUndefined, File keyFile)
        throws IOException, TopicException {
    // The file must exist and be readable locally before anything is sent.
    if (file == null || !file.canRead())
        throw new TopicException(K2ServerError.K2Error_InvalidArgs, "Topic set import OTL: cannot read the specified local file.");
    K2ODKTpsetOperateArg args = new K2ODKTpsetOperateArg();
    args._otlFile = file;
    // With a key file, the three import options are ignored and no flags are set.
    if (keyFile != null) {
        args._action = K2ODKTpsetOperateArg.K2OdkTpsetOperateType_Encrypt;
        args._encryptKeyFile = keyFile;
    } else {
        args._action = K2ODKTpsetOperateArg.K2OdkTpsetOperateType_ImportOTL;
        // Example: precedence and warnUndefined give 0x1 | 0x4 = 0x5.
        short flag = 0;
        if (precedence) flag |= K2ODKTpsetOperateArg.K2OdkTpsetOperateOpt_ImpPrecres;
        if (reset) flag |= K2ODKTpsetOperateArg.K2OdkTpsetOperateOpt_ImpReset;
        if (warnUndefined) flag |= K2ODKTpsetOperateArg.K2OdkTpsetOperateOpt_ImpWarnUndef;
        args._flags = flag;
    }
    operate(args);
}

public void importOTL(File file, File keyFile) throws IOException, TopicException {
    // All three import options are off.
    importOTL(file, false, false, false, keyFile);
}

public void importOTL(File file) throws IOException, TopicException {
    // Imports without a key file and with no options.
    importOTL(file, null);
}

/**
 * Exports the whole topic set to a .OTL file, in the shallow format when shallow is true.
 */
public void exportOTL(File file, boolean shallow) throws IOException, TopicException {
    if (file == null) {
        throw new TopicException(K2ServerError.K2Error_InvalidArgs, "Topic set export OTL: cannot write to null file.");
    }
    // The file is created first so that the canWrite test below checks an existing file.
    if (!file.exists()) {
        FileHelper.createNewFile(file);
    }
    if (!file.canWrite()) {
        throw new TopicException(K2ServerError.K2Error_InvalidArgs, "Topic set export OTL: cannot write to specified local file.");
    }
    K2ODKTpsetOperateArg args = new K2ODKTpsetOperateArg();
    args._action = K2ODKTpsetOperateArg.K2OdkTpsetOperateType_ExportOTL;
    args._flags = shallow ? K2ODKTpsetOperateArg.K2OdkTpsetOperateOpt_ExpShallow : 0;
    // The export runs on the server before the file is opened. If it throws, a file just created
    // above is left behind empty.
    K2ODKTpsetOperateOut result = operate(args);
    // Opening the stream truncates any earlier contents; null data leaves the file empty.
    FileOutputStream fout = new FileOutputStream(file);
    try {
        if (result._data != null)
            fout.write(result._data);
    } finally {
        // The stream is closed even when the write throws.
        fout.close();
    }
}

public String[] getTopics() throws IOException, TopicException {
    // The names come from the same info call that isEncrypted uses.
    return getInfo()._topics;
}

public Topic findTopic(String name) throws IOException, TopicNotFoundException {
    K2ODKTpsetTpcGetInfoArg args = new K2ODKTpsetTpcGetInfoArg();
    args._tpsetHandle = _handle;
    args._name = name;
    args._charMap = "utf8";
    try {
        ServiceManager.getODKABCService(_ctx).topicGetInfo(args);
    } catch (ServerException x) {
        // topicError returns normally for codes other than the invalid-handle code, and its result
        // is ignored here. It changes the outcome only when it throws; every other code becomes
        // TopicNotFoundException.
        if (x.getCode() == -5014)
            topicError(x);
        throw new TopicNotFoundException(x.getCode(), x.getMessage());
    }
    // The info reply is not read; only the absence of an error matters.
    return new DefaultTopicImpl(name, this);
}

/**
 * Re-indexes the topic set against the named collections (operate action 3).
 */
public void index(String[] collections) throws IOException, TopicException {
    K2ODKTpsetOperateArg args = new K2ODKTpsetOperateArg();
    // A null collections array is passed on unchanged.
    args._action = K2ODKTpsetOperateArg.K2OdkTpsetOperateType_Index;
    args._collections = collections;
    operate(args);
}

public void commit() throws IOException, TopicException {
    K2ODKTpsetCommitArg args = new K2ODKTpsetCommitArg();
    // Commit sends only the handle, without a character map.
    args._tpsetHandle = _handle;
    try {
        ServiceManager.getODKABCService(_ctx).tpsetCommit(args);
    } catch (ServerException x) {
        throw topicError(x);
    }
}

/**
 * Builds the tree in the parent workspace, against the given topic sets.
 */
public VQLTreeNode constructVQLTree(Query query, String[] tpsets, boolean expandTopics)
        throws RemoteException, VQLTreeException {
    // The parent workspace builds the tree, and this set's own handle is not used; only the names
    // in tpsets select the topic sets.
    return _ws.constructVQLTree(query, tpsets, expandTopics);
}

    /**
     * Returns the workspace and topic set names.
     */
    public String toString() {
        // Example: workspace "ws1" and set "news" give "ws1:news".
        return _ws.getName() + ":" + _name;
    }
}
