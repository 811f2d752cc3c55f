package com.seltenix.parametric.view.impl;

import com.seltenix.context.Context;
import com.seltenix.xmit.k2.para.PISearchHandle;

import java.io.Serializable;

/**
 * State shared by a parametric search context, its document searcher and enum manager: the
 * server context, the handle of the latest search, and the verbose switch.
 */
public class SharedContext implements Serializable
{
    /**
     * The handle of the latest search; null until a search has run.
     */
    public PISearchHandle resultHandle;

    /**
     * EnumManager.intersect() sends its browse through this context.
     */
    private Context _ctx;
    private boolean _verbose;

    public SharedContext(Context ctx)
    {
        _ctx = ctx;
    }

    public Context getSearchContext()
    {
        return _ctx;
    }

    /**
     * All holders share this object, so the new context also applies to the enum manager's next
     * browse.
     */
    public void setContext(Context ctx)
    {
        _ctx = ctx;
    }

    public boolean isVerbose()
    {
        return _verbose;
    }

    public void setVerbose(boolean verbose)
    {
        _verbose = verbose;
    }
}
