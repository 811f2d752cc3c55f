/*
 * Logical parametric entity combining index-entity operations with associated-job support; no
 * members.
 */
package com.seltenix.api.administration.relation;

public interface K2Parametric extends K2IndexEntity, AssociatedJobInterface {
}
