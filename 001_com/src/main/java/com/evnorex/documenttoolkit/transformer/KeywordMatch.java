package com.evnorex.documenttoolkit.transformer;

/**
 * A null keyword together with position -1 means no keyword was found.
 */
public class KeywordMatch {
		  private String keywordFound;
		  private int positionFound;

		  /**
				* Constructs a KeywordMatch object.
				*/
		  protected KeywordMatch(String word, int position) {
					 // The keyword is stored in lower case, while the position points into the
					 // original text.
					 keywordFound = word;
					 positionFound = position;
		  }

		  /**
				* Gets the word found.
				* @return the word found
				*/
		  protected String getKeywordFound() {
					 return keywordFound;
		  }

		  /**
				* Gets the index position of keyword found.
				* @return the index position of keyword found.
				*/
		  protected int getPositionFound() {
					return positionFound;
		  }
}
