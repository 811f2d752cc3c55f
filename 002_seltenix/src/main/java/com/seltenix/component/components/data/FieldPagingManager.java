/*
 * Adapts the inherited paging logic to a single bucket set: each paging accessor casts the handler
 * to PIHandler and forwards to its per-bucket-set current page, range and total calls. Every call
 * keys on the configured bucket set, passed through unchanged.
 */
package com.seltenix.component.components.data;

import com.seltenix.component.framework.ComponentException;
import com.seltenix.component.handlers.Handler;
import com.seltenix.component.handlers.PIHandler;

public class FieldPagingManager extends PagingManager {
  public static final String XML_NAME = "FieldPagingManagerComponent";
  private String _bucketSet;

  public void setCurrentPage(com.seltenix.component.handlers.Handler handler, int val) throws ComponentException {
    ((PIHandler)handler).setCurrentPage(_bucketSet, val);
  }

  public int getCurrentPage(com.seltenix.component.handlers.Handler handler) throws ComponentException {
    return ((PIHandler)handler).getCurrentPage(_bucketSet);
  }

  protected int getRange(com.seltenix.component.handlers.Handler handler) throws ComponentException {
    return ((PIHandler)handler).getRange(_bucketSet);
  }

  /**
   * The hit count is the bucket set's total page size as reported by the handler, not a count of
   * search hits.
   */
  protected long getNumHits(com.seltenix.component.handlers.Handler handler) throws ComponentException {
    return ((PIHandler)handler).getTotalPageSize(_bucketSet);
  }

  /**
   * Only PIHandler is listed, because every accessor here casts the handler to it.
   */
  public Class[] getSupportedHandlers() throws ComponentException {
    return new Class[] {PIHandler.class};
  }


  public String getBucketSet() {
    return _bucketSet;
  }

  public void setBucketSet(String bucketSet) {
    this._bucketSet = bucketSet;
  }
}
