package com.seltenix.search;

/**
 * One term of an entity's features with its weight.
 */
public class Feature
{
  private String _term;
  private int _weight;

  /**
   * Term stays null and weight 0, so repOk is false until setTerm is called.
   */
  public Feature()
  {
  }

  /**
   * setTerm runs first, so a bad term is reported even when the weight is also bad.
   */
  public Feature(String term, int weight) throws RecommendationException
  {
    setTerm(term);
    setWeight(weight);
  }

  /**
   * Copies without checks, so an invalid source gives an invalid copy.
   */
  public Feature(Feature f)
  {
    _term = f._term;
    _weight = f._weight;
  }

  public String getTerm()
  {
    return _term;
  }

  public int getWeight()
  {
    return _weight;
  }

  /**
   * @param term a non-empty term
   */
  public void setTerm(String term) throws RecommendationException
  {
    if (term == null || term.length() == 0)
      throw new RecommendationException("Invalid feature term");
    _term = term;
  }

  /**
   * @param weight a weight, not negative
   */
  public void setWeight(int weight) throws RecommendationException
  {
    if (weight < 0)
      throw new RecommendationException("Invalid feature weight");
    _weight = weight;
  }

  /**
   * @return true for a feature with a non-empty term and a weight that is not negative
   */
  public static boolean repOk(Feature f)
  {
    // Static and null-tolerant, so it can check a null or a default-built Feature.
    return f != null && f._term != null && f._term.length() > 0 && f._weight >= 0;
  }
}
