package com.seltenix.search;

/**
 * A user recommended by the recommendation engine.
 */
public class REUser
{
  REUser(int rank, String id, String score)
  {
  }
}
