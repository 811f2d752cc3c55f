/*
 * Physical collection job; inherits all scheduling and dependency members from PhysicalJob.
 */
package com.seltenix.api.administration.relation;

public interface K2PhysicalCollectionJob extends PhysicalJob {
}
