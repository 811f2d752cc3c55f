package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.ParametricIndex;
import com.seltenix.parametric.entity.impl.PIImpl;
import com.seltenix.xmit.k2.server.ParaIndexImpl;

import java.util.Hashtable;

/*****
 *
 * Provides an interface to get parametric index information sent by the ticket server.
 * <p>
 * The following information is from the K2 Server/Thesaurus specification.
 * <p>
 * Please refer to this specification for more information. <P>
 *
 */
public class ParaImpl
	extends PIImpl
	implements ParametricIndex
{
	public String[] fields;
	public ParaIndexImpl _impl;

	public ParaImpl (ParaIndexImpl impl)
	{
		// The same name is passed twice to PIImpl. A null impl yields a wrapper whose getters
		// return null or 0.
		super (null, impl == null ? null : impl.name, impl == null ? null : impl.name);
		_impl = impl;
	}

	public boolean isOnline ()
	{
		// Always reports offline, and setOnline ignores its argument.
		return false;
	}

	public void setOnline ( boolean b) {

	}

	public String getCollAlias ()
   {
      return _impl == null ? null : _impl._coll;
	}

	public String getCollPath ()
   {
      return _impl == null? null: _impl._collPath; 
   }

	public String getTreeAlias ()
   {
      return _impl == null? null: _impl._tree;
   }

	public String getTreePath ()
   {
      return _impl == null? null: _impl._treePath;
   }

	public String[] getDefinedFields ()
	{
		// Same result as getBucketsetNames, including null when _impl is null.
		return this.getBucketsetNames ();
	};

	public String getDescription () {
    return _impl == null? null: _impl.description; 
  }

	public String getParaPath () {
       return _impl == null? null: _impl.path;
  }

	public String getPath () {
       return _impl == null? null: _impl.path;
  }

	public String getLastUpdate () {
       return _impl == null? null: _impl._lastUpdate;
  }

	public short getNumThreads () {
       return _impl == null? (short) 0: _impl.numThreads;
  }

	public short getState () {
       return _impl == null? (short) 0: _impl.state;
  }

	public String getLocale () {
       return _impl == null? null: _impl.locale;
  }

	public String getCharSet () {
       return _impl == null? null: _impl.charSet;
  }

	public String[] getBucketsetNames ()
	{
        if (_impl == null) return null;
        Hashtable ht = _impl._bsDefHash;
        int sz = ht.size();
        String names [] = new String [sz];
        java.util.Enumeration keys = ht.keys ();
      for (int x=0;x<sz;x++) {
          // The table is keyed by each set's "name" property. A null table throws
          // NullPointerException.
          names[x] = (String) keys.nextElement ();
      }
		return names;
	};

	public String[] getTaxonomyNames ()
	{
        if (_impl == null) return null;
        Hashtable ht = _impl._taxDefHash;
        int sz = ht.size ();
        String names [] = new String [sz];
        java.util.Enumeration keys = ht.keys ();
      for (int x=0;x<sz;x++) {
          // The table is keyed by each taxonomy's "name" property.
          names[x] = (String) keys.nextElement ();
      }
      return names;
	}

	public String getAlias () {
       return _impl == null? null: _impl.name;
  }
}
