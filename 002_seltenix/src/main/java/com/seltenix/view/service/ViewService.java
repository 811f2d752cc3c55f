package com.seltenix.view.service;

import com.seltenix.view.request450.GetViewServerArgs45;
import com.seltenix.view.request450.GetViewServerResponse45;
import com.seltenix.view.requests.DocStreamFreeArgs;
import com.seltenix.view.requests.DocStreamNewArgs;
import com.seltenix.view.requests.DocStreamNewResponse;
import com.seltenix.view.requests.GetHTMLTemplatesArgs;
import com.seltenix.view.requests.GetHTMLTemplatesResponse;
import com.seltenix.view.requests.GetLinksArgs;
import com.seltenix.view.requests.GetLinksResponse;
import com.seltenix.view.requests.GetViewServerArgs;
import com.seltenix.view.requests.GetViewServerResponse;
import com.seltenix.view.requests.ParentChildGetInfoArgs;
import com.seltenix.view.requests.ParentChildGetInfoResponse;
import com.seltenix.view.requests.ParentChildRetrieveArgs;
import com.seltenix.view.requests.ParentChildRetrieveResponse;
import com.seltenix.view.requests.ReadNextDocBlockArgs;
import com.seltenix.view.requests.ReadNextDocBlockResponse;
import com.seltenix.xmit.ServerException;

import java.rmi.RemoteException;

/**
 *  This is the top level skeleton for access to the
 *  View Service, it's methods, which are numerous, and it's
 *  parameters and return values.
 */
public interface ViewService {

  /**
   *  new document stream
   */
  public DocStreamNewResponse newDocStream(DocStreamNewArgs arg)
    throws RemoteException,
           ServerException;

/**
 *  free document stream
 */
  public void freeDocStream(DocStreamFreeArgs arg)
    throws RemoteException,
           ServerException;
    /**
     * read the next block of a document
     */
  public ReadNextDocBlockResponse readNextBlock(ReadNextDocBlockArgs arg)
    throws RemoteException,
           ServerException;

         
  /**
   * Return the linkage information for an open document in a browser.
   */
  public GetLinksResponse getLinks(GetLinksArgs arg)
    throws RemoteException,
           ServerException;

  /**
   * Create declarations for tags used in all of the HTML templates that
   * are defined in the collection.
   */
  public GetHTMLTemplatesResponse getHTMLTemplateResponse(GetHTMLTemplatesArgs arg)
    throws RemoteException,
           ServerException;
  
  /**
   * Get View Server, using the request450 argument and response types
   */
  public GetViewServerResponse45 getServerResponse(GetViewServerArgs45 arg)
    throws RemoteException,
           ServerException;
  /**
   * Get View Server
   */
  public GetViewServerResponse getServerResponse(GetViewServerArgs arg)
    throws RemoteException,
           ServerException;
    
  /**
   * Retrieve the contents of the child(ren) of the specified URIDs.
   */
  public ParentChildRetrieveResponse parentChildRetrieve(ParentChildRetrieveArgs arg)
    throws RemoteException,
           ServerException;

  /**
   * Retrieve various types of information about the child(ren) of the specified
   * URIDs.
   */
  public ParentChildGetInfoResponse parentChildGetInfo(ParentChildGetInfoArgs arg)
    throws RemoteException,
           ServerException;

}
