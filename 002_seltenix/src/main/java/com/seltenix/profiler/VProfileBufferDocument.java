package com.seltenix.profiler;

/**
 * Concrete subclass of VProfileDocument whose content is given
 * as text.
 */

public class VProfileBufferDocument extends VProfileDocument
{
	/**
	 * 
	 * Constructor requiring no parameters. The text is empty.
	 */
	public VProfileBufferDocument()
	{
		super();
		// Empty strings instead of null, so getters never return null unless a setter is given
		// null.
		mBufferId = "";
		mText = "";
	}
	
	/**
	 * Constructor with one argument: the document text.
	 * 
	 * @param text String  the document text. 
	 */
	 public VProfileBufferDocument(String text)
	 {
		 super();
		 if (text != null) mText = text;
		 else mText = "";
		 mBufferId = "";
	 }

	/**
	 * 
	 * Constructor where both the document text and a buffer ID can be
	 * set. The Buffer ID is a string that identifies the document.
	 * 
	 * @param text	String  the document text
	 * @param bufferId	String	the buffer document identifier.
	 * 
	 */
	 public VProfileBufferDocument(String text, String bufferId)
	 {
		 super();
		 if (text != null) mText = text;
		 else mText = "";
		 if (bufferId != null) mBufferId = bufferId;
		 else mBufferId = "";
	 }
	 
	 public String getText()
	 {
	 	return mText;
	 }
	 
	 /**
	  * Unlike the constructors, null is stored as given.
	  */
	 public void setText(String text)
	 {
	 	mText = text;
	 }
	 
	 public String getBufferId()
	 {
	 	return mBufferId;
	 }
	 
	 /**
	  * Null is stored as given here, unlike in the constructors.
	  */
	 public void setBufferId(String bufferId)
	 {
		 mBufferId = bufferId;
	 }
	 
	 private String mText;
	 private String mBufferId;
}
