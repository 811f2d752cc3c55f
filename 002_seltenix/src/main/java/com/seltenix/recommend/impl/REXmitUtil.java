/*
 * Serializes an AdaptiveRanker onto an XmitOutputStream in a fixed order: the search type as an
 * int, the query's text and parser string, then a user block and a document block. Each block
 * begins with a boolean saying whether an id follows, so a missing id still takes a place in the
 * stream.
 */
package com.seltenix.recommend.impl;

import com.seltenix.recommend.AdaptiveRanker;
import com.seltenix.search.query.Query;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;

import java.io.IOException;

public class REXmitUtil
{
    private static final int ENTITY_USER = 0;
    private static final int ENTITY_DOC  = 1;
            
   public static void XmitAdaptiveRanking(AdaptiveRanker ar,
                                               XmitOutputStream out) 
                                    throws IOException, StreamException
    {
        // A null ranker is replaced by a fresh one, so the same layout is written with search type
        // 0 and a null query and null ids.
        if (ar == null) {
            ar = new AdaptiveRanker();
        }

        Query q = ar.getQueryForRE();
        
        out.writeInt(ar.getSearchType());
        
        out.writeString(q == null? null : q.toString());
        out.writeString(q == null? null : q.getParserString());
        
        xmitTensor(ENTITY_USER, ar.getUserID(), out);
        
        xmitTensor(ENTITY_DOC, ar.getExampleDocument(), out);
    }
 
    private static void xmitTensor(int entityType, String id, 
                    XmitOutputStream out) throws IOException, StreamException
    {
        boolean sendTensor = false;
        if (id != null) {
            sendTensor = true;
        }

        // For a null id the block is just the false flag, and nothing else of it follows.
        out.writeBoolean(sendTensor);
        if (!sendTensor) return;
        
        // xmit the entity type (user or doc)
        out.writeInt(entityType);       
        
        // xmit the id
        out.writeString(id);

        String[] attNames = null;
        
        // placeholder values, always zero / null
        out.writeShort((short)0);
        out.writeInt(0);
        out.writeInt(0);
                
        out.writeArray(attNames);
        out.writeArray(attNames);
    }
    
}
