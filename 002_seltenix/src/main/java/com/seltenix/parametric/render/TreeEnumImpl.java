/*
 * Minimal FieldEnum that holds only a name and a hit count fixed at construction. It has no user
 * or category properties and returns null for both.
 */
package com.seltenix.parametric.render;

import com.seltenix.parametric.FieldEnum;
import com.seltenix.parametric.entity.CategoryProperties;

import java.util.Properties;

class TreeEnumImpl
    implements FieldEnum {

  private String _enum;
  private long _hits;

  TreeEnumImpl( String e, long hits ) {
    _enum = e;
    _hits = hits;
  }


  public long getHitCount() {
    return _hits;
  }

  public String getName() {
    return _enum;
  }
  
  public Properties getUserProperties() {
    return null;
  }
  
  public CategoryProperties getCategoryProperties() {
    return null;
  }
}
