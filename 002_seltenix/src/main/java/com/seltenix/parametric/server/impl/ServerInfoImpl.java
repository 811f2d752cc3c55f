/*
 * Wraps a K2 server-information record and exposes it through ServerInformation. Nested records
 * are wrapped in the matching adapter (ServerStatImpl, CollectionImpl, KTreeImpl, ParaImpl,
 * TicketImpl, ProfImpl) on every call, so each call builds new objects. The array getters return
 * null when the record or its array is null by catching NullPointerException. The other getters
 * test the record for null and fall back to null, false or zero.
 */
package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.ParametricIndex;
import com.seltenix.parametric.server.Collection;
import com.seltenix.parametric.server.KnowledgeTree;
import com.seltenix.parametric.server.Profiler;
import com.seltenix.parametric.server.ServerInformation;
import com.seltenix.parametric.server.ServerStatus;
import com.seltenix.parametric.server.TicketServer;

public class ServerInfoImpl implements ServerInformation {
   private com.seltenix.xmit.k2.server.ServerInfoImpl _infoOut;

   public ServerInfoImpl(com.seltenix.xmit.k2.server.ServerInfoImpl serverOut){
	_infoOut = serverOut;
   }


   public String getServerSpec() {
       return _infoOut == null ? null : _infoOut.serverSpec;
   }

   public String getServerAlias() {
       return _infoOut == null ? null : _infoOut.serverAlias;
   }

   /**
    * Builds a new wrapper on each call; if the record's status field is null, the wrapper still
    * exists and reports zero for every figure.
    */
   public ServerStatus getServerStatus() {
       return _infoOut == null? null : new ServerStatImpl(_infoOut.serverStatus);
   }

   public Collection[] getCollections() {
	// The catch covers the whole block, so a null _infoOut, a null colls array or any
	// NullPointerException raised while filling the array yields null, and a partly built array is
	// never returned.
	try {
	int len = _infoOut.colls.length;
	Collection[] collArray = new Collection[len];
	for (int i=0; i<len; i++)
	     collArray[i]=new CollectionImpl (_infoOut.colls[i]);

	return collArray;
	} catch (NullPointerException e) { return null; }
   }

   public KnowledgeTree[] getKnowledgeTrees() {
     try {
	int len = _infoOut.trees.length;
        KnowledgeTree[] treeArray = new KnowledgeTree[len];
        for (int i=0; i<len; i++)
           treeArray[i] = new KTreeImpl (_infoOut.trees[i]);

	return treeArray;
	} catch (NullPointerException e) { return null; }
   }

   public ParametricIndex[] getPIs() {
     try {
	int len = _infoOut.pis.length;
        ParametricIndex[] piArray = new ParametricIndex[len];
        for (int i=0; i<len; i++)
	     piArray[i] = new ParaImpl(_infoOut.pis [i]);

	return piArray;
	} catch (NullPointerException e) { return null; }
   }

	/**
	 * Reads names straight from the raw records rather than through ParaImpl; a single null
	 * element in pis makes the whole call return null.
	 */
	public String[] getPINames ()
	{
	  try {
	    int len = _infoOut.pis.length;
	    String[] names = new String [len];
	    for (int i=0; i<len; i ++) {
	         names [i] = _infoOut.pis[i].name;
	    }
	    return names;
	  } catch (NullPointerException ne) { return null; }
	}

   public TicketServer[] getTicketServers() {
     try {
        int len = _infoOut.tickets.length;
        TicketServer[] ticketsArray = new TicketServer[len];
        for (int i=0; i<len; i++)
             ticketsArray[i] = new TicketImpl (_infoOut.tickets[i]);

        return ticketsArray;
     } catch (NullPointerException ne) {
         return null;
     }
   }

   /**
    * Returns the record's own array rather than a copy, so changes made by a caller reach the
    * wrapped record.
    */
   public String[] getServers() {
       return _infoOut == null? null : _infoOut.servers;
   }

   public Profiler[] getProfilers() {
    try {
	int len = _infoOut.profilers.length;
        Profiler[] profilerArray = new Profiler[len];
        for (int i=0; i<len; i++)
            profilerArray[i]= new ProfImpl (_infoOut.profilers[i]);

	return profilerArray;
    } catch (NullPointerException ne) { return null; }
   }

   public short[] getProcessIDs() {
      return _infoOut == null? null : _infoOut.procIDs;
   }

   public boolean getPEUserEnabled() {
       return _infoOut == null? false: _infoOut.peUserEnabled;
   }

   public short getServerType() { return _infoOut == null? (short)0 : _infoOut.serverType; }
}
