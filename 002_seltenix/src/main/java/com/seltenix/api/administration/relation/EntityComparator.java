/*
 * Orders K2Entity objects by a key made of each entity's type string and alias joined with an
 * underscore, compared as plain strings.
 */
package com.seltenix.api.administration.relation;

import java.util.Comparator;

/**
 *  A simple class to compare two Entity objects for ordering
**/
public class EntityComparator implements Comparator {
   	   	  
  public   int    compare        (Object a_obj1, Object a_obj2){
    
    // Any pair where either argument is not a K2Entity, null included, compares as 1, putting the
    // first argument after the second.
    int result = 1;
    
    if((a_obj1 instanceof K2Entity) && (a_obj2 instanceof K2Entity)){
  		K2Entity entity1 = (K2Entity)a_obj1;
  		K2Entity entity2 = (K2Entity)a_obj2;

  		String string1 = new StringBuffer().append(entity1.getEntityTypeString())
  	 					  .append("_").append(entity1.getAlias()).toString();
  		String string2 = new StringBuffer().append(entity2.getEntityTypeString())
  	 					  .append("_").append(entity2.getAlias()).toString();

		  result = string1.compareTo(string2);
    }
    
    return result;
  }
  
  
  /**
   * Any two EntityComparator instances count as equal, since the class holds no state.
   */
  public boolean equals(Object a_obj){
    
    boolean result = false;
    
    if(a_obj instanceof EntityComparator){
      result = true;
    }
    
    return result;
    
  }
  
}
