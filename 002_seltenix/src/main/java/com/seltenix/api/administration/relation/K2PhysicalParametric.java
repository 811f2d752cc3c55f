package com.seltenix.api.administration.relation;

import com.seltenix.api.administration.support.ParametricIndexStatistics;

/**
 * Physical parametric index. Its statistics are null unless the index is running and statistics
 * were requested.
 */
public interface K2PhysicalParametric extends PhysicalIndex {
    /**
     * Gets the Parametric statistics object reationship
     * this is associated with this physical Parametric.
     * <p/>
     * This information is valid only if the Parametric is
     * running *and* statistical information is requested
     * from the system.
     * <p/>
     * This information might not be available because Parametric
     * is not in a compatible state or the statistics retrieval
     * mechanism in the connected K2 entities does not support
     * statistics retrieval.
     *
     * @return ParametricIndexStatistics. Can be null.
     */
    ParametricIndexStatistics getParametricStatistics();

    /**
     * Set the Parametric statistics object relationship
     * this is associated with this physical Parametric.
     * <p/>
     * This object should collect, for example, information
     * about the last local item processed,
     * the last set of warnings, etc.
     *
     * @param parametricStatistics ParametricIndexStatistics. Can be null
     */
    void setParametricStatistics(ParametricIndexStatistics parametricStatistics);
} // end K2PhysicalParametric
