package com.seltenix.search;

import com.seltenix.rpc.RemoteContext;
import com.seltenix.search.util.URLDecoder;
import com.seltenix.services.recommend.REService;
import com.seltenix.services.recommend.xmit.K2RETransactionArg;
import com.seltenix.xmit.ServerException;

import java.io.IOException;
import java.util.Vector;

public class VTransaction {

  /** This value indicates that the system default relevance should be used. */
  public static final int USE_DEFAULT_RELEVANCE = 1001;
  /** The minimum manual relevance a client can assign. */
  public static final int MIN_RELEVANCE = -100;
  /** The maximum manual relevance a client can assign. */
  public static final int MAX_RELEVANCE = 100;
  /** Internal marker for a relevance that has not been set. */
  private static final int NO_RELEVANCE_YET = MIN_RELEVANCE - 1;
  /**
   * Range accepted by the relevance setters, narrower than MIN_RELEVANCE to MAX_RELEVANCE:
   * negative values are ignored.
   */
  private static final int MIN_REL_40 = 0;
  private static final int MAX_REL_40 = 100;


  // Description of the most recent connection state for this transaction.
  // Replaced with a description of the failure when submitting fails.
  private String live_id =
    "; no connection info: this object instance never connected to K2.";


  private int instance;

  // most global and most fundamental state info: low-level K2 remote context
  private RemoteContext _ctx = new RemoteContext();


	//**************************************************************************
	//
  // Fundamental state fields.
	//
	//**************************************************************************

  // The search object shall manage most of the authentication, locale, and
  // charmap, and encryption issues for VTransaction as well. Hence,
  // each VTransaction will have its own VSearch we will refer to for that side
  // of things.
  private VSearch vs;

  // true if we must url-decode symbolic or character info because
  // presumably it came in via a URL, or via the over-the-wire query string.
  //
  private boolean urlStringsMode = false;

  // Defaults to TX_UPDATE
  private short transactionType = VTransaction.TX_UPDATE;

  //
  // Multi-valued name-value pairs:
  // A Vector for the keys and a Vector for the values.
  //
  private Vector names;  // elements are String
  private Vector values; // elements are String

  // character set to use for server access RPC.
  private String charMap;

  /*
   *  the locale to be used for this transaction.
   */
  private String locale;

  public static final short TX_NEW = 0;
  public static final short TX_BLOCK = 1;
  public static final short TX_UPDATE = 2;
  static final short TX_DEFAULT = 2;
  public static final short TX_REPLACE = 3;
  public static final short TX_SESSION = 4;
  public static final short TX_SESSION_END_NOSAVE = 5;
  public static final short TX_SESSION_END_SAVE = 6;
  public static final short TX_LOG_SUSPEND = 7;
  public static final short TX_LOG_RESUME = 8;
  public static final short TX_LOG_RESET = 9;
  public static final short TX_INDEX_RELOAD = 10;
  public static final short TX_DELETE = 11;
  /**
   * Upper bound checked by setTransactionType; equals TX_DELETE, the highest code. TX_INDEX_UPDATE
   * shares code 10 with TX_INDEX_RELOAD.
   */
  static final int TX_MAX = 11;
  public static final short TX_INDEX_UPDATE = 10;

	//**************************************************************************
	//
  // Subtransaction holding tank.
	//
	//**************************************************************************

  private Vector subTxns = new Vector();

  // Old-style API state; turned into subtransactions when submitting a
  // TX_UPDATE transaction.

  private String doc =  null;
  private String query =  null;
  private String user =  null;
  private int relDH = NO_RELEVANCE_YET;
  private int relDU = NO_RELEVANCE_YET;
  private int relQD = NO_RELEVANCE_YET;
  private int relQU = NO_RELEVANCE_YET;
  private int relUH = NO_RELEVANCE_YET;


	//**************************************************************************
	//**************************************************************************
	//**************************************************************************
	//
  // Public API
	//
	//**************************************************************************
	//**************************************************************************
	//**************************************************************************



	//**************************************************************************
	//
  // Constructors
	//
	//**************************************************************************

  public VTransaction()
  {
    // Warning: MUST ensure always have a VSearch in there.
    //
    vs = new VSearch();

    // *ALSO* must ensure that the called-upon resource spec is cooked with the
    // per-instance version from VSearch.
    //
    vs.setServerSpec(vs.k2ResourceSpec);
    // The context gets the same serverspec as the search object so both agree before any setter
    // runs.
    _ctx.setServerSpec(vs.k2ResourceSpec);

    // Puts names, values and the old-style fields into their empty state, which submit restores
    // afterwards.
    clearState();
  }




	//**************************************************************************
	//
  // Basic argument/arena getters and setters.
	//
	//**************************************************************************


  /**
   * When set, string arguments passed to the setters are URL-decoded
   * using the char map of the search object.
   */
    public void setUrlStringsMode(boolean flag) {
        this.urlStringsMode = flag;
    }


    /**
     * Getter for urlStringsMode.
     */
    public boolean getUrlStringsMode() {
        return this.urlStringsMode;
    }


    /**
     * char set code in verity notation to know where to map back to from
     * Unicode.
     */
    public void setCharMap(String charSet)
    {
        String unEncoded = charSet;
        if (urlStringsMode) {
          // Decoding uses the search object's char map, not the one being set here.
          unEncoded = URLDecoder.decode(charSet,vs.charMap);
        }
        this.charMap = unEncoded;

        // And also hang this on the k2 remote context as well:
        _ctx.setCharSet(unEncoded);
    }


    public String getCharMap()
    {
        return charMap;
    }




    /**
     * Sets the locale sent with the transaction.
     */
    public void setLocale(String s)
    {
        s = urlStringsMode ? URLDecoder.decode(s,vs.charMap) : s;
        locale=s;
    }


    /**
     * Getter for the current locale.
     */
    public String getLocale()
    {
        return locale;
    }

    private void wrapupK2Args()
    {
    }


    /**
     * Resets everything per-transaction, including the type back to TX_UPDATE; connection settings
     * on the context are kept.
     */
    private void clearState()
    {
      transactionType = VTransaction.TX_UPDATE;
      names = new Vector();
      values = new Vector();
      subTxns.removeAllElements();

      doc =  null;
      query =  null;
      user =  null;
      relDH = NO_RELEVANCE_YET;
      relDU = NO_RELEVANCE_YET;
      relQD = NO_RELEVANCE_YET;
      relQU = NO_RELEVANCE_YET;
      relUH = NO_RELEVANCE_YET;
    }



  public void setTransactionType(short transactionType) throws TxException
  {
    // Range is checked before the subtransaction check, so a bad code throws
    // IllegalArgumentException even mid-transaction.
    if( transactionType < TX_NEW || transactionType > TX_MAX ) {
      throw new IllegalArgumentException("transactionType out of range");
    }

    // Type is frozen once a subtransaction has been added, because addSubtransaction validated it
    // against the type at that time.
    if( subTxns.size() > 0 ) {
      throw new TxException("Cannot set or change the transaction type during a transaction");
    }

    this.transactionType = transactionType;
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer("VTransaction>" + "\n" +
	"transactionType: " + transactionType + "\n" +
	"num subTxns: " + subTxns.size() + "\n" );
    for( int i = 0; i < subTxns.size(); i++ ) {
	sb.append( ((Subtransaction)subTxns.elementAt( i )).toString() );
    }
    sb.append( ">VTransaction end" + "\n" );
    return sb.toString();
  }

  public void submit()
  {
    wrapupK2Args();
    Exception failure = null;
    try {
      VRecommend.setDefaultServerSpec(_ctx);



      //
      // Old-style API: build subtransactions from the doc, query and user
      // values set through the singular setters.
      //
      if (transactionType == TX_DEFAULT) {
          // Old-style path: a doc plus a query gives one subtransaction with the doc as target and
          // the query as source. Unset relevances fall back to the defaults.
          if (doc != null  &&  query != null) {
              try {
                  Subtransaction subtrans = new Subtransaction(transactionType);

                  TxDoc tdoc = new TxDoc(doc);
                  TxQuery tquery = new TxQuery(query);

                  if (relDH == NO_RELEVANCE_YET) {
                      subtrans.setTarget(tdoc);
                  } else {
                      subtrans.setTarget(tdoc,relDH);
                  }
                  if (relQD != NO_RELEVANCE_YET){
                      subtrans.addSource(tquery,relQD);
                  } else {
                      subtrans.addSource(tquery,VTransaction.USE_DEFAULT_RELEVANCE);
                  }

                  addSubtransaction(subtrans);
              } catch (TxException ex) {
              }
          }
          // A user with a doc, a query or both gives a second subtransaction with the user as
          // target; each given item becomes a source.
          if (user != null  &&  (doc != null  ||  query != null)) {
              try {
                  Subtransaction subtrans = new Subtransaction(transactionType);
                  TxUser tuser = new TxUser(user);
                  if (relUH == NO_RELEVANCE_YET){
                      subtrans.setTarget(tuser);
                  } else {
                      subtrans.setTarget(tuser,relUH);
                  }

                  if (doc != null) {
                      TxDoc tdoc = new TxDoc(doc);
                      if (relDU == NO_RELEVANCE_YET) {
                          subtrans.addSource(tdoc,VTransaction.USE_DEFAULT_RELEVANCE);
                      } else {
                          subtrans.addSource(tdoc,relDU);
                      }
                  }
                  if (query != null) {
                      TxQuery tquery = new TxQuery(query);
                      if (relQU == NO_RELEVANCE_YET) {
                          subtrans.addSource(tquery,VTransaction.USE_DEFAULT_RELEVANCE);
                      } else {
                          subtrans.addSource(tquery,relQU);
                      }
                  }
                  addSubtransaction(subtrans);
              } catch (TxException ex) {
              }
          }
      }

      K2RETransactionArg arg = new K2RETransactionArg();

      arg.setLocale(this.getLocale());
      arg.setTransactionType(transactionType);
      arg.setSubtransactions(subTxns);
      arg.setNameValueSquare(names,values);

      // The recommend service is looked up anew on every submit from this context's registry.
      REService re = (REService) _ctx.getServiceRegistry().lookup(REService.class.getName());
      re.sendTransaction(arg);
    }
    catch(ServerException e) {
      failure = e;
    }
    catch (IOException e) {
      failure = e;
    }
    finally {
      // State is cleared whether or not sending worked, so a failed transaction cannot be resent
      // by calling submit again.
      clearState();

      // On failure, record the reason and report it to the caller.
      if (failure != null )  {
        // Keeps the failure description for later inspection; the exception is then rethrown
        // unchecked with only the message.
        live_id =
          "; trouble connecting to K2 for RE transaction: " +
            failure.getMessage();
        throw new RuntimeException(failure.getMessage());
      }
    }

  }


	public void setServerSpec(String s)
  {
    // Serverspec is stored on both the search object and the context so they stay in step.
    s = urlStringsMode ? URLDecoder.decode(s,vs.charMap) : s;
    vs.setServerSpec(s);
    _ctx.setServerSpec(s);
  }

	public String getServerSpec()
  {
    return _ctx.getServerSpec();
  }

  public void setServerTimeout(int i)
  {
    vs.setServerTimeout(i);
		_ctx.setTimeout(i);
  }

  /**
   * Adds a name-value pair to the transaction. Existing names / values are
   * not overwritten, so that multi-valued parameters can be created.
   */
  public void setNameValue(String rawName, String rawValue)
  {
      String name = rawName;
      String value = rawValue;

      if (urlStringsMode) {
        name = URLDecoder.decode(rawName,vs.charMap);
        value = URLDecoder.decode(rawValue,vs.charMap);
      }
      // Names and values are parallel lists; index i of each forms one pair, and duplicates are
      // kept.
      names.addElement(name);
      values.addElement(value);
  }

  public static void addEncryptionKey(String s1, char[] ac)
  {
      VSearch.addEncryptionKey(s1, ac);
  }

	public void setEncryptionKey(String s)
	{
      s = urlStringsMode ? URLDecoder.decode(s,vs.charMap) : s;
      vs.setEncryptionKey(s);
		_ctx.setEncryption(s);
	}


	public String getEncryptionKey()
	{
    	return _ctx.getEncryption();
	}

  /**
  * Add an updated score of links between a document, userid and/or a query.
  * @param subtransaction the <code>Subtransaction</code> specifying the
  *	link
  */
	public void addSubtransaction( Subtransaction subtransaction )
	throws TxException
	{
		// reject transaction types that do not take subtransactions
		if( transactionType > TX_SESSION_END_SAVE && transactionType != TX_DELETE ) {
			String typeString;
			switch( transactionType ) {
				case TX_LOG_SUSPEND:     typeString = "TX_LOG_SUSPEND"; break;
				case TX_LOG_RESUME:      typeString = "TX_LOG_RESUME"; break;
				case TX_LOG_RESET:       typeString = "TX_LOG_RESET"; break;
				case TX_INDEX_RELOAD:    typeString = "TX_INDEX_RELOAD"; break;
				default:                        typeString = "<UNKOWN TYPE>";
			}
			throw new TxException( "Current VTransaction" +
				" type " + typeString + " do" +
				"es not allow addition of Subtransactions" );
		}

		// sanity: null subtrans? invalid subtrans?
		if( subtransaction == null ) {
			throw new TxException(
				"Attempt to add a null Subtransaction to a VTransaction instance" );
		}
		if( !subtransaction.repOk() ) {
			throw new TxException(
				"Attempt to add an invalid or incomplete Subtransaction to a VTransaction" );
		}

		// Committed before it is stored, so only committed subtransactions sit in the list.
		subtransaction.commit();
		subTxns.addElement( subtransaction );
	}



    private String doDeprecatedUrlDecoding(String s) {
        String useThisString = null;
        if (this.urlStringsMode) {
            useThisString = URLDecoder.decode(s,vs.charMap);
        } else {
            useThisString = s;
        }
        return useThisString;
    }

  /**
  * If the action spec is "PETransaction", the transaction type is set
  * to TX_UPDATE.
  * @param actionSpec a String describing the Action
  */
	public void
	setActionSpec(String actionSpec)
	{
      String testme = doDeprecatedUrlDecoding(actionSpec);
      // Any other action spec is ignored; a type change refused mid-transaction is dropped
      // silently.
      if (testme.compareTo("PETransaction") == 0) {
          try {
              setTransactionType(VTransaction.TX_UPDATE);
          } catch (TxException tex) {
          }
      }
	}

  public void
  setDoc(String key)
  {
    this.doc = doDeprecatedUrlDecoding(key);
  }

  public void
  setQueryText(String queryText)
  {
    this.query = doDeprecatedUrlDecoding(queryText);
  }

  public void
  setUserid(String uid)
  {
    this.user = doDeprecatedUrlDecoding(uid);
  }


  public void
  setRelDocHist(int relevance)
  {
    // Unlike the other relevance setters, this one also accepts USE_DEFAULT_RELEVANCE;
    // out-of-range values leave the old value.
    if (((relevance  >=  MIN_REL_40) && (relevance <=  MAX_REL_40)) ||
        (relevance == USE_DEFAULT_RELEVANCE)) {
      relDH = relevance;
    }
  }

  public void
  setRelDocToUser(int relevance)
  {
    if ((relevance  >=  MIN_REL_40) && (relevance <=  MAX_REL_40)) {
      relDU = relevance;
    }
  }

  public void setRelQueryToDoc(int relevance)
  {
    if ((relevance  >=  MIN_REL_40) && (relevance <=  MAX_REL_40)) {
      relQD = relevance;
    }
  }

  public void setRelQueryToUser(int relevance)
  {
    if ((relevance  >=  MIN_REL_40) && (relevance <=  MAX_REL_40)) {
      relQU = relevance;
    }
  }

  public void setRelUserHist(int relevance)
  {
    if ((relevance  >=  MIN_REL_40) && (relevance <=  MAX_REL_40)) {
      relUH = relevance;
    }
  }

  private void setRel(String paramName, int relValue)
  {
    short relVal;
    // Out-of-range values become USE_DEFAULT_RELEVANCE, e.g. 150 is sent as "1001" and 40 as "40".
    if ((relValue <  MIN_REL_40) || (relValue >  MAX_REL_40)) {
      relVal = USE_DEFAULT_RELEVANCE;
    }
    else {
      relVal = (short)relValue;
    }
    // Appended as a pair, not replaced, so repeated calls send several values.
    names.addElement(paramName);
    values.addElement(new Integer(relVal).toString());
  }

  // Same as setDoc().
  public void
  setKey(String key)
  {
    setDoc(key);
  }

  public void
  setRelevanceFactor(int relevance)
  {
    setRel("PERelevanceFactor", relevance);
  }



}
