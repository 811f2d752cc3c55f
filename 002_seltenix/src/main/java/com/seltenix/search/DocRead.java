/*
 * Reads a single document's text, a summary of it, or its VDKFEATURES field from a K2 server. The
 * public view methods copy this object's key, query and parser into a fresh DocRead, choosing a
 * stream type and summary size from the format flag, and call getDoc on it. getDoc builds
 * K2ReadDocArguments from its own fields and from the shared VSearch's last search arguments. It
 * then takes a connection resource from JSDispenser, reads result batches until an EOF token,
 * appends token text to totalDoc, and releases the connection. In urlStringsMode the setters
 * URL-decode their input with the VSearch charMap, so setUrlStringsMode must be called before
 * them.
 */
package com.seltenix.search;

import com.seltenix.k2.K2Exception;
import com.seltenix.k2.K2ReadDoc;
import com.seltenix.k2.K2ReadDocArguments;
import com.seltenix.k2.K2ReadDocResult;
import com.seltenix.k2.security.K2User;
import com.seltenix.search.util.ConnResource;
import com.seltenix.search.util.JSDispenser;
import com.seltenix.search.util.K2Locator;
import com.seltenix.search.util.Resource;
import com.seltenix.search.util.URLDecoder;
import com.seltenix.vdktypes.VdkEOFToken;
import com.seltenix.vdktypes.VdkFieldToken;
import com.seltenix.vdktypes.VdkHighlightToken;
import com.seltenix.vdktypes.VdkToken;
import com.seltenix.xmit.internationalize.VerityCharMap;

import java.io.IOException;

/**
 * Reads the contents or a summary of a single document from a K2 server.
 */
public class DocRead {

    private static final String DEFAULT_BEGIN_HL = "<font color=#ff0000><b>";
    private static final String DEFAULT_END_HL = "</b></font>";
    private static final String DEFAULT_STREAM_TYPE = "TAGGED_ASCII_HL";

    private String K2DocKey = null,
                           query = null,
                           queryParser = null,
                           // one of the stream type names handled in getDoc
                           streamType = DEFAULT_STREAM_TYPE;
    private int                summary = 0, 
    nodeType;
    /**
     * Never cleared, so calling getDoc again on the same object appends to the earlier output; the
     * view methods avoid this by reading through a new DocRead each time.
     */
    private StringBuffer       totalDoc = new StringBuffer(50000);
    private VSearch            vs;
    // Set begin/end HL styling
    private String             beginHL = DEFAULT_BEGIN_HL, endHL = DEFAULT_END_HL;

    /**
     * fieldReadFlag and indexHL are copied into the read arguments by getDoc; urlStringsMode
     * controls decoding in the setters and whether a charmap is handed to the connection.
     */
    boolean                    fieldReadFlag, indexHL, urlStringsMode;
    ConnResource               conn;
    K2User                     k2User;
    // Identity of the connection resource used by the last read
    String live_id = "[POp:no id]";

    
    /**
     * Used by the view methods; values are stored as given, without URL decoding, and
     * fieldReadFlag and indexHL stay false until set afterwards.
     */
    DocRead(String K2DocKey, String query, String queryParser, VSearch vs, String streamType, int summary, String beginHL, String endHL, int nodeType, boolean urlStringsMode) throws K2Exception, IOException {
        this.K2DocKey = K2DocKey;
        this.query = query;
        this.queryParser = queryParser;
        this.vs = vs;
        this.streamType = streamType;
        this.summary = summary;
        this.beginHL = beginHL;
        this.endHL = endHL;
        this.nodeType = nodeType;
        this.urlStringsMode = urlStringsMode;
    }

    /**
     * Creates its own VSearch; streamType stays TAGGED_ASCII_HL, summary and nodeType stay 0, and
     * the default highlight tags apply.
     */
    public DocRead() {
        this.vs = new VSearch();
    }

    /**
     * Decoding depends on urlStringsMode at the time of this call, so setting the mode later does
     * not decode a query already stored.
     */
    public void setQueryText(String query) {
        if (urlStringsMode) {
            query = URLDecoder.decode(query, vs.charMap);

        }
        this.query = query;
    }

    public void setQueryParser(String queryParser) {
        if (urlStringsMode) {
            queryParser = URLDecoder.decode(queryParser, vs.charMap);

        }
        this.queryParser = queryParser;
    }

    public void setK2DocKey(String K2DocKey) {
        if (urlStringsMode) {
            K2DocKey = URLDecoder.decode(K2DocKey, vs.charMap);

        }
        this.K2DocKey = K2DocKey;
    }


    /**
     * Affects only later calls to the three string setters and the charmap choice in getDoc;
     * values already stored are not re-decoded.
     */
    public void setUrlStringsMode(boolean urlStringsMode) {
        this.urlStringsMode = urlStringsMode;        
    }


    StringBuffer getDoc() throws K2Exception, IOException {
        return getDoc(false);
    }

    /**
     * With fieldsOnly true, only VDKFEATURES field tokens are kept; otherwise text and highlight
     * tokens are kept and other field tokens are dropped.
     */
    StringBuffer getDoc(boolean fieldsOnly) throws K2Exception, IOException {
        K2ReadDocArguments Args = new K2ReadDocArguments(K2DocKey);
        K2ReadDoc doc = null;
        K2ReadDocResult Result = null;
        int i=0;
        VdkToken tokens[] = null;
        boolean done = false;

        String charMapForConnection = null; // stays null without a charmap or in URL strings mode
        
        // A charmap reaches the connection only outside URL strings mode and only when VSearch has
        // a non-empty one, after mapping it through VerityCharMap.
        if(!urlStringsMode && vs.getCharMap()!= null && !vs.getCharMap().equals(""))
            charMapForConnection = VerityCharMap.mapping(vs.getCharMap()); 
        // A null or empty query is replaced by a single space, and the replacement stays in the
        // query field for later reads.
        if(query == null || query.equals(""))
            query=" ";
        // 0 means the whole document; the summary views pass a positive character count, or its
        // negation when the format flag holds '%'.
        Args.setSummarySize(summary);
        Args.setQuery(query);
        Args.setQueryParser(queryParser);
        Args.setRetrieveContentsNotFields(true);
        Args.setNodeType(nodeType);
        // CharMap, Locale and Java encoding are taken from the arguments of the last search.
        Args.setCharMap(vs.activeArgSearchRef.getCharMap());
        Args.setLocale(vs.activeArgSearchRef.getLocale());
        Args.setDocSourceType(vs.docSourceType);        
        Args.setJavaEncoding(vs.activeArgSearchRef.getJavaEncoding());
                        
        Args.setUser(vs.k2User);
        Args.setFieldReadFlag(fieldReadFlag);
        Args.setIndexHLMode(indexHL);
        
        // Maps each stream type name to the numeric type sent to the server; any unlisted name
        // gets the same code as TAGGED_ASCII_HL.
        if (streamType.equals("ASCII"))
            Args.setType((short) 0);
        else if (streamType.equals("ASCII_HL"))
            Args.setType((short) 1);
        else if (streamType.equals("ICF"))
            Args.setType((short) 2);
        else if (streamType.equals("ICF_HL"))
            Args.setType((short) 3);
        else if (streamType.equals("INDEX_TOKENS"))
            Args.setType((short) 5);
        else if (streamType.equals("RAW"))
            Args.setType((short) 4);          
        else if (streamType.equals("SUMMARY"))
            Args.setType((short) 6);
        else if (streamType.equals("SUMMARY_HL"))
            Args.setType((short) 7);
        else if (streamType.equals("TAGGED_ASCII"))
            Args.setType((short) 128);
        else if (streamType.equals("TAGGED_ASCII_HL"))
            Args.setType((short) 129);
        else if (streamType.equals("XML"))
            Args.setType((short) 8);
        else if (streamType.equals("HTML"))
            Args.setType((short) 9);         
        else if (streamType.equals("HTML_HL"))
            Args.setType((short) 10);
        else if (streamType.equals("RDF"))
            Args.setType((short) 11);                 
        else
            Args.setType((short) 129);
        
        // Taken before the try block, so the finally clause only ever releases a connection that
        // was actually obtained.
        this.conn = JSDispenser.jvm.getConnResource(vs.k2ResourceSpec, vs.encryptionKey, 
                                                    charMapForConnection, urlStringsMode, vs.k2ConnTimeout);
        try {
            live_id = conn.toString();
            conn.k2conn.setTimeout(vs.k2ConnTimeout);
            doc = new K2ReadDoc(conn.k2conn, Args);
            // Each receive returns a batch of tokens; reading stops after the batch that holds an
            // EOF token, and tokens after the EOF token in that batch are still processed.
            while (!done) {

                Result = doc.receive();
                Result.getFields();
                tokens = Result.getTokens();
                for (i = 0; i < tokens.length; i++) {
                    if (tokens[i] instanceof VdkEOFToken)
                        done = true;
                    else {

                        // Field names are compared ignoring case, so "vdkfeatures" also matches;
                        // every other token is skipped in this mode.
                        if (fieldsOnly) {
                            // return only the VDKFEATURES field tokens
                            if (tokens[i] instanceof VdkFieldToken) {
                                if (((VdkFieldToken)tokens[i]).getName().equalsIgnoreCase("VDKFEATURES"))
                                    totalDoc.append(tokens[i].toString());
                               
                            }  
                        }
                        else {
                        
                            
                            // Highlighted text is wrapped in this object's begin and end tags,
                            // which the view methods set from their arguments.
                            if (tokens[i] instanceof VdkHighlightToken) {
    
                                totalDoc.append(this.beginHL);   
                                totalDoc.append(tokens[i].toString()); 
                                totalDoc.append(this.endHL);      
    
                            }
                            else {
                                // skip doc fields
                                if (! (tokens[i] instanceof VdkFieldToken)) {
                                   
                                    totalDoc.append(tokens[i].toString());
                                }
                                    
                            }
                        
                        }
                        
                    }
                }
            }
            
            // On the normal path an error while ending the read is ignored, so the collected text
            // is still returned.
            try {
                if (doc != null)
                    doc.end();  

                } catch (Exception ex) {
                    ; // do nothing if we get an exception on the doc.end()
            }
             
        } catch (K2Exception k2e) {
            // On a read failure the read is ended first and the original exception is then
            // rethrown to the caller.
            if (doc != null)
                doc.end();
            throw k2e;
        } catch (IOException ioe) {
             
                if (doc != null)
                    doc.end();
            throw ioe;
                        
        }
        finally {
       
                // Runs on success and on every exception leaving the try block, returning the
                // connection to the dispenser.
                conn.release();
           
        }
        
        
        // Returns the totalDoc field itself rather than a copy.
        return totalDoc;
    }

    /**
     * see {@link Document#summaryView}
     */
    public String summaryView(int charCount, String fileFormatFlag) {
        // Plain summary: SUMMARY stream with null highlight tags.
        return summaryViewIntern(charCount, false, fileFormatFlag, null, null);
    }


    /**
     * Features view: summary size 0, no highlighting, and fieldsOnly, so the result holds only
     * VDKFEATURES field token text from the SUMMARY stream.
     */
    public String featuresView() {
        return summaryViewIntern(0, false, null, null, null, true);
    }


    /**
     * see {@link Document#summaryViewHL}
     */
    public String summaryViewHL(int charCount, String fileFormatFlag, String beginHLHTML, String endHLHTML) {
        // Highlighted summary: SUMMARY_HL stream with the caller's tags wrapped around each
        // highlight token.
        return summaryViewIntern(charCount, true, fileFormatFlag, 
                                 beginHLHTML, endHLHTML);
    }

    
    private String summaryViewIntern(int charCount, boolean highlightFlag, String fileFormatFlag, 
                                     String beginHLHTML, String endHLHTML) {
        return summaryViewIntern(charCount, highlightFlag, fileFormatFlag, 
                                 beginHLHTML, endHLHTML, false);
    }

    /**
     * A null format flag counts as empty. For example, charCount 30 with flag "30%" sends summary
     * size -30, while flag "" sends 30.
     */
    private String summaryViewIntern(int charCount, boolean highlightFlag, String fileFormatFlag, 
                                     String beginHLHTML, String endHLHTML, boolean featuresOnly) {
        StringBuffer ret = null;
        String summaryStreamType;
        int charCountFinal;
        String error = null;
        boolean exceptionFlag = false; 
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
        // Make local
        String queryTextLocal = this.query;
        String K2DocKey = this.K2DocKey;    
        try {
            ret = new StringBuffer("");

            // The node type comes from VSearch, not from this object's nodeType field; the VSearch
            // instance is shared, so its charmap, user and search arguments apply.
            DocRead dr = new DocRead(K2DocKey, queryTextLocal, 
                                     this.queryParser, vs, 
                                     summaryStreamType, charCountFinal, 
                                     beginHLHTML, endHLHTML,
                                     vs.getNodeType(), urlStringsMode);
            // Copied explicitly because the constructor leaves both flags false.
            dr.setFieldReadFlag(this.fieldReadFlag); 
            dr.setIndexHLMode(this.indexHL); 
            ret = dr.getDoc(featuresOnly); 
            
        }
        catch (K2Exception k2ex) {
            // The error text is the stack trace followed by the detailed K2 error message from
            // K2Locator.
            exceptionFlag = true;
            error = Resource.stack2string(k2ex);
            error += "\r\n"+ K2Locator.detailedK2ErrMessage(k2ex);
            ret = new StringBuffer(error);
        
        }
        catch (IOException ioex) {
            if (exceptionFlag == false) {
                exceptionFlag = true;
                error = Resource.stack2string(ioex);
                error += "\r\n"+ ioex.getClass().toString(); 
                ret = new StringBuffer(error);
            }
        
        }
        catch (Exception ex) {
            if (exceptionFlag == false) {
                exceptionFlag = true;
                error = Resource.stack2string(ex);
                error += "\r\n"+ ex.getClass().toString(); 
                ret = new StringBuffer(error);
                
            }
        }
        finally {
            // Whenever an error was recorded, this throws an unchecked exception carrying the
            // error text, so the error buffer built above is not returned.
            if (error!= null)
                throw new RuntimeException(error);

        }
                                
        // Reached only on success, returning the summary or feature text.
        return (ret.toString());
        
    }
    
    /**
     * see {@link Document#docView}
     */    
    
    public String docView(String fileFormatFlag) {
        // Uses the default red bold tags, which only take effect for stream types that return
        // highlight tokens.
        return docViewIntern(fileFormatFlag, DEFAULT_BEGIN_HL, DEFAULT_END_HL);
    }
  

    /**
     * see {@link Document#docViewHL}
     */
    public String docViewHL(String fileFormatFlag, String beginHLHTML, String endHLHTML) {
        return docViewIntern(fileFormatFlag, beginHLHTML, endHLHTML);          
    }

        

    /**
     * Accepts only nine format names; summary types, ICF, INDEX_TOKENS and a null or empty flag
     * throw "Invalid Stream Type" before any connection is made.
     */
    private String docViewIntern(String fileFormatFlag, String beginHLHTML, String endHLHTML) {
        String streamType;
        int summary = 0;  
        StringBuffer ret =  null;       
        String error = null;
        boolean exceptionFlag = false;                
        if (fileFormatFlag == null)
            fileFormatFlag = "";        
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
        // Make local
        String queryTextLocal = this.query;
        String K2DocKey = this.K2DocKey;    
        try {
            ret = new StringBuffer("");
            
            // Summary size 0 reads the whole document in the chosen format.
            DocRead dr = new DocRead(K2DocKey, queryTextLocal, 
                                     this.queryParser, vs, 
                                     streamType, summary, 
                                     beginHLHTML, endHLHTML,
                                     vs.getNodeType(), urlStringsMode);
            // The flags are set after construction, as in summaryViewIntern, because the
            // constructor does not take them.
            dr.setFieldReadFlag(this.fieldReadFlag); 
            dr.setIndexHLMode(this.indexHL);  
            ret = dr.getDoc();
            
        }
        catch (K2Exception k2ex) {
            exceptionFlag = true;
            error = Resource.stack2string(k2ex);
            error += "\r\n"+ K2Locator.detailedK2ErrMessage(k2ex);
            ret = new StringBuffer(error);
        
       }
       catch (IOException ioex) {
            if (exceptionFlag == false) {
                exceptionFlag = true;
                error = Resource.stack2string(ioex);
                error += "\r\n"+ ioex.getClass().toString(); 
                ret = new StringBuffer(error);
            }
        
        }
        catch (Exception ex) {
            if (exceptionFlag == false) {
                exceptionFlag = true;                
                error = Resource.stack2string(ex);
                error += "\r\n"+ ex.getClass().toString(); 
                ret = new StringBuffer(error);
            }
        }
        finally { 
            // As in summaryViewIntern, any recorded error becomes an unchecked exception whose
            // message is the stack trace text.
            if (error!= null)
                throw new RuntimeException(error);
        }
                                
        return (ret.toString());
    } 
    
    /**
     *see {@link VSearch#selectQueryModeCollection}
     */
    public void selectModeCollection() { vs.selectQueryModeCollection();}


    /**
     *see {@link VSearch#selectQueryModeTreeDoc}
     */
    public void selectModeTree() { vs.selectQueryModeTreeDoc(); }

    /**
     *see {@link VSearch#setCharMap}
     */
    public void setCharMap(String encoding) { vs.setCharMap(encoding); }

    /**
     *see {@link VSearch#setLocale}
     */
    public void setLocale(String language) { vs.setLocale(language); }

    /**
     *see {@link VSearch#setServerTimeout}
     */
    public void setServerTimeout(int ms) { vs.setServerTimeout(ms); }

    /**
     * Delegates to VSearch, whose k2ResourceSpec getDoc passes to the connection dispenser.
     */
    public void setServerSpec(String serverSpec) {vs.setServerSpec(serverSpec);}

    /**
     *see {@link VSearch#selectDocSourceFileName}
     */
    public void selectDocSourceFileName(){ vs.selectDocSourceFileName(); }

    /**
     *see {@link VSearch#selectDocSourceGateWay}
     */
    public void selectDocSourceGateWay(){ vs.selectDocSourceGateWay(); }
    /**
      * see {@link VSearch#selectJavaEncoding}
     */
    public void selectJavaEncoding(String encoding) { vs.selectJavaEncoding(encoding); }
    /**
     *see {@link VSearch#setK2Ticket}
     */
    public void setK2Ticket(String k2Ticket) { vs.setK2Ticket(k2Ticket); }

    /**
     * Creates the user only when none exists yet; getDoc sends vs.k2User, not this field.
     */
    void createK2UserObjectIfNone() {
        if (k2User == null)
            k2User = new K2User("Appdata");
    }


    /**
     * Returns the identity of the <code>ConnResource</code> object that handled
     * the last document read, or <code>"[POp:no id]"</code> if there was none.
     *@return a String value identifying the connection resource.
     */
     public String id() { return live_id; }

     /**
      * see {@link  VSearch#addEncryptionKey}
      */
     public static void addEncryptionKey(String keyName, char[] keyHex) {
         // Registers the key through VSearch's static method, independent of any DocRead instance.
         VSearch.addEncryptionKey(keyName, keyHex); 
     }


     /**
      * see {@link  VSearch#setEncryptionKey}
      */
    public void setEncryptionKey(String keyName) {
        // Selects the key by name on this object's VSearch; getDoc passes vs.encryptionKey when it
        // obtains the connection.
        this.vs.setEncryptionKey(keyName);
    }

    // passed on to the K2ReadDocArguments in getDoc
    void setFieldReadFlag(boolean fieldRead) {
            fieldReadFlag = fieldRead; 
    }

    boolean getFieldReadFlag() {
        return fieldReadFlag;
    }

    
    /**
     * Sets the index highlight mode that is passed to the server
     * with the read document arguments.
     */
    public void setIndexHLMode(boolean indexHL) {
        this.indexHL = indexHL;
    }

    /**
     * see {@link DocRead#setIndexHLMode}
     */
    public boolean getIndexHLMode() {
        return (this.indexHL);
    };

}
