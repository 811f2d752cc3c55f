package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.CfgKey;
import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.DASCfg;
import com.seltenix.admin.das.FileTransfer;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.info.HostIndexViewInfoArray;
import com.seltenix.admin.das.info.HostViewInfo;
import com.seltenix.admin.das.info.JobViewInfoArray;
import com.seltenix.admin.das.info.ViewInfo;
import com.seltenix.admin.das.xml.IPFilter;
import com.seltenix.admin.das.xml.IPFilterArray;
import com.seltenix.admin.das.xml.K2AdminServiceInfo;
import com.seltenix.admin.das.xml.REDetails;
import com.seltenix.admin.das.xml.REIndexTypeDetails;
import com.seltenix.admin.das.xml.REIndexTypeDetailsArray;
import com.seltenix.admin.das.xml.REIndexTypeRelevanceDetails;
import com.seltenix.admin.das.xml.REIndexTypeRelevanceDetailsArray;
import com.seltenix.admin.das.xml.ServiceStatusLog;
import com.seltenix.admin.das.xml.TicketDetails;
import com.seltenix.admin.das.xml.TicketDetailsArray;
import com.seltenix.admin.das.xml.VersionInfo;
import com.seltenix.api.administration.AdminServiceConfiguration;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.VAdministration;
import com.seltenix.api.administration.support.AdminHelper;
import com.seltenix.api.administration.support.IpFilter;
import com.seltenix.api.administration.support.RecommendationIndexType;
import com.seltenix.api.administration.support.RecommendationIndexTypeRelevance;
import com.seltenix.api.administration.support.RecommendationOptions;
import com.seltenix.api.administration.support.TicketService;
import com.seltenix.api.administration.support.Version;
import com.seltenix.xmit.StreamException;

import java.io.IOException;
import java.util.Vector;

/**
 * Create, modify, monitor, and delete Verity K2 Administrative
 * server. It implements the Retrieve, Save, Delete, Command and GetCurrentState 
 * functionalities described by the Configurable interface. 
 */

final public class VA_AdminConfiguration implements Configurable {
	/**
	 * Action codes for relevance entries; save and retrieve both map "recommendation" to 1 and all
	 * else to 0.
	 */
	private static final short UPDATE_SHORT = 0;
	private static final short RECOMMEND_SHORT = 1;
	private static final String ADMIN_ALIAS_CFG_KEY = "Servers/Admin:alias=";
	private static final String ADMIN_LOG_CFG_KEY = "AdminLog";
    private static final String ADMIN_NOMINAL_SIZE_ATTRIBUTE = "nominalSize";
    private static final String ADMIN_LOG_LEVEL_ATTRIBUTE = "level";
    /**
     * Used when the log size is unset and when reading or writing the log config fails.
     */
    private static final String DEFAULT_ADMIN_NOMINAL_SIZE = "300";

	private VAdministration m_admin = null;
	private VA_VAdminConnection m_connection = null;
	private EntityConfiguration m_entity = null;
	
	/** 
	* Constructor for 
	* <code>VA_AdminConfiguration</code>. 
	*/
	public VA_AdminConfiguration(
		VAdministration admin ) throws ConfigurationException {

		m_admin = admin;
		m_connection = (VA_VAdminConnection) admin.getAdminConnection();
	}
	
	public void setEntity(EntityConfiguration ec) {
		m_entity = ec;
	}

  /** 
    * Checks whether the entity is an internal Verity K2 entity.
    * @return boolean Whether the entity is an internal Verity K2 entity. 
    */
	public boolean isInternal() {
		return false;
	}
	
	/**
	 * Get the connection, 
	 * if it is an Administration, it will be a
	 * <code>VAdministration</code> object
	 * @return VAdmin the connection to the VAdmin server
	 */
	public VAdministration getConnection() {
		return m_admin;
	}

	/**
	 * Sends a process command to the VAdmin server.
	 * @param command 5 starts the service, 3 stops it, 6 aborts it;
	 * 1 and 2 are not supported for Administrative processes.
	 * @throws  ConfigurationException if the command fails or is unknown
	 */
	public void command (int command) throws ConfigurationException {
		DAS das = m_connection.getDasObject();
		
      	try {
			switch(command) {
                // Commands map to DAS actions: 5 starts the alias, 3 signals it with 2 (stop), 6
                // signals it with 4 (abort).
                case 5:
                    das.startup(m_entity.getAlias(), null);
                    break;
                case 1:
                case 2:
                    // This exception is not caught below, so the caller receives this message
                    // unchanged.
                    throw new ConfigurationException("Not supported for Administrative processes.");
                case 3:
                    das.signalAdmin(m_entity.getAlias(), (short)2, 0);
                    break;
                case 6:
                    das.signalAdmin(m_entity.getAlias(), (short)4, 0);
                    break;
                default:
                    throw new ConfigurationException("Unknown command request");
			}
		} catch(IOException e) {
			throw new ConfigurationException(e.toString());
		} catch(AdminException e) {
			throw new ConfigurationException(e.toString());
		} catch(StreamException e) {
			throw new ConfigurationException(e.toString());
		}	
	}

	public String getCurrentState(String serviceAlias)
	    	throws ConfigurationException {
		return m_connection.getCurrentState(serviceAlias);
	}
	
	/**
	* Delete an Administration service. It send a delete command to the VAdmin
	* server to delete it.
	* @exception ConfigurationException if the service cannot be deleted
	* or other VAdmin errors occur.
	*/
 	public void delete(EntityConfiguration ec) throws ConfigurationException {
		DAS das = null;
		XML xml = null;
				
		try {
			das = m_connection.getDasObject();
			xml = das.getXML();
			xml.deleteService(ec.getAlias(), (short) 1);		
		} catch(Exception e) {
			throw new ConfigurationException(e.toString());
		}
	}
    

	/**
	* Saves (creates or modifies) an Administration service;
	* only the modified parts of the configuration are sent
	* to the VAdmin server.
	* @exception ConfigurationException If the alias is null, if there are
	* invalid configuration values or other VAdmin errors.
	*/
	public void save(EntityConfiguration ec)
	     throws ConfigurationException {
		AdminServiceConfiguration	adminConfig = null;
		DAS das = null;

		K2AdminServiceInfo adminInfo = null;
		Version version = null;
		VersionInfo versionInfo = null;
		TicketDetails ticketInfo = null;
		TicketService [] currentTicketList = null;
		TicketDetailsArray ticketArray = null;
		IPFilterArray ipFilterArray = null;
		IPFilter vipf = null;
		Vector tmpList = null;

		RecommendationOptions recOptions = null;
		REDetails reDetails = null;

		ServiceStatusLog statInfo = null;
		String aliasName = null;
		XML xml = null;


		// The alias is checked before the try block, so this error is thrown directly rather than
		// wrapped.
		if(null == ec.getAlias()) {
			throw new ConfigurationException("Administration Alias has not " +
												"been specified");
		}

		
		try {
			adminConfig = (AdminServiceConfiguration) ec;

			das = m_connection.getDasObject();
			das.setLocale(m_admin.getLocale());
			das.setCharSet(m_admin.getCharacterMap());

			xml = das.getXML();
            aliasName = adminConfig.getAlias();

			// This portion of code will be executed only if the information
			// in the AdminConfiguration object is modified. Information
			// about modification of AdminConfiguration object can be
			// retrieved by invoking the method isModified().
			if(adminConfig.isModified()) {
				// Admin types other than 1 and 2 leave the type field at its default value.
				adminInfo = new K2AdminServiceInfo();
				switch(adminConfig.getAdminType()) {
				case 1:
	  				adminInfo.type = 1;
	          	break;
				case 2:
					adminInfo.type = 2;
					break;
				default:
				}
				aliasName = adminConfig.getAlias();
				adminInfo.alias = aliasName;

				adminInfo.host = adminConfig.getHostName();
			
				// Port, listeners and XML backups are copied only when set, so null values keep
				// the defaults of the new info object.
				if(null != adminConfig.getPort()) {
		   			adminInfo.port = adminConfig.getPort().intValue();
				}
		  		adminInfo.description = adminConfig.getDescription();
				adminInfo.bind = adminConfig.getBind();
				if(null != adminConfig.getListeners()) {
		  			adminInfo.listeners = adminConfig.getListeners().shortValue();
				}
				adminInfo.email = adminConfig.getEmail();
				adminInfo.installPath = adminConfig.getInstallPath();
				adminInfo.vdkHome = adminConfig.getVdkHomePath();
				if(null != adminConfig.getXmlBackups()) {
					adminInfo.xmlBackups = adminConfig.getXmlBackups();
				}
				adminInfo.exclusionList = adminConfig.getExclusionList();


				// Set Admin service
				xml.setAdminService(
					adminConfig.isNewlyCreated(),
					adminInfo );
				
				statInfo = new ServiceStatusLog();
				if(null != adminConfig.getNominalSize()) {
					statInfo.nominalSize =
									adminConfig.getNominalSize().intValue();
				}
				if(null != adminConfig.getVerbosity()) {
					statInfo.verbose = VA_VAdminHelper.getXmitServiceLogLevel(
																			adminConfig.getVerbosity());
				}
				
				// Set ServiceStatusLog - Admin log settings
				xml.setServiceStatusLog(
					aliasName,
					(short) 1,
					statInfo );
					
				// The admin log settings live in the DAS config under the alias key, separate from
				// the service status log set above.
				try {
			      	DAS tmpDas = m_connection.getDasObject();
			      	CfgKey aCfgKey = tmpDas.getNewCfgKey();
			      	aCfgKey.cfgKeyName = ADMIN_ALIAS_CFG_KEY + aliasName;
				 	DASCfg dasCfg = tmpDas.getDASCfg(aCfgKey);
					
					CfgKey parentCfgKey = new CfgKey();
					CfgKey aCfgKeyAttribute = new CfgKey();
					aCfgKeyAttribute.cfgKeyName = ADMIN_LOG_CFG_KEY;
					Long adminNominalSize = adminConfig.getAdminNominalSize();
					// A null nominal size is written as 300 and a null verbosity as level 0, so
					// both attributes are always written.
					if(adminNominalSize != null)
						aCfgKeyAttribute.set(ADMIN_NOMINAL_SIZE_ATTRIBUTE, 
							adminNominalSize.toString(), null, null);
					else
						aCfgKeyAttribute.set(ADMIN_NOMINAL_SIZE_ATTRIBUTE, 
							DEFAULT_ADMIN_NOMINAL_SIZE, null, null);

					String adminVerbosity = adminConfig.getAdminVerbosity();
					if(adminVerbosity != null) {
						short shortAdminVerbosity = 
							VA_VAdminHelper.getXmitServiceLogLevel(adminVerbosity);
						aCfgKeyAttribute.set(ADMIN_LOG_LEVEL_ATTRIBUTE, 
							Short.toString(shortAdminVerbosity), null, null);
					} else
						aCfgKeyAttribute.set(ADMIN_LOG_LEVEL_ATTRIBUTE, 
							"0", null, null);

					dasCfg.addCfgKey(aCfgKeyAttribute);
					dasCfg.writeCfg(parentCfgKey);
				} catch (Exception e) {
					adminConfig.setAdminNominalSize(new Long(DEFAULT_ADMIN_NOMINAL_SIZE));
					adminConfig.setAdminVerbosity("status");
				}
			}

			// This portion of code will be executed only if the Version information
			// of AdminConfiguration object is modified. Information
			// about modification of Version information can be
			// retrieved by invoking VersionInfo.isModified() method.
			version = adminConfig.getVersion();
			if(version.isModified()) {
				versionInfo = new VersionInfo();
				// A modified but empty version sends a VersionInfo with default fields, which
				// clears the stored version.
				if(!version.isEmpty()) {
					versionInfo.release = version.getRelease();
					versionInfo.patch = version.getPatch();
					versionInfo.build = version.getBuild();
				}
				// Set Version Information against Admin service
				xml.setVersionInfo(
					aliasName,
					(short) 1,
					versionInfo);
			}
						
			// This portion of code will be executed only if there is any 
			// change in the Trusted client list. The list can change through
			// deletion,addition or modification of elements.
			if( adminConfig.isTrustedClientListChange() ||
				AdminHelper.isListChanged(adminConfig.getTrustedClientList())) {
					// All existing TrustedClientInfo of this service
					// is deleted from the server first
					try {
						xml.deleteTrustedClientInfo(
											aliasName,
											(short) 1);
					} catch (AdminException e) {
						// thrown when no trusted client exists.
					}
				ipFilterArray = new IPFilterArray();
				IpFilter filter = null;
				int len = adminConfig.getTrustedClientList().length;
				for(int i=0; i<len; i++) {
					filter = adminConfig.getTrustedClientList(i);
					vipf = new IPFilter();
					vipf.ipAddress = filter.getIpAddress();
					vipf.mask = filter.getIpMask();
					ipFilterArray.addElement(vipf);
				}
				// An empty list leaves the service with no trusted clients, since the delete above
				// already ran.
				if(len>0)
					xml.setTrustedClientInfo(
											aliasName,
											(short) 1,
											ipFilterArray);
			}
							
			// This portion of code will be executed only if the
			// RecommendationOptions information is modified
			// Information about modification of RecommendationOptions can be
			// retrieved by invoking the method isModified() of
			// RecommendationOptions.
			recOptions = adminConfig.getRecommendationOptions();
			// The index types are saved before the recommendation details are set.
			if(recOptions.isModified()) {
				reDetails = new REDetails();
				if(null != recOptions.getMaxFeatures()) {
					reDetails.maxFeatures =
		   							recOptions.getMaxFeatures();
				}
				if(null != recOptions.getScoreFactor()) {
					reDetails.scoreFactor =
		  							recOptions.getScoreFactor();
				}
				if(recOptions.getMapTerms()) {
					reDetails.mapTerms = 1;
				} else {
					reDetails.mapTerms = 0;
				}
				if(recOptions.getWordStemming()) {
					reDetails.stem = 1;
				} else {
					reDetails.stem = 0;
				}
				reDetails.locale =
								recOptions.getLocale();
			
				// Save Recommendation Index Types objects
				saveRITypes(
						xml,
						aliasName,
						recOptions.getRecommendationIndexTypeListChange(),
						recOptions.getRecommendationIndexTypeList());
		
				// Set recommendation details
				xml.setREInfo(aliasName, reDetails);
			}

			
			// This portion of code will be executed only if there is any 
			// change in the TicketConfiguration list. Elements can be
			// added, modified or removed.

			currentTicketList = adminConfig.getTicketServiceList();

			// Both the list-change flag and any modified element trigger this resync.
			if(adminConfig.isTicketServiceListChange() ||
			   AdminHelper.isListChanged(currentTicketList)) {

				// tmpList starts as every ticket alias attached on the server; each alias still in
				// the current list is removed, so what remains was deleted by the caller.
				tmpList = new Vector<String>();

				// Get the existing Ticket list, and put into tmpList.
				ticketArray = xml.getAttachTicketInfo(aliasName,
										  (short) 1, null);
										
				for (int i = 0; i < ticketArray.getCount(); i++) 
					tmpList.addElement(ticketArray.at(i).alias);

				// In the following for loop, we remove all the items from 
				// tmpList, which are present as the attributes of
				// currentTicketList, and when we exit from the for loop,
				// tmpList will be containing items which don't have their
				// counterparts in currentTicketList. (This situation will
				// occur when we'll delete some elements from our 
				// currentTicketList)
				
				if (currentTicketList != null) {
					for (int i = 0; i < currentTicketList.length; i++) {
						ticketInfo = new TicketDetails();
						ticketInfo.alias = 
							currentTicketList[i].getTicketAlias();
						if(null != currentTicketList[i].getThreads())
							ticketInfo.threads = 
										currentTicketList[i].getThreads().shortValue();
						if(null != currentTicketList[i].getConnectionTimeOut())
							ticketInfo.connTimeOut = 
							currentTicketList[i].getConnectionTimeOut().intValue();
                        // The add-or-modify choice depends on whether the alias was on the server
                        // before this save, so tmpList must be filled first.
                        if(currentTicketList[i].isModified()) {
	                        // attachTicket(add) if the ticketInfo.alias doesn't
		    				// exist in tmpList.
			   				// If it exists,it will be modified. (That's the case
				 			// of update thread and connection timeout etc.) 
                          	xml.setAttachTicketInfo(
                                            aliasName,
                                            (short) 1, 
                                            !tmpList.contains(ticketInfo.alias), 
                                            ticketInfo);
                        }
						// Unmodified tickets are removed too, so they are kept on the server
						// without being rewritten.
						tmpList.removeElement(ticketInfo.alias);
					}
				}
				
				// If tmpList is non-empty here, delete those elements
				// from xml. They must have been deleted from the 
				// currentTicketList.	
				for (int i = 0; i < tmpList.size(); i++) {
					xml.detachService(
									aliasName,
									(short) 1, 
									(String) tmpList.elementAt(i));
				}
			} // if.... TicketList Changed.
		} catch(Exception e) {
			throw new ConfigurationException(e.toString());
		} 
	} // save  

	/**
	* This method saves the Recommendation Index Types into
	* the server if the information is modified.
	* Index types no longer in the list are deleted through
	* the VAPI method <code> deleteREIndexTypeInfo </code>
	*/
	private void saveRITypes(
	   			XML xml,
	   			String adminAliasName,
	   			boolean listChangeFlag,
	   			RecommendationIndexType[] typeList)
					throws Exception {
					
		REIndexTypeDetails reidtls = null;
		REIndexTypeDetailsArray reidtlsArray = null;
		boolean listChanged = false;
		Vector tmpList = null;

		// Any modified element counts as a change, so the server list is reread and resynced.
		if(AdminHelper.isListChanged(typeList)) 
			listChanged = true;
			
		if(listChangeFlag || listChanged) {
			tmpList = new Vector<String>();
			reidtlsArray = xml.getREIndexTypeInfo(
										adminAliasName,
										null);
			if(null != reidtlsArray) {
				for (int i = 0; i < reidtlsArray.getCount(); i++) {
					tmpList.addElement(reidtlsArray.at(i).reIndexType);
				}
			}
	
			// typeList must not be null here; a null list throws and ends the save with a
			// ConfigurationException.
			for(int i=0; i<typeList.length; i++) {
				reidtls = new REIndexTypeDetails();
				reidtls.reIndexType = typeList[i].getType();
				reidtls.description = typeList[i].getDescription();
				if(null != typeList[i].getMaxFeatures()) {
					reidtls.maxFeatures = typeList[i].getMaxFeatures();
				}
				if(null != typeList[i].getScoreFactor()) {
					reidtls.scoreFactor = typeList[i].getScoreFactor();
				}
				if(null != typeList[i].getHistoryFactor()) {
					reidtls.historyFactor = typeList[i].getHistoryFactor();
				}			

				// An index type with a null type name is neither saved nor removed from tmpList,
				// and its relevances are not saved.
				if(null != reidtls.reIndexType) {
					if(typeList[i].isModified()) {
						// The create flag is true only when the server did not already list this
						// type; unmodified types are skipped but still kept off the delete list.
						xml.setREIndexTypeInfo(  
									adminAliasName,
								  !tmpList.contains(reidtls.reIndexType),
								  reidtls );
					}
					// Removing the type here keeps it from being deleted after the loop; its
					// relevances are saved even when the type itself is unchanged.
					tmpList.removeElement(reidtls.reIndexType);
					saveRITypeRels(
								xml,
								adminAliasName,
								typeList[i].getType(),
								typeList[i].getRecommendationIndexTypeRelevanceListChange(),
								typeList[i].getRecommendationIndexTypeRelevanceList());
				}
			}
		} else return;

		// Types still in tmpList exist on the server but not in typeList, so they are deleted.
		for (int i = 0; i < tmpList.size(); i++) {
			xml.deleteREIndexTypeInfo(
						adminAliasName,
						(String) tmpList.elementAt(i));
		}
	} 

	/**
	* This method saves the Recommendation Index Types Relevance into
	* the server if the information is modified.
	* Relevances left unmatched on the server are deleted through
	* the VAPI method <code> deleteREIndexTypeRelevanceInfo </code>
	*/
	protected void saveRITypeRels(	
			        XML xml,
	    			String aliasName,
	        		String indexType,
					boolean listChangeFlag,
					RecommendationIndexTypeRelevance[] rirlist)
							throws Exception {

		REIndexTypeRelevanceDetails rirDtls = null;
		REIndexTypeDetailsArray reIndexTypeArray = null;
		REIndexTypeDetails reIndexTypeDtls = null;
		REIndexTypeRelevanceDetailsArray rirDtlsArray = null;
		boolean flag = false;
		Vector tmpList = null;

		// One modified relevance is enough to resync the whole list for this index type, even when
		// the list-change flag is false.
		for(int i=0; i<rirlist.length; i++) {
			if(rirlist[i].isModified()) {
				flag = true;
				break;
			}
		}


				if(listChangeFlag || flag) {
				  tmpList = new Vector<REIndexTypeRelevanceDetails>();

        	reIndexTypeArray = xml.getREIndexTypeInfo(aliasName,indexType);
			// Server entries are only collected when the first returned index type matches
			// indexType; otherwise tmpList stays empty and nothing is deleted.
			if( (reIndexTypeArray != null) &&
				(reIndexTypeArray.getCount() > 0) &&
				(reIndexTypeArray.at(0).reIndexType.equals(indexType)) &&
				(reIndexTypeArray.at(0).getREIndexTypeRelevanceArray() != null)) { 

				reIndexTypeDtls = reIndexTypeArray.at(0);
				rirDtlsArray=reIndexTypeDtls.getREIndexTypeRelevanceArray();

				for (int i =0; i < rirDtlsArray.getCount(); i++)
					tmpList.addElement(rirDtlsArray.at(i));
				}
			

			for(int i=0; i<rirlist.length; i++) {
				rirDtls = new REIndexTypeRelevanceDetails();

				// Any action string other than "recommendation" is stored as an update;
				// getAction() must not return null or this line throws.
				if((rirlist[i].getAction()).equals("recommendation")) {
					rirDtls.action = RECOMMEND_SHORT;
				} else {
					rirDtls.action = UPDATE_SHORT;
				}
				rirDtls.sourceType = rirlist[i].getSourceType();
				if(null !=rirlist[i].getValue()) {
					rirDtls.value = rirlist[i].getValue();
				}

				int indexOfItem = -1;
				boolean createRelFlag = false;

				 if(rirDtls.sourceType != null) {
					createRelFlag = true;
					for (int k=0; k<tmpList.size(); k++) {
			 			REIndexTypeRelevanceDetails tempDtl = 
									(REIndexTypeRelevanceDetails)tmpList.elementAt(k);
						// Compares action and source type against the entries read from the
						// server; the first match means the relevance already exists, so it is
						// updated instead of created.
						if( (tempDtl.action == rirDtls.action) &&
				 			(rirDtls.sourceType.equals(tempDtl.sourceType)) ) {
							createRelFlag = false;
                   			indexOfItem = k;
							break;
						}
				 	}
				
					if(rirlist[i].isModified())
			 		xml.setREIndexTypeRelevanceInfo(
									aliasName,
									indexType,
									createRelFlag,
				 				 	rirDtls);
				 }

				// Drop the matched entry so it is not deleted below.
				if((indexOfItem >= 0) && (tmpList.size() > indexOfItem)) 
					tmpList.removeElementAt(indexOfItem);
				}

        	 // Whatever is left in tmpList had no matching action and source type in rirlist and
        	 // is removed from the server.
        	 for (int i = 0; i < tmpList.size(); i++) {
				 REIndexTypeRelevanceDetails tempDetail = 
							(REIndexTypeRelevanceDetails)tmpList.elementAt(i);
				 xml.deleteREIndexTypeRelevanceInfo(
								aliasName,
								indexType,
								tempDetail.action,
								tempDetail.sourceType);
        	 }
		} else return;
   } 

   /**
	* This method will retrieve all the configuration values of the
	* Verity K2 Administration server by calling the APIs. 
	* The Administration alias name has to be specified for the retrieve.
	* @exception ConfigurationException if the alias cannot be found
	* or there are other VAdmin errors.
	*/
	public void retrieve(EntityConfiguration ec)
	    	throws ConfigurationException {
		AdminServiceConfiguration adminConfig = null;
		K2AdminServiceInfo adminInfo = null;
		REDetails reDetails = null;
		DAS das = null;
		XML xml = null;
		VersionInfo versionInfo = null;
		Version version = null;
		RecommendationOptions recOptions = null;
		String aliasName = null;
		Vector ipFilterV = null;
		
		adminConfig = (AdminServiceConfiguration) ec;
		aliasName = adminConfig.getAlias();
		// The newly-created flag stays true if the retrieve fails, because the reset at the end
		// only runs on success.
		adminConfig.setNewlyCreated(true);

		try {
			das = m_connection.getDasObject();
			xml = das.getXML();

			adminInfo = xml.getAdminServiceInfo(aliasName);
							
			switch(adminInfo.type) {
				case 1:
					adminConfig.setAdminType(1);
					break;
			  	case 2:
			  		adminConfig.setAdminType(2);
			  		break;
			  	default:
		  	}
			adminConfig.setAlias(adminInfo.alias);
			adminConfig.setHostAlias(adminInfo.alias);
		
			adminConfig.setHostName(adminInfo.host);
			adminConfig.setPort(new Long(adminInfo.port));
		
			adminConfig.setDescription(adminInfo.description);
			adminConfig.setBind(adminInfo.bind);
			adminConfig.setListeners(new Integer(adminInfo.listeners));
			adminConfig.setEmail(adminInfo.email);

			// The data path is the alias data directory followed by
			// the path delimiter of the DAS host.
			FileTransfer ft = m_connection.getDasObject().getFileTransfer();
			String uNIXbackSlash = m_connection.getDasObject().getDelimiterForDASAlias(adminInfo.alias);
			adminConfig.setDataPath((ft.getAliasPath(adminInfo.alias,
					      "data", null, null, null, false)) + uNIXbackSlash);
			adminConfig.setInstallPath(adminInfo.installPath);
			adminConfig.setVdkHomePath(adminInfo.vdkHome);
			adminConfig.setXmlBackups(new Integer(adminInfo.xmlBackups));
			adminConfig.setExclusionList(adminInfo.exclusionList);
			adminConfig.setXmlFile(adminInfo.getXMLFile());
			
			versionInfo = adminInfo.getVersionInfo();
		  
			version = new Version();
				
			version.setRelease(versionInfo.release);
			version.setBuild(versionInfo.build);
			version.setPatch(versionInfo.patch);
			version.setModified(false);

			// set the Version Information in the
			// AdminServiceConfiguration object.
			adminConfig.setVersion(version);

			TicketDetailsArray ticketArray =
							    xml.getAttachTicketInfo(
							    					aliasName,
													(short) 1,
														null);

			// This portion of code retrieves the
			// ticket list from the server and sets the TicketService
			// object which is part of the AdminServiceConfiguration
			// object.
			// One TicketService object is set for every TicketDetails
			// object retrieved from the server.
			for(int i=0; i<ticketArray.getCount(); i++) {
				TicketDetails ticketInfo = ticketArray.at(i);
				TicketService temp = new TicketService();
				temp.setServiceAlias(aliasName);
				temp.setServiceType(adminConfig.getServiceType());
				temp.setTicketAlias(ticketInfo.alias);
				temp.setThreads(new Integer(ticketInfo.threads));
				temp.setConnectionTimeOut(
														new Long(ticketInfo.connTimeOut));
				temp.setModified(false);
				// Integer.MAX_VALUE as the index appends each retrieved element to the list.
				adminConfig.setTicketServiceList(
												Integer.MAX_VALUE, temp);
			}

			// ServiceStatusLog
			ServiceStatusLog statInfo =
						xml.getServiceStatusLog(
							aliasName, (short) 1);
			if(null != statInfo) {
	  			adminConfig.setNominalSize(new Long(statInfo.nominalSize));
				adminConfig.setVerbosity(VA_VAdminHelper.getApiServiceLogLevel(
																					statInfo.verbose));
			}
			
			try {
				DAS tmpDas = m_connection.getDasObject();
				CfgKey adminCfgKey = tmpDas.getNewCfgKey();
			 	adminCfgKey.cfgKeyName = ADMIN_ALIAS_CFG_KEY +
										aliasName;
			 	DASCfg adminDasCfg = tmpDas.getDASCfg(adminCfgKey);

				CfgKey aCfgKey = new CfgKey();
				aCfgKey.cfgKeyName = ADMIN_LOG_CFG_KEY;

                // Reads the AdminLog key of this alias; only the first result is used.
                CfgKey logCfgKey = adminDasCfg.readCfg(
                                        aCfgKey,
                                        null,
                                        2 ).at(0);
                
                com.seltenix.admin.das.CfgParameter tmpCfgKey = null;
                tmpCfgKey = logCfgKey.get(ADMIN_NOMINAL_SIZE_ATTRIBUTE);
                adminConfig.setAdminNominalSize(
                        new Long(tmpCfgKey.value));
                tmpCfgKey = logCfgKey.get(ADMIN_LOG_LEVEL_ATTRIBUTE);
                adminConfig.setAdminVerbosity(
                    VA_VAdminHelper.getApiServiceLogLevel(
                        Short.parseShort(tmpCfgKey.value)));
			} catch (Exception ve) {
					adminConfig.setAdminNominalSize(new Long(DEFAULT_ADMIN_NOMINAL_SIZE));
					adminConfig.setAdminVerbosity("status");
			}

			// The trusted client entries are copied unmodified so a later save does not treat them
			// as changed.
			ipFilterV = xml.getTrustedClientInfo(aliasName,
												(short) 1);
			IpFilter ipFilter = null;
			IPFilter ipFilterTemp = null;
			for(int i=0; i<ipFilterV.size(); i++) {
				ipFilterTemp = (IPFilter) ipFilterV.elementAt(i);                     
				ipFilter = new IpFilter();
				ipFilter.setIpAddress(ipFilterTemp.ipAddress);
				ipFilter.setIpMask(ipFilterTemp.mask);
				ipFilter.setModified(false);
				adminConfig.setTrustedClientList(
								Integer.MAX_VALUE, ipFilter);
	  		}

			// Retrieve RecommendationOptions
			recOptions = null;

			reDetails = xml.getREInfo(aliasName);
			// With no recommendation details, recOptions stays null and the object keeps its
			// existing options.
			if(null != reDetails) {
				recOptions = new RecommendationOptions();
				recOptions.setScoreFactor(
										new Integer(reDetails.scoreFactor));
				recOptions.setMaxFeatures(
										new Integer(reDetails.maxFeatures));
				recOptions.setLocale(reDetails.locale);
				if(reDetails.mapTerms==1)
					recOptions.setMapTerms(true);
				else
					recOptions.setMapTerms(false);

				if(reDetails.stem==1) 
					recOptions.setWordStemming(true);
				else
					recOptions.setWordStemming(false);
					
				REIndexTypeDetailsArray reTypesArray =
										reDetails.getREIndexTypeArray();

                // set the Re Index Types Array, inside the Re Options Array
				if( (reTypesArray != null) &&
					(reTypesArray.getCount() > 0) ) {
					RecommendationIndexType [] rirTypeArray;
					rirTypeArray = 
						new RecommendationIndexType[reTypesArray.getCount()];


					for(int i=0; i<reTypesArray.getCount(); i++) {
						RecommendationIndexType rindtType = 
							new  RecommendationIndexType();
						REIndexTypeDetails reIndexTypeDetails = 
											reTypesArray.at(i);
						rindtType.setType(		
										reIndexTypeDetails.reIndexType);
						rindtType.setDescription(	
										reIndexTypeDetails.description);
						rindtType.setMaxFeatures(	
										new Integer(reIndexTypeDetails.maxFeatures));
						rindtType.setScoreFactor(	
										new Integer(reIndexTypeDetails.scoreFactor));
						rindtType.setHistoryFactor(	
										new Integer(reIndexTypeDetails.historyFactor));

						REIndexTypeRelevanceDetailsArray reTypeRelArray = 
											reIndexTypeDetails.getREIndexTypeRelevanceArray();

                        // Set the RIType Relevance array, inside RIType
						if( (reIndexTypeDetails.getRERelevanceCount() > 0) &&
							(reTypeRelArray != null) &&	
						   	(reTypeRelArray.getCount() > 0) ) {
							RecommendationIndexTypeRelevance [] rirelTypeRelArray;
							rirelTypeRelArray =
								new RecommendationIndexTypeRelevance[reTypeRelArray.size()];


                 			for (int j=0; j<reTypeRelArray.getCount(); j++) {
	   							RecommendationIndexTypeRelevance rindtTypeRel =
								new RecommendationIndexTypeRelevance();
								String tmpActStr = "update";
								REIndexTypeRelevanceDetails re =
											reTypeRelArray.at(j);
								// Only RECOMMEND_SHORT maps to "recommendation"; any other action
								// value reads back as "update".
								if(re.action == RECOMMEND_SHORT) {
									tmpActStr = "recommendation"; 
								}
								rindtTypeRel.setAction(tmpActStr);
								rindtTypeRel.setSourceType(re.sourceType);
								rindtTypeRel.setValue(new Integer(re.value));
								rindtTypeRel.setModified(false);
								rirelTypeRelArray[j] = rindtTypeRel;
							}

                    		// now put all the RelevanceArray List with
		            		// setRecommendationIndexTypeRelevanceList
        	        		rindtType.setRecommendationIndexTypeRelevanceList(rirelTypeRelArray);
                			rindtType.setRecommendationIndexTypeRelevanceListChange(false);
						} // if RIL Rel
						rindtType.setModified(false);

                        // set RId Type Array
                        rirTypeArray[i] = rindtType;
					} // for bigger BigLoop i

                    // Set Recommendation Index Types
                    recOptions.setRecommendationIndexTypeList(rirTypeArray);
				    recOptions.setRecommendationIndexTypeListChange(false);
				} // if ReArray 

			} // if retrieved.  

			if(null != recOptions) {
               recOptions.setModified(false);                
                // Finally  set Recommendation Options
                adminConfig.setRecommendationOptions(recOptions);
			}

			// The alias lists of brokers, servers, tickets, indexes and jobs are appended for
			// every host this alias reports.
			Vector hostInfo = m_connection.getDasObject().getHostInfo(aliasName, null);
			for (int i = 0; i < hostInfo.size(); i++) {
				HostViewInfo hostv = (HostViewInfo) hostInfo.elementAt(i);
				Vector bkrArray = hostv.getBrokerArray();
				for (int j = 0; j < bkrArray.size(); j++) {
					adminConfig.setBrokerAliasList(
									Integer.MAX_VALUE, 
		((ViewInfo) bkrArray.elementAt(j)).getAlias());
				}

				Vector serverArray = hostv.getServerArray();
				for (int j = 0; j < serverArray.size(); j++) {
					adminConfig.setServerAliasList(
										Integer.MAX_VALUE, 
	    ((ViewInfo) serverArray.elementAt(j)).getAlias());
				}

				Vector ticketVector = hostv.getTicketArray();
				for (int j = 0; j < ticketVector.size(); j++) {
					adminConfig.setTicketAliasList(
										Integer.MAX_VALUE,
		((ViewInfo) ticketVector.elementAt(j)).getAlias());
				}

				HostIndexViewInfoArray aHIVIArray = hostv.getCollArray();
				for (int j = 0; j < aHIVIArray.getCount(); j++) {
					adminConfig.setCollectionAliasList(
										Integer.MAX_VALUE,
									  aHIVIArray.at(j).getAlias());
				}

				aHIVIArray = hostv.getTreeArray();
				for (int j = 0; j < aHIVIArray.getCount(); j++) {
					adminConfig.setTreeAliasList(
											Integer.MAX_VALUE, 
											aHIVIArray.at(j).getAlias());
				}

				aHIVIArray = hostv.getParaArray();
				for (int j = 0; j < aHIVIArray.getCount(); j++) {
					adminConfig.setParametricIndexAliasList(
										Integer.MAX_VALUE,
										aHIVIArray.at(j).getAlias());
				}

				aHIVIArray = hostv.getRecommendArray();
				for (int j = 0; j < aHIVIArray.getCount(); j++) {
					adminConfig.setRecommendationIndexAliasList(
												Integer.MAX_VALUE,
						   						aHIVIArray.at(j).getAlias());
				}

				Vector aIndexVector = hostv.getIndexArray();
				for (int j = 0; j < aIndexVector.size(); j++) {
					adminConfig.setIndexServerAliasList(
										Integer.MAX_VALUE,
										((ViewInfo) 
										aIndexVector.elementAt(j)).getAlias());
				}

				aHIVIArray = hostv.getTopicSetArray();
				for (int j = 0; j < aHIVIArray.getCount(); j++) {
					adminConfig.setTopicSetAliasList(
										Integer.MAX_VALUE,
										aHIVIArray.at(j).getAlias());
				}

				JobViewInfoArray aJVIArray = hostv.getJobArray();
				for (int j = 0; j < aJVIArray.getCount(); j++) {
					adminConfig.setCollectionJobAliasList(
										Integer.MAX_VALUE,
										aJVIArray.at(j).getAlias());
				}

				aJVIArray = hostv.getUDJArray();
				for (int j = 0; j < aJVIArray.getCount(); j++) {
					adminConfig.setUserDefinedJobAliasList(
										Integer.MAX_VALUE,
										aJVIArray.at(j).getAlias());
				}
			}
		} catch(Exception e) {
			throw new ConfigurationException(e.toString());
		}
	
		// Clearing the flags last makes the retrieved values the baseline, so a following save
		// sends only changes.
		adminConfig.setNewlyCreated(false);
		adminConfig.reset();
	}  //retrieve

}
