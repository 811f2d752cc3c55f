/*
 * Implements every ViewService operation by forwarding it through the inherited xmit call of
 * AbstractSkel. Each method creates a fresh response object for its argument type, passes the
 * argument and the response to xmit, and returns that response. ServiceProducer builds instances
 * of this class only for a RemoteContext, and it calls setRemoteContext on each one before
 * returning it. Instances obtained from ServiceProducer therefore already hold that context.
 */
package com.seltenix.view.service;

import com.seltenix.rpc.transport.k2.AbstractSkel;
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
 *  ViewServiceImpl implementation
 */
public class ViewServiceImpl extends AbstractSkel
  implements ViewService {
  
  public ViewServiceImpl(){
  }
  
  /**
   * A new response is made on each call and returned after xmit, so callers never share results.
   * Any exception thrown by xmit propagates and nothing is returned.
   */
  public DocStreamNewResponse newDocStream(DocStreamNewArgs arg)
    throws RemoteException, ServerException{
  
    DocStreamNewResponse response = new DocStreamNewResponse();
    
    xmit(null, arg, response, false);
    return response;
  }
  
  /**
   * Null is given as the response because freeing a stream yields nothing for the caller.
   */
  public void freeDocStream(DocStreamFreeArgs arg)
    throws RemoteException, ServerException{
    xmit(null, arg, null, false);
  }
  
  public ReadNextDocBlockResponse readNextBlock(ReadNextDocBlockArgs arg)
    throws RemoteException, ServerException{
    
    ReadNextDocBlockResponse response = new ReadNextDocBlockResponse();
    xmit(null, arg ,response, false);
    return response;
  }
  
  public GetLinksResponse getLinks(GetLinksArgs arg)
    throws RemoteException, ServerException{
    
    GetLinksResponse response = new GetLinksResponse();
    xmit(null, arg, response, false);
    return response;
  }
  
  public GetHTMLTemplatesResponse getHTMLTemplateResponse(GetHTMLTemplatesArgs arg)
    throws RemoteException, ServerException{
      
    GetHTMLTemplatesResponse response = new GetHTMLTemplatesResponse();
    xmit(null, arg, response, false);
    return response;
  }
  
  /**
   * This overload is chosen by the static type of the argument. The GetViewServerArgs45 variant
   * below mirrors it with the request450 types.
   */
  public GetViewServerResponse getServerResponse(GetViewServerArgs arg)
    throws RemoteException, ServerException{
      
    GetViewServerResponse response = new GetViewServerResponse();
    xmit(null,arg,response,false);
    return response;
  }
  
  public GetViewServerResponse45 getServerResponse(GetViewServerArgs45 arg)
    throws RemoteException, ServerException{
      
    GetViewServerResponse45 response = new GetViewServerResponse45();
    xmit(null,arg,response,false);
    return response;
  }
        
  /**
   * The parent/child retrieve and info requests follow the same create, xmit, return steps. Adding
   * an operation means adding it to ViewService and to every class that implements it.
   */
  public ParentChildRetrieveResponse parentChildRetrieve(ParentChildRetrieveArgs arg)
    throws RemoteException, ServerException{
    
    ParentChildRetrieveResponse response = new ParentChildRetrieveResponse();
    xmit(null, arg, response, false);
    return response;
  }
  
  public ParentChildGetInfoResponse parentChildGetInfo(ParentChildGetInfoArgs arg)
    throws RemoteException, ServerException{

    ParentChildGetInfoResponse response = new ParentChildGetInfoResponse();
    xmit(null, arg, response, false);
    return response;
  }
  
}
