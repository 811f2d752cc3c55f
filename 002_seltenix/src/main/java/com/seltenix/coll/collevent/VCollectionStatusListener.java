package com.seltenix.coll.collevent;

import java.util.EventListener;

/**
 * Listener notified with a VCollectionIndexingStatus about the status of
 * indexing events: added documents, deleted documents, and updated documents.
 */

public interface VCollectionStatusListener extends EventListener {
  /**
   * Method defined to process the collection events.
   * @param  statusObject the indexing status
   */
  public void processCollectionStatus(VCollectionIndexingStatus statusObject);
} // VCollectionStatusListener
