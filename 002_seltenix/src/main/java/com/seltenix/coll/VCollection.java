package com.seltenix.coll;

import com.seltenix.coll.collevent.VCollectionIndexingStatus;
import com.seltenix.coll.collevent.VCollectionStatusListener;
import com.seltenix.context.Context;
import com.seltenix.organize.WorkSpace;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.push.xmit.K2IdxCollCloseArg;
import com.seltenix.services.push.xmit.K2IdxCollOperateArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitBifArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitDocArg;
import com.seltenix.services.push.xmit.K2IdxCollSubmitDocOut;
import com.seltenix.services.search.K2SearchService;
import com.seltenix.services.search.xmit.K2CollectionGetInfoArg;
import com.seltenix.services.search.xmit.K2CollectionGetInfoOut;
import com.seltenix.services.search.xmit.K2CollectionInfo;
import com.seltenix.xmit.ServerException;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.Vector;

/**
 * Class to operate on a single collection on the push service. Its primary function is to allow
 * document/bif submission, control. File paths must be relative to the server host.
 */
public abstract class VCollection {
  private WorkSpace _ws;
  private String _handle;
  private String _name;
  private Context _ctx;
  /**
   * Set when the collection is opened (constructed), cleared when it is invalidated.
   */
  private transient boolean _opened;
  private transient Vector _lsnrs;

  // Push service option flags
  private static final short K2IdxCollOperateOpt_Purge = 0x100;
  /**
   * The hold and release flags share bits with no action code, so they are ORed onto an action
   * such as INDEXING_ACTION_INSERT.
   */
  private static final short K2IdxCollSubmitOpt_Hold = 0x100;
  private static final short K2IdxCollSubmitOpt_Release = 0x200;
  private static final int K2IdxCollSubmitOpt_DocPathFlags = 0x8000;

  public final static short INDEXING_ACTION_INSERT = 1;
  public final static short INDEXING_ACTION_UPDATE = 2;
  public final static short INDEXING_ACTION_DELETE = 3;
  public final static short INDEXING_ACTION_MODIFY = 4;
  public final static short INDEXING_ACTION_MODIFY_ONLINE = 5;

  public static final short INDEXING_OPTIMIZE_TYPE_MaxMerge = 0x01;
  public static final short INDEXING_OPTIMIZE_TYPE_Squeeze = 0x02;
  public static final short INDEXING_OPTIMIZE_TYPE_VdbOpt = 0x04;
  public static final short INDEXING_OPTIMIZE_TYPE_SpanWord = 0x08;
  public static final short INDEXING_OPTIMIZE_TYPE_MaxClean = 0x10;
  public static final short INDEXING_OPTIMIZE_TYPE_ReadOnly = 0x20;
  public static final short INDEXING_OPTIMIZE_TYPE_NGramIndex = 0x40;
  /**
   * TuneUp is 0x01 | 0x04 | 0x08 = 0x0D; Publish adds 0x02, 0x10 and 0x20, giving 0x3F.
   */
  public static final short INDEXING_OPTIMIZE_TYPE_TuneUp = INDEXING_OPTIMIZE_TYPE_MaxMerge
    | INDEXING_OPTIMIZE_TYPE_VdbOpt | INDEXING_OPTIMIZE_TYPE_SpanWord;
  public static final short INDEXING_OPTIMIZE_TYPE_Publish = INDEXING_OPTIMIZE_TYPE_TuneUp
    | INDEXING_OPTIMIZE_TYPE_Squeeze | INDEXING_OPTIMIZE_TYPE_MaxClean
    | INDEXING_OPTIMIZE_TYPE_ReadOnly;


  // batch document submission support
  private transient short _heldAction;
  private transient int _submitSize;

  /**
   * Creates a handle to a collection. Collections should not be created directly. Instead,
   * WorkSpace.open(String collection) should be used. Documents can be inserted into several types
   * of collection including K2Sync Documentum repositories.
   * 
   * @param context the Verity Net Context.
   * @param space The WorkSpace for the collection.
   * @param handle A unique handle to the collection on the Push Service.
   * @param name The name of the collection.
   */
  protected VCollection(Context context, WorkSpace space, String handle, String name) {
    _ctx = context;
    _lsnrs = new Vector();
    _ws = space;
    _handle = handle;
    _name = name;
    _opened = true;
  }

  /**
   * Clearing _heldAction lets a new beginDocumentBatch succeed afterwards.
   */
  private void invalidateBatch() {
    _heldAction = 0;
    _submitSize = 0;
  }

  /**
   * Returns true if this Collection found to be closed.
   * 
   * @return true if closed.
   */
  public boolean isClosed() {
    // True when the handle was dropped or the collection is not marked opened.
    return _handle == null || !_opened;
  }

  // This method forcefully invalidates the collection.
  private void invalidate() {
    // Clears the handle and batch state only; callers that also drop the workspace set _ws to null
    // themselves.
    _handle = null;
    _opened = false;
    invalidateBatch();
  }

  /**
   * Closes this collection. The collection cannot be used after this call.
   * @exception RemoteException if an underlying RMI exception occurs.
   * @exception VCollectionException if an underlying Verity exception occurs.
   */
  public void close() throws RemoteException, VCollectionException {
    if (isClosed())
      return;
    // Only a collection with a workspace owns a server handle, so only then is the push service
    // asked to close it.
    if (_ws != null) {

      // invoke closeCollection() on the PS only if we opened the collection
      // from a WorkSpace
      K2IdxCollCloseArg arg = new K2IdxCollCloseArg();
      arg._collHandle = _handle;
      try {
        ServiceManager.getPushService(_ctx).closeCollection(arg);
        // Local state is cleared only after the server close succeeds; on any other server error
        // the collection stays usable.
        invalidate();
        _ws = null;
      }
      catch (ServerException s) {
        int code = s.getCode();

        // Note, if the workspace was deleted, and close is called,
        // junk out with a RuntimeException
        if (code == -5014) {
          invalidate();
          _ws = null;
          throw new RuntimeException(s.getMessage());
        }

        throw new VCollectionException(code, s.getMessage());
      }
    }
    else {

      // if the collection was opened without an explicit workspace,
      // it is only invalidated locally
      invalidate();
    }
  }

  /**
   * Returns the name of this collection, in documentserver:collname form if this collection was
   * acquired from a WorkSpace. In this form it can be used directly by VSearch and WorkSpace, for
   * example.
   * 
   * @return collection name
   */
  public String getName() {
    return _name;
  }

  /**
   * At this version of API, document batch submission can be done ONLY in batches of a single type
   * and has to enclosed in a begin..submit..block If beginDocumentBatch() was called, subsequent
   * submit...() calls have to be single doc submit only of the same action and ended by
   * submitDocumentBatch(). beginDocumentBatch() and submitDocumentBatch() pairs cannot be nested.
   * 
   * @param action One of INDEXING_ACTION_INSERT etc.
   * @param size Rough number of documents in the batch, used for a hint to the server.
   */
  public synchronized void beginDocumentBatch(short action, int size) {
    // Nesting is refused; note a batch begun with action 0 cannot be detected, since 0 means no
    // batch.
    if (_heldAction != 0)
      throw new RuntimeException
        ("Batch action already set, nested document sumbit batch is not allowed.");

    _heldAction = action;
    _submitSize = size;
  }

  /**
   * on successful return, the contents would have been submitted to the collection. Note that while
   * there is a chance that the submit operation may succeed partially, a VCollectionException will
   * be thrown if a problem occurs in the process.
   * 
   * @exception RemoteException if an underlying RMI exception occurs.
   * @exception VCollectionNotAvailableException if the collection is currently not available. In
   *              particular, this may imply that the collection is full.
   * @exception VCollectionException if an underlying Verity exception occurs.
   */
  public void submitDocumentBatch() throws RemoteException, VCollectionException {
    // Sends the release flag with no document, so the server processes documents held since
    // beginDocumentBatch.
    try {
      K2IdxCollSubmitDocArg arg = new K2IdxCollSubmitDocArg();
      arg._collHandle = _handle;
      arg._flags = K2IdxCollSubmitOpt_Release;

      K2IdxCollSubmitDocOut out = ServiceManager.getPushService(_ctx).submitDocuments(arg);
      fireProcessingUpdate(out, _heldAction);
    }
    catch (ServerException s) {
      int code = s.getCode();

      // Note, if the workspace was deleted, and close is called,
      // junk out with a RuntimeException
      if (code == -5014) {
        invalidate();
        _ws = null;
        throw new RuntimeException(s.getMessage());
      }

      // Codes -33 and 10 are raised as the subtype VCollectionNotAvailableException so callers can
      // retry later.
      if (code == -33 || // collection full error
        code == 10) // collection not availabel
        throw new VCollectionNotAvailableException(code, s.getMessage());
      throw new VCollectionException(code, s.getMessage());
    }
    finally {
      // Batch state is always cleared, even when the submit fails, so a new batch can begin after
      // an error.
      invalidateBatch();
    }
  }

  /**
   * Optimizes this collection.
   * @param options one or more of INDEXING_OPTIMIZE_TYPE flags, defined above
   * @exception RemoteException if an underlying RMI exception occurs.
   * @exception VCollectionNotAvailableException if the collection is currently not available.
   * @exception VCollectionException if an underlying Verity exception occurs.
   */
  public void optimize(int options) throws RemoteException, VCollectionNotAvailableException,
    VCollectionException {
    // The options are passed through unchecked as server flags, for example
    // INDEXING_OPTIMIZE_TYPE_TuneUp.
    if (_ws != null) {
      K2IdxCollOperateArg arg = new K2IdxCollOperateArg();
      arg._collHandle = _handle;
      arg._flags = options;
      try {
        ServiceManager.getPushService(_ctx).operate(arg);
      }
      catch (ServerException s) {
        int code = s.getCode();

        // Note, if the workspace was deleted, and close is called,
        // junk out with a RuntimeException
        if (code == -5014) {
          invalidate();
          _ws = null;
          throw new RuntimeException(s.getMessage());
        }

        if (code == -33 || // collection full error
          code == 10) // collection not available
          throw new VCollectionNotAvailableException(code, s.getMessage());
        throw new VCollectionException(code, s.getMessage());
      }
    }
    else {
      // Optimizing, purging and submitting all require a collection opened from a WorkSpace.
      throw new VCollectionException("Collection not opened from a WorkSpace.");
    }
  }

  /**
   * Purges the collection - that is, delete all the documents. If the collection is already empty,
   * purgeDocuments() returns successfully.
   * @exception RemoteException if an underlying RMI exception occurs.
   * @exception VCollectionNotAvailableException if the collection is currently not available.
   * @exception VCollectionException if an underlying Verity exception occurs.
   */
  public void purgeDocuments() throws RemoteException, VCollectionNotAvailableException,
    VCollectionException {
    if (_ws != null) {
      K2IdxCollOperateArg arg = new K2IdxCollOperateArg();
      arg._collHandle = _handle;
      // Purge uses 0x100, the same bit as the submit hold flag, but it is sent to operate rather
      // than submitDocuments.
      arg._flags = K2IdxCollOperateOpt_Purge;
      try {
        ServiceManager.getPushService(_ctx).operate(arg);
      }
      catch (ServerException s) {
        int code = s.getCode();

        // Note, if the workspace was deleted, and close is called,
        // junk out with a RuntimeException
        if (code == -5014) {
          invalidate();
          _ws = null;
          throw new RuntimeException(s.getMessage());
        }

        if (code == -33 || // collection full error
          code == 10) // collection not availabel
          throw new VCollectionNotAvailableException(code, s.getMessage());
        throw new VCollectionException(code, s.getMessage());
      }
    }
    else {
      throw new VCollectionException("Collection not opened from a WorkSpace.");
    }
  }

  /**
   * Inserts the provided document into this collections. Zone Metadata ( not persisted in the
   * collection ) for VDP processing is passed in the <CODE>document</CODE>'s Meta fields
   * @param document <CODE>VIndexableDocument</CODE> containing key(URI), content, and optional
   *          metadata
   * @param update If update is passed, document id will be measured and will fail if the document
   *          is notn already present
   * @see com.seltenix.coll.VIndexableDocument#getZoneMeta()
   * @exception RemoteException if an underlying RMI exception occurs.
   * @exception VCollectionNotAvailableException if the collection is currently not available. In
   *              particular, this may imply that the collection is full.
   * @exception VCollectionException if an underlying Verity exception occurs.
   */
  public void insertDocument(VIndexableDocument document, boolean update) throws RemoteException,
    VCollectionNotAvailableException, VCollectionException {
    if (_ws != null) {
      K2IdxCollSubmitDocArg arg = new K2IdxCollSubmitDocArg();
      arg._collHandle = _handle;

      arg._content = document._data;

      arg._key = document.getDocKey();

      arg._meta = document._metaData;
      arg._zoneMeta = document._zoneData;

      arg._containsFilePath = document._containsFilePath;

      int newFlag = update ? INDEXING_ACTION_UPDATE : INDEXING_ACTION_INSERT;
      arg._flags = newFlag;
      // The document is held on the server only when its action matches the open batch; an action
      // that does not match is sent at once even during a batch.
      if (arg._flags == _heldAction) {
        arg._flags |= K2IdxCollSubmitOpt_Hold;
        arg._submitSize = _submitSize;
      }

      // Adds 0x8000 so the server reads the content as a file path on the server host rather than
      // as data.
      if (document._containsFilePath) arg._flags |= K2IdxCollSubmitOpt_DocPathFlags;

      try {
        K2IdxCollSubmitDocOut out = ServiceManager.getPushService(_ctx).submitDocuments(arg);
        // Listeners get the plain action, without the hold or path bits.
        fireProcessingUpdate(out, (short) newFlag);
      }
      catch (ServerException s) {
        int code = s.getCode();

        // Note, if the workspace was deleted, and close is called,
        // junk out with a RuntimeException
        if (code == -5014) {
          invalidate();
          _ws = null;
          throw new RuntimeException(s.getMessage());
        }

        if (code == -33 || // collection full error
          code == 10) // collection not availabel
          throw new VCollectionNotAvailableException(code, s.getMessage());
        throw new VCollectionException(code, s.getMessage());
      }
    }
    else {
      throw new VCollectionException("Collection not opened from a WorkSpace.");
    }
  }

  /**
   * Removes a document from this collection.
   * @param key The key of the document(URI) to delete
   * @exception RemoteException if an underlying RMI exception occurs.
   * @exception VCollectionNotAvailableException if the collection is currently not available.
   * @exception VCollectionException if an underlying Verity exception occurs.
   */
  public void deleteDocument(String key) throws RemoteException,
    VCollectionNotAvailableException, VCollectionException {
    if (_ws != null) {
      K2IdxCollSubmitDocArg arg = new K2IdxCollSubmitDocArg();
      arg._collHandle = _handle;
      arg._key = key;
      arg._flags = INDEXING_ACTION_DELETE;
      // Deletes join the batch only when it was opened with INDEXING_ACTION_DELETE.
      if (arg._flags == _heldAction)
      {
        arg._flags |= K2IdxCollSubmitOpt_Hold;
        arg._submitSize = _submitSize;
      }
      try {
        K2IdxCollSubmitDocOut out = ServiceManager.getPushService(_ctx).submitDocuments(arg);
        fireProcessingUpdate(out, INDEXING_ACTION_DELETE);
      }
      catch (ServerException s) {
        int code = s.getCode();

        // Note, if the workspace was deleted, and close is called,
        // junk out with a RuntimeException
        if (code == -5014) {
          invalidate();
          _ws = null;
          throw new RuntimeException(s.getMessage());
        }

        if (code == -33 || // collection full error
          code == 10) // collection not availabel
          throw new VCollectionNotAvailableException(code, s.getMessage());
        throw new VCollectionException(code, s.getMessage());
      }
    }
    else {
      throw new VCollectionException("Collection not opened from a WorkSpace.");
    }
  }

  /**
   * Modifies a document on this collection. To modify a document, its key along with its Metadata
   * has to be provided.
   * @param key The key of the document(URI) to modify
   * @param meta Properties with map names as keys and map values as values
   * @param submitTransient Whether to submit as transient submission
   * @exception RemoteException if an underlying RMI exception occurs.
   * @exception VCollectionNotAvailableException if the collection is currently not available.
   * @exception VCollectionException if an underlying Verity exception occurs.
   */
  public void modifyDocument(String key, Properties meta, boolean submitTransient)
    throws RemoteException, VCollectionNotAvailableException, VCollectionException {

    if (_ws != null) {
      K2IdxCollSubmitDocArg arg = new K2IdxCollSubmitDocArg();
      arg._collHandle = _handle;
      arg._key = key;
      // Transient submission uses action 5 and normal modify action 4, so each only joins a batch
      // begun with the same action.
      int newFlag = submitTransient ? INDEXING_ACTION_MODIFY_ONLINE : INDEXING_ACTION_MODIFY;
      arg._flags = newFlag;
      if (arg._flags == _heldAction) {
        arg._flags |= K2IdxCollSubmitOpt_Hold;
        arg._submitSize = _submitSize;
      }
      arg._meta = meta;
      try {
        K2IdxCollSubmitDocOut out = ServiceManager.getPushService(_ctx).submitDocuments(arg);
        fireProcessingUpdate(out, (short) newFlag);
      }
      catch (ServerException s) {
        int code = s.getCode();

        // Note, if the workspace was deleted, and close is called,
        // junk out with a RuntimeException
        if (code == -5014) {
          invalidate();
          _ws = null;
          throw new RuntimeException(s.getMessage());
        }

        if (code == -33 || // collection full error
          code == 10) // collection not availabel
          throw new VCollectionNotAvailableException(code, s.getMessage());
        throw new VCollectionException(code, s.getMessage());
      }
    }
    else {
      throw new VCollectionException("Collection not opened from a WorkSpace.");
    }
  }

  /**
   * Adds a CollectionStatusListener to this document collection. Events are fired for a doc-submit
   * and BIF-submit activity on this collection.
   * @param callback The VCollectionStatusListener's callback function will be invoked.
   */
  public void addStatusListener(VCollectionStatusListener callback) {
    // Listeners are kept in order of adding and are never removed; duplicates are called once per
    // adding.
    _lsnrs.addElement(callback);
  }

  /**
   * Submits a bif to the collection. This may be necessary to perform operations on a large number
   * of documents.
   * @param bulkFile File object to the bif.
   * @param options Like TYPE_INIT , TYPE_INCREMENTAL etc in <CODE>VTypes</CODE>
   * @exception RemoteException if an underlying RMI exception occurs.
   * @exception VCollectionNotAvailableException if the collection is currently not available.
   * @exception VCollectionException if an underlying Verity exception occurs.
   */
  public void submitBulkFile(File bulkFile, short options) throws RemoteException,
    VCollectionNotAvailableException, VCollectionException {
    if (_ws != null) {
      K2IdxCollSubmitBifArg arg = new K2IdxCollSubmitBifArg();
      arg._collHandle = _handle;
      arg._file = bulkFile;
      arg._flags = options;
      try {
        K2IdxCollSubmitDocOut out = ServiceManager.getPushService(_ctx).submitBIF(arg);
        // The raw options are passed to listeners as the action flag, not an INDEXING_ACTION
        // value.
        fireProcessingUpdate(out, options);
      }
      catch (ServerException s) {
        int code = s.getCode();
        // Note, if the workspace was deleted, and close is called,
        // junk out with a RuntimeException
        if (code == -5014) {
          invalidate();
          _ws = null;
          throw new RuntimeException(s.getMessage());
        }

        if (code == -33 || // collection full error
          code == 10) // collection not availabel
          throw new VCollectionNotAvailableException(code, s.getMessage());
        throw new VCollectionException(code, s.getMessage());
      }
    }
    else {
      throw new VCollectionException("Collection not opened from a WorkSpace.");
    }
  }

  /**
   * Submits a bif to the collection.
   * @param bulkFile Path of the bif file
   * @param options Like TYPE_INIT , TYPE_INCREMENTAL etc in <CODE>VTypes</CODE>
   * @exception RemoteException if an underlying RMI exception occurs.
   * @exception VCollectionNotAvailableException if the collection is currently not available.
   * @exception VCollectionException if an underlying Verity exception occurs.
   */
  public void submitBulkPath(String bulkFile, short options) throws RemoteException,
    VCollectionNotAvailableException, VCollectionException {
    // Only null is checked here; the path is used as given, relative to the server host.
    if (bulkFile == null) throw new NullPointerException("Cannot open the bif file specified.");

    File f = new File(bulkFile);
    submitBulkFile(f, options);
  }

  /**
   * Submits a bif to the collection. This may be necessary to perform operations on a large number
   * of documents, particularly time when said number may be in millions.
   * @param data BIF Data in the form of a byte array.
   * @param options Like TYPE_INIT , TYPE_INCREMENTAL etc in <CODE>VTypes</CODE>
   * @exception RemoteException if an underlying RMI exception occurs.
   * @exception VCollectionNotAvailableException if the collection is currently not available.
   * @exception VCollectionException if an underlying Verity exception occurs.
   */
  public void submitBulkData(byte[] data, short options) throws RemoteException,
    VCollectionNotAvailableException, VCollectionException {
    if (_ws != null) {
      K2IdxCollSubmitBifArg arg = new K2IdxCollSubmitBifArg();
      arg._collHandle = _handle;
      arg._bytes = data;
      arg._flags = options;

      try {
        K2IdxCollSubmitDocOut out = ServiceManager.getPushService(_ctx).submitBIF(arg);
        fireProcessingUpdate(out, options);
      }
      catch (ServerException s) {
        int code = s.getCode();
        // Note, if the workspace was deleted, and close is called,
        // junk out with a RuntimeException
        if (code == -5014) {
          invalidate();
          _ws = null;
          throw new RuntimeException(s.getMessage());
        }

        if (code == -33 || // collection full error
          code == 10) // collection not availabel
          throw new VCollectionNotAvailableException(code, s.getMessage());
        throw new VCollectionException(code, s.getMessage());
      }
    }
    else {
      throw new VCollectionException("Collection not opened from a WorkSpace.");
    }
  }

  /**
   * Closing on collection by the garbage collector frees the server handle if the caller did not;
   * any error is only printed.
   */
  protected void finalize() {
    // opportunistically close ourselves
    try {
      close();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  protected void fireProcessingUpdate(K2IdxCollSubmitDocOut out, short flag) {
    // All five arrays must be non-null; an empty result fires no event.
    if (out._deletedDocs.length + out._diagMsgs.length + out._exceptions.length +
      out._insertedDocs.length + out._updatedDocs.length == 0) {
      // if there is nothing to report, nothing really happened!
      return;
    }

    VCollectionIndexingStatus status = new VCollectionIndexingStatus(this);
    status.setStatusData(flag, out._diagMsgs, out._exceptions, out._insertedDocs, out._updatedDocs,
      out._deletedDocs);
    // Listeners run on the calling thread, in order of adding, and an exception from one stops the
    // rest.
    for (int i = 0; i < _lsnrs.size(); i++) {
      VCollectionStatusListener lsnr = (VCollectionStatusListener) _lsnrs.elementAt(i);
      lsnr.processCollectionStatus(status);
    }
  }

  /**
   * Returns an array of VRepository objects that can be queried for attributes utilized for WorkSpace
   * creation and authentication. 
   * @return VRepository[] for this collection
   * @exception VCollectionException
   * @exception RemoteException
   */
  public VRepository[] getRepositories() throws RemoteException, VCollectionException {
    // An empty array, never null, is returned when nothing is found or the collection has a
    // workspace.
    VRepository[] retArray = new VRepository[0];

    // Repositories are looked up by name through the search service only when the collection has
    // no workspace.
    if (_ws == null) {
      K2SearchService k2Srv = ServiceManager.getK2SearchService(_ctx);
      K2CollectionGetInfoArg arg = new K2CollectionGetInfoArg();
      arg._collName = getName();
      try {
        K2CollectionGetInfoOut info = k2Srv.collectionGetInfo(arg);
        // Only the first info entry is used.
        if (info.info != null && info.info.length > 0 && info.info[0]._repositories != null) {
          K2CollectionInfo cInfo = info.info[0];
          retArray = new VRepository[cInfo._repositories.length];
          for (int i = 0; i < retArray.length; i++) {
            retArray[i] = new VRepository(_ctx, cInfo._repositories[i]);
          }
        }
      }
      catch (ServerException s) {
        throw new VCollectionException(s.getCode(), s.getMessage());
      }
    }
    return retArray;
  }

}
