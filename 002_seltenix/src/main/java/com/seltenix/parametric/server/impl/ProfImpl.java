package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.server.Profiler;
import com.seltenix.xmit.k2.server.ProfilerImpl;

/**
 *
 * Implementation of an interface to hold specifications for individual
 * {@link ProfilerImpl} servers, as returned by the list call to the ticket
 * server, assuming that the ticket server is a K2 server.
 *
 * @see ProfilerImpl
 *
 */
public class ProfImpl
	implements Profiler
{
	ProfilerImpl _impl;
	public ProfImpl (ProfilerImpl impl)
	{
		// A null impl is allowed. Every getter then returns null, 0 or false.
		_impl = impl;
	};

	public String getName ()
	{
		return _impl == null ? null : _impl.name;
	};
	public String getDescription ()
	{
		return _impl == null ? null : _impl.description;
	};
	public short getAccess ()
	{
		return _impl == null ? (short) 0 : _impl.access;
	};
	public String getLocale ()
	{
		return _impl == null ? null : _impl.locale;
	};
	public String getCharSet ()
	{
		return _impl == null ? null : _impl.charset;
	};
	public int getGWType ()
	{
		return _impl == null ? 0 : _impl.gwType;
	};
	public String[] getCollSrcList ()
	{
		// Returns the underlying array itself, so changes by the caller alter the wrapped data.
		return _impl == null ? null : _impl.collSrcList;
	};
	public String[] getTreeSrcList ()
	{
		return _impl == null ? null : _impl.treeSrcList;
	};
	public boolean suppressHighLight ()
	{
		return _impl == null ? false : _impl.suppressHighLight;
	};
	public short getState ()
	{
		return _impl == null ? (short) 0 : _impl.state;
	};
}
