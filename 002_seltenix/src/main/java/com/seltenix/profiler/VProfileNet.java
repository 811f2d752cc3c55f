package com.seltenix.profiler;

import com.seltenix.com.CEnumVariant;
import com.seltenix.profiler.k2server.K2Server;
import com.seltenix.profiler.requests.BatchDocEvalRequest;
import com.seltenix.profiler.requests.BatchDocEvalResponse;
import com.seltenix.profiler.requests.DocEvalRequest;
import com.seltenix.profiler.requests.DocEvalResponse;
import com.seltenix.profiler.requests.VProfileMethod;
import com.seltenix.profiler.requests.VProfileNetDocResult;
import com.seltenix.profiler.requests.VProfileNetDocResults;
import com.seltenix.rpc.RemoteContext;
import com.seltenix.xmit.k2.server.ProfilerImpl;
import com.seltenix.xmit.k2.server.ServerInfoImpl;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
*   Profiler Network Object.
*
*   Represents a Profiler Network on an Verity Profile Server.
*/
public class VProfileNet extends VProfileObject
{
    /**
     * Holds one VProfileNetReplica per server alias, keyed by that alias. Every multi-server
     * operation below walks this table, so an alias missing from it is never contacted.
     */
    String mProfileNetAlias;
    Hashtable mProfileNetReplicas;
    /**
     * Defaults to false. Each evaluate call reads it when it builds its request, so a change
     * affects only later evaluations.
     */
    boolean mHighlightEnable;

    /**
    *   Constructs vProfileNet object using given server specification
    *   information.
    *   @param serverSpec String representing server.
    *   @param name Name of the profile network to be accessed/created.
    */
    public VProfileNet(String serverSpec, String name)
    {
        super();
        setServerSpec(serverSpec);
        mProfileNetAlias = name;
        mProfileNetReplicas = new Hashtable();
    }

    /**
    *   Constructs vProfileNet object using given RemoteContext object and
    *   alias name.
    *   @param context RemoteContext object.
    *   @param alias Name of the profile network alias to be accessed/created.
    */
    VProfileNet(RemoteContext context, String alias)
    {
        super();
        setContext(context);
        mProfileNetAlias = alias;
        mProfileNetReplicas = new Hashtable();
    }

    /**
    *   Constructs vProfileNet object.
    */
    public VProfileNet()
    {
        super();
        mProfileNetReplicas = new Hashtable();
    }

    /**
    *   Returns the server aliases.
    */
    public Enumeration getServerAliases()
    {
        // Aliases come back in Hashtable order, not in the order they were added.
        return (mProfileNetReplicas.keys());  //there may be multiple servers
    }

    /**
    *   Returns the server aliases.
    */
    public Object getServerAliasesIEnumerator() throws VProfileException {
        // Any reflection or construction failure is rethrown as VProfileException -2460 carrying
        // the cause's message.
        try {
            Class[] sig = new Class[1];
            sig[0] = Class.forName("java.util.Hashtable");
            Class c = Class.forName("com.seltenix.com.CEnumVariant");
            Constructor constructor = c.getConstructor(sig);
            Object[] params = new Object[1];
            params[0] = mProfileNetReplicas;
            Object o = constructor.newInstance(params);
            Method method = o.getClass().getMethod("GetEnumerator", null);
            return method.invoke(o, null);
        } catch (Exception e) {
            throw new VProfileException((short)-2460, e.getMessage());
        }
    }

    /**
    *   Returns the profile network alias associated with this object.
    */
    public String getProfileNetAlias()
    {
        return (mProfileNetAlias);
    }

    /**
    *   Sets/Modifes name of the profile network.
    */
    public void setProfileNetAlias( String name)
    {
        mProfileNetAlias = name;
        // Keeps every replica's alias equal to this one, since each replica sends its own alias in
        // its requests.
        Enumeration e = mProfileNetReplicas.elements();
        while (e.hasMoreElements()) {
            ((VProfileNetReplica)e.nextElement()).setProfileNetAlias(name);
        }
    }

    /**
    *   Adds the given server alias to the server aliases list associated with
    *   this profile network object.
    *   An instance of VProfileNetReplica is constructed and added to the
    *   internal replica list.
    */
    public void addServerAlias(String srvAlias)
    {
        // A duplicate alias keeps the existing replica and its fetched state. Hashtable rejects
        // null keys, so a null alias throws NullPointerException.
        if (mProfileNetReplicas.get(srvAlias) == null) {
            // The replica shares this object's RemoteContext rather than a copy. Later changes to
            // server spec, timeout, character set or ticket made here apply to it too. It takes
            // the network alias current at this moment.
            VProfileNetReplica prfNetReplica = new VProfileNetReplica(getContext(),
                mProfileNetAlias,srvAlias);
            mProfileNetReplicas.put(srvAlias, prfNetReplica);
        }
    }

    /**
    *   Removes the given server alias from the profile network's serveraliases
    *   list.
    *   Removal of the server aliases causes the corresponding
    *   VProfileNetReplica object to be removed from the internal replica
    *   list.
    *   @param srvAlias server alias associated with the profile network.
    */
    public void removeServerAlias(String srvAlias)
    {
        // An unknown alias is ignored. A null alias throws NullPointerException.
        mProfileNetReplicas.remove(srvAlias);
    }

    /**
    *   Returns an Enumeration object containing references to the
    *   VProfileNetReplica objects.
    */
    Enumeration getProfileNets()
    {
        return (mProfileNetReplicas.elements());
    }

    /**
    *   Enables/disables document highlighting for this profile network.
    */
    void setHighlightEnable(boolean enable)
    {
        mHighlightEnable = enable;
    }

    /**
    *   Determines whether document highlighting is enabled for this profile
    *   network.
    */
    boolean getHighlightEnable()
    {
        return (mHighlightEnable);
    }

    /**
    *   Returns the VProfileNetReplica object corresponding to the given
    *   server alias.
    */
    public VProfileNetReplica getProfileNetReplica(String alias)
    {
        return ((VProfileNetReplica)mProfileNetReplicas.get(alias));
    }

    /**
    *   Returns all server aliases handling this profile network.
    */
    public Enumeration getAllServerAliasesFromServer() throws VProfileException {
        validateRequestBasic();
        // The server decides the result; the local replica table is left untouched.
        Vector output = new Vector();
        try {
            // This is a separate K2Server built from the server spec. Timeout, user and character
            // set are copied to it from this object.
            K2Server server = new K2Server(getServerSpec());
            server.setTimeout(getTimeout());
            server.setK2user(getUser());
            server.setCharSet(getCharSet());
            ServerInfoImpl zs[] = server.getServerInformation();
            int i,j;
            for(i=0;i<zs.length;i++) {
                ProfilerImpl zpi[];
                zpi = zs[i].profilers;
                for(j=0;j<zpi.length;j++) {
                    // Matching ignores case, and a server is listed once per matching profiler. A
                    // server hosting both "News" and "news" therefore appears twice.
                    if(zpi[j].name.equalsIgnoreCase(getProfileNetAlias())) {
                        output.addElement(zs[i].serverAlias);
                    }
                }
            }
        } catch (Exception e) {
            // Every failure, including a runtime exception from the loops, surfaces as -2457. No
            // match gives an empty enumeration, not an error.
            throw new VProfileException((short)-2457,e.getMessage());
        }
        return(output.elements());
    }

    /**
    *   Returns all server aliases handling this profile network.
    */
    public Object getAllServerAliasesFromServerIEnumerator() throws VProfileException {
        validateRequestBasic();
        // Same server query as getAllServerAliasesFromServer, but collected into a CEnumVariant
        // whose GetEnumerator result is returned. Keep the two loops in step.
        CEnumVariant output = new CEnumVariant();
        try {
            K2Server server = new K2Server(getServerSpec());
            server.setTimeout(getTimeout());
            server.setK2user(getUser());
            server.setCharSet(getCharSet());
            ServerInfoImpl zs[] = server.getServerInformation();
            int i,j;
            for(i=0;i<zs.length;i++) {
                ProfilerImpl zpi[];
                zpi = zs[i].profilers;
                for(j=0;j<zpi.length;j++) {
                    if(zpi[j].name.equalsIgnoreCase(getProfileNetAlias())) {
                        output.addElement(zs[i].serverAlias);
                    }
                }
            }
        } catch (Exception e) {
            throw new VProfileException((short)-2457,e.getMessage());
        }
        // Conversion failures use -2460, kept apart from server failures, which use -2457.
        try {
            Method method = Class.forName("com.seltenix.com.CEnumVariant").getMethod("GetEnumerator", null);
            return method.invoke(output, null);
        } catch (Exception e) {
            throw new VProfileException((short)-2460, e.getMessage());
        }
    }

    /**
    *   Adds all server aliases handling this profile network to the internal
    *   server alias list.
    */
    public void addAllServerAliasesFromServer() throws VProfileException
    {
        validateRequestBasic();
        // Aliases already in the table keep their replicas. New ones get fresh replicas that have
        // fetched nothing yet.
        Enumeration e = getAllServerAliasesFromServer();
        while (e.hasMoreElements()) {
            addServerAlias((String)e.nextElement());
        }
    }

    /**
    *   Retrives the profile networks information.
    *   The field names and query properties can also be requested through
    *   this method.
    *   This method calls K2PrfGetInfo ZAPI API.
    *   @param getFieldNames Return field names.
    *   @param getQueries Return query properties.
    */
    public Vector getInfo(boolean getFieldNames, boolean getQueries)
        throws VProfileException
    {
        // Requires at least one replica. A failure on one server does not stop the loop; it is
        // stored, tagged with server and network alias, and can be read through getExceptionEnum.
        validateRequest();
        Vector profileNets = new Vector();
        Enumeration e = mProfileNetReplicas.elements();
        // Only the exceptions of the latest multi-server call are kept; the previous list is
        // dropped here.
        clearExceptions();
        while (e.hasMoreElements()) {
            VProfileNetReplica prfNet = (VProfileNetReplica)e.nextElement();
            try {
                prfNet.getInfo(getFieldNames,getQueries);
                // A replica is added only if its refresh succeeded, so the result can be shorter
                // than the table. Compare it with getNumExceptions to detect a partial failure.
                profileNets.addElement(prfNet);
            } catch (VProfileException ex) {
                ex.setServerAlias(prfNet.getServerAlias());
                ex.setProfileNetAlias(prfNet.getProfileNetAlias());
                addException(ex);
            } catch(IOException iox) {
                // I/O failures are stored without the aliases, so the failing server cannot be
                // read from them.
                addException(iox);
            }
        }
        return (profileNets);
    }

    /**
    *   Saves the profile networks.
    *   This method calls K2PrfSave ZAPI API.
    */
    public void save() throws VProfileException
    {
        // As in getInfo, a failure on one server does not stop the save on the others, and the
        // method still returns normally.
        validateRequest();
        clearExceptions();
        Enumeration e = mProfileNetReplicas.elements();
        while (e.hasMoreElements()) {
            VProfileNetReplica prfNet = (VProfileNetReplica)e.nextElement();
            try {
                prfNet.save();
            } catch (VProfileException ex) {
                ex.setServerAlias(prfNet.getServerAlias());
                ex.setProfileNetAlias(prfNet.getProfileNetAlias());
                addException(ex);
            } catch(IOException iox) {
                addException(iox);
            }
        }
    }

    /**
    *   Adds a query using the properties supplied through
    *   vProfileQueryAttributes object, and returns a Vector of the
    *   VProfileQuery objects created on each replica.
    *   This method  calls K2QryNew ZAPI API.
    *   @param queryAttribute Query attributes.
    */
    public Vector addQuery(VProfileQueryAttributes queryAttribute)
        throws VProfileException
    {
        validateRequest();
        Vector queries = new Vector();
        clearExceptions();
        Enumeration e = mProfileNetReplicas.elements();
        while (e.hasMoreElements()) {
            VProfileNetReplica prfNet = (VProfileNetReplica)e.nextElement();
            try {
                // Adds one VProfileQuery per succeeding server. Each server assigns its own query
                // ID, so the IDs in the result need not match.
                queries.addElement(prfNet.addQuery(queryAttribute));
            } catch (VProfileException ex) {
                ex.setServerAlias(prfNet.getServerAlias());
                ex.setProfileNetAlias(prfNet.getProfileNetAlias());
                addException(ex);
            } catch(IOException iox) {
                addException(iox);
            }
        }
        return(queries);
    }

    /**
    *   Retrives the query properties associated with the query ID.
    */
    public Vector getQuery(long queryId) throws VProfileException
    {
        validateRequest();
        Vector qryVector = new Vector();
        clearExceptions();
        Enumeration e = mProfileNetReplicas.elements();
        while (e.hasMoreElements()) {
            VProfileNetReplica prfNet = (VProfileNetReplica)e.nextElement();
            try {
                // The same query ID is looked up on every server. A server that fails the lookup
                // adds an exception instead of an element.
                qryVector.addElement(prfNet.getQuery(queryId));
            } catch (VProfileException ex) {
                ex.setServerAlias(prfNet.getServerAlias());
                ex.setProfileNetAlias(prfNet.getProfileNetAlias());
                addException(ex);
            } catch(IOException iox) {
                addException(iox);
            }
        }
        return(qryVector);
    }

    /*
    *   Removes the query corresponding to the given query ID from this
    *   profile network.
    *   This method calls K2QryRemove ZAPI API.
    */
    public void removeQuery (long queryId)
    throws VProfileException {
        //validate request
        validateRequest();
        // Failures are collected per server as in save, so the method returns normally even if
        // every server failed.
        clearExceptions();
        Enumeration e = mProfileNetReplicas.elements();
        while (e.hasMoreElements()) {
            VProfileNetReplica prfNet = (VProfileNetReplica)e.nextElement();
            try {
                prfNet.removeQuery(queryId);
            } catch (VProfileException ex) {
                ex.setServerAlias(prfNet.getServerAlias());
                ex.setProfileNetAlias(prfNet.getProfileNetAlias());
                addException(ex);
            } catch(IOException iox) {
                addException(iox);
            }
        }
    }

    /**
    *   Evaluates a document.
    *   This method calls K2PrfDocEvaluate ZAPI API.
    */
    VProfileNetDocResult evaluateDocument(VProfileDocument doc)
       throws VProfileException, IOException
    {
        // Only the basic checks apply, so no replica is required. The request names the network
        // alias but no server alias.
        validateRequestBasic();
        if (doc == null)
            throw new VProfileException((short)-2455);
        DocEvalRequest request = new DocEvalRequest(doc);
        request.setPrfAlias(mProfileNetAlias);
        request.setCharSet(getCharSet());
        request.mGethighlights = mHighlightEnable;
        request.setUser(getUser());
        DocEvalResponse response = new DocEvalResponse();
        VProfileMethod.execute(getContext(), request,response);
        //Create the VProfileNetDocResult object using the original
        //information
        VProfileNetDocResult output = new VProfileNetDocResult(getContextCopy(),response);
        output.setDocument(doc);
        return (output);
    }

    /**
    *   Evaluates batch of documents.
    *   This method calls K2PrfBatchDocEvaluate ZAPI API.
    */
    VProfileNetDocResults evaluateDocumentBatch(java.util.Vector documents)
        throws VProfileException, IOException
    {
        validateRequestBasic();
        // A null vector is rejected; an empty one is sent as is.
        if (documents == null)
            throw new VProfileException((short)-2455);
        BatchDocEvalRequest request = new BatchDocEvalRequest(documents);
        request.setPrfAlias(mProfileNetAlias);
        request.setCharSet(getCharSet());
        request.mGethighlights = mHighlightEnable;
        request.setUser(getUser());
        BatchDocEvalResponse response = new BatchDocEvalResponse();
        //Invoke the command
        VProfileMethod.execute(getContext(), request, response);
        //Verify that the call returned the same number of results as the
        //documents supplied.
        if (response.getBatchCount() != response.getStatusArray().length)
            throw new VProfileException((short)-2456,
                     "K2PrfBatchDocEvaluate call returned status array of size different "+
                            "from the batch array");
        //Create the VProfileNetDocResults object using the original
        //information
        VProfileNetDocResults output = new VProfileNetDocResults(getContextCopy(),
                                                        response,documents);
        return (output);
    }

    /*
    *   Validate the basic requirements necessary before making a request
    *   to the server.
    */
    protected void validateRequestBasic() throws VProfileException
    {
        //Validate parent's attributes
        super.validateRequestBasic();
        //Validate this object's parameters
        if ((mProfileNetAlias == null) || mProfileNetAlias.equals("")) {
            // Unlike the replica's check, an empty alias is rejected here as well as null.
            throw new VProfileException((short)-2453);
        }
    }

    /*
    *   Validates requests made through this object instance.
    */
    private void validateRequest() throws VProfileException
    {
        //Validate this object's and parent's attributes
        validateRequestBasic();
        //Validate object state.
        if (mProfileNetReplicas.size() == 0) {
            // With no server aliases every loop would do nothing and report success, so the
            // request is refused.
            throw new VProfileException((short)-2454);
        }
    }
}
