/*
 * Logical recommendation entity: index-entity operations plus associated-job support, nothing
 * added.
 */
package com.seltenix.api.administration.relation;

public interface K2Recommendation extends K2IndexEntity, AssociatedJobInterface {
} // end K2Recommendation
