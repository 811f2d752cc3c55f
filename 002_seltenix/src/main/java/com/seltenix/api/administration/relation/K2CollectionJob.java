/*
 * Collection job entity type, adding nothing to K2JobEntity's job operations.
 */
package com.seltenix.api.administration.relation;

public interface K2CollectionJob extends K2JobEntity {
}
