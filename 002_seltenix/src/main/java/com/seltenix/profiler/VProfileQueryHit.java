package com.seltenix.profiler;

import java.io.IOException;
import java.util.Vector;

/**
 * Interface definition for a query hit
 */
public interface VProfileQueryHit
{
    /**
     * Returns query ID for this hit
     * @return QueryID
     */
    public long getQueryID();

    /**
     * Returns score for this query hit
     * @return score
     */
    public long getScore();

    /**
     * Returns category ID for this query hit
     * @return category id
     */
    public String getCatID();

    /**
     * Returns taxonomy name for this query hit
     * @return taxonomy name
     */
    public String getTaxonomyName();

    /**
     * Returns primary path for this query hit
     * @return primary path
     */
    public String getPrimaryPath();

    /**
     * Returns name of profile net for this query hit
     * @return net name
     */
    public String getProfileNetAlias();

    /**
     * Returns name of server for this query hit
     * @return server name
     */
    public String getServerAlias();

    /**
     * Highlights the document for this query hit
     * @return vector of highlights
     */
    public Vector highlightDocument() throws VProfileException, IOException;

    /**
     * Highlights the document for this query hit
     * @return array of highlights
     */
    public VProfileHighlight[] highlightDocumentArray() throws VProfileException, IOException;

    /**
     * returns serial ID for the document
     *@return serial ID for the document
     */
    public long getSerialId();



    /**
     * returns the Verity Document for this Query Hit.
     * @return the VerityDocument
     */

    public VProfileDocument getDocument();

}
