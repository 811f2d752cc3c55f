/*
 * Sends population and partition-merge requests for one PI to the ODK admin service, then reports
 * each result to registered listeners. Every public submit method first rejects a closed PI. It
 * then fills a fresh K2ODKPIPopulateArg with the PI handle, a merge flag, the current _maxPostings
 * and at most one data source: a Properties array, a bulk file, an XML file, document keys, or
 * none. It calls populate and passes the output to spreadTheGoodNews. A ServerException is
 * rethrown as PIIndexException carrying only its message. Each argument copies _maxPostings when
 * it is built, so setMaxPostings affects only later submissions.
 */
package com.seltenix.parametric.index.impl;

import com.seltenix.parametric.entity.PI;
import com.seltenix.parametric.entity.impl.PIImpl;
import com.seltenix.parametric.index.PIIndexContext;
import com.seltenix.parametric.index.PIIndexException;
import com.seltenix.parametric.index.PIIndexingCompletedEvent;
import com.seltenix.parametric.index.PIIndexingEventListener;
import com.seltenix.services.ServiceManager;
import com.seltenix.xmit.ServerException;
import com.seltenix.xmit.k2.para.K2ODKPIPopulateArg;
import com.seltenix.xmit.k2.para.K2ODKPIPopulateOut;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;
import java.util.Vector;

public class PIIndexContextImpl implements PIIndexContext, Serializable
{
  /**
   * Supplies the handle and the service context for every request; each method casts it to PIImpl
   * to reach them.
   */
  protected PI _pi;
  /**
   * Listeners in registration order; spreadTheGoodNews walks them by index. The field is
   * transient, so it is not written during serialization.
   */
  protected transient Vector _listeners;
  /**
   * Posting limit copied into every populate request; setMaxPostings keeps it at zero or above,
   * and it starts at 0.
   */
  protected long _maxPostings;

  public PIIndexContextImpl(PI pi)
  {
    _pi = pi;
    _listeners = new Vector();
  }

  /**
   * Builds a separate PIIndexingCompletedEvent for each listener from the output's indexed count,
   * skipped count and messages. A null output notifies no one.
   */
  protected synchronized void spreadTheGoodNews(K2ODKPIPopulateOut out)
  {
    if(null == out) return;
    for (int num = _listeners.size(), i = 0; i < num; i++)
    {
      PIIndexingEventListener l = (PIIndexingEventListener) _listeners.elementAt(i);
      l.endPIIndexing(new PIIndexingCompletedEvent(this, out._docsIndexed, out._docsSkipped, out._msgs));
    }
  }

  public void addPIIndexingEventListener(PIIndexingEventListener l)
  {
     // Vector.addElement does not check for duplicates, so a listener added twice is notified
     // twice per result.
     _listeners.addElement((Object)l);
  }

  public void setMaxPostings(long maxPostings)
  {
    // Negative limits are clamped, so -5 is stored as 0.
    _maxPostings = (maxPostings < 0) ? 0 : maxPostings;
  }

  public void submitBulkData(Properties[] bulkData) throws IOException, PIIndexException
  {
     // The closed check comes before the empty check, so a closed PI throws even when there is no
     // data to send.
     if(_pi.isClosed())
        throw new PIIndexException("PI closed or invalid.");
     // A null or empty array sends no request and notifies no listener.
     if(null == bulkData || bulkData.length == 0) return;

     K2ODKPIPopulateArg arg = new K2ODKPIPopulateArg();
     arg._piHandle = ((PIImpl)_pi).getHandle();
     // A false merge flag marks a population request; only mergePartitions sets it true.
     arg._merge = false;
     arg._bulkData = bulkData;
     arg._maxPostings = _maxPostings;
     try
     {
       // The admin service is looked up on every call from the PI's context. A ServerException
       // from it loses its stack trace when it is rewrapped below.
       K2ODKPIPopulateOut out = ServiceManager.getODKAdminService( ((PIImpl)_pi).getContext()).populate(arg);
       spreadTheGoodNews(out);
     }
     catch(ServerException se)
     {
      throw new PIIndexException(se.getMessage());
     }
  }

  public void submitBulkFile(File bulkFile) throws IOException, PIIndexException
  {
     // Delegates with numSkip and numDocs both 0, the same counts that submitDocuments and the
     // no-argument indexFromCollection send.
     submitBulkFile(bulkFile, (long) 0, (long) 0);
  }

  public void submitBulkFile(File bulkFile, long numSkip, long numDocs) throws IOException, PIIndexException
  {
     if(_pi.isClosed())
        throw new PIIndexException("PI closed or invalid.");

     // File.length() returns 0 for a file that does not exist as well as for an empty one, so both
     // cases return quietly without a request.
     if(null == bulkFile || bulkFile.length() == 0) return;

     K2ODKPIPopulateArg arg = new K2ODKPIPopulateArg();
     arg._piHandle = ((PIImpl)_pi).getHandle();
     arg._merge = false;
     arg._numDocs = numDocs;
     arg._numSkip = numSkip;
     arg._bulkFile = bulkFile;
     arg._maxPostings = _maxPostings;
     try
     {
       K2ODKPIPopulateOut out = ServiceManager.getODKAdminService( ((PIImpl)_pi).getContext()).populate(arg);
       spreadTheGoodNews(out);
     }
     catch(ServerException se)
     {
      throw new PIIndexException(se.getMessage());
     }
  }

  public void submitXMLFile(File xmlFile) throws IOException, PIIndexException
  {
     submitXMLFile(xmlFile, (long) 0, (long) 0);
  }

  public void submitXMLFile(File xmlFile, long numSkip, long numDocs) throws IOException, PIIndexException
  {
     if(_pi.isClosed())
        throw new PIIndexException("PI closed or invalid.");
     // As with bulk files, a missing or empty XML file returns without contacting the service.
     if(null == xmlFile || xmlFile.length() == 0) return;

     K2ODKPIPopulateArg arg = new K2ODKPIPopulateArg();
     arg._piHandle = ((PIImpl)_pi).getHandle();
     arg._merge = false;
     arg._numDocs = numDocs;
     arg._numSkip = numSkip;
     arg._xmlData = xmlFile;
     arg._maxPostings = _maxPostings;
     try
     {
       K2ODKPIPopulateOut out = ServiceManager.getODKAdminService( ((PIImpl)_pi).getContext()).populate(arg);
       spreadTheGoodNews(out);
     }
     catch(ServerException se)
     {
       throw new PIIndexException(se.getMessage());
     }
  }

  /**
   * There is no early return here for null or empty keys; the array goes into the request as
   * given.
   */
  public void submitDocuments(String[] documentKeys) throws IOException, PIIndexException
  {
    if(_pi.isClosed())
        throw new PIIndexException("PI closed or invalid.");

     K2ODKPIPopulateArg arg = new K2ODKPIPopulateArg();
     arg._piHandle = ((PIImpl)_pi).getHandle();
     arg._merge = false;
     arg._numDocs = (long) 0;
     arg._numSkip = (long) 0;
     arg._docKeys = documentKeys;
     arg._maxPostings = _maxPostings;
     try
     {
       K2ODKPIPopulateOut out = ServiceManager.getODKAdminService( ((PIImpl)_pi).getContext()).populate(arg);
       spreadTheGoodNews(out);
     }
     catch(ServerException se)
     {
       throw new PIIndexException(se.getMessage());
     }
  }

  public void indexFromCollection() throws IOException, PIIndexException
  {
      indexFromCollection((long) 0, (long) 0);
  }

  /**
   * No data-source field is set, so the request carries only the handle, the merge flag, the
   * counts and the posting limit.
   */
  public void indexFromCollection(long numSkip, long numDocs) throws IOException, PIIndexException
  {
      if(_pi.isClosed())
        throw new PIIndexException("PI closed or invalid.");

      K2ODKPIPopulateArg arg = new K2ODKPIPopulateArg();
      arg._piHandle = ((PIImpl)_pi).getHandle();
      arg._merge = false;
      arg._numDocs = numDocs;
      arg._numSkip = numSkip;
      arg._maxPostings = _maxPostings;
      try
      {
        K2ODKPIPopulateOut out = ServiceManager.getODKAdminService( ((PIImpl)_pi).getContext()).populate(arg);
        spreadTheGoodNews(out);
      }
      catch(ServerException se)
      {
        throw new PIIndexException(se.getMessage());
      }
  }

  public void mergePartitions() throws IOException, PIIndexException
  {
      if(_pi.isClosed())
        throw new PIIndexException("PI closed or invalid.");
      K2ODKPIPopulateArg arg = new K2ODKPIPopulateArg();
      arg._piHandle = ((PIImpl)_pi).getHandle();
      // Only the handle, the merge flag and the posting limit are set; no data source, skip count
      // or document count is filled in.
      arg._merge = true;
      arg._maxPostings = _maxPostings;
      try
      {
        K2ODKPIPopulateOut out = ServiceManager.getODKAdminService( ((PIImpl)_pi).getContext()).populate(arg);
        spreadTheGoodNews(out);
      }
      catch(ServerException se)
      {
        throw new PIIndexException(se.getMessage());
      }
  }

}
