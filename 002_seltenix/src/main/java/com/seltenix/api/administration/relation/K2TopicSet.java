/*
 * Logical topic set entity with only K2IndexEntity operations, without associated-job support.
 */
package com.seltenix.api.administration.relation;

public interface K2TopicSet extends K2IndexEntity {
} // end K2TopicSet
