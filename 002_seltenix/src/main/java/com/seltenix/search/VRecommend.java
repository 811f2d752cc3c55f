/*
 * Collects recommendation settings through setters, then asks a remote recommendation service for
 * results over a RemoteContext and wraps the replies as documents, users or entities. Setters only
 * store values, URL-decoding them first while URL strings mode is on; nothing is sent until a get
 * method runs. Each get method fixes the recommendation type and output flags, then calls
 * runRecommendation. That method copies the collection and field vectors into arrays, builds the
 * input entities, and runs a new, get-info and free sequence on one handle. setEntity instead
 * submits a VTransaction, getEntity does a single entity lookup, and the latest outcome is kept in
 * live_id for id().
 */
package com.seltenix.search;

import com.seltenix.rpc.RemoteContext;
import com.seltenix.search.util.K2Locator;
import com.seltenix.search.util.URLDecoder;
import com.seltenix.services.recommend.REService;
import com.seltenix.services.recommend.xmit.K2REEntityLocateArg;
import com.seltenix.services.recommend.xmit.K2RecommendFreeArg;
import com.seltenix.services.recommend.xmit.K2RecommendGetInfoArg;
import com.seltenix.services.recommend.xmit.K2RecommendGetInfoOut;
import com.seltenix.services.recommend.xmit.K2RecommendNewArg;
import com.seltenix.services.recommend.xmit.K2RecommendNewOut;

import java.io.IOException;
import java.util.Vector;

/** Returns recommendations (documents, users or entities) from the K2
 *  Recommendation Engine. Each constructed object gets its own instance number,
 *  reported by id(). The set of K2 collections to consider can be adjusted after
 *  object creation by use of addCollection() and addRecommendationIndex(). */

public class VRecommend {

  /**
   * Shared by all instances and incremented under the class lock in the constructor, so the first
   * object built gets number 1.
   */
  private static int instanceCount;
  /**
   * Status text appended by id(); each remote call replaces it with a success or failure message.
   */
  private String live_id = "; no connection info: this object instance never connected to K2.";
  private int instance;
  /**
   * Companion search object: its character map drives URL decoding, wrapupK2Args gives it the
   * field list, and getDocs hands it to Documents.
   */
  VSearch vs;
  /**
   * Holds server spec, character set, timeout, encryption key and login ticket for every REService
   * lookup made here.
   */
  private RemoteContext _ctx = new RemoteContext();
  private String _locale;
  private String _charMap;
  private short _recommendationType;
  private int _maxDocs;
  private int _scoreThreshold;
  /**
   * runRecommendation falls back to this same string if the sort spec is later set to null.
   */
  private String _sortSpec = "score d k2dockey a";
  private String _dateOutputFormat;
  private String _docKey;
  private String [] _fieldNames;
  private String [] _collNames;
  /**
   * Non-document recommendation indexes; when this is non-empty together with k2Nodes,
   * shouldGetDocs throws.
   */
  private REIndexes _ris = new REIndexes();
  /**
   * Extra input entities, sent after the query, document and user entities built in
   * convertToInputEntities.
   */
  private Entities _tmpInputEntities = new Entities();
  private String _queryQuestion;
  private String _queryParser;
  private String _userID;
  /**
   * Sent with the get-info request; the get methods set them to true before running.
   */
  private boolean _wantSortFields;
  private boolean _wantDocIDs;
  private String _getEntityType;	// type of entity we want to Get
  private String _getEntityID;	// ID of entity we want to Get
  private short _whichProfile;

  /**
   * Collection names as plain strings, filled by addCollection or by a "doc" index, and copied
   * into _collNames for each request.
   */
  Vector k2Nodes;
  /**
   * Field names to return, seeded with the autoselect fields by initK2ArgsHelpers.
   */
  Vector k2Fields;
  boolean k2ArgsReady = false;
  private boolean urlStringsMode = false; // iff true, translate formatted strings as in URLDecoder

  /**
   * Type codes sent in the new request; getDocs and getUsers accept only their own two codes.
   */
  public static final short RecommendDocuments = 0;
  public static final short RecommendSimilarDocuments = 1;
  public static final short RecommendExperts = 2;
  public static final short RecommendSimilarUsers = 3;
  public static final short RecommendSimilarEntities = 4;

  /**
   * Profile selectors for getEntity; any other value falls back to COMBINED_PROFILE.
   */
  public static final short COMBINED_PROFILE = 0;
  public static final short SESSION_PROFILE_ONLY = 1;
  public static final short HISTORIC_PROFILE_ONLY = 2;

  boolean hasAutoSelectFields = true;

  static final String[] autoselectFields = VSearch.autoselectFields;

  static {
  	instanceCount = 0;
  }

  /**
   * Takes its instance number under the class lock so two objects built at once never share a
   * number, then points the search object and the remote context at the search object's default
   * resource spec.
   */
  public VRecommend() {
  	  synchronized (VRecommend.class) {
  			instanceCount++; instance = instanceCount;
  	  }
  	  vs = new VSearch();
  	  vs.setServerSpec(vs.k2ResourceSpec);
  	  _ctx.setServerSpec(vs.k2ResourceSpec);

	  initK2ArgsHelpers();

	  vs.createK2UserObjectIfNone();
  }

  /** Sets or resets URL strings mode. While it is on, the string setters
	  (setCharMap(); setLocale(); setSortSpec(); setDateFormat(); setQueryText();
	  setExampleDocument(); setUserID() and others) URL-decode their arguments.
  */
  public void setUrlStringsMode(boolean state)
  {
	  urlStringsMode = state;
  }

  public boolean getUrlStringsMode()
  {
	  return urlStringsMode;
  }

  public void setCharMap(String charMap)
  {
	  // Decoded without an explicit character map, unlike most setters, since this is the map the
	  // others decode with; the value also goes to the search object and the context's character
	  // set.
	  if (urlStringsMode) {
		  charMap = URLDecoder.decode(charMap);
	  }
	  _charMap = charMap;
	  vs.setCharMap(charMap);
	  _ctx.setCharSet(charMap);
  }

  public String getCharMap()
  {
	  return _charMap;
  }

  public void setLocale(String locale)
  {
	  if (urlStringsMode) {
		  locale = URLDecoder.decode(locale);
	  }
	  _locale = locale;
  }

  public String getLocale()
  {
	  return _locale;
  }

  public void setScoreThreshold(int scoreThreshold)
  {
	  _scoreThreshold = scoreThreshold;
  }

  public void setSortSpec(String sortSpec)
  {
	  if (urlStringsMode) {
		  // Decodes with the search object's current character map, so call setCharMap first when
		  // both values arrive URL-encoded.
		  sortSpec = URLDecoder.decode(sortSpec, vs.charMap);
	  }

	  _sortSpec = sortSpec;
  }

  public String getSortSpec()
  {
	  return _sortSpec;
  }

  public void setDateFormat(String dateFormat)
  {
	  if (urlStringsMode) {
		  dateFormat = URLDecoder.decode(dateFormat, vs.charMap);
	  }
	  _dateOutputFormat = dateFormat;
  }

  public String getDateFormat()
  {
	  return _dateOutputFormat;
  }

  public void setQueryText(String queryText)
  {
	  if (urlStringsMode) {
		  queryText = URLDecoder.decode(queryText, vs.charMap);
	  }
	  _queryQuestion = queryText;
  }

  public String getQueryText()
  {
	  return _queryQuestion;
  }

  /** Identify query language */
  public void setQueryParser(String queryParser)
	throws RuntimeException
  {
	  if (urlStringsMode) {
		  queryParser = URLDecoder.decode(queryParser, vs.charMap);
	  }

	  // Checked after decoding, so an encoded name is judged in decoded form; a rejected name
	  // throws and leaves the previous parser in place.
	  if (!(com.seltenix.search.Entity.isValidQueryParser(queryParser))) {
		throw new RuntimeException("Invalid query parser input");
	  }
	  _queryParser = queryParser;
  }

  public String getQueryParser()
  {
	  return _queryParser;
  }

  public void setExampleDocument(String docKey)
  {
	  if (urlStringsMode) {
		  docKey = URLDecoder.decode(docKey, vs.charMap);
	  }
	  _docKey = docKey;
  }

  public String getExampleDocument()
  {
	  return _docKey;
  }

  public void setUserID(String userID)
  {
	  if (urlStringsMode) {
		  userID = URLDecoder.decode(userID, vs.charMap);
	  }
	  _userID = userID;
  }

  // setUserid is synonym for setUserID
  public void setUserid(String userID) {
	  setUserID(userID);
  }

  public String getUserID()
  {
	  return _userID;
  }

  // getUserid is synonym for getUserID
  public String getUserid() {
	  return getUserID();
  }

  /** Any input entity set here will be added to
   *  sets made with setUserID, setExampleDocument, or setQueryText */
  public void addInputEntity(Entity E)
  {
	  // Added entities accumulate across calls until removeAllInputEntities clears them.
	  _tmpInputEntities.addElement(E);
  }

  /** Initialize the set of input entities */
  public void removeAllInputEntities()
  {
	  // removeAllInputEntities should reset singular values too
	  setUserID(null);
	  setExampleDocument(null);
	  setQueryText(null);
	  if (null != _tmpInputEntities)
	  {
		  _tmpInputEntities.removeAllElements();
	  }
  }

  /** Adds a document collection to recommend from */
  public void addCollection(String collection)
  {
	  if (urlStringsMode) {
		  collection = URLDecoder.decode(collection, vs.charMap);
	  }
	  // Duplicates are not filtered; each addition is sent as a separate name.
	  k2Nodes.addElement(collection);
  }

  /** A "doc" type adds the named collection; any other type adds a
   *  recommendation index of that type and name. */
  public void addRecommendationIndex(String type, String name)
  {
	  if (urlStringsMode) {
		  type = URLDecoder.decode(type, vs.charMap);
		  name = URLDecoder.decode(name, vs.charMap);
	  }

	  // The match ignores case, so "DOC" also adds a collection; a null type goes to the index
	  // list with a null type.
	  if ((null != type) && type.equalsIgnoreCase("doc"))
		  k2Nodes.addElement(name);
	  else
		  _ris.addElement(new REIndex(type, name));
  }

  /** Initialize the set of recommendation indexes */
  public void removeAllRecommendationIndexes()
  {
	  // Clears both lists, so shouldGetDocs returns false until a collection is added again.
	  k2Nodes.removeAllElements();
	  _ris.removeAllElements();
  }

  public void setMaxDocCount(int i)
  {
      _maxDocs = i;
  }

  /** This call passed to VSearch */
  public void setServerTimeout(int lTimeout) {
	// The same timeout goes to the search object and to the remote context used for
	// recommendations.
	vs.setServerTimeout(lTimeout);
	_ctx.setTimeout(lTimeout);
  }

  /** If the empty string is specified, the environment variable
   *  "VERITY_K2_HOSTPORT" if defined will be consulted. */
  public void setServerSpec(String serverSpec) {
	  if (urlStringsMode) {
		  serverSpec = URLDecoder.decode(serverSpec, vs.charMap);
	  }

	// An empty spec is stored as is; setDefaultServerSpec replaces it from the environment only
	// when a request is made.
	vs.setServerSpec(serverSpec);
	_ctx.setServerSpec(serverSpec);
  }

  public String getServerSpec() {
	  return _ctx.getServerSpec();
  }

  private void initK2ArgsHelpers()
  {
  	// K2Node objects aren't used for VR, so make a vector of collection name strings.

  	_maxDocs = 100;
  	k2Nodes = new Vector();

  	// Start with the autoselect (dynamic summary information) fields
  	k2Fields = new Vector();
  	// Copies the shared autoselect array element by element, so later addField or removeAllFields
  	// calls change only this object's list.
  	for(int i = 0; i < autoselectFields.length; ++i){
  		k2Fields.addElement(autoselectFields[i]);
  	}
  	hasAutoSelectFields = true;
  }

  public void removeAllFields() {
	  k2Fields.removeAllElements();
	  // Records that the list no longer starts with the autoselect fields.
	  hasAutoSelectFields = false;
  }

  public void addField(String fldName) {
  	if (urlStringsMode) {
  		fldName = URLDecoder.decode(fldName, vs.charMap);
  	}
  	k2Fields.addElement(fldName);
  }

  /**
   * Turns the vectors into arrays for one request, so fields or collections added afterwards apply
   * only to the next request. The search object's field list is replaced with the same names and
   * its result start is reset to 1, so the Documents built in getDocs share the fields that were
   * sent.
   */
  private void wrapupK2Args() {
  	_collNames = new String[k2Nodes.size()];
  	k2Nodes.copyInto(_collNames);
  	_fieldNames = new String[k2Fields.size()];
  	k2Fields.copyInto(_fieldNames);
  	k2ArgsReady = true;
	vs.removeAllFields();
  	vs.activeArgSearchRef.setFields(_fieldNames);
  	vs.setDocsStart(1);
  }

  public void setRecommendationType(short type) {
  	_recommendationType = type;
  }

  private void setDefaultUserAlias(Entity E) {
  	// construct user alias "ID@users" unless the ID already ends with it
  	String id = E.getEntityID();

  	int lastIndex = id.lastIndexOf("@users");   
	// Appends the suffix unless "@users" ends the ID: "abc@users" has length 9, the match is at 3
	// and 3 + 1 + 5 = 9, so it stays; "a@usersb" gives 1 + 6 = 7, not 8, so it becomes
	// "a@usersb@users".
	if (-1 == lastIndex || (lastIndex + 1 + "users".length() != id.length())) {
		E.setEntityID(id + "@" + "users");
		return;
	}
  	// how we got here: alias suffix present in entity ID. Do nothing
  }

  /**
   * Builds a fresh list each call in a fixed order: query, example document, user, then added
   * entities; a null singular value adds nothing.
   */
  private Entities convertToInputEntities() {
  	Entities e = new Entities();
	Entity E = null;

  	if (_queryQuestion != null) {
  		E = new Entity("query", _queryQuestion);
  		try {
			// A parser the entity rejects is dropped and the query entity is still sent.
			E.setQueryParser(_queryParser);
		} catch (RecommendationException exc) {
			// ignore: best effort
		}
  		e.addElement(E);
  	}

  	if (_docKey != null) {
  		E = new Entity("doc", _docKey);
  		e.addElement(E);
  	}

  	if (_userID != null) {

  		/* _userID can be e.g. $abcd@NT. */

  		E = new Entity("user", _userID);
  		setDefaultUserAlias(E);
  		e.addElement(E);
  	}

  	// append any temporary entities
	if (null != _tmpInputEntities && _tmpInputEntities.size() > 0) {
		for (int i = 0; i < _tmpInputEntities.getCount(); i++) {
			// Positions passed to At run from 1 to getCount().
			e.addElement(_tmpInputEntities.At(i + 1));
		}
	}
	return e;
  }

// Static Methods.

  static void setDefaultServerSpec(RemoteContext ctx) {
  	// Only a null or empty spec is replaced, by the host-port environment variable or the string
  	// "-1" when it is unset.
  	String serverSpec = ctx.getServerSpec();
  	if (null == serverSpec || serverSpec.length() <= 0) {
       	ctx.setServerSpec(K2Locator.getPortableEnvironment("VERITY_K2_HOSTPORT", "-1"));
  	}
  }

  /** Runs one recommendation request and frees its handle */
  private K2RecommendGetInfoOut runRecommendation() throws RecommendationException {
    // Must run first so the request below reads current _fieldNames and _collNames.
    wrapupK2Args();

    K2RecommendGetInfoOut info = null;
    try {
		setDefaultServerSpec(_ctx);

		K2RecommendNewArg _newArg = new K2RecommendNewArg();
		_newArg.setCharMap(_charMap);
		_newArg.setLocale(_locale);
		_newArg.setRecommendationType(_recommendationType);
		_newArg.setMaxDocs(_maxDocs);
		_newArg.setScoreThreshold(_scoreThreshold);
		_newArg.setQueryParser(_queryParser);

		if (null != _sortSpec)
			_newArg.setSortSpec(_sortSpec);
		else _newArg.setSortSpec("score d k2dockey a");

		_newArg.setDateOutputFormat(_dateOutputFormat);
		_newArg.setFieldNames(_fieldNames);
		_newArg.setCollNames(_collNames);
		_newArg.setInputEntities(convertToInputEntities());
		// An empty index list is sent as null rather than as an empty set.
		if ((null != _ris) && (_ris.size() > 0 ))
		{
			_newArg.setInputRIs(_ris);
		}
		else _newArg.setInputRIs(null);

		REService service = (REService)_ctx.getServiceRegistry().lookup(REService.class.getName());
		// The handle returned here names the result set in both the get-info and the free call.
		K2RecommendNewOut newOut = service.recommendNew(_newArg);

      K2RecommendGetInfoArg _getInfoArg;
      _getInfoArg = new K2RecommendGetInfoArg();
      _getInfoArg.setRecoHandle(newOut.getRecoHandle());
      _getInfoArg.setWantSortFields(_wantSortFields);
      _getInfoArg.setWantDocIDs(_wantDocIDs);
      info = service.recommendGetInfo(_getInfoArg);

      K2RecommendFreeArg _freeArg;
      _freeArg = new K2RecommendFreeArg();
      _freeArg.setRecoHandle(newOut.getRecoHandle());
      service.recommendFree(_freeArg);

    } catch (Exception e) {
		// Any failure, remote or local, is recorded in live_id and rethrown as
		// RecommendationException carrying only the message.
		live_id = "; trouble connecting to K2 for recommendation: " + e.getMessage();
		throw new RecommendationException(e.getMessage());
	}
	return info;
  }

  /** Similar Entities returns any single type of requested output. */
  public Entities getSimilarEntities() throws RecommendationException
  {
	// Document output is chosen when collections are set and no other indexes are; the result is
	// then rows of the selected fields, otherwise the returned entities, and null only when the
	// service returns no info.
	_recommendationType = RecommendSimilarEntities;	//Reset it to ensure it's consistent.
	if (shouldGetDocs()) {
		_wantSortFields = true; _wantDocIDs = true;
	}
	K2RecommendGetInfoOut info = runRecommendation();

	Entities recEntities = null;
	
	if (info != null) {
		if (shouldGetDocs()) {
			// Rows from getSquare are paired with _fieldNames, the array sent in this same
			// request.
			return new Entities(_fieldNames, info.getSquare());
		} else {
			return info.getEntities();
		}
	}
	return recEntities;
  }
  
  /** This must return true for doc recommendations, and throw an exception if status ambiguous */
  private boolean shouldGetDocs() throws RecommendationException {
	  // No collections means entity output; collections plus any other index throws, so
	  // getSimilarEntities rejects a mixed request before contacting the service.
	  if (null == k2Nodes || k2Nodes.size() <= 0 ) {
		  return false;
	  }
	  if (null != _ris && _ris.size() > 0) {
		  throw new RecommendationException(
"Trying to recommend across both doc RIs and non-doc RIs at the same time.  This operation is not currently supported");
	  }
	  return true;
  }

  /** SetEntity defaults to the server given to VR on construction or the
   *  VERITY_K2_HOSTPORT environment variable
   */
  public void setEntity(Entity entity) throws RecommendationException
  {
  	// Uses the spec held by the remote context.
  	setEntity(entity, getServerSpec());
  }

  public void setEntity(Entity entity, String serverSpec) throws RecommendationException
  {
	// Only an empty spec is rejected; a null spec passes and leaves the transaction's own server
	// spec unset.
	if (null != serverSpec && serverSpec.length() <= 0) {
		throw new RecommendationException("No server spec was specified identifying a recipient for the SET request");
	}

	// The null test comes first so getEntityType is never called on a null entity.
	boolean badType = (null == entity || entity.getEntityType().equals("raw") || entity.getEntityType().equals("query"));

	if (badType) {
		throw new RecommendationException("Can't set null, raw, or query entity, since they have no reference mechanism in the Recommendation Engine");
	} else {
		// Create transaction

		VTransaction transaction = new VTransaction();
		if (null != serverSpec) {
			transaction.setServerSpec(serverSpec);
		}
		final short entityType = 3; // used as both transaction and subtransaction type
		transaction.setTransactionType(entityType);

		// Set up subtransaction
		Subtransaction subTrans = new Subtransaction(entityType);
		subTrans.updateFeatures(entity);
		transaction.addSubtransaction(subTrans);
		try {
			// live_id records the outcome either way; a failure is rethrown with the full
			// exception text, not only its message.
			transaction.submit();
			live_id = "; transaction request successfully sent to K2 to update entity, at server spec: "
				+ serverSpec;
		} catch (Exception e) {
			live_id = "; transaction request to update entity failed when sent to K2 at server spec: "
				+ serverSpec + " with error: " + e.getMessage();
			throw new RecommendationException(e.toString());
		}
	}
  }

  public Entity getEntity(String type, String ID)
  {
	return getEntity(type, ID, COMBINED_PROFILE);
  }

  /**
   * The decoded type and ID are kept in fields before the lookup; any failure, decoding included,
   * is recorded in live_id and rethrown as RuntimeException.
   */
  public Entity getEntity(String type, String ID, short whichProfile) {
  	Entity rc = null;

  	try {
		if (urlStringsMode) {
			_getEntityType = URLDecoder.decode(type, vs.charMap);
			_getEntityID   = URLDecoder.decode(ID, vs.charMap);
		} else {
			_getEntityType = type;
			_getEntityID = ID;
		}

		// An out-of-range selector such as 7 falls back to COMBINED_PROFILE instead of failing.
		if ((whichProfile == COMBINED_PROFILE) || (whichProfile == SESSION_PROFILE_ONLY) || (whichProfile == HISTORIC_PROFILE_ONLY)) {
			_whichProfile = whichProfile;
		} else _whichProfile = COMBINED_PROFILE;
		setDefaultServerSpec(_ctx);
		K2REEntityLocateArg getArg = new K2REEntityLocateArg();
		getArg.setType(_getEntityType);
		getArg.setID(_getEntityID);
		getArg.setWhichProfile(_whichProfile);
      REService service = (REService)_ctx.getServiceRegistry().lookup(REService.class.getName());
      rc = service.getEntity(getArg).getEntity();
	} catch (Exception e) {
		rc = null;
		live_id = "; trouble connecting to K2 for recommendation: " + e.getMessage();
		throw new RuntimeException(e.getMessage());
	}
    return rc;
}

  public boolean isSessionValid(String type, String ID) {
	  boolean rc = true;
	  try {
		  // False when the session-only lookup yields null or its exception text contains either
		  // listed code; any other failure is rethrown.
		  Entity e = getEntity(type, ID, SESSION_PROFILE_ONLY);
	  	if (e == null) {
	  		rc = false;
	  	}
	  } catch (RuntimeException exc) {
		  // errors -2744 and -2745 mean the session profile can't be used
		  if (exc.toString().indexOf("-2744") >= 0 || exc.toString().indexOf("-2745") >= 0) {
			  rc = false;
		  } else {
			  throw exc;
		  }
	  }
	return rc;
  }

/** GetUsers is applicable for getExpertUsers and getSimilarUsers */
  public REUsers getUsers() {
	// Checks the type already stored, so call getExpertUsers or getSimilarUsers or set the type
	// first; checked failures come back as RuntimeException.
	if ((_recommendationType != RecommendExperts)
		&& (_recommendationType != RecommendSimilarUsers))
		throw new RuntimeException("VRecommend.getUsers: Invalid recommendation type for user results.");

	REUsers users = null;
	_wantSortFields = true; _wantDocIDs = true;
	try {
		K2RecommendGetInfoOut info = runRecommendation();
		users = new REUsers(info.getEntities());
	} catch (RecommendationException e) {
		throw new RuntimeException(e.getMessage());
	}
	return users;
  }

/** Get Documents is applicable for getRecommendedDocs and getSimilarDocs */
  public Documents getDocs() {
  	// Same pattern as getUsers for the two document types; rows are wrapped with the search object
  	// whose fields wrapupK2Args just set.
  	if ((_recommendationType != RecommendDocuments) && (_recommendationType != RecommendSimilarDocuments))
  		throw new RuntimeException("VRecommend.getDocs: Invalid recommendation type for document results.");

  	_wantSortFields = true; _wantDocIDs = true;

	Documents docs = null;

	try {
		K2RecommendGetInfoOut info = runRecommendation();
		docs = new Documents(vs, info.getSquare());
	} catch (RecommendationException e) {
		throw new RuntimeException(e.getMessage());
	}
	return docs;
  }

/** GetExpertUsers returns the expert users */
  public REUsers getExpertUsers() {
	  _recommendationType = RecommendExperts;
	  return getUsers();
  }

/** Returns individual alias strings */
  public Vector getExperts() {
	  Vector rc = null;

	// Same request as getExpertUsers, but only the IDs of user-type entities are returned.
	_recommendationType = RecommendExperts;

	_wantSortFields = true; _wantDocIDs = true;
	try {
		K2RecommendGetInfoOut info = runRecommendation();
		rc = getUserVector(info);
	} catch (RecommendationException e) {
		throw new RuntimeException(e.getMessage());
	}
	return rc;
  }

  // collects the IDs of the user entities in the result
  private Vector getUserVector(K2RecommendGetInfoOut info) throws RecommendationException
  {
  	// Skips null entries, non-user entities and null IDs; when the result has no entities the
  	// vector comes back empty, not null.
  	Vector l = new Vector();
	Entities users = info.getEntities();
	if (null != users && users.size() > 0) {
		for (int i = 0; i < users.size(); i++) {
			Entity U = users.At(i+1);
			if (null != U) {
				if (U.getEntityType().equals("user")) {
					String ID = U.getEntityID();
					  if (null != ID) {
							l.addElement(ID);
					  }
				}
			}
		}
	}
  	return l;
  }

/** Returns users similar to the input */
  public REUsers getSimilarUsers() {
	  _recommendationType = RecommendSimilarUsers;
	  return getUsers();
  }

  public Vector getCommunity() {
	  Vector rc = null;

	// Runs a similar-users request and keeps only user IDs, via getUserVector.
	_recommendationType = RecommendSimilarUsers;
	try {
		K2RecommendGetInfoOut info = runRecommendation();
		rc = getUserVector(info);
	} catch (RecommendationException e) {
		throw new RuntimeException(e.getMessage());
	}
  	return rc;
  }

  public Documents getSimilarDocs() {
	  _recommendationType = RecommendSimilarDocuments;
	  return getDocs();
  }

  public Documents getRecommendedDocs() {
	  _recommendationType = RecommendDocuments;
	  return getDocs();
  }

  public String id()
  {
  	// The third object built, before any request, reports "VRid:3,; no connection info: ..." since
  	// live_id begins with its own separator.
  	return "VRid:" + instance + "," + live_id;
  }

public void setEncryptionKey(String key)
{
	  // The key goes to both the search object and the remote context; getEncryptionKey reads it
	  // back from the context.
	  if (urlStringsMode) {
		  key = URLDecoder.decode(key, vs.charMap);
	  }
	vs.setEncryptionKey(key);
	_ctx.setEncryption(key);
}

public String getEncryptionKey()
{
	return _ctx.getEncryption();
}

public void setK2Ticket(String ticket) {
	  try {
		  // Logs the remote context in with the ticket; I/O and security failures are rethrown as
		  // RuntimeException with their message.
		  _ctx.login(ticket);
	  } catch (IOException e) {
		  throw new RuntimeException(e.getMessage());
	  } catch (com.seltenix.rpc.SecurityException exc2) {
		  throw new RuntimeException(exc2.getMessage());
	  }
}

public String getK2Ticket() {
	  return _ctx.getTicket().toString();
}

}
