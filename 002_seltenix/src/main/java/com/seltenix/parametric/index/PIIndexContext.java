package com.seltenix.parametric.index;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

/**
 * Populates a PI: submits bulk data, files or document keys to the server for indexing and
 * reports each finished run to the registered listeners.
 */
public interface PIIndexContext
{
    public void addPIIndexingEventListener(PIIndexingEventListener l);

    /**
     * Sets the maximum number of postings; negative values count as 0.
     */
    public void setMaxPostings(long maxPostings);

    /**
     * Each submit call declares both IOException and PIIndexException; handle both.
     */
    public void submitBulkData(Properties[] bulkData) throws IOException, PIIndexException;

    public void submitBulkFile(File bulkFile) throws IOException, PIIndexException;

    public void submitBulkFile(File bulkFile, long numSkip, long numDocs) throws IOException, PIIndexException;

    public void submitXMLFile(File xmlFile) throws IOException, PIIndexException;

    public void submitXMLFile(File xmlFile, long numSkip, long numDocs) throws IOException, PIIndexException;

    public void submitDocuments(String[] documentKeys) throws IOException, PIIndexException;

    public void indexFromCollection() throws IOException, PIIndexException;

    public void indexFromCollection(long numSkip, long numDocs) throws IOException, PIIndexException;

    public void mergePartitions() throws IOException, PIIndexException;
}
