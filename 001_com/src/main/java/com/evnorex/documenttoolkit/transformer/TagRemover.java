package com.evnorex.documenttoolkit.transformer;

/**
 * this class is used to remove html tags from a text
 */
public class TagRemover {
  
  /**
   * removes all html tags from the given text and returns the html free text
   */
  public static String stripTags(String text) {
    
    // For example, "a<b>c" becomes "a c". A '<' with no '>' after it ends the loop, and the rest
    // of the text is left as it is.
    int startIndex = 0;
    StringBuffer givenText = new StringBuffer(text); 
    
    //loop over the text and replace all html tags
    while ( (startIndex = givenText.indexOf("<", startIndex)) != -1 ) { //an html tag begins here   
      //find the html tag's end and replace the entire tag with a space
      int endIndex = givenText.indexOf(">", startIndex);
      if (endIndex != -1) { //html tag's end found, replace it
        // The search resumes at the same index. This is safe because the inserted space is not
        // '<'.
        givenText.replace(startIndex, endIndex + 1, " ");//replace tag by an empty space char  
      } else {
        break;
      }
    }
    
    return ( givenText.toString() );
    
  }
  
  /**
   * escapes all html tags in a text to html entity names
   */
  public static String escapeTags(String text) {
    
    int startIndex = 0;
    StringBuffer givenText = new StringBuffer(text); 
    
    //loop over the text and escape all html tags
    while ( (startIndex = givenText.indexOf("<", startIndex)) != -1 ) { //an html tag begins here   
      //find the html tag's end and escape both of the tag's brackets
      int endIndex = givenText.indexOf(">", startIndex);
      if (endIndex != -1) { //html tag's end found, replace it
        givenText.replace(startIndex, startIndex+1, "&lt;");//replace < by &lt 
        // The earlier '<' to "&lt;" replacement added 3 characters, so the '>' has moved from
        // endIndex to endIndex+3.
        givenText.replace(endIndex+3, endIndex+4, "&gt;");//replace > by &gt 
        
        // This lands inside the inserted "&gt;", which holds no '<', so no text is skipped.
        startIndex = (endIndex+5); //set start index after replacements
      } else {
        break;
      }
    }
    
    return ( givenText.toString() );
    
  }
  
}
