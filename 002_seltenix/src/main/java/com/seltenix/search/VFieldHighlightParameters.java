package com.seltenix.search;

import com.seltenix.k2.K2FieldHighLightArg;
import com.seltenix.search.util.URLDecoder;

import java.util.Vector;

/**
 * VFieldHighlightParameters holds the field highlighting settings of a search:
 * the query text, the query parser, and which fields to highlight with which tags.
 *
 *
 */
public class VFieldHighlightParameters {

    Vector fieldArray = new Vector();
    Vector startTagArray = new Vector();
    Vector endTagArray = new Vector();
    String queryQuestion;
    String queryParser;
    VSearch vs;

    /**
     * Construction replaces the field highlight argument on the active search, discarding any
     * earlier settings held there.
     */
    VFieldHighlightParameters(VSearch vs) {
        this.vs = vs;
        K2FieldHighLightArg fieldHL = new K2FieldHighLightArg();
        vs.activeArgSearchRef.fieldHL = fieldHL;
    }

    /**
     * Sets the text of the user query question; used for VFIELD Highlighting.
     *
     * @param text The query text to highlight for VField
     *
     */
    public void setUserQueryText(String text) {

        // URL-decode the text, if appropriate.
        if (vs.urlStringsMode) {
            // Decoding uses the VSearch character map and happens only when the VSearch is in URL
            // strings mode.
            text = URLDecoder.decode(text, vs.charMap);
        }

        // Each call overwrites the previous question text; nothing is appended.
        vs.activeArgSearchRef.fieldHL.queryQuestion = text;
        return;
    }

    /**
     * Sets the text of the query parser; used for VFIELD Highlighting.
     *
     * @param parser The query parser to use for VField Highlighting
     *
     */
    public void setQueryParser(String parser) {
        // URL-decode parser, if appropriate
        if (vs.urlStringsMode) {
            parser = URLDecoder.decode(parser, vs.charMap);
        }

        vs.activeArgSearchRef.fieldHL.queryParser = parser;
        return;
    }

    /**
     * Adds a VField to the VField highlight list.
     *
     * <p>Example #1:</p>
     * <pre><code>
     *  vs.vFieldHighlightParameters.addFieldHighlight("HEAD1", "<b>", "</b>");
     * </code></pre>
     *
     * @param field is the name of the field to highlight
     * @param startTag is the open tag associated with the field
     * @param endTag is the close tag associated with the field
     *
     */
    public void addFieldHighlight(String field, String startTag, String endTag) {

        // URL-decode the strings, if appropriate.
        if (vs.urlStringsMode) {
            // Each argument is decoded separately, so a field, start tag and end tag all passed
            // encoded are each decoded once.
            field = URLDecoder.decode(field, vs.charMap);
        }

        if (vs.urlStringsMode) {
            startTag = URLDecoder.decode(startTag, vs.charMap);
        }

        if (vs.urlStringsMode) {
            endTag = URLDecoder.decode(endTag, vs.charMap);
        }

        // Every call adds one more entry to the highlight argument; repeated fields are not merged
        // here.
        vs.activeArgSearchRef.fieldHL.addFieldHighlight(field, startTag, endTag);
    }
}
