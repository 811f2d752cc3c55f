package com.seltenix.parametric.index;

import java.util.EventObject;

/**
 * Sent when a PI populate request has finished: how many documents were indexed and skipped,
 * with the server's messages.
 */
public class PIIndexingCompletedEvent extends EventObject
{
    private long _docsIndexed;
    private long _docsSkipped;
    private String[] _msgs;

    public PIIndexingCompletedEvent(Object source, long docsIndexed, long docsSkipped, String[] msgs)
    {
        super(source);
        _docsIndexed = docsIndexed;
        _docsSkipped = docsSkipped;
        // The array is stored as passed, not copied, so getMessages() hands back the very array
        // the sender built.
        _msgs = msgs;
    }

    public long getDocsIndexed()
    {
        return _docsIndexed;
    }

    public long getDocsSkipped()
    {
        return _docsSkipped;
    }

    public String[] getMessages()
    {
        return _msgs;
    }
}
