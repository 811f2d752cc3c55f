/*
 * Read-only statistics for a collection, adding creation, squeeze and purge dates, live and
 * deleted document counts and two kilobyte sizes to the index statistics.
 */
package com.seltenix.api.administration.support;

import java.util.Date;

public interface CollectionStatistics extends IndexStatistics {
    public Date getCreated();
    public Date getLastSqueezed();
    public Date getLastPurged();
    public long getNumberLiveDocuments();
    public long getNumberDeletedDocuments();
    public long getDddSizeInKb();
    public long getDidSizeInKb();
}
