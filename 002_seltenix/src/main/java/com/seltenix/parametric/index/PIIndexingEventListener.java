package com.seltenix.parametric.index;

import java.util.EventListener;

/**
 * Told when a PI populate request has finished.
 */
public interface PIIndexingEventListener extends EventListener
{
    /**
     * Receives the indexed and skipped counts and the server's messages in the event.
     */
    public void endPIIndexing(PIIndexingCompletedEvent e);
}
