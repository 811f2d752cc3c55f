/*
 * Keeps one shared registry that maps service names to remote service objects. getInstance picks
 * one of two registry implementations by class name, creates it once, and then sets the passed
 * RemoteContext on every call, so later lookups use whichever context was passed last.
 */
package com.seltenix.services.k2;

import com.seltenix.rpc.RemoteContext;
import com.seltenix.services.ServiceRegistry;

import java.rmi.RemoteException;

/**
 * K2ServiceRegistry.
 *
 */
public abstract class K2ServiceRegistry extends ServiceRegistry {

	protected RemoteContext _ctx;
	protected static K2ServiceRegistry _instance;

	public static synchronized K2ServiceRegistry getInstance(
		RemoteContext ctx
	) {

		if (_instance==null) {
	
			Class c = null;
			try {
				c = Class.forName("com.seltenix.services.proxy.java.K2ServiceRegistryImpl");
			} catch (ClassNotFoundException cnf) {
			};

			// The second implementation is tried only when the first class is absent; if neither
			// can be loaded, a RuntimeException is thrown.
			if (c==null) {
				try {
					c = Class.forName("com.seltenix.services.proxy.dotnet.K2ServiceRegistryImpl");
				} catch (ClassNotFoundException cnf) {
					throw new RuntimeException("invalid library.");
				};
			};

			try {
				_instance = (K2ServiceRegistry)(c.newInstance());
			} catch (InstantiationException ie) {
				ie.printStackTrace();
			} catch (IllegalAccessException ie) {
				ie.printStackTrace();
			};

		};

		_instance.setRemoteContext(ctx);

		return _instance;
	};

	protected K2ServiceRegistry() {
	};

	public void setRemoteContext(RemoteContext ctx) {
		_ctx = ctx;
	};

	public abstract Object lookup(String serviceName) throws RemoteException;

};
