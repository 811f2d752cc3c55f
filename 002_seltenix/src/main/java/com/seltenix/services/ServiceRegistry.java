package com.seltenix.services;

import java.rmi.RemoteException;

/**
 * Abstract lookup point that maps a service name string, such as the service_name constants, to an
 * implementation object.
 */
public abstract class ServiceRegistry {
	/**
	 * The protected constructor means only subclasses can create a registry.
	 */
	protected ServiceRegistry() {
	}

	/**
	 * Returns a reference to the named service.
	 * 
	 * @param service
	 *            the service identifier
	 * @return a reference to the service
	 * @throws RemoteException
	 *             if the lookup fails
	 */
	public abstract Object lookup(String service) throws RemoteException;
}
