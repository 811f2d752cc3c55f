package com.seltenix.search;

/**
 * A user recommended by the recommendation engine, with his rank and score.
 */
public class REUser
{
  private int _rank;
  private String _id;
  private String _score;

  /**
   * score is kept as the string received, and rank is not checked against other users.
   */
  REUser(int rank, String id, String score)
  {
    _rank = rank;
    _id = id;
    _score = score;
  }

  public int getRank()
  {
    return _rank;
  }

  public String getID()
  {
    return _id;
  }

  public String getScore()
  {
    return _score;
  }
}
