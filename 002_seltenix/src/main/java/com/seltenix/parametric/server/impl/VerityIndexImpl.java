package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.server.VerityIndex;
import com.seltenix.xmit.k2.server.AbstractIndexImpl;

/**
 *
 * Common base of the collection and knowledge tree wrappers: answers the VerityIndex getters
 * from the index record sent by the server. A null record gives null or 0.
 *
 * @see CollectionImpl
 * @see KTreeImpl
 *
 */
public abstract class VerityIndexImpl
	implements VerityIndex
{
	/**
	 * May be null; every getter checks it, so a wrapper built without a record still answers.
	 */
	AbstractIndexImpl _index;

	protected VerityIndexImpl (AbstractIndexImpl impl)
	{
		_index = impl;
	}

	public String getName ()
	{
		return _index == null ? null : _index.getName ();
	}

	public String getPath ()
	{
		return _index == null ? null : _index.getPath ();
	}

	public short getNumThreads ()
	{
		return _index == null ? (short) 0 : _index.getNumThreads ();
	}

	public String getLocale ()
	{
		return _index == null ? null : _index.getLocale ();
	}

	public String getCharSet ()
	{
		return _index == null ? null : _index.getCharSet ();
	}

	public String getDescription ()
	{
		return _index == null ? null : _index.getDescription ();
	}

	public short getState ()
	{
		// With no record the state reads as K2NodeOffLine, not 0 as the other number getters give.
		return _index == null ? K2NodeOffLine : _index.getState ();
	}
}
