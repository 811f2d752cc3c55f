/*
 * Builds dynamic proxies that turn calls on a service interface into remote calls over an Xmit
 * transport. newInstance reads the service name and the UTF-8 flag from the interface's static
 * fields and stores them, with the RemoteContext, in the handler. On each call, invoke picks a
 * transport, sends the first argument as the request and builds the response from the method's
 * return type. main looks up K2BaseService through K2ServiceRegistry and prints whether a proxy
 * came back.
 */
package com.seltenix.services.proxy.java;

import com.seltenix.rpc.RemoteContext;
import com.seltenix.rpc.transport.RPCArg;
import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.rpc.transport.k2.UTF8XmitTransport;
import com.seltenix.rpc.transport.k2.XmitTransport;
import com.seltenix.services.k2.K2BaseService;
import com.seltenix.services.k2.K2ServiceRegistry;
import com.seltenix.xmit.k2.server.ServerGetInfoOut;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

public class K2Proxy implements InvocationHandler {

	private RemoteContext _ctx;
	private String _serviceName;
	private boolean _utf8;

	public K2Proxy(RemoteContext ctx, String name, boolean utf8) {
		_ctx = ctx;
		_serviceName = name;
		_utf8 = utf8;
	};

	public static Object newInstance(RemoteContext ctx, String interfaceName) {

		try {
			Class interfaceClass = Class.forName(interfaceName);
			if (interfaceClass!=null) {
				String serviceName = null;
				boolean utf8 = false;
				// both fields are optional on the service interface
				try {
					serviceName = (String)(interfaceClass.getField(
						"service_name").get(null));
				} catch (Exception e) {
				};
				try {
					utf8 = interfaceClass.getField(
						"utf8EncodingAlways").getBoolean(null);
				} catch (Exception e) {
				};
				K2Proxy k2proxy = new K2Proxy(ctx, serviceName, utf8);
				return Proxy.newProxyInstance(
					interfaceClass.getClassLoader(),
					new Class[] { interfaceClass },
					k2proxy);
			};

		} catch (ClassNotFoundException cnf) {
			cnf.printStackTrace();
		};

		// This is reached only when the interface class cannot be loaded.
		return null;

	};

    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable{
    
		// Without a context the call fails with a RemoteException before any transport is built.
		if (_ctx != null) {

			XmitTransport trans;

			// A new transport is made on each call, so calls share no transport state.
			if (_utf8) {
				trans = new UTF8XmitTransport();
			} else {
				trans = new XmitTransport();
			};

			// The request must be the first argument; a call without an RPCArg there returns null
			// and nothing is sent.
			if (args == null || args.length < 1 || !(args[0] instanceof RPCArg)) {
			
				return null;
				
			};

			RPCArg in = (RPCArg)(args[0]);

			trans.setContext(_ctx);

			Class r = m.getReturnType();

            // A void method sends with no response object. A method returning an RPCOut subclass
            // gets a new instance from its no-arg constructor for executeMethod to fill. Any other
            // return type yields null.
            if (r == void.class) {

				trans.executeMethod(_serviceName, in, null);
				// return nothing
				return null;
				
            } else if (derivedFromRPCOut(r)) {

                // Create the response object.
                RPCOut out = (RPCOut)(r.newInstance());

				trans.executeMethod(_serviceName, in, out);

				// executeMethod fills 'out' with the results.
				return out;
				
			} else {

				// unsupported return type
				return null;

			}
			
		} else {
		
			throw new RemoteException("No remote context specified.");
		}
	};

	public ServerGetInfoOut test()	{
		return null;
	}

	/**
	 * Walks up the superclass chain, so a class two levels below RPCOut still matches on the third
	 * step; interfaces have no superclass and never match.
	 */
	private static boolean derivedFromRPCOut(Class c) {

		while (c != null) {
			if (c.equals(RPCOut.class))
				return true;
			c = c.getSuperclass();
		};
	
		return false;
	};

	public static void main(String[] args) throws Exception {

		K2BaseService k2base = (K2BaseService)K2ServiceRegistry.getInstance(
			new RemoteContext()).lookup("com.seltenix.services.k2.K2BaseService");

		if (k2base!=null) {
			System.out.println("got it");
		} else {
			System.out.println("problem");
		};

	};
	
}
