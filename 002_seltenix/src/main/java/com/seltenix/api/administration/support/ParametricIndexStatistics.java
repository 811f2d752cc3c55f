package com.seltenix.api.administration.support;

/**
 * Read-only statistics for a parametric index, extending the general index statistics.
 */
public interface ParametricIndexStatistics extends IndexStatistics
{
    /**
     * Gets the version of the parametric index.
     * @return - Version of the parametric index.
     */
    public String getVersion();

    /**
     * Gets the document ID of the last document added to this parametric index.
     * @return - Document ID of last document added.
     */
    public long getLastDocumentId();

    /**
     * Gets the list of taxonomy definition names for this parametric index.
     * @return - String array of taxonomy definition names.
     */
    public String[] getTaxonomyDefinitionNameList();

    /**
     * Gets the taxonomy definition name for the parametric index.
     * @param _index - Index of the element to get.
     * @return - Name of the taxonomy definition.
     */
    public String getTaxonomyDefinitionNameList(int _index) throws ArrayIndexOutOfBoundsException;
}
