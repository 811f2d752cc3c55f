package com.seltenix.api.administration.vadmin;

import com.seltenix.admin.das.DAS;
import com.seltenix.admin.das.XML;
import com.seltenix.admin.das.xml.CollDetails;
import com.seltenix.admin.das.xml.CollDetailsArray;
import com.seltenix.admin.das.xml.ParaDetails;
import com.seltenix.admin.das.xml.ParaDetailsArray;
import com.seltenix.admin.das.xml.ParaStats;
import com.seltenix.admin.das.xml.ParaStatsArray;
import com.seltenix.api.administration.Configurable;
import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.EntityConfiguration;
import com.seltenix.api.administration.IndexConfiguration;
import com.seltenix.api.administration.ParametricIndexConfiguration;
import com.seltenix.api.administration.VAdministration;

/**
 * implements the Configurable interface by delegating to a DAS object
 * via a VAdministration's VAdminConnection object.
 */
public final class VA_ParametricIndexConfiguration implements Configurable {


//----------------------------------------------------------------------
// constructor section
//----------------------------------------------------------------------
	/**
	 * generate an ParametricIndexConfiguration instance  
	 */
	public VA_ParametricIndexConfiguration( VAdministration conn, boolean isInternal )
		throws ConfigurationException {
		m_admin = conn;
		m_connection = (VA_VAdminConnection) conn.getAdminConnection();
		m_internal = isInternal;
	} // end of constructor()

	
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
     * For a parametric index every command type is accepted and ignored.
     */
    public void command(int commandType) throws ConfigurationException {
    	// does nothing
    }


    public String getCurrentState(String hostName) throws ConfigurationException {
    	// no state is reported for a parametric index
    	return null;
    }
	
    public void delete(EntityConfiguration entity) throws ConfigurationException {
		try {
			XML xml = null;
			
			DAS das = m_connection.getDasObject();
			
			xml = das.getXML();
			IndexConfiguration config = (IndexConfiguration)entity;
			xml.deleteIndexInfo(entity.getHostAlias(),
							    entity.getAlias(),
							    (short) 3,
							    config.isCleanOnDelete() );
		} catch(Exception e) {
			throw new ConfigurationException( e.toString() );
		}
    }
    
    public void save(EntityConfiguration entity) throws ConfigurationException {
		ParaDetails paraDetails = null;
		XML xml = null;
	  
	  	try {
	  		// Cast to the correct type 
			ParametricIndexConfiguration indexConfig =
				(ParametricIndexConfiguration) entity;
					
			DAS das = m_connection.getDasObject();
			
			xml = das.getXML();

			// This check is inside the try, so its exception is caught below and rethrown as a new
			// ConfigurationException built from its toString.
			if( null == indexConfig.getAlias() ||
				null == indexConfig.getHostAlias() ) {
				throw new ConfigurationException( "Parametric Index Alias has not been specified" );
			}
							
			if( indexConfig.isModified() ) {
				// try to set the para index properties	
				paraDetails = new ParaDetails();
				paraDetails.alias = indexConfig.getAlias();
				paraDetails.collAlias = indexConfig.getCollectionAlias();
				paraDetails.treeAlias = indexConfig.getTreeAlias();
				paraDetails.description = indexConfig.getDescription();
				if (m_internal) {
					paraDetails.internalFlag = 1;
				}
				else {
					paraDetails.internalFlag = 0;
				}
				paraDetails.path = indexConfig.getPath();
			
				// The collection's locale is looked up only when the index is first created with
				// initial create set. A null or empty collection alias skips the lookup.
				if( indexConfig.getInitialCreate() && indexConfig.isNewlyCreated() ) {
					paraDetails.createPath = 1;
					String collectionAlias = indexConfig.getCollectionAlias();
					if( collectionAlias != null && collectionAlias.length() > 0 ) {
						// get the collection for the parametric index
						CollDetailsArray collArray = xml.getCollInfo( indexConfig.getHostAlias(), collectionAlias );
						
						if( collArray.getCount() > 0 ) {
							// get the details of the collection
							CollDetails collDetails = (CollDetails) collArray.firstElement();
							// get the locale from the collection
							if( collDetails != null ) {
								if( collDetails.getVdkSettings() != null ) {
									indexConfig.setLocale( collDetails.getVdkSettings().locale );
								}
						    }
						} else {
							// An unknown collection aborts the save before anything is written.
							throw new ConfigurationException( "Collection Alias '" + 
														      collectionAlias + 
															  "' does not exist on host. Could not determine locale." );
						}
					}
				}
				
				// pass the locale only when one is known
				if( indexConfig.getLocale() != null ) {
					// The overload that takes a locale is used only when a locale is known, either
					// set by the caller or taken from the collection.
					xml.setParaInfo(indexConfig.getHostAlias(), indexConfig.isNewlyCreated(), indexConfig.getLocale(), paraDetails);
				} else {
					xml.setParaInfo(indexConfig.getHostAlias(), indexConfig.isNewlyCreated(), paraDetails);
				}
			}			
      	}
    	catch(Exception e) {
    		throw new ConfigurationException( e.toString() );
    	}
    }
    
	public void retrieve(EntityConfiguration entity) throws ConfigurationException {
		// cast to the correct type
		ParametricIndexConfiguration indexConfig =
			(ParametricIndexConfiguration) entity;
			
		String hostAlias = indexConfig.getHostAlias();
		String alias = indexConfig.getAlias();
		
		ParaDetailsArray paraDetailsArray = null;
		ParaStatsArray paraStatsArray = null;
		
		// initialise the newly created flag
		indexConfig.setNewlyCreated( true );

		try {
			XML xml = null;

			DAS das = m_connection.getDasObject();
			
			xml = das.getXML();
			paraDetailsArray = xml.getParaInfo(hostAlias, alias);
			// An empty result means the index does not exist. Only the first entry is used
			// otherwise.
			if (paraDetailsArray.getCount() <= 0) {
				throw new ConfigurationException( "Parametric Index " + alias + " on " + 
						                          hostAlias + " cannot be found" );
			}
			ParaDetails details = (ParaDetails)paraDetailsArray.firstElement();
			indexConfig.setDescription(details.description);
			m_internal = details.internalFlag == 1;
			indexConfig.setPath(details.path);
			indexConfig.setCollectionAlias(details.collAlias);
			indexConfig.setTreeAlias(details.treeAlias);

			// get the stats of the parametric index to determine the locale
			try {
				paraStatsArray = xml.getParaStats(hostAlias, alias, null, 0);
				if (paraStatsArray.getCount() > 0) {
					ParaStats stats =  (ParaStats)paraStatsArray.firstElement();
					indexConfig.setLocale(stats.locale);
				}
			} catch( java.lang.Exception ignore ) {
				// the locale is left unset if the stats cannot be read
			}
		}
		catch(Exception e) {
			throw new ConfigurationException( e.toString() );
		}

		// This runs after all setters and before the newly created flag is cleared. It is reached
		// only when the load succeeded.
		indexConfig.reset();

		// clear the newly created flag
		indexConfig.setNewlyCreated( false );
			
    } // end of retrieve()
    
//----------------------------------------------------------------------
// member section
//----------------------------------------------------------------------
	private VAdministration m_admin = null;
	private VA_VAdminConnection m_connection = null;
	private EntityConfiguration m_entity = null;
	private boolean m_internal = false;
	
}  // end of class VA_ParametricIndexConfiguration
