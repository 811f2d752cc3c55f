package com.seltenix.util;

/**
 * A mediator for Runnable tasks. Producers put tasks in Channels and
 * consumers take them out. Different implementations of Channels
 * impose different ordering guarantees and blocking properties.
 *
 * A ThreadPool is an example of usage.
 *
 **/

public interface Channel {
    void put(Object obj) throws InterruptedException;
    Object get() throws InterruptedException ;
}
