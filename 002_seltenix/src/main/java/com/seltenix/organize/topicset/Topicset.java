/*
 * Contract for a named, closable topic collection within a WorkSpace. Topics are created from a
 * Query, from LRC properties with training documents or categories (as an array or recursively
 * from one Category), from CW categories, from meta values or from separator-delimited paths.
 * Topics are also looked up by name, removed, indexed and committed, and the whole set is imported
 * from or exported to OTL files. Most methods declare IOException and TopicException.
 */
package com.seltenix.organize.topicset;

import com.seltenix.organize.WorkSpace;
import com.seltenix.organize.lrc.LRCException;
import com.seltenix.organize.lrc.LRCProperties;
import com.seltenix.organize.lrc.LRCTrainingDocuments;
import com.seltenix.parametric.entity.Category;
import com.seltenix.search.query.Query;
import com.seltenix.search.query.VQLTreeException;
import com.seltenix.search.query.VQLTreeNode;

import java.io.File;
import java.io.IOException;
import java.rmi.RemoteException;

public interface Topicset
{
    public WorkSpace getParentWorkSpace();

    public String getName();

    public boolean isClosed();

    public boolean isEncrypted();

    public void close()
        throws IOException, TopicException;

    public void purge()
        throws IOException, TopicException;

    public Topic createTopic(String s, Query query)
        throws IOException, TopicException;

    public Topic createTopic(String s, LRCProperties lrcproperties, LRCTrainingDocuments lrctrainingdocuments)
        throws IOException, TopicException, LRCException;

    /**
     * Takes an array of categories, while createTopicsRecursive takes one Category; both return
     * arrays.
     */
    public Topic[] createTopics(LRCProperties lrcproperties, Category categories[])
        throws IOException, TopicException, LRCException;

    public Topic[] createTopicsRecursive(LRCProperties lrcproperties, Category category)
        throws IOException, TopicException, LRCException;

    public Topic createTopicFromCW(Category category)
        throws IOException, TopicException;

    public Topic[] createTopicsFromCWRecursive(Category category)
        throws IOException, TopicException;

    /**
     * The meta and path variants declare RemoteException, a subclass of IOException, rather than
     * plain IOException.
     */
    public Topic[] createTopicsFromMetaRecursive(LRCProperties lrcproperties, String name, String first, String second, String third)
        throws RemoteException, TopicException;

    public Topic[] createTopicsFromMeta(LRCProperties lrcproperties, String names[], String first, String second, String third)
        throws RemoteException, TopicException;

    public Topic[] createTopicsFromPath(LRCProperties lrcproperties, String paths[], String separator, boolean option)
        throws RemoteException, TopicException;

    public Topic[] createTopicsFromPathRecursive(LRCProperties lrcproperties, String path, String separator, boolean option)
        throws RemoteException, TopicException;

    /**
     * Declares TopicNotFoundException apart from TopicException, so callers can catch the narrower
     * case first.
     */
    public void removeTopic(String s)
        throws IOException, TopicNotFoundException, TopicException;

    public void importOTL(File file, boolean firstOption, boolean secondOption, boolean thirdOption, File otherFile)
        throws IOException, TopicException;

    /**
     * Shorter overloads drop the three boolean options and, in the single-argument form, the
     * second File.
     */
    public void importOTL(File file, File otherFile)
        throws IOException, TopicException;

    public void importOTL(File file)
        throws IOException, TopicException;

    public void exportOTL(File file, boolean option)
        throws IOException, TopicException;

    /**
     * Returns names rather than Topic objects; pass a name to findTopic to get the Topic.
     */
    public String[] getTopics()
        throws IOException, TopicException;

    /**
     * Declares only IOException and TopicNotFoundException, without the general TopicException.
     */
    public Topic findTopic(String s)
        throws IOException, TopicNotFoundException;

    public void index(String keys[])
        throws IOException, TopicException;

    public void commit()
        throws IOException, TopicException;

    public VQLTreeNode constructVQLTree(Query query, String fields[], boolean option)
        throws RemoteException, VQLTreeException;
}
