package com.seltenix.api.administration.support;

import com.seltenix.api.administration.ConfigurationException;

/**
 * Defines server index object.<BR>
 */

public class ServerIndex extends AdminSupport {

  /**
   * State alias for <I>currentState</I> and <I>state</I>
   * indicating that the server is online.
   */
  public static final String STATE_ONLINE     = "online";            // ONLINE

  /**
   * State alias for <I>currentState</I> and <I>state</I>
   * indicating that the server is offline.
   */
  public static final String STATE_OFFLINE    = "offline";           // OFFLINE

  /**
   * State alias for <I>currentState</I>
   * indicating that the index is hidden.
   */
  public static final String STATE_HIDDEN     = "hidden";           // HIDDEN

  /**
   * State alias for used for <I>currentState</I>
   * or <I>state</I> when the state is not known.
   */
  public static final String STATE_UNKNOWN    = "unknown";           // UNKNOWN

  /**
   * Server Index type set for <I>indexType</I>
   * when the index type is not known.
   */
  public static final String INDEX_UNKNOWN    = "unknown";
  /**
   * Server Index type set for <I>indexType</I>
   * when the index type is collection.
   */
  public static final String INDEX_COLLECTION = "collection";
  /**
   * Server Index type set for <I>indexType</I>
   * when the index type is tree.
   */
  public static final String INDEX_TREE       = "tree";
  /**
   * Server Index type set for <I>indexType</I>
   * when the index type is parametric.
   */
  public static final String INDEX_PARAMETRIC = "parametric";
  /**
   * Server Index type set for <I>indexType</I>
   * when the index type is recommendation.
   */
  public static final String INDEX_RECOMMENDATION = "recommendation";
  /**
   * Server Index type set for <I>indexType</I>
   * when the index type is topicset.
   */
  public static final String INDEX_TOPICSET   = "topicset";
  /**
   * Every string field starts as "unknown". isEmpty uses that value, and the object counts as
   * empty until the server alias, alias and index type have all been set.
   */
  private String m_serverAlias = INDEX_UNKNOWN;               // server alias
  private String m_alias = INDEX_UNKNOWN;                     // index alias
  /**
   * null means the thread count is unset. When it is set, checkPositiveValue has accepted it.
   */
  private Long   m_threads = null;                            // index threads
  private String m_indexType = INDEX_UNKNOWN;                 // index type
  private String m_state = INDEX_UNKNOWN;                     // state
  private String m_currentState = INDEX_UNKNOWN;              // state current

  /**
   * Constructs a default ServerIndex object with initial values of:
   * <ul>
   * <li><i>serverAlias</i> -	<CODE>Unknown</CODE>
   * <li><i>alias</i> -		<CODE>Unknown</CODE>
   * <li><i>threads</i> -	<CODE>null</CODE>
   * <li><i>type</i> -		<CODE>Unknown</CODE>
   * <li><i>state</i> -		<CODE>Unknown</CODE>
   * <li><i>currentState</i> -	<CODE>Unknown</CODE>
   * </ul>
   *
   */
  public ServerIndex(){
  }

  /**
   * Copy constructor.
   * Constructs a ServerIndex that is an exact copy of the supplied
   * ServerIndex.
   *
   * @param serverIndex Server Index object to be copied
   */
  public ServerIndex(ServerIndex serverIndex) {
    super(serverIndex);
    if (null != serverIndex) {
      m_alias           = serverIndex.getAlias();
      m_serverAlias     = serverIndex.getServerAlias();
      m_threads         = serverIndex.getThreads();
      m_indexType       = serverIndex.getIndexType();
      m_state           = serverIndex.getState();
      m_currentState    = serverIndex.getCurrentState();
    }
  }

  /**
   * {@inheritDoc}
   *
   * @return an exact copy of this ServerIndex object
   */
  public AdminSupport duplicate() {
    return new ServerIndex(this);
  }

  /**
   * Returns the server alias.
   *
   * @return the <i>serverAlias</i> value
   */
  public String getServerAlias() {
    String serverAlias = null;
    if (null != m_serverAlias) {
      serverAlias = new String(m_serverAlias);
    }
    return serverAlias;
  }

  /**
   * Sets the value of the server alias.
   *
   * @param serverAlias value of the server alias
   */
  public void setServerAlias(String serverAlias) {
    setModified(true);
    m_serverAlias = null;
    if (null != serverAlias) {
      m_serverAlias = new String(serverAlias);
    }
  }

  /**
   * Returns the Index alias.
   *
   * @return the <i>alias</i> value
   */
  public String getAlias() {
    String alias = null;
    if (null != m_alias) {
      alias = new String(m_alias);
    }
    return alias;
  }

  /**
   * Sets the value of the index alias.
   *
   * @param alias value of the index alias
   */
  public void setAlias(String alias) {
    setModified(true);
    m_alias = null;
    if (null != alias) {
      m_alias = new String(alias);
    }
  }

  /**
   * Returns the maximum number of threads used during search operation.
   *
   * @return maximum number of threads used during search operation
   */
  public Long getThreads() {
    Long threads = null;
    if (null != m_threads) {
      threads = new Long(m_threads.longValue());
    }
    return threads;
  }

  /**
   * Sets the maximum number of threads used during search operation.
   *
   * @param threads maximum number of threads used during search operation
   * @exception ConfigurationException If the <i>threads</i> is not greater
   * than zero
   */
  public void setThreads(Long threads)
    throws ConfigurationException {
    setModified(true);
    m_threads = null;
    if (null != threads) {
      checkPositiveValue(threads);
      m_threads = new Long(threads.longValue());
    }
  }

  /**
   * Returns the current dynamic state of the index.
   *
   * @return current index state
   */
  public String getCurrentState() {
    String currentState = null;
    if (null != m_currentState) {
      currentState = new String(m_currentState);
    }
    return currentState;
  }

  /**
   * Sets the dynamic current state of the index.
   * Should not be used to set the index state.
   *
   * @param state current state of the index
   * @exception ConfigurationException If the <i>currentState</i> is not
   * STATE_UNKNOWN, STATE_OFFLINE, STATE_ONLINE, or STATE_HIDDEN
   */
  public void setCurrentState(String state)
    throws ConfigurationException {
    // A null state is ignored and the current value is kept. This setter never marks the object
    // modified, because the current state is runtime status rather than configuration.
    if (null != state) {
      if (!(STATE_ONLINE.equals(state) ||
            STATE_OFFLINE.equals(state) ||
            STATE_UNKNOWN.equals(state) ||
            STATE_HIDDEN.equals(state))) {
        throw new ConfigurationException(
        "Attempt to set an invalid state");
      }
      m_currentState = new String(state);
    }
  }

  /**
   * Returns the state value that <I>state</I> has been set to.
   *
   * @return state value that <I>state</I> has been set
   */
  public String getState() {
    String state = null;
    if (null != m_state) {
      state = new String(m_state);
    }
    return state;
  }

  /**
   * Sets the state value that <I>state</I> to be used when defined by a
   * direct request to change the index state.
   *
   * @param state state value to be used when defined by a direct request to
   * change the index state.
   * @exception ConfigurationException If the <i>state</i> is not
   * STATE_UNKNOWN, STATE_OFFLINE, STATE_ONLINE, or STATE_HIDDEN
   */
  public void setState(String state)
    throws ConfigurationException {
    if (null != state) {
      // Marking the object modified happens before validation, so an invalid state throws with the
      // flag already set and the old state kept.
      setModified(true);
      if (!(STATE_ONLINE.equals(state) ||
            STATE_OFFLINE.equals(state) ||
            STATE_UNKNOWN.equals(state) ||
            STATE_HIDDEN.equals(state))) {
        throw new ConfigurationException(
        "Attempt to set an invalid state");
      }
      m_state = new String(state);
    }
  }

  /**
   * Returns the type of the index server.
   *
   * @return type of the index server
   */
  public String getIndexType() {
    String indexType = null;
    if (null != m_indexType) {
      indexType = new String(m_indexType);
    }
    return indexType;
  }

  /**
   * Sets the type of the index server.
   *
   * @param indexType type of the index server
   * @exception ConfigurationException If the <i>indexType</i> is not
   * INDEX_UNKNOWN, INDEX_COLLECTION, INDEX_PARAMETRIC, INDEX_TREE,
   * INDEX_RECOMMENDATION or INDEX_TOPICSET
   */
  public void setIndexType(String indexType)
    throws ConfigurationException {
    setModified(true);
    // Null is not in the allowed list, so setIndexType(null) throws. The object has already been
    // marked modified by then.
    if (!(INDEX_COLLECTION.equals(indexType) ||
          INDEX_UNKNOWN.equals(indexType) ||
          INDEX_TREE.equals(indexType) ||
          INDEX_PARAMETRIC.equals(indexType) ||
          INDEX_RECOMMENDATION.equals(indexType) ||
          INDEX_TOPICSET.equals(indexType))) {
      throw new ConfigurationException(
      "Attempt to set an invalid index type");
    }
    m_indexType = new String(indexType);
  }

  /**
   * Indicates whether this ServerIndex object has <CODE>null</CODE>
   * information or not.
   *
   * @return true The ServerIndex contains <CODE>null</CODE> information
   */
  public boolean isEmpty() {
    // Returns true if any one of the three identity fields is still "unknown". A field set to null
    // does not count as empty.
    return (INDEX_UNKNOWN.equals(m_serverAlias)  ||
            INDEX_UNKNOWN.equals(m_alias) ||
            INDEX_UNKNOWN.equals(m_indexType));
  }

  /**
   * Returns the 32-bit value that is the hash code for this object.
   *
   * @return 32-bit Integer value that is the hash code for this object
   */
  public int hashCode() {
    // This variable is never used.
    Object obj = null;
    // The hash uses only the fields that equals compares, so equal objects always hash alike. For
    // example, type "tree", server "s" and alias "a" hash the string "treesa".
    return new StringBuffer().append(m_indexType).append(m_serverAlias)
             .append(m_alias).toString().hashCode();
  }

  /**
   * Compares this <CODE>ServerIndex</CODE> to the specified
   * <CODE>ServerIndex</CODE> object.
   *
   * @param obj object to compare this <CODE>ServerIndex</CODE>
   * @return <CODE>true</CODE> if they are equal
   */
  public boolean equals(Object obj) {
    boolean result = false;
    if (obj instanceof ServerIndex) {
      ServerIndex index = (ServerIndex)obj;
      // If either side has a null key field, equals returns false, even when an object is compared
      // with itself. State and threads never take part in equality.
      if ((index.m_alias == null) ||
          (m_alias == null) ||
          (index.m_serverAlias == null) ||
          (m_serverAlias == null) ||
          (index.m_indexType == null) ||
          (m_indexType == null)) {
        result = false;
      } else {
        result = ((index.m_alias.equals(m_alias)) &&
              (index.m_serverAlias.equals(m_serverAlias)) &&
              (index.m_indexType.equals(m_indexType)));
      }
    }
    return result;
  }

  /**
   * Returns a String representation of this ServerIndex object.
   *
   * @return a String representation of this ServerIndex object
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append(super.toString());
    buffer.append("  Server Alias            :").append(m_serverAlias).
		  append("\n");
    buffer.append("  Alias                   :").append(m_alias).append("\n");
    buffer.append("  Threads                 :").append(m_threads).append("\n");
    buffer.append("  Index Type              :").append(m_indexType).
		  append("\n");
    // The label is printed exactly as written, including its unbalanced parenthesis.
    buffer.append("  State (Configured       :").append(m_state).append("\n");
    buffer.append("  State (Current)         :").append(m_currentState).
		  append("\n");
    return buffer.toString();
  }
}
