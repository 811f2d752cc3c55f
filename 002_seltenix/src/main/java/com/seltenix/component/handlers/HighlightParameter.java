package com.seltenix.component.handlers;

import java.io.Serializable;

/**
 * The start and end tags that highlight the hits of one field. Equal by value, since a handler
 * keeps them in a set.
 */
public class HighlightParameter implements Serializable {
   String field;
   String start;
   String end;

   public HighlightParameter(String field, String start, String end) {
      this.field = field;
      this.start = start;
      this.end = end;
   }

   public String getField() {
      return field;
   }

   public String getStart() {
      return start;
   }

   public String getEnd() {
      return end;
   }

   public boolean equals(Object o) {
      // Null or another type gives false.
      if (!(o instanceof HighlightParameter)) return false;
      HighlightParameter h = (HighlightParameter) o;
      // Any of the three may be null. Two nulls count as equal.
      return java.util.Objects.equals(field, h.field) && java.util.Objects.equals(start, h.start)
         && java.util.Objects.equals(end, h.end);
   }

   public int hashCode() {
      // Hashes the same three fields equals compares, so equal parameters land together in a hash
      // set.
      return java.util.Objects.hash(field, start, end);
   }
}
