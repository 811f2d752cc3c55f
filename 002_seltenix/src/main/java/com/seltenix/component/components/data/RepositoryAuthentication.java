package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.components.data.utils.AuthenticationViewOptions;
import com.seltenix.component.components.data.utils.RepositoryViewOptions;
import com.seltenix.component.framework.AnyParameter;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.Repository;
import com.seltenix.component.handlers.RepositoryAuthenticationHandler;
import com.seltenix.component.handlers.SecureIndex;
import com.seltenix.xml.VXMLGenerator;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/** The Repository Authentication component provides
  * a component for authenticating repositories.<BR>
  *
  *                             <DL><DT>IgnoreRepositories</DT>
  *                             <DD>A string array of repository IDs
  *                             (index``name``moduleID). Repositories whose ID
  *                             matches an entry in the array are not listed
  *                             for authentication.</DD>
  *                             <DT>DefaultReferPage</DT>
  *                             <DD>You can also specify a default referto page (JSP) to be
  *                             redirected to in the event we don't find one on the page.</DD>
  *                             <DT>AlwaysAuthenticateRepositories</DT>
  *                             <DD>When set to "true", all secure indices are
  *                             listed if there are no unauthorized ones.</DD>
  *                             <DT>AuthenticationViewOptions</DT>
  *                             <DD>You may also provide simple view options for each
  *                             separate secure index retrieved. These options include
  *                             aliases and whether a repository is ignored.</DD>
  *                             <DT>AuthRepositoryOnly</DT>
  *                             <DD>You can use this attribute to specify a repository
  *                             that we need to authenticate only.  Once the rep is
  *                             authenticated, it is no longer listed on this page.<BR>
  *                             The value is the repository ID, index``name``moduleID.
  *                             </DD>
  *<BR></DL>
  */
public class RepositoryAuthentication extends Component implements AnyParameter  {
    /** Default page to be referred to if we don't find one on the page **/
    protected String _defaultReferPage;
    /** Should all secure indices be listed when none are unauthorized? **/
    protected boolean _alwaysAuthenticateRepositories;
    protected String []_dictionary = {     "Flag ", //0
                                        "User name", //1
                                        "Password", //2
                                        "Domain", //3
                                        "Repository", //4
                                        "Address", //5
                                        "Port", //6
                                        "Host", //7
                                        "Certificate", //8
                                        "Peer name", //9
                                        "License", //10
                                        "List mail boxes", //11
                                        "List servers", //12
                                        "Extension", //13
                                        "Pre authentication key", //14
                                        "Distinguished name", //15
                                        "Groups", //16
                                        "User parameters", //17
                                        "Maximum credentials" //18
                                        };
    /** _repositoryValues: filled up by the setAttribute () method of this class.
      * Hash indexed by the repository key (index``name``moduleID), which
      * contains a Vector of key/value entries of the repository's credentials. **/
    Hashtable _repositoryValues;
    /** Referral Page **/
    protected String _referPage;
    /** Are we in error state at this moment **/
    protected boolean _errorState = false;
    /** If there were any errors what are they? **/
    protected String _errString = "";
    /** This array is used to remember what we did on this page scope,
      * we use this to avoid getting stuck in loops trying to
      * authenticate repositories.  The following "actions" are registered:
      * _authPattern[0]=true <=> drawXml() has been called at least once.
      * _authPattern[1]=true <=> refreshHandler() has run since then.
      * _authPattern[2]=true <=> drawXml() was called again after a refresh.
      **/
    protected boolean []_authPattern;
    private Hashtable _k2xkeys;
    public static final String XML_NAME ="RepositoryAuthenticationComponent";
    /** View options per secure index, keyed by the lowercase index alias. */
    Hashtable _indexInfo;
    /** The only repository to authenticate, if set. **/
    protected RepSingleInfo _authOnlyRepository;
    /** IDs of repositories that are not listed. **/
    protected String []_ignoreRepositories;
    public RepositoryAuthentication () {
        super();
        _repositoryValues = new Hashtable();
    }
    public String getFormMethod () {
        return "post";
    }
    public String getDataComponentName () throws ComponentException {
        return XML_NAME;
    }
    public void init (Handler H) throws ComponentException {
    }
    /** Find a repository among the unauthorized secure indices.
      * @param repKey We're looking for the repository with this index``name``moduleID key.
      * @param H A RepositoryAuthenticationHandler object
      **/
    public Repository findRepository (String repKey, RepositoryAuthenticationHandler H) throws ComponentException {
        SecureIndex []SI = H.getUnauthorizedIndices();
        for (int j=0; j< SI.length; j++) {
            Repository [] R = SI[j].getRepositories();
            for (int k=0; k< R.length; k++) {
                if ((SI[j].getIndexName()+"``"+R[k].getName()+"``"+R[k].getModuleID()).equals(repKey)) {
                    return R[k];
                }
            }
        }
        return null;
    }
    /** Find the unauthorized secure index that holds a repository.
      * @param repName We're looking for the secure index containing a repository with this name.
      * @param H A RepositoryAuthenticationHandler object
      **/
    public SecureIndex findIndex (String repName, RepositoryAuthenticationHandler H) throws ComponentException {
        SecureIndex []SI = H.getUnauthorizedIndices();
        for (int j=0; j< SI.length; j++) {
            Repository [] R = SI[j].getRepositories();
            for (int k=0; k< R.length; k++) {
                if (R[k].getName().equals(repName)) {
                    return SI[j];
                }
            }
        }
        return null;
    }
    /** Return the index in the array for the SecureIndex instance supplied.
      * @param SI array of SecureIndex instances
      * @param idx SecureIndex instance for whom the index in the array is required.
      **/
    protected int indexOfIndex (SecureIndex []SI, SecureIndex idx) {
        if (idx == null) return -1;
        for (int i=0; i< SI.length; i++) {
            // A null entry in the array is skipped rather than compared; indices match by name,
            // not by identity.
            if (SI[i] != null && SI[i].getIndexName().equals (idx.getIndexName())) return i;
        }
        return -1;
    }
    public void refreshHandler (Handler H) throws ComponentException {
        _errorState = false;
        _errString = "";
        if (_authPattern !=null) {
            _authPattern[1] = true;
        }
        try {
            RepositoryAuthenticationHandler RAH = (RepositoryAuthenticationHandler) H;
            RAH.invalidateExtensionKeys ();
            if (_k2xkeys != null) {
                for (Enumeration itr = _k2xkeys.keys(); itr.hasMoreElements();) {
                    String k = (String) itr.nextElement();
                    RAH.setExtensionKey(k, (String) _k2xkeys.get(k));
                }
            }
            Exception []e = new Exception [_repositoryValues.size()];
            // 1. Identify and Authenticate repositories
            SecureIndex []SI = RAH.getUnauthorizedIndices();
            boolean procError = false;
            int idx = 0;
            for (Enumeration itrx = _repositoryValues.keys(); itrx.hasMoreElements();) {
                Object o = itrx.nextElement();
                String key = o.toString ();
                Vector v = (Vector) _repositoryValues.get (key);
                if (v == null) continue;
                Repository R = findRepository (key, RAH);
                SecureIndex I = findIndex (key, RAH);
                if (I == null || !I.isAuthenticated()){
                    boolean failed = false;
                    if (R != null) {
                        // Credentials
                        for (int j=0; j< v.size(); j++) {
                            KVP kr = (KVP) v.elementAt(j);
                            // Field "1" is the user name in the dictionary. A blank user name
                            // marks this repository as failed and stops reading its remaining
                            // credentials, so it is not authenticated.
                            if (kr.key.trim().equals("1") && (kr.value==null || kr.value.trim().length() < 1)) {
                                failed = true;
                                break;
                            }
                            // The credential field number comes from the form parameter name and
                            // must parse as an integer, or the whole refresh fails with a
                            // ComponentException.
                            if (kr.optional) R.setOptionalCredentialsValue (Integer.parseInt(kr.key), kr.value);
                            else {
                                R.setRequiredCredentialsValue (Integer.parseInt(kr.key), kr.value);
                            }
                        }
                        // When an "auth only" repository is set, every other submitted repository
                        // is marked failed and skipped; only the named one is authenticated.
                        if (_authOnlyRepository == null || _authOnlyRepository.repository.equals(key)) {
                            try {
                                if (!failed) {
                                    RAH.authenticate(R);
                                    if (_authOnlyRepository != null) {
                                        // The phase result is kept so that drawXml can list the
                                        // repository under Ignore and stop offering it once it is
                                        // authenticated.
                                        _authOnlyRepository.status = R.isPhaseAuthenticated();
                                    }
                                }
                            } catch (Exception ee) {
                                // The slot is the count of matched repositories so far, not the
                                // key's position in the table, so e[] stays in step with the order
                                // of authentication attempts.
                                e[idx] = ee;
                                procError = true;
                            }
                        } else failed = true;
                        // The counter advances only for repositories that were found, so at most
                        // that many slots of e[] are filled.
                        idx++;
                    }
                }
            }
            if (procError) {
                // try and conglomerate them
                String estr = "";
                // Messages are joined with ", " in slot order, skipping empty slots. For example,
                // failures in slots 0 and 2 give "msgA, msgC".
                for (int y=0; y< e.length; y++) {
                    if (e[y] != null) {
                        if (!estr.equals("")) estr+=", ";
                        estr += e[y].getMessage();
                    }
                }
                _errString = estr;
            }

            // 1b. Check to see if a redirect is required
            Object[] indOK = null;
            boolean redirect = true;
            // Any remaining need for authentication counts as an error state and blocks the
            // redirect, even if no exception was thrown.
            if (isRepositoryAuthenticationNeeded (H) || procError) {
                redirect = false;
                procError = true;
            }
            if (SI != null) {
                // The loop is bounded by both arrays, so a failure recorded at slot i blocks the
                // redirect only when i is also a valid index into SI.
                for (int i=0; i< SI.length && i< e.length;i++) if (SI[i] != null) {
                    boolean failed=false;
                    if (e[i] != null) failed = true;
                    if (!failed && indOK != null) {
                        for (int q=0; q< indOK.length; q++) {
                            if (indOK[i] == null) continue;
                            if (((SecureIndex) indOK[i]).getIndexName().equals(SI[i].getIndexName())) {
                                failed = true;
                                break;
                            }
                        }
                    }
                    if (failed) redirect=false;
                }
            }
            _errorState = procError;
            // The refer page from the request takes precedence; the default is used only when none
            // was given.
            if (_referPage == null) _referPage = _defaultReferPage;
            // With an "auth only" repository the page never redirects from here; the page is
            // redrawn so the status can be shown.
            if (redirect && _referPage != null && _authOnlyRepository == null) {
                getApp().redirect (_referPage);
                // The refer page is cleared after use so that a later draw does not redirect a
                // second time.
                _referPage = null;
                _errorState = false;
            }
        } catch (ComponentException ce) {
            throw ce;
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new ComponentException (ex);
        } finally {
            // Submitted credentials are dropped after every refresh, whether it succeeded or
            // failed, so they are never reused on the next request.
            _repositoryValues = new Hashtable ();
        }
    }
    // Class ref for Handlers we can service.
    /* package */ static Class repositoryAuthenticationHandlerClass;
    public Class[] getSupportedHandlers () throws ComponentException {
        // The handler class is looked up once and cached in a static field. Concurrent first calls
        // may each load it, which is harmless.
        return new Class [] {(repositoryAuthenticationHandlerClass != null) ? repositoryAuthenticationHandlerClass : (repositoryAuthenticationHandlerClass = loadClassByName ("com.seltenix.component.handlers.RepositoryAuthenticationHandler"))};
    }
    protected void checkTicket (Handler H) throws ComponentException {
        RepositoryAuthenticationHandler sh = (RepositoryAuthenticationHandler) H;
        if (!sh.isLoggedIn()) {
            throw new ComponentException ("Login required for repository authentication (-1704)");
        }
    }
    protected boolean isRepositoryAuthenticationNeeded (Handler H) throws ComponentException {
        RepositoryAuthenticationHandler sh = (RepositoryAuthenticationHandler) H;
        return sh.isRepositoryAuthenticationNeeded();
    }
    public boolean drawXml (VXMLGenerator XML, Handler H) throws ComponentException {
        // The first draw after a refresh sets flag 2. Any other sequence restarts the pattern,
        // which prevents authenticate/redraw loops.
        if (_authPattern != null && _authPattern[0] && _authPattern[1] && !_authPattern[2]) {
            _authPattern[2] = true;
        } else {
            _authPattern = new boolean[3];
        }
        _authPattern[0] = true;
        String refer = getApp().getServlet().getParameter("refer");
        // A refer value from the request is accepted only when it points within this application,
        // which blocks redirects to other hosts.
        if (refer != null && isLocalPage (refer)) _referPage = refer;
        try {checkTicket (H);}
        catch (Exception e) {if(e.getMessage().indexOf("-80") == -1) throw new ComponentException (e);}
        XML.openTag ("ErrorState");
        XML.setCharactersData (_errorState + "");
        XML.closeTag ();
        XML.openTag ("ErrorString");
        XML.setCharactersData (_errString);
        XML.closeTag ();
        RepositoryAuthenticationHandler sh = (RepositoryAuthenticationHandler) H;
        XML.openTag ("Dictionary");
        for (int i=0; i< _dictionary.length; i++) {
            XML.openTag ("Item");
            XML.setAttribute ("ID", i);
            XML.setCharactersData (_dictionary[i]);
            XML.closeTag ();
        }
        XML.closeTag ();
        XML.openTag ("Ignore");
        if (_ignoreRepositories != null) {
            for (int i=0; i< _ignoreRepositories.length;i++) {
                XML.openTag ("Repository");
                XML.setAttribute ("ID", _ignoreRepositories[i]);
                XML.closeTag();
            }
        }
        if (_authOnlyRepository != null && _authOnlyRepository.status) {
                XML.openTag ("Repository");
                XML.setAttribute ("ID", _authOnlyRepository.repository);
                XML.closeTag();
        }
        XML.closeTag ();
        XML.openTag ("Indices");
        SecureIndex [] SI = sh.getUnauthorizedIndices();
        // When there is nothing unauthorized, all secure indices are listed, but only if that
        // option is on.
        if (_alwaysAuthenticateRepositories && (SI == null || SI.length == 0)) SI = sh.getSecureIndices();
        int v = 0;
        if (SI != null) {
            for (int i=0; i< SI.length; i++) {
                SecureIndex idx = SI [i];
                AuthenticationViewOptions avo = getAuthenticationViewOptionsFor (idx.getIndexName());
                Repository R[] = idx.getRepositories();
                boolean render = false;
                // The first pass only decides whether at least one repository will be shown, so
                // that an Index element is never emitted empty.
                for (int k=0; k< R.length; k++) {
                    RepositoryViewOptions rvo = null;
                    if (avo != null) {
                        rvo = avo.getRepositoryViewOptionsFor(R[k].getName(), R[k].getModuleID());
                    }
                    if (rvo== null || !rvo.getIgnore())  if (!reqIgnoreRep (R[k].getIndex()+"``"+R[k].getName()+"``"+R[k].getModuleID())){
                        render = true;
                        break;
                    }
                }
                if (!render) continue;
                XML.openTag ("Index");
                XML.setAttribute ("Name", idx.getIndexName());
                if (avo != null) XML.setAttribute ("Alias", avo.getDisplayAlias());
                else XML.setAttribute ("Alias", idx.getIndexName());
                for (int k=0; k< R.length; k++) {
                    RepositoryViewOptions rvo = null;
                    if (avo != null) {
                        rvo = avo.getRepositoryViewOptionsFor(R[k].getName(), R[k].getModuleID());
                    }
                    if (rvo == null || !rvo.getIgnore()) {
                        if (reqIgnoreRep (R[k].getIndex()+"``"+R[k].getName()+"``"+R[k].getModuleID())) continue;
                        v ++;
                        XML.openTag ("Repository");
                        XML.setAttribute ("Name", R[k].getName());
                        XML.setAttribute ("Authenticated", R[k].isAuthenticated()+"");
                        XML.setAttribute ("ID", R[k].getIndex()+"``"+R[k].getName()+"``"+R[k].getModuleID());
                        if (rvo != null) {
                            XML.setAttribute ("Alias", rvo.getDisplayAlias());
                        } else {
                            XML.setAttribute ("Alias", R[k].getName());
                        }
                        XML.setAttribute ("ModuleID", R[k].getModuleID());
                        XML.setAttribute ("Type", R[k].getType());
                        XML.openTag ("RequiredCredentials");
                        int [] req = R[k].getRequiredCredentials();
                        for (int m=0; m< req.length; m++) {
                            XML.openTag ("Credential");
                            // The credential number indexes _dictionary directly. A number outside
                            // 0..18 throws ArrayIndexOutOfBoundsException.
                            XML.setAttribute ("Alias", _dictionary[req[m]]);
                            XML.setAttribute ("Name", req[m]+"");
                            // The ID has the form index``name``moduleID``field``RR or ``OO.
                            // setAttribute parses that same format back when the form is posted.
                            XML.setAttribute ("ID", getPrefixNameSpace(idx.getIndexName()+"``"+
                                                R[k].getName()+"``"+R[k].getModuleID()+"``"+req[m]+"``RR" ));
                            XML.setCharactersData ("");
                            XML.closeTag();
                        }
                        XML.closeTag();
                        XML.openTag ("OptionalCredentials");
                        int [] opt = R[k].getOptionalCredentials();
                        if (opt != null) {
                            for (int m=0; m< opt.length; m++) {
                                XML.openTag ("Credential");
                                XML.setAttribute ("Alias", _dictionary[opt[m]]);
                                XML.setAttribute ("Name", opt[m]+"");
                                XML.setAttribute ("ID", getPrefixNameSpace(idx.getIndexName()+"``"+
                                                    R[k].getName()+"``"+R[k].getModuleID()+"``"+opt[m]+"``OO"));
                                XML.setCharactersData ("");
                                XML.closeTag();
                            }
                        }
                        XML.closeTag();
                        XML.closeTag();
                    }
                }
                XML.closeTag ();
            }
        }
        XML.closeTag ();
        if (_referPage == null) _referPage = _defaultReferPage;
        // The automatic redirect is skipped in auth-only mode. With "always authenticate" on, it
        // happens only on the second draw after a refresh, so the list is shown at least once.
        if ((_authOnlyRepository == null) && (!_alwaysAuthenticateRepositories ||(_alwaysAuthenticateRepositories && _authPattern[2]))) {
            if (!isRepositoryAuthenticationNeeded (H)) {
                authenticateTheUnauthenticated (sh);
                if (_referPage !=null) {
                    getApp().redirect (_referPage);
                    _referPage = null;
                    _errorState = false;
                    return false;
                }
            }
        }
        // If no repository was rendered, there is nothing to do on this page, so it redirects to
        // the refer page when one is known.
        if (v < 1 && _referPage != null) {
            getApp().redirect (_referPage);
            _referPage = null;
            _errorState = false;
        }
        // The auth-only setting applies to a single draw and must be set again for each request.
        _authOnlyRepository = null;
        return true;
    }
    /** A page reference is accepted only when it points into this application:
      * no scheme, no network path and no control characters.
      */
    private static boolean isLocalPage (String page) {
        for (int i=0; i< page.length(); i++) {
            // Any control character or DEL rejects the page before trimming, so a value padded
            // with line breaks cannot slip past.
            if (page.charAt(i) < 0x20 || page.charAt(i) == 0x7f) return false;
        }
        String p = page.trim();
        if (p.startsWith("//") || p.startsWith("\\") || p.startsWith("/\\")) return false;
        for (int i=0; i< p.length(); i++) {
            char c = p.charAt(i);
            // A colon before the first '/', '?' or '#' means there is a scheme. For example,
            // "a/b:c" is accepted, but "http:x" is rejected.
            if (c == '/' || c == '?' || c == '#') return true;
            if (c == ':') return false;
        }
        return true;
    }
    protected boolean reqIgnoreRep (String rep) {
        // An auth-only repository that has already been authenticated is hidden, the same as an
        // explicitly ignored one.
        if (_authOnlyRepository != null && _authOnlyRepository.status && rep.equals(_authOnlyRepository.repository)) return true;
        if (_ignoreRepositories != null) {
            for (int i=0; i< _ignoreRepositories.length; i++) {
                if (_ignoreRepositories[i].equals (rep)) return true;
            }
            return false;
        } else return false;
    }
    /** Always returns an empty string.
      * @param H the handler
      * @param name the name of the attribute
      */
    public Object getAttribute (Handler H, String name) {
        return new String("");
    }
    public void setAttribute (Handler H, String name, Object value) {
        // The value is expected to be a String array, and only its first element is used.
        String v = ((String []) value )[0];
        // StringTokenizer treats each '`' as a delimiter and never returns empty tokens, so "a``b"
        // yields the tokens "a" and "b".
        StringTokenizer st = new StringTokenizer (name, "``");
        int i=0;
        String index = null, rep = null, moduleID = null, field = null, flag = null;
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            switch (i) {
                case 0: index = s; break;
                case 1: rep = s; break;
                case 2: moduleID = s; break;
                case 3: field = s; break;
                case 4: flag = s; break;
            }
            i++;
        }
        String repKey = index+"``"+rep+"``"+moduleID;
        // Names with fewer than two parts are ignored. The flag token is still required later, so
        // a name with fewer than five parts throws a NullPointerException.
        if (rep == null) return;
        Vector v1 = (Vector)_repositoryValues.get(repKey);
        if (v1 == null) {
            _repositoryValues.put (repKey, new Vector());
            v1 = (Vector) _repositoryValues.get(repKey);
        }
        // A flag of "OO" marks an optional credential; any other flag is treated as required.
        v1.addElement (new KVP (field, v, flag.equals("OO")));

    }
    /**
      * Pass in the page to be referred to by default if there are no url
      * by the name "refer" present on call of this component.
      * @param referPage the referral page.
      */
    public void setDefaultReferPage (String referPage) {
        _defaultReferPage = referPage;
    }
    /**
      * Pass in a value that states whether all secure indices should be
      * listed when there are no unauthorized ones.
      * @param b true => list all secure indices, else we wouldn't.
      */
    public void setAlwaysAuthenticateRepositories (boolean b) {
        _alwaysAuthenticateRepositories = b;
    }

    /** Add AVO information for an index, keyed by its lowercase alias.
      * A later call for the same alias replaces the earlier one.
      */
    public void addAuthenticationViewOptions (AuthenticationViewOptions avo) {
        if (_indexInfo == null) _indexInfo = new Hashtable();
        // The key is lowercased, matching the lookup in getAuthenticationViewOptionsFor, so index
        // names match without regard to case.
        _indexInfo.put (avo.getIndexAlias().toLowerCase(), avo);
    }
    protected AuthenticationViewOptions getAuthenticationViewOptionsFor (String indexName) {
        if (_indexInfo == null) return null;
        return (AuthenticationViewOptions) _indexInfo.get (indexName.toLowerCase());
    }
    /** Walks the list of unauthorized indices; no authentication is performed.
      */
    protected void authenticateTheUnauthenticated (RepositoryAuthenticationHandler sh) throws ComponentException {
        SecureIndex auth[] = sh.getUnauthorizedIndices ();
        for (int i=0; i< auth.length; i++) if (auth[i] != null) {
        }
    }
    /** Set an extension key value that is passed to the handler
      * when the handler is refreshed.
      * A later value for the same key replaces the earlier one.
      * Each property object should define the following:<PRE>
      *     key (key value)
      *     value (value)</PRE>
      */
    public void setExtensionKey (Properties p) {
        if (_k2xkeys == null) _k2xkeys = new Hashtable ();
        // A missing "value" property causes Hashtable to throw a NullPointerException.
        _k2xkeys.put (p.getProperty ("key"), p.getProperty ("value"));
    }
    /** Restrict authentication to the single repository
      * with the given index``name``moduleID key.
      */
    public void setAuthRepositoryOnly (String indexName) {
        _authOnlyRepository = new RepSingleInfo (indexName, false);
    }
    public void setIgnoreRepositories (String [] ignore) {
        _ignoreRepositories = ignore;
    }
    static Class loadClassByName (String reference) {
        try {
            return Class.forName(reference);
        } catch (ClassNotFoundException e) {
            // A missing handler class is reported as an Error rather than a ComponentException.
            throw new NoClassDefFoundError (e.getMessage());
        }
    }
}
