/*
 * A concrete registry whose lookup returns a K2Proxy for the named interface, built with the
 * registry's current RemoteContext.
 */
package com.seltenix.services.proxy.java;

import com.seltenix.services.k2.K2ServiceRegistry;

import java.rmi.RemoteException;

/**
 * K2ServiceRegistryImpl.
 *
 */
public class K2ServiceRegistryImpl extends K2ServiceRegistry {

	public synchronized Object lookup(
		String serviceName	
	)
		throws RemoteException
	{
		return K2Proxy.newInstance(_ctx, serviceName);
	};
	
};
