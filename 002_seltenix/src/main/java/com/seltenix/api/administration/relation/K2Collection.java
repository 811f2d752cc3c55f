/*
 * Logical collection entity: index-entity operations plus associated-job support, no own members.
 */
package com.seltenix.api.administration.relation;

public interface K2Collection extends K2IndexEntity, AssociatedJobInterface {
}
