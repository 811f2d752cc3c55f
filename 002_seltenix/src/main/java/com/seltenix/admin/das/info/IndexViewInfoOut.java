/*
 * Carries five lists of IndexViewInfo entries across an Xmit stream and can prune them to a set of
 * hosts; the kinds are collection, tree, para, topic set and recommend indexes. filterByIP first
 * asks the DAS for the host views of the given hosts and gathers, per index kind, the aliases
 * those hosts carry. It then walks each of the five lists, trims every entry's server list to the
 * hosts and drops entries whose alias was not gathered for that kind. sendViaXmit and
 * receiveViaXmit handle the five lists in the same fixed order.
 */
package com.seltenix.admin.das.info;

import com.seltenix.admin.AdminException;
import com.seltenix.admin.das.DAS;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;
import java.util.Vector;

/**
 * The five list fields are package-private and stay null until receiveViaXmit creates them; every
 * count method treats a null list as 0.
 */
public class IndexViewInfoOut 
	implements Xmitable
{
	//
	// Worker methods
	//
	
	//
	// Filter out all IndexViewInfo entries for which the hosts are not present in "hostList"
	//
	public void
	filterByIP
		(
		String[] hostList,   // list of IP names to filter by
        DAS das
		) 
		throws IOException, AdminException, StreamException
	{
		// A null host list means no filtering, and all five lists are left untouched; an empty
		// array is not treated as this case.
		if ( hostList == null )
			return;
        
		// filter the IndexViewInfo list against the hosts in the
        // HostViewInfoArray object for the hosts on the hostList
        Vector collAliases = new Vector();
        // Keeping one alias set per index kind makes matching per kind, so an alias seen on the
        // hosts only as a tree index does not keep a collection entry with the same alias.
        Vector treeAliases = new Vector();
        Vector paraAliases = new Vector();
        Vector topicSetAliases = new Vector();
        Vector reIndexAliases = new Vector();
        
        // The loops below call getCount on each host index list without a null check, so each
        // returned HostViewInfo must carry all five lists, as one filled by receiveViaXmit does.
        HostViewInfoArray hvia = das.getHostInfo ( null, hostList );
        for ( int i = 0; i < hvia.getCount(); i++ )
        {
            HostViewInfo hvi = hvia.at ( i );
            
            HostIndexViewInfoArray hia = hvi.getCollArray();
            // Aliases are gathered with duplicates allowed; the later contains test needs only one
            // match, so an alias held by several hosts is harmless.
            for ( int h = 0; h < hia.getCount(); h++ )
            {
                HostIndexViewInfo hi = hia.at ( h );
                collAliases.addElement ( hi.getAlias() );
            }
            
            hia = hvi.getTreeArray();
            for ( int h = 0; h < hia.getCount(); h++ )
            {
                HostIndexViewInfo hi = hia.at ( h );
                treeAliases.addElement ( hi.getAlias() );
            }
            
            hia = hvi.getParaArray();
            for ( int h = 0; h < hia.getCount(); h++ )
            {
                HostIndexViewInfo hi = hia.at ( h );
                paraAliases.addElement ( hi.getAlias() );
            }
            
            hia = hvi.getTopicSetArray();
            for ( int h = 0; h < hia.getCount(); h++ )
            {
                HostIndexViewInfo hi = hia.at ( h );
                topicSetAliases.addElement ( hi.getAlias() );
            }
            
            hia = hvi.getRecommendArray();
            for ( int h = 0; h < hia.getCount(); h++ )
            {
                HostIndexViewInfo hi = hia.at ( h );
                reIndexAliases.addElement ( hi.getAlias() );
            }
        }
        
        // Each list is walked from its last index down to 0, so removeElementAt only shifts
        // entries already visited. For a list of 3, removing index 2 leaves indexes 1 and 0 in
        // place for the next steps.
        if ( collArray != null )
        {
            for ( int i = ( collArray.getCount() - 1 ); i >= 0; i-- )
            {
                IndexViewInfo ivi = collArray.at ( i );
                // The server list is trimmed before the alias test, so even an entry that is then
                // removed has already had its server list filtered.
                Filter.filterByIP( ivi.serverArray, hostList );
                // Vector.contains compares with equals, so an alias must match exactly, case
                // included, to keep its entry.
                if(!collAliases.contains(ivi.getAlias()))
                    collArray.removeElementAt(i);
            }
        }
        
        // The tree, para, topic set and recommend lists repeat the same trim-then-remove steps,
        // each against its own alias set.
        if ( treeArray != null )
        {
            for ( int i = ( treeArray.getCount() - 1 ); i >= 0; i-- )
            {
                IndexViewInfo ivi = treeArray.at ( i );
                Filter.filterByIP( ivi.serverArray, hostList );
                if(!treeAliases.contains(ivi.getAlias()))
                   treeArray.removeElementAt(i);
            }
        }
        
        if ( paraArray != null )
        {
            for ( int i = ( paraArray.getCount() - 1 ); i >= 0; i-- )
            {
                IndexViewInfo ivi = paraArray.at ( i );
                Filter.filterByIP( ivi.serverArray, hostList );
                if(!paraAliases.contains(ivi.getAlias()))
                    paraArray.removeElementAt(i);
            }
        }
        
        if ( topicSetArray != null )
        {
            for ( int i = ( topicSetArray.getCount() - 1 ); i >= 0; i-- )
            {
                IndexViewInfo ivi = topicSetArray.at ( i );
                Filter.filterByIP( ivi.serverArray, hostList );
                if(!topicSetAliases.contains(ivi.getAlias()))
                    topicSetArray.removeElementAt(i);
            }
        }
        
        if ( reIndexArray != null )
        { 
            for ( int i = ( reIndexArray.getCount() - 1 ); i >= 0; i-- )
            {
                IndexViewInfo ivi = reIndexArray.at ( i );
                Filter.filterByIP( ivi.serverArray, hostList );
                if(!reIndexAliases.contains(ivi.getAlias()))
                    reIndexArray.removeElementAt(i);
            }
        }
	}

	//
	// Get the collection index array.
	//
    public IndexViewInfoArray 
    getCollArray
        (
        )
    {
        return collArray;
    }

	//
	// Get the number of collections present in the store.
	//
    public int 
    getCollCount
        (
        )
    {
        if ( collArray == null )
            return ( 0 );

        return ( collArray.getCount() );
    }

	//
	// Get the tree index array.
	//
    public IndexViewInfoArray 
    getTreeArray
        (
        )
    {
        return treeArray;
    }

	//
	// Get the number of tree indexes present in the store.
	//
    public int 
    getTreeCount
        (
        )
    {
        if ( treeArray == null )
            return ( 0 );

        return ( treeArray.getCount() );
    }

	//
	// Get the para index array.
	//
    public IndexViewInfoArray 
    getParaArray
        (
        )
    {
        return paraArray;
    }

	//
	// Get the number of para indexes present in the store.
	//
    public int 
    getParaCount
        (
        )
    {
        if ( paraArray == null )
            return ( 0 );

        return ( paraArray.getCount() );
    }


	//
	// Get the topic set index array.
	//
    public IndexViewInfoArray 
    getTopicSetArray
        (
        )
    {
        return topicSetArray;
    }

	//
	// Get the number of topic set indexes present in the store.
	//
    public int 
    getTopicSetCount
        (
        )
    {
        if ( topicSetArray == null )
            return ( 0 );

        return ( topicSetArray.getCount() );
    }


	//
	// Get the recommend index array.
	//
    public IndexViewInfoArray 
    getRecommendArray
        (
        )
    {
        return reIndexArray;
    }

	//
	// Get the number of recommend indexes present in the store.
	//
    public int 
    getRecommendCount
        (
        )
    {
        if ( reIndexArray == null )
            return ( 0 );

        return ( reIndexArray.getCount() );
    }
    
	//    
	// Xmit methods
	//
	public void
	sendViaXmit 
        (
		XmitOutputStream os
        )
		throws IOException, StreamException
	{
		// Write order is collection, tree, para, topic set, recommend; receiveViaXmit reads the
		// lists back in that same order.
		os.writeObject ( collArray );
		os.writeObject ( treeArray );
		os.writeObject ( paraArray );
		os.writeObject ( topicSetArray );
		os.writeObject ( reIndexArray );
    }

	public void
	receiveViaXmit
        (
		XmitInputStream is
        )
		throws IOException, StreamException
	{
		// Each list is created empty before readObject fills it, so after a receive all five
		// fields are non-null and filterByIP processes each one.
		collArray = new IndexViewInfoArray();
		is.readObject ( collArray );
		treeArray = new IndexViewInfoArray();
		is.readObject ( treeArray );
		paraArray = new IndexViewInfoArray();
		is.readObject ( paraArray );
		topicSetArray = new IndexViewInfoArray();
		is.readObject ( topicSetArray );
		reIndexArray = new IndexViewInfoArray();
		is.readObject ( reIndexArray );
	}

	// Collection Index Array.
	IndexViewInfoArray collArray;

	// Tree Index Array.
	IndexViewInfoArray treeArray;

	// Para Index Array.
	IndexViewInfoArray paraArray;

	// Topic Set Index Array.
	IndexViewInfoArray topicSetArray;

	// Re-Index Array.
	IndexViewInfoArray reIndexArray;

}
