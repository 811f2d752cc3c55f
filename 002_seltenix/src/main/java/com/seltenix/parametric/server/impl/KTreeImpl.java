package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.server.KnowledgeTree;
import com.seltenix.parametric.server.Repository;
import com.seltenix.xmit.k2.server.KnowledgeTreeImpl;

/**
 *
 * Implementation of an interface to hold specifications for individual
 * knowledge trees, as returned by the list call to the ticket
 * server, assuming that the ticket server is a K2 server.
 *
 * @see KnowledgeTreeImpl
 * @see VerityIndexImpl
 *
 */
public class KTreeImpl
	extends VerityIndexImpl
	implements KnowledgeTree
{
	KnowledgeTreeImpl _tree;

	public KTreeImpl (KnowledgeTreeImpl impl)
	{
		super (impl);
		// The typed reference is kept so tree-only fields can be read. The getters return defaults
		// when it is null.
		_tree = impl;
	}

	public String[] getFields ()
	{
		return _tree == null ? null : _tree.fields;
	};

	public short getDocAccess ()
	{
		return _tree == null ? (short) 0 : _tree.docAccess;
	};

	public boolean getStreamFile ()
	{
		return _tree ==null? false : _tree.streamFile;
	};

	public short getServiceType ()
	{
		return _tree == null? K2ServiceType_Unknown: _tree.serviceType;
	};

    public Repository[] getRepositories ()
    {
         // No null check here. A null _tree or a null repositories array throws
         // NullPointerException.
         com.seltenix.xmit.k2.server.RepositoryImpl[] impl_repos =  _tree.repositories;
         int n_repos = impl_repos.length;
         Repository[] repos = new Repository[n_repos];
         for (int i=0; i<n_repos; i++) {
             repos[i] = new RepositoryImpl (impl_repos [i]);
         }
         return repos;
    }
}
