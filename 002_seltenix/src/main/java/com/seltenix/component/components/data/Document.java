/*
 * Renders a retrieved document into an XML page as a component that owns a
 * DocumentSourceHandlerImpl. Setters store configuration in fields and forward it to the handler
 * once one is attached. drawXml overlays servlet request parameters, pushes every setting into the
 * handler, fetches the document bytes, decodes them with the application charset, strips a leading
 * processing instruction and appends the text to the page builder. After every draw a finally
 * block resets the request-scoped fields, including values such as the document key that setters
 * may have stored. Drawing and handler refresh are synchronized on the instance.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.impl.DocumentSourceHandlerImpl;
import com.seltenix.xml.VXMLGenerator;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.Properties;

public class Document extends Component {
  public static final String XML_NAME = "DocumentComponent";

  private String format = "RAW";
  private String logTitle;
  private boolean _omitHTMLDeclaration;
  private String piMode;
  private String PiCategoryPaths;
  private String treeMode;
  /**
   * Per-request override of documentType, filled by setRawFormat or the dtype parameter and
   * cleared after each draw, so getDocumentType then falls back to documentType.
   */
  private String dtype;
  private String _gwk;
  String _template;
  String subdocref;
  String startH;
  String endH;
  /**
   * Resolved either as a number or as a constant name; when the resolved value is -11,
   * refreshHandler substitutes 3.
   */
  String documentType = "-11";
  String _highlightImageLeft;
  String _highlightImageRight;
  /**
   * Assigned by init or refreshHandler; setters forward values to it only when it is non-null.
   */
  protected DocumentSourceHandlerImpl documentRetrievalHandler;
  private String documentKey;
  private String query;
  private String queryparser = "Simple";
  boolean _navHighlight;

  /********************************************
   Interface Methods
  *********************************************/

  public String getDataComponentName() throws ComponentException {
    return XML_NAME;
  }

  /**
   * Default image URLs are the server path plus the directory of the request URI, e.g. URI
   * "/app/view/doc" yields server path + "/app/view/images/hl_left.gif"; explicitly set images are
   * kept.
   */
  public void setupHighlights(Handler handler) throws ComponentException {
    String server = handler.getApp().getServlet().getServerPath();
    String path = handler.getApp().getServlet().getRequestURI();
    int lastIndex = path.lastIndexOf('/');
    // A URI without a slash leaves the images directly under the server path.
    if (lastIndex != -1) server += path.substring(0, lastIndex);
    if (_highlightImageLeft == null) _highlightImageLeft = server + "/images/hl_left.gif";
    if (_highlightImageRight == null) _highlightImageRight = server + "/images/hl_right.gif";
    // Only with navigation highlighting on are startH/endH replaced; otherwise they keep whatever
    // setHighlight last stored.
    if (_navHighlight) {
      Properties properties = new Properties();
      // Start marker script: when the page counter aL is nonzero, it writes a "previous" link that
      // scrolls to the anchor whose name contains a(aL-1), then writes anchor a(aL) and opens a
      // styled span.
      String leftHighlight = "<script>" +
                             "if (typeof(aL)=='undefined'){aL=0};" +
                             "if (aL!=0){" +
                               "document.write(aL+'<a onClick=\\'" +
                                 "var allLinks = document.getElementsByTagName(\"a\");" +
                                 "for (var i=0;i<allLinks.length;i++)" +
                                 " if (";
      String middle_leftHighlight = "){" +
                                        "window.scroll(allLinks[i].offsetLeft,allLinks[i].offsetTop);" +
                                        "break;" +
                                      "}" +
                                    "\\'>');" +
                                    "document.write('<img src=\\'";
      String rightHighlight = "\\' alt=\\'Previous Highlight\\' border=\\'0\\'>');" +
                              "document.write('</a>');" +
                            "}</script>" +
                            "<script>document.write('<a name=\\'a' + aL + '\\'>')</script>" +
                            "<span style='background:#EEEEEE;font-weight:bold;' class='vrty_resultsList_highlight'>";

      // The anchor test must be appended between the open "if (" and middle_leftHighlight, so the
      // concatenation order is fixed.
      leftHighlight += "(allLinks[i].name &&" +
                        " allLinks[i].name.indexOf(\"a'+(aL-1)+'\") != -1)";
      leftHighlight += middle_leftHighlight + _highlightImageLeft;
      leftHighlight += rightHighlight;
      // End marker closes the span and anchor, writes a "next" link to anchor a(aL+1) and
      // increments aL, so successive hits get anchors a0, a1, a2 and so on.
      String rightHighlight2 = "</span>" +
                               "<script>document.write('</a>');</script>" +
                               "<script>document.write('<a onClick=\\'var allLinks = document.getElementsByTagName(\"a\");for (var i=0;i<allLinks.length;i++) if ((allLinks[i].name && allLinks[i].name.indexOf(\"a'+(aL+1)+'\") != -1)){window.scroll(allLinks[i].offsetLeft,allLinks[i].offsetTop);break;}\\'>');document.write('<img src=\\'";
      rightHighlight2 += _highlightImageRight;
      rightHighlight2 += "\\' alt=\\'Next Highlight\\' border=\\'0\\'>');document.write('</a>');aL=aL+1;</script>";
      properties.put("Start", leftHighlight);
      properties.put("End", rightHighlight2);
      // Stores the markers in startH/endH, which refreshHandler later passes to the handler.
      setHighlight(null, properties);
    }
  }

  /**
   * Highlights are built first and request parameters read before refreshHandler, so both reach
   * the handler before the document is fetched.
   */
  public synchronized boolean drawXml(com.seltenix.xml.VXMLGenerator pageBuilder, Handler handler) throws ComponentException {
    // output the document
    try {
      setupHighlights(handler);
      setupRequestParams();
      refreshHandler(handler);
      boolean isStreaming = documentRetrievalHandler.isStreaming();
      // Streaming is switched off for this fetch and the earlier setting restored after the XML is
      // added.
      documentRetrievalHandler.setStreaming(false);
      String doc = new String(documentRetrievalHandler.getDocument(), getCharmap());
      int loc = 0;
      // Drops everything up to and including the first "?>" when "<?" occurs anywhere, e.g. "<?xml
      // version='1.0'?><doc/>" becomes "<doc/>".
      if ( (doc.indexOf("<?") != -1) && ((loc = doc.indexOf("?>")) != -1))
        doc = doc.substring(loc+2);
      pageBuilder.addXml(doc);
      documentRetrievalHandler.setStreaming(isStreaming);
      return true;
    }
    catch (Exception e) {
      // Any failure, including an unsupported charset, surfaces as a ComponentException.
      throw new ComponentException(e);
    }
    finally {
      // Runs on success and failure, so request-scoped state never carries into the next draw.
      invalidateRequestParams();
    }
  }

  public Class[] getSupportedHandlers() throws ComponentException {
    return new Class[] {DocumentSourceHandlerImpl.class};
  }

  /**
   * Pushes configured values without the -11 substitution, subdocument, template or gateway key;
   * refreshHandler sets those at draw time.
   */
  public void init(com.seltenix.component.handlers.Handler handler) throws ComponentException {
    documentRetrievalHandler = (DocumentSourceHandlerImpl) handler;
    documentRetrievalHandler.setDocumentKey(documentKey);
    documentRetrievalHandler.setQuery(query);
    documentRetrievalHandler.setQueryParser(queryparser);
    documentRetrievalHandler.setDocumentType(getDocumentType());
    documentRetrievalHandler.setStartH(startH);
    documentRetrievalHandler.setEndH(endH);
    documentRetrievalHandler.setOmitHTMLDeclaration(_omitHTMLDeclaration);
  }

  public synchronized void refreshHandler(com.seltenix.component.handlers.Handler handler) throws ComponentException {
    documentRetrievalHandler = (DocumentSourceHandlerImpl) handler;
    documentRetrievalHandler.setDocumentKey(documentKey);
    documentRetrievalHandler.setQuery(query);
    documentRetrievalHandler.setQueryParser(queryparser);
    // This local is separate from the dtype field and holds the resolved numeric type.
    short dtype = getDocumentType();
    if(dtype == -11) {
      dtype = 3;
    }
    documentRetrievalHandler.setStartH(startH);
    documentRetrievalHandler.setEndH(endH);
    documentRetrievalHandler.setOmitHTMLDeclaration(_omitHTMLDeclaration);
    // A non-blank subdocument reference forces document type 0, overriding the resolved type at
    // the final setDocumentType call.
    if (subdocref != null && !subdocref.trim().equals("")) {
      documentRetrievalHandler.setSubDocument(subdocref);
      documentRetrievalHandler.setDocumentType((short) 0);
      dtype = 0;
    }
    documentRetrievalHandler.setHTMLExportTemplate(_template);
    // The gateway flag comes from the string in _gwk, see isParamGatewayKey.
    documentRetrievalHandler.setGatewayKey(isParamGatewayKey());
    documentRetrievalHandler.setDocumentType(dtype);
  }

  /********************************************
   Local Methods
  *********************************************/

  protected void invalidateRequestParams() {
    // Highlight images, template, startH/endH, documentType and the omit flag are not reset and
    // persist across draws; queryparser returns to its default "Simple".
    logTitle = null;
    piMode = null;
    PiCategoryPaths = null;
    treeMode = null;
    subdocref = null;
    query = null;
    queryparser = "Simple";
    documentKey = null;
    dtype = null;
    _gwk = null;
  }

  /**
   * set the documentkey parameter for this component
   *
   * @param key Verity K2 Document Key
   */
  public void setDocumentKey(String key) {
    documentKey = key;
    if (documentRetrievalHandler != null)
      documentRetrievalHandler.setDocumentKey(key);
  }

  /**
   * set the query parameter for this component
   *
   * @param q The queryString parameter for this document retrieval operation
   */
  public void setQuery(String q) {
    query = q;
    if (documentRetrievalHandler != null)
      documentRetrievalHandler.setQuery(q);
  }

  /**
   * set the query parser parameter for this component
   *
   * @param p The query parser for this document retrieval operation
   */
  public void setQueryParser(String p) {
    queryparser = p;
    if (documentRetrievalHandler != null)
      documentRetrievalHandler.setQueryParser(p);
  }

  /**
   * set the RAW format for this component
   *
   * @param name  1st format parameter
   *
   * @param props Optional set of parameters for this document retrieval operation
   */
  public void setRawFormat(String name, Properties props) {
    // A null props leaves every field, including format, unchanged.
    if (props == null) return ;
    format = "RAW";
    logTitle = props.getProperty("LogTitle", "VerityComponentServlet");
    piMode = props.getProperty("PIMode", "false");
    PiCategoryPaths = props.getProperty("PICategoryPaths", "");
    treeMode = props.getProperty("TreeMode", "false");
    // Each default applies only when its key is missing from props.
    dtype = props.getProperty("DType", "3");
  }

  public void setSubDocRef(String ref) {
    subdocref = ref;
  }

  public boolean hasSubDocRef() {
    // True even for a blank reference, which refreshHandler ignores.
    return subdocref != null;
  }

  public void setNavigationHighlightImageLeft(String hl) {
    _highlightImageLeft = hl;
  }

  public void setNavigationHighlightImageRight(String hl) {
    _highlightImageRight = hl;
  }

  public void setNavigationHighlighting(boolean flag) {
    _navHighlight = flag;
  }

  /**
   * set the hilite parameter
   *
   * @param name  Hilight parameter
   *
   * @param props Optional set of parameters for this document retrieval operation
   */
  public void setHighlight(String name, Properties props) {
    if (props == null) return ;
    // Missing keys become empty strings rather than null.
    startH = props.getProperty("Start", "");
    endH = props.getProperty("End", "");
  }

  /**
    * set the document type to retrieve.
    *
    * @param n String representation of the document type. This can
    *    be an integer (i.e. 0) or a field name from com.seltenix.view.VVDocumentType.
    */
  public void setDocumentType(String n) {
    documentType = n;
  }

  public void setOmitHTMLDeclaration(boolean omitHTMLDeclaration) {
    _omitHTMLDeclaration = omitHTMLDeclaration;
  }

  /**
    * override the entity template for this document.
   *
   * @param template Name of an entity template to use for this document.
    */
public void setTemplate(String template) {
    _template = template;
  }

  public boolean omitHTMLDeclaration() {
    return _omitHTMLDeclaration;
  }

  /**
   * get the resolved document type for this component
   */
  public short getDocumentType() throws ComponentException {
    // The per-request dtype takes precedence over the configured documentType.
    if(dtype == null){
      return resolveDocumentType(documentType);
    } else {
      return resolveDocumentType(dtype);
    }
  }

  public String getHtmlExportTemplate() {
    return _template;
  }

  public String getSubDocRef() {
    return subdocref;
  }

  /**
   * gatewayKey - the isGatewayKey flag for the handler performing document retrieval
   */
  
  public void setGatewayKey(String gwk) {
    _gwk = gwk;
  }

  public String getGatewayKey() {
    return _gwk;
  }

  public boolean isParamGatewayKey() {
    if(_gwk == null) return false;
    // Boolean.valueOf gives true only for "true" in any letter case; any other string gives false.
    return Boolean.valueOf(_gwk).booleanValue();
  }

  protected void setupRequestParams() throws ComponentException {
    String param = null;
    // Each parameter overrides its field only when present in the request.
    if( (param = getApp().getServlet().getParameter("querytext")) != null) query = param;
    if( (param = getApp().getServlet().getParameter("QueryParser")) != null) queryparser = param;
    if( (param = getApp().getServlet().getParameter("logTitle")) != null) logTitle = param;
    if( (param = getApp().getServlet().getParameter("piMode")) != null) piMode = param;
    if( (param = getApp().getServlet().getParameter("PiCategoryPaths")) != null) PiCategoryPaths = param;
    if( (param = getApp().getServlet().getParameter("treeMode")) != null) treeMode = param;
    // Later lines win, so DocumentKey beats dockey, which beats k2dockey.
    if( (param = getApp().getServlet().getParameter("k2dockey")) != null) documentKey = param;
    if( (param = getApp().getServlet().getParameter("dockey")) != null) documentKey = param;
    if( (param = getApp().getServlet().getParameter("DocumentKey")) != null) documentKey = param;
    // Assigned unconditionally, so a request without subdocref clears any reference set earlier.
    subdocref = getApp().getServlet().getParameter("subdocref");
    if( (param = getApp().getServlet().getParameter("dtype")) != null) dtype = param;
    if( (param = getApp().getServlet().getParameter("gatewayKey")) != null) _gwk = param;
  }

  /**
   * Numeric strings parse directly, e.g. "0" gives 0; any other string is looked up as a static
   * short field of VVDocumentType, and unknown names or non-short fields raise a
   * ComponentException.
   */
  protected short resolveDocumentType(String strType) throws ComponentException {
    try {
      return Short.parseShort(strType);
    }
    catch (NumberFormatException e) {
      try {
         Field field = Class.forName("com.seltenix.view.VVDocumentType").getField(strType);
         short n = field.getShort(null);
         return n;
      }
      catch (Exception z) {
        throw new ComponentException("Cannot resolve document type (" + strType + ") Please see com.seltenix.view.VVDocumentType for a valid list of Document Types");
      }
    }
  }

  /**
   * The charset comes from the application; an unknown name fails in drawXml's String decoding.
   */
  private String getCharmap() throws UnsupportedEncodingException {
    return getApp().getCharset();
  }
}
