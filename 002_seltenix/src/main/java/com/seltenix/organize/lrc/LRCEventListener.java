package com.seltenix.organize.lrc;

import java.util.EventListener;

/**
 * <code>LRCEventListener</code> is an event listener for LRC events. 
 * 
 * @see LRCEvent
 *
 */
public interface LRCEventListener extends EventListener {
    
    /**
     * Fired upon receiving a warning event from the LRC server.
     */
    public void handleWarningEvent(LRCWarningEvent lrce); 
    
    /**
     * Fired before the LRC operation occurs.
     */
    public void beginLRCOperation(LRCEvent lrce); 

    /**
     * Fired after the LRC operation occurs.
     */    
    public void endLRCOperation(LRCEvent lrce);
}
