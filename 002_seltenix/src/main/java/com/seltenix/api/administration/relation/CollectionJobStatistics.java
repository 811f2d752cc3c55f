package com.seltenix.api.administration.relation;

import java.io.Serializable;

/**
<P>Statistics returned by a descriptor after processing a
CollectionJob.get() request. These values represent the
values of statistics as measured by the Administration service
not the jobs themselves.
</P>
*/

// A holder of a Spider's Collection Job statistics.

public class CollectionJobStatistics implements JobStatistics, Serializable{

  /**
   * All counts start at zero and the elapsed string at "00:00:00", so an unfilled record reports
   * no progress rather than failing.
   */
  private String m_jobAlias             = null;
  private String m_jobStatus            = null;
  private int    m_beingCrawledCount    = 0;
  private int    m_childBadCount        = 0;
  private int    m_childDeletedCount    = 0;
  private int    m_childIndexedCount    = 0;
  private int    m_crawlCandidateCount  = 0;
  private int    m_docBadCount          = 0;
  private int    m_docCrawledCount      = 0;
  private int    m_docDeletedCount      = 0;
  private int    m_docFailAllCount      = 0;
  private int    m_docIndexedCount      = 0;
  private int    m_docInsertedCount     = 0;
  private int    m_docSkipAllCount      = 0;
  private int    m_docSkipDupCount      = 0;
  private int    m_docSkipNotFoundCount = 0;
  private int    m_elapsedTimeCount     = 0;
  private String m_elapsedTimeString    = "00:00:00";


  public  CollectionJobStatistics(){
    m_jobAlias = null;
    // Status is never null after either constructor, so isDone, isIdle and isShuttingDown can
    // compare against it safely; setJobStatus(null) would make all three return false.
    m_jobStatus = "unknown";
  }

  public  CollectionJobStatistics(String jobAlias){
    m_jobAlias = jobAlias;
    m_jobStatus = "unknown";
  }

  /**
   *   Returns the Alias for the job to which this statistic record
   *   belongs.
   *
   *   @return a String that contains the name of the job.
  **/
  public String getJobAlias(){
    return m_jobAlias;
  }


  /**
   *   Sets the Alias for the job to which this statistic record
   *   belongs.
   *
   *   @param  jobAlias a String that contains the name of the job.
  **/
  public void setJobAlias(String jobAlias){
    m_jobAlias = jobAlias;
  }


  /**
   *   Returns the status of the job to which this statistic record
   *   belongs.
   *
   *   @return a String that contains the status of the job.
  **/
  public String getJobStatus(){
    return m_jobStatus;
  }


  /**
   *   Sets the status of the job to which this statistic record
   *   belongs.
   *
   *   @param  jobStatus a String that contains the status of the job.
  **/
  public void setJobStatus(String jobStatus){
    m_jobStatus = jobStatus;
  }


  /**
   *   Returns indication as to whether the job is still wandering
   *   around as parts of it complete, or if it is really done.
   *
   *   @return a boolean saying if the job is really done or not
  **/
  public boolean isDone(){

    // Each status belongs to at most one of the done, idle or shutting-down groups; an
    // unrecognised status such as "unknown" or "running" falls in none of them.
    boolean done = false ;

    // The literal is the receiver of equals, so a null status yields false instead of throwing.
    done |= "aborted".equals(m_jobStatus);
    done |= "interrupted".equals(m_jobStatus);
    done |= "stopped".equals(m_jobStatus);
    done |= "finished".equals(m_jobStatus);

    return done;
  }


  /**
   *   Returns indication as to whether the job is sitting idle waiting
   *   for something to do.
   *
   *   @return a boolean saying if the job is idle or not
  **/
  public boolean isIdle(){

    boolean idle = false ;

    idle |= "inactive".equals(m_jobStatus);
    idle |= "created".equals(m_jobStatus);
    idle |= "paused".equals(m_jobStatus);
    idle |= "scheduled".equals(m_jobStatus);

    return idle;
  }


  /**
   *   Returns an indication as to whether the job is shutting down for some reason.
   *
   *   @return a boolean saying if the job is shutting down or not
  **/
  public boolean isShuttingDown(){

    boolean shuttingDown = false;

    shuttingDown |= "stopping".equals(m_jobStatus);
    shuttingDown |= "purging".equals(m_jobStatus);
    shuttingDown |= "deleting".equals(m_jobStatus);
    shuttingDown |= "aborting".equals(m_jobStatus);

    return shuttingDown;
  }


  /**
   *   Returns the number of documents currently being crawled by
   *   the spider.
   *
   *   @return an int that represents the Number of documents currently
   *   being crawled
  **/
  public int getBeingCrawledCount(){
    return m_beingCrawledCount;
  }


  /**
   * Sets the number of documents currently being crawled by the
   * spider.
   *
   * @param beingCrawledCount an int
  **/
  public void setBeingCrawledCount(int beingCrawledCount){
    m_beingCrawledCount = beingCrawledCount;
  }


  /**
   * Returns a count of the number of documents that failed during
   * the processing of the child document.
   *
   * @return an int that represents the Number of child
   * documents for which processing failed.
  **/
  public int getChildBadCount(){
    return m_childBadCount;
  }


  /**
   * Sets a count of the number of documents that failed during
   * the processing of the child document.
   *
   * @param childBadCount an int
  **/
  public void setChildBadCount(int childBadCount){
    m_childBadCount = childBadCount;
  }


  /**
   * Returns a count of all deleted documents that were parts of
   * documents that are rooted documents (from a postfilter)
   *
   * @return an int that represents the child documents
   * that have been deleted
  **/
  public int getChildDeletedCount(){
    return m_childDeletedCount;
  }


  /**
   * Sets a count of all deleted documents that were parts of
   * documents that are rooted documents (from a postfilter)
   *
   * @param childDeletedCount an int
  **/
  public void setChildDeletedCount(int childDeletedCount){
    m_childDeletedCount = childDeletedCount;
  }


  /**
   * Returns a count of all the Child documents that have been
   * indexed by this crawl job
   *
   * @return an int that represents the child documents
   * that have been indexed by this crawl job
  **/
  public int getChildIndexedCount(){
    return m_childIndexedCount;
  }


  /**
   * Sets a count of all the Child documents that have been
   * indexed by this crawl job
   *
   * @param childIndexedCount an int
  **/
  public void setChildIndexedCount(int childIndexedCount){
    m_childIndexedCount = childIndexedCount;
  }


  /**
   * Returns the number of documents found by the spider that are
   * candidates for crawling. This value generally represents the number
   * of paths, records, documents, or what-EVER-on-the-way-to-document
   * that have been found by the spider, but have not yet been processed
   * either way.
   *
   * @return an int that represents the number of documents found by the
   * spider that are candidates for crawling.
  **/
  public int getCrawlCandidateCount(){
    return m_crawlCandidateCount;
  }


  /**
   * Sets the number of documents found by the spider that are
   * candidates for crawling. This value generally represents the number
   * of paths, records, documents, or what-EVER-on-the-way-to-document
   * that have been found by the spider, but have not yet been processed
   * either way.
   *
   * @param crawlCandidateCount an int
  **/
  public void setCrawlCandidateCount(int crawlCandidateCount){
    m_crawlCandidateCount = crawlCandidateCount;
  }


  /**
   * Returns a count of the number of documents that have been processed
   * by the crawl job, but the documents could not be successfully indexed
   * for reasons that have an unknown cause.
   *
   * @return an int that represents the Number of documents
   * that failed unexpectedly during processing by the spider
  **/
  public int getDocBadCount(){
    return m_docBadCount;
  }


  /**
   * Sets a count of the number of documents that have been processed
   * by the crawl job, but the documents could not be successfully indexed
   * for reasons that have an unknown cause.
   *
   * @param docBadCount an int
  **/
  public void setDocBadCount(int docBadCount){
    m_docBadCount = docBadCount;
  }


  /**
   * Returns the number of documents visited by the spider so far.
   *
   * @return an int that represents the number of the documents
   * visited by the spider so far
  **/
  public int getDocCrawledCount(){
    return m_docCrawledCount;
  }


  /**
   * Sets the number of documents visited by the spider so far.

   * @param docCrawledCount an int
  **/
  public void setDocCrawledCount(int docCrawledCount){
    m_docCrawledCount = docCrawledCount;
  }


  /**
   * Returns a count of all deleted documents that were not parts of other
   * documents and probably were crawled at some earlier date.
   *
   * @return an int that represents the count of all deleted
   * documents that were not parts of other documents and probably
   * were crawled at some earlier date.
  **/
  public int getDocDeletedCount(){
    return m_docDeletedCount;
  }


  /**
   * Sets a count of all deleted documents that were not parts of other
   * documents and probably were crawled at some earlier date.
   *
   * @param docDeletedCount an int
  **/
  public void setDocDeletedCount(int docDeletedCount){
    m_docDeletedCount = docDeletedCount;
  }


  /**
   * Returns a count of all documents that failed for any reason during
   * the processing of a CAT document.
   *
   * @return an int that represents the Number of documents
   * that failed for any and all reasons during processing
  **/
  public int getDocFailAllCount(){
    return m_docFailAllCount;
  }


  /**
   * Sets a count of all documents that failed for any reason during
   * the processing of a CAT document.
   *
   * @param docFailAllCount an int
  **/
  public void setDocFailAllCount(int docFailAllCount){
    m_docFailAllCount = docFailAllCount;
  }


  /**
   * Returns a count of the documents that have been properly indexed
   * by the crawl job.
   *
   * @return an int that represents the number of the documents
   * that have been properly indexed by the crawl job
  **/
  public int getDocIndexedCount(){
    return m_docIndexedCount;
  }


  /**
   * Sets a count of the documents that have been properly indexed
   * by the crawl job.
   *
   * @param docIndexedCount an int
  **/
  public void setDocIndexedCount(int docIndexedCount){
    m_docIndexedCount = docIndexedCount;
  }


  /**
   * Returns a count of the number of documents that have been inserted
   * into the index.
   *
   * @return an int that represents the number of the documents
   * that have been inserted into the index
  **/
  public int getDocInsertedCount(){
    return m_docInsertedCount;
  }


  /**
   * Sets a count of the number of documents that have been inserted
   * into the index.
   *
   * @param docInsertedCount an int
  **/
  public void setDocInsertedCount(int docInsertedCount){
    m_docInsertedCount = docInsertedCount;
  }


  /**
   * Returns a count of all the documents failed for all reasons during
   * the processing of a CAT document.
   *
   * @return an int that represents the count of all of the
   * documents that were skipped
  **/
  public int getDocSkipAllCount(){
    return m_docSkipAllCount;
  }


  /**
   * Sets a count of all the documents failed for all reasons during
   * the processing of a CAT document.
   *
   * @param docSkipAllCount an int
  **/
  public void setDocSkipAllCount(int docSkipAllCount){
    m_docSkipAllCount = docSkipAllCount;
  }


  /**
   * Returns a count of the documents skipped because they had already
   * been seen in this crawlset and did not otherwise change
   *
   * @return an int that represents the count of the documents
   * skipped because they had already been seen in this crawlset
  **/
  public int getDocSkipDupCount(){
    return m_docSkipDupCount;
  }


  /**
   * Sets a count of the documents skipped because they had already
   * been seen in this crawlset and did not otherwise change
   *
   * @param docSkipDupCount an int
  **/
  public void setDocSkipDupCount(int docSkipDupCount){
    m_docSkipDupCount = docSkipDupCount;
  }


  /**
   * Returns a count of the number of documents that have been deleted
   * from the index because they were not found by a crawl operation
   *
   * @return an int that represents the number of the documents
   * that have been deleted from the index
  **/
  public int getDocSkipNotFoundCount(){
    return m_docSkipNotFoundCount;
  }


  /**
   * Sets a count of the number of documents that have been deleted
   * from the index because they were not found by a crawl operation
   *
   * @param docSkipNotFoundCount an int
  **/
  public void setDocSkipNotFoundCount(int docSkipNotFoundCount){
    m_docSkipNotFoundCount = docSkipNotFoundCount;
  }


  /**
   * Returns the number of seconds so far that this job has been running
   * **including queued time**
   *
   * @return an int that represents how many seconds the processing
   * so far for this crawl job has taken
  **/
  public int getElapsedTimeCount(){
    return m_elapsedTimeCount;
  }


  /**
   * Sets the number of seconds so far that this job has been running
   * **including queued time**
   *
   * @param elapsedTimeCount an int
  **/
  public void setElapsedTimeCount(int elapsedTimeCount){
    m_elapsedTimeCount = elapsedTimeCount;
  }


  /**
   * Returns the number of hours:minutes:seconds so far that this job has been running
   * **including queued time**
   *
   * @return a String that represents how long this crawl job
   * has taken so far
  **/
  public String getElapsedTimeString(){
    return m_elapsedTimeString;
  }


  /**
   * Sets the number of hours:minutes:seconds so far that this job has been running
   * **including queued time**
   *
   * @param elapsedTimeString a String that represents the number of HH:MM:SS
   * so far
  **/
  public void setElapsedTimeString(String elapsedTimeString){
    m_elapsedTimeString = elapsedTimeString;
  }

  /**
   * Returns the number of documents processed by the crawl job so far.
   *
   * @return an int that represents the count of documents
   * processed by the crawl job so far
  **/
  public int getProcessedCount(){
    // Child documents count toward processed here, but getPercentComplete leaves them out of its
    // numerator.
    return m_docIndexedCount + m_docSkipAllCount + m_docBadCount + m_childIndexedCount;
  }


  /**
   * Returns the number of documents found by the crawl job so far.
   *
   * @return an int that represents the count of documents
   * found by the crawl job so far
  **/
  public int getFoundCount(){
    // Found adds in-progress, crawled, child-indexed and candidate counts; no overflow check is
    // made on the int sum.
    return m_beingCrawledCount + m_docCrawledCount + m_childIndexedCount + m_crawlCandidateCount;
  }


  /**
   * Returns the percentage complete of the processing of this crawl job.
   *
   * @return an int that represents the percentage of processing of
   * this crawl job that has been completed so far.
  **/
  public int getPercentComplete(){
    int percent = 0;
    // The division runs only when at least one non-child document has been crawled; otherwise the
    // result stays 0. The guard tests crawled minus child, while the divisor is found minus child.
    if((getDocCrawledCount() - getChildIndexedCount()) > 0){
      // For example, indexed 30, skipped 10 and bad 10 give num 50; with found 200 and child 0,
      // denom is 200, so the result is 25.
      int num = getDocIndexedCount() + getDocSkipAllCount() + getDocBadCount();
      int denom = getFoundCount() - getChildIndexedCount();

      // Float division avoids integer truncation before scaling. If denom is zero the float result
      // is Infinity, and the cast gives Integer.MAX_VALUE. The value is never clamped to 100.
      float perc = ((float)num / (float)denom) * 100;

      // The cast truncates toward zero, so 99.9 reports as 99.
      percent = (int)perc ;
    }

    return percent;
  }

  public int hashCode(){
    // The hash uses only the alias, and a null alias hashes as the text "null". equals compares
    // more fields, so objects that are equal always share a hash.
    return new StringBuffer().append("collectionjobstatistics_")
                             .append(m_jobAlias).toString().hashCode();
  }

  public boolean equals(Object obj){

    boolean result = false;

    if((obj != null) && (obj instanceof CollectionJobStatistics)){

      CollectionJobStatistics stat = (CollectionJobStatistics)obj;

      // A null alias or status on either record, as after the no-argument constructor, matches
      // only another null. The elapsed-time fields are not compared.
      result =
         java.util.Objects.equals(stat.m_jobAlias, m_jobAlias)
      && java.util.Objects.equals(stat.m_jobStatus, m_jobStatus)
      && stat.m_beingCrawledCount == m_beingCrawledCount
      && stat.m_childBadCount == m_childBadCount
      && stat.m_childDeletedCount == m_childDeletedCount
      && stat.m_childIndexedCount == m_childIndexedCount
      && stat.m_crawlCandidateCount == m_crawlCandidateCount
      && stat.m_docBadCount == m_docBadCount
      && stat.m_docCrawledCount == m_docCrawledCount
      && stat.m_docDeletedCount == m_docDeletedCount
      && stat.m_docFailAllCount == m_docFailAllCount
      && stat.m_docIndexedCount == m_docIndexedCount
      && stat.m_docInsertedCount == m_docInsertedCount
      && stat.m_docSkipAllCount == m_docSkipAllCount
      && stat.m_docSkipDupCount == m_docSkipDupCount
      && stat.m_docSkipNotFoundCount == m_docSkipNotFoundCount;

    }

    return result;
  }

}
