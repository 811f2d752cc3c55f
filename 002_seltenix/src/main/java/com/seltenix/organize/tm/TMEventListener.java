/*
 * Listener with one callback for the start and one for the end of an operation, each given a
 * TMEvent.
 */
package com.seltenix.organize.tm;

import java.util.EventListener;

public interface TMEventListener extends EventListener
{
    public void beginTMOperation(TMEvent tmevent);

    public void endTMOperation(TMEvent tmevent);
}
