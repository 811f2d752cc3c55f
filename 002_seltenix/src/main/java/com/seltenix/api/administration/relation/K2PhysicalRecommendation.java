package com.seltenix.api.administration.relation;

/**
 * Physical recommendation index that also carries a controlled-vocabulary type string.
 */
public interface K2PhysicalRecommendation extends PhysicalIndex {
// *******************************************************************
// ****************** Public Attributes **************************
// ******************************************************************

    /**
     * Gets index type (controlled-vocabulary).
     *
     * @return String
     */
    public String getType();

    /**
     * Sets index type (controlled-vocabulary).
     *
     * @param type String
     */
    void setType(String type);
} // end K2PhysicalRecommendation
