package com.seltenix.organize;

import com.seltenix.coll.VRepositoryAuthenticationProperties;
import com.seltenix.services.push.xmit.K2CredentialComponent;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Options for use in collection/de-collection operations. These options specify
 * how a collection is created, e.g. what credentials to use, the service level,
 * the date input format.
 */
public class VCollectionOptions implements Serializable {

	private String _dateInputFormat;

	private short _serviceLevel;

	/**
	 * Holds one K2CredentialComponent per authentication key; it grows across calls until
	 * clearAuthentications is called.
	 */
	private Vector _authProps = new Vector();

	/**
	 * Indexing service level Search
	 */
	public final static short INDEXING_SERVICE_LEVEL_Search	= 0x0001;

	/**
	 * Indexing service level Insert
	 */
	public static final short INDEXING_SERVICE_LEVEL_Insert	= 0x0002;

	/**
	 * Indexing service level Optimize
	 */
	public static final short INDEXING_SERVICE_LEVEL_Optimize = 0x0004;

	/**
	 * Indexing service level Assist
	 */
	public static final short INDEXING_SERVICE_LEVEL_Assist	= 0x0008;

	/**
	 * Indexing service level DBA
	 */
	public static final short INDEXING_SERVICE_LEVEL_DBA = 0x0010;

	/**
	 * Indexing service level Delete
	 */
	public static final short INDEXING_SERVICE_LEVEL_Delete = 0x0020;

	/**
	 * Indexing service level Backup
	 */
	public static final short INDEXING_SERVICE_LEVEL_Backup	= 0x0100;

	/**
	 * Indexing service level Repair
	 */
	public static final short INDEXING_SERVICE_LEVEL_Repair	= 0x0200;

	/**
	 * Indexing service level Purge
	 */
	public static final short INDEXING_SERVICE_LEVEL_Purge = 0x0400;

	/**
	 * Indexing service level Index
	 */
	public final static short INDEXING_SERVICE_LEVEL_Index	= INDEXING_SERVICE_LEVEL_Insert | INDEXING_SERVICE_LEVEL_Delete;

	/**
	 * Indexing service level DataPrep
	 */
	public static final short INDEXING_SERVICE_LEVEL_DataPrep = INDEXING_SERVICE_LEVEL_Index | INDEXING_SERVICE_LEVEL_Search | INDEXING_SERVICE_LEVEL_Optimize	| INDEXING_SERVICE_LEVEL_Assist | INDEXING_SERVICE_LEVEL_DBA;

	/**
	 * Adds authentication information for a repository.
	 * 
	 * @param reposName
	 *            name of the repository
	 * @param reposType
	 *            type of the repository
	 * @param authProps
	 *            authentication properties for the repository
	 */
	public void addAuthentication(String reposName, String reposType,
			VRepositoryAuthenticationProperties authProps) {
		// A null authProps adds nothing. Keys must be Short and values must be String, or the
		// casts below throw.
		if (authProps != null) {
			Enumeration keys = authProps.keys();
			// keys2 is the same enumeration as keys, so each key is read exactly once.
			Enumeration keys2 = keys;
			while (keys2.hasMoreElements()) {
				K2CredentialComponent comp = new K2CredentialComponent();
				Short keyType = (Short) keys.nextElement();
				comp.keyType = keyType;
				comp.value = (String) authProps.get(keyType);
				comp.reposName = reposName;
				comp.reposType = reposType;
				// Appends without checking for duplicates, so adding the same repository twice
				// yields repeated entries.
				_authProps.addElement(comp);
			}
		}
	}

	/**
	 * Clears all previous authentication information specified for this
	 * collection.
	 */
	public void clearAuthentications() {
		_authProps.removeAllElements();
	}

	K2CredentialComponent[] getCredentialComponents() {
		int numComps = _authProps.size();
		// Returns null, not an empty array, when no credentials were added.
		if (numComps == 0)
			return null;
		// The array is a fresh snapshot; later adds or clears do not change it.
		K2CredentialComponent comps[] = new K2CredentialComponent[numComps];
		_authProps.copyInto(comps);
		return comps;
	}

	/**
	 * Retrieves the date format used to recognize date values during
	 * collection.
	 * 
	 * @return The input date format.
	 * 
	 */
	public String getDateInputFormat() {
		return _dateInputFormat;
	}

	/**
	 * Retrieves the indexing service level that should be used while crawling
	 * data sets. The predefined service levels used during collection are
	 * {@link #INDEXING_SERVICE_LEVEL_Search},
	 * {@link #INDEXING_SERVICE_LEVEL_Index},
	 * {@link #INDEXING_SERVICE_LEVEL_DataPrep}.
	 * 
	 * @return The service level value
	 */
	public short getServiceLevel() {
		return _serviceLevel;
	}

	/**
	 * Sets the date format to use when indexing date values.
	 * 
	 * @param format
	 *            Date input description.
	 * 
	 */
	public void setDateInputFormat(String format) {
		_dateInputFormat = format;
	}

	/**
	 * Sets the indexing service level for this collection request. System
	 * pre-defined service levels are defined by the INDEXING_SERVICE_XXX
	 * constants. One of these constants, or a combination of two or more
	 * should be specified to define the desired service level.
	 * 
	 */
	public void setServiceLevel(short level) {
		// The value is stored unchecked, so any combination of bits is accepted.
		_serviceLevel = level;
	}
}
