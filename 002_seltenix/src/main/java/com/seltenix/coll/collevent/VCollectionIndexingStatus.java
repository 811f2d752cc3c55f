package com.seltenix.coll.collevent;

import com.seltenix.coll.VInvalidDocumentKeyException;

/**
 * Class VCollectionIndexingStatus: a VCollectionEvent carrying the status of
 * indexing actions on a collection
 */
public class VCollectionIndexingStatus extends VCollectionEvent {

    /**
     * These arrays are stored and returned as given, with no copy, so callers share them with
     * whoever supplied the data.
     */
    private String [] _diagMsgs;
    private VInvalidDocumentKeyException [] _exceptions;
    private String [] _insertedDocs;
    private String [] _updatedDocs;
    private String [] _deletedDocs;
    private short _actionCode;
    
    /**
     * Constructs a new VCollectionIndexingStatus
     *  @param source    the object on which the event occurred
     */
    public VCollectionIndexingStatus( Object source) {
        super(source);
    }
    
    // sets all status data carried by this event
    public void setStatusData(short code, String[] diags, VInvalidDocumentKeyException[] exceptions, String [] inserted, String [] updated, String [] deleted) {
        // Replaces every field at once; a null argument leaves the matching getter returning null.
        _actionCode = code;
		_diagMsgs = diags;
		_exceptions = exceptions;
		_insertedDocs = inserted;
		_updatedDocs = updated;
		_deletedDocs = deleted;
    }

    /**
     *  returns the VInvalidDocumentKeyExceptions of this status
     *  @return	   VInvalidDocumentKeyException [] 
     */
    public VInvalidDocumentKeyException[] getExceptions() {
        // Null until setStatusData has been called.
        return _exceptions;
    }
    /**
     *  returns the diagnostic messages about the status
     *  of the corresponding event
     *  @return	  String []
     */
    public String[] getDiagMsgs() {
        return _diagMsgs;
    }
    /**
     * returns a String array of document keys inserted into the collection
     */
    public String[] getInsertedDocs() {
        return _insertedDocs;
    }
    /**
     * returns a String array of document keys which were
     *  updated into the collection
     */
    public String[] getUpdatedDocs() {
        return _updatedDocs;
    }
    /**
     * returns a String array of document keys which were deleted
     *  from the collection
     */
    public String[] getDeletedDocs() {
        return _deletedDocs;
    }
    
    
    /**
     * returns the action code describing the action the
     * collection has taken as a result of the given status data
     * @return	the action code
     */
    public short getAction() {
        return _actionCode;
    }
    
}
