/*
 * User-defined job entity, adding nothing to K2JobEntity's configuration and job-list operations.
 */
package com.seltenix.api.administration.relation;

public interface K2UserDefinedJob extends K2JobEntity {
} // end K2UserDefinedJob
