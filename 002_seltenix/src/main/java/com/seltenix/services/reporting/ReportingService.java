package com.seltenix.services.reporting;

import com.seltenix.services.reporting.xmit.K2OdkPIRunReportArg;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportOut;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 * Reporting service: runs a logging report on the server.
 */
public interface ReportingService
{
	/**
	 * Runs the named report (K2OdkPIRunReport, 1007).
	 */
	public K2OdkPIRunReportOut runReport(K2OdkPIRunReportArg arg)
		throws RemoteException, ServerException;

	/**
	 * The code names no service for reports; the "K2OdkPI" prefix of the structs puts the call in
	 * the personal index search service, the same name as PIService.
	 */
	public static final String service_name = "K2PISRCHSVC";

	/**
	 * A compile-time constant. Classes that read it inline the value, so changing it requires
	 * recompiling them too.
	 */
	public static final boolean utf8EncodingAlways = true;
}
