package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.server.Collection;
import com.seltenix.parametric.server.Repository;

/**
 *
 * Implementation of an interface to hold specifications for individual
 * collection servers, as returned by the list_det message when addressed
 * to the ticket server.
 *
 * @see CollectionImpl
 * @see VerityIndexImpl
 *
 */
public class CollectionImpl
	extends VerityIndexImpl
	implements Collection
{
	com.seltenix.xmit.k2.server.CollectionImpl _coll;

	public CollectionImpl (com.seltenix.xmit.k2.server.CollectionImpl impl)
	{
		super (impl);
		// The subclass reference is kept alongside super(impl) so the collection-only fields can
		// be read without casting.
		_coll = impl;
	}

	public String[] getFields ()
	{
		return _coll == null ? null : _coll.fields;
	};

	public short getDocAccess ()
	{
		return _coll == null ? (short) 0 : _coll.docAccess;
	};

	public boolean getStreamFile ()
	{
		return _coll ==null? false : _coll.streamFile;
	};

	public short getServiceType ()
	{
		return _coll == null? K2ServiceType_Unknown: _coll.serviceType;
	};

   public boolean getPEDocEnabled ()
   {
	 return _coll ==null? false : _coll.PEDocEnabled;
   }; 

    public Repository[] getRepositories ()
    {
         // Unlike the other getters, this has no null check. A null _coll or a null repositories
         // array throws NullPointerException.
         com.seltenix.xmit.k2.server.RepositoryImpl[] impl_repos =  _coll.repositories;
         int n_repos = impl_repos.length;
         Repository[] repos = new Repository[n_repos];
         for (int i=0; i<n_repos; i++) {
             // Each wrapper copies the repository's fields, so a new array of new objects is built
             // on every call.
             repos[i] = new RepositoryImpl (impl_repos [i]);
         }
         return repos;
    };
}
