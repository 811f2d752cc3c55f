package com.seltenix.resource;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class encapsulates the logic used for component pools.
 * The Thread to poolable association was implemented such that a given Thread will always be
 * assigned to the same poolable except when the current assignment was not available and
 * one newly acquired from the pool. This association allows for each thread to maintain the state
 * of the poolable through multiple method calls.
 */
public abstract class ResourcePool {

  /**
     * This constant represents the maximum number of failed attempts to create a new poolable before giving up
     */
  private static int MAX_RETRY = 5;

  /**
     * This constant represents the number of minutes a Poolable can be in the pool before being removed and destroyed
     */
  private static int RESOURCE_TIMEOUT = 10;

  /**
     * Then number of minutes between checks for expired resources.
     */
  private static int CHECK_EXPIRATIONS_TIME = 5;

  /**
     * Date denoting last expired connection cleanup.
     */
  private Date _lastExpirationCheck;

  /**
     * This is the maximum size of the pool.
     */
  private int m_maxSize;

  /**
     * This Vector contains the pooled Poolables.
     */
  private Vector m_pool;

  /**
     * This hashtable maintains the assignment of a Poolable to a given Thread.
     */
  private Hashtable m_threadToPoolable;

  /**
     * This hashtable associates a Poolable to a Thread. This is used to remove thread associations.
     */
  private Hashtable m_poolableToThread;

  /**
     * Constructor
     */
  protected ResourcePool(int maxSize) {
    m_maxSize = maxSize;

    // create the hashtables to store the pools with desired size
    if (maxSize > 0) {
      m_pool = new Vector(maxSize);
      m_threadToPoolable = new Hashtable(maxSize);
      m_poolableToThread = new Hashtable(maxSize);
    } else {
      m_pool = new Vector();
      m_threadToPoolable = new Hashtable();
      m_poolableToThread = new Hashtable();
    }

    // Setup initial expiration check date
    _lastExpirationCheck = new Date();
  }

  /**
     * Get the max pool size.
     */
  public int getMaxPoolSize() {
    return m_maxSize;
  }

  /**
     * Set the max pool size.
     */
  public void setMaxPoolSize(int maxSize) {
    m_maxSize = maxSize;
  }

  /**
     * This method returns the count of the number of Poolables that are in use (used flag is set)
     */
  public int getUsedCount() {
    int count = 0;
    Poolable poolable;
    Vector tmpVector = (Vector) m_pool.clone();

    // iterate over the elements in the pool
    for (Enumeration e = tmpVector.elements(); e.hasMoreElements();) {
      poolable = (Poolable) e.nextElement();
      if (poolable.isUsed()) {
        count++;
      }
    }
    return count;
  }

  /**
     * This method returns the count of the number of Poolables that are free to be used (used flag is clear)
     */
  public int getFreeCount() {
    int count = 0;
    Poolable poolable;
    Vector tmpVector = (Vector) m_pool.clone();

    // iterate over the elements in the pool
    for (Enumeration e = tmpVector.elements(); e.hasMoreElements();) {
      poolable = (Poolable) e.nextElement();
      if (!poolable.isUsed()) {
        count++;
      }
    }
    return count;
  }

  /**
     * This abstract method must be implemented by the concrete class. It is responsible for creating
     * a new component to use in the pool.
     */
  protected abstract Poolable getNewResource(Hashtable cParms) throws PoolingException;

  /**
     * This method synchronizes on the poolable, sets the in use flag, and checks to see if the poolable works.
     * The poolable's load from pool method is also called. This can by used by poolables to aquire additional resource(s)
     * @return boolean indicating if the poolable is ready to use
     */
  private boolean testAndLockResource(Poolable poolable)
        throws PoolingException {
    // synchronize on the pool member in order to ensure that the state
    // of the resource is consistent in a multithreaded environment
    synchronized (poolable) {
      // make sure the resource is not being used by another thread
      if (!poolable.isUsed()) {
        // the resource is not in use, so we will use it
        poolable.setUsed(true);

        // Grab from pool to bring in state
        poolable.grabFromPool();

        // verify that the poolable works before doing anything else
        try {
          if (poolable.checkResource() != true) {
            throw new IOException("bad resource");
          }

          // Successfully validated check so set its last used date
          poolable.setLastUsed(new Date());
        }

        // handle any problem when verifying the poolable
        catch (Exception e) {
          abortResource(poolable);
          return false;
        }
        return true;

      }

    }
    return false;
  }

  /**
     * This method synchronizes on the Poolable to Thread assignments and makes
     * the new assignment based on the currentThread and the given Poolable.
     */
  private void assignThreadToResource(Poolable poolable) {
    // Both tables are guarded by the m_threadToPoolable lock so they stay in step.
    synchronized (m_threadToPoolable) {
      // Remove any existing thread assignment for this poolable.
      Thread assignedThread = (Thread) m_poolableToThread.get(poolable);
      if (assignedThread != null) {
        // Drops the previous owner's entry so each poolable maps to at most one thread in both
        // tables.
        m_threadToPoolable.remove(assignedThread);
      }

      // Assign the poolable to the current thread
      m_threadToPoolable.put(Thread.currentThread(), poolable);
      m_poolableToThread.put(poolable, Thread.currentThread());
    }
  }

  /**
     * This method synchronizes on the Poolable to Thread assignments and removes
     * the assignment between the given Poolable and its Thread.
     */
  private void removeThreadAssignment(Poolable poolable) {
    synchronized (m_threadToPoolable) {
      Thread assignedThread = (Thread) m_poolableToThread.get(poolable);

      if (assignedThread != null) {
        m_threadToPoolable.remove(assignedThread);
        m_poolableToThread.remove(poolable);
      }
    }
  }

  /**
     * This method first checks to see if there is a poolable assigned to the current Thread and if it
     * can be used by this Thread. If this is not true, then matching start at the beginning of the pool and if a unused
     * Poolable is found, the method attempts to aquire this resource. When this fails, another poolable is attempted.
     * If all fail, a new Poolable is created and added to pool. If the pool is already at its max size, then the method
     * waits and retries. Creating a new resource is attempted MAX_RETRY times before throwing an exception.
     * @return poolable reference
     */
  public Poolable newResource(Hashtable cParms) throws PoolingException {
    Poolable poolable = null;
    int retry = 0;

    // Attempt to use existing Poolable if one has been assigned and aquired
    poolable = (Poolable) m_threadToPoolable.get(Thread.currentThread());
    // The isUsed test is a cheap pre-check; testAndLockResource repeats it under the poolable's
    // lock.
    if ((poolable != null) && (!poolable.isUsed()) && testAndLockResource(poolable)) {
      return poolable;
    }

    while (true) {
      // attempt to traverse pool
      Poolable dbRes;
      // Iterate over a copy so that aborting a member during traversal does not disturb the
      // enumeration.
      Vector tmpVector = (Vector) m_pool.clone();

      for (Enumeration e = tmpVector.elements(); e.hasMoreElements();) {
        dbRes = (Poolable) e.nextElement();
        // Members that fail testAndLockResource are aborted and removed from the pool, so the loop
        // just moves on.
        if (dbRes.isUsed()) {
          continue;    // try next one if it is being used
        }

        else if (testAndLockResource(dbRes) == true) {
          // no problem accessing the resource, so assign and return it
          assignThreadToResource(dbRes);
          return dbRes;
        }

        // if testAndLockResource fails, it will return false and the resource will be aborted and removed from the pool
      }

      // if there is room in the pool, then create a new connection
      try {
        // Unsynchronized pre-check to skip the lock when the pool is full; a max size of 0 means
        // unbounded.
        if ((m_pool.size() < m_maxSize) || (m_maxSize == 0)) {
          synchronized (m_pool) {
            // Rechecked under the pool lock because another thread may have added a member since
            // the first check.
            if ((m_pool.size() < m_maxSize) || (m_maxSize == 0)) {
              poolable = getNewResource(cParms);
              if (poolable != null) {

                // test and lock the resource
                if (testAndLockResource(poolable) == true) {

                  // add it to the pool of resources
                  m_pool.addElement(poolable);

                  // assign the Poolable and Thread association
                  assignThreadToResource(poolable);

                  return poolable;
                }
              }
              // a null or failing new resource is a failed attempt too, counted below
              throw new ResourceUnavailableException();
            }
          }
        }
      }

      // catch resource unavailable exceptions and give up after MAX_RETRY attempts
      catch (ResourceUnavailableException e) {
        // Every failed creation counts toward MAX_RETRY; a full pool waits without limit,
        // sleeping between passes.
        retry++;
        if (retry >= MAX_RETRY) {
          // After 5 attempts the error code is carried over, 0 if the cause had none.
          throw new PoolingException(e.getErrorCode());
        }
      }

      //sleep 200 milliseconds before retrying
      try {
        // An interrupt is swallowed, so the loop keeps waiting and the interrupt status is lost.
        Thread.sleep(200);
      } catch (InterruptedException e) {
      }
    }
  }

  /**
     * Aborts a connection.
     * This is used to clean up a conn that <em>may</em> be faulted.
     * It removes the conn from the pool if it is present and then it cleans up the conn.
     * After calling this method, the Poolable that is passed in should not be used.
     */
  public void abortResource(Poolable poolable) {

    // Every failure is swallowed; the caller cannot tell whether cleanup succeeded.
    try {

      if (poolable != null) {

        // first, remove the assignment to the Thread
        removeThreadAssignment(poolable);
        // Removed before cleanUp so no other thread can pick up a member being destroyed.
        m_pool.removeElement(poolable);

        // synchronize on the poolable in order to ensure that the state
        // of the resource is consistent in a multithreaded environment
        synchronized (poolable) {
          // release any resources used by the poolable
          poolable.removeFromPool();

          // finally clean up the poolable
          poolable.cleanUp();
        }
      }
    } catch (Exception e) {
    }
  }

  /**
     * Removes and destroyes pool resources that have expired time spent un-used.
     */
  private void removeExpiredConnections() {

    // Only check for expired connections every so often
    {
      Calendar lastChecked = Calendar.getInstance();
      lastChecked.add(Calendar.MINUTE, -CHECK_EXPIRATIONS_TIME);
      Date expirationCheckDate = lastChecked.getTime();

      // Only one thread at a time can check for expired connections
      synchronized (this) {
        // The check runs at most once every 5 minutes; the stamp is updated under the lock so only
        // one thread performs it.
        if (expirationCheckDate.before(_lastExpirationCheck)) {
          return;
        }

        _lastExpirationCheck = new Date();
      }
    }
    Calendar lastCal = Calendar.getInstance();
    // Free members idle longer than 10 minutes are destroyed.
    lastCal.add(Calendar.MINUTE, -RESOURCE_TIMEOUT);
    Date date = lastCal.getTime();

    Poolable conn;
    Vector tmpVector = (Vector) m_pool.clone();

    for (Enumeration e = tmpVector.elements(); e.hasMoreElements();) {
      conn = (Poolable) e.nextElement();

      // Free connections only
      if (!conn.isUsed()) {

        // sync on pool member
        synchronized (conn) {

          // Check that it hasn't been claimed by other thread
          if (!conn.isUsed() && date.after(conn.getLastUsed())) {
            abortResource(conn);
          }
        }
      }
    }
  }

  /**
     * Returns a connection to the pool of resources.
     * The Poolable passed in must be one that was created by the Pool.
     */
  public void returnResource(Poolable poolable) {
    try {
      if (poolable == null) {
        return;
      }

      // returnToPool runs before the flag is cleared so no other thread can take the member while
      // it is still being returned.
      synchronized (poolable) {
        poolable.returnToPool();
        poolable.setUsed(false);
      }
    } catch (Exception e) {
      // When an error occurs, abort it
      abortResource(poolable);
    }

    // finally we must clean up derelict connections every so often
    finally {
      // Runs on every return, including null and failed returns, which is the only place expiry is
      // triggered.
      removeExpiredConnections();
    }
  }

  /**
     * This method is intended to be used for shutting down the server or resetting the pool in some way.
     */
  protected void cleanup() {
    Poolable poolable;

    // Ends only when the pool is empty; abortResource removes the first element each pass.
    while (m_pool.size() > 0) {
      // synchronize on the pool member in order to ensure that the state
      // of the resource is consistent in a multithreaded environment
      try {
        poolable = (Poolable) m_pool.firstElement();
        abortResource(poolable);
        // cleanUp has already run inside abortResource, so this is a second call on the same
        // instance.
        poolable.cleanUp();
      } catch (Exception e) {
      }
    }
  }

  /**
     * Aborts all resources, closing and removing them from the pool.
     * This simply calls cleanup().
     */
  public void abortAllResources() {
    cleanup();
  }

  /**
     * Calls cleanup() to destroy all resources.
     */
  protected void finalize() {
    cleanup();
  }

  public String toString() {
    int free_cnt = 0, in_use_cnt = 0;
    Poolable conn;
    Vector tmpVector = (Vector) m_pool.clone();

    // iterate over the elements in the pool
    for (Enumeration e = tmpVector.elements(); e.hasMoreElements();) {
      conn = (Poolable) e.nextElement();
      if (conn.isUsed()) {
        in_use_cnt++;
      } else {
        free_cnt++;
      }
    }

    // Only the opening parentheses are written; none are closed.
    return "(poolFree:" + free_cnt + " (poolInUse:" + in_use_cnt;
  }
}
