package com.seltenix.resource;

import java.util.Date;

/**
 * AbstractResource
 */
public abstract class AbstractResource implements Poolable {

  /**
     * Member updated by the pool to indicate if the client api resource is currently in use.
     */
  private boolean _used;

  /**
     * Member updated by the pool to indicate the date and time that the client api resource was returned to the pool.
     * It is used to timeout resources that exceed the allotted time in the pool.
     */
  private Date _lastUsed;

  /**
     * Constructor
     */
  protected AbstractResource() {
    super();
  }

  /**
     * Check that the new Poolable instance is working.
     */
  public abstract boolean checkResource() throws Exception;

  /**
     * Call Destroy for resource.
     */
  public abstract void cleanUp() throws PoolingException;

  /**
     * Grab the Poolable instance from the pool it is a member of.  This method may do nothing if this is a new instance that has never been in
     * a pool.
     */
  public abstract void grabFromPool() throws PoolingException;

  /**
     * Test if pooled resource is used
     */
  public boolean isUsed() {
    // The flag is read without locking; ResourcePool rechecks it inside synchronized (poolable)
    // before acting on it.
    return _used;
  }

  /**
     * Removed Poolable instance from the pool it is a member of.  This method may do nothing if this is a new instance that has never been in a pool.
     */
  public abstract void removeFromPool() throws PoolingException;

  /**
     * Return this Poolable instance to the pool it is a member of.  This method may do nothing if this is a new instance that has never been in
     * a pool.
     */
  public abstract void returnToPool() throws PoolingException;

  /**
     * Sets the used to the desired value.
     */
  public void setUsed(boolean used) {
    // Set to true only by ResourcePool.testAndLockResource while it holds the instance lock, and
    // cleared on return.
    _used = used;
  }

  /**
     * Sets the last used value.
     */
  public void setLastUsed(Date lastUsed) {
    // Stamped only after checkResource succeeds; expiry compares this date against the timeout, so
    // a null value would fail that comparison.
    _lastUsed = lastUsed;
  }

  /**
     * Get the last used value.
     */
  public Date getLastUsed() {
    return _lastUsed;
  }
}
