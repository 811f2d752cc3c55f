package com.seltenix.component.components.data;

import com.seltenix.component.components.Component;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.ServletWrapper;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.SearchHandler;
import com.seltenix.component.handlers.SuggestHandler;
import com.seltenix.net.MbEncoder;
import com.seltenix.search.VSuggestKeyword;
import com.seltenix.search.VSuggestResult;
import com.seltenix.xml.VXMLGenerator;

/**
 * The SuggestComponent is used to provide query terms that may 
 * expand a search and enable a user to return more relevant results.  
 * This information can be easily and quickly displayed on a results page
 * to help encourage users to try an alternate query that may bring them better
 * results. A SuggestHandler supplies the suggestions and an optional
 * threshold limits when they are shown.
 */
public class Suggest extends Component {

  public static final String XML_NAME = "SuggestComponent";

  ///////////////////////////////////////
  //
  // Object Members
  //
  ///////////////////////////////////////

  protected SuggestHandler suggestHandler;

  /**
   * Zero until setSuggestWhenResultsLessThen is called; it only matters while _sugAlways is false.
   */
  private int _threshold;

  /**
   * Starts true, so a new component shows suggestions regardless of the hit count until a
   * threshold of 1 or more is set.
   */
  private boolean _sugAlways = true;

  ///////////////////////////////////////
  //
  // public methods
  //
  ///////////////////////////////////////

  /**
   * returns the name used in the DTD for the result
   * @see Component#getDataComponentName
   */
  public String getDataComponentName() throws ComponentException {
    return XML_NAME;
  }

  public Suggest() {
    super();
    _sugAlways = true;
  }

  /**
   * the setRequestBefore allows the component to save off a reference to the
   * suggest handler for later use in generating the XML
   * @see Component#setRequestBefore
   */
  public void setRequestBefore(ServletWrapper sw, Handler handler) throws ComponentException {
    // A null handler leaves any earlier suggestHandler in place.
    if (handler != null)
      init(handler);
    return;
  }

  /**
   * the drawXml method asks the suggest handler for a suggestion and writes
   * it, together with the suggested keywords, as XML. Nothing is written when
   * there is no suggestion or when the number of hits reaches the threshold.
   * 
   * @param xg the generator associated with this request.
   * @param handler the handler of this request, used for the number of hits
   * @return true if a suggestion was written.
   * @throws ComponentException encapsulation base exception.
   */
  public boolean drawXml(VXMLGenerator xg, Handler handler) throws ComponentException {
    try {

      // Returns null when no SuggestHandler has been bound through init, so nothing is drawn.
      VSuggestResult sugRes = getSuggestion();
      if (sugRes == null)
        return false;

      // Handlers that are not SearchHandlers count as zero hits, so the threshold check below
      // never hides the suggestion for them.
      long hits = 0;
      if (handler instanceof SearchHandler)
        hits = ((SearchHandler) handler).getNumHits();

      // With a threshold of 5, 4 hits still show the suggestion and 5 hide it.
      if (!this.alwaysSuggest() && hits >= this.getThreshold())
        return false;

      String xmlSuggestion = sugRes.getSuggestedQuery();
      String xmlSuggestionHilite = sugRes.getSuggestedQueryHighlighted();

      // With no suggested query in either form, the output is still written when keywords exist,
      // so the keyword list can stand alone.
      if (xmlSuggestion == null && xmlSuggestionHilite == null) {
        if (getKeywords() == null || getKeywords().length == 0)
          return false;
      }
      if (xmlSuggestion == null)
        xmlSuggestion = "";
      if (xmlSuggestionHilite == null)
        xmlSuggestionHilite = "";

      // A suggestion with no space is a single word; keywords equal to it are then left out below
      // so the word is not offered twice.
      boolean one = false;
      if (xmlSuggestion.indexOf(' ') == -1)
        one = true;

      xg.openTag("SuggestedQuery");
      xg.setAttribute("Encoded", encode(xmlSuggestion));
      xg.setCharactersData(xmlSuggestion);
      xg.closeTag();

      xg.openTag("SuggestedQueryHighlighted");
      // The Encoded attribute holds the plain suggestion, not the highlighted one, so both tags
      // carry the same encoded form.
      xg.setAttribute("Encoded", encode(xmlSuggestion));
      xg.setCharactersData(xmlSuggestionHilite);
      xg.closeTag();

      xg.openTag("SuggestionKeywords");
      VSuggestKeyword[] keywords = getKeywords();
      if (keywords != null) {
        for (int x = 0; x < keywords.length; x++) {
          // In single-word mode an original keyword whose alternatives all equal the suggestion is
          // skipped entirely, not written as an empty element.
          if (one && !hasSuggestions(keywords[x], xmlSuggestion)) {
            continue;
          }

          xg.openTag("SuggestionKeyword");
          xg.setAttribute("OriginalWord", keywords[x].getOriginalKeyword());
          xg.setAttribute("OriginalWordEncoded", encode(keywords[x].getOriginalKeyword()));

          for (int y = 0; y < keywords[x].getKeywords().length; y++) {
            if (one && keywords[x].getKeywords()[y].equalsIgnoreCase(xmlSuggestion)) {
              continue;
            }

            xg.openTag("Word");
            // The weights array is read with the same index as the keywords array, so both must
            // have the same length.
            xg.setAttribute("Weight", keywords[x].getKeywordWeights()[y]);
            xg.setAttribute("Encoded", encode(keywords[x].getKeywords()[y]));
            xg.setCharactersData(keywords[x].getKeywords()[y]);
            xg.closeTag();
          }
          xg.closeTag();
        }
      }
      xg.closeTag();

      return true;
    } catch (Exception e) {
      throw new ComponentException(e);
    }

  }

  public Class[] getSupportedHandlers() throws ComponentException {
    // The class objects are looked up once and cached in static fields; a missing class raises
    // NoClassDefFoundError, not ComponentException.
    return new Class[] {
        suggestHandlerClass == null ? suggestHandlerClass =
            classForName("com.seltenix.component.handlers.SuggestHandler") : suggestHandlerClass,
        searchHandlerClass == null ? searchHandlerClass =
            classForName("com.seltenix.component.handlers.SearchHandler") : searchHandlerClass };
  }

  /**
   * Handlers of any other type are ignored and leave the current suggestHandler unchanged.
   */
  public void init(Handler h) throws ComponentException {
    if (h instanceof SuggestHandler)
      suggestHandler = (SuggestHandler) h;
  }

  public void refreshHandler(Handler h) throws ComponentException {
    init(h);
  }

  protected VSuggestKeyword[] getKeywords() throws ComponentException, Exception {
    if (suggestHandler == null)
      return null;
    return suggestHandler.getSuggestionKeywords();
  }

  protected VSuggestResult getSuggestion() throws ComponentException, Exception {
    if (suggestHandler == null)
      return null;
    return suggestHandler.getSuggestion();
  }

  /**
   * A threshold below 1 turns the limit off and suggests always; 1 or more enables the limit. A
   * later setSuggestAlways call overrides this.
   */
  public void setSuggestWhenResultsLessThen(int threshold) {
    _threshold = threshold;
    if (_threshold < 1)
      _sugAlways = true;
    else
      _sugAlways = false;
  }

  protected int getThreshold() {
    return _threshold;
  }

  public void setSuggestAlways(boolean bool) {
    _sugAlways = bool;
  }

  protected boolean alwaysSuggest() {
    return _sugAlways;
  }

  private String encode(String raw) throws ComponentException {
    try {
      return MbEncoder.encode(raw, getApp().getCharset());
    } catch (Exception e) {
      throw new ComponentException(e);
    }
  }

  /**
   * True when at least one alternative differs from the query, ignoring case; an empty keyword
   * array gives false.
   */
  public boolean hasSuggestions(VSuggestKeyword keyword, String query) {
    for (int y = 0; y < keyword.getKeywords().length; y++) {
      if (!keyword.getKeywords()[y].equalsIgnoreCase(query))
        return true;
    }
    return false;
  }

  ///////////////////////////////////////
  //
  // Class baggage
  //
  ///////////////////////////////////////

  static Class suggestHandlerClass;

  static Class searchHandlerClass;

  static Class classForName(String className) {
    try {
      return Class.forName(className);

    } catch (ClassNotFoundException cnfe) {
      throw new NoClassDefFoundError(cnfe.getMessage());
    }

  }

}
