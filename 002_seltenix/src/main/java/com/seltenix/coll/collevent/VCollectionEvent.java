package com.seltenix.coll.collevent;

import java.util.EventObject;

/**
 * Class VCollectionEvent is the base class of all VCollection events
 * created to notify collection status listeners.
 */

public class VCollectionEvent extends EventObject {
    /**
     * Constructs a new VCollectionEvent with a reference to the source
     * that generated this event
     * @param source    the object on which the event occurred
     */
    public VCollectionEvent(Object source) {
        // EventObject rejects a null source with IllegalArgumentException.
        super(source);
    }
} // VCollectionEvent
