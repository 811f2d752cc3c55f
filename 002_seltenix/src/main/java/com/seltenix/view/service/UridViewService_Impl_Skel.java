/*
 * Forwards every ViewService operation through the inherited xmit call of AbstractSkel. Each
 * method creates an empty response object of the type that matches its argument type, passes the
 * argument and that response to xmit, and returns the same response object. The class keeps no
 * state of its own beyond what AbstractSkel holds. The method bodies differ only in their argument
 * and response types, so a new operation follows the same three steps.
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
 *  UridViewService Implementation SKEL
 */
public class UridViewService_Impl_Skel extends AbstractSkel
  implements ViewService {
  
    public UridViewService_Impl_Skel(){
    }

    /**
     * The response handed to xmit is the object returned, so whatever the caller finds in it comes
     * from that call. If xmit throws RemoteException or ServerException, nothing is returned.
     */
    public DocStreamNewResponse newDocStream(DocStreamNewArgs arg)
      throws RemoteException, ServerException{
        DocStreamNewResponse response = 
          new DocStreamNewResponse();
          
        xmit(null, arg, response, false);
        return response;
    }
    
    /**
     * Null is passed as the response because freeing a stream gives the caller nothing back.
     */
    public void freeDocStream(DocStreamFreeArgs arg)
      throws RemoteException, ServerException{
        
        xmit(null, arg, null, false);
    }
    
    public ReadNextDocBlockResponse readNextBlock(ReadNextDocBlockArgs arg)
      throws RemoteException,ServerException{
    
  	  ReadNextDocBlockResponse response = 
        new ReadNextDocBlockResponse();
        
  	  xmit(null,arg,response,false);
  	  return response;
    }
    
    public GetLinksResponse getLinks(GetLinksArgs arg)
      throws RemoteException,ServerException{
        
  	  GetLinksResponse response =
        new GetLinksResponse();
        
  	  xmit(null,arg,response,false);
  	  return response;
	  }

    public GetHTMLTemplatesResponse getHTMLTemplateResponse(GetHTMLTemplatesArgs arg)
    	throws RemoteException, ServerException{
      
  	  GetHTMLTemplatesResponse response = 
        new GetHTMLTemplatesResponse();
        
  	  xmit(null, arg, response, false);
  	  return response;
    }

    /**
     * There are two getServerResponse overloads, and Java picks between them by the declared type
     * of the argument. A GetViewServerArgs45 reference therefore reaches this method and yields a
     * GetViewServerResponse45.
     */
    public GetViewServerResponse45 getServerResponse(GetViewServerArgs45 arg)
    	throws RemoteException, ServerException{
  	  GetViewServerResponse45 response = 
        new GetViewServerResponse45();
        
  	  xmit(null, arg, response, false);
  	  return response;
    }
    
    public GetViewServerResponse getServerResponse(GetViewServerArgs arg)
    	throws RemoteException, ServerException{
      
  	  GetViewServerResponse response = new GetViewServerResponse();
  	  xmit(null, arg, response, false);
  	  return response;
    }
  
    /**
     * A fresh response object is created on every call, so results are never shared between calls.
     */
    public ParentChildRetrieveResponse parentChildRetrieve(ParentChildRetrieveArgs arg)
      throws RemoteException, ServerException{
      
  	  ParentChildRetrieveResponse response = 
        new ParentChildRetrieveResponse();
     
  	  xmit(null, arg, response, false);
  	  return response;
    }
    
    public ParentChildGetInfoResponse parentChildGetInfo(ParentChildGetInfoArgs arg)
      throws RemoteException, ServerException{
            
  	  ParentChildGetInfoResponse response = 
        new ParentChildGetInfoResponse();
        
  	  xmit(null, arg, response, false);
  	  return response;
    }
    
}
