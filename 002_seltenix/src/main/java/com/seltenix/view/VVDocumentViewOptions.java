package com.seltenix.view;

/**
 * <p>This class encapsulates static constants that may be used with the 
 * {@link VVDocument#setDocViewOptions(int) setDocViewOptions} method.</p> 
 * <ul>
 * <li>{@link #K2ViewOption_DetectMimeType K2ViewOption_DetectMimeType}</li>
 * </ul>
 *
 * @see VVDocument#setDocViewOptions
 */
public class VVDocumentViewOptions 
{
   /**
    * <p>{@link #K2ViewOption_DetectMimeType K2ViewOption_DetectMimeType} constant specifies that view should detect the MIME type of a document, 
    * instead of relying on "content-type" HTTP header of a document to be returned.  
    * <P>It may be useful in those cases when type given by the bridge for a given document is incorrect.</p>
    * @see VView#setViewOptions
    */
   public final static int K2ViewOption_DetectMimeType = 0x00000001;	
}
