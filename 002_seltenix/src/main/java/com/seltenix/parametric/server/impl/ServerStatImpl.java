/*
 * Adapts a K2 server-status record to ServerStatus; each getter reads one field and returns 0 when
 * the wrapped record is null, which happens when ServerInfoImpl wraps a missing status.
 */
package com.seltenix.parametric.server.impl;

import com.seltenix.parametric.server.ServerStatus;
import com.seltenix.xmit.k2.server.ServerStatusImpl;

public class ServerStatImpl implements ServerStatus {
  ServerStatusImpl _impl;

  public ServerStatImpl(ServerStatusImpl impl) {
   _impl = impl;
  }

  public long getSearchPerSecond() {
    return _impl == null ? 0 : _impl.searchPerSecond;
  }

  public short getNumCPUs(){
    return _impl == null ? 0 : _impl.numCPUs;
  }

  public short getCPUUsage() {
    return _impl == null ? 0 : _impl.CPUUsage;
  }

  public short getMemUsage() {
    return _impl == null ? 0 : _impl.memUsage;
  }

  public long getFailedConns() {
    return _impl == null? 0 : _impl.failedConns;
  }

  public long getDocsPerSearch(){
    return _impl == null? 0 : _impl.docsPerSearch;
  }

}
