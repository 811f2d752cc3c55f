/*
 * Defines the base contract that the other handler interfaces here extend, directly or through
 * SearchHandler, with SuggestHandler as the one exception: a serializable object with a name,
 * charset, server spec and owning Application, a set of component names, validation, end-of-page
 * cleanup, and state written to and read back from a UrlStorage.
 */
package com.seltenix.component.handlers;

import com.seltenix.component.framework.Application;
import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.framework.UrlStorage;

import java.io.Serializable;

/**
 * Extending Serializable means every non-transient field of an implementation must itself be
 * serializable for serialization of the handler to succeed.
 */
public interface Handler extends Serializable {

   public void addComponent(String componentName) throws ComponentException;
   public boolean containsComponent(String componentName);

   /**
    * Unlike restoreState, storing also takes a second Handler alongside the storage.
    */
   public void storeState(UrlStorage urlStorage,Handler targetHandler) throws ComponentException;
   public void restoreState(UrlStorage urlStorage) throws ComponentException;
   public void validate() throws ComponentException;

   public Application getApp();
   public String getCharset();
   public String getName();
   public String getServerSpec();

   public void setApp(Application app);
   public void setCharset(String charset);
   public void setName(String name);
   public void setServerSpec(String serverSpec);
   public void endOfPageCleanup() throws ComponentException;
}
