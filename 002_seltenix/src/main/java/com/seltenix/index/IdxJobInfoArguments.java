/*
 * Bundles the nine parts that describe one index job so they travel as a single Xmit object. Send
 * and receive handle the parts in one fixed order (fileIn, jobProp, crawlers, indexers, docRouter,
 * jobCrit, netSetting, schedProp, formsAuth), which is not the field declaration order. Sending
 * first fills any null part with a fresh default instance, while receiving passes the existing
 * instances to readObject without that check.
 */
package com.seltenix.index;

import com.seltenix.xmit.StreamException;
import com.seltenix.xmit.XmitInputStream;
import com.seltenix.xmit.XmitOutputStream;
import com.seltenix.xmit.Xmitable;

import java.io.IOException;

/**
 * <br>This class represents the complete description of an index job.
 */

public class IdxJobInfoArguments implements Xmitable {


  public FileArguments fileIn;

  public IdxJobProperties jobProp;

  public IndexerInfo indexers;

  public CrawlerInfo crawlers;

  public DocRouter docRouter;

  public NetSetting netSetting;

  public SchedulerProperties schedProp;

  public IdxJobCriteria jobCrit;

  public FormsAuthContainer formsAuth;

  /**
   * Every part starts as a new default instance, but the crawler and indexer lists get no job name
   * here; IdxJob.send copies jobProp.jobName into them before sending.
   */
  public IdxJobInfoArguments() {
    this.fileIn = new FileArguments();
    this.jobProp = new IdxJobProperties();
    this.indexers = new IndexerInfo();
    this.crawlers = new CrawlerInfo();
    this.docRouter = new DocRouter();
    this.netSetting = new NetSetting();
    this.schedProp = new SchedulerProperties();
    this.jobCrit = new IdxJobCriteria();
    this.formsAuth = new FormsAuthContainer();
  }

  /**
   * The given parts are stored as they are. jobProp, indexers and crawlers must not be null,
   * because the job name from jobProp is copied into the other two.
   */
  public IdxJobInfoArguments(FileArguments fileIn, IdxJobProperties jobProp,
                             IndexerInfo indexers, CrawlerInfo crawlers,
                             DocRouter docRouter, NetSetting netSetting,
                             SchedulerProperties schedProp, IdxJobCriteria jobCrit,
                             FormsAuthContainer formsAuth) {
    this.fileIn = fileIn;
    this.jobProp = jobProp;
    this.indexers = indexers;
    this.indexers.jobName = jobProp.jobName;
    this.crawlers = crawlers;
    this.crawlers.jobName = jobProp.jobName;
    this.docRouter = docRouter;
    this.netSetting = netSetting;
    this.schedProp = schedProp;
    this.jobCrit = jobCrit;
    this.formsAuth = formsAuth;
  }

  /**
   * The host spec string is turned into a CrawlerProperties entry and appended to crawlers; any
   * IdxException from building the entry propagates to the caller.
   */
  public void addCrawler(String hostSpecStr) throws IdxException {
    CrawlerProperties crawler;
    crawler = new CrawlerProperties(hostSpecStr);
    crawlers.addElement(crawler);
  }

  public void removeAllCrawlers() {
    crawlers.removeAllElements();
  }

  public void addIndexer(String hostSpecStr) throws IdxException {
    IndexerProperties indexer;
    indexer = new IndexerProperties(hostSpecStr);
    indexers.addElement(indexer);
  }

  public void removeAllIndexers() {
    indexers.removeAllElements();
  }

  public void sendViaXmit(XmitOutputStream xmitos) throws IOException,
      StreamException {
    //fileIn
    if (this.fileIn == null) {
      this.fileIn = new FileArguments();
    }
    xmitos.writeObject(this.fileIn);
    // jobProp
    if (this.jobProp == null) {
      this.jobProp = new IdxJobProperties();
    }
    xmitos.writeObject(this.jobProp);
    // crawlers
    if (this.crawlers == null) {
      this.crawlers = new CrawlerInfo();
    }
    xmitos.writeObject(this.crawlers);
    // indexers
    if (this.indexers == null) {
      this.indexers = new IndexerInfo();
    }
    xmitos.writeObject(this.indexers);
    // docRouter
    if (this.docRouter == null) {
      this.docRouter = new DocRouter();
    }
    xmitos.writeObject(this.docRouter);
    // jobCrit
    if (this.jobCrit == null) {
      this.jobCrit = new IdxJobCriteria();
    }
    xmitos.writeObject(this.jobCrit);
    // netSetting
    if (this.netSetting == null) {
      this.netSetting = new NetSetting();
    }
    xmitos.writeObject(this.netSetting);
    // schedProp
    if (this.schedProp == null) {
      this.schedProp = new SchedulerProperties();
    }
    xmitos.writeObject(this.schedProp);
    // formsAuth
    if (this.formsAuth == null) {
      this.formsAuth = new FormsAuthContainer();
    }
    xmitos.writeObject(this.formsAuth);
  }

  public void receiveViaXmit(XmitInputStream xmitis) throws IOException,
      StreamException {
    // Unlike sendViaXmit, nothing here replaces a null part before it is passed to readObject. The
    // order must match sendViaXmit exactly, with crawlers before indexers and jobCrit before
    // netSetting.
    xmitis.readObject(this.fileIn);
    xmitis.readObject(this.jobProp);
    xmitis.readObject(this.crawlers);
    xmitis.readObject(this.indexers);
    xmitis.readObject(this.docRouter);
    xmitis.readObject(this.jobCrit);
    xmitis.readObject(this.netSetting);
    xmitis.readObject(this.schedProp);
    xmitis.readObject(this.formsAuth);
  }

}
