package com.evnorex.documenttoolkit.transformer;

import com.evnorex.documenttoolkit.converter.properties.PropertiesManager;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.Enumeration;
import java.util.StringTokenizer;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.apache.log4j.Category;

/**
 * This is a convenience class, that facilitates reading in HTML files, highlighting 
 * keywords in there by adding HTML highlight tags around the matching words.
 */
public class HtmlKeywordHighlighter 
  extends HTMLEditorKit.ParserCallback 
  implements KeywordHighlighter {  
  
  //delimiter that is expected between consecutive keywords in the keywords list
  private static final String KEYWORDS_SEPARATOR = ",";  

  protected ParserDelegator parserDelegator;

  private HTMLEditorKit.ParserCallback parserCallback;
  
  protected PrintWriter fOut;
  
  protected static final String NOSCRIPT_TAG = "noscript";
  
  protected static final String LABEL_TAG = "label";

  public static final String DEFAULT_HTML_HIGHLIGHT_TAG_BEGIN = "<font style=\"background:#FFFF60\">";//default highlight tag
  public static final String DEFAULT_HTML_HIGHLIGHT_TAG_END = "</font>";
  
  private String htmlHighlightTagBegin;
  private String htmlHighlightTagEnd;
  private String keywords;

  private boolean inTitleTag = false;
  private boolean inScriptTag = false;
  
  protected  String destination_folder = ".";
  
  protected String lineSeparator;
  
  private static Category cat = Category.getInstance(com.evnorex.documenttoolkit.transformer.HtmlKeywordHighlighter.class);
  
  public HtmlKeywordHighlighter() {
  }
  
  /**
   * Loads the default properties file, which throws if a required key is missing. Highlight tags
   * that are absent stay null and are replaced by the defaults when first used.
   */
  public HtmlKeywordHighlighter(String path) throws Exception {

    PropertiesManager propertiesManager = new PropertiesManager();
    propertiesManager.read();
    
    this.htmlHighlightTagBegin =  propertiesManager.getProperties().getProperty(PropertiesManager.HTML_HIGHLIGHT_TAG_BEGIN);
    this.htmlHighlightTagEnd =  propertiesManager.getProperties().getProperty(PropertiesManager.HTML_HIGHLIGHT_TAG_END);
    this.setDestination(path);

  
    parserDelegator = new ParserDelegator();  
    // Falls back to CRLF when the system property is not set.
    lineSeparator = System.getProperty("line.separator", "\r\n");
  }
  
  /**
   * highlights the definition keywords in the text 
   * @param inputHtmlFile - the html file to find definitions in 
   * @param keywords the definition keywords
   */
  public synchronized File highlight(File inputHtmlFile, 
                                     String keywords) throws Exception {
    
    // The output file takes the input's name inside destination_folder. fOut is an instance field,
    // which is why this method is synchronized.
    FileReader htmlReader = new FileReader(inputHtmlFile);
    File resultFile = new File(destination_folder + File.separator +  
                               inputHtmlFile.getName());
    FileWriter fw = new FileWriter(resultFile);
    fOut = new PrintWriter(fw);
    
    this.keywords = keywords;
    
    parse(htmlReader);
    
    return resultFile;
  }
  
  public void setDestination( String path ) {
    destination_folder = path;
  }
  
  /**
   * method to find the first occurrence of one of the keywords in the given string ignoring case
   * 
   * @param text - the text to find if the keywords are contained in it or not
   * @return - the lower-cased keyword found first in the text and its position,
   *           or a match with position -1 if the text does not contain any of the keywords
   */
  private KeywordMatch containsIgnoringCase(String text, String keywords) {
    // StringTokenizer skips empty tokens, so "a,,b" gives only "a" and "b". Keywords and text are
    // compared in lower case.
    StringTokenizer tokens = new StringTokenizer(keywords, KEYWORDS_SEPARATOR);
    int matchIndex = text.length();
    String actualKeyword = "";//the keyword found at the lowest position
    
    if (text != null) {
      while (tokens.hasMoreTokens()) {
        String key;
        int newIndex;
        // Keeps the earliest position. Because the comparison is strict, a tie goes to the keyword
        // listed first, so with "ab,abc" on "xabc" the match is "ab" at 1.
        if ((newIndex = (text.toLowerCase()).indexOf(key=tokens.nextToken().toLowerCase()))>=0
            && newIndex < matchIndex) {
          matchIndex = newIndex;
          actualKeyword = key;
        }
      }
    }
	  
    if (matchIndex == text.length()) {
      return new KeywordMatch(null, -1);//store -1 as matchIndex.
    } else {
      return new KeywordMatch(actualKeyword, matchIndex);//return the match
    }
  }
  
  protected void parse( Reader htmlReader ) throws IOException {
    
    // The third argument tells the parser to ignore charset declarations. The reader and the
    // writer are both closed once parsing ends.
    parserDelegator.parse(htmlReader,
                          (HTMLEditorKit.ParserCallback) this, true);
    
    htmlReader.close();
    fOut.flush();
    fOut.close();
    
  }
  
  protected void printToBuffer( String string ) { 
    fOut.print(string); 
  }
  
  protected void printToBuffer( char[] data ) { 
    printToBuffer( new String(data) ); 
  }
  
  public void handleText(char[] data, int pos) {
  
    String highlightedText = new String(data);	
    
    // These text runs are dropped entirely.
    if (highlightedText.trim().equals("> >") || highlightedText.trim().equals(">")) //trash output
    {
      //do nothing
    } else
    {
        //replace all < and > by HTML coded characters first:
        highlightedText = highlightedText.replaceAll("<" , "&lt;");
        // Escaping happens before the highlight tags are added, so the inserted tags stay as
        // markup.
        highlightedText = highlightedText.replaceAll(">" , "&gt;");
        
        // Hex character references become decimal ones before highlighting, so a keyword cannot be
        // matched inside a hex reference such as &#x263A;.
        if ( highlightedText.indexOf("&#x") >=0 ) { //contains hex unicode characters
          // parse through all of this text and replace all &#x..; until all those are replaced
          highlightedText = replaceAllHexUnicodeChars( highlightedText );
        }
        
        //add highlight tags to the text
        //DO NOT MODIFY TEXT in any contents of script, or title tags. because doing 
        //this so might result in the corruption of html tags like in the following
        //case:        
        //  <script>
        //    function blabler(val) {
        //    }
        //  </script>
        //in this case 'if' keyword will be highlighted in the code of the script tag, 
        //and as a result the content of the code will not be sanitized properly.
        //An example of a sanitizer problem is that " will not be converted to &quot;
        //in this case.
        if (!inTitleTag && !inScriptTag) {
          highlightedText = addHighlightTags( highlightedText );
        }

        //add text to file:
        printToBuffer( highlightedText );        
    }
  }
  
  public void handleComment(char[] data, int pos) {
    // The parser passes only the comment body, so the delimiters are put back here.
    printToBuffer("<!--" + new String(data) + "-->");
  }
  
  public void handleEndOfLineString(String endOfLine) {
    printToBuffer( lineSeparator );
  }
  
  public void handleStartTag(HTML.Tag tag, MutableAttributeSet attSet, int pos) {
    
    // Tags the parser synthesized and that do not appear in the source carry IMPLIED and are not
    // printed. The title and script flags are set before that check, so implied tags still update
    // them.
    Object hasImpliedAttribute = attSet.getAttribute(HTMLEditorKit.ParserCallback.IMPLIED);
    
    if ( tag == HTML.Tag.TITLE ) {
      inTitleTag = true;
    }
    
    if ( tag == HTML.Tag.SCRIPT ) {
      inScriptTag = true;
    }
    
    if (hasImpliedAttribute == Boolean.TRUE) {
      return;
    }
    
    printToBuffer("<" + tag.toString());
    if (attSet instanceof SimpleAttributeSet) {
      addAttributes((SimpleAttributeSet) attSet);
    }
    printToBuffer(">");
    
  }
  
  public void handleEndTag(HTML.Tag tag, int pos) {
    
    if ( tag == HTML.Tag.TITLE ) {
      inTitleTag = false;
    }
    
    if ( tag == HTML.Tag.SCRIPT ) {
      inScriptTag = false;
    }   
    
    printToBuffer("</" + tag.toString() + ">");
    // No extra line breaks are added for preformatted tags. Flow-breaking tags get one line
    // separator and block tags get two.
    if (!tag.isPreformatted()) {
      if (tag.breaksFlow()) {
        printToBuffer( lineSeparator );
      }
      else if (tag.isBlock()) {
        printToBuffer( lineSeparator );
        printToBuffer( lineSeparator );
      }
    }
    
  }
  
  public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attSet, int pos) {

		// These three tags arrive as simple tags. Closing forms carry the ENDTAG attribute and are
		// routed to handleEndTag, and opening forms to handleStartTag, so they are not emitted as
		// self-closing.
		if(tag.toString().equalsIgnoreCase(NOSCRIPT_TAG) || 
		   tag.toString().equalsIgnoreCase(LABEL_TAG) ||
		   tag.equals(HTML.Tag.SPAN)){
		  
			if(hasEndtagAttribute(attSet))handleEndTag(tag,pos);
			else handleStartTag(tag,attSet,pos);			
		}else {
		  printToBuffer("<" + tag.toString());
		  if (attSet instanceof SimpleAttributeSet) {
		    addAttributes((SimpleAttributeSet) attSet);
		  }
		  printToBuffer("/>");
		  if (!tag.isPreformatted()) {
		    if (tag.breaksFlow()) {
		      printToBuffer( lineSeparator );
		    }
		    else if (tag.isBlock()) {
		      printToBuffer( lineSeparator );
		      printToBuffer( lineSeparator );
		    }
			}
		}
  }
  
  protected void addAttributes(SimpleAttributeSet sAttSet) {
    
    for (Enumeration attributeNames = sAttSet.getAttributeNames(); 
         attributeNames.hasMoreElements() ; ) {
      Object att = attributeNames.nextElement();
      
      String attValue = sAttSet.getAttribute(att).toString();  
      
      // Every value is wrapped in double quotes, so an embedded double quote is written as &quot;.
      if (attValue.indexOf('"') >= 0) {
        attValue = attValue.replaceAll("\"", "&quot;");
      }
      
      printToBuffer(" " + att);
      printToBuffer("=\"" + attValue +"\" ");
    }
  }
  
  /** Gets called when an error occurs. 
	 * @param error - string describing the error.
	 */
  public void handleError(java.lang.String error, int pos) {
    //do nothing
  }
  
  protected boolean hasEndtagAttribute(MutableAttributeSet attSet) {
    for (Enumeration attributeNames = attSet.getAttributeNames(); 
     attributeNames.hasMoreElements() ; ) {
      
      Object att = attributeNames.nextElement();  
      
      if (att == HTML.Attribute.ENDTAG) {
        return true;	
      }
    } 
    return false;
  }
  
  //public method to un/set HTML highlight tags:
  public void setHTMLHighlightTagBegin( String htmlTagBegin ) {
    htmlHighlightTagBegin = htmlTagBegin;
  }
  
  public void setHTMLHighlightTagEnd( String htmlTagEnd ) {
    htmlHighlightTagEnd = htmlTagEnd;
  }    
  
  /**
   * method to add highlight tags to keywords in the text
   *
   * @param text - the text containing no highlight tags
   * @return - the text with highlight tags
   */
  private String addHighlightTags( String text ) {
  
    // The defaults are filled in lazily and stay in place for later calls.
    if (htmlHighlightTagBegin == null) {
      htmlHighlightTagBegin = DEFAULT_HTML_HIGHLIGHT_TAG_BEGIN;
    }
    
    if (htmlHighlightTagEnd == null) {
      htmlHighlightTagEnd = DEFAULT_HTML_HIGHLIGHT_TAG_END;
    }
    
    KeywordMatch keywordMatch = containsIgnoringCase(text, keywords);
    int matchIndex = keywordMatch.getPositionFound();
    String keyword = keywordMatch.getKeywordFound();//lower-cased keyword
    
    if (matchIndex!=-1 && !keyword.equals("") && keyword != null) {
      
      // The highlight wraps the text at the match position, so the original case is kept. Only the
      // text after the match is searched again, so the same characters are never tagged twice.
      String textBeforeKeyword = text.substring(0, matchIndex);
      String originalCaseString = text.substring(matchIndex, matchIndex+keyword.length());
      String textAfterKeyword = text.substring(matchIndex+keyword.length());
      return ( textBeforeKeyword +
                     htmlHighlightTagBegin +
                     originalCaseString +
                     htmlHighlightTagEnd +
                     addHighlightTags(textAfterKeyword));
      
    } else {
      return text;
    } 
    
  }

  /**
   * method to convert a hexadecimal string to a decimal number
   */
  public static int hexToDec(String hexNum) throws Exception {
    
    String ch = "0123456789ABCDEF";
    int code = 0;
    int decimalNum = 0;
    int n = 0;

    // Digits are read from right to left with growing powers of 16. For example, "1F" gives 15*1 +
    // 1*16 = 31.
    for (int i = hexNum.length()-1;i >= 0;i--) {
      
      char currentChar = hexNum.substring(i,i+1).toUpperCase().charAt(0);
      
      if ((code = ch.indexOf(currentChar)) < 0) {
        throw new Exception("Invalid Hexadecimal Number");
      }

      decimalNum = (int) (decimalNum + code * Math.pow(16,n));
      n += 1;

    }
  
    return decimalNum;
  }

  /**
   * method to replace all hexUnicode characters in the given string
   */
  protected String replaceAllHexUnicodeChars(String text) {
    
    String digits = "0123456789ABCDEFabcdef";
    int startPosition;
    
    if ((startPosition=text.indexOf("&#x")) >= 0) {
      //replace it and call this method again on the rest of the string
      int endPosition;
      
      // The first ';' in the whole text is used only if it lies more than five characters past
      // "&#x". Otherwise the end is found by scanning hex digits.
      if (text.indexOf(";") > 0 && text.indexOf(";")-startPosition  > 5) {
        endPosition = text.indexOf(";");
      } else {
        //&# has been found, but not occured at the end of a sequence, find the sequence end
        //by extending endPosition while digits are found
        for (endPosition = startPosition+3;
             digits.indexOf(text.substring(endPosition, endPosition+1)) >= 0
             && endPosition+1 < text.length();
             endPosition++) {
        }
      }
      
      // For "&#x41;" the ';' is at index 5, which is not more than 5, so the scan stops at index
      // 5. That gives hex "41", which becomes "&#65", and the ';' is kept with the rest, giving
      // "&#65;".
      String hexUnicode = text.substring(startPosition+3, endPosition);
      String textBefore = text.substring(0, endPosition);
      //replace the hex coded unicode char represented by hexString by the utf16DecCode           
      try {              
        // replaceAll rewrites every occurrence of this reference in the prefix. If the conversion
        // fails, the error is logged and the prefix stays unchanged.
        textBefore = textBefore.replaceAll( "&#x" + hexUnicode, "&#" + hexToDec(hexUnicode) + "");            
      } catch (Exception x) {
        cat.error("'" + hexUnicode + "'");
        x.printStackTrace();
      }
      
      //call this again on the rest of the text
      text = textBefore + replaceAllHexUnicodeChars(text.substring(endPosition, text.length()));
      
      return text;
    } else {
      return text;
    }           
    
  }
}
