/*
 * Contract for one named topic in a Topicset. A topic reports its owning set and its properties
 * and exports itself to an OTL file. It can be updated from LRC properties with either a Category
 * or LRC training documents, or from a Query; only the LRC forms also declare LRCException.
 */
package com.seltenix.organize.topicset;

import com.seltenix.organize.lrc.LRCException;
import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.organize.lrc.LRCTrainingDocuments;
import com.seltenix.parametric.entity.Category;
import com.seltenix.search.query.Query;

import java.io.File;
import java.io.IOException;

public interface Topic
{
    public Topicset getTopicSet();

    public String getName();

    public TopicProperties getProperties()
        throws IOException, TopicException;

    public void exportOTL(File file, boolean option)
        throws IOException, TopicException;

    public void update(LRCProperties lrcproperties, Category category)
        throws IOException, TopicException, LRCException;

    public void update(LRCProperties lrcproperties, LRCTrainingDocuments lrctrainingdocuments)
        throws IOException, TopicException, LRCException;

    public void update(Query query)
        throws IOException, TopicException;
}
