/*
 * Wraps each administration request in an XmitParamList and passes it to the inherited
 * sendReceive, using group code 39 and a request code specific to each operation. Most operations
 * come in three parts. An ...Args factory returns a blank details object. A setter rejects a null
 * details object with AdminException -13 and otherwise sends it. A getter creates an empty result
 * object, passes it to sendReceive as the reply target and returns it. Most lists start with
 * locale and character set and end with k2user followed by the int 0. addParameter takes no name,
 * so the order of the calls is the only thing that tells values of the same type apart.
 * getServerSpec picks one of the service getters by type, and getBrokerIndexInfo walks the broker
 * hierarchy returned by DAS to map index types and aliases to brokers.
 */
package com.seltenix.admin.das;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.XmitLong;
import com.seltenix.admin.XmitShort;
import com.seltenix.admin.XmitStringArray;
import com.seltenix.admin.das.info.BrokerViewInfo;
import com.seltenix.admin.das.info.BrokerViewInfoArray;
import com.seltenix.admin.das.info.ServerIndexViewInfoArray;
import com.seltenix.admin.das.info.ServerViewInfoArray;
import com.seltenix.admin.das.xml.BrokerDetails;
import com.seltenix.admin.das.xml.BrokerDetailsArray;
import com.seltenix.admin.das.xml.CollDetails;
import com.seltenix.admin.das.xml.CollDetailsArray;
import com.seltenix.admin.das.xml.CollStatsArray;
import com.seltenix.admin.das.xml.IPFilterArray;
import com.seltenix.admin.das.xml.IndexConstants;
import com.seltenix.admin.das.xml.IndexViewDetails;
import com.seltenix.admin.das.xml.K2AdminServiceInfo;
import com.seltenix.admin.das.xml.K2BrokerServiceInfo;
import com.seltenix.admin.das.xml.K2IndexServiceInfo;
import com.seltenix.admin.das.xml.K2ServerServiceInfo;
import com.seltenix.admin.das.xml.K2TicketServiceInfo;
import com.seltenix.admin.das.xml.K2ViewServiceInfo;
import com.seltenix.admin.das.xml.ParaDetails;
import com.seltenix.admin.das.xml.ParaDetailsArray;
import com.seltenix.admin.das.xml.ParaStatsArray;
import com.seltenix.admin.das.xml.ProfileInfo;
import com.seltenix.admin.das.xml.ProfileNetInfo;
import com.seltenix.admin.das.xml.ProfileNetInfoArray;
import com.seltenix.admin.das.xml.QueryLog;
import com.seltenix.admin.das.xml.REConstants;
import com.seltenix.admin.das.xml.REDetails;
import com.seltenix.admin.das.xml.REIndexDetails;
import com.seltenix.admin.das.xml.REIndexDetailsArray;
import com.seltenix.admin.das.xml.REIndexSourceDetails;
import com.seltenix.admin.das.xml.REIndexSourceDetailsArray;
import com.seltenix.admin.das.xml.REIndexTypeDetails;
import com.seltenix.admin.das.xml.REIndexTypeDetailsArray;
import com.seltenix.admin.das.xml.REIndexTypeRelevanceDetails;
import com.seltenix.admin.das.xml.RETxLog;
import com.seltenix.admin.das.xml.SearchCache;
import com.seltenix.admin.das.xml.ServerCPUInfo;
import com.seltenix.admin.das.xml.ServerIndexInfoArray;
import com.seltenix.admin.das.xml.ServiceConstants;
import com.seltenix.admin.das.xml.ServiceStatusLog;
import com.seltenix.admin.das.xml.SourceQueryCache;
import com.seltenix.admin.das.xml.SpiderInfo;
import com.seltenix.admin.das.xml.StyleConstants;
import com.seltenix.admin.das.xml.StyleInfo;
import com.seltenix.admin.das.xml.StyleInfoArray;
import com.seltenix.admin.das.xml.TicketDetails;
import com.seltenix.admin.das.xml.TicketDetailsArray;
import com.seltenix.admin.das.xml.TicketLMInfo;
import com.seltenix.admin.das.xml.TicketPSMInfo;
import com.seltenix.admin.das.xml.TopicSetDetails;
import com.seltenix.admin.das.xml.TopicSetDetailsArray;
import com.seltenix.admin.das.xml.TreeDetails;
import com.seltenix.admin.das.xml.TreeDetailsArray;
import com.seltenix.admin.das.xml.VDKSetting;
import com.seltenix.admin.das.xml.VersionInfo;
import com.seltenix.admin.das.xml.ViewSessionDetails;
import com.seltenix.admin.das.xml.ViewSessionDetailsArray;
import com.seltenix.administration.util.AdminLogger;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitParamList;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Inherits getLocale, getCharSet, the k2user field and sendReceive from AdminMethod; every request
 * sent from this class goes through that sendReceive with group 39, and the second code selects
 * the operation.
 */
public class XML extends AdminMethod implements ServiceConstants, StyleConstants, IndexConstants, REConstants
{

	/**
	 * The value 0 is shared by USE_BACKEND_DEFAULT, Service_Offline and Index_Offline, so a bare 0
	 * passed as a short argument matches all three names; use the constant that belongs to the
	 * call being made.
	 */
	public static final short USE_BACKEND_DEFAULT = 0;
	public static final short Service_Offline = 0;
	public static final short Service_Online = 1;
	/**
	 * The index constants run 0, 1, 2, with Index_Hidden between Index_Offline and Index_Online,
	 * while the service constants use only 0 and 1.
	 */
	public static final short Index_Offline = 0;
	public static final short Index_Hidden = 1;
	public static final short Index_Online = 2;

	/**
	 * Hands the given AdminMethod to the superclass constructor; getBrokerIndexInfo builds a DAS
	 * from this object in the same way.
	 */
	public XML(AdminMethod adminmethod)
	{
		super(adminmethod);
	}

	/**
	 * Sends character set, k2user and 0 with no locale under request 8490 and returns the long
	 * held by the XmitLong reply target after the call.
	 */
	public long getLastUpdate()
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(k2user);
		// The trailing int 0 ends the common layout used by nearly every request here; when adding
		// a value to any of these lists, insert it before k2user and this 0 so the tail stays in
		// place.
		xmitparamlist.addParameter(0);

		XmitLong xmitlong = new XmitLong();
		sendReceive((short) 39, (short) 8490, xmitparamlist, xmitlong);
		return xmitlong.getLong();
	}

	/**
	 * Identifies a service by alias plus type, the same pair that deleteService and detachService
	 * send, and returns the short held by the XmitShort reply after request 107.
	 */
	public short checkServiceState(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		XmitShort xmitshort = new XmitShort();
		sendReceive((short) 39, (short) 107, xmitparamlist, xmitshort);
		return xmitshort.getShort();
	}

	/**
	 * Sends the same six-value layout as checkServiceState but under request 47, with null as the
	 * reply target because nothing is returned to the caller.
	 */
	public void deleteService(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 47, xmitparamlist, null);
	}

	/**
	 * Shorthand for the five-argument form that sends a null extraAlias and extraType 0, so the
	 * request still carries all nine values in the same positions.
	 */
	public void detachService(String alias, short type, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		detachService(alias, type, itemAlias, null, (short) 0);
	}

	/**
	 * extraAlias and extraType are always added, even when null and 0, so every call of request 48
	 * sends the same number of values in the same order.
	 */
	public void detachService(String alias, short type, String itemAlias, String extraAlias, short extraType)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(extraType);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 48, xmitparamlist, null);
	}

	/**
	 * Returns a blank K2AdminServiceInfo for the caller to fill before passing it to
	 * setAdminService; nothing is sent.
	 */
	public K2AdminServiceInfo getAdminServiceArgs()
	{
		return new K2AdminServiceInfo();
	}

	/**
	 * isNew is placed before the info object; here the request code is 39, the same number as the
	 * group code.
	 */
	public void setAdminService(boolean isNew, K2AdminServiceInfo k2adminserviceinfo)
		throws IOException, AdminException, StreamException
	{
		// A null info object is rejected before any list is built: the AdminException with code
		// -13 is logged through AdminLogger and then thrown, so sendReceive is never reached. Each
		// null check below follows this pattern.
		if (k2adminserviceinfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(k2adminserviceinfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 39, xmitparamlist, null);
	}

	/**
	 * Reads back the admin service named by alias: a fresh K2AdminServiceInfo is the reply target
	 * of request 40 and is returned after the call.
	 */
	public K2AdminServiceInfo getAdminServiceInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		K2AdminServiceInfo k2adminserviceinfo = new K2AdminServiceInfo();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 40, xmitparamlist, k2adminserviceinfo);
		return k2adminserviceinfo;
	}

	/**
	 * Blank broker service object for setBrokerService; no request is made.
	 */
	public K2BrokerServiceInfo getBrokerServiceArgs()
	{
		return new K2BrokerServiceInfo();
	}

	/**
	 * Same layout as setAdminService, sent under request 41.
	 */
	public void setBrokerService(boolean isNew, K2BrokerServiceInfo k2brokerserviceinfo)
		throws IOException, AdminException, StreamException
	{
		if (k2brokerserviceinfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(k2brokerserviceinfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 41, xmitparamlist, null);
	}

	/**
	 * Fills and returns a fresh K2BrokerServiceInfo through request 42; getServerSpec relies on
	 * this for type 4.
	 */
	public K2BrokerServiceInfo getBrokerServiceInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		K2BrokerServiceInfo k2brokerserviceinfo = new K2BrokerServiceInfo();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 42, xmitparamlist, k2brokerserviceinfo);
		return k2brokerserviceinfo;
	}

	/**
	 * Blank server service object for setServerService.
	 */
	public K2ServerServiceInfo getServerServiceArgs()
	{
		return new K2ServerServiceInfo();
	}

	/**
	 * Same layout as the other service setters, sent under request 43.
	 */
	public void setServerService(boolean isNew, K2ServerServiceInfo k2serverserviceinfo)
		throws IOException, AdminException, StreamException
	{
		if (k2serverserviceinfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(k2serverserviceinfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 43, xmitparamlist, null);
	}

	/**
	 * Returns the server service for alias via request 44; getServerSpec calls it for type 5.
	 */
	public K2ServerServiceInfo getServerServiceInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		K2ServerServiceInfo k2serverserviceinfo = new K2ServerServiceInfo();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 44, xmitparamlist, k2serverserviceinfo);
		return k2serverserviceinfo;
	}

	/**
	 * Blank CPU info object to be filled before setServerCPUInfo.
	 */
	public ServerCPUInfo getServerCPUInfoArgs()
	{
		return new ServerCPUInfo();
	}

	/**
	 * Sends no locale, alias or isNew flag, only character set, the CPU info, k2user and 0, under
	 * request 112.
	 */
	public void setServerCPUInfo(ServerCPUInfo servercpuinfo)
		throws IOException, AdminException, StreamException
	{
		if (servercpuinfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(servercpuinfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 112, xmitparamlist, null);
	}

	/**
	 * Blank ticket service object for setTicketService.
	 */
	public K2TicketServiceInfo getTicketServiceArgs()
	{
		return new K2TicketServiceInfo();
	}

	/**
	 * Same layout as setAdminService, sent under request 45.
	 */
	public void setTicketService(boolean isNew, K2TicketServiceInfo k2ticketserviceinfo)
		throws IOException, AdminException, StreamException
	{
		if (k2ticketserviceinfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(k2ticketserviceinfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 45, xmitparamlist, null);
	}

	/**
	 * Returns the ticket service for alias via request 46; getServerSpec calls it for type 2.
	 */
	public K2TicketServiceInfo getTicketServiceInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		K2TicketServiceInfo k2ticketserviceinfo = new K2TicketServiceInfo();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 46, xmitparamlist, k2ticketserviceinfo);
		return k2ticketserviceinfo;
	}

	/**
	 * Blank index service object for setIndexService.
	 */
	public K2IndexServiceInfo getIndexServiceArgs()
	{
		return new K2IndexServiceInfo();
	}

	/**
	 * Differs from the other service setters: locale is omitted and the info object is added
	 * before isNew. Keep that order for request 114.
	 */
	public void setIndexService(boolean isNew, K2IndexServiceInfo k2indexserviceinfo)
		throws IOException, AdminException, StreamException
	{
		if (k2indexserviceinfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(k2indexserviceinfo);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 114, xmitparamlist, null);
	}

	/**
	 * Returns the index service for alias via request 115; unlike its setter it does send the
	 * locale. getServerSpec calls it for type 8.
	 */
	public K2IndexServiceInfo getIndexServiceInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		K2IndexServiceInfo k2indexserviceinfo = new K2IndexServiceInfo();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 115, xmitparamlist, k2indexserviceinfo);
		return k2indexserviceinfo;
	}

	/**
	 * Blank status log object for setServiceStatusLog.
	 */
	public ServiceStatusLog getServiceStatusLogArgs()
	{
		return new ServiceStatusLog();
	}

	/**
	 * The log is keyed by alias and type, the same pair that getServiceStatusLog sends, and goes
	 * out under request 102.
	 */
	public void setServiceStatusLog(String alias, short type, ServiceStatusLog servicestatuslog)
		throws IOException, AdminException, StreamException
	{
		if (servicestatuslog == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(servicestatuslog);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 102, xmitparamlist, null);
	}

	/**
	 * Reads the status log for alias and type through request 103 into a fresh ServiceStatusLog
	 * and returns it.
	 */
	public ServiceStatusLog getServiceStatusLog(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		ServiceStatusLog servicestatuslog = new ServiceStatusLog();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 103, xmitparamlist, servicestatuslog);
		return servicestatuslog;
	}

	/**
	 * Shorthand that sends a null extraAlias and extraType 0 through the four-argument form.
	 */
	public BrokerDetailsArray getAttachBrokerInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		return getAttachBrokerInfo(alias, itemAlias, null, (short) 0);
	}

	/**
	 * Unlike detachService, no service type is sent; the list carries alias, itemAlias, extraAlias
	 * and extraType. The reply target of request 50 is returned.
	 */
	public BrokerDetailsArray getAttachBrokerInfo(String alias, String itemAlias, String extraAlias, short extraType)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(extraType);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		BrokerDetailsArray brokerdetailsarray = new BrokerDetailsArray();
		sendReceive((short) 39, (short) 50, xmitparamlist, brokerdetailsarray);
		return brokerdetailsarray;
	}

	/**
	 * Blank BrokerDetails to be filled before setAttachBrokerInfo.
	 */
	public BrokerDetails getBrokerArgs()
	{
		return new BrokerDetails();
	}

	/**
	 * Request 49 takes alias, isNew and the BrokerDetails in that order.
	 */
	public void setAttachBrokerInfo(String alias, boolean isNew, BrokerDetails brokerdetails)
		throws IOException, AdminException, StreamException
	{
		if (brokerdetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(brokerdetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 49, xmitparamlist, null);
	}

	/**
	 * Returns the String[] taken from the XmitStringArray after request 51.
	 */
	public String[] getAttachListBrokerInfo(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		XmitStringArray xmitstringarray = new XmitStringArray();
		sendReceive((short) 39, (short) 51, xmitparamlist, xmitstringarray);
		return xmitstringarray.getStringArray();
	}

	/**
	 * Blank TicketDetails to be filled before setAttachTicketInfo.
	 */
	public TicketDetails getAttachTicketArgs()
	{
		return new TicketDetails();
	}

	/**
	 * Adds type and isNew before the details object, unlike setAttachBrokerInfo, which sends no
	 * type; sent under request 52.
	 */
	public void setAttachTicketInfo(String alias, short type, boolean isNew, TicketDetails ticketdetails)
		throws IOException, AdminException, StreamException
	{
		if (ticketdetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(ticketdetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 52, xmitparamlist, null);
	}

	/**
	 * Shorthand that sends a null extraAlias and extraType 0 through the five-argument form.
	 */
	public TicketDetailsArray getAttachTicketInfo(String alias, short type, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		return getAttachTicketInfo(alias, type, itemAlias, null, (short) 0);
	}

	/**
	 * Same nine-value layout as detachService, sent under request 53, returning the filled
	 * TicketDetailsArray.
	 */
	public TicketDetailsArray getAttachTicketInfo(String alias, short type, String itemAlias, String extraAlias, short extraType)
		throws IOException, AdminException, StreamException
	{
		TicketDetailsArray ticketdetailsarray = new TicketDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(extraType);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 53, xmitparamlist, ticketdetailsarray);
		return ticketdetailsarray;
	}

	/**
	 * Same layout as getAttachListBrokerInfo but under request 54; the String[] comes from the
	 * XmitStringArray reply.
	 */
	public String[] getAttachListTicketInfo(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		XmitStringArray xmitstringarray = new XmitStringArray();
		sendReceive((short) 39, (short) 54, xmitparamlist, xmitstringarray);
		return xmitstringarray.getStringArray();
	}

	/**
	 * Blank VersionInfo to be filled before setVersionInfo.
	 */
	public VersionInfo getVersionInfoArgs()
	{
		return new VersionInfo();
	}

	/**
	 * Sends alias, type and the VersionInfo under request 55; no result is returned.
	 */
	public void setVersionInfo(String alias, short type, VersionInfo versioninfo)
		throws IOException, AdminException, StreamException
	{
		if (versioninfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(versioninfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 55, xmitparamlist, null);
	}

	/**
	 * Blank VDKSetting shared by both VDK setters below.
	 */
	public VDKSetting getVdkSettingArgs()
	{
		return new VDKSetting();
	}

	/**
	 * Index-level variant: itemAlias is added before type, and the request code is 68.
	 */
	public void setIndexVdkSettingInfo(String alias, String itemAlias, short type, VDKSetting vdksetting)
		throws IOException, AdminException, StreamException
	{
		if (vdksetting == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(vdksetting);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 68, xmitparamlist, null);
	}

	/**
	 * Service-level variant with no item alias or type, sent under request 56.
	 */
	public void setVdkSettingInfo(String alias, VDKSetting vdksetting)
		throws IOException, AdminException, StreamException
	{
		if (vdksetting == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(vdksetting);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 56, xmitparamlist, null);
	}

	/**
	 * Blank SearchCache for setSearchCacheInfo.
	 */
	public SearchCache getSearchCacheArgs()
	{
		return new SearchCache();
	}

	/**
	 * Sends alias, type and the cache settings under request 57.
	 */
	public void setSearchCacheInfo(String alias, short type, SearchCache searchcache)
		throws IOException, AdminException, StreamException
	{
		if (searchcache == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(searchcache);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 57, xmitparamlist, null);
	}

	/**
	 * Blank SourceQueryCache for setSourceQueryCacheInfo.
	 */
	public SourceQueryCache getSourceQueryCacheArgs()
	{
		return new SourceQueryCache();
	}

	/**
	 * Sends no type, only alias and the settings, under request 58.
	 */
	public void setSourceQueryCacheInfo(String alias, SourceQueryCache sourcequerycache)
		throws IOException, AdminException, StreamException
	{
		if (sourcequerycache == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(sourcequerycache);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 58, xmitparamlist, null);
	}

	/**
	 * Blank RETxLog for setRETxLogInfo.
	 */
	public RETxLog getRETxLogArgs()
	{
		return new RETxLog();
	}

	/**
	 * Same alias, type and object layout as setSearchCacheInfo, sent under request 60.
	 */
	public void setRETxLogInfo(String alias, short type, RETxLog retxlog)
		throws IOException, AdminException, StreamException
	{
		if (retxlog == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(retxlog);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 60, xmitparamlist, null);
	}

	/**
	 * Blank IndexViewDetails for setIndexViewDetails.
	 */
	public IndexViewDetails getIndexViewDetailsArgs()
	{
		return new IndexViewDetails();
	}

	/**
	 * Like setIndexVdkSettingInfo, itemAlias comes before type; sent under request 70.
	 */
	public void setIndexViewDetails(String alias, String itemAlias, short type, IndexViewDetails indexviewdetails)
		throws IOException, AdminException, StreamException
	{
		if (indexviewdetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(indexviewdetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 70, xmitparamlist, null);
	}

	/**
	 * Blank CollDetails for setCollInfo.
	 */
	public CollDetails getCollInfoArgs()
	{
		return new CollDetails();
	}

	/**
	 * Sends alias, isNew and the details under request 63.
	 */
	public void setCollInfo(String alias, boolean isNew, CollDetails colldetails)
		throws IOException, AdminException, StreamException
	{
		if (colldetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(colldetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 63, xmitparamlist, null);
	}

	/**
	 * Request 62 with a specific itemAlias; any AdminException reaches the caller, unlike
	 * getAllCollInfo.
	 */
	public CollDetailsArray getCollInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		CollDetailsArray colldetailsarray = new CollDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 62, xmitparamlist, colldetailsarray);
		return colldetailsarray;
	}

	/**
	 * Sends the same request 62 as getCollInfo but with itemAlias fixed to null, and returns the
	 * array even when the request fails.
	 */
	public CollDetailsArray getAllCollInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		String itemAlias = null;
		CollDetailsArray colldetailsarray = new CollDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);
		// Only AdminException is caught; IOException and StreamException still propagate to the
		// caller.
		try
		{
			sendReceive((short) 39, (short) 62, xmitparamlist, colldetailsarray);
		}
		catch (AdminException ignored)
		{
			// a failed request returns whatever the array holds
		}
		return colldetailsarray;
	}

	/**
	 * Statistics request 8487 with no locale; value is added as an int after the three aliases.
	 */
	public CollStatsArray getCollStats(String alias, String itemAlias, String extraAlias, int value)
		throws IOException, AdminException, StreamException
	{
		CollStatsArray collstatsarray = new CollStatsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(value);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 8487, xmitparamlist, collstatsarray);
		return collstatsarray;
	}

	/**
	 * Blank TreeDetails for setTreeInfo.
	 */
	public TreeDetails getTreeInfoArgs()
	{
		return new TreeDetails();
	}

	/**
	 * Same alias, isNew and details layout as setCollInfo, sent under request 65.
	 */
	public void setTreeInfo(String alias, boolean isNew, TreeDetails treedetails)
		throws IOException, AdminException, StreamException
	{
		if (treedetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(treedetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 65, xmitparamlist, null);
	}

	/**
	 * Request 64 for the given itemAlias, returning the filled TreeDetailsArray.
	 */
	public TreeDetailsArray getTreeInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		TreeDetailsArray treedetailsarray = new TreeDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 64, xmitparamlist, treedetailsarray);
		return treedetailsarray;
	}

	/**
	 * Blank ParaDetails for setParaInfo.
	 */
	public ParaDetails getParaInfoArgs()
	{
		return new ParaDetails();
	}

	/**
	 * Fills in the current getLocale() so that both overloads send the same list.
	 */
	public void setParaInfo(String alias, boolean isNew, ParaDetails paradetails)
		throws IOException, AdminException, StreamException
	{
		setParaInfo(alias, isNew, getLocale(), paradetails);
	}

	/**
	 * The caller-supplied locale takes the first slot in place of getLocale(); everything else
	 * matches setCollInfo, sent under request 67.
	 */
	public void setParaInfo(String alias, boolean isNew, String locale, ParaDetails paradetails)
		throws IOException, AdminException, StreamException
	{
		if (paradetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(locale);
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(paradetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 67, xmitparamlist, null);
	}

	/**
	 * Request 66 for one itemAlias; failures propagate.
	 */
	public ParaDetailsArray getParaInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		ParaDetailsArray paradetailsarray = new ParaDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 66, xmitparamlist, paradetailsarray);
		return paradetailsarray;
	}

	/**
	 * Same as getParaInfo with a null itemAlias, but an AdminException is swallowed and the array
	 * is returned as it stands.
	 */
	public ParaDetailsArray getAllParaInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		String itemAlias = null;
		ParaDetailsArray paradetailsarray = new ParaDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);
		try
		{
			sendReceive((short) 39, (short) 66, xmitparamlist, paradetailsarray);
		}
		catch (AdminException ignored)
		{
			// a failed request returns whatever the array holds
		}
		return paradetailsarray;
	}

	/**
	 * Same layout as getCollStats, sent under request 8488.
	 */
	public ParaStatsArray getParaStats(String alias, String itemAlias, String extraAlias, int value)
		throws IOException, AdminException, StreamException
	{
		ParaStatsArray parastatsarray = new ParaStatsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(value);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 8488, xmitparamlist, parastatsarray);
		return parastatsarray;
	}

	/**
	 * Blank TopicSetDetails whose fields setTopicSetInfo reads.
	 */
	public TopicSetDetails getTopicSetInfoArgs()
	{
		return new TopicSetDetails();
	}

	/**
	 * A null details object is rejected first, because the list dereferences its fields directly.
	 */
	public void setTopicSetInfo(String alias, boolean isNew, TopicSetDetails topicsetdetails)
		throws IOException, AdminException, StreamException
	{
		if (topicsetdetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		// The details object is not sent as one unit: five of its fields go out one by one, and
		// isNew follows them, so adding a field here also changes what request 116 carries.
		xmitparamlist.addParameter(topicsetdetails.alias);
		xmitparamlist.addParameter(topicsetdetails.path);
		xmitparamlist.addParameter(topicsetdetails.description);
		xmitparamlist.addParameter(topicsetdetails.createPath);
		xmitparamlist.addParameter(topicsetdetails.internalFlag);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 116, xmitparamlist, null);
	}

	/**
	 * Request 117 for the given itemAlias, returning the filled TopicSetDetailsArray.
	 */
	public TopicSetDetailsArray getTopicSetInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		TopicSetDetailsArray topicsetdetailsarray = new TopicSetDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 117, xmitparamlist, topicsetdetailsarray);
		return topicsetdetailsarray;
	}

	/**
	 * Blank relevance details for setREIndexTypeRelevanceInfo.
	 */
	public REIndexTypeRelevanceDetails getREIndexTypeRelevanceArgs()
	{
		return new REIndexTypeRelevanceDetails();
	}

	/**
	 * No locale; sends alias, itemAlias and isNew before the details under request 123.
	 */
	public void setREIndexTypeRelevanceInfo(String alias, String itemAlias, boolean isNew, REIndexTypeRelevanceDetails reindextyperelevancedetails)
		throws IOException, AdminException, StreamException
	{
		if (reindextyperelevancedetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(reindextyperelevancedetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 123, xmitparamlist, null);
	}

	/**
	 * The key is alias, itemAlias, type and extraAlias in that order, the same four values
	 * deleteREIndexTypeRelevanceInfo sends; reply from request 124.
	 */
	public REIndexTypeRelevanceDetails getREIndexTypeRelevanceInfo(String alias, String itemAlias, short type, String extraAlias)
		throws IOException, AdminException, StreamException
	{
		REIndexTypeRelevanceDetails reindextyperelevancedetails = new REIndexTypeRelevanceDetails();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 124, xmitparamlist, reindextyperelevancedetails);
		return reindextyperelevancedetails;
	}

	/**
	 * Same key layout as the getter, sent under request 125 with no reply target.
	 */
	public void deleteREIndexTypeRelevanceInfo(String alias, String itemAlias, short type, String extraAlias)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 125, xmitparamlist, null);
	}

	/**
	 * Blank REIndexTypeDetails for setREIndexTypeInfo.
	 */
	public REIndexTypeDetails getREIndexTypeArgs()
	{
		return new REIndexTypeDetails();
	}

	/**
	 * Sends alias, isNew and the details without locale under request 8480.
	 */
	public void setREIndexTypeInfo(String alias, boolean isNew, REIndexTypeDetails reindextypedetails)
		throws IOException, AdminException, StreamException
	{
		if (reindextypedetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(reindextypedetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 8480, xmitparamlist, null);
	}

	/**
	 * Request 8481 for alias and itemAlias, returning the filled array.
	 */
	public REIndexTypeDetailsArray getREIndexTypeInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		REIndexTypeDetailsArray reindextypedetailsarray = new REIndexTypeDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 8481, xmitparamlist, reindextypedetailsarray);
		return reindextypedetailsarray;
	}

	/**
	 * Request 8482 with the same alias and itemAlias key as the getter.
	 */
	public void deleteREIndexTypeInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 8482, xmitparamlist, null);
	}

	/**
	 * Blank REDetails for setREInfo.
	 */
	public REDetails getREArgs()
	{
		return new REDetails();
	}

	/**
	 * Sends only alias and the details, without locale or isNew, under request 8483.
	 */
	public void setREInfo(String alias, REDetails redetails)
		throws IOException, AdminException, StreamException
	{
		if (redetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(redetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 8483, xmitparamlist, null);
	}

	/**
	 * Reads REDetails for alias through request 8484 and returns the filled object.
	 */
	public REDetails getREInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		REDetails redetails = new REDetails();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 8484, xmitparamlist, redetails);
		return redetails;
	}

	/**
	 * Blank REIndexSourceDetails for setREIndexSourceInfo.
	 */
	public REIndexSourceDetails getREIndexSourceArgs()
	{
		return new REIndexSourceDetails();
	}

	/**
	 * Same layout as setREIndexTypeRelevanceInfo, sent under request 118.
	 */
	public void setREIndexSourceInfo(String alias, String itemAlias, boolean isNew, REIndexSourceDetails reindexsourcedetails)
		throws IOException, AdminException, StreamException
	{
		if (reindexsourcedetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(reindexsourcedetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 118, xmitparamlist, null);
	}

	/**
	 * The key is alias, itemAlias and extraAlias, matching deleteREIndexSourceInfo; reply from
	 * request 119.
	 */
	public REIndexSourceDetailsArray getREIndexSourceInfo(String alias, String itemAlias, String extraAlias)
		throws IOException, AdminException, StreamException
	{
		REIndexSourceDetailsArray reindexsourcedetailsarray = new REIndexSourceDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 119, xmitparamlist, reindexsourcedetailsarray);
		return reindexsourcedetailsarray;
	}

	/**
	 * Same three-alias key as the getter, sent under request 120.
	 */
	public void deleteREIndexSourceInfo(String alias, String itemAlias, String extraAlias)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 120, xmitparamlist, null);
	}

	/**
	 * Blank REIndexDetails for setREIndexInfo.
	 */
	public REIndexDetails getREIndexArgs()
	{
		return new REIndexDetails();
	}

	/**
	 * Sends alias, isNew and the details without locale under request 121.
	 */
	public void setREIndexInfo(String alias, boolean isNew, REIndexDetails reindexdetails)
		throws IOException, AdminException, StreamException
	{
		if (reindexdetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(reindexdetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 121, xmitparamlist, null);
	}

	/**
	 * Request 122 for one itemAlias; an AdminException reaches the caller.
	 */
	public REIndexDetailsArray getREIndexInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		REIndexDetailsArray reindexdetailsarray = new REIndexDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 122, xmitparamlist, reindexdetailsarray);
		return reindexdetailsarray;
	}

	/**
	 * Request 122 with a null itemAlias; an AdminException is swallowed, and IOException and
	 * StreamException still propagate.
	 */
	public REIndexDetailsArray getAllREIndexInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		String itemAlias = null;
		REIndexDetailsArray reindexdetailsarray = new REIndexDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);
		try
		{
			sendReceive((short) 39, (short) 122, xmitparamlist, reindexdetailsarray);
		}
		catch (AdminException ignored)
		{
			// a failed request returns whatever the array holds
		}
		return reindexdetailsarray;
	}

	/**
	 * Defaults option to false through the four-argument form.
	 */
	public void deleteIndexInfo(String alias, String itemAlias, short type)
		throws IOException, AdminException, StreamException
	{
		deleteIndexInfo(alias, itemAlias, type, false);
	}

	/**
	 * The boolean option follows type and is sent as the sixth value of request 71.
	 */
	public void deleteIndexInfo(String alias, String itemAlias, short type, boolean option)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(option);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 71, xmitparamlist, null);
	}

	/**
	 * Here isNew comes right after the character set, ahead of alias, unlike the setters above;
	 * value1 and value2 follow type under request 73.
	 */
	public void setIndexAttachInfo(String alias, boolean isNew, String itemAlias, short type, short value1, short value2)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(value1);
		xmitparamlist.addParameter(value2);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 73, xmitparamlist, null);
	}

	/**
	 * Sends alias, itemAlias and type under request 72 with no reply.
	 */
	public void detachIndex(String alias, String itemAlias, short type)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 72, xmitparamlist, null);
	}

	/**
	 * Attaches under request 8492; detachTopicSetColl sends the same three aliases in the same
	 * order under 8491.
	 */
	public void setTopicSetCollAttachInfo(String alias, String itemAlias, String extraAlias)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 8492, xmitparamlist, null);
	}

	/**
	 * Mirror of setTopicSetCollAttachInfo under request 8491.
	 */
	public void detachTopicSetColl(String alias, String itemAlias, String extraAlias)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 8491, xmitparamlist, null);
	}

	/**
	 * Sends type before itemAlias and the new state last, under request 74.
	 */
	public void setIndexState(String alias, short type, String itemAlias, short state)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(state);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 74, xmitparamlist, null);
	}

	/**
	 * itemAlias is added before type, the reverse of the method's own argument order, so swapping
	 * the addParameter calls would change what request 75 carries.
	 */
	public ServerIndexInfoArray getServerIndexInfo(String alias, short type, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		ServerIndexInfoArray serverindexinfoarray = new ServerIndexInfoArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 75, xmitparamlist, serverindexinfoarray);
		return serverindexinfoarray;
	}

	/**
	 * Builds the index-to-broker map for the whole hierarchy returned by DAS, starting one walk
	 * per top-level broker.
	 */
	public HashMap getBrokerIndexInfo()
		throws IOException, AdminException, StreamException
	{
		HashMap hashmap = new HashMap();
		// All four type keys are seeded with empty maps, so callers find keys 1, 2, 3 and 5
		// present even when no broker or index exists.
		hashmap.put(new Short((short) 1), new HashMap());
		hashmap.put(new Short((short) 2), new HashMap());
		hashmap.put(new Short((short) 3), new HashMap());
		hashmap.put(new Short((short) 5), new HashMap());
		// A new DAS is built from this object and asked for the hierarchy with (short) 0 and null;
		// only its broker array is used.
		BrokerViewInfoArray brokerviewinfoarray = new DAS(this).getHierarchyInfo((short) 0, null).getBrokerArray();
		if (brokerviewinfoarray != null)
		{
			// Each top-level broker starts with a null alias set, so its path begins empty and
			// does not include sibling top-level brokers.
			for (int i = 0; i < brokerviewinfoarray.size(); i++)
				getBrokerIndexInfo(brokerviewinfoarray.at(i), null, hashmap);

			return hashmap;
		}
		return hashmap;
	}

	/**
	 * Request 98 for alias and type, returning the filled StyleInfoArray.
	 */
	public StyleInfoArray getStyleInfo(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		StyleInfoArray styleinfoarray = new StyleInfoArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 98, xmitparamlist, styleinfoarray);
		return styleinfoarray;
	}

	/**
	 * No alias argument; the StyleInfo itself goes after isNew under request 100.
	 */
	public void setStyleInfo(boolean isNew, StyleInfo styleinfo)
		throws IOException, AdminException, StreamException
	{
		if (styleinfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(styleinfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 100, xmitparamlist, null);
	}

	/**
	 * Deletes by alias alone under request 99.
	 */
	public void deleteStyleInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 99, xmitparamlist, null);
	}

	/**
	 * Sends alias and state under request 101.
	 */
	public void setStyleState(String alias, short state)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(state);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 101, xmitparamlist, null);
	}

	/**
	 * Request 76 for alias and type, returning the filled IPFilterArray.
	 */
	public IPFilterArray getTrustedClientInfo(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		IPFilterArray ipfilterarray = new IPFilterArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 76, xmitparamlist, ipfilterarray);
		return ipfilterarray;
	}

	/**
	 * Blank IPFilterArray, usable for setTrustedClientInfo and for setQueryLogExcludeInfo.
	 */
	public IPFilterArray getIPFilterArgs()
	{
		return new IPFilterArray();
	}

	/**
	 * Sends alias, type and the filter array under request 77.
	 */
	public void setTrustedClientInfo(String alias, short type, IPFilterArray ipfilterarray)
		throws IOException, AdminException, StreamException
	{
		if (ipfilterarray == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(ipfilterarray);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 77, xmitparamlist, null);
	}

	/**
	 * Same alias and type key as the getter, sent under request 78.
	 */
	public void deleteTrustedClientInfo(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 78, xmitparamlist, null);
	}

	/**
	 * Blank QueryLog for setQueryLogInfo.
	 */
	public QueryLog getQueryLogArgs()
	{
		return new QueryLog();
	}

	/**
	 * Sends alias, type and the QueryLog under request 81.
	 */
	public void setQueryLogInfo(String alias, short type, QueryLog querylog)
		throws IOException, AdminException, StreamException
	{
		if (querylog == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(querylog);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 81, xmitparamlist, null);
	}

	/**
	 * Same key as getQueryLogInfo, sent under request 80.
	 */
	public void deleteQueryLogInfo(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 80, xmitparamlist, null);
	}

	/**
	 * Request 79 for alias and type, returning the filled QueryLog.
	 */
	public QueryLog getQueryLogInfo(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		QueryLog querylog = new QueryLog();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 79, xmitparamlist, querylog);
		return querylog;
	}

	/**
	 * Reuses IPFilterArray for the query log exclusion list; sent under request 83.
	 */
	public void setQueryLogExcludeInfo(String alias, short type, IPFilterArray ipfilterarray)
		throws IOException, AdminException, StreamException
	{
		if (ipfilterarray == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(ipfilterarray);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 83, xmitparamlist, null);
	}

	/**
	 * Same alias and type key, sent under request 84.
	 */
	public void deleteQueryLogExcludeInfo(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 84, xmitparamlist, null);
	}

	/**
	 * Request 82, returning the exclusion list in a fresh IPFilterArray.
	 */
	public IPFilterArray getQueryLogExcludeInfo(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		IPFilterArray ipfilterarray = new IPFilterArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 82, xmitparamlist, ipfilterarray);
		return ipfilterarray;
	}

	/**
	 * Request 85 for alias, returning the filled TicketLMInfo.
	 */
	public TicketLMInfo getTicketLMInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		TicketLMInfo ticketlminfo = new TicketLMInfo();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 85, xmitparamlist, ticketlminfo);
		return ticketlminfo;
	}

	/**
	 * Blank TicketLMInfo for setTicketLMInfo.
	 */
	public TicketLMInfo getTicketLMInfoArgs()
	{
		return new TicketLMInfo();
	}

	/**
	 * Sends alias and the info under request 86.
	 */
	public void setTicketLMInfo(String alias, TicketLMInfo ticketlminfo)
		throws IOException, AdminException, StreamException
	{
		if (ticketlminfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(ticketlminfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 86, xmitparamlist, null);
	}

	/**
	 * Request 87 for alias, returning the filled TicketPSMInfo.
	 */
	public TicketPSMInfo getTicketPSMInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		TicketPSMInfo ticketpsminfo = new TicketPSMInfo();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 87, xmitparamlist, ticketpsminfo);
		return ticketpsminfo;
	}

	/**
	 * Blank TicketPSMInfo for setTicketPSMInfo.
	 */
	public TicketPSMInfo getTicketPSMInfoArgs()
	{
		return new TicketPSMInfo();
	}

	/**
	 * Same layout as setTicketLMInfo, sent under request 88.
	 */
	public void setTicketPSMInfo(String alias, TicketPSMInfo ticketpsminfo)
		throws IOException, AdminException, StreamException
	{
		if (ticketpsminfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(ticketpsminfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 88, xmitparamlist, null);
	}

	/**
	 * Request 89 for alias, returning the filled K2ViewServiceInfo.
	 */
	public K2ViewServiceInfo getViewServiceInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		K2ViewServiceInfo k2viewserviceinfo = new K2ViewServiceInfo();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 89, xmitparamlist, k2viewserviceinfo);
		return k2viewserviceinfo;
	}

	/**
	 * Blank K2ViewServiceInfo for setViewServiceInfo.
	 */
	public K2ViewServiceInfo getViewServiceArgs()
	{
		return new K2ViewServiceInfo();
	}

	/**
	 * Unlike the other service setters, it sends an alias and no isNew flag; request 90.
	 */
	public void setViewServiceInfo(String alias, K2ViewServiceInfo k2viewserviceinfo)
		throws IOException, AdminException, StreamException
	{
		if (k2viewserviceinfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2viewserviceinfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 90, xmitparamlist, null);
	}

	/**
	 * Request 92 keyed by alias and itemAlias, returning the filled ProfileInfo.
	 */
	public ProfileInfo getProfileInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		ProfileInfo profileinfo = new ProfileInfo();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 92, xmitparamlist, profileinfo);
		return profileinfo;
	}

	/**
	 * Blank ProfileInfo for setProfileInfo.
	 */
	public ProfileInfo getProfileInfoArgs()
	{
		return new ProfileInfo();
	}

	/**
	 * Sends alias, isNew and the ProfileInfo under request 93.
	 */
	public void setProfileInfo(String alias, boolean isNew, ProfileInfo profileinfo)
		throws IOException, AdminException, StreamException
	{
		if (profileinfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(profileinfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 93, xmitparamlist, null);
	}

	/**
	 * Same alias and itemAlias key as the getter, sent under request 91.
	 */
	public void deleteProfileInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 91, xmitparamlist, null);
	}

	/**
	 * Request 94 keyed by three aliases, returning the filled ProfileNetInfoArray.
	 */
	public ProfileNetInfoArray getProfileNetInfo(String alias, String itemAlias, String extraAlias)
		throws IOException, AdminException, StreamException
	{
		ProfileNetInfoArray profilenetinfoarray = new ProfileNetInfoArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 94, xmitparamlist, profilenetinfoarray);
		return profilenetinfoarray;
	}

	/**
	 * Blank ProfileNetInfo for setProfileNetInfo.
	 */
	public ProfileNetInfo getProfileNetInfoArgs()
	{
		return new ProfileNetInfo();
	}

	/**
	 * Sends alias and itemAlias, then isNew and the object, under request 96.
	 */
	public void setProfileNetInfo(String alias, String itemAlias, boolean isNew, ProfileNetInfo profilenetinfo)
		throws IOException, AdminException, StreamException
	{
		if (profilenetinfo == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(profilenetinfo);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 96, xmitparamlist, null);
	}

	/**
	 * Same three-alias key as getProfileNetInfo, sent under request 95.
	 */
	public void deleteProfileNetInfo(String alias, String itemAlias, String extraAlias)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 95, xmitparamlist, null);
	}

	/**
	 * Same key with the state appended, sent under request 97.
	 */
	public void setProfileNetStateInfo(String alias, String itemAlias, String extraAlias, short state)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(extraAlias);
		xmitparamlist.addParameter(state);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 97, xmitparamlist, null);
	}

	/**
	 * Request 106 keyed by alias and itemAlias, returning the filled ViewSessionDetailsArray.
	 */
	public ViewSessionDetailsArray getViewSessionInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		ViewSessionDetailsArray viewsessiondetailsarray = new ViewSessionDetailsArray();
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 106, xmitparamlist, viewsessiondetailsarray);
		return viewsessiondetailsarray;
	}

	/**
	 * Blank ViewSessionDetails for setViewSessionInfo.
	 */
	public ViewSessionDetails getViewSessionInfoArgs()
	{
		return new ViewSessionDetails();
	}

	/**
	 * Sends alias, isNew and the details under request 104.
	 */
	public void setViewSessionInfo(String alias, boolean isNew, ViewSessionDetails viewsessiondetails)
		throws IOException, AdminException, StreamException
	{
		if (viewsessiondetails == null)
		{
			AdminException adminexception = new AdminException(this, (short) -13);
			AdminLogger.logError(adminexception);
			throw adminexception;
		}
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(isNew);
		xmitparamlist.addParameter(viewsessiondetails);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 104, xmitparamlist, null);
	}

	/**
	 * Same alias and itemAlias key as the getter, sent under request 105.
	 */
	public void deleteViewSessionInfo(String alias, String itemAlias)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(getLocale());
		xmitparamlist.addParameter(getCharSet());
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(itemAlias);
		xmitparamlist.addParameter(k2user);
		xmitparamlist.addParameter(0);

		sendReceive((short) 39, (short) 105, xmitparamlist, null);
	}

	/**
	 * Uses a shorter layout than the rest of the class, with no locale, character set or trailing
	 * 0; the list is alias, type, the SpiderInfo and k2user, under request 109.
	 */
	public void setSpiderInfo(String alias, short type, SpiderInfo spiderinfo)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(type);
		xmitparamlist.addParameter(spiderinfo);
		xmitparamlist.addParameter(k2user);
		sendReceive((short) 39, (short) 109, xmitparamlist, null);
	}

	/**
	 * Same short layout: alias and k2user only, with the fresh SpiderInfo as the reply target of
	 * request 110.
	 */
	public SpiderInfo getSpiderInfo(String alias)
		throws IOException, AdminException, StreamException
	{
		XmitParamList xmitparamlist = new XmitParamList();
		xmitparamlist.addParameter(alias);
		xmitparamlist.addParameter(k2user);
		SpiderInfo spiderinfo = new SpiderInfo();
		sendReceive((short) 39, (short) 110, xmitparamlist, spiderinfo);
		return spiderinfo;
	}

	/**
	 * Selects the service getter by type and returns the server spec of the info it reads. For
	 * example, type 5 with alias "s1" calls getServerServiceInfo("s1") (request 44) and returns
	 * its getServerSpec(). At most one request is made.
	 */
	public String getServerSpec(String alias, short type)
		throws IOException, AdminException, StreamException
	{
		String serverSpec = null;
		// A null or empty alias skips every branch, and so does a type other than 1, 2, 4, 5 or 8;
		// no request is sent and the empty string is returned.
		if (alias != null && alias.length() > 0)
			if (type == 1)
			{
				K2AdminServiceInfo k2adminserviceinfo = getAdminServiceInfo(alias);
				serverSpec = k2adminserviceinfo.getServerSpec();
			}
			else
			if (type == 4)
			{
				K2BrokerServiceInfo k2brokerserviceinfo = getBrokerServiceInfo(alias);
				serverSpec = k2brokerserviceinfo.getServerSpec();
			}
			else
			if (type == 5)
			{
				K2ServerServiceInfo k2serverserviceinfo = getServerServiceInfo(alias);
				serverSpec = k2serverserviceinfo.getServerSpec();
			}
			else
			if (type == 2)
			{
				K2TicketServiceInfo k2ticketserviceinfo = getTicketServiceInfo(alias);
				serverSpec = k2ticketserviceinfo.getServerSpec();
			}
			else
			if (type == 8)
			{
				K2IndexServiceInfo k2indexserviceinfo = getIndexServiceInfo(alias);
				serverSpec = k2indexserviceinfo.getServerSpec();
			}
		// A null spec from the chosen info object becomes "", so callers never receive null.
		return serverSpec != null ? serverSpec : "";
	}

	// Maps index type -> index alias -> aliases of the brokers above it.
	private void getBrokerIndexInfo(BrokerViewInfo brokerviewinfo, HashSet brokerAliases, HashMap hashmap)
	{
		// A null map or alias set is replaced here, so the recursion can start with null
		// arguments.
		if (hashmap == null)
			hashmap = new HashMap();
		if (brokerAliases == null)
			brokerAliases = new HashSet();
		// The broker's own alias joins the path before its servers are read, so each index is
		// credited both to the broker that directly holds its server and to every broker above it.
		brokerAliases.add(brokerviewinfo.getAlias());
		// Snapshot of the path up to and including this broker; every server loop below adds this
		// copy.
		HashSet brokerAliasesCopy = new HashSet(brokerAliases);
		BrokerViewInfoArray brokerviewinfoarray = brokerviewinfo.getBrokers();
		// Each child broker gets its own new HashSet of the path, so aliases added lower down
		// never reach siblings or this level. For example, top broker A with child B yields {A}
		// for A's servers and {A, B} for B's.
		for (int i = 0; i < brokerviewinfoarray.size(); i++)
			getBrokerIndexInfo(brokerviewinfoarray.at(i), new HashSet(brokerAliases), hashmap);

		ServerViewInfoArray serverviewinfoarray = brokerviewinfo.getServers();
		for (int j = 0; j < serverviewinfoarray.size(); j++)
		{
			Object unused0 = null;
			Object unused1 = null;
			Object unused2 = null;
			Object unused3 = null;
			Object unused4 = null;
			int unusedCount = 0;
			// Collection aliases go under type key 1. new Short compares by value, so this key
			// finds the entry seeded by the public method instead of making a second one.
			ServerIndexViewInfoArray collArray = serverviewinfoarray.at(j).getCollArray();
			for (int index = 0; index < collArray.size(); index++)
			{
				String alias = collArray.at(index).getAlias();
				// A type key is created only when the map passed in lacks it; the public entry
				// point has already seeded keys 1, 2, 3 and 5.
				Short typeKey = new Short((short) 1);
				if (!hashmap.containsKey(typeKey))
					hashmap.put(typeKey, new HashMap());
				HashMap aliasMap = (HashMap)hashmap.get(typeKey);
				// The first sighting of an alias creates its broker set; later sightings under
				// other brokers reuse that set.
				if (!aliasMap.containsKey(alias))
					aliasMap.put(alias, new HashSet());
				HashSet aliasBrokers = (HashSet)aliasMap.get(alias);
				// addAll into a HashSet merges paths: if collection c1 sits under servers of both
				// {A, B} and {A, C}, its set ends as {A, B, C}, with A stored once.
				aliasBrokers.addAll(brokerAliasesCopy);
			}

			// Tree aliases go under type key 2, using the same create-then-merge steps as the
			// collection loop.
			ServerIndexViewInfoArray treeArray = serverviewinfoarray.at(j).getTreeArray();
			for (int index = 0; index < treeArray.size(); index++)
			{
				String alias = treeArray.at(index).getAlias();
				Short typeKey = new Short((short) 2);
				if (!hashmap.containsKey(typeKey))
					hashmap.put(typeKey, new HashMap());
				HashMap aliasMap = (HashMap)hashmap.get(typeKey);
				if (!aliasMap.containsKey(alias))
					aliasMap.put(alias, new HashSet());
				HashSet aliasBrokers = (HashSet)aliasMap.get(alias);
				aliasBrokers.addAll(brokerAliasesCopy);
			}

			// Para aliases go under type key 3, using the same create-then-merge steps.
			ServerIndexViewInfoArray paraArray = serverviewinfoarray.at(j).getParaArray();
			for (int index = 0; index < paraArray.size(); index++)
			{
				String alias = paraArray.at(index).getAlias();
				Short typeKey = new Short((short) 3);
				if (!hashmap.containsKey(typeKey))
					hashmap.put(typeKey, new HashMap());
				HashMap aliasMap = (HashMap)hashmap.get(typeKey);
				if (!aliasMap.containsKey(alias))
					aliasMap.put(alias, new HashSet());
				HashSet aliasBrokers = (HashSet)aliasMap.get(alias);
				aliasBrokers.addAll(brokerAliasesCopy);
			}

			// Recommend aliases go under type key 5, using the same steps, so the map uses keys 1,
			// 2, 3 and 5 and never 4.
			ServerIndexViewInfoArray recommendArray = serverviewinfoarray.at(j).getRecommendArray();
			for (int index = 0; index < recommendArray.size(); index++)
			{
				String alias = recommendArray.at(index).getAlias();
				Short typeKey = new Short((short) 5);
				if (!hashmap.containsKey(typeKey))
					hashmap.put(typeKey, new HashMap());
				HashMap aliasMap = (HashMap)hashmap.get(typeKey);
				if (!aliasMap.containsKey(alias))
					aliasMap.put(alias, new HashSet());
				HashSet aliasBrokers = (HashSet)aliasMap.get(alias);
				aliasBrokers.addAll(brokerAliasesCopy);
			}

		}

	}

}
