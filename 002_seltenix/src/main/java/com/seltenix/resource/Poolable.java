package com.seltenix.resource;

import java.util.Date;

/**
 * This interface defines the capabilities of an object to be pooled in a resource pool.
 */
public interface Poolable {

  /**
     * Call the destroy method or equivalent to release the resource.
     */
  public void cleanUp() throws PoolingException;

  /**
     * Grab the Poolable instance from the pool it is a member of.  This method may do nothing if this is a new instance that has never been in
     * a pool.
     */
  public void grabFromPool() throws PoolingException;

  /**
     * Removed Poolable instance from the pool it is a member of.  This method may do nothing if this is a new instance that has never been in a pool.
     */
  public void removeFromPool() throws PoolingException;

  /**
     * Return this Poolable instance to the pool it is a member of.  This method may do nothing if this is a new instance that has never been in
     * a pool.
     */
  public void returnToPool() throws PoolingException;

  /**
     * Check that the new Poolable instance is working.
     */
  public boolean checkResource() throws Exception;

  /**
     *  test if the pooled resource is in use.
     */
  public boolean isUsed();

  /**
     * Sets whether or not the resource is used.
     */
  public void setUsed(boolean used);

  /**
     * Sets the last used value.
     */
  public void setLastUsed(Date lastUsed);

  /**
     * Get the last used value.
     */
  public Date getLastUsed();

}
