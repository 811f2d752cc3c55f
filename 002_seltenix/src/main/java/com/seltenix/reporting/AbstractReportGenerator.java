package com.seltenix.reporting;

import com.seltenix.context.Context;
import com.seltenix.reporting.impl.ReportImpl;
import com.seltenix.services.ServiceManager;
import com.seltenix.services.reporting.xmit.K2OdkPIRunReportArg;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Base of the report generators: each subclass names the report method the server runs.
 */
public abstract class AbstractReportGenerator
{
    private String m_methodName;

    /**
     * methodName is sent as K2OdkPIRunReportArg.methodName on every generate call; the server
     * picks the report by it.
     */
    protected AbstractReportGenerator( String methodName )
    {
        m_methodName = methodName;
    }

    /**
     * Runs the report on the server of the context.
     *
     * @param ctx  the remote context (server spec and ticket)
     * @param args the report arguments, e.g. ReportImpl.START_DATE, ReportImpl.COLLECTIONS
     * @return the report
     */
    public Report generate( Context ctx, Properties args ) throws RemoteException, ServerException
    {
        // A new argument per call, so calls on one generator share only the method name.
        K2OdkPIRunReportArg arg = new K2OdkPIRunReportArg();
        arg.methodName = m_methodName;
        arg.args = args;
        // args is handed over by reference, and the reporting service's reply is wrapped in
        // ReportImpl.
        return new ReportImpl( ServiceManager.getReportingService( ctx ).runReport( arg ) );
    }
}
