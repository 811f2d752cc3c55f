/*
 * Adds repository-level authentication to BasicAuthenticationHandler: reporting whether it is
 * needed, listing secure, failed and unauthorized indices as SecureIndex arrays, and checking or
 * performing authentication for a single Repository.
 */
package com.seltenix.component.handlers;

import com.seltenix.component.framework.ComponentException;

public interface RepositoryAuthenticationHandler extends BasicAuthenticationHandler {

   public SecureIndex[] getFailedIndices() throws ComponentException;
   public boolean isRepositoryAuthenticationNeeded() throws ComponentException;
   public boolean isAuthenticated(Repository repository) throws ComponentException;
   public SecureIndex[] getSecureIndices() throws ComponentException;
   public SecureIndex[] getUnauthorizedIndices() throws ComponentException;
   public void authenticate(Repository repository) throws ComponentException;

}
