package com.evnorex.documenttoolkit.transformer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 * This is a convenience class, that facilitates reading in text files, highlighting 
 * keywords in there by adding HTML highlight tags around the matching words.
 */
public class TextKeywordHighlighter implements KeywordHighlighter {  
  
  //delimiter that is expected between consecutive keywords in the keywords list
  private static final String KEYWORDS_SEPARATOR = ",";  
  
  //html page top elements
  private static final String HTML_TOP_TAGS = "<HTML><HEAD></HEAD><BODY>";
  private static final String HTML_BOTTOM_TAGS = "</BODY></HTML>";
	
	private static final String DEFAULT_HTML_HIGHLIGHT_TAG_BEGIN = "<font style=\"background:#FFFF60\">";//default highlight tag
  private static final String DEFAULT_HTML_HIGHLIGHT_TAG_END = "</font>";
  
  private String htmlHighlightTagBegin;
  private String htmlHighlightTagEnd;
  private String keywords;
  private String destination_path = ".";
  
  public TextKeywordHighlighter(String path) {
    this.destination_path = path;
  }
  
  /**
   * highlights the definition keywords in the text file
   * @param inputTextFile - the text file to find definitions in 
   * @param keywords the definition keywords
	 *
	 * @return - the resulting html file
   */
  public synchronized File highlight(File inputTextFile, 
                                     String keywords) throws Exception {
    
    BufferedReader bufferReader = new BufferedReader(new FileReader(inputTextFile));
		// The output name keeps the full input name, so notes.txt becomes notes.txt.html.
		String outputFileName = inputTextFile.getName() + ".html";
    File resultFile = new File(this.destination_path + File.separator + outputFileName);
		
    PrintWriter fOut = new PrintWriter(new FileWriter(resultFile));
    
    this.keywords = keywords;
    
    String line;
		//add HTML beginning tags
		fOut.print( getHTML_TOP_TAGS_with_title(inputTextFile.getName()) );
		//add content
    while ((line = bufferReader.readLine())!=null) {
      // Each input line ends with a <BR> and a CRLF, whatever the platform separator is.
      fOut.print(addHighlightTags(line) + "<BR>" + '\r' + '\n');
    }
		//add HTML end tags
		fOut.print(HTML_BOTTOM_TAGS);
		
		//close writer and reader
    fOut.close();
    bufferReader.close();
    
    return resultFile;
  }
  
  public void setHtmlHighlightTagBegin( String highlightTag ) {
    this.htmlHighlightTagBegin = highlightTag;
  }
  public void setHtmlHighlightTagEnd( String highlightTagEnd ) {
    this.htmlHighlightTagEnd = highlightTagEnd;
  }
	
	/**
   * method to insert a 'title' element into the HTML_TOP_TAGS
	 *
	 * @return - 'HTML_TOP_TAG' with title inserted in it
   */
	private String getHTML_TOP_TAGS_with_title(String title) {
		// Puts the title just before </HEAD>, giving "<HTML><HEAD><TITLE>t</TITLE></HEAD><BODY>".
		return HTML_TOP_TAGS.substring(0, HTML_TOP_TAGS.indexOf("</HEAD>"))
		                   +
			                 "<TITLE>" + escapeHtml(title) + "</TITLE>" +
		                   HTML_TOP_TAGS.substring(HTML_TOP_TAGS.indexOf("</HEAD>"));
	}
  
  /**
   * method to add highlight tags to keywords in the text
   */
  private String addHighlightTags( String text ) {
    if ( htmlHighlightTagBegin == null ) {
			htmlHighlightTagBegin = DEFAULT_HTML_HIGHLIGHT_TAG_BEGIN;
		}
		if ( htmlHighlightTagEnd == null ) {
			htmlHighlightTagEnd = DEFAULT_HTML_HIGHLIGHT_TAG_END;
		}
		
    KeywordMatch keywordMatch = containsIgnoringCase(text, keywords);
    int matchIndex = keywordMatch.getPositionFound();
    String keyword = keywordMatch.getKeywordFound();//lower-cased keyword
		
		if (matchIndex!=-1 && !keyword.equals("") && keyword != null) {
      
      String textBeforeKeyword = text.substring(0, matchIndex);
      String originalCaseString = text.substring(matchIndex, matchIndex+keyword.length());
      String textAfterKeyword = text.substring(matchIndex+keyword.length());
			// Matching runs on the raw text and each piece is escaped separately. A keyword
			// containing & or < still matches, and no entity is split by a highlight tag.
			return (escapeHtml(textBeforeKeyword) +
              htmlHighlightTagBegin +
		          escapeHtml(originalCaseString) +
              htmlHighlightTagEnd +
							addHighlightTags(textAfterKeyword));
			
		} else {
			return escapeHtml(text);
		} 
		
	}

  /**
   * method to encode plain text for inclusion in HTML
   */
  private static String escapeHtml(String text) {
    // Every character is looked at once, so the '&' of an inserted entity is never escaped a
    // second time.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * method to find the first occurrence of one of the keywords in the given string ignoring case
   * 
   * @param text - the text to find if the keywords are contained in it or not
   * @return - the lower-cased keyword found first in the text and its position,
   *           or a match with position -1 if the text does not contain any of the keywords
   */
  private KeywordMatch containsIgnoringCase(String text, String keywords) {
    StringTokenizer tokens = new StringTokenizer(keywords, KEYWORDS_SEPARATOR);
    int matchIndex = text.length();
    String actualKeyword = "";//the keyword found at the lowest position
    
    if (text != null) {
      while (tokens.hasMoreTokens()) {
        String key;
        int newIndex;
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
  
}
