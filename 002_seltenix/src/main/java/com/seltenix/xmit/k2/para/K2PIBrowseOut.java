/*
 * Decodes a browse reply: first the original selections, then the browse sets, each list prefixed
 * by a count that must not be negative. After reading, each selection's enum string is appended to
 * the _selection list of the browse set with the same name.
 */
package com.seltenix.xmit.k2.para;

import com.seltenix.rpc.transport.RPCOut;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class K2PIBrowseOut extends RPCOut    {
    public K2PIBrowseSet[] _browseSet;
    public K2PIBrowseSelect[] _origSelection;

    public void receiveViaXmit(XmitInputStream xmit)
	throws IOException, StreamException  {

        int count=xmit.readInt();
        if(count<0)
	    throw new StreamException("Invalid selection count: " + count);
        List selections=new ArrayList();
        for(int i=0; i<count;i++)  {
	    K2PIBrowseSelect select=new K2PIBrowseSelect();
	    xmit.readObject(select);
	    selections.add(select);
	}
        _origSelection=(K2PIBrowseSelect[])selections.toArray(new K2PIBrowseSelect[selections.size()]);

        count=xmit.readInt();
        if(count<0)
	    throw new StreamException("Invalid browse set count: " + count);
	List sets=new ArrayList();
	for(int i=0; i<count; i++) {
	    K2PIBrowseSet set=new K2PIBrowseSet();
	    xmit.readObject(set);
	    sets.add(set);
	}
	_browseSet=(K2PIBrowseSet[])sets.toArray(new K2PIBrowseSet[sets.size()]);
    // Sets are indexed by name so that each selection is matched with one lookup. If two sets
    // share a name, the later one replaces the earlier.
    Hashtable temp=new Hashtable();
    for(int i=0; i<_browseSet.length; i++)
	temp.put(_browseSet[i]._name,_browseSet[i]);

	for(int i=0; i<_origSelection.length; i++) {
	    K2PIBrowseSet currentSet=(K2PIBrowseSet)temp.get(_origSelection[i]._name);
	    // A selection that names no returned set, or has no enum string, is skipped.
	    if(currentSet!=null && _origSelection[i]._enumString!=null) {
	         currentSet._selection.addElement(_origSelection[i]._enumString);
		}
	    }
    }
}
