package com.seltenix.view.service;

import com.seltenix.context.Context;
import com.seltenix.rpc.RemoteContext;

import java.rmi.RemoteException;

/**
 *  Our ServiceProducer is very simple.
 *
 *  NOTE: If a given context does not have the info needed to actually
 *        handle the request, then return a null.
 *
 */
public class ServiceProducer {
  
/**
 *  will return a generic implementation of the ViewService
 *  for the appropriate context type
 *
 */
  public static ViewService getViewService(Context context)
  		throws RemoteException{
    
    // this is a remote request
    if(context instanceof RemoteContext){
      // Only a RemoteContext can back a service; each call builds a fresh ViewServiceImpl, so
      // instances are not shared between callers.
      ViewServiceImpl viewService = new ViewServiceImpl();
      // Set the context before returning, since every service method transmits through it.
      viewService.setRemoteContext((RemoteContext)context);
      return viewService;
    }
    
    // a request we can't handle
    return null;
  }
  

}
