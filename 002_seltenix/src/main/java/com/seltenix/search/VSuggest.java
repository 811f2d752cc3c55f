/*
 * Builds and sends a spelling-suggestion request to a K2 server and wraps the reply. Callers set
 * indexes, server aliases, query text, highlight markers, mode and threshold through the setters,
 * then call suggest(). suggest() takes server spec, encryption, char map, timeout and ticket from
 * the owning VSearch, copies every stored setting into a K2AssistSuggestArg, calls spellSuggest
 * and turns the reply into a VSuggestResult. Indexes, aliases and log pairs build up across calls
 * until cleared.
 */
package com.seltenix.search;

import com.seltenix.rpc.RemoteContext;
import com.seltenix.search.query.GenericQuery;
import com.seltenix.search.query.Query;
import com.seltenix.security.k2.K2User;
import com.seltenix.services.k2.K2BaseService;
import com.seltenix.services.k2.xmit.K2AssistSuggestArg;
import com.seltenix.services.k2.xmit.K2AssistSuggestOut;
import com.seltenix.svc.impl.K2BaseSvcImpl;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.util.Properties;
import java.util.Vector;

public class VSuggest
{
  /**
   * Suggest modes are only stored and passed through to the request; setSuggestMode does not check
   * a value against them.
   */
  public static final short SUGGEST_MODE_Search = 0;
  public static final short SUGGEST_MODE_Secure = 1;
  public static final short SUGGEST_MODE_SkipSearch = 2;

  /**
   * setSuggestIndexType accepts any short, not just these two values.
   */
  public static final short INDEX_TYPE_Collection = 0;
  public static final short INDEX_TYPE_Parameteric = 2;

  private VSearch _vs;
  private String _beginHighlight;
  private String _endHighlight;
  private int _suggestThreshold;
  private boolean _htmlEscapeHighlightQuestion;
  private Vector _indexes;
  private short _idxType;
  private Properties _userPairs;
  private short _keyWordCount;
  private Vector _serverAliases;
  private short _suggestMode;
  private Query _query;
  private Query _sourceQuery;
  private String _userQueryText;
  private String _locale;

	/**
	 * Holds the result of the latest suggest() call, or null when the server returned nothing.
	 */
	private VSuggestResult _sug;

  /**
   * Lists start empty; the other settings keep Java defaults (null, 0, false) until set.
   */
  VSuggest(VSearch vs)
	{
    _vs = vs;
		_indexes = new Vector();
    _serverAliases = new Vector();
    _userPairs = new Properties();
  }

  /*
   * Builds a RemoteContext carrying the serverspec, encryption, charset,
   * timeout and ticket of the owning search object.
   */
  private RemoteContext getRemoteContext() throws VSuggestException
  {
    RemoteContext ctx = new RemoteContext();
    ctx.setServerSpec(_vs.getServerSpec());
    ctx.setEncryption(_vs.getEncryptionKey());
    try {
      // A char map with no supported encoding cannot be sent, so it is reported as a
      // VSuggestException with code -1700.
      ctx.setCharSet(VerityCharMap.mapping(_vs.getCharMap()));
    }
    catch (UnsupportedEncodingException ex) {
      throw new VSuggestException( -1700 );
    }
    ctx.setTimeout(_vs.getServerTimeout());
    // Each context gets a fresh K2User made from the search object's current ticket.
    ctx.setTicket(new K2User(_vs.k2User.ticket));
    return ctx;
  }

  public void setSuggestMode(short suggestMode)
  {
    _suggestMode = suggestMode;
  }

  public short getSuggestMode()
  {
    return _suggestMode;
  }

	public void setBeginHighlight(String beginHighlight)
  {
    _beginHighlight = beginHighlight;
  }

	public void setEndHighlight(String endHighlight)
  {
    _endHighlight = endHighlight;
  }

  public void addIndex(String indexName)
  {
    _indexes.addElement(indexName);
  }

  public void clearIndexes()
  {
    _indexes.removeAllElements();
  }

	public String[] getIndexes()
  {
		String indexes[] = new String[_indexes.size()];
		_indexes.copyInto(indexes);
		return indexes;
  }

	public void addQueryLogEntry(String name, String value)
  {
    // Properties rejects null names or values with a NullPointerException, and reusing a name
    // replaces its earlier value.
    _userPairs.put(name, value);
  }

	public void setSuggestKeywordCount(short keywordCount)
  {
    _keyWordCount = keywordCount;
  }

	public void addServerAlias(String serverAliases)
  {
    _serverAliases.addElement(serverAliases);
  }

	public void clearServerAliases()
  {
    _serverAliases.removeAllElements();
  }

	public String[] getServerAliases()
  {
		String serverAliases[] = new String[_serverAliases.size()];
		_serverAliases.copyInto(serverAliases);
		return serverAliases;
  }

  public VSuggestResult suggest() throws RemoteException, VSuggestException
  {
    try {
      // Cleared first so a reply of null yields null, not the previous call's result.
      _sug = null;

    	RemoteContext ctx = getRemoteContext();
      // A spec that is null or only whitespace is refused before any service lookup; this
      // RemoteException is not caught below and reaches the caller.
      if ( ( ctx.getServerSpec() == null )|| ( ctx.getServerSpec().trim().equals("") ) ) {
		    throw new RemoteException( "ServerSpec not specified. Set via API, or set the VERITY_K2_HOSTPORT Java property or environment variable" );
		  }

      K2BaseService k2sug = K2BaseSvcImpl.getK2BaseService( ctx );
      K2AssistSuggestArg arg = new K2AssistSuggestArg();
      arg.locale = _locale;
      arg.indexAliases = new String[_indexes.size()];
      // Indexes and aliases are copied into arrays, but nvPairs below shares the same Properties
      // object with this instance.
      _indexes.copyInto(arg.indexAliases);
      arg.serverAliases = new String[_serverAliases.size()];
      _serverAliases.copyInto(arg.serverAliases);
      arg.userQueryText = _userQueryText;
      arg.query = _query;
			arg.suggestMode = _suggestMode;
			arg.sourceQuery = _sourceQuery;
			arg.indexType = _idxType;
      // Left at 0 when setSuggestKeywordCount was never called.
      arg.suggestKeywordCount = _keyWordCount;
      arg.nvPairs = _userPairs;
      arg.highLightBegin = _beginHighlight;
      arg.highLightEnd = _endHighlight;
      // Always one suggested query per request; no setter changes it.
      arg.suggestQueryCount = 1;
			arg.suggestThreshold = _suggestThreshold;
			arg.htmlEscapeHighlightQuestion = _htmlEscapeHighlightQuestion;
      K2AssistSuggestOut out = k2sug.spellSuggest(arg);
      if (out != null) {
        _sug = new VSuggestResult( out );
      }
    }
    catch (ServerException e) {
      // Server failures reach the caller as a VSuggestException carrying the server's code.
      throw new VSuggestException( e.getCode() );
    }
    return _sug;
  }

	public Query buildQuery(String s, String k2querylang)
  {
  	String qlang= k2querylang;
  	// A null language falls back to "Simple": buildQuery("cat", null) gives GenericQuery("cat",
  	// "Simple"). The query is returned, not stored; pass it to setQuery or setSourceQuery.
  	if(qlang == null) qlang="Simple";
    return new GenericQuery(s, qlang);
  }

  public Query getSourceQuery()
  {
    return _sourceQuery;
  }

  public void setSourceQuery(Query q)
  {
    _sourceQuery = q;
  }

  public Query getQuery()
  {
    return _query;
  }

  public void setQuery(Query q)
  {
    _query = q;
  }

  public String getUserQueryText()
  {
    return _userQueryText;
  }

  public void setUserQueryText(String q)
  {
    _userQueryText = q;
  }

  public String getLocale()
  {
    return _locale;
  }

  public void setLocale(String locale)
  {
    _locale = locale;
  }

	public short getSuggestIndexType()
  {
    return _idxType;
  }

	public void setSuggestIndexType(short IndexType)
  {
    _idxType = IndexType;
  }

  public int getSuggestThreshold()
  {
    return _suggestThreshold;
  }

  public void setSuggestThreshold(int suggestThreshold)
  {
    _suggestThreshold = suggestThreshold;
  }

  public boolean getHtmlEscapeHighlightQuestion()
  {
    return _htmlEscapeHighlightQuestion;
  }

  public void setHtmlEscapeHighlightQuestion(boolean htmlEscapeHighlightQuestion)
  {
    _htmlEscapeHighlightQuestion = htmlEscapeHighlightQuestion;
  }
}
