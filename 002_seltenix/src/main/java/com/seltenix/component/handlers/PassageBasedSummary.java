package com.seltenix.component.handlers;

import java.io.Serializable;

/**
 * The size of a passage based summary: the bytes of each passage and the count of passages.
 */
public class PassageBasedSummary implements Serializable {
   int bytes;
   int count;

   public PassageBasedSummary(int bytes, int count) {
      this.bytes = bytes;
      this.count = count;
   }

   public int getBytes() {
      return bytes;
   }

   public int getCount() {
      return count;
   }

   /**
    * False for null or another type.
    */
   public boolean equals(Object o) {
      if (!(o instanceof PassageBasedSummary)) return false;
      PassageBasedSummary p = (PassageBasedSummary) o;
      // Both numbers must match. Zero is a valid value for either.
      return bytes == p.bytes && count == p.count;
   }

   public int hashCode() {
      // Consistent with equals. For example, bytes 200 and count 3 give 31 * 200 + 3 = 6203.
      return 31 * bytes + count;
   }
}
