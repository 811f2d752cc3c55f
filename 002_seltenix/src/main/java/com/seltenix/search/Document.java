package com.seltenix.search;

import com.seltenix.k2.K2Exception;
import com.seltenix.search.util.K2Locator;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A single search result row, with access to its field values
 * and views of the document's contents and summary.
 */
public class Document implements Serializable {

    private VSearch vs;
    private int rowIndex;
    private String[] row;
    private static final String DEFAULT_BEGIN_HL = "<font color=#ff0000><b>";
    private static final String DEFAULT_END_HL = "</b></font>";
    
    
    /**
     * Takes a result row; its values line up by index with the fields of the last search
     * arguments.
     */
    Document (VSearch vs, String[] row, int rowIndex) {
        this.vs = vs;
        this.rowIndex = rowIndex;
        this.row = row;
        // Rank is the page start offset plus the row index, e.g. docsStart 20 and rowIndex 3 give
        // rank 23.
        rank = vs.docsStart + rowIndex;
        privateRank = rank;        
        
        // fill the public attributes from the autoselected fields
        if(vs.hasAutoSelectFields) {
            title = wellKnownFieldValue(7);
            URL = wellKnownFieldValue(1);
            // Falls back to autoselect field 2 only when field 1 gives null; wellKnownFieldValue
            // returns "" for a missing field, so that case does not fall back.
            if(URL == null) URL = wellKnownFieldValue(2);
            snippet = wellKnownFieldValue(4);
            size = parseIntDef(wellKnownFieldValue(5),0);
            // Converts bytes to kilobytes with integer division, e.g. 5000 becomes 4 and anything
            // under 1024 becomes 0.
            if(size > 0) size = size / 1024;
            score = wellKnownFieldValue(0);
        }
    } 

    // lookups by field name

    /**
     * Returns the string representation of the field name given by its argument (case insensitive),
     * or the empty string if the field is absent or has no value.
     * <P>
     * If the name occurs more than once among the search fields, the last
     * occurrence is used, except for "Score", where the first one is used.
     * </P>
     */
    public String field(String name) {
        if (name == null) return "";
        String fields[] = vs.activeArgSearchRef.getFields();
        if (fields == null) return "";
        int ix;
        // Score is looked up from the front and other names from the back, so duplicates resolve
        // to the first Score but the last of any other name.
        if(name.equalsIgnoreCase("Score")) {
            // scan low to high for the 1st field occurrence
            for(ix = 0; ix < fields.length && !name.equalsIgnoreCase(fields[ix]); ix++);
        }
        else {
        // scan high to low for the last occurance
            for(ix = fields.length-1; ix >= 0 && !name.equalsIgnoreCase(fields[ix]); ix--);
        }
        String out;
        // When no match is found, ix stays at -1 or fields.length, both mapped to "".
        if ((ix < 0) || (ix >= fields.length)) out = "";
        else out = (row[ix] == null) ? "" : row[ix];
        return out;
    }

    /**
     * Returns the <code>String[]</code> array of fieldnames from the search argument structure.
     * <P>
     * Note: the autoselected fields 9 and 10 are left out of this list.
     * </P>
     */
    public String[] getFieldNames() {
        ArrayList out = new ArrayList(0);
        String fields[] = null;
        fields = vs.activeArgSearchRef.getFields();
        if (fields != null) {
            out.ensureCapacity(fields.length);
            for (int ix = 0; ix < fields.length; ix++) {
                String name = fields[ix];
                // Fields 9 and 10 are filtered out; a null name in fields would throw here.
                if(name.equals(VSearch.autoselectFields[9])) name = null;
                else if (name.equals(VSearch.autoselectFields[10])) name = null;
                if ( name != null) out.add(name);
            }
        }
        String[] out2 = new String[out.size()];
        out2 = (String[]) out.toArray(out2);
        return out2;
    }

    /**
     * This method indicates if the Document is a parent in the database.
     *
     * @see #isChild
     * @return true if the VDK_IS_PARENT field is "1", false otherwise.
     */


    public boolean isParent() {
        String isParent = field("VDK_IS_PARENT");
        if(isParent != null && isParent.equals("1")) return true;
        return false;
    }

    /**
     * This method indicates if the Document has parent keys in the database,
     * i.e. if it is a child.
     *
     * @see #isParent
     * @return true if the _VDK_PARENT_KEYS field is not empty, false otherwise.
     */

    public boolean isChild() {
        String strParentKeys = field("_VDK_PARENT_KEYS");
        if (strParentKeys != null && strParentKeys.length() > 0) return true;
        return false;
    }

    /**
     * Returns the collection name within an index or the empty string if not applicable
     */
    public String collectionName() {
        String key = field(VSearch.autoselectFields[8]);
        int at = key.lastIndexOf('@');
        // at can never equal key.length(); a key ending in '@' gives "".
        if (at == -1 || at == key.length()) return "";  // basic sanity check
        else return key.substring(at+1);
    } 

    /**
     * Copy of rank kept for getRank, so changes to the public rank field do not affect it.
     */
    private int privateRank;
    /**
     * Returns the result rank: the start offset of the result page
     * plus the row index of this document.
     */
    public int getRank() {return this.privateRank;}

    /**
     * The result rank, see {@link #getRank}.
     */
    public int rank;
    
    /**
     * The score value, set from the autoselected fields.
     */
    public  String score;    

    /**
     * Reads the field again each time, unlike the score field filled in the constructor.
     */
    public String getScore() {
        return field(VSearch.autoselectFields[0]);
    }

    /**
     * Returns the passage-based summary for the document from the
     * VDKPBSUMMARY field.
     */
    public String getPassageBasedSummary() {
        return field("VDKPBSUMMARY");
    }

    /**
     * The document size in kilobytes, set from the autoselected fields.
     */
    public  int size;      

    /**
     * Returns the document size in kilobytes.
     */
    public int getSize() {
        // A missing or non-numeric size gives 0; otherwise bytes are divided by 1024.
        int fileSize = parseIntDef(field(VSearch.autoselectFields[5]),0);
        fileSize = fileSize/1024;
        return fileSize;
    }
    /**
     * The snippet, set from the autoselected fields.
     */
    public  String snippet;

    public String getSnippet() {
        return field(VSearch.autoselectFields[4]);
    }



    /**
     * The title, set from the autoselected fields.
     */
    public  String title;   

    public String getTitle() {
        return field(VSearch.autoselectFields[7]);
    }

    
    /**
     * The URL, set from the autoselected fields.
     */
    public  String URL;     

    /**
     * Returns the URL of the document, falling back to the second
     * URL field when the first one is empty.
     */
    public String getURL() {
        String url = field(VSearch.autoselectFields[1]);
        // Falls back to autoselect field 2 when field 1 is empty or absent.
        if (url.length() == 0) url = field(VSearch.autoselectFields[2]);
        return url;
    }


    public String summaryView(int charCount, String fileFormatFlag) {
        return summaryViewIntern(charCount, false, fileFormatFlag, null, null);
    }

    public String summaryViewHL(int charCount, String fileFormatFlag, String beginTag, String endTag) {
        return summaryViewIntern(charCount, true, fileFormatFlag, beginTag, endTag);
    }

    
    /**
     * see {@link DocRead#featuresView}
     */
      public String featuresView() {
        // Passes highlightFlag true, unlike DocRead.featuresView; only VDKFEATURES tokens are
        // returned either way.
        return summaryViewIntern(0, true, null, null, null, true);
    }  

    
    private String summaryViewIntern(int charCount, boolean highlightFlag, String fileFormatFlag, String beginTag, String endTag) {
        return this.summaryViewIntern(charCount,  highlightFlag,  fileFormatFlag, beginTag,  endTag, false);
        
    }

    private String summaryViewIntern(int charCount, boolean highlightFlag, String fileFormatFlag, 
                                     String beginHLHTML, String endHLHTML, boolean featuresOnly) {
        StringBuffer ret = null;
        String summaryStreamType;
        int charCountFinal;
        if (fileFormatFlag == null)
            fileFormatFlag = "";
        // a '%' in the format flag makes the summary size a percentage (sent negated)
        if (fileFormatFlag.indexOf("%") >= 0)
            charCountFinal = -1 * charCount;
        else 
            charCountFinal = charCount;
        if (highlightFlag)
            summaryStreamType = "SUMMARY_HL";
        else
            summaryStreamType = "SUMMARY";
       
         
        // Uses the query text and parser of the owning VSearch and this row's K2DOCKEY field.
        String queryTextLocal = vs.getQueryText();   
        String queryParserLocal = vs.getQueryParser();          
        String K2DocKey = field("K2DOCKEY");    
            try {
                ret = new StringBuffer("");
                DocRead dr = new DocRead(K2DocKey, queryTextLocal, 
                                         queryParserLocal, vs, 
                                         summaryStreamType, charCountFinal, 
                                         beginHLHTML, endHLHTML, vs.getNodeType(), vs.urlStringsMode);
                ret = dr.getDoc(featuresOnly);
               
            }
            catch (K2Exception k2ex) {
               
                String errStr = k2ex.getClass().toString();
                errStr += K2Locator.detailedK2ErrMessage(k2ex);
                ret = new StringBuffer(errStr);

            }
            catch (IOException ioex) {
                String errStr = ioex.getClass().toString(); 
                errStr += ":" + ioex.getMessage();
                // For IO errors the message built above is not returned; the result is an empty
                // string.
                ret = new StringBuffer("");
            }
            catch (Throwable t) {
                // With any other throwable ret stays as the empty buffer made at the start of the
                // try, so "" is returned.
                ; // Do nothing. Just catch the Throwable so that it doesn't propagate to the caller
            }
            finally {
                // Returning from finally hides every exception thrown in the try, including errors
                // from the catch blocks.
                return ret.toString();
            }
            
    }

    
    public String docView(String fileFormatFlag) {
        return docViewIntern(fileFormatFlag, DEFAULT_BEGIN_HL, DEFAULT_END_HL);
    }   

    public String docViewHL(String fileFormatFlag, String beginTag, String endTag ) {
        return docViewIntern(fileFormatFlag, beginTag, endTag);
    }

    
    private String docViewIntern(String fileFormatFlag, String beginHLHTML, String endHLHTML) {
        StringBuffer ret = null;
        String streamType;
        int summary = 0;
        if (fileFormatFlag == null)
            fileFormatFlag = "";
        // Same format list as DocRead.docViewIntern; other flags throw before any server call.
        if (fileFormatFlag.equals("ASCII"))
            streamType = "ASCII";
        else if (fileFormatFlag.equals("ASCII_HL"))
            streamType = "ASCII_HL";
        else if (fileFormatFlag.equals("RAW"))
            streamType = "RAW";
        else if (fileFormatFlag.equals("TAGGED_ASCII"))
            streamType = "TAGGED_ASCII";
        else if (fileFormatFlag.equals("TAGGED_ASCII_HL"))
            streamType = "TAGGED_ASCII_HL";
        else if (fileFormatFlag.equals("XML"))
            streamType = "XML";
        else if (fileFormatFlag.equals("HTML"))
            streamType = "HTML";           
        else if (fileFormatFlag.equals("HTML_HL"))
            streamType = "HTML_HL";
        else if (fileFormatFlag.equals("RDF"))
            streamType = "RDF";
        else
            throw new RuntimeException("Invalid Stream Type");
        
        String queryTextLocal = vs.getQueryText();   
        String queryParserLocal = vs.getQueryParser();       
        String K2DocKey = field("K2DOCKEY");    
          
            try {
                ret = new StringBuffer("");
                DocRead dr = new DocRead(K2DocKey, queryTextLocal, 
                                         queryParserLocal, vs, 
                                         streamType, summary, 
                                         beginHLHTML, endHLHTML, vs.getNodeType(), vs.urlStringsMode);
                ret = dr.getDoc();
                  
            }
            catch (K2Exception k2ex) {
                String errStr = k2ex.getClass().toString();
                errStr += K2Locator.detailedK2ErrMessage(k2ex);
                ret = new StringBuffer(errStr);

            }
            catch (IOException ioex) {
                String errStr = ioex.getClass().toString(); 
                // For IO errors only the exception class name is returned as the text.
                ret = new StringBuffer(errStr);
            }
            catch (Throwable t) {
                ; // Do nothing. Just catch the Throwable so that it doesn't propagate to the caller
            }
            finally {
                // Returning from finally means no read failure ever reaches the caller; errors
                // come back as text or as "".
                return ret.toString();
            }
            
    } 

    
    String wellKnownFieldValue(int autoselectIndex) {
        int realFieldIX = vs.wellKnownFieldIndex(autoselectIndex);
        // A field index of -1 gives ""; otherwise the raw row value is returned, which may be
        // null.
        if (realFieldIX == -1) return "";
        else return row[realFieldIX];
    }
    
    /**
     * Returns deflt for null or non-numeric input, e.g. parseIntDef("12k", 0) gives 0.
     */
    static int parseIntDef(String spec, int deflt) {
        int retVal;
        if(spec == null) retVal = deflt;
        else try {
            retVal = Integer.parseInt(spec);
        } catch (NumberFormatException numEx) {
            retVal = deflt;
        }
        return retVal;
    }
}
