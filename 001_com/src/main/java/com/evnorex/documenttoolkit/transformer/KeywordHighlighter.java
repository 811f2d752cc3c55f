package com.evnorex.documenttoolkit.transformer;

import java.io.File;

/**
 * Implementations write a highlighted copy and return the file they wrote.
 */
public interface KeywordHighlighter {
  
  /**
   * highlights the definition keywords in the text 
   * @param htmlFile - the file to find definitions in 
   * @param keywords the definition keywords
   */
  public File highlight( File htmlFile, String keywords ) throws Exception; 
}
