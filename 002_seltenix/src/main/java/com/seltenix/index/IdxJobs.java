package com.seltenix.index;

import com.seltenix.com.CEnumVariant;

/** The IdxJobs object holds a list of IdxJob objects
 * of the indexing server.
 * <p>
 * See <code>IdxServer</code> for further details.
 *
 * @see IdxServer
 * @see IdxIndexer
 * @see IdxCrawler
 * @see IdxController
 */
public class IdxJobs extends CEnumVariant
{

    /**
     * An internal field used to hold the count.
     */
    public int count = 0;

    /**
     * The constructor.
     */
    public IdxJobs() {
    }

    /**
     * The constructor to create an IdxJobs object
     * from an array of job objects.
     */
    public IdxJobs(IdxJob[] jobs) {
        // Elements keep the order of the array; a null array throws NullPointerException before
        // anything is added.
        for (int i = 0; i < jobs.length; i++)
            addElement(jobs[i]);
    }

    /**
     * Gets the count.
     */
    public int getCount() {
        // Counts the stored elements; the public count field is not kept in step with them.
        return size();
    }

    /**
     * Obtains the IdxJob
     * at the specified index.
     */
    public IdxJob at(int index) {
        return (IdxJob) elementAt(index);
    }

}
