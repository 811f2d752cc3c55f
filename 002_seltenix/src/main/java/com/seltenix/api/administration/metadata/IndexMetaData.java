package com.seltenix.api.administration.metadata;

import com.seltenix.api.administration.ConfigurationException;
import com.seltenix.api.administration.support.IndexStatistics;

/**
 *  An IndexServer must implement this interface in order to
 *  manage the meta data files that describe the "physical" indexes
 *  on an indexserver and the status of those indices.
 */

public interface IndexMetaData {

  /**
   *   <P>  Scan the Index directory and return a list of the index
   *   statistics.</P>
   *   @param path a String that contains the path to scan.
   *   @return  An array of IndexStatistics objects describing the physical
   *   indexes on this indexserver.
  **/
  IndexStatistics[] getIndexStatisticsList(String path) throws ConfigurationException;

  /**
   *   <P> Scan the Index directory and return the statistics about
   *   a particular Index.</P>
   *   @param indexName a String that contains the name of the particular
   *   index to return statistics on.
   *   @return  An IndexStatistics object describing the Index on this
   *   indexserver whose name is given by indexName.
  **/
  IndexStatistics getIndexStatistics(String path, String indexName) throws ConfigurationException;

  /**
   *   <P> Scan the Index directory and return the statistics about
   *   a particular Index.</P>
   *   @param indexPath a String that contains the absolute path to the index.
   *
   *   @param indexName a String that contains the alias name of the index
   *   @return  An IndexStatistics object describing the Index.
  **/
  IndexStatistics getIndexStatisticsByPath(String indexPath, String indexName) throws ConfigurationException;

}
