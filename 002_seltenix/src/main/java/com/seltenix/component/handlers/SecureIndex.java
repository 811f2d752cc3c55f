/*
 * Extends Index with the repositories behind it and answers questions about their authentication.
 * The two filter methods copy matching repositories into a scratch array of full length, then trim
 * it to the count found. The predicates scan the same array and treat a null or empty array as
 * false. The filters and predicates read each Repository's flags on every call, so results follow
 * later changes to those Repository objects.
 */
package com.seltenix.component.handlers;

import java.io.Serializable;

public class SecureIndex extends Index implements Serializable {
   Repository[] repositories;

   /**
    * The array is kept as passed; the filters and getRepository use it without a null check and
    * would throw NullPointerException on null, while the boolean methods return false.
    */
   public SecureIndex(String name, String[] subIndices, boolean js, Repository[] repositories) {
      super(name, subIndices, js);
      this.repositories = repositories;
   }
   public Repository[] getRepositories() {
      return repositories;
   }

   public Repository[] getUnauthenticatedRepositories() {
      // For three repositories where only the second is authenticated, temp holds one entry, inc
      // ends at 1, and the trimmed copy has length 1.
      Repository[] temp = new Repository[repositories.length];
      int inc = 0;
      for (int i=0;i < repositories.length; i++) {
         Repository s = repositories[i];
         if (!s.isAuthenticated()) temp[inc++] = s;
      }
      Repository[] _temp = new Repository[inc];
      System.arraycopy(temp, 0, _temp, 0, inc);
      temp = null;
      return _temp;
   }

   public Repository[] getAuthenticatedRepositories() {
      Repository[] temp = new Repository[repositories.length];
      int inc = 0;
      for (int i=0;i < repositories.length; i++) {
         Repository s = repositories[i];
         if (s.isAuthenticated()) temp[inc++] = s;
      }
      Repository[] _temp = new Repository[inc];
      System.arraycopy(temp, 0, _temp, 0, inc);
      temp = null;
      return _temp;
   }

   /**
    * Returns the first repository whose name equals rep and whose module ID equals module, or null
    * when none matches; a repository with a null name throws NullPointerException here.
    */
   public Repository getRepository(String rep , short module) {
      for (int i=0;i < repositories.length; i++) {
         Repository s = repositories[i];
         if (s.getName().equals(rep) && s.getModuleID() == module) return s;
      }
      return null;
   }

   public boolean isAuthenticated() {
      // An index with no repositories counts as not authenticated, even though none of its
      // repositories is unauthenticated.
      if (repositories == null) return false;
      else if (repositories.length < 1) return false;
      for (int i=0;i < repositories.length; i++) {
         Repository s = repositories[i];
         if (!s.isAuthenticated()) return false;
      }
      return true;
   }
   /**
    * Not the negation of isAuthenticated: for an empty array both return false.
    */
   public boolean hasUnAuthenticatedRepositories() {
      if (repositories == null) return false;
      else if (repositories.length < 1) return false;
      for (int i=0;i < repositories.length; i++) {
         Repository s = repositories[i];
         if (!s.isAuthenticated()) return true;
      }
      return false;
   }


   public boolean hasAuthenticatedRepositories() {
      if (repositories == null) return false;
      else if (repositories.length < 1) return false;
      for (int i=0;i < repositories.length; i++) {
         Repository s = repositories[i];
         if (s.isAuthenticated()) return true;
      }
      return false;
   }

   /**
    * Same rule as isAuthenticated but reads the phase flag, which Repository keeps separately from
    * the authenticated flag.
    */
   public boolean isPhaseAuthenticated() {
      if (repositories == null) return false;
      else if (repositories.length < 1) return false;
      for (int i=0;i < repositories.length; i++) {
         Repository s = repositories[i];
         if (!s.isPhaseAuthenticated()) return false;
      }
      return true;
   }

   public boolean hasPhaseAuthenticatedRepositories() {
      if (repositories == null) return false;
      else if (repositories.length < 1) return false;
      for (int i=0;i < repositories.length; i++) {
         Repository s = repositories[i];
         if (s.isPhaseAuthenticated()) return true;
      }
      return false;
   }

}
