/*
 * Declares whole-array and indexed get/set accessors for an object's list of brokered services;
 * indexed forms may throw ArrayIndexOutOfBoundsException for an out-of-range index.
 */
package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.BrokeredService;

public interface BrokeredInterface {

  public BrokeredService[] getBrokeredByList(); 
  public BrokeredService getBrokeredByList(int index) throws ArrayIndexOutOfBoundsException;
  public void setBrokeredByList(BrokeredService[] brokeredServiceList);
  public void setBrokeredByList(int index, BrokeredService brokeredService) throws ArrayIndexOutOfBoundsException;

}
