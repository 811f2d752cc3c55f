/*
 * Carries one LRC topic operation over the RPC transport. The caller fills the public fields,
 * validArg checks the LRC properties plus either the category input or the relevant documents, and
 * sendViaXmit writes everything in a fixed order. The _cat flag picks category training (taxonomy,
 * category threshold, category names) or document training (relevant and irrelevant keys). In each
 * slot belonging to the unused mode, a null or an int 0 is written, so every slot is still
 * present.
 */
package com.seltenix.organize.xmit.lrc;

import com.seltenix.organize.VdkField;
import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.organize.lrc.LRCTrainingDocuments;
import com.seltenix.rpc.transport.InvalidArgumentException;
import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.internationalize.Internationalizable;
import com.seltenix.xmit.k2.para.TaxHandle;

import java.io.IOException;

public class K2ODKLrcOperateArg extends K2ODKLrcArg
    implements Internationalizable
{
    public String _charSet;
    public String _tpsetHandle;
    public LRCProperties _props;
    public LRCTrainingDocuments _docs;
    public String _tpcName;
    public short _action;
    /**
     * Switches both validArg and sendViaXmit between category mode (true) and document mode
     * (false).
     */
    public boolean _cat;
    public String _cats[];
    public TaxHandle _tax;
    /**
     * Option bits for the flag word; makeFlag only ever sets DisableUseParent (4).
     */
    public static final short K2OdkLrcOpearteOpt_DisableUseParent = 4;
    public static final short K2OdkLrcOpearteOpt_VdkVgwKeyFormat = 8;
    public static final short K2OdkLrcOpearteOpt_IdxAsync = 16;
    public static final short OdkLrcOperateType_CreateTopic = 1;
    public static final short OdkLrcOperateType_CreateTopicRecursive = 2;
    public static final short OdkLrcOperateType_UpdateTopic = 3;

    public K2ODKLrcOperateArg() {}

    public void setCharSet(String s)
    {
        _charSet = s;
    }

    public String getCharSet()
    {
        return _charSet;
    }

    /**
     * Gives 4 when the properties have use-parent disabled and 0 otherwise; _props must be
     * non-null.
     */
    public long makeFlag()
    {
        long l = 0L;
        if(_props.isUseParentDisabled())
            l |= 4L;
        return l;
    }

    /**
     * Returns true or throws, never false. All bounds are inclusive: for example, a low threshold
     * of 0.001 passes and 0.0009 fails, and iteration counts 20 through 100 pass.
     */
    public boolean validArg()
        throws InvalidArgumentException
    {
        if(_props == null)
            throw new InvalidArgumentException("Null LRC properties.");
        if(_props.getDocFreqLowThreshold() < 0.001D || _props.getDocFreqLowThreshold() > 0.1D)
            throw new InvalidArgumentException("Document low freq. threshold must be between 0.001 and 0.1.");
        if(_props.getDocFreqUpThreshold() < 0.5D || _props.getDocFreqUpThreshold() > 0.99D)
            throw new InvalidArgumentException("Document up freq. threshold must be between 0.5 and 0.99.");
        // 0.10000000000000001 is the same double as the literal 0.1, so a penalty of exactly 0.1
        // passes.
        if(_props.getPenalty() < 0.10000000000000001D || _props.getPenalty() > 10D)
            throw new InvalidArgumentException("Penalty must be between 0.1 and 10.");
        if(_props.getMaxNumIter() < 20 || _props.getMaxNumIter() > 100)
            throw new InvalidArgumentException("Max iteration must be between 20 and 100.");
        if(_props.getMaxNumTopicEvidences() < 10 || _props.getMaxNumTopicEvidences() > 1024)
            throw new InvalidArgumentException("Max number of topic evidences must be between 10 and 1024.");
        // Category mode needs a non-empty category list, a taxonomy and a threshold in [0, 0.99];
        // document mode needs at least one relevant document, and irrelevant ones are optional.
        if(_cat)
        {
            if(_cats == null || _cats.length == 0)
                throw new InvalidArgumentException("No categories specified.");
            if(_tax == null)
                throw new InvalidArgumentException("No taxonomy specified for the input categories.");
            if(_props.getCategoryThreshold() < 0.0D || _props.getCategoryThreshold() > 0.99D)
                throw new InvalidArgumentException("Category threshold must be between 0.00 and 0.99.");
        } else
        {
            String relevantDocs[] = null;
            if(_docs != null)
                relevantDocs = _docs.getRelevantDocuments();
            if(relevantDocs == null || relevantDocs.length == 0)
                throw new InvalidArgumentException("No relevant documents specified.");
        }
        return true;
    }

    public void sendViaXmit(XmitOutputStream xmitoutputstream)
        throws IOException, StreamException
    {
        // Builds parallel arrays so index j of fieldNames and delimiters comes from the same
        // VdkField; with no fields both arrays are empty.
        VdkField vdkFields[] = _props.getVdkFields();
        int i = vdkFields.length;
        String fieldNames[] = new String[i];
        String delimiters[] = new String[i];
        for(int j = 0; j < i; j++)
        {
            fieldNames[j] = vdkFields[j].getFieldName();
            delimiters[j] = vdkFields[j].getDelimiter();
        }

        // The order of writes is the wire layout the receiver reads, so adding or reordering a
        // write breaks it. validArg is where a null _props is rejected; this method dereferences
        // it directly.
        xmitoutputstream.writeString(_charSet);
        xmitoutputstream.writeUTFString(_tpsetHandle);
        if(_cat)
            xmitoutputstream.writeObject(_tax);
        else
            xmitoutputstream.writeObject(null);
        xmitoutputstream.writeShort(_action);
        xmitoutputstream.writeUInt(makeFlag());
        xmitoutputstream.writeDouble(_props.getDocFreqLowThreshold());
        xmitoutputstream.writeDouble(_props.getDocFreqUpThreshold());
        // Evidence count goes before iteration count, the reverse of the order in which validArg
        // checks them.
        xmitoutputstream.writeInt(_props.getMaxNumTopicEvidences());
        xmitoutputstream.writeInt(_props.getMaxNumIter());
        // Category mode writes the threshold as a double; document mode writes an int 0 in this
        // slot.
        if(_cat)
            xmitoutputstream.writeDouble(_props.getCategoryThreshold());
        else
            xmitoutputstream.writeInt(0);
        xmitoutputstream.writeDouble(_props.getPenalty());
        xmitoutputstream.writeString(_tpcName);
        xmitoutputstream.writeArray(_props.getCollections());
        // Document mode with no _docs object writes the same two int zeros as category mode.
        if(!_cat)
        {
            if(_docs != null)
            {
                xmitoutputstream.writeArray(_docs.getRelevantDocuments());
                xmitoutputstream.writeArray(_docs.getIrrelevantDocuments());
            } else
            {
                xmitoutputstream.writeInt(0);
                xmitoutputstream.writeInt(0);
            }
        } else
        {
            xmitoutputstream.writeInt(0);
            xmitoutputstream.writeInt(0);
        }
        if(_cat)
            xmitoutputstream.writeArray(_cats);
        else
            xmitoutputstream.writeInt(0);
        xmitoutputstream.writeArray(fieldNames);
        xmitoutputstream.writeArray(delimiters);
    }

    public String getMethod()
    {
        return "66";
    }
}
