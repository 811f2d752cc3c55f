package com.seltenix.services;

import com.seltenix.context.Context;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.services.push.PushService;
import com.seltenix.services.reporting.ReportingService;
import com.seltenix.services.search.K2SearchService;

import java.rmi.RemoteException;

/**
 * Hands out the remote services for a context: each getter looks the service interface up, by its
 * class name, in the registry of the context.
 */
public class ServiceManager
{
	/**
	 * Returns the registered implementation of the named service interface; only a RemoteContext
	 * has a registry, any other context throws RemoteException.
	 */
	private static Object lookup(Context ctx, Class iface) throws RemoteException
	{
		if (!(ctx instanceof RemoteContext))
			throw new RemoteException("No remote context specified.");
		// The registry key is the interface's fully qualified class name, so renaming or moving an
		// interface changes the key it is looked up under.
		return ((RemoteContext) ctx).getServiceRegistry().lookup(iface.getName());
	}

	public static K2SearchService getK2SearchService(Context ctx) throws RemoteException
	{
		// Each getter casts the looked-up object. If the registry holds another type under that
		// name, the cast throws ClassCastException.
		return (K2SearchService) lookup(ctx, K2SearchService.class);
	}

	public static PushService getPushService(Context ctx) throws RemoteException
	{
		return (PushService) lookup(ctx, PushService.class);
	}

	public static ReportingService getReportingService(Context ctx) throws RemoteException
	{
		return (ReportingService) lookup(ctx, ReportingService.class);
	}

	public static PIService getPIService(Context ctx) throws RemoteException
	{
		return (PIService) lookup(ctx, PIService.class);
	}

	public static ODKAdminService getODKAdminService(Context ctx) throws RemoteException
	{
		return (ODKAdminService) lookup(ctx, ODKAdminService.class);
	}

	public static ODKABCService getODKABCService(Context ctx) throws RemoteException
	{
		return (ODKABCService) lookup(ctx, ODKABCService.class);
	}
}
