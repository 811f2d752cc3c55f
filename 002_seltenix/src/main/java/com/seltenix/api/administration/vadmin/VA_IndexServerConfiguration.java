package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.xml.IPFilter;
import com.seltenix.admin.das.xml.IPFilterArray;
import com.seltenix.admin.das.xml.K2IndexServiceInfo;
import com.seltenix.admin.das.xml.ServiceStatusLog;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.IndexServiceConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.IpFilter;
import com.seltenix.xmit.StreamException;

import java.io.IOException;
import java.util.Vector;

/**
 * implements the Configurable interface by delegating to a DAS object
 * via a VAdministration's VAdminConnection object.
 */
public final class VA_IndexServerConfiguration implements Configurable {

//----------------------------------------------------------------------
// constructor section
//----------------------------------------------------------------------

	public VA_IndexServerConfiguration( VAdministration conn, boolean isInternal )
		throws ConfigurationException {
		m_admin = conn;
		// The cast fails with ClassCastException if the administration's connection is not a
		// VA_VAdminConnection.
		m_connection = (VA_VAdminConnection) conn.getAdminConnection();
		m_internal = isInternal;
	}
	
	  
//----------------------------------------------------------------------
// Configurable implementation section
//----------------------------------------------------------------------

	/**
	 * @param entity The entity to set.
	 */
	public void setEntity(EntityConfiguration entity) {
		m_entity = entity;
	}

	/**
	 * @return Returns the internal.
	 */
	public boolean isInternal() {
		return m_internal;
	}
	
	
	/**
	 * returns the VAdministration to which this object belongs 
	 */
	public VAdministration getConnection() {
		return m_admin;
	} // end of getConnection()


	/**
	 * This relies on m_entity, so setEntity must be called before any command. Any value outside 1
	 * to 5 throws.
	 */
	public void command( int commandType ) throws ConfigurationException {
		DAS das = m_connection.getDasObject();
		try {
			// commands 1-4 are sent as service signals, 5 starts the service
			switch( commandType ) {
				case 1:
					// Commands 1 to 4 map in order onto signal values 0 to 3, always with 0 as the
					// last argument.
					das.signalService( m_entity.getAlias(), (short) 0, 0 );
					break;
	                
				case 2:
					das.signalService( m_entity.getAlias(), (short) 1, 0 );
					break;
	                
				case 3:
					das.signalService( m_entity.getAlias(), (short) 2, 0 );
					break;
	                
				case 4:
					das.signalService( m_entity.getAlias(), (short) 3, 0 );
					break;
	                
				case 5:
					das.startup( m_entity.getAlias(), null );
					break;
	                
				default:
					throw new ConfigurationException( "Unknown command request" );
			}
		}
		catch( IOException e ) {
			throw new ConfigurationException( e.toString() );
		}
		catch( AdminException e ) {
			throw new ConfigurationException( e.toString() );
		}
		catch( StreamException e ) {
			throw new ConfigurationException( e.toString() );
		}
		
	} // end of command()


	/**
	 * returns the current state as reported by the connection
	 */
	public String getCurrentState( String hostName ) throws ConfigurationException {
		return m_connection.getCurrentState( hostName );
	} // end of getCurrentState()


	public void delete( EntityConfiguration entity ) throws ConfigurationException {
		try {
			XML xml = null;
			
			DAS das = m_connection.getDasObject();
			
			xml = das.getXML();
			xml.deleteService( entity.getAlias(), (short) 8 );
		}
		catch(Exception e) {
			throw new ConfigurationException( e.toString() );
		}
	} // end of delete()


	public void save( EntityConfiguration entity ) throws ConfigurationException {
		XML xml = null;
		String alias;
		Long port;
		Integer listeners;
		Long logRolloverSize;
		Short odkSyncThreads, odkAsyncThreads;
		
		// This check runs outside the try, so its exception reaches the caller unwrapped.
		if( null == entity.getAlias() ) {
			throw new ConfigurationException( "Index Server Alias has not been specified" );
		}
		
		try {
			// cast to the correct type
			IndexServiceConfiguration originalConfig = (IndexServiceConfiguration) entity;
						
			DAS das = m_connection.getDasObject();
			
			xml = das.getXML();
			alias = originalConfig.getAlias();
		
			if( originalConfig.isModified() ) {
				// add/update a k2server alias and properties...
				K2IndexServiceInfo k2service = new K2IndexServiceInfo();
				k2service.alias = alias;	
				k2service.description = originalConfig.getDescription();
				// The internal flag comes from the constructor or from the most recent retrieve,
				// not from the entity.
				if (m_internal) {
					k2service.internalFlag = 1;
				} else {
					k2service.internalFlag = 0;
				}				
				k2service.hostAlias = originalConfig.getHostAlias();
				
				// A null port, listener count or thread count leaves the service info's own
				// default in place.
				port = originalConfig.getPort();
				if( null != port ) {
					k2service.port = port.intValue();
				}
				
				k2service.bind = originalConfig.getBind();
									
				listeners = originalConfig.getListeners();
				if( null != listeners ) {
					// shortValue keeps only the low 16 bits, so listener counts above 32767 do not
					// survive.
					k2service.listeners = listeners.shortValue();
				}
				
				odkSyncThreads = originalConfig.getOdkSyncThreads();
				if( null != odkSyncThreads ) {
					k2service.odkSyncThreads = odkSyncThreads.shortValue();
				}
				
				odkAsyncThreads = originalConfig.getOdkAsyncThreads();
				if( null != odkAsyncThreads ) {
					k2service.odkAsyncThreads = odkAsyncThreads.shortValue();
				}
				
				// map the API access type onto the service access type...
				switch( originalConfig.getAccessType() ) {
					case 1:
						k2service.accessType = 2;
						break;
						
					case 2:
						k2service.accessType = 1;
						break;
						
					case 3:
						k2service.accessType = 0;
						break;
						
					default:
						// leave the access type unchanged
						break;
				}
							
				// set the k2server properties					
				xml.setIndexService( originalConfig.isNewlyCreated(), k2service );
				
				// set the server status log 
				ServiceStatusLog log = new ServiceStatusLog();
				
				logRolloverSize = originalConfig.getNominalSize();
				if( null != logRolloverSize ) {
					log.nominalSize = logRolloverSize.intValue();
				}
				
				String verbosity = originalConfig.getVerbosity();
				if( null != verbosity ) {
					log.verbose = VA_VAdminHelper.getXmitServiceLogLevel( verbosity );
				}
				
				// configure a Service Status Log on the DAS...
				xml.setServiceStatusLog( alias, (short) 8, log );
			}
		
			// if there have been any ip address changes then delete and recreate the ip address list
			if( originalConfig.isTrustedClientListChange() ||
				AdminHelper.isListChanged( originalConfig.getTrustedClientList() ) ) { 
			
	            // The old list is removed first so the new list replaces it instead of adding to
	            // it. A failure here is ignored because there may be no list to delete.
	            try {
	            	xml.deleteTrustedClientInfo( alias, (short) 8 );
	            }
	            catch( AdminException e ) { 
	            	// ignored, the list is recreated below
	            }
	            
	            // (re)construct the list of Internet protocol (IP) addresses that control access to the server
	        	IPFilterArray iplist = new IPFilterArray();
	        	
				int count = originalConfig.getTrustedClientList().length;
				for( int i = 0; i < count; i++ ) {
					IpFilter ipfilter = originalConfig.getTrustedClientList( i );
					IPFilter ifilter = new IPFilter();
					
					ifilter.ipAddress = ipfilter.getIpAddress();
					ifilter.mask = ipfilter.getIpMask();
					
					iplist.addElement(ifilter);
				}        	
	            
	            // add trusted clients (if any)
	            if( count > 0 ) {
	            	xml.setTrustedClientInfo( alias, (short) 8, iplist );
	            }
			}
		}
		catch(Exception e) {
			throw new ConfigurationException( e.toString() );
		}
	} // end of save()
	
	
	public void retrieve( EntityConfiguration entity ) throws ConfigurationException {
		ServiceStatusLog logInfo = null;
		
		// cast to the correct type
		IndexServiceConfiguration originalConfig = (IndexServiceConfiguration) entity;
		
		String alias = originalConfig.getAlias();
		K2IndexServiceInfo serviceInfo = null;
		
		String verbosity = null;
		
		// mark as newly created while the properties are loaded
		originalConfig.setNewlyCreated( true );

		try {
	        XML xml = null;
	        Vector trustedClientInfo = null;
			
			DAS das = m_connection.getDasObject();
			
			xml = das.getXML();
			serviceInfo = xml.getIndexServiceInfo(alias);
			
			// copy the properties into the configuration object
			originalConfig.setAlias(serviceInfo.alias);
			originalConfig.setDescription(serviceInfo.description);
			// Retrieving overwrites the internal flag given at construction with the stored one.
			m_internal = serviceInfo.internalFlag == 1;
			originalConfig.setHostAlias(serviceInfo.hostAlias);
			originalConfig.setHostName(extractHostName(serviceInfo.getServerSpec()));
			originalConfig.setPort(new Long(serviceInfo.port));
			originalConfig.setBind(serviceInfo.bind);
			originalConfig.setListeners(new Integer(serviceInfo.listeners));
			originalConfig.setOdkSyncThreads(new Short(serviceInfo.odkSyncThreads));
			originalConfig.setOdkAsyncThreads(new Short(serviceInfo.odkAsyncThreads));
			
			// map the service access type onto the API access type
			switch (serviceInfo.accessType) {
				case 0:
					originalConfig.setAccessType((short) 3);
					break;
			
				case 1:
					originalConfig.setAccessType((short) 2);
					break;
			
				case 2:
					originalConfig.setAccessType((short) 1);
					break;
			
				default:
					// do nothing, allowing the access type value to default
					break;
			}		
			// get the server status log information from the DAS...
			logInfo = xml.getServiceStatusLog( alias, (short) 8 );
			if( null != logInfo ) {
				originalConfig.setNominalSize(new Long(logInfo.nominalSize));
				
				verbosity = VA_VAdminHelper.getApiServiceLogLevel( logInfo.verbose );
				originalConfig.setVerbosity( verbosity );
			}
						            
			// check the connection for trusted IP addresses 
			trustedClientInfo = xml.getTrustedClientInfo( alias, (short) 8 );
			
			// (re)construct the list of IP addresses that control access to the server
			for( int i = 0; i < trustedClientInfo.size(); i++ ) {
				IPFilter iPFilter = (IPFilter)trustedClientInfo.elementAt( i );
				
				IpFilter filter = new IpFilter();
				filter.setIpAddress( iPFilter.ipAddress );
				filter.setIpMask( iPFilter.mask );
				filter.setModified( false );
				
				// Every loaded filter goes through the same index argument, Integer.MAX_VALUE.
				originalConfig.setTrustedClientList( Integer.MAX_VALUE, filter );
			}
		}
		catch(Exception e) {
			e.fillInStackTrace();
			throw new ConfigurationException( e.toString() );
		}
		
		// This runs only when the whole load succeeded. Any failure above throws before the newly
		// created flag is cleared.
		originalConfig.reset();
		originalConfig.setNewlyCreated( false );
		
	} // end of retrieve()


//----------------------------------------------------------------------
// member section
//----------------------------------------------------------------------

	private VAdministration m_admin = null;
	private VA_VAdminConnection m_connection = null;
	private EntityConfiguration m_entity = null;
	private boolean m_internal = false;


//----------------------------------------------------------------------
// private member section
//----------------------------------------------------------------------
	
	/**
	 * extracts the hostName from a serverSpec
	 * @return the part before the first ':' of the serverSpec, may be null
	 */
	private String extractHostName( String serverSpec ) {
		String hostName = null;
		
		if( serverSpec != null ) {
			int colon = serverSpec.indexOf( ":" );
			// For "host:1234" this gives "host". A spec with no colon, or one starting with a
			// colon, gives null.
			if( colon > 0 ) {
				hostName = serverSpec.substring( 0, colon );
			}
		}
		return hostName; 
		
	} // end of extractHostName()
	
	
} // end of class VA_IndexServerConfiguration
