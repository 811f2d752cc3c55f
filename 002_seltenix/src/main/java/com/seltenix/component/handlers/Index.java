package com.seltenix.component.handlers;

import java.io.Serializable;

/**
 * An index (collection or parametric index) known to a search handler, with its children and
 * whether it is online. Serializable: arrays of it are kept in the session.
 */
public class Index implements Serializable {
   String name;
   String[] children;
   boolean online;

   public Index(String name, String[] children, boolean online) {
      this.name = name;
      // The array is kept as given, not copied, so later changes by the caller show here.
      this.children = children;
      this.online = online;
   }

   public String getIndexName() {
      return name;
   }

   /**
    * May be null when the index has no children.
    */
   public String[] getChildren() {
      // Returns the stored array itself, so callers can change it.
      return children;
   }

   public boolean isOnline() {
      return online;
   }
}
