/*
 * Document searcher whose request also names which result fields to return, and which can be
 * cloned.
 */
package com.seltenix.search.coll;

import com.seltenix.search.DocumentSearcher;

public interface CollectionSearcher extends DocumentSearcher{
    void addField(String fieldName);
    void addFields(String[] fieldNames);
    void setFields(String[] fieldNames);
    void removeField(String fieldName);
    Object clone() throws CloneNotSupportedException;
}
